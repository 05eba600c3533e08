/*
 * Drives the client screen that creates a cash deposit type for the logged-in customer, wrapping a
 * shared editable view and adding this screen's own checks. fetchInitializationData loads the
 * customer's agreements for the "CashDepositType" banking service, and
 * setInitializationDataOnScreen hands them to the view built in initializeAndLayoutComponents, so
 * layout must come before data. The view's account, store and back-dated tabs call back into this
 * panel: account or store changes re-check the Save button, and back-dated changes flip the
 * same-day box. Popup results are stored through the setters, then merged into the tables by
 * processPopupAdd, keyed on the screen name.
 */
package za.co.sb.admin.client.cva.cashdeposittype.view;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import org.apache.commons.collections.CollectionUtils;

import za.co.sb.admin.client.cashdeposittype.view.AccountSelectionPanel;
import za.co.sb.admin.client.cashdeposittype.view.CashDepositTypeEditableView;
import za.co.sb.admin.client.cashdeposittype.view.CashDepositTypeHostToHostDetails;
import za.co.sb.admin.client.cashdeposittype.view.StoreSelectionPanel;
import za.co.sb.admin.to.account.AccountInfoListTO;
import za.co.sb.admin.to.account.AccountInfoQueryTO;
import za.co.sb.admin.to.agreement.AgreementLightTO;
import za.co.sb.admin.to.agreement.AgreementQueryTO;
import za.co.sb.admin.to.agreement.AgreementResultTO;
import za.co.sb.admin.to.cashdeposit.CashDepositTypeCRUDTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.PopupAddParentPanel;
import za.co.sb.core.client.components.navigation.SBTitledMessages;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.datamodel.Data;

/**
 * CVA extension for New Cash Deposit Type screen
 */
