// Stand-in for the bank framework's renderer of a table's "external" column: the table's provider draws the cell.
package za.co.sb.core.client.components.table.renderers;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import za.co.sb.core.client.components.table.ExternalTableCellRendererProvider;
import za.co.sb.core.client.components.table.SBAbstractTable3;

public class SBExternalRenderer3 implements TableCellRenderer {
    private final ExternalTableCellRendererProvider provider;
    private final String columnId;

    public SBExternalRenderer3(ExternalTableCellRendererProvider provider, String columnId) {
        this.provider = provider;
        this.columnId = columnId;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        SBAbstractTable3 sbTable = (SBAbstractTable3) table;
        Component cell = provider.getTableCellRendererComponent(sbTable, value, columnId, sbTable.getDataForRow(row), this);
        if (cell instanceof JComponent) {
            ((JComponent) cell).setOpaque(true);
        }
        cell.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        return cell;
    }
}
