// Stand-in for the bank framework's table built from a table XML: <table [doubleClickAction="..." (default DoubleClickAction)]><column key="..." title="i18n key" width="..." [type="date|dateTime|boolean|checkbox|checkBox|combo"] [renderer="external"] [doubleClickAction="..."]/>...</table>, one Data a row.
package za.co.sb.core.client.components.table;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.RowSorter;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import za.co.sb.core.client.components.navigation.FlowController;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.table.renderers.SBExternalRenderer3;
import za.co.sb.core.client.components.table3.xml.Action;
import za.co.sb.core.client.components.table3.xml.ColumnDefinition;
import za.co.sb.core.client.components.table3.xml.TableDefinition;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.SBDateFormats;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.core.datamodel.Data;
import java.awt.Component;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import za.co.sb.core.common.to.ValueDisplayTextTO;

public class SBTable3 extends SBAbstractTable3 {
    private static final long serialVersionUID = 1L;
    /** The action a double click on a row fires through the flow controller, unless the table XML names another. */
    public static final String DOUBLE_CLICK_ACTION = "DoubleClickAction";
    private final List<ColumnDefinition> columns = new ArrayList<ColumnDefinition>();
    private final SBTableModel3 model;
    private final TableRowSorter<SBTableModel3> sorter;
    private final Map<String, TableColumn> hiddenColumns = new HashMap<String, TableColumn>();

    public SBTable3(InputStream tableDefinition) {
        this(read(tableDefinition));
    }

