// Stand-in for the bank framework's table model: the columns of a table XML and one Data a row.
package za.co.sb.core.client.components.table;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import za.co.sb.core.client.components.navigation.FlowController;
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
        Object value = rows.get(row).getValue(columns.get(column).getKey());
        String type = columns.get(column).getType();
        if ("checkbox".equalsIgnoreCase(type)) {
            return Boolean.valueOf(String.valueOf(value));
        }
        return "boolean".equals(type) && value != null ? Boolean.valueOf(value.toString()) : value;
    }

    public Class<?> getColumnClass(int column) {
        return "checkbox".equalsIgnoreCase(columns.get(column).getType()) ? Boolean.class : Object.class;
    }

    public ColumnDefinition getColumnDefinition(int column) {
        return columns.get(column);
    }

    /** The new rows are taken on the Swing thread, whichever thread sets them, so that no paint reads them half set. */
    public void setData(List<Data> data) {
        FlowController.onSwingThread(() -> {
            rows = data == null ? new ArrayList<Data>() : new ArrayList<Data>(data);
            fireTableDataChanged();
        });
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

    /** The index of the column of the data key, or -1. */
    public int getColumnDefinitionIndex(String key) {
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).getKey().equals(key)) {
                return i;
            }
        }
        return -1;
    }

    public boolean isCellEditable(int row, int column) {
        String type = columns.get(column).getType();
        return columns.get(column).isEditable() || SBTable3.CHECK_BOX.equals(type) || "combo".equals(type);
    }

    /** A ticked or cleared check box is kept as "true" or "false". */
    public void setValueAt(Object value, int row, int column) {
        rows.get(row).addValue(columns.get(column).getKey(), value == null ? null : String.valueOf(value));
        fireTableCellUpdated(row, column);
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

    public String getColumnKey(int column) {
        return columns.get(column).getKey();
    }

    /** Takes away the row of that index in the model. */
    public void removeRow(int row) {
        rows.remove(row);
        fireTableRowsDeleted(row, row);
    }
}
