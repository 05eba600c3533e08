// Stand-in for the bank framework's combo box.
package za.co.sb.core.client.components.combobox;

import javax.swing.JComboBox;
import javax.swing.ComboBoxModel;

public class SBJComboBox extends JComboBox {
    private static final long serialVersionUID = 1L;

    public SBJComboBox() {
        super();
    }

    public SBJComboBox(ComboBoxModel model) {
        super(model);
    }
}
