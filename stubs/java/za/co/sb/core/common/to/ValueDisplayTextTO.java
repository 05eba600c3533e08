// Stand-in for the bank framework's pair of a code and the text shown for it.
package za.co.sb.core.common.to;

import za.co.sb.core.to.TransferObject;

public class ValueDisplayTextTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private final String value;
    private final String displayText;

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
}
