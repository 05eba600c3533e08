// Stand-in for the bank framework's text field for whole numbers.
package za.co.sb.core.client.components.textfield;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class SBIntegerFormattedField extends SBTextField {
    private static final long serialVersionUID = 1L;

    public SBIntegerFormattedField() {
        super();
    }

    /** A field of at most maxDigits digits; it takes nothing else. */
    public SBIntegerFormattedField(final int maxDigits) {
        super();
        ((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
            public void replace(FilterBypass bypass, int offset, int length, String text, AttributeSet attributes)
                    throws BadLocationException {
                String digits = text == null ? "" : text.replaceAll("[^0-9]", "");
                int room = maxDigits - bypass.getDocument().getLength() + length;
                super.replace(bypass, offset, length, digits.substring(0, Math.max(0, Math.min(room, digits.length()))),
                        attributes);
            }

            public void insertString(FilterBypass bypass, int offset, String text, AttributeSet attributes)
                    throws BadLocationException {
                replace(bypass, offset, 0, text, attributes);
            }
        });
    }

    /** The two sizes that the bank's field also takes are left to the layout in this stand-in. */
    public SBIntegerFormattedField(int maxDigits, int width, int height) {
        this(maxDigits);
    }

    /** Shows the number; null clears the field. */
    public void setValue(Object value) {
        setText(value == null ? "" : value.toString());
    }

    /** The whole number entered, or null when none (or no number) is. */
    public Object getValue() {
        try {
            return getText().trim().isEmpty() ? null
                    : new java.math.BigDecimal(getText().trim()).setScale(0, java.math.RoundingMode.DOWN);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
