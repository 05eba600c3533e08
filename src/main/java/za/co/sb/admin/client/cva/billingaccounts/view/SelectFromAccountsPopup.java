package za.co.sb.admin.client.cva.billingaccounts.view;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.RowFilter;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import za.co.sb.admin.to.account.AccountTO;
import za.co.sb.admin.to.account.NominatedAccountTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.hyperlink.SBI18NHyperLink;
import za.co.sb.core.client.components.navigation.PopupAddParentPanel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBAbstractTable3;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.table.SBTableModel3;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.client.logging.util.CommonLogUtil;
import za.co.sb.core.client.utils.country.CountryDetails;
import za.co.sb.core.common.to.ValueDisplayTextTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.to.TransferObject;

/**
 * <p>The screen component for allowing the billingaccounts to uniquely define accounts
 */
public class SelectFromAccountsPopup extends SBPanel implements ScreenComponent, PopupAddParentPanel {
	/**
	 * Const Names for buttons Add account and Remove Account
	 */
	public static final String BTN_ADD_ACCOUNT = "addAccountButton";
	public static final String BTN_REMOVE_ACCOUNT = "removeAccountButton";

	public SBNavButton btnAddAccount = null; 
	protected SBNavButton btnRemoveAccount = null;

	protected SBScrollableTable3 tblSelectFromAccount = null;

	protected String className = SelectFromAccountsPopup.class.getName();
	protected Logger log = LoggerFactory.getLoggerComponent().getLogger(className);

	protected ListSelectionModel listModel;
	public SBTableModel3 model;
	public String screenStatus = null;
	protected List<Data> selectedAccountData;

	protected SBI18NTitledBorder fromAccountList = new SBI18NTitledBorder("INIFromAccountList");

	/**
	 * Button for adding the rows in table
	 */
	protected SBNavButton addBtn;
	
	/**
	 * Button to select all the rows in the table
	 */
	protected SBI18NButton selectAllBtn;
	
	/**
	 * Button to close the popup window
	 */
	protected SBNavButton closeBtn;
	
	/**
	 * AggrementAccounts details which are added in the current agreement
	 */
	protected List<AccountTO> aggrementAccountList;
	
	/**
	 * String to hold the screen name.
	 */
	protected String ScreenName = "";
	protected SBTable3 table;
	
	/**
	 * Holds the fees fixed/variable map values
	 */
	protected HashMap<String, String> feesMap = null;

	/**
	 * String holding the property file constant key
	 */
	public static final String FEES = "INIfees.";
	public static final String FIXED = "FIXED";
	public static final String VARIABLE = "VARIABLE";
	public static final String FEES_FIXED = AccountTO.FeesTypeEnum.FIXED.toString();
	public static final String FEES_VARIABLE = AccountTO.FeesTypeEnum.VARIABLE.toString();
	
	/**
	 * Combo box holding the fees types
	 */
	protected SBJComboBox combbxFeesType;
	
	/**
	 * Search hyper link
	 */
	protected SBI18NHyperLink searchLink;
	protected SelectFromAccountsPopupSearchPanel searchPanel;
	protected Long nominatedBillingAccountKey = null;
	protected GridBagConstraints searchPanelConstraints;
	protected JPanel searchOuterPanel;
	protected boolean searchOptionsDisplayed = false;
	
	/**
	 * Holds the NominatedAccountTO Object 
	 */
	protected NominatedAccountTO billingAccountTO = null;
	
	/**
	 * FromAccounts TO List
	 */
	protected List<AccountTO> fromAccountTOList = null;
	
	/**
	 * Data list which will hold the object data that are loaded in the table
	 */
	protected List<Data> dataListCache = new ArrayList<>();
	
	/**
	 * Holds the list of accounts which needs to be populated in Look Up Screen
	 */
	protected List<Long> existingAccountKeys = new ArrayList<>();
	
