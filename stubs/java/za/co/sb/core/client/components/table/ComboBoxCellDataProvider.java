// Stand-in for the bank framework's source of the choices of a table's combo cells.
package za.co.sb.core.client.components.table;

import java.util.List;

import javax.swing.JTable;

import za.co.sb.core.common.to.ValueDisplayTextTO;
import za.co.sb.core.datamodel.Data;

public interface ComboBoxCellDataProvider {

    /** The choices of the cell of the row and column key; the display text of the one chosen goes in the row's data. */
    List<ValueDisplayTextTO> get(int row, String dataKey, Data dataForRow, JTable table);
}