    /** The table XML's columns and double-click action. */
    private static TableDefinition read(InputStream tableDefinition) {
        TableDefinition definition = new TableDefinition();
        try {
            Element table = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(tableDefinition)
                    .getDocumentElement();
            definition.setDoubleClickAction(table.hasAttribute("doubleClickAction") ? table.getAttribute("doubleClickAction")
                    : DOUBLE_CLICK_ACTION);
            NodeList columnNodes = table.getElementsByTagName("column");
            for (int i = 0; i < columnNodes.getLength(); i++) {
                Element column = (Element) columnNodes.item(i);
                ColumnDefinition columnDefinition = new ColumnDefinition(column.getAttribute("key"),
                        Internationalizer.getInstance().retrieveValue(column.getAttribute("title")),
                        column.hasAttribute("width") ? Integer.parseInt(column.getAttribute("width")) : 100,
                        column.getAttribute("type"), column.getAttribute("doubleClickAction"));
                columnDefinition.setEditable(Boolean.parseBoolean(column.getAttribute("editable")));
                columnDefinition.setRenderer(column.getAttribute("renderer"));
                definition.getColumnDefinition().add(columnDefinition);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read the table definition", e);
        }
        return definition;
    }

    /** A table of the columns a screen built. */
    public SBTable3(TableDefinition definition) {
        final String doubleClickAction = definition.getDoubleClickAction();
        columns.addAll(definition.getColumnDefinition());
        model = new SBTableModel3(columns);
        setModel(model);
        sorter = new TableRowSorter<SBTableModel3>(model);
        setRowSorter(sorter);
        for (int i = 0; i < columns.size(); i++) {
            getColumnModel().getColumn(i).setPreferredWidth(columns.get(i).getWidth());
            if ("checkbox".equalsIgnoreCase(columns.get(i).getType())) {
                getColumnModel().getColumn(i).setCellRenderer(new CheckboxCellRenderer());
                getColumnModel().getColumn(i).setCellEditor(new DefaultCellEditor(new JCheckBox()));
            } else if (columns.get(i).getType().startsWith("date")) {
                getColumnModel().getColumn(i).setCellRenderer(new DateRenderer(columns.get(i).getType()));
            }
        }
        int width = 0;
        for (ColumnDefinition column : columns) {
            width += column.getWidth();
        }
        setPreferredScrollableViewportSize(new Dimension(width, 300));
        addMouseListener(new MouseAdapter() {
            /** Selects the row, then fires the clicked column's action, else the table's (which a navigation action controller takes where one is set). */
            public void mouseClicked(MouseEvent e) {
                int row = rowAtPoint(e.getPoint());
                int column = columnAtPoint(e.getPoint());
                if (e.getClickCount() != 2 || row < 0 || column < 0) {
                    return;
                }
                setRowSelectionInterval(row, row);
                String action = columns.get(convertColumnIndexToModel(column)).getDoubleClickAction();
                if (navigationActionController != null && action.isEmpty()) {
                    navigationActionController.actionTriggeredOnTable(
                            new Action(action.isEmpty() ? doubleClickAction : action), getDataForSelectedRows(), SBTable3.this);
                    return;
                }
                if (!action.isEmpty() && !cellEnabled(row, column)) {
                    return;
                }
                FlowFactory.getInstance().getFlowController().fireAction(action.isEmpty() ? doubleClickAction : action);
            }
        });
    }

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
     * With tracking on, the selected row stays selected when the data is set again; the selection is let go while the
     * rows change. The table takes the data on the Swing thread, whichever thread sets it.
     */
    public void setData(List<Data> data) {
        FlowController.onSwingThread(() -> {
            int selected = tracking ? getSelectedRow() : -1;
            clearSelection();
            getSelectionModel().setAnchorSelectionIndex(-1);
            getSelectionModel().setLeadSelectionIndex(-1);
            model.setData(data);
            if (selected != -1 && selected < getRowCount()) {
                setRowSelectionInterval(selected, selected);
            }
        });
    }

    /** The data of a row as the table shows it, sorted. */
    public Data getDataForRow(int row) {
        return model.getDataForRow(convertRowIndexToModel(row));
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
        return model;
    }

    /** Shows only the rows that every filter includes; an empty list shows all rows. */
    public void filter(List<? extends RowFilter<? super SBTableModel3, ? super Integer>> filters) {
        sorter.setRowFilter(filters.isEmpty() ? null : RowFilter.<SBTableModel3, Integer>andFilter(filters));
    }

    /** The model index of the selected row, or -1. */
    public int getSelectRowOnModel() {
        int row = getSelectedRow();
        return row == -1 ? -1 : convertRowIndexToModel(row);
    }

    /** Removes the model rows from index first to index last, both included. */
    public void removeRows(int first, int last) {
        model.removeRows(first, last);
    }

    public void hideColumn(String key) {
        for (int i = 0; i < getColumnCount(); i++) {
            TableColumn column = getColumnModel().getColumn(i);
            if (columns.get(column.getModelIndex()).getKey().equals(key)) {
                hiddenColumns.put(key, column);
                removeColumn(column);
                return;
            }
        }
    }

    /** Shows a hidden column again, in its place in the table definition. */
    public void showColumn(String key) {
        TableColumn column = hiddenColumns.remove(key);
        if (column == null) {
            return;
        }
        addColumn(column);
        int place = 0;
        for (int i = 0; i < getColumnCount() - 1; i++) {
            if (getColumnModel().getColumn(i).getModelIndex() < column.getModelIndex()) {
                place = i + 1;
            }
        }
        moveColumn(getColumnCount() - 1, place);
    }

    /** Shows a millisecond value as a date ("date", in the server's zone) or a date and time ("dateTime", the user's). */
    private static class DateRenderer extends DefaultTableCellRenderer {
        private static final long serialVersionUID = 1L;
        private final String type;

        DateRenderer(String type) {
            this.type = type;
        }

        protected void setValue(Object value) {
            if (value == null || value.toString().isEmpty()) {
                super.setValue(value);
            } else if ("date".equals(type)) {
                super.setValue(DateConverter2.renderDateAsString(new Date(Long.parseLong(value.toString())),
                        SBDateFormats.SHORT, SBDateFormats.NONE, SBTimeZones.SERVER));
            } else {
                super.setValue(DateConverter2.renderDateAsString(new Date(Long.parseLong(value.toString())),
                        SBDateFormats.SHORT, SBDateFormats.SHORT, SBTimeZones.USER));
            }
        }
    }

    /** Adds rows after those the table has. */
    public void insertData(List<Data> data) {
        model.insertData(data);
    }

    private boolean tracking;
    private NavigationActionController navigationActionController;

    /** A double click on a row goes to the controller in place of the flow controller. */
    public void setNavigationActionController(NavigationActionController navigationActionController) {
        this.navigationActionController = navigationActionController;
    }

    /** The data of the selected row, or null. */
    public Data getTableDataForAction() {
        int row = getSelectedRow();
        return row == -1 ? null : getDataForRow(row);
    }

    /** With tracking on, the table keeps track of the rows changed in it. */
    public void enableTracking(boolean tracking) {
        this.tracking = tracking;
    }

    public boolean isTracking() {
        return tracking;
    }

    /** Shows every row again. */
    public void clearFilter() {
        sorter.setRowFilter(null);
    }

    /** Shows a "true"/"false" value as a ticked or clear check box. */
    private static class CheckboxCellRenderer extends JCheckBox implements TableCellRenderer {
        private static final long serialVersionUID = 1L;

        CheckboxCellRenderer() {
            setHorizontalAlignment(CENTER);
        }

        public java.awt.Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            setSelected(value != null && Boolean.parseBoolean(value.toString()));
            setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
            return this;
        }
    }

    /** The provider draws the cells of the table XML's renderer="external" columns. */
    public void setExternalTableCellRendererProvider(ExternalTableCellRendererProvider provider) {
        for (int i = 0; i < columns.size(); i++) {
            if ("external".equals(columns.get(i).getRenderer())) {
                getColumnModel().getColumn(convertColumnIndexToView(i))
                        .setCellRenderer(new SBExternalRenderer3(provider, columns.get(i).getKey()));
            }
        }
    }

