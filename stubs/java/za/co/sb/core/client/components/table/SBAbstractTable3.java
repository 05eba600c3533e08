// Stand-in for the bank framework's base of its tables: rows of Data over the columns of a table XML.
package za.co.sb.core.client.components.table;

import java.util.List;

import javax.swing.JTable;

import za.co.sb.core.datamodel.Data;

public abstract class SBAbstractTable3 extends JTable {
    private static final long serialVersionUID = 1L;

    public abstract List<Data> getDataForSelectedRows();

    public abstract SBTableModel3 getTableModel();
}
