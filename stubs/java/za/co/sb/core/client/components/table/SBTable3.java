// Stand-in for the bank framework's table built from a table XML: <table [doubleClick="Action"]><column key="..." title="i18n key" width="..." [format="date"] [doubleClick="Action"]/>...</table>, one Data a row.
package za.co.sb.core.client.components.table;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.SBDateFormats;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.core.datamodel.Data;

public class SBTable3 extends JTable {
    private static final long serialVersionUID = 1L;
    private final List<String> keys = new ArrayList<String>();
    private final List<String> titles = new ArrayList<String>();
    private List<Data> rows = new ArrayList<Data>();
    private final TableRowSorter<TableModel> sorter;

    public SBTable3(InputStream tableDefinition) {
        List<Integer> widths = new ArrayList<Integer>();
        List<Element> definitions = new ArrayList<Element>();
        try {
            Element table = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(tableDefinition)
                    .getDocumentElement();
            doubleClickAction = table.getAttribute("doubleClick");
            NodeList columns = table.getElementsByTagName("column");
            for (int i = 0; i < columns.getLength(); i++) {
                Element column = (Element) columns.item(i);
                definitions.add(column);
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
        listen(definitions);
    }

    public void setData(List<Data> data) {
        rows = data == null ? new ArrayList<Data>() : new ArrayList<Data>(data);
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

    private String doubleClickAction;

    /** The data of the selected rows, in the order the table shows them. */
    public List<Data> getDataForSelectedRows() {
        List<Data> selected = new ArrayList<Data>();
        for (int row : getSelectedRows()) {
            selected.add(getDataForRow(row));
        }
        return selected;
    }

    public void removeAllRows() {
        setData(null);
    }

    /**
     * A double click on a row fires the clicked column's doubleClick action, else the table's, through the
     * flow controller; a date column shows its milliseconds as the user's date and time. The table asks for
     * room for all its columns.
     */
    private void listen(final List<Element> columns) {
        int width = 0;
        for (int i = 0; i < columns.size(); i++) {
            width += getColumnModel().getColumn(i).getPreferredWidth();
        }
        setPreferredScrollableViewportSize(new java.awt.Dimension(width, 300));
        for (int i = 0; i < columns.size(); i++) {
            if ("date".equals(columns.get(i).getAttribute("format"))) {
                getColumnModel().getColumn(i).setCellRenderer(new DefaultTableCellRenderer() {
                    private static final long serialVersionUID = 1L;

                    public Component getTableCellRendererComponent(javax.swing.JTable table, Object value,
                            boolean selected, boolean focused, int row, int column) {
                        String text = value == null || value.toString().isEmpty() ? "" : DateConverter2.renderDateAsString(
                                new Date(Long.parseLong(value.toString())), SBDateFormats.MEDIUM, SBDateFormats.SHORT,
                                SBTimeZones.USER);
                        return super.getTableCellRendererComponent(table, text, selected, focused, row, column);
                    }
                });
            }
        }
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent event) {
                int row = rowAtPoint(event.getPoint());
                int column = columnAtPoint(event.getPoint());
                if (event.getClickCount() != 2 || row < 0 || column < 0) {
                    return;
                }
                setRowSelectionInterval(row, row);
                String action = columns.get(convertColumnIndexToModel(column)).getAttribute("doubleClick");
                action = action.isEmpty() ? doubleClickAction : action;
                if (!action.isEmpty()) {
                    FlowFactory.getInstance().getFlowController().fireAction(action);
                }
            }
        });
    }
}
