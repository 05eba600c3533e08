// Stand-in for the bank framework's text area of a limited length.
package za.co.sb.core.client.components.textarea;

import javax.swing.JTextArea;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class SBTextArea extends JTextArea {
    private static final long serialVersionUID = 1L;

    public SBTextArea() {
        super();
    }

    /** Takes at most maxLength characters. */
    public SBTextArea(final int maxLength) {
        ((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
            public void replace(FilterBypass bypass, int offset, int length, String text, AttributeSet attributes)
                    throws BadLocationException {
                int room = maxLength - (bypass.getDocument().getLength() - length);
                String kept = text == null || text.length() <= room ? text : text.substring(0, Math.max(0, room));
                super.replace(bypass, offset, length, kept, attributes);
            }

            public void insertString(FilterBypass bypass, int offset, String text, AttributeSet attributes)
                    throws BadLocationException {
                replace(bypass, offset, 0, text, attributes);
            }
        });
    }

    /** Clears the marks of an error. */
    public void resetError() {
        setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.Color.GRAY));
        setToolTipText(null);
    }
}
