// Stand-in for the bank framework's base of the tables built from a table XML.
package za.co.sb.core.client.components.table;

import java.util.List;

import javax.swing.JTable;

import za.co.sb.core.datamodel.Data;

public abstract class SBAbstractTable3 extends JTable {
    private static final long serialVersionUID = 1L;

    /** The data of a row as the table shows it. */
    public abstract Data getDataForRow(int row);

    /** Puts moved columns back in the order of the table definition. */
    public abstract void resetColumnOrder();

    public abstract void resetSort();

    public abstract List<Data> getDataForSelectedRows();

    public abstract SBTableModel3 getTableModel();

    /** The model index of the selected row, or -1. */
    public abstract int getSelectRowOnModel();

    /** The model indices of the selected rows. */
    public abstract int[] getSelectedRowsOnModel();

    /** Removes the row the table shows at this index. */
    public abstract void removeRow(int row);

    /** The value of the key in the row the table shows at that index. */
    public Object getValueAt(int row, String key) {
        return getTableModel().getValueAt(convertRowIndexToModel(row), key);
    }
}
