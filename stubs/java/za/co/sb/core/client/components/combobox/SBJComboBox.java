// Stand-in for the bank framework's combo box.
package za.co.sb.core.client.components.combobox;

import javax.swing.JComboBox;
import java.awt.Color;
import javax.swing.BorderFactory;
import za.co.sb.core.client.internationalizer.Internationalizer;
import javax.swing.ComboBoxModel;

public class SBJComboBox extends JComboBox {
    private static final long serialVersionUID = 1L;

    /** Marks the combo in error: a red border, and the message as its tool tip. */
    public void setInError(String messageKey, Object[] params) {
        setBorder(BorderFactory.createLineBorder(Color.RED));
        setToolTipText(Internationalizer.getInstance().retrieveValue(messageKey, params));
    }

    public void resetError() {
        setBorder(null);
        setToolTipText(null);
    }

    public SBJComboBox() {
        super();
    }

    public SBJComboBox(ComboBoxModel model) {
        super(model);
    }

    /** The flag marks a combo that must have a choice; the screens check that themselves. */
    public SBJComboBox(boolean mandatory) {
        super();
    }
}
