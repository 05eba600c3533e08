// Stand-in for the bank framework's password field.
package za.co.sb.core.client.components.textfield;

import javax.swing.JPasswordField;

public class SBPasswordField extends JPasswordField {
    private static final long serialVersionUID = 1L;
}
