// Stand-in for the bank framework's combo box.
package za.co.sb.core.client.components.combobox;

import javax.swing.JComboBox;

public class SBJComboBox extends JComboBox {
    private static final long serialVersionUID = 1L;

    public SBJComboBox() {
        super();
    }

    public SBJComboBox(javax.swing.ComboBoxModel model) {
        super(model);
    }
}
