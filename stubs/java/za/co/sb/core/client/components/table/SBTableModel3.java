// Stand-in for the bank framework's table model: the columns of a table XML and one Data a row.
package za.co.sb.core.client.components.table;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import za.co.sb.core.client.components.table3.xml.ColumnDefinition;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;

public class SBTableModel3 extends AbstractTableModel {
    private static final long serialVersionUID = 1L;
    private final List<ColumnDefinition> columns;
    private List<Data> rows = new ArrayList<Data>();

    public SBTableModel3(List<ColumnDefinition> columns) {
        this.columns = columns;
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return columns.size();
    }

    public String getColumnName(int column) {
        return columns.get(column).getTitle();
    }

    public Object getValueAt(int row, int column) {
        return rows.get(row).getValue(columns.get(column).getKey());
    }

    public ColumnDefinition getColumnDefinition(int column) {
        return columns.get(column);
    }

    public void setData(List<Data> data) {
        rows = data == null ? new ArrayList<Data>() : new ArrayList<Data>(data);
        fireTableDataChanged();
    }

    /** The value of the row's key, shown in a column or not. */
    public Object getAbsoluteValueAt(int row, String key) {
        return rows.get(row).getValue(key);
    }

    void removeRows(int first, int last) {
        rows.subList(first, last + 1).clear();
        fireTableDataChanged();
    }

    /** The data of a row in the model's order. */
    public Data getDataForRow(int row) {
        return rows.get(row);
    }

    void insertData(List<Data> data) {
        int first = rows.size();
        rows.addAll(data);
        if (!data.isEmpty()) {
            fireTableRowsInserted(first, rows.size() - 1);
        }
    }

    /** The value of the row's key as the row holds it (not as text). */
    public Object getValueAt(int row, String key) {
        Data data = rows.get(row);
        return data instanceof DataImpl ? ((DataImpl) data).getObject(key) : data.getValue(key);
    }

    /** The rows, in the model's order. */
    public List<Data> getData() {
        return rows;
    }
}
