// Stand-in for the bank framework's text field.
package za.co.sb.core.client.components.textfield;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class SBTextField extends JTextField {
    private static final long serialVersionUID = 1L;

    public SBTextField() {
        super();
    }

    /** The name finds the field among the screen's components. */
    public SBTextField(String name) {
        super();
        setName(name);
    }

    /** The field takes no more than this many characters. */
    public void setMaxLength(final int maxLength) {
        ((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
            public void insertString(FilterBypass fb, int offset, String text, AttributeSet attributes)
                    throws BadLocationException {
                replace(fb, offset, 0, text, attributes);
            }

            public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attributes)
                    throws BadLocationException {
                int room = maxLength - (fb.getDocument().getLength() - length);
                if (text != null && text.length() > room) {
                    text = text.substring(0, Math.max(room, 0));
                }
                super.replace(fb, offset, length, text, attributes);
            }
        });
    }
}
