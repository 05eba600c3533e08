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

    private javax.swing.border.Border normalBorder;

    /** Marks the field in error with a red border and the message as its tool tip. */
    public void setInError(String messageKey, Object[] params) {
        if (normalBorder == null) {
            normalBorder = getBorder();
        }
        setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.Color.RED));
        setToolTipText(za.co.sb.core.client.internationalizer.Internationalizer.getInstance().retrieveValue(messageKey, params));
    }

    /** Takes the error mark off. */
    public void removeError() {
        if (normalBorder != null) {
            setBorder(normalBorder);
        }
        setToolTipText(null);
    }
}
