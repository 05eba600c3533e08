/*
 * Supplies combo box choices for table cells: the list passed to the constructor is offered for
 * the Fees column, and an empty list for any other column.
 */
package za.co.sb.admin.client.cva.billingaccounts.view;

import java.util.Collections;
import java.util.List;

import javax.swing.JTable;

import za.co.sb.core.client.components.table.ComboBoxCellDataProvider;
import za.co.sb.core.common.to.ValueDisplayTextTO;
import za.co.sb.core.datamodel.Data;

public class FeesTypeComboRenderer  implements ComboBoxCellDataProvider {
	private List<ValueDisplayTextTO> valueDisplayList=null;
	
	
	/**
	 *
	 * @param valueDisplayList the values offered in the fees column
	 */
	public FeesTypeComboRenderer( List<ValueDisplayTextTO> valueDisplayList)
	{
		this.valueDisplayList = valueDisplayList;
	}
	
	
	public List<ValueDisplayTextTO> get(int row, String dataKey, Data dataForRow,JTable table) {
		// The key match ignores case, so "fees" also gets the list; row and table are not
		// consulted.
		if ("Fees".equalsIgnoreCase(dataKey)) {
			return valueDisplayList;
		} else {
			return Collections.emptyList();
		}
	}
	
}
