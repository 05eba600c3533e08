// Stand-in for the bank framework's pair of a code and the text shown for it.
package za.co.sb.core.common.to;

import za.co.sb.core.to.TransferObject;

public class ValueDisplayTextTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String value;
    private String displayText;

    public ValueDisplayTextTO(String value, String displayText) {
        this.value = value;
        this.displayText = displayText;
    }

    public String getValue() {
        return value;
    }

    public String getDisplayText() {
        return displayText;
    }

    public String toString() {
        return displayText;
    }

    public ValueDisplayTextTO() {
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }
}
