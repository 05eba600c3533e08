// Stand-in for the bank framework's provider of the cells that a table's "external" columns show.
package za.co.sb.core.client.components.table;

import java.awt.Component;

import za.co.sb.core.client.components.table.renderers.SBExternalRenderer3;
import za.co.sb.core.datamodel.Data;

public interface ExternalTableCellRendererProvider {
    /** The component that shows the value of the column in the row whose data is given. */
    Component getTableCellRendererComponent(SBAbstractTable3 table, Object value, String columnId, Data data,
            SBExternalRenderer3 renderer);
}
