// Stand-in for the bank framework's text field.
package za.co.sb.core.client.components.textfield;

import javax.swing.JTextField;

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

    /** Takes at most maxLength characters. */
    public void setMaxLength(final int maxLength) {
        ((javax.swing.text.AbstractDocument) getDocument()).setDocumentFilter(new javax.swing.text.DocumentFilter() {
            public void replace(FilterBypass bypass, int offset, int length, String text,
                    javax.swing.text.AttributeSet attributes) throws javax.swing.text.BadLocationException {
                int room = maxLength - (bypass.getDocument().getLength() - length);
                String kept = text == null || text.length() <= room ? text : text.substring(0, Math.max(0, room));
                super.replace(bypass, offset, length, kept, attributes);
            }

            public void insertString(FilterBypass bypass, int offset, String text,
                    javax.swing.text.AttributeSet attributes) throws javax.swing.text.BadLocationException {
                replace(bypass, offset, 0, text, attributes);
            }
        });
    }

    private javax.swing.border.Border normalBorder;

    /** Marks the field in error: a red border, and the message of the i18n key as its tool tip. */
    public void setInError(String messageKey, String[] params) {
        if (normalBorder == null) {
            normalBorder = getBorder();
        }
        setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.Color.RED));
        setToolTipText(za.co.sb.core.client.internationalizer.Internationalizer.getInstance().retrieveValue(messageKey,
                params));
    }

    public void resetError() {
        if (normalBorder != null) {
            setBorder(normalBorder);
            normalBorder = null;
        }
        setToolTipText(null);
    }
}
