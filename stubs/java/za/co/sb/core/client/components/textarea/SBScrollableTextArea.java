// Stand-in for the bank framework's text area inside a scroll pane.
package za.co.sb.core.client.components.textarea;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class SBScrollableTextArea extends JScrollPane {
    private static final long serialVersionUID = 1L;
    private final JTextArea textArea;

    public SBScrollableTextArea(int rows, int columns) {
        textArea = new JTextArea(rows, columns);
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        setViewportView(textArea);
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
}
