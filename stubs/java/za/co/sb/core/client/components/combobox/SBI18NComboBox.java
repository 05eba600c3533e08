// Stand-in for the bank framework's combo box of i18n keys.
package za.co.sb.core.client.components.combobox;

public class SBI18NComboBox extends SBJComboBox {
    private static final long serialVersionUID = 1L;

    public SBI18NComboBox() {
        super();
    }

    public SBI18NComboBox(javax.swing.ComboBoxModel model) {
        super();
        setModel(model);
    }

    /** The flag is the framework's own setting of the box; the stand-in's box is the same either way. */
    public SBI18NComboBox(boolean flag) {
        super(flag);
    }
}