public class CVACashDepositTypeCreate extends SBPanel implements ScreenComponent, PopupAddParentPanel,
		AccountSelectionPanel.AccountsChangedListener, StoreSelectionPanel.StoreChangedListener,
		CashDepositTypeHostToHostDetails.BackDatedChangedListener {

	private static final long serialVersionUID = 4769751169555892569L;
	/**
	 * Built in initializeAndLayoutComponents; nearly every other method reads through it, so they
	 * assume layout has already run.
	 */
	CashDepositTypeEditableView cashDepositTypeDetailsView;
	private static final String SAVE = "Save";
	private static final String SELECT_ACCOUNTS = "SelectAccounts";
	private static final String MANUAL_ENTRY_SERVICE_NAME = "CashDepositType";
	/**
	 * Set by the popup flow through setReturnFromPopup; nothing else in this class reads or
	 * changes it.
	 */
	private String returnFromPopup = null;
	/**
	 * Names the popup that just closed; processPopupAdd uses it to pick the target table and then
	 * clears it.
	 */
	private String screenName;
	private List<Data> selectedAccountData;
	private List<Data> selectedStoreData;
	private CashDepositTypeCRUDTO cashDepositTypeCRUDTO;

	private static final String STANDARDBANK_GROUP_ID = "Standard Bank Group";

	/**
	 * Cached by fetchInitializationData, while getCRUDTO reads the customer key straight from
	 * UserSingleton again.
	 */
	private Long customerKey;

	public void initializeAndLayoutComponents() {
		setLayout(new GridLayout(1, 1));
		cashDepositTypeDetailsView = new CashDepositTypeEditableView();
		// Registering this panel as listener on all three tabs is what lets accountsChanged,
		// storesChanged and backDatedChanged fire.
		cashDepositTypeDetailsView.getAccountsTab().addAccountsChangedListener(this);
		cashDepositTypeDetailsView.getStoresTab().addStoreChangedListener(this);
		cashDepositTypeDetailsView.getHostToHostTab().addBackDatedChangedListener(this);
		add(cashDepositTypeDetailsView);
	}

	public void setInitializationDataOnScreen(Object dataFromFetch) {
		cashDepositTypeDetailsView.setInitializationDataOnScreen(dataFromFetch);
	}

	public void notifyAction(String actionKey) {
	}

	public Object fetchInitializationData() {
		customerKey = UserSingleton.getCustomerKey();

		AgreementQueryTO query = new AgreementQueryTO();
		query.setCustomerKey(customerKey);
		query.setBankingService(MANUAL_ENTRY_SERVICE_NAME);

		// Asks the flow controller for the customer's agreements tied to this banking service; the
		// result goes to setInitializationDataOnScreen.
		return (AgreementResultTO) FlowFactory.getInstance().getFlowController().getTO("CDTFetchAgreements", query);
	}

	@Override
	public CashDepositTypeCRUDTO getCRUDTO() {
		CashDepositTypeCRUDTO crudto = cashDepositTypeDetailsView.getCRUDTO();
		// Whatever the view put in, the customer key and the fixed bank group id are overwritten
		// here before the TO is used.
		crudto.setCustomerKey(UserSingleton.getCustomerKey());
		crudto.setBankGroupId(STANDARDBANK_GROUP_ID);
		return crudto;
	}

	@Override
	public boolean validateScreen(String action) {
		if (SAVE.equals(action)) {
			// Clears earlier error markers so a second Save attempt doesn't show stale errors
			// beside the new ones.
			cashDepositTypeDetailsView.resetErrors();
			List<SBTitledMessages> errorMessages = cashDepositTypeDetailsView.validateScreenElements();
			if (errorMessages != null && !errorMessages.isEmpty()) {
				// One titled group holding exactly one message is shown as is; anything more, such
				// as two groups or one group with three messages, gets a summary error with a
				// view-all link.
				if (errorMessages.size() == 1 && errorMessages.get(0).getMessages().size() == 1) {
					setMessages(errorMessages.get(0).getMessages());
				} else {
					String[] param = { Internationalizer.getInstance().retrieveValue("INIviewAllErrors") };
					setMessages(errorMessages, "gERRmultipleErrorsOnData", param, 0, true);
					this.revalidate();
					this.repaint();
				}
				// A non-empty error list blocks Save; a null or empty list lets it through.
				return false;
			} else {
				return true;
			}
		}
		if (SELECT_ACCOUNTS.equals(action)) {
			//Check if the selected agreement has accounts..
			AccountInfoQueryTO query = new AccountInfoQueryTO();
			// Reads the agreement chosen on the accounts tab; the query needs its key to ask which
			// accounts belong to it.
			query.setAgreementKey(getAgreement().getAgreementKey());
			AccountInfoListTO agrAccList = (AccountInfoListTO) FlowFactory.getInstance().getFlowController()
					.getTO("FetchAccountsForAgreement", query);
			// CollectionUtils.isEmpty treats a null account list as empty too, so both cases warn
			// and block the account picker.
			if (CollectionUtils.isEmpty(agrAccList.getAccounts())) {
				String[] options = { "INIok" };
				SBI18NDisplayDialog.showI18NOptionsDialog("gWRNCDTnoAccontsInAgreement", "INIwarning",
						JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, options);
				this.repaint();
				this.revalidate();
				return false;
			}
		}
		// Actions other than Save and SelectAccounts, and a SelectAccounts whose agreement has
		// accounts, are allowed.
		return true;

	}

	/**
	 * Asks the user to confirm leaving. A result equal to JOptionPane.OK_OPTION (0, the same value
	 * as YES_OPTION) returns false, so the back event goes ahead; any other result returns true
	 * and keeps the user on the screen.
	 */
	public boolean abortBackEvent() {
		String[] options = { "INIyes", "INIno" };
		int returnValue = SBI18NDisplayDialog.showI18NOptionsDialog("gWRNcancel", "INIwarning",
				JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, options);
		if (returnValue == JOptionPane.OK_OPTION) {
			this.repaint();
			this.revalidate();
			return false;
		} else
			return true;
	}

	public List<Long> getAlreadySelectedAccounts() {
		return cashDepositTypeDetailsView.getAccountsTab().getSelectedAccountsIds();
	}

	public List<Long> getAlreadySelectedStores() {
		return cashDepositTypeDetailsView.getStoresTab().getSelectedStoresIds();
	}

	public AgreementLightTO getAgreement() {
		return cashDepositTypeDetailsView.getAccountsTab().getCurrentlySelectedAgreement();
	}

	public void setReturnFromPopup(String returnFromPopup) {
		this.returnFromPopup = returnFromPopup;

	}

	public String getReturnFromPopup() {

		return returnFromPopup;
	}

	public String getScreenName() {
		return screenName;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public List<Data> getSelectedAccountData() {
		return selectedAccountData;
	}

	public void setSelectedAccountData(ArrayList<Data> accountData) {
		selectedAccountData = accountData;
	}

	public List<Data> getSelectedStoreData() {
		return selectedStoreData;
	}

	public void setSelectedStoreData(List<Data> selectedStoreData) {
		this.selectedStoreData = selectedStoreData;
	}

	public Object processPopupAdd() {
		// The accounts popup name is matched case-sensitively and the stores name
		// case-insensitively. Clearing the name afterwards stops a later call from inserting the
		// same rows again.
		if ("SelectAccountsPopup".equals(getScreenName())) {
			cashDepositTypeDetailsView.getAccountsTab().getAccountTable().insertData(getSelectedAccountData());
			setScreenName(null);
		} else if ("SelectStoresPopup".equalsIgnoreCase(getScreenName())) {
			cashDepositTypeDetailsView.getStoresTab().getStoreTable().insertData(getSelectedStoreData());
			setScreenName(null);
		}
		// Any other screen name, including null, inserts nothing.
		return null;
	}

	public void accountsChanged(AccountSelectionPanel panel) {
		setSaveButtonEnable();
	}

	public void storesChanged(StoreSelectionPanel panel) {
		setSaveButtonEnable();
	}

	private void setSaveButtonEnable() {
		// Save is enabled only when both tables hold at least one row; for example 2 accounts and
		// 0 stores leaves it disabled.
		boolean enabled = cashDepositTypeDetailsView.getAccountsTab().getAccountTable().getTableModel().getRowCount() != 0;
		enabled = enabled && cashDepositTypeDetailsView.getStoresTab().getStoreTable().getTableModel().getRowCount() != 0;
		cashDepositTypeDetailsView.getBtnSave().setEnabled(enabled);

	}

	public void backDatedChanged(CashDepositTypeHostToHostDetails panel) {
		// Back-dated and same-day are kept opposite: ticking back-dated unticks same-day, and
		// clearing it ticks same-day.
		final boolean backdatedValue = cashDepositTypeDetailsView.getHostToHostTab().getBackDatedValueCbx().isSelected();
		cashDepositTypeDetailsView.getDetailsPanel().getSameDayCheckBox().setSelected(!backdatedValue);
	}

	public CashDepositTypeCRUDTO getCashDepositTypeCRUDTO() {
		return cashDepositTypeCRUDTO;
	}

	public void setCashDepositTypeCRUDTO(CashDepositTypeCRUDTO cashDepositTypeCRUDTO) {
		this.cashDepositTypeCRUDTO = cashDepositTypeCRUDTO;
	}

	public Long getCustomerKey() {
		return customerKey;
	}

	public void setCustomerKey(Long customerKey) {
		this.customerKey = customerKey;
	}
}
