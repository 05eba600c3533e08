// Stand-in for the bank framework's transfer object of one yes/no value.
package za.co.sb.core.common.to;

import za.co.sb.core.to.TransferObject;

public class BooleanTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private Boolean value;

    public BooleanTO(Boolean value) {
        this.value = value;
    }

    public Boolean getValue() {
        return value;
    }
}
