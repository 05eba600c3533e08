// Stand-in for the bank framework's radio button.
package za.co.sb.core.client.components.button;

import javax.swing.JRadioButton;

public class SBRadioButton extends JRadioButton {
    private static final long serialVersionUID = 1L;

    public SBRadioButton() {
        super();
    }

    public SBRadioButton(String text) {
        super(text);
    }
}
