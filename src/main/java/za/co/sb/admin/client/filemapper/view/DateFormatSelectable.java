/*
 * A combo box preloaded with four fixed date patterns. The getter and setter read and pick the
 * selection as a plain string.
 */
package za.co.sb.admin.client.filemapper.view;

import za.co.sb.core.client.components.combobox.SBJComboBox;

/** A choice of the date format of a template's file. */
public class DateFormatSelectable extends SBJComboBox {
    private static final long serialVersionUID = 1L;

    public DateFormatSelectable() {
        // The entries use the letter style of java.text.SimpleDateFormat patterns.
        for (String format : new String[] { "yyyyMMdd", "yyyy-MM-dd", "dd/MM/yyyy", "MM/dd/yyyy" }) {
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
