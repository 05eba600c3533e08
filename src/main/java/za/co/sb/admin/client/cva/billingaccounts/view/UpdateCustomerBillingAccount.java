/*
 * A Swing screen that lists a customer's nominated billing accounts in a table and lets the user
 * add, remove, flag and edit them before saving. fetchInitializationData loads the accounts
 * through the flow controller and caches their stored keys in two maps.
 * setInitializationDataOnTable then turns each account into a table row. notifyAction reacts to
 * the Save, remove, add and select-from buttons, and on Save builds a BillingAccountCRUDTO that
 * getCRUDTO hands out. validateScreen guards the remove and Save actions, and notifyReturn
 * refreshes state once an action comes back. Several paths read billingAccountTOList by the
 * table's model row index, so row i and list element i are meant to describe the same account.
 */
package za.co.sb.admin.client.cva.billingaccounts.view;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import za.co.sb.admin.cva.to.agreement.ServiceAgreementListTO;
import za.co.sb.admin.cva.to.billingaccount.BillingAccountCRUDTO;
import za.co.sb.admin.to.account.AccountTO;
import za.co.sb.admin.to.account.NominatedAccountTO;
import za.co.sb.admin.to.bankingservice.BankingServicesListQueryTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.PopupAddParentPanel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBAbstractTable3;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.utils.country.CountryDetails;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.to.AbstractCRUDTO;

/**
 * Acts as both a screen component and a popup parent: accounts chosen in an add popup come back
 * through processPopupAdd and are appended to the table.
 */
