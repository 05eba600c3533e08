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

    /** The flag is the framework's own setting of the box; the stand-in's box is the same either way. */
    public SBJComboBox(boolean flag) {
        super();
    }
}
