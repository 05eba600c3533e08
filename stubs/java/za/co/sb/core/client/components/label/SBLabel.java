// Stand-in for the bank framework's label.
package za.co.sb.core.client.components.label;

import javax.swing.JLabel;

public class SBLabel extends JLabel {
    private static final long serialVersionUID = 1L;

    public SBLabel(String text) {
        super(text);
    }

    public SBLabel() {
        super();
    }
}
