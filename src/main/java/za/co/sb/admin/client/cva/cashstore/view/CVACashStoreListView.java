/*
 * Lists the customer's cash stores by wrapping a shared list panel: initializeAndLayoutComponents
 * creates it, and the fetch and display methods pass data through it using the logged-in
 * customer's key. When an action launched from this screen returns, the notify-return methods
 * fetch and show the list again, so it reflects any change. The selected store and its number are
 * read from the panel.
 */
package za.co.sb.admin.client.cva.cashstore.view;

import java.awt.BorderLayout;

import za.co.sb.admin.client.cashstore.view.CashStoreListViewPanel;
import za.co.sb.admin.to.cashdeposit.CashStoreCRUDTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.ScreenComponent;

public class CVACashStoreListView extends SBPanel implements ScreenComponent {
	private static final long serialVersionUID = 1131291392329606303L;

	private CashStoreListViewPanel listViewPanel;

	public void initializeAndLayoutComponents() {
		// Created here, so the fetch and selection methods need layout to have run first.
		listViewPanel = new CashStoreListViewPanel();
		setLayout(new BorderLayout());
		add(listViewPanel, BorderLayout.CENTER);
	}

	public Object fetchInitializationData() {
		return listViewPanel.fetchInitializationData(UserSingleton.getCustomerKey());
	}

	public void setInitializationDataOnScreen(Object dataFromFetch) {
		listViewPanel.setInitializationDataOnScreen(dataFromFetch);
	}

	@Override
	public Object fetchNotifyReturnData(String originalActionKey) {
		return this.fetchInitializationData();
	}

	@Override
	public void setNotifyReturnDataOnScreen(String originalActionKey, Object dataFromFetch) {
		this.setInitializationDataOnScreen(dataFromFetch);
	}

	public void notifyAction(String actionKey) {
	}

	protected CashStoreListViewPanel getListViewPanel() {
		return this.listViewPanel;
	}

	public CashStoreCRUDTO getSelectedCashStore() {
		return this.listViewPanel.getSelectedCashStore();
	}

	public String getSelectedCashStoreNumber() {
		// Gives null when nothing is selected; otherwise it converts the store's number to a
		// string.
		return this.listViewPanel.getSelectedCashStore() == null ? null : String.valueOf(this.listViewPanel
						.getSelectedCashStore().getNumber());
	}
}
