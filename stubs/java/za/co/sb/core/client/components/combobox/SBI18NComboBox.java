// Stand-in for the bank framework's combo box of i18n keys.
package za.co.sb.core.client.components.combobox;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import za.co.sb.core.client.internationalizer.Internationalizer;

/** Shows each item's text from the Internationalizer; the item itself stays the key that was added. */
public class SBI18NComboBox extends SBJComboBox {
    private static final long serialVersionUID = 1L;

    public SBI18NComboBox() {
        super();
        showTexts();
    }

    public SBI18NComboBox(javax.swing.ComboBoxModel model) {
        super();
        setModel(model);
        showTexts();
    }

    /** The flag is the framework's own setting of the box; the stand-in's box is the same either way. */
    public SBI18NComboBox(boolean flag) {
        super(flag);
        showTexts();
    }

    private void showTexts() {
        setRenderer(new DefaultListCellRenderer() {
            private static final long serialVersionUID = 1L;

            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
                    boolean cellHasFocus) {
                Object text = value instanceof String ? Internationalizer.getInstance().retrieveValue((String) value)
                        : value;
                return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
            }
        });
    }
}
