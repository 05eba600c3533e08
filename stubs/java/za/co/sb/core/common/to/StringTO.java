// Stand-in for the bank framework's transfer object of one text value.
package za.co.sb.core.common.to;

import za.co.sb.core.to.TransferObject;

public class StringTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String value;

    public StringTO() {
    }

    public StringTO(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
