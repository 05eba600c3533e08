/*
 * A combo box preloaded with four fixed amount formats. The getter and setter read and pick the
 * selection as a plain string, so a stored format round-trips unchanged.
 */
package za.co.sb.admin.client.filemapper.view;

import za.co.sb.core.client.components.combobox.SBJComboBox;

/** A choice of the amount format of an export file. */
public class AmountFormatSelectable extends SBJComboBox {
    private static final long serialVersionUID = 1L;

    public AmountFormatSelectable() {
        for (String format : new String[] { "0.00", "0,00", "#,##0.00", "0 (cents)" }) {
            addItem(format);
        }
    }

    public String getSelectedFormat() {
        return (String) getSelectedItem();
    }

    public void setSelectedFormat(String format) {
        setSelectedItem(format);
    }
}
