// Stand-in for the bank framework's table model: one Data a row, its columns the keys of the table XML.
package za.co.sb.core.client.components.table;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import za.co.sb.core.datamodel.Data;

public class SBTableModel3 extends AbstractTableModel {
    private static final long serialVersionUID = 1L;
    private final List<String> keys;
    private final List<String> titles;
    private List<Data> rows = new ArrayList<Data>();

    SBTableModel3(List<String> keys, List<String> titles) {
        this.keys = keys;
        this.titles = titles;
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return keys.size();
    }

    public String getColumnName(int column) {
        return titles.get(column);
    }

    public Object getValueAt(int row, int column) {
        return rows.get(row).getValue(keys.get(column));
    }

    /** The value of the row's key, shown in a column or not. */
    public Object getAbsoluteValueAt(int row, String key) {
        return rows.get(row).getValue(key);
    }

    public Data getDataForRow(int row) {
        return rows.get(row);
    }

    void setData(List<Data> data) {
        rows = new ArrayList<Data>(data);
        fireTableDataChanged();
    }

    void removeRows(int first, int last) {
        rows.subList(first, last + 1).clear();
        fireTableDataChanged();
    }
}