public class UpdateCustomerBillingAccount extends SimpleFieldContainer
		implements ScreenComponent, PopupAddParentPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Field name under which the accounts table is placed in the details panel.
	 */
	public static final String RESULTS_TABLE = "accountsTable";

	// linked fapIds for this screen
	private static List<String> faps = new ArrayList<String>();

	// btn names

	protected static final String BTN_SEARCH = "btnSearch";

    // Other consts

	protected static final String TABLE_NAME = "ch_BillingAccountDetailsTable.xml";

    // borders


	protected SBI18NTitledBorder customerBankingAccountsDetailBorder = new SBI18NTitledBorder(
			"INIbllingAccountDetails");

	// tables
	protected SBScrollableTable3 customerBillingAccountsTable = null;

    // data holders

	protected BillingAccountCRUDTO billingAccountCRUDTO;

    // buttons

	protected SBI18NButton resetBtn = null;

	/**
	 * Created lazily by getSaveBtn; saving is driven by the SAVE action key through notifyAction
	 * and validateScreen.
	 */
	protected SBNavButton saveBtn = null;

	protected SBI18NLabel messageLabel = null;

	/**
	 * Fires ADD_ACCOUNT, which only refreshes existingAccountKeys; the new rows arrive later
	 * through processPopupAdd.
	 */
	protected SBNavButton addAccountBtn = null;

	/**
	 * Starts disabled and is enabled by the table's selection listener once the table has rows.
	 */
	protected SBNavButton removeAccountBtn = null;

	private SBPanel pnlButton = null;

	private SBNavButton cancelBtn = null;

	private SimpleFieldContainer detailsPanel = null;

	private SBPanel buttonResetCancelPnl = null;

	/**
	 * Entity keys of the accounts shown in the table. prepareExistingAccountKeys rebuilds the list
	 * from the AccountKey column before add and remove, and getExistingAccountKeys exposes it.
	 */
	private List<Long> existingAccountKeys = new ArrayList<Long>();

	/**
	 * Accounts from the last fetch. Save sends this list, and remove drops entries from it by
	 * model row index.
	 */
	private List<NominatedAccountTO> billingAccountTOList = null;
	
	/**
	 * Rows handed over through setSelectedAccountData; populateAccountTable inserts them into the
	 * table.
	 */
	private List<Data> selectedAccountData;

	/**
	 * notifyAction compares this key with equalsIgnoreCase, as it does REMOVE_ACCOUNT and
	 * ADD_ACCOUNT; validateScreen uses plain equals.
	 */
	private static final String SAVE = "Save";

	private static final String REMOVE_ACCOUNT = "removeAccount";

	private static final String ADD_ACCOUNT = "addAccount";

	/**
	 * Unlike the other action keys, this one is matched case-sensitively with equals in both
	 * notifyAction and notifyReturn.
	 */
	private static final String SELECT_FROM = "SelectFrom";

	/**
	 * Maps each fetched account's entity key to its stored nominated billing account key. Save
	 * copies these keys back onto the TOs, and remove looks up here which key to delete.
	 */
	private Map<Long, Long> existingBillingAccountKeyMap = new HashMap<Long, Long>();

	/**
	 * For each fetched account's entity key, maps each of its from-account entity keys to the
	 * stored from-account key. Accounts without from-accounts still get an empty inner map.
	 */
	private Map<Long, Map<Long, Long>> existingFromAccountKeyMap = new HashMap<Long, Map<Long, Long>>();

	/**
	 * Nominated billing account keys of fetched accounts the user removed. The contains check in
	 * remove keeps it free of duplicates; it is cleared on every fetch and after Save returns.
	 */
	private List<Long> deletedNominatedAccountKeyList = new ArrayList<Long>();

	/**
	 * The account whose from-accounts are being chosen, set from the selected row when the
	 * SELECT_FROM action runs.
	 */
	private NominatedAccountTO billingAccountTO = null;


	// initialize

	public void initializeAndLayoutComponents() {
		prepareBillingScreen();
	}

	private void prepareBillingScreen() {

		setLayout(new GridLayout());
		setSize(new Dimension(918, 286));
		FluentGridBagHelper helper = new FluentGridBagHelper(this);

		// The details panel gets weightY 1, so it takes all extra height, while the button row has
		// weightY 0 and keeps its own height.
		helper.gridWidth(5).fillBoth().weightX(1).weightY(1).insets(15, 5, 5, 10)
				.addSimpleField(null, getAccountDetailsPanel(), false, FillBehavior.BOTH, null)

				.newRow().weightX(1).weightY(0).gridWidth(1).gridHeight(1).anchorNW().insets(0, 4, 5, 0).fillBoth()
				.add(getButtonPanel());
	}

	/**
	 * in this panel the fields name are laid out.
	 * 
	 * @return - the panel containing the fields
	 */
	private SimpleFieldContainer getAccountDetailsPanel() {

		// The panel is built only once, so addListeners also runs only once and the table never
		// gets duplicate listeners.
		if (detailsPanel == null) {
			detailsPanel = new SimpleFieldContainer();
			detailsPanel.setBorder(customerBankingAccountsDetailBorder);
			FluentGridBagHelper accDetPanelHelper = new FluentGridBagHelper(detailsPanel);

			accDetPanelHelper.anchorNW().insets(5, 5, 5, 10).gridHeight(1).weightX(1).weightY(0)
					.addSimpleField(null, getMessageLabel(), true, FillBehavior.HORIZONTAL, null).newRow().anchorNW()
					.weightX(1).insets(5, 5, 5, 10).addSimpleField("buttonPanel", getChangeButtonPanel(), false,
							FillBehavior.HORIZONTAL, null)

					.newRow().gridWidth(5).weightX(1).weightY(1).gridHeight(1).fillBoth().insets(5, 5, 5, 10)
					.addSimpleField(RESULTS_TABLE, getAccountsTable(), false, FillBehavior.BOTH, null);
			addListeners();
		}
		return detailsPanel;
	}

	/**
	 * puts the add & remove account btns in a panel
	 * 
	 * @return - the panel containing the btns
	 */
	private SimpleFieldContainer getChangeButtonPanel() {

		SimpleFieldContainer btnPanel = new SimpleFieldContainer();

		FluentGridBagHelper btnPanelHelper = new FluentGridBagHelper(btnPanel);

		// Both buttons are added under the same field name, BTN_SEARCH.
		btnPanelHelper.anchorNW().insetLeft(0).addSimpleField(BTN_SEARCH, getAddAccountBtn(), false, FillBehavior.NONE,
				null).addSimpleField(BTN_SEARCH, getRemoveAccountBtn(), false, FillBehavior.NONE, null);
		return btnPanel;
	}

	/**
	 * the add account btn
	 * 
	 * @return - the btn
	 */
	protected SBNavButton getAddAccountBtn() {

		if (addAccountBtn == null) {
			// faps is a static list shared by every instance and every button getter. It is
			// cleared and refilled with the single fap id just before each SBNavButton is
			// constructed with it.
			faps.clear();
			faps.add("SelfAdminBillingAccountsUpdate");

			addAccountBtn = new SBNavButton (ADD_ACCOUNT, "INIaddAccount", faps);

		}
		return addAccountBtn;
	}

	/**
	 * the remove account btn
	 * 
	 * @return - the btn
	 */
	protected SBNavButton getRemoveAccountBtn() {

		if (removeAccountBtn == null) {
			faps.clear();
			faps.add("SelfAdminBillingAccountsUpdate");

			removeAccountBtn = new SBNavButton (REMOVE_ACCOUNT, "INIremoveAccount", faps);
			removeAccountBtn.setEnabled(false);
		}
		return removeAccountBtn;
	}

	/**
	 * lays out the table and adds the data
	 * 
	 * @return - the table containing the data
	 */
	public SBScrollableTable3 getAccountsTable() {

		if (customerBillingAccountsTable == null) {

			// The table's layout is read from the TABLE_NAME resource through the current thread's
			// context class loader.
			customerBillingAccountsTable = new SBScrollableTable3(new SBTable3(
					Thread.currentThread().getContextClassLoader().getResourceAsStream(TABLE_NAME)));
		}
		return customerBillingAccountsTable;
	}

	private SBI18NLabel getMessageLabel() {
		if (messageLabel == null) {
			messageLabel = new SBI18NLabel("INIbillingAccountMessage", true, 1);
		}
		return messageLabel;
	}

	/**
	 * the btn container panel
	 * 
	 * @return - the panel containing the btns
	 */
	private SBPanel getButtonPanel() {
		if (pnlButton == null) {
			pnlButton = new SBPanel();
			pnlButton.setLayout(new GridBagLayout());
			FluentGridBagHelper helper = new FluentGridBagHelper(pnlButton);
			// The save button gets no horizontal weight and stays at the left. The reset/cancel
			// panel takes the remaining width and, with its right-aligned FlowLayout, pushes those
			// buttons to the right edge.
			helper.x(0).y(0).insets(0, 0, 0, 0).anchorW().fillHoriz().weightX(0).weightY(0).add(getSaveBtn());
			helper.x(1).y(0).insets(0, 0, 0, 0).anchorE().fillHoriz().weightX(1).weightY(0).add(getButtonResetCancelPnl());

		}
		return pnlButton;
	}

	/**
	 * the save btn
	 * 
	 * @return - the save btn
	 */
	protected SBNavButton getSaveBtn() {

		if (saveBtn == null) {
			// Clear fapIds
			faps.clear();
			faps.add("SelfAdminBillingAccountsUpdate");

			saveBtn = new SBNavButton (SAVE, "INIsave", faps);
			saveBtn.setPreferredSize(new Dimension(100, 22));
		}
		return saveBtn;
	}

	protected SBPanel getButtonResetCancelPnl() {
		if (buttonResetCancelPnl == null) {
			buttonResetCancelPnl = new SBPanel();
			// Right alignment with a 15-pixel horizontal gap and no vertical gap.
			buttonResetCancelPnl.setLayout(new FlowLayout(FlowLayout.RIGHT, 15, 0));
			buttonResetCancelPnl.add(getResetBtn(), null);
			buttonResetCancelPnl.add(getCancelBtn(), null);
		}
		return buttonResetCancelPnl;
	}

	/**
	 * the reset btn will return the screen to its initial state and data when the screen was started.
	 * 
	 * @return - the reset btn
	 */
	protected SBI18NButton getResetBtn() {
		if (resetBtn == null) {
			resetBtn = new SBI18NButton("INIreset");
			resetBtn.setPreferredSize(new Dimension(100, 22));
			resetBtn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {

					String[] options = { "INIreset", "INIcancel" };
					int returnValue = SBI18NDisplayDialog.showI18NOptionsDialog("gWRNreset", "INIwarning",
							0, 2, options);

					// Option 0 is "INIreset". Only that choice reloads; choosing cancel or closing
					// the dialog leaves the screen as it is.
					if (returnValue == 0) {
						resetPageComponents();
					}
				}
			});
		}
		return resetBtn;
	}

	private SBNavButton getCancelBtn() {
		if (cancelBtn == null) {
			cancelBtn = new SBNavButton("Cancel", "INIcancel");
			cancelBtn.setPreferredSize(new Dimension(100, 22));
		}
		return cancelBtn;
	}
	
	public boolean abortBackEvent() {

		int returnValue = SBI18NDisplayDialog.showI18NWarningDialog(this, "MSGcancel",
				"INIwarning", 0);
		// A dialog answer of 0 repaints the screen and returns false; any other answer returns
		// true.
		if (returnValue == 0)  {
			repaint();
			revalidate();
			return false;
		}
		return true;

	}

	/**
	 * adds the selected account data to the table after an add
	 * 
	 * @return - always null
	 */
	
	public Object populateAccountTable() {

		// Nothing happens unless the popup has supplied rows and the inner table exists.
		if (getSelectedAccountData() != null && getAccountsTable().getSBAbstractTable3() != null) {
			getAccountsTable().getSBAbstractTable3().insertData(getSelectedAccountData());

			getSaveBtn().setEnabled(true);
			getResetBtn().setEnabled(true);
			getCancelBtn().setEnabled(true);
			// After the insert, every row's NonTransactional value is scanned. If no row holds
			// "true", row 0 gets "true" in column 7. For example, two inserted rows that are both
			// "false" leave row 0 marked.
			if (getAccountsTable().getSBAbstractTable3().getTableModel().getRowCount() > 0) {
					boolean nonTransactionalFlag = false;
					for (int i=0; i<getAccountsTable().getSBAbstractTable3().getRowCount(); i++) {

						if (Boolean.parseBoolean(getAccountsTable().getSBAbstractTable3().getDataForRow(i)
								.getValue("NonTransactional"))) {
							nonTransactionalFlag = true;
							break;
						}
					}
					if (!nonTransactionalFlag) {
						// no non-transactional account yet, so default to the first row
					getAccountsTable().getSBAbstractTable3().getTableModel().setValueAt("true", 0, 7);
					}
				return null;
			}
		}
		return null;
	}

	/**
	 * The order matters: fetchInitializationData replaces billingAccountTOList, and
	 * setInitializationDataOnTable builds its rows from that list.
	 */
	private void resetPageComponents() {

		resetMessage();
		fetchInitializationData();

		// Set initialization data back onto screen 
		setInitializationDataOnTable();

	}

	/**
	 * fetches billing account details when page loads
	 * 
	 * @return - new CRUDTO data
	 */
	public Object fetchInitializationData() {
		// An empty CRUDTO is sent as the request for "CVAFetchNominatedAccount", and the returned
		// object replaces it.
		billingAccountCRUDTO = new BillingAccountCRUDTO();

		// Retrieve data
		Object obj = FlowFactory.getInstance().getFlowController().getTO("CVAFetchNominatedAccount", billingAccountCRUDTO);
		billingAccountCRUDTO = (BillingAccountCRUDTO) obj;
		billingAccountTOList = billingAccountCRUDTO.getNominatedAccountTOList();
		
		// The key maps are rebuilt from scratch, so entries from an earlier load do not survive.
		// For example, account entity 42 with nominated key 7 and one from-account 100 with key 9
		// gives {42=7} and {42={100=9}}.
		deletedNominatedAccountKeyList.clear();
		existingBillingAccountKeyMap.clear();
		existingFromAccountKeyMap.clear();
		for (NominatedAccountTO accountTO : billingAccountTOList) {
			existingBillingAccountKeyMap.put(accountTO.getEntityKey(), accountTO.getNominatedBillingAccountKey());
			Map<Long, Long> fromAccountKeyMap = new HashMap<Long, Long>();
			if (accountTO.getFromAccounts() != null) {
				for (AccountTO fromAccountTO : accountTO.getFromAccounts()) {
					fromAccountKeyMap.put(fromAccountTO.getEntityKey(), fromAccountTO.getFromAccountKey());
				}
			}
			existingFromAccountKeyMap.put(accountTO.getEntityKey(), fromAccountKeyMap);
		}

		return obj;
	}

	/**
	 * The argument is not used; the rows come from the fields that fetchInitializationData filled.
	 */
	public void setInitializationDataOnScreen(Object dataFromFetch) {
		// Set initialization data back onto screen
		setInitializationDataOnTable();
	}

	/**
	 * displays billing account details on page from the data the TO retrieved
	 */
	public void setInitializationDataOnTable() {
		List<Data> dataList = new ArrayList<Data>();
		Data data = null;
		// Each account becomes one row whose values are all strings. NonTransactional holds "true"
		// or "false", and the country code is turned into a display name through CountryDetails.
		for (NominatedAccountTO nominatedAccountTO : billingAccountTOList) {

			data = new DataImpl();
			data.addValue("AccountNumber", nominatedAccountTO.getDomesticAccountNumber());
			data.addValue("AccountName", nominatedAccountTO.getAccountName());
			data.addValue("SerialNumber", nominatedAccountTO.getSerialNumber());
			data.addValue("Bic", nominatedAccountTO.getSwiftBicCode());
			data.addValue("SortCode", nominatedAccountTO.getDomesticBranchIdentifier());
			data.addValue("CurrencyCode", nominatedAccountTO.getCurrency());
			String country = CountryDetails.getInstance().getCountry(nominatedAccountTO.getCountryCode())
			.getCountryName();
			data.addValue("CountryDisplayName", country);
			data.addValue("CountryCode", nominatedAccountTO.getCountryCode());
			data.addValue("AccountKey", nominatedAccountTO.getEntityKey().toString());
			data.addValue("NonTransactional", String.valueOf(nominatedAccountTO.isNonTranascational()));
			// The Action label is the localized "edit" text when the account already has
			// from-accounts, and the "select" text when the list is null or empty.
			if (nominatedAccountTO.getFromAccounts() != null && !nominatedAccountTO.getFromAccounts().isEmpty()) {
				data.addValue("Action", 
					Internationalizer.getInstance().retrieveValue("INIeditFromAccounts"));
			} else {
				data.addValue("Action",
					Internationalizer.getInstance().retrieveValue("INISelectFromAccount"));
			}
			existingAccountKeys.add(nominatedAccountTO.getEntityKey());
			dataList.add(data);
		}

		// Replaces the table's contents with the rows built above.
		getAccountsTable().getSBAbstractTable3().setData(dataList);
		getAccountsTable().getSBAbstractTable3().setData(dataList);
		setExistingAccountKeys(existingAccountKeys);
		// Since data added successfully, enable add btn
		getAddAccountBtn().setEnabled(true);
		getMessageLabel().show(true);
	}

	/**
	 * handles the action of the selected btn
	 * 
	 * @param actionKey - the action of the selected btn
	 */
	public void notifyAction(String actionKey) {
		SBAbstractTable3 table = getAccountsTable().getSBAbstractTable3();
		if(actionKey.equalsIgnoreCase(SAVE)) {
			// Save builds a fresh CRUDTO keyed by the customer context id from the flow
			// controller.
			billingAccountCRUDTO = new BillingAccountCRUDTO();
			billingAccountCRUDTO.setCustomerKey(FlowFactory.getInstance().getFlowController().getCustomerContext()
					.getContextId());
			
			// Puts the stored keys back onto each TO by entity key. An account with no entry in
			// the maps gets a null nominated key, and its from-accounts are left untouched.
			if (!existingBillingAccountKeyMap.isEmpty()) {
				NominatedAccountTO newBillingAccountTO = null;
				Long naminatedBillingAccountKey = null;
				for (int i = 0; i < billingAccountTOList.size(); i++) {
					newBillingAccountTO = billingAccountTOList.get(i);
					naminatedBillingAccountKey = existingBillingAccountKeyMap.get(newBillingAccountTO.getEntityKey());
					newBillingAccountTO.setNominatedBillingAccountKey(naminatedBillingAccountKey);
					Map<Long, Long> fromAccountKeyMap = existingFromAccountKeyMap.get(newBillingAccountTO.getEntityKey());
					if (fromAccountKeyMap != null && newBillingAccountTO.getFromAccounts() !=null){
						for (AccountTO fromAccountTO : newBillingAccountTO.getFromAccounts()) {
							fromAccountTO.setFromAccountKey(fromAccountKeyMap.get(fromAccountTO.getEntityKey()));
						}
					}
					// The Long argument selects List.remove(Object), not remove(int). Any
					// nominated key still held by an account in the list is taken off the deletion
					// list, so only keys whose accounts are gone are sent as deletions.
					deletedNominatedAccountKeyList.remove(naminatedBillingAccountKey);
					
					
				}
			}

			billingAccountCRUDTO.setNominatedAccountTOList(billingAccountTOList);
			// update nonTransactionalAccount from Table
			boolean nonTranascational = false;
			SBAbstractTable3 billingAccountTable = getAccountsTable().getSBAbstractTable3();
			// Copies each table row's NonTransactional value onto the TO at the same index. This
			// relies on row i matching list element i.
			for (int i = 0; i < billingAccountTOList.size(); i++) {
				nonTranascational = Boolean.parseBoolean(billingAccountTable.getTableModel().getDataForRow(i)
						.getValue("NonTransactional"));
				billingAccountTOList.get(i).setNonTranascational(nonTranascational);
			}
			List<NominatedAccountTO> deletedNaminatedAccTOList = new ArrayList<NominatedAccountTO>();
			NominatedAccountTO namAccTO = null;
			// Each deletion is sent as a bare TO whose entity key is set to the removed nominated
			// billing account key.
			for (Long namAccKey : deletedNominatedAccountKeyList) {
				namAccTO = new NominatedAccountTO();
				namAccTO.setEntityKey(namAccKey);
				deletedNaminatedAccTOList.add(namAccTO);
			}
			
			billingAccountCRUDTO.setDeletedNominatedAccountList(deletedNaminatedAccTOList);
			

		}
		if (actionKey.equalsIgnoreCase(REMOVE_ACCOUNT) && getAccountsTable().getSBAbstractTable3().getRowCount() > 0) {

			// Refreshes existingAccountKeys from the table before the selected keys are taken out
			// of it.
			prepareExistingAccountKeys();
			List<NominatedAccountTO> removeList = new ArrayList<NominatedAccountTO>();
			Long removedNaminatedBillingAccountKey = null;
			for (int i : table.getSelectedRowsOnModel()) {
				Long accountKey = Long.parseLong(table.getTableModel().getDataForRow(i)
						.getValue("AccountKey"));
				// accountKey is a Long, so this removes by value rather than by index.
				existingAccountKeys.remove(accountKey);
				removeList.add(getBillingAccountTOList().get(i));
				removedNaminatedBillingAccountKey = existingBillingAccountKeyMap.get(accountKey);
				// Only accounts that came from the fetch have a stored key. Rows added since then
				// give null and are not queued for deletion.
				if(removedNaminatedBillingAccountKey != null && !deletedNominatedAccountKeyList.contains(removedNaminatedBillingAccountKey)){
					deletedNominatedAccountKeyList.add(removedNaminatedBillingAccountKey);
				}
			}
			// The TOs are removed only after the loop, so the model indexes used inside the loop
			// still point at the right list elements.
			getBillingAccountTOList().removeAll(removeList);
			setExistingAccountKeys(existingAccountKeys);
			// The table rows are removed after the list update, so the table and the list shrink
			// by the same selection.
			removeSelectedRows();

			getSaveBtn().setEnabled(true);
			getResetBtn().setEnabled(true);
			getCancelBtn().setEnabled(true);

		}

		if (actionKey.equalsIgnoreCase(ADD_ACCOUNT)) {

			// Holds all the accounts rows from the table
			if (getAccountsTable().getSBAbstractTable3().getTableModel().getRowCount() > 0) {

			prepareExistingAccountKeys();
			} else {
				existingAccountKeys.clear();
			}

		}
		
		if (actionKey.equals(SELECT_FROM)) {
			// setBillingAccountTO also gives the account an empty from-accounts list if it had
			// none.
			setBillingAccountTO(getBillingAccountTOList().get(table.getSelectRowOnModel()));
		}

	}

	/**
	 * validates the screen before the given action is performed
	 * 
	 * @param action - the action to validate
	 */
	@Override
	public boolean validateScreen(String action) {

		if (REMOVE_ACCOUNT.equals(action)) {
			resetMessage();
			SBAbstractTable3 table = getAccountsTable().getSBAbstractTable3();
			// If no rows are selected, the loop does not run and the remove is allowed.
			if (table.getTableModel().getRowCount() > 0) {
				boolean isFromAccountsLinked = false;
				for (int i : table.getSelectedRowsOnModel()) {
					// When the table holds exactly one row, any removal is refused with
					// ERRRemoveAccount.
					if (table.getTableModel().getRowCount() == 1) {
						List<SBMessage> removeErrorMessage = new ArrayList<SBMessage>();
						removeErrorMessage.add(new SBMessage(SBMessage.ERROR, "ERRRemoveAccount",
								new String[]{}));
						showMessages(removeErrorMessage, "gERRmultipleErrorsOnData");
						return false;
					}
					// A selected row flagged NonTransactional is refused, and the error is shown
					// before any confirmation dialog.
					if (Boolean.parseBoolean(table.getTableModel().getDataForRow(i)
					.getValue("NonTransactional")) ) {
						List<SBMessage> removeErrorMessage = new ArrayList<SBMessage>();
						removeErrorMessage.add(new SBMessage(SBMessage.ERROR, "ERRRemoveNonTransactionalAccount",
								new String[]{}));
						showMessages(removeErrorMessage, "gERRmultipleErrorsOnData");
						return false;
					}
					if (!isFromAccountsLinked && billingAccountTOList.get(i).getFromAccounts() != null 
							&& !billingAccountTOList.get(i).getFromAccounts().isEmpty()) {
						isFromAccountsLinked = true;
					}
				}
				// If any selected account has from-accounts, the user must confirm. Option 0
				// ("INIproceed") allows the remove; any other answer blocks it.
				if (isFromAccountsLinked) {
					String[] options = {"INIproceed", "INIcancel"};
					int returnValue = SBI18NDisplayDialog.showI18NOptionsDialog("WRNremoveBillingAccountWithFromAccounts",
							"INIwarning", 0, 2, options);
					
					if(returnValue == 0) {
						return true;
					} else {
						return false;
					}
					
				}
			}
		}
		if (SAVE.equals(action)) {
			resetMessage();
			int returnValue = 2;
			SBAbstractTable3 billingAccDetailsTbl = getAccountsTable().getSBAbstractTable3();
			if (billingAccDetailsTbl != null && billingAccDetailsTbl.getModel() != null
					&& billingAccDetailsTbl.getTableModel().getRowCount() > 0) {
				// logic to check if there are non transactional
				Set nonTransacSet = new HashSet();
				String nonTransactionalVal = null;
				// Confirm is non transactional is selected
				for (int i = 0; i < billingAccDetailsTbl.getTableModel().getRowCount(); i++) {
					nonTransactionalVal = billingAccDetailsTbl.getTableModel().getDataForRow(i)
					.getValue("NonTransactional");
					nonTransacSet.add(nonTransactionalVal);
				}
				// SET IF non transactional Required or not.
				BankingServicesListQueryTO service = new BankingServicesListQueryTO();
				service.setServiceName("SingleSignOn");
				// The next step depends on whether the "SingleSignOn" service agreement list
				// returned by "FetchAgreements" is empty.
				ServiceAgreementListTO serviceAgreementListTO = (ServiceAgreementListTO) FlowFactory.getInstance()
				.getFlowController().getTO("FetchAgreements", service);
				// No flagged row and a non-empty agreement list: the user is warned, and answering
				// cancel (1) or closing the dialog (-1) stops the Save.
				if (!nonTransacSet.contains("true") && !serviceAgreementListTO.getServiceAgreementList().isEmpty()){
					String[] options = {"INIproceed", "INIcancel"};

					returnValue = SBI18NDisplayDialog.showI18NOptionsDialog("WRNNoBillingAccount", "INIwarning",
							0, 2, options);
					if(returnValue == 1 || returnValue == -1){
					return false;
					}
				} else if (!nonTransacSet.contains("true") && serviceAgreementListTO.getServiceAgreementList().isEmpty()) {
					
					List<SBMessage> removeErrorMessage = new ArrayList<SBMessage>();
					removeErrorMessage.add(new SBMessage(SBMessage.ERROR, "ERRRemoveNonTransactionalAccount",
							new String[]{}));
					showMessages(removeErrorMessage, "gERRmultipleErrorsOnData");
					return false;
				
				}
			}
		}
		
		return true;
	}
	
	/**
	 * shows the given messages on the screen
	 */
	public void showMessages(List<SBMessage> messages, String defaultMsgKey)
	{
		// The default message gets a single parameter, the localized "view all errors" text.
		String[] defaultMsgParams = new String[] { Internationalizer.getInstance().retrieveValue(
				"gMSGhyperlinkViewAllErrors") };
		
		
			setMessages(messages, defaultMsgKey, defaultMsgParams, 0);
		
		setVisible(true);
	}


	/**
	 * updates the screen after the given action has returned
	 * 
	 * @param notifyAction - the action that returned
	 */
	public void notifyReturn(String notifyAction) {
		SBAbstractTable3 table = getAccountsTable().getSBAbstractTable3();
		// After a Save returns, the tracking state is cleared, save and reset are disabled, and
		// the data is fetched again so that the key maps hold the keys now stored.
		if (SAVE.equals(notifyAction)) {
			deletedNominatedAccountKeyList.clear();
			existingBillingAccountKeyMap.clear();
			existingFromAccountKeyMap.clear();
			getSaveBtn().setEnabled(false);
			getResetBtn().setEnabled(false);
			fetchInitializationData();
		}
		// After the from-accounts popup returns, column 8 of the selected row is labeled according
		// to whether the account now has any from-accounts.
		if (notifyAction.equals(SELECT_FROM)) {
			if (getBillingAccountTO().getFromAccounts() != null 
					&& !getBillingAccountTO().getFromAccounts().isEmpty()) {
				table.getTableModel().setValueAt("Edit from accounts", table.getSelectRowOnModel(),
						 8);
			} else {
				table.getTableModel().setValueAt("Select from accounts", table.getSelectRowOnModel(),
						 8);
			}
			getSaveBtn().setEnabled(true);
			getResetBtn().setEnabled(true);
			getCancelBtn().setEnabled(true);
		}

	}

	/*
	 * Method is used to remove selected rows from the table
	 */
	public void removeSelectedRows() {
		SBAbstractTable3 table = getAccountsTable().getSBAbstractTable3();
		// getSelectedRows gives primitive ints; they are boxed so Arrays.sort can use
		// Collections.reverseOrder.
		int[] selectedRows = table.getSelectedRows();
		Integer[] rows = new Integer[selectedRows.length];
		for (int j = 0; j < rows.length; j++) {
			int selectedRow = selectedRows[j];
			rows[j] = selectedRow;
		}
		// Rows are removed from the highest index down, so each removal leaves the lower indexes
		// still to be removed in place. For example, with rows 1 and 3 selected, row 3 goes first
		// and then row 1.
		Arrays.sort(rows, Collections.reverseOrder()); 
		for (int i = 0; i < rows.length; i++) {
			table.removeRow(rows[i]);
		}
	}

	private void prepareExistingAccountKeys() {
		
		// Rebuilt from the table's AccountKey column on each call, so the list matches the rows
		// currently shown.
		existingAccountKeys.clear();
		SBAbstractTable3 table = getAccountsTable().getSBAbstractTable3();
		for (int i = 0; i < table.getRowCount(); i++) {
			existingAccountKeys.add(Long.parseLong(table.getDataForRow(i).getValue(
				"AccountKey")));

		}
		setExistingAccountKeys(existingAccountKeys);
	}

	private void addListeners() {

		
		getAccountsTable().getSBAbstractTable3().getModel().addTableModelListener(new TableModelListener() {
			
			SBAbstractTable3 table = getAccountsTable().getSBAbstractTable3();
			// While this flag is false, the handler ignores column-7 events, including any the
			// model fires for the writes made below; it is set back to true when the pass ends.
			boolean updateFlage = true;
			
			public void tableChanged(TableModelEvent event) {

				// only the changed row may stay checked in column 7
				if (event.getColumn() == 7 && updateFlage ) {
					updateFlage =false;
					int rowNum = event.getFirstRow();
						for (int i = 0; i < table.getModel().getRowCount(); i++) {
							String modelValue = table.getModel().getValueAt(i, 7)
									.toString();
							if ("true".equals(modelValue) && i == rowNum) {
								table.getModel().setValueAt(true, i,
										7);
							} else {
								table.getModel().setValueAt(false, i,
										7);
							}
						}
						table.repaint();
						getSaveBtn().setEnabled(true);
						getResetBtn().setEnabled(true);
						getCancelBtn().setEnabled(true);	
						updateFlage = true;
					}
					
					

			}

		} );
		
		getAccountsTable().getSBTable3().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			
			public void valueChanged(ListSelectionEvent listSelectionEvent) {
				// Remove is enabled whenever the table has any rows, whether or not a row is
				// actually selected.
				if (getAccountsTable().getSBTable3().getRowCount() <= 0) {
					getRemoveAccountBtn().setEnabled(false);
				} else {
					getRemoveAccountBtn().setEnabled(true);
				}
			}

		});

	}

	// abstract override
	@Override
	public AbstractCRUDTO getCRUDTO() {

		// Returns null until a fetch or a Save has created the CRUDTO.
		if (billingAccountCRUDTO != null) {
			return billingAccountCRUDTO;

		} else
			return null;
	}


	/***************************************************************************
	 * Implementation of the PopupAddParentPanel
	 **************************************************************************/
	public Object processPopupAdd() {
		// Works on whatever rows selectedAccountData currently holds and appends them through
		// populateAccountTable.
		setSelectedAccountData(getSelectedAccountData());
		populateAccountTable();
		return null;
	}

	public void setSelectedAccountData(List<Data> selectedAccountData) {
		this.selectedAccountData = selectedAccountData;
	}

	public List<Data> getSelectedAccountData() {
		return selectedAccountData;
	}


	
	public List<Long> getExistingAccountKeys() {
		return existingAccountKeys;
	}

	public void setExistingAccountKeys(List<Long> existingAccountKeys) {
		this.existingAccountKeys = existingAccountKeys;
	}

	public List<NominatedAccountTO> getBillingAccountTOList() {
		return billingAccountTOList;
	}

	public void setBillingAccountTOList(List<NominatedAccountTO> billingAccountTOList) {
		this.billingAccountTOList = billingAccountTOList;
	}

	public NominatedAccountTO getBillingAccountTO() {
		return billingAccountTO;
	}

	public void setBillingAccountTO(NominatedAccountTO billingAccountTO) {
		this.billingAccountTO = billingAccountTO;
		// Ensures later code that reads or fills this account's from-accounts gets an empty list
		// rather than null.
		if (billingAccountTO.getFromAccounts() == null) {
			
			this.billingAccountTO.setFromAccounts(new ArrayList<AccountTO>());
		}
	}

}
