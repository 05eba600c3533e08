/*
 * Lists the customer's cash deposit types in a table and records which one the user clicked, so
 * later screens can read its key and name. Fetching and display are delegated to the wrapped
 * panel. The same fetch runs again when control returns from another screen, refreshing the list.
 */
package za.co.sb.admin.client.cva.cashdeposittype.view;

import java.awt.BorderLayout;

import za.co.sb.admin.client.cashdeposittype.view.CashDepositTypeListViewPanel;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.datamodel.Data;

public class CVACashDepositTypeListView extends SBPanel implements ScreenComponent {

	private static final long serialVersionUID = 3699555445257807497L;
	CashDepositTypeListViewPanel cashDepositTypeListViewPanel;
	private Long cashDepositTypeKey;
	private String selectedCashDepositTypeName;

	public void initializeAndLayoutComponents() {
		setLayout(new BorderLayout());
		cashDepositTypeListViewPanel = new CashDepositTypeListViewPanel();
		add(cashDepositTypeListViewPanel, BorderLayout.CENTER);
	}

	public void setInitializationDataOnScreen(Object dataFromFetch) {
		cashDepositTypeListViewPanel.setInitializationDataOnScreen(dataFromFetch);
	}

	public Object fetchInitializationData() {

		// The list is always scoped to the current user's customer key.
		return cashDepositTypeListViewPanel.fetchInitializationData(UserSingleton.getCustomerKey());
	}

	public void notifyAction(String actionKey) {
		if ("CashDepositTypeClick".equals(actionKey)) {

			// Reads the "CDTKey" and "CDTName" values from the clicked row; Long.valueOf throws
			// NumberFormatException if the key text is not a whole number.
			int rowNo = cashDepositTypeListViewPanel.getSearchTable().getSBTable3().getSelectedRow();
			Data data = cashDepositTypeListViewPanel.getSearchTable().getSBTable3().getDataForRow(rowNo);
			setCashDepositTypeKey(Long.valueOf(data.getValue("CDTKey")));
			setSelectedCashDepositTypeName(data.getValue("CDTName"));
		}
	}

	@Override
	public Object fetchNotifyReturnData(String originalActionKey) {
		// Coming back from a screen started by any action re-runs the full fetch, so the table
		// shows edits and deletes made there.
		return fetchInitializationData();
	}

	@Override
	public void setNotifyReturnDataOnScreen(String originalActionKey, Object dataFromFetch) {
		setInitializationDataOnScreen(dataFromFetch);
	}

	public Long getCashDepositTypeKey() {
		return cashDepositTypeKey;
	}

	public void setCashDepositTypeKey(Long cashDepositTypeKey) {
		this.cashDepositTypeKey = cashDepositTypeKey;
	}

	public String getSelectedCashDepositTypeName() {
		return selectedCashDepositTypeName;
	}

	public void setSelectedCashDepositTypeName(String selectedCashDepositTypeName) {
		this.selectedCashDepositTypeName = selectedCashDepositTypeName;
	}
}
