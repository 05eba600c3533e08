// Stand-in for the bank framework's text field.
package za.co.sb.core.client.components.textfield;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

import za.co.sb.core.client.internationalizer.Internationalizer;

public class SBTextField extends JTextField {
    private static final long serialVersionUID = 1L;
    private static final Border IN_ERROR = BorderFactory.createLineBorder(Color.RED);
    private Border normalBorder;

    public SBTextField() {
        super();
    }

    /** The name finds the field among the screen's components. */
    public SBTextField(String name) {
        super();
        setName(name);
    }

    /** A field that takes at most maxLength characters. */
    public SBTextField(int maxLength) {
        super();
        setMaxLength(maxLength);
    }

    /** Takes at most maxLength characters. */
    public void setMaxLength(final int maxLength) {
        ((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
            public void replace(FilterBypass bypass, int offset, int length, String text, AttributeSet attributes)
                    throws BadLocationException {
                int room = maxLength - bypass.getDocument().getLength() + length;
                if (text != null && text.length() > room) {
                    text = text.substring(0, Math.max(0, room));
                }
                super.replace(bypass, offset, length, text, attributes);
            }

            public void insertString(FilterBypass bypass, int offset, String text, AttributeSet attributes)
                    throws BadLocationException {
                replace(bypass, offset, 0, text, attributes);
            }
        });
    }

    /** Marks the field in error: a red border, and the message as its tool tip. */
    public void setInError(String messageKey, Object[] params) {
        if (getBorder() != IN_ERROR) {
            normalBorder = getBorder();
            setBorder(IN_ERROR);
        }
        setToolTipText(Internationalizer.getInstance().retrieveValue(messageKey, params));
    }

    public void setInError(String messageKey) {
        setInError(messageKey, null);
    }

    public void resetError() {
        if (getBorder() == IN_ERROR) {
            setBorder(normalBorder);
        }
        setToolTipText(null);
    }

    public boolean isInError() {
        return getBorder() == IN_ERROR;
    }

    /** Takes away the field's error mark, as resetError. */
    public void removeError() {
        resetError();
    }
}
