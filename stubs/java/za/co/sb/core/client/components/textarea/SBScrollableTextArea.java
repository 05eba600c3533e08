// Stand-in for the bank framework's scrollable text area with a length limit and an error mark.
package za.co.sb.core.client.components.textarea;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import za.co.sb.core.client.internationalizer.Internationalizer;

public class SBScrollableTextArea extends JScrollPane {
    private static final long serialVersionUID = 1L;
    private final JTextArea textArea = new JTextArea();

    public SBScrollableTextArea(final int maxLength) {
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        textArea.setDocument(new PlainDocument() {
            private static final long serialVersionUID = 1L;

            public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
                if (text != null && getLength() + text.length() <= maxLength) {
                    super.insertString(offset, text, attributes);
                }
            }
        });
        setViewportView(textArea);
    }

    public JTextArea getTextArea() {
        return textArea;
    }

    public String getText() {
        return textArea.getText();
    }

    /** Marks the area as in error, with the message as its tool tip. */
    public void setInError(String key, String[] params) {
        setBorder(BorderFactory.createLineBorder(Color.RED));
        textArea.setToolTipText(Internationalizer.getInstance().retrieveValue(key, params));
    }
}
