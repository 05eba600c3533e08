// Stand-in for the bank framework's text area.
package za.co.sb.core.client.components.textarea;

import javax.swing.JTextArea;

public class SBTextArea extends JTextArea {
    private static final long serialVersionUID = 1L;
}
