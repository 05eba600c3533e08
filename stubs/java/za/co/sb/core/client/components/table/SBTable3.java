// Stand-in for the bank framework's table built from a table XML: <table><column key="..." title="i18n key" width="..."/>...</table>, one Data a row.
package za.co.sb.core.client.components.table;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.datamodel.Data;

public class SBTable3 extends JTable {
    private static final long serialVersionUID = 1L;
    private final List<String> keys = new ArrayList<String>();
    private final List<String> titles = new ArrayList<String>();
    private List<Data> rows = new ArrayList<Data>();
    private final TableRowSorter<TableModel> sorter;

    public SBTable3(InputStream tableDefinition) {
        List<Integer> widths = new ArrayList<Integer>();
        try {
            NodeList columns = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(tableDefinition)
                    .getElementsByTagName("column");
            for (int i = 0; i < columns.getLength(); i++) {
                Element column = (Element) columns.item(i);
                keys.add(column.getAttribute("key"));
                titles.add(Internationalizer.getInstance().retrieveValue(column.getAttribute("title")));
                widths.add(column.hasAttribute("width") ? Integer.parseInt(column.getAttribute("width")) : 100);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read the table definition", e);
        }
        setModel(new AbstractTableModel() {
            private static final long serialVersionUID = 1L;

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
        });
        sorter = new TableRowSorter<TableModel>(getModel());
        setRowSorter(sorter);
        for (int i = 0; i < widths.size(); i++) {
            getColumnModel().getColumn(i).setPreferredWidth(widths.get(i));
        }
    }

    public void setData(List<Data> data) {
        rows = new ArrayList<Data>(data);
        ((AbstractTableModel) getModel()).fireTableDataChanged();
    }

    /** The data of a row as the table shows it, sorted. */
    public Data getDataForRow(int row) {
        return rows.get(convertRowIndexToModel(row));
    }

    /** The model index of the column sorted on first, or 0 when no column is sorted. */
    public int getSortColumn() {
        List<? extends RowSorter.SortKey> sortKeys = sorter.getSortKeys();
        return sortKeys.isEmpty() ? 0 : sortKeys.get(0).getColumn();
    }

    public TableRowSorter<TableModel> getSorter() {
        return sorter;
    }

    public void resetSort() {
        sorter.setSortKeys(null);
    }

    /** Puts moved columns back in the order of the table definition. */
    public void resetColumnOrder() {
        for (int modelIndex = 0; modelIndex < getColumnCount(); modelIndex++) {
            int viewIndex = convertColumnIndexToView(modelIndex);
            if (viewIndex != modelIndex) {
                moveColumn(viewIndex, modelIndex);
            }
        }
    }

    /** Adds rows after those the table has. */
    public void insertData(List<Data> data) {
        int first = rows.size();
        rows.addAll(data);
        if (!data.isEmpty()) {
            ((AbstractTableModel) getModel()).fireTableRowsInserted(first, rows.size() - 1);
        }
    }

    public AbstractTableModel getTableModel() {
        return (AbstractTableModel) getModel();
    }
}
