// Stand-in for the bank framework's text field for whole numbers.
package za.co.sb.core.client.components.textfield;

public class SBIntegerFormattedField extends SBTextField {
    private static final long serialVersionUID = 1L;

    /** The whole number entered, or null when none (or no number) is. */
    public Object getValue() {
        try {
            return getText().trim().isEmpty() ? null : new java.math.BigDecimal(getText().trim()).setScale(0, java.math.RoundingMode.DOWN);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public void setValue(Object value) {
        setText(value == null ? "" : value.toString());
    }
}