	/**
	 * Holds previous FromAccountKey for each account key
	 */
	protected Map<Long,Long> existingFromAccountKeyMap = new HashMap<>();
	
	/**
	 * Holds the existing nominated billing accounts.
	 */
	private List<NominatedAccountTO> billingAccountTOList = null;
	
	/**
	 * Constructor to initialise the viewport
	 */
	public SelectFromAccountsPopup() {
		try {
			// Any setup failure is logged and reported in a dialog instead of being thrown, so the
			// panel may be only partly built.
			setup();
		} catch (Exception e) {
			log.logp(Level.SEVERE, className, "Constructor ", CommonLogUtil.stack2string(e));
			SBI18NDisplayDialog.showI18NMessageDialog("ERRloadingFailure", "INIerror");
		}
	}

	public SelectFromAccountsPopup(String screenStatus) {
		try {
			// Set before setup so the value is already there while the components are built.
			this.screenStatus = screenStatus;
			setup();
		} catch (Exception e) {
			log.logp(Level.SEVERE, className, "Constructor ", CommonLogUtil.stack2string(e));
			SBI18NDisplayDialog.showI18NMessageDialog("ERRloadingFailure", "INIerror");
		}

	}

	/**
	 * Setup all the GUI Components
	 */
	protected void setup() {
		log.logp(Level.FINE, className, "setup", "Entering into SelectFromAccounts.Setup() method");

		// Initialise the components and table header
		initialiseComponents();

		setLayout(new BorderLayout());

		// North Panel for Search
		searchOuterPanel = new JPanel(new GridBagLayout());
		searchOuterPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));

		GridBagConstraints linkConstraints = new GridBagConstraints();
		linkConstraints.gridx = 0;
		linkConstraints.gridy = 0;
		linkConstraints.gridwidth = 1;
		linkConstraints.gridheight = 1;
		linkConstraints.weightx = 1.0;
		linkConstraints.anchor = GridBagConstraints.NORTHWEST;
		searchOuterPanel.add(getSearchLink(), linkConstraints);

		// Kept as a field so the search panel's placement can be reused after setup.
		searchPanelConstraints = new GridBagConstraints();
		searchPanelConstraints.gridx = 0;
		searchPanelConstraints.gridy = 1;
		searchPanelConstraints.gridheight = 2;
		searchPanelConstraints.gridwidth = 1;
		searchPanelConstraints.weightx = 1.0;
		searchPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
		searchPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
		searchOuterPanel.add(getSearchPanel(), searchPanelConstraints);
		// Hidden at start to match searchOptionsDisplayed being false. toggleSearchOptions flips
		// the two together.
		getSearchPanel().setVisible(false);

		add(searchOuterPanel, BorderLayout.NORTH);

		// Center Panel with buttons and data table
		JPanel centerPanel = new JPanel(new BorderLayout()); 	 	 		
		centerPanel.setBorder(fromAccountList);
		JPanel buttonPanelTop = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttonPanelTop.add(getBtnAddAccount());
		buttonPanelTop.add(getbtnRemoveAccount());
		centerPanel.add(buttonPanelTop, BorderLayout.NORTH);
		centerPanel.add(tblSelectFromAccount,BorderLayout.CENTER);
		add(centerPanel, BorderLayout.CENTER);

		// South panel for buttons
		JPanel buttonPanelBottom = new JPanel(new GridLayout(1, 2));
		JPanel leftPanelBottom = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel rightPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		leftPanelBottom.add(getSelectAllBtn());
		rightPanel.add(getCloseBtn());
		buttonPanelBottom.add(leftPanelBottom);
		buttonPanelBottom.add(rightPanel);

		// The listener reads btnRemoveAccount and selectAllBtn when an event fires, so both must
		// already exist. They are created by the getters called above, and listModel by
		// initialiseComponents.
		addListeners();
        /** Add the panel to the form */
        add(buttonPanelBottom, BorderLayout.SOUTH);
        
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		
		nameUnNamedComponents();
		log.logp(Level.FINE, className, "setup", "Exiting from SelectFromAccountsPopup.Setup() method");
	}

	/**
	 * Initialises the components and also loads the XML file table header
	 */
	protected void initialiseComponents() {
		log.logp(Level.FINE, className, "setup", "Entering into SelectFromAccountsPopup.initialiseComponents() method");
		
		/** Load the table layout */
		InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("ch_SelectFromAccountsTable.xml");
		table = new SBTable3(inputStream);
		tblSelectFromAccount = new SBScrollableTable3(table);
		// The selection model and the table model come from the same table that is wrapped in the
		// scroll pane.
		listModel = tblSelectFromAccount.getSBTable3().getSelectionModel();
		model = tblSelectFromAccount.getSBTable3().getTableModel();
		
		// Get the data for the fees drop down and add it to the table as a renderer
		List<ValueDisplayTextTO> dropDownValues = new ArrayList<ValueDisplayTextTO>();
		dropDownValues = getComboDataFeesType();
		FeesTypeComboRenderer comboDataProvider = new FeesTypeComboRenderer(dropDownValues);
		// This gives the table's fees cells a FIXED/VARIABLE drop-down built from the localized
		// labels.
		table.setComboRendererDataProvider(comboDataProvider);
		
		log.logp(Level.FINE, className, "setup", "Exiting from SelectFromAccountsPopup.initialiseComponents() method");
	}

	
	/**
	 * Creates a SBNavButton for Adding a Account
	 *
	 * @return SBNavButton
	 */
	public SBNavButton getBtnAddAccount() {
		if (btnAddAccount == null) {
			btnAddAccount = new SBNavButton("AddBillingAccount", "INIaddAccount");
		}
		return btnAddAccount;
	}


	/**
	 * Creates a SBNavButton for removing Account(s) from the table
	 *
	 * @return SBNavButton
	 */
	public SBNavButton getbtnRemoveAccount() {
		if (btnRemoveAccount == null) {
			btnRemoveAccount = new SBNavButton("RemoveAccount", "INIRemoveAccount");
			// Starts disabled. The selection listener enables it once the table has rows.
			btnRemoveAccount.setEnabled(false);
		}
		return btnRemoveAccount;
	}

	/**
	 * Removes the selected rows from the table
	 */
	public void removeSelectedRows() {
		int[] selectedRows = tblSelectFromAccount.getSBTable3().getSelectedRows();
		// Boxed to Integer because Collections.reverseOrder() cannot sort a primitive int array.
		// For example, rows {1, 4, 2} are removed in the order 4, 2, 1.
		Integer[] rows = new Integer[selectedRows.length];
		for (int j = 0; j < rows.length; j++) {
			int selectedRow = selectedRows[j];
			rows[j] = selectedRow;
		}

		// Remove from the bottom up so the remaining indices stay valid
		Arrays.sort(rows, Collections.reverseOrder());
		for (int i = 0; i < rows.length; i++) {
			tblSelectFromAccount.getSBTable3().removeRow(rows[i]);
		}

	}

	/**
	 * Add listeners to View Port Controls, actions for click events , search events etc..
	 */
	protected void addListeners() {

		//Add listener for ListSelectionModel to check selected Rows
		listModel.addListSelectionListener(new ListSelectionListener() {
			/**
			 * When a new row in the table gets selected, enable the remove Account Button
			 */
			@Override
			public void valueChanged(ListSelectionEvent listSelectionEvent) {

				// The remove button is turned off only when the table is empty. Clearing the
				// selection alone leaves it on.
				if (tblSelectFromAccount.getSBTable3().getRowCount() <= 0) {
					btnRemoveAccount.setEnabled(false);
				} else {
					btnRemoveAccount.setEnabled(true);
					selectAllBtn.setEnabled(true);
				}

			}
		});

	}

	
	/**
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#initializeAndLayoutComponents()
	 */
	@Override
	public void initializeAndLayoutComponents() {
		// Items are appended to the combo without clearing it first, so each call adds both fee
		// types again.
		setFeesTypeCbx(getComboDataFeesType());
	}

	/**
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#fetchInitializationData()
	 */
	@Override
	public Object fetchInitializationData(){
		return null;
	}

	/**
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#setInitializationDataOnScreen()
	 */
	@Override
	public void setInitializationDataOnScreen(Object dataFromFetch) {
		// This stores the same list reference, not a copy, so later removals from
		// fromAccountTOList also show in the agreement list.
		setAggrementAccountList(fromAccountTOList);

		if (fromAccountTOList != null) {
			// The table cell stores these localized labels, which is why Close compares against
			// translated text.
			String feesTypeFixed = Internationalizer.getInstance().retrieveValue(FEES + FIXED);
			String feesTypeVariable = Internationalizer.getInstance().retrieveValue(FEES + VARIABLE);

			for (AccountTO acc : fromAccountTOList) {
				Data data = new DataImpl();
				data.addValue("AccountNumber", acc.getDomesticAccountNumber());
				data.addValue("SerialNumber", acc.getSerialNumber());
				data.addValue("Bic", acc.getSwiftBicCode());
				data.addValue("SortCode", acc.getDomesticBranchIdentifier());
				data.addValue("CurrencyCode", acc.getCurrency());
				data.addValue("AccountName", acc.getAccountName());
				String country = CountryDetails.getInstance().getCountry(acc.getCountryCode()).getCountryName();
				data.addValue("CountryDisplayName", country);
				data.addValue("CountryCode", acc.getCountryCode());
				// Stored as a string; notifyAction turns it back into a Long with parseLong.
				data.addValue("AccountKey",acc.getEntityKey().toString());
				if(nominatedBillingAccountKey != null){
					data.addValue("NominatedBillingAccountKey",nominatedBillingAccountKey.toString());
				}else{
					// An explicit null is stored when no nominated billing account key has been
					// set.
					data.addValue("NominatedBillingAccountKey",null);
				}
				// Any fees value other than the FIXED enum name, including null, is shown as
				// variable.
				if (AccountTO.FeesTypeEnum.FIXED.toString().equals(acc.getFees())) {
					data.addValue("Fees",feesTypeFixed);
				} else {
					data.addValue("Fees",feesTypeVariable );
				}
				dataListCache.add(data);
				existingAccountKeys.add(Long.parseLong(acc.getEntityKey().toString()));
				// Keeps the original from-account key for each entity so Close can restore it onto
				// the TO.
				existingFromAccountKeyMap.put(acc.getEntityKey(), acc.getFromAccountKey());
			}
			// Set the existing from accounts to the table 
			getTblSelectFromAccountDetails().getSBAbstractTable3().setData(dataListCache);
			updateSelectAllButton();
			getSelectedAccountData();
		}

		// This also runs when fromAccountTOList is null, so an empty table always gets the
		// no-results message.
		if (getTblSelectFromAccountDetails().getSBAbstractTable3().getRowCount() == 0){
			SBMessage msg = new SBMessage(SBMessage.INFORMATION, "MSGnoMatchingResults");
			setMessage(msg);
		}
	}

	/**
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#notifyAction(java.lang.String)
	 */
	@Override
	public void notifyAction(String actionKey) {

		SBAbstractTable3 table = getTblSelectFromAccountDetails().getSBAbstractTable3();

		if ("AddBillingAccount".equals(actionKey)) {
			prepareExistingAccountKeys();
		}

		if ("RemoveAccount".equals(actionKey) && table.getSelectedRowCount() > 0) {
			// Rebuilds the key list from every billing account first, so the keys removed below
			// come from the full list.
			prepareExistingAccountKeys();
			List<AccountTO> removeList = new ArrayList<AccountTO>();
			for (int i : table.getSelectedRowsOnModel()) {
				// The argument is a Long, so this calls remove(Object) and removes the key by
				// value, not by position. The key is read back from the string stored under
				// "AccountKey".
				existingAccountKeys.remove(Long.parseLong(table.getTableModel().getDataForRow(i).getValue("AccountKey")));
				// Index i is a model row, and it also indexes fromAccountTOList. This relies on
				// the table rows being loaded in the same order as that list, as done in
				// setInitializationDataOnScreen. The TO list entries are gathered here, before any
				// table row is removed, so the indices are still valid.
				removeList.add(getFromAccountTOList().get(i));
			}
			if (!removeList.isEmpty()) {
				// The TO list is updated before the rows are removed, because removing rows would
				// shift the indices used above.
				getFromAccountTOList().removeAll(removeList);
				setExistingAccountKeys(existingAccountKeys);
				removeSelectedRows();
			}

		}

		if ("Close".equals(actionKey) && fromAccountTOList != null) {
			String feesTypeFixed = Internationalizer.getInstance().retrieveValue(FEES + FIXED);

			AccountTO fromAccountTO = null;
			String feesType = null;
			for (int i = 0; i < fromAccountTOList.size(); i++) {
				fromAccountTO = fromAccountTOList.get(i);
				// Row i of the table is matched to fromAccountTOList entry i by position. The cell
				// holds the localized display text, not the enum name, so it is compared with the
				// translated FIXED label. Any other text, including null, is saved as VARIABLE.
				feesType = table.getTableModel().getDataForRow(i).getValue("Fees");
				if (feesTypeFixed.equals(feesType)) {
					fromAccountTO.setFees(FEES_FIXED);	
				} else {
					fromAccountTO.setFees(FEES_VARIABLE);
				}
				// Puts back the from-account key captured for this entity when the screen was
				// loaded. Entities with no captured key keep their current value.
				if(existingFromAccountKeyMap.get(fromAccountTO.getEntityKey()) != null){
					fromAccountTO.setFromAccountKey(existingFromAccountKeyMap.get(fromAccountTO.getEntityKey()));
				}
			}
		}

	}

	/**
	 * Method to copy the keys of accounts which are already added to the billing accounts array list  
	 */
	protected void prepareExistingAccountKeys() {
		// Cleared first so the keys are rebuilt from scratch. Accounts with null from-account
		// lists add nothing.
		existingAccountKeys.clear();
		if (getBillingAccountTOList() != null) {
			for (NominatedAccountTO billingAccountTO : getBillingAccountTOList()) {
				if (billingAccountTO.getFromAccounts() !=null) {
					for (AccountTO fromAccountTO : billingAccountTO.getFromAccounts()) {
						existingAccountKeys.add(fromAccountTO.getEntityKey());
					}
				}
			}
		}
		setExistingAccountKeys(existingAccountKeys);
	}


	public SBScrollableTable3 getTblSelectFromAccountDetails() {
		return tblSelectFromAccount;
	}

	public void reset() {
		// Only clears when there are rows. The selection is reset along with them.
		if (tblSelectFromAccount.getSBTable3().getRowCount() > 0) {
			tblSelectFromAccount.getSBTable3().removeAllRows();
			listModel.clearSelection();
		}
	}

	/**
	 * Populate Billing Account Detail with table for specific data
	 *
	 * @param accData Data
	 */
	public void populateBillingAccountDetailsTable(Data accData) {
		List<Data> datas = new ArrayList<Data>();
		// The list always holds exactly one entry here, so the remove button ends up enabled.
		datas.add(accData);
		// This replaces all current table data with the single given row.
		tblSelectFromAccount.getSBTable3().setData(datas);
		if (datas.size() > 0) {
			btnRemoveAccount.setEnabled(true);
		} else {
			btnRemoveAccount.setEnabled(false);
		}
		resetMessage();
	}

	/**
	 * Set the components names.
	 */
	protected void nameUnNamedComponents()
	{
		SelectFromAccountsPopup.setComponentsName(BTN_ADD_ACCOUNT, getBtnAddAccount());
		SelectFromAccountsPopup.setComponentsName(BTN_REMOVE_ACCOUNT, getbtnRemoveAccount());
		SelectFromAccountsPopup.setComponentsName("Close", getCloseBtn());
	}

	public List<Data> getSelectedAccountData() {
		return selectedAccountData;
	}

	public void setSelectedAccountData(List<Data> selectedAccountData) {
		this.selectedAccountData = selectedAccountData;
	}

	public List<AccountTO> getAggrementAccountList() {
		return aggrementAccountList;
	}

	public void setAggrementAccountList(List<AccountTO> aggrementAccountList) {
		this.aggrementAccountList = aggrementAccountList;
	}	

	public SBI18NButton getSelectAllBtn() {
		if (selectAllBtn ==null)
		{
			selectAllBtn = new SBI18NButton("INISelectAll");
			selectAllBtn.setEnabled(false);
			selectAllBtn.addActionListener(new ActionListener() {				
				@Override
				public void actionPerformed(ActionEvent actionEvent) {
					// Selects every row of the table held in the table field.
					table.selectAll();
				}
			});
		}
		return selectAllBtn;
	}

	protected SBTable3 getAccountTable()
	{
		// The listeners below are attached only on the call that creates the table. A table
		// already assigned by initialiseComponents is returned as it is.
		if (table == null)
		{
			table = new SBTable3(Thread.currentThread().getContextClassLoader().getResourceAsStream("ch_SelectFromAccountsTable.xml"));
			table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				@Override
				public void valueChanged(ListSelectionEvent listSelectionevent) {
					if (table.getSelectionModel().isSelectionEmpty())
					{
						getSelectAllBtn().setEnabled(false);
					}
					else
					{
						getSelectAllBtn().setEnabled(true);
					}
				}
			});
			table.getTableModel().addTableModelListener(new TableModelListener()
			{
				@Override
				public void tableChanged(TableModelEvent tableModelEvent)
				{
					updateSelectAllButton();
				}
			});
		}
		return table;
	}

	private void updateSelectAllButton()
	{
		boolean enabled = getAccountTable().getRowCount()!=0;
		// Uses the field directly, so getSelectAllBtn must have run first. In setup the button is
		// built before any data or filter call.
		selectAllBtn.setEnabled(enabled);
	}

	protected SBNavButton getCloseBtn()
	{
		if (closeBtn == null)
		{
			closeBtn = new SBNavButton("Close", "INIclose");
		}
		return closeBtn;
	}

	/* (non-Javadoc)
	 * @see za.co.sb.core.client.components.navigation.PopupAddParentPanel#processPopupAdd()
	 */
	@Override
	public Object processPopupAdd() {

		// ScreenName defaults to "", so this works before it is set, but it fails if the name is
		// set to null.
		if (getScreenName().equals("AddAccountPopup"))
		{
			// Inserts whatever list was last given to setSelectedAccountData.
			getTblSelectFromAccountDetails().getSBAbstractTable3().insertData(getSelectedAccountData());
		}

		return null;
		
	}
	
	public String getScreenName() {
		return ScreenName;
	}

	public void setScreenName(String ScreenName) {
		this.ScreenName = ScreenName;
	}
	
	protected List<ValueDisplayTextTO> getComboDataFeesType() {
		List<ValueDisplayTextTO> dropDownValues = new ArrayList<ValueDisplayTextTO>();
		ValueDisplayTextTO fixedOption;
		fixedOption = new ValueDisplayTextTO();
		// The display text is the localized label, and the value is the FIXED/VARIABLE key.
		fixedOption.setDisplayText(getH2HStateTypeMap().get(FIXED));
		fixedOption.setValue(FIXED);
		dropDownValues.add(fixedOption);
		ValueDisplayTextTO variableOption;
		variableOption = new ValueDisplayTextTO();
		variableOption.setDisplayText(getH2HStateTypeMap().get(VARIABLE));
		variableOption.setValue(VARIABLE);
		dropDownValues.add(variableOption);
		return dropDownValues;
	}
	
	/**
	 * Retrieves the property file constant values and maps as key value pair
	 * @return String map of fees codes and descriptions
	 */
	public HashMap<String, String> getH2HStateTypeMap() {
		// Built once on first use. Later calls reuse the cached labels.
		if (feesMap == null) {
			feesMap = new HashMap<String, String>();
			feesMap.put(FIXED, Internationalizer.getInstance().retrieveValue(FEES + FIXED));
			feesMap.put(VARIABLE, Internationalizer.getInstance().retrieveValue(FEES + VARIABLE));
		}

		return feesMap;
	}
	
	/**
	 * Method to set the fees combo box with data from the given list
	 */
	public void setFeesTypeCbx(List<ValueDisplayTextTO> feesTypeList)
	{
		Iterator<ValueDisplayTextTO> iterator = feesTypeList.iterator();
		ValueDisplayTextTO stateItem = new ValueDisplayTextTO();
		while (iterator.hasNext())
		{
			stateItem = iterator.next();
			getCbxFeesType().addItem(stateItem);
		}
		// Index -1 leaves the combo with no fee type selected.
		getCbxFeesType().setSelectedIndex(-1);

	}
	
	public SBJComboBox getCbxFeesType()
	{
		if (combbxFeesType == null) {
			combbxFeesType = new SBJComboBox();
		}
		return combbxFeesType;
	}
	
	/**
	 * Method to filter the From Accounts table based on the search criteria captured on the search panel
	 * @param accountNumber part of the account number to match
	 * @param accountName part of the account name to match, ignoring case
	 */ 
	void filterList(final String accountNumber, final String accountName)
	{
		List<RowFilter<SBTableModel3, Integer>> filters = new ArrayList<RowFilter<SBTableModel3, Integer>>();
		// A blank or whitespace-only criterion adds no filter. If both are blank, an empty filter
		// list is passed on. Neither argument may be null.
		if (!accountNumber.trim().equals(""))
		{
			filters.add(new RowFilter<SBTableModel3, Integer>()
			{
				@Override
				public boolean include(RowFilter.Entry<? extends SBTableModel3,? extends Integer> entry)
				{
					final String searchName = "AccountNumber";
					// The identifier is the model row index. The value is cast to String, so the
					// column must hold a non-null string for contains to work.
					final String filter = (String) entry.getModel().getAbsoluteValueAt(entry.getIdentifier(), searchName);
					// Case-sensitive substring match, so "123" matches "001234".
					return filter.contains(accountNumber);
				}
			});
		}
		if (!accountName.trim().equals(""))
		{
			filters.add(new RowFilter<SBTableModel3, Integer>()
			{
				@Override
				public boolean include(RowFilter.Entry<? extends SBTableModel3,? extends Integer> entry)
				{
					final String searchName = "AccountName";
					final String filter = (String) entry.getModel().getAbsoluteValueAt(entry.getIdentifier(), searchName);
					// Both sides are lower-cased, so the name match ignores case.
					return filter.toLowerCase().contains(accountName.toLowerCase());
				}
			});
		}
		getTblSelectFromAccountDetails().getSBAbstractTable3().filter(filters);
		updateSelectAllButton();
		// The old message is cleared before the no-results check, so only the current filter's
		// outcome is shown.
		resetMessage();
		if (getTblSelectFromAccountDetails().getSBAbstractTable3().getRowCount() == 0 ){
			SBMessage msg = new SBMessage(SBMessage.INFORMATION, "MSGnoMatchingResults");
			setMessage(msg);
		}
	}
	
	/**
	 * Creates a search options link and returns it.
	 * @return search options link
	 */
	protected SBI18NHyperLink getSearchLink() {
		if (searchLink == null) {
			searchLink = new SBI18NHyperLink("PAY_INIsearchOptions");
			searchLink.addActionListener(new ActionListener() {
				public void actionPerformed(final ActionEvent event){
					toggleSearchOptions();
				}
			});
		}
		return searchLink;
	}
	
	/**
	 * Creates the search panel that allows the user to search grid data.
	 * return search panel
	 */
	private SelectFromAccountsPopupSearchPanel getSearchPanel() {
		if (searchPanel == null) {
			searchPanel = new SelectFromAccountsPopupSearchPanel(this);
			searchPanel.initialize();
		}
		return searchPanel;
	}
	
	/**
	 * Casts the given object to the expected transfer object type.
	 * @param toObj the object to cast
	 * @return the cast object, or null if the object is null
	 */
	@SuppressWarnings("unchecked")
	public static <T extends TransferObject> T typeCast (Object toObj) {
		// Null passes through. Because of erasure the cast is unchecked here, so a wrong type
		// fails with ClassCastException where the caller uses the result.
		if (toObj == null) {
			return null;
		}
		return (T) toObj;
	}
	
	/**
	 * Toggles the visibility of the search panel
	 */
	protected void toggleSearchOptions() {
		searchOptionsDisplayed = !searchOptionsDisplayed;
		if (searchOptionsDisplayed) {
			getSearchLink().setText("INIsearchOptions");
			getSearchPanel().setVisible(true);
		} else {
			getSearchLink().setText("INIsearchOptions");
			getSearchPanel().setVisible(false);
		}
		// Needed so the layout takes up or gives back the search panel's space after its
		// visibility changes.
		revalidate();
	}
	
	public NominatedAccountTO getBillingAccountTO() {
		return billingAccountTO;
	}

	public void setBillingAccountTO(NominatedAccountTO billingAccountTO) {
		this.billingAccountTO = billingAccountTO;
		// The argument must not be null. The TO's own from-account list is shared, not copied.
		setFromAccountTOList(billingAccountTO.getFromAccounts());
	}

	public List<AccountTO> getFromAccountTOList() {
		return fromAccountTOList;
	}

	public void setFromAccountTOList(List<AccountTO> fromAccountTOList) {
		this.fromAccountTOList = fromAccountTOList;
	}

	public Long getNominatedBillingAccountKey() {
		return nominatedBillingAccountKey;
	}

	public void setNominatedBillingAccountKey(Long nominatedBillingAccountKey) {
		this.nominatedBillingAccountKey = nominatedBillingAccountKey;
	}

	public List<Data> getDataListCache() {
		return dataListCache;
	}

	public void setDataListCache(List<Data> dataListCache) {
		this.dataListCache = dataListCache;
	}

	public List<Long> getExistingAccountKeys() {
		return existingAccountKeys;
	}

	public void setExistingAccountKeys(List<Long> existingAccountKeys) {
		this.existingAccountKeys = existingAccountKeys;
	}

	/**
	 * Sets the name of the given component if both are present.
	 * @param name the name to set
	 * @param comp the component to name
	 * @return true if the name was set
	 */
	public static boolean setComponentsName(String name, JComponent comp) {
		boolean isNameGiven = false;
		if (comp != null) {
			// A null or empty name leaves the component unnamed, and false is returned.
			if (name != null && !name.isEmpty()) {
				comp.setName(name);
				isNameGiven = true;
			}
		}
		return isNameGiven;
	}

	/**
	 * @return Returns the billingAccountTOList
	 */
	public List<NominatedAccountTO> getBillingAccountTOList() {
		return billingAccountTOList;
	}

	/**
	 * @param billingAccountTOList The billingAccountTOList to set.
	 */
	public void setBillingAccountTOList(List<NominatedAccountTO> billingAccountTOList) {
		this.billingAccountTOList = billingAccountTOList;
	}
}
