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

    public SBTextField(int columns) {
        super(columns);
    }
}
