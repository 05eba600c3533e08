// Stand-in for the bank framework's check box.
package za.co.sb.core.client.components.checkbox;

import javax.swing.JCheckBox;

public class SBCheckbox extends JCheckBox {
    private static final long serialVersionUID = 1L;

    public SBCheckbox(String text) {
        super(text);
    }

    public SBCheckbox() {
        super();
    }
}
