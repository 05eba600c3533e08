// Stand-in for the bank framework's table built from a table XML: <table><column key="..." title="i18n key" width="..."/>...</table>, one Data a row.
package za.co.sb.core.client.components.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.RowSorter;
import javax.swing.table.TableRowSorter;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.datamodel.Data;

public class SBTable3 extends JTable {
    private static final long serialVersionUID = 1L;
    /** The action a double click on a row fires through the flow controller. */
    public static final String DOUBLE_CLICK_ACTION = "DoubleClickAction";
    private final List<String> keys = new ArrayList<String>();
    private final List<String> titles = new ArrayList<String>();
    private final SBTableModel3 tableModel;
    private final TableRowSorter<SBTableModel3> sorter;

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
        tableModel = new SBTableModel3(keys, titles);
        setModel(tableModel);
        sorter = new TableRowSorter<SBTableModel3>(tableModel);
        setRowSorter(sorter);
        for (int i = 0; i < widths.size(); i++) {
            getColumnModel().getColumn(i).setPreferredWidth(widths.get(i));
        }
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2 && rowAtPoint(e.getPoint()) != -1) {
                    FlowFactory.getInstance().getFlowController().fireAction(DOUBLE_CLICK_ACTION);
                }
            }
        });
    }

    public void setData(List<Data> data) {
        tableModel.setData(data);
    }

    /** The data of a row as the table shows it, sorted. */
    public Data getDataForRow(int row) {
        return tableModel.getDataForRow(convertRowIndexToModel(row));
    }

    /** The model index of the column sorted on first, or 0 when no column is sorted. */
    public int getSortColumn() {
        List<? extends RowSorter.SortKey> sortKeys = sorter.getSortKeys();
        return sortKeys.isEmpty() ? 0 : sortKeys.get(0).getColumn();
    }

    public TableRowSorter<SBTableModel3> getSorter() {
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

    public SBTableModel3 getTableModel() {
        return tableModel;
    }

    /** Shows only the rows that every filter includes; an empty list shows all rows. */
    public void filter(List<RowFilter<SBTableModel3, Integer>> filters) {
        sorter.setRowFilter(filters.isEmpty() ? null : RowFilter.andFilter(filters));
    }

    /** The model index of the selected row, or -1. */
    public int getSelectRowOnModel() {
        int row = getSelectedRow();
        return row == -1 ? -1 : convertRowIndexToModel(row);
    }

    /** Removes the model rows from index first to index last, both included. */
    public void removeRows(int first, int last) {
        tableModel.removeRows(first, last);
    }
}
