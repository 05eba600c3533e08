// Stand-in for the bank framework's button whose text is an i18n key.
package za.co.sb.core.client.components.button;

import javax.swing.JButton;

import za.co.sb.core.client.internationalizer.Internationalizer;

public class SBI18NButton extends JButton {
    private static final long serialVersionUID = 1L;

    public SBI18NButton() {
        super();
    }

    public SBI18NButton(String key) {
        setText(key);
    }

    @Override
    public void setText(String key) {
        super.setText(key == null ? null : Internationalizer.getInstance().retrieveValue(key));
    }

    public SBI18NButton(String key, int width, int height) {
        this(key);
        setPreferredSize(new java.awt.Dimension(width, height));
    }

    /** Enabled only for a user who holds one of the permissions, where any are named. */
    public SBI18NButton(String key, java.util.List<String> permissions) {
        this(key);
        setEnabled(za.co.sb.core.client.components.common.validations.CheckFAP.isFAPSValid(permissions));
    }
}