    private ComboBoxCellDataProvider comboProvider;

    /** The provider gives the choices of the combo columns' cells (type="combo" in the table XML). */
    public void setComboRendererDataProvider(ComboBoxCellDataProvider provider) {
        this.comboProvider = provider;
    }

    /** Lets the user sort the rows on a column header click, or not. */
    public void enableSorting(boolean enable) {
        for (int i = 0; i < columns.size(); i++) {
            sorter.setSortable(i, enable);
        }
    }

    /** The type of a column whose cells are check boxes the user ticks, their values the text true or false. */
    public static final String CHECK_BOX = "checkBox";

    /** A combo column is edited with a combo box of the provider's choices; the text of the one chosen goes in the row. */
    @Override
    public TableCellEditor getCellEditor(int row, int column) {
        String type = columns.get(convertColumnIndexToModel(column)).getType();
        if ("combo".equals(type)) {
            return new ComboEditor();
        }
        return super.getCellEditor(row, column);
    }

    /** A combo column shows its value as text. */
    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        String type = columns.get(convertColumnIndexToModel(column)).getType();
        if ("combo".equals(type)) {
            return getDefaultRenderer(Object.class);
        }
        return super.getCellRenderer(row, column);
    }

    /** Offers the provider's choices for the row by their text; the value of the one chosen goes in the row. */
    private class ComboEditor extends DefaultCellEditor {
        private static final long serialVersionUID = 1L;

        ComboEditor() {
            super(new JComboBox<ValueDisplayTextTO>());
        }

        @SuppressWarnings("unchecked")
        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
                int column) {
            JComboBox<ValueDisplayTextTO> combo = (JComboBox<ValueDisplayTextTO>) getComponent();
            int modelRow = convertRowIndexToModel(row);
            List<ValueDisplayTextTO> choices = comboProvider == null ? new ArrayList<ValueDisplayTextTO>()
                    : comboProvider.get(modelRow, columns.get(convertColumnIndexToModel(column)).getKey(),
                            model.getDataForRow(modelRow), table);
            combo.setModel(new DefaultComboBoxModel<ValueDisplayTextTO>(choices.toArray(new ValueDisplayTextTO[0])));
            for (ValueDisplayTextTO choice : choices) {
                if (String.valueOf(value).equals(choice.getValue()) || String.valueOf(value).equals(choice.getDisplayText())) {
                    combo.setSelectedItem(choice);
                }
            }
            return combo;
        }

        @Override
        public Object getCellEditorValue() {
            Object chosen = ((JComboBox<?>) getComponent()).getSelectedItem();
            return chosen == null ? null : ((ValueDisplayTextTO) chosen).getDisplayText();
        }
    }

    private EditableCellController editableCellController;

    /** The controller decides, cell by cell, which cells are shown enabled and which can be edited. */
    public void setEditableCellController(EditableCellController controller) {
        this.editableCellController = controller;
    }

    private boolean cellEnabled(int row, int column) {
        int modelRow = convertRowIndexToModel(row);
        return editableCellController == null || editableCellController.shouldCellBeEnabled(modelRow,
                columns.get(convertColumnIndexToModel(column)).getKey(), getValueAt(row, column), model.getDataForRow(modelRow), this);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        if (editableCellController != null) {
            int modelRow = convertRowIndexToModel(row);
            if (!editableCellController.shouldCellBeEditable(modelRow, columns.get(convertColumnIndexToModel(column)).getKey(),
                    getValueAt(row, column), model.getDataForRow(modelRow), this)) {
                return false;
            }
        }
        return super.isCellEditable(row, column);
    }

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        Component component = super.prepareRenderer(renderer, row, column);
        component.setEnabled(cellEnabled(row, column));
        return component;
    }

    /** The model indices of the selected rows. */
    public int[] getSelectedRowsOnModel() {
        int[] rows = getSelectedRows();
        for (int i = 0; i < rows.length; i++) {
            rows[i] = convertRowIndexToModel(rows[i]);
        }
        return rows;
    }

    /** Removes the row the table shows at this index. */
    public void removeRow(int row) {
        int modelRow = convertRowIndexToModel(row);
        model.removeRows(modelRow, modelRow);
    }

    /** Selects no row. */
    public void removeSelection() {
        clearSelection();
    }

    /** The value of the column of that key in the shown row; a date column's epoch milliseconds as a Date. */
    public Object getValueAt(int row, String key) {
        Object value = model.getValueAt(convertRowIndexToModel(row), key);
        for (ColumnDefinition column : columns) {
            if (column.getKey().equals(key) && column.getType().startsWith("date") && value instanceof String
                    && ((String) value).matches("-?\\d+")) {
                return new Date(Long.parseLong((String) value));
            }
        }
        return value;
    }
}
