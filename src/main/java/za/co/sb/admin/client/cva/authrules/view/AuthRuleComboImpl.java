/*
 * Supplies the choices for a table cell's combo box: for the "AuthRule" column each predefined
 * rule becomes one option, and any other column gets an empty list.
 */
package za.co.sb.admin.client.cva.authrules.view;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import za.co.sb.admin.to.staticauthorisations.AuthorisationPredefinedRulesTO;
import za.co.sb.core.client.components.table.ComboBoxCellDataProvider;
import za.co.sb.core.common.to.ValueDisplayTextTO;
import za.co.sb.core.datamodel.Data;

public class AuthRuleComboImpl implements ComboBoxCellDataProvider {

	/**
	 * The constructor keeps this reference rather than a copy, so rules added to the caller's list
	 * appear on the next call to get.
	 */
	public List<AuthorisationPredefinedRulesTO> predefinedRulesList;

	@Override
	public List<ValueDisplayTextTO> get(int row, String dataKey, Data dataForRow,
			JTable table) {
		List<ValueDisplayTextTO> valueDisplayList = new ArrayList<>();

		// Matching ignores case, so "authrule" also gets the rule options.
		if (dataKey.equalsIgnoreCase("AuthRule"))
		{
			if (predefinedRulesList != null && predefinedRulesList.size() > 0)
			{
				for (AuthorisationPredefinedRulesTO ruleValue : predefinedRulesList)
				{
					// The static rule name serves as both the shown text and the stored value, so
					// choosing an option writes the name itself into the cell.
					valueDisplayList.add(createVDTTO(ruleValue.getAuthorisationStaticRuleName(), ruleValue.getAuthorisationStaticRuleName()));
				}
			}
		}

		return valueDisplayList;
	}
	
	private ValueDisplayTextTO createVDTTO(String displayText, String value) {
		ValueDisplayTextTO textTO = new ValueDisplayTextTO();
		textTO.setDisplayText(displayText);
		textTO.setValue(value);
		return textTO;
	}

	public AuthRuleComboImpl(List<AuthorisationPredefinedRulesTO> predefinedRulesList) {
		super();
		this.predefinedRulesList = predefinedRulesList;
	}

}
