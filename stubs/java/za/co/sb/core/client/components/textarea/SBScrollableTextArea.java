// Stand-in for the bank framework's scrolling text area of a limited length, which can be marked in error.
package za.co.sb.core.client.components.textarea;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

import za.co.sb.core.client.internationalizer.Internationalizer;

public class SBScrollableTextArea extends JScrollPane {
    private static final long serialVersionUID = 1L;
    private final JTextArea textArea;

    public SBScrollableTextArea(int rows, int columns) {
        textArea = new JTextArea(rows, columns);
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        setViewportView(textArea);
    }

    public SBScrollableTextArea(final int maxLength) {
        this(4, 20);
        ((AbstractDocument) textArea.getDocument()).setDocumentFilter(new DocumentFilter() {
            public void replace(FilterBypass bypass, int offset, int length, String text, AttributeSet attributes)
                    throws BadLocationException {
                int room = maxLength - bypass.getDocument().getLength() + length;
                if (text != null && text.length() > room) {
                    text = text.substring(0, Math.max(room, 0));
                }
                super.replace(bypass, offset, length, text, attributes);
            }

            public void insertString(FilterBypass bypass, int offset, String text, AttributeSet attributes)
                    throws BadLocationException {
                replace(bypass, offset, 0, text, attributes);
            }
        });
    }

    public JTextArea getTextArea() {
        return textArea;
    }

    public void setText(String text) {
        textArea.setText(text);
    }

    public String getText() {
        return textArea.getText();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        textArea.setEnabled(enabled);
    }

    /** Marks the field in error: a red border, and the message as its tool tip. */
    public void setInError(String messageKey, Object[] params) {
        setBorder(BorderFactory.createLineBorder(Color.RED));
        textArea.setToolTipText(Internationalizer.getInstance().retrieveValue(messageKey, params));
    }

    public void resetError() {
        setBorder(BorderFactory.createLineBorder(Color.GRAY));
        textArea.setToolTipText(null);
    }

    /** A text area of four rows of twenty columns, of any length. */
    public SBScrollableTextArea() {
        this(4, 20);
    }

    /** Of the rows and columns, taking at most maxLength characters. */
    public SBScrollableTextArea(int rows, int columns, int maxLength) {
        this(rows, columns);
        ((AbstractDocument) textArea.getDocument()).setDocumentFilter(
                ((AbstractDocument) new SBScrollableTextArea(maxLength).getTextArea().getDocument()).getDocumentFilter());
    }
}
