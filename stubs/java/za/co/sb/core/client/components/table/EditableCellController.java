// Stand-in for the bank framework's per-cell rule of a table: which cells are shown enabled and which can be edited.
package za.co.sb.core.client.components.table;

import za.co.sb.core.datamodel.Data;

public interface EditableCellController {

    /** False shows the cell disabled; a column with its own action then does not fire it. */
    boolean shouldCellBeEnabled(int row, String colDataKey, Object value, Data dataForRow, SBAbstractTable3 source);

    boolean shouldCellBeEditable(int row, String colDataKey, Object value, Data dataForRow, SBAbstractTable3 source);
}
