/*
 * Shows a customer's nominated billing accounts in a table whose cells can never be edited, lets a
 * popup add rows, and keeps maps of the account keys that already exist. fetchInitializationData
 * loads the accounts through the flow controller and rebuilds the key maps.
 * setInitializationDataOnTable then turns each loaded account into a table row, so it must run
 * after a fetch because it reads billingAccountTOList. notifyReturn repeats both steps in that
 * order. processPopupAdd inserts the rows held in selectedAccountData, and notifyAction records
 * the account behind the selected row.
 */
package za.co.sb.admin.client.cva.billingaccounts.view;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import za.co.sb.admin.cva.to.billingaccount.BillingAccountCRUDTO;
import za.co.sb.admin.to.account.AccountTO;
import za.co.sb.admin.to.account.NominatedAccountTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.PopupAddParentPanel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.EditableCellController;
import za.co.sb.core.client.components.table.SBAbstractTable3;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.utils.country.CountryDetails;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.to.AbstractCRUDTO;

public class CustomerBillingAccount extends SimpleFieldContainer implements ScreenComponent, PopupAddParentPanel{

	
	private static final long serialVersionUID = 1L;
	public static final String RESULTS_TABLE= "accountsTable";
	
	/**
	 * Static, so every instance shares this one list; getBtnUpdate clears and refills it each time
	 * it builds an update button.
	 */
	private static List<String> faps = new ArrayList<String>();
	protected static final String BTN_SEARCH = "btnSearch";
	protected static final String TABLE_NAME = "ch_ViewBillingAccountDetailsTable.xml"; 
	protected SBI18NTitledBorder customerBankingAccountsDetailBorder = new SBI18NTitledBorder("INIbllingAccountDetails");
	protected SBScrollableTable3 customerBillingAccountsTable = null;
    protected BillingAccountCRUDTO billingAccountCRUDTO;
    
	protected SBNavButton saveBtn = null;
	private SBNavButton btnUpdate = null;
	public static final  String BTN_UPDATE="updateButton";
    protected SBI18NLabel messageLabel = null;
    public SBI18NButton addAccountBtn = null;
    protected SBI18NButton removeAccountBtn = null;
    /** The button panel holding the update button and the reset/cancel panel. */
    private SBPanel pnlButton = null;
    private SimpleFieldContainer detailsPanel = null;
    private SBPanel buttonResetCancelPnl = null;
    /**
     * Entity keys of the loaded accounts, appended row by row in setInitializationDataOnTable.
     */
    private List<Long> existingAccountKeys = new ArrayList<Long>();
    private List<NominatedAccountTO> billingAccountTOList =null;
    private List<Data> selectedAccountData;
    private static final String UPDATE = "update";
    private static final String SELECT_FROM ="SelectFrom";
    /**
     * Maps each loaded account's entity key to its nominated billing account key; rebuilt on every
     * fetch.
     */
    private Map<Long, Long> existingBillingAccountKeyMap = new HashMap<Long, Long>();
    /**
     * For each loaded account's entity key, a map from each of its from accounts' entity keys to
     * that from account's key; accounts without from accounts get an empty map.
     */
    private Map<Long, Map<Long, Long>> existingFromAccountKeyMap = new HashMap<Long, Map<Long, Long>>();
    private List <Long> deletedNominatedAccountKeyList = new ArrayList<Long>();
    private NominatedAccountTO billingAccountTO = null;
    
    
	/**
	 * The table is built only on the first call, from the XML definition named by TABLE_NAME
	 * loaded through the thread's context class loader; getAccountsTable returns null until then,
	 * so layout must come after this step.
	 */
	public void initializeAndLayoutComponents() {
		if (customerBillingAccountsTable == null) {
			customerBillingAccountsTable = new SBScrollableTable3(new SBTable3(Thread.currentThread().getContextClassLoader().getResourceAsStream
					(TABLE_NAME)));
			// Cells are enabled except the NonTransactional column and the Action link of rows
			// with no from accounts.
			customerBillingAccountsTable.getSBTable3().setEditableCellController(new EditableCellController() {
		    	@Override
		        public boolean shouldCellBeEnabled(int row, String colDataKey, Object value, Data dataForRow,SBAbstractTable3 source) {
		    		if ("NonTransactional".equals(colDataKey))
		    		{
		    			return false;
		    		}
		    		// The action link is only enabled when the row has from accounts.
		    		if ("Action".equals(colDataKey)) {
		    			 // FromAccountCount is held as a string, so a row showing "0" gets a
		    			 // disabled link and "2" an enabled one; a row without this value makes
		    			 // Integer.parseInt throw NumberFormatException.
		    			 int fromAccountCount = Integer.parseInt(customerBillingAccountsTable.getSBTable3().getTableModel().getDataForRow(row).getValue("FromAccountCount"));
		    			 if (fromAccountCount <= 0) {
		    				 return false;
		    			 }
		    			 
		    		
		    		}
		    		return true;
		    	}

		    	/* (non-Javadoc)
		    	 * @see za.co.sb.core.client.components.table.EditableCellController#shouldCellBeEditable(int, java.lang.String, java.lang.Object, za.co.sb.core.datamodel.Data)
		    	 */
		    	@Override
		        public boolean shouldCellBeEditable(int row, String colDataKey, Object value, Data dataForRow, SBAbstractTable3 source) {
		    		// Every cell is read-only regardless of column or row.
		    		return false;
		    	}
		    });
		}

		prepareBillingScreen();
	}


    private void prepareBillingScreen(){
        setLayout(new GridLayout());
        setSize(new Dimension(918, 286));

        FluentGridBagHelper helper = new FluentGridBagHelper(this);
        // The details panel takes all vertical weight in the first row, while the button panel in
        // the next row has weightY 0 and so keeps its own height when the screen grows.
        helper.gridWidth(5).fillBoth().weightX(1.0f).weightY(1.0f).insets(15, 5, 5,10).addSimpleField(null, getAccountDetailsPanel(),
                false, FillBehavior.BOTH, null).newRow().weightX(1.0f).weightY(0.0f).gridWidth(1).gridHeight(1).anchorNW().insets(0, 4, 5, 0).fillBoth().add(getButtonPanel());
    }

    /**
     * Built once; stacks the message label, the add/remove button row and the table, and only the
     * table row has weightY 1.0, so it takes any extra height.
     */
    private SimpleFieldContainer getAccountDetailsPanel(){

        if(detailsPanel == null){
            detailsPanel = new SimpleFieldContainer();
            detailsPanel.setBorder(customerBankingAccountsDetailBorder);
            FluentGridBagHelper accDetPanelHelper = new FluentGridBagHelper(detailsPanel);
            accDetPanelHelper.anchorNW().insets(5, 5, 5, 10).gridHeight(1).weightX(1.0f).weightY(0.0f).addSimpleField(null, getMessageLabel(), true, FillBehavior.HORIZONTAL, null).newRow().anchorNW().weightX(1.0f).insets(5, 5, 5, 10).addSimpleField("buttonPanel", getChangeButtonPanel(),
                    false, FillBehavior.HORIZONTAL, null).newRow().gridWidth(5).weightX(1.0f).weightY(1.0f).gridHeight(1).fillBoth().insets(5,5,5, 10).addSimpleField(RESULTS_TABLE, getAccountsTable(),
                    false, FillBehavior.BOTH,null);
        }
        return detailsPanel;
    }

    private SimpleFieldContainer getChangeButtonPanel(){
        SimpleFieldContainer btnPanel = new SimpleFieldContainer();
        FluentGridBagHelper btnPanelHelper = new FluentGridBagHelper(btnPanel);

        // Both buttons are registered under the same field name, BTN_SEARCH.
        btnPanelHelper.anchorNW().insetLeft(0).addSimpleField(BTN_SEARCH, getAddAccountBtn(), false,
                FillBehavior.NONE, null).addSimpleField(BTN_SEARCH, getRemoveAccountBtn(), false,
                FillBehavior.NONE, null);

        return btnPanel;
    }

    public SBI18NButton getAddAccountBtn() {
        // Created disabled on first access; later calls return the same instance.
        if(addAccountBtn == null){
            addAccountBtn = new SBI18NButton("INIaddAccount");
            addAccountBtn.setEnabled(false);
        }
        return addAccountBtn;
    }

    public SBI18NButton getRemoveAccountBtn() {
        if( removeAccountBtn == null){
            removeAccountBtn = new SBI18NButton("INIremoveAccount");
            removeAccountBtn.setEnabled(false);
        }
        return removeAccountBtn;
    }

    public SBScrollableTable3 getAccountsTable(){
        return customerBillingAccountsTable;
    }

    /**
     * Gets the billing account message label.
     *
     * @return the message label
     */
    private SBI18NLabel getMessageLabel() {
        if (messageLabel == null) {
            messageLabel = new SBI18NLabel("INIbillingAccountMessage", true, 1);
        }
        return messageLabel;
    }

    /**
     * Gets the ButtonPanel.
     *
     */
    private SBPanel getButtonPanel() {
        if (pnlButton == null) {
            pnlButton = new SBPanel();
            pnlButton.setLayout(new GridBagLayout());
            FluentGridBagHelper helper = new FluentGridBagHelper(pnlButton);
            // The update button sits at the left with no horizontal weight, and the reset/cancel
            // panel at x=1 takes weight 1.0 and anchors east, so it gets the remaining width.
            helper.x(0).y(0).insets(0, 0, 0, 0).anchorW().fillHoriz().weightX(0.0f).weightY(0.0f).
            add(getBtnUpdate()); 
            helper.x(1).y(0).insets(0, 0, 0, 0).anchorE().fillHoriz().weightX(1.0f).weightY(0.0f).
            add(getButtonResetCancelPnl());

        }

        return pnlButton;
    }

    /**
     * Returns the update button.
     *
     */
    private SBNavButton getBtnUpdate() {
        if (btnUpdate == null) {
            // Clearing first means the list holds exactly these two names when the button is
            // created.
            faps.clear();
            faps.add("SelfAdminAccountView");
            faps.add("SelfAdminBillingAccountsUpdate");
            btnUpdate = new SBNavButton(UPDATE, "INIupdate", faps);
            btnUpdate.setPreferredSize(new Dimension(100, 22));
        }

        return btnUpdate;
    }

    /**
     * Returns the reset/cancel button panel.
     *
     */
    protected SBPanel getButtonResetCancelPnl() {
        if (buttonResetCancelPnl == null) {
        	buttonResetCancelPnl = new SBPanel();
            // Right-aligned flow with 15 px horizontal and 0 px vertical gaps; the panel starts
            // empty.
            buttonResetCancelPnl.setLayout(new FlowLayout(FlowLayout.RIGHT, 15, 0));
        }

        return buttonResetCancelPnl;
    }

    /**
     * Inserts the selected account data into the accounts table and marks the
     * first row as non transactional when no row is marked yet.
     *
     * @return null
     */
    public Object populateAccountTable() {
		// Does nothing when no rows were selected or the table has no inner table.
		if(getSelectedAccountData()!=null && getAccountsTable().getSBAbstractTable3() != null){
			getAccountsTable().getSBAbstractTable3().insertData(getSelectedAccountData());
			if(getAccountsTable().getSBAbstractTable3().getTableModel().getRowCount()>0){
				boolean nonTransactionalFlag = false;
				// Scans every row for a NonTransactional value that parses as true.
				for(int i =0; i< getAccountsTable().getSBAbstractTable3().getRowCount(); i++){
					if(Boolean.parseBoolean(getAccountsTable().getSBAbstractTable3().getDataForRow(i).getValue("NonTransactional"))){
						nonTransactionalFlag = true;
						break;
					}
				}
				// When no row is flagged, the first row is: three rows all "false" make row 0
				// "true", while a "true" in row 2 leaves all rows unchanged; model column 6 is
				// written by position, so the XML column order decides which value changes.
				if(!nonTransactionalFlag){
					getAccountsTable().getSBAbstractTable3().getTableModel().setValueAt("true", 0, 6);
				}
				
			}
		}
		return null;
	}
    
	/*  (non-Javadoc)
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#fetchInitializationData()
	 */
	public Object fetchInitializationData() {
		billingAccountCRUDTO = new BillingAccountCRUDTO();
		// A fresh CRUD object goes to the flow under the "CVAFetchNominatedAccount" key, and the
		// returned object replaces it.
		Object obj = FlowFactory.getInstance().getFlowController().getTO("CVAFetchNominatedAccount", billingAccountCRUDTO);
		billingAccountCRUDTO = (BillingAccountCRUDTO)obj;
		// The returned list must not be null, since the loop below iterates it directly.
		billingAccountTOList = billingAccountCRUDTO.getNominatedAccountTOList();
		
		// Cleared so the maps describe only this fetch.
		deletedNominatedAccountKeyList.clear();
		existingBillingAccountKeyMap.clear();
		existingFromAccountKeyMap.clear();
		for (NominatedAccountTO accountTO : billingAccountTOList) 
		{
			// Accounts sharing an entity key overwrite one another, so the last one in the list
			// wins.
			existingBillingAccountKeyMap.put(accountTO.getEntityKey(), accountTO.getNominatedBillingAccountKey());
			Map<Long, Long> fromAccountKeyMap = new HashMap<Long, Long>();
			
			if(accountTO.getFromAccounts() != null) 
			{
				for (AccountTO fromAccountTO : accountTO.getFromAccounts()) 
				{
					fromAccountKeyMap.put(fromAccountTO.getEntityKey(), fromAccountTO.getFromAccountKey());
				}
			}
			existingFromAccountKeyMap.put(accountTO.getEntityKey(), fromAccountKeyMap);
		}
		
		
        return obj;
	}

	public void setInitializationDataOnScreen(Object dataFromFetch) {
		setInitializationDataOnTable();
		
	}

	
	/**
	 * Reads billingAccountTOList, so fetchInitializationData must have run; setData then replaces
	 * any rows already in the table.
	 */
	public void setInitializationDataOnTable() {
		List<Data> dataList = new ArrayList<Data>();
		Data data = null;
		for(NominatedAccountTO nominatedAccountTO:billingAccountTOList) {
			data = new DataImpl();
			data.addValue("AccountNumber", nominatedAccountTO.getDomesticAccountNumber());
			data.addValue("AccountName", nominatedAccountTO.getAccountName());
			data.addValue("SerialNumber", nominatedAccountTO.getSerialNumber());
			data.addValue("Bic", nominatedAccountTO.getSwiftBicCode());
			data.addValue("SortCode", nominatedAccountTO.getDomesticBranchIdentifier());
			data.addValue("CurrencyCode", nominatedAccountTO.getCurrency());
			// The country code is turned into a display name for the table, while the raw code is
			// kept in CountryCode.
			String country = CountryDetails.getInstance().getCountry(nominatedAccountTO.getCountryCode()).getCountryName();
			data.addValue("CountryDisplayName", country);
			data.addValue("CountryCode", nominatedAccountTO.getCountryCode());
			data.addValue("AccountKey", nominatedAccountTO.getEntityKey().toString());
			// Stored as "true" or "false", the form that populateAccountTable parses with
			// Boolean.parseBoolean.
			data.addValue("NonTransactional", String.valueOf(nominatedAccountTO.isNonTranascational()));
			data.addValue("Action", Internationalizer.getInstance().retrieveValue("INIviewFromAccounts"));
			// Zero for a null or empty list, otherwise its size: an account with three from
			// accounts stores "3", which enables its Action link.
			int count = 0;
			if(nominatedAccountTO.getFromAccounts()!=null && !nominatedAccountTO.getFromAccounts().isEmpty()) {
				count = nominatedAccountTO.getFromAccounts().size();
			}
			data.addValue("FromAccountCount", String.valueOf(count));
			
			existingAccountKeys.add(nominatedAccountTO.getEntityKey());
			dataList.add(data);
		}
		getAccountsTable().getSBAbstractTable3().setData(dataList);
		setExistingAccountKeys(existingAccountKeys);
		getMessageLabel().show(true);
	}

	// Selects the billing account of the chosen row when its from accounts are requested.
	public void notifyAction(String actionKey){
        SBAbstractTable3 table = getAccountsTable().getSBAbstractTable3();
        
		if(actionKey.equals(SELECT_FROM)){
			
			// The selected model row index is used directly as an index into billingAccountTOList,
			// which holds because setInitializationDataOnTable builds rows in list order; rows
			// inserted through populateAccountTable are not added to that list.
			setBillingAccountTO(getBillingAccountTOList().get(table.getSelectRowOnModel()));
		}
		
	}

    /*  (non-Javadoc)
     * @see za.co.sb.core.client.components.navigation.ScreenComponent#validateScreen(java.lang.String)
     */
    @Override
    public boolean validateScreen(String action) {
        return true;
    }

    /*  (non-Javadoc)
     * @see za.co.sb.core.client.components.navigation.ScreenComponent#showMessages(java.util.List, java.lang.String)
     */
    public void showMessages(List<SBMessage> messages, String defaultMsgKey) {

        // The localized "view all errors" text is the one parameter passed with the default
        // message.
        String[] defaultMsgParams = {Internationalizer.getInstance().retrieveValue("gMSGhyperlinkViewAllErrors")};

        // Show the input messages on the screen.
        setMessages(messages, defaultMsgKey, defaultMsgParams, 0);

        setVisible(true);
    }

	
	public void notifyReturn(String notifyAction){
		
		// Reloads from the flow and rebuilds the table, in that order, after a flow returns to
		// this screen.
		fetchInitializationData();
		setInitializationDataOnTable();
	}
	
	@Override
	public AbstractCRUDTO getCRUDTO() {
		// Null until fetchInitializationData has run.
		if(billingAccountCRUDTO != null)
        {
            return billingAccountCRUDTO;
        }
		else
		{
			return null;
		}
	}

	public Object processPopupAdd() {
		// Reassigns the current value, so the inserted rows are whatever setSelectedAccountData
		// last stored.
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
		
		// A null from-account list is replaced with an empty one, so later code can read or add to
		// it without a null check.
		if (billingAccountTO.getFromAccounts() == null) 
		{
			billingAccountTO.setFromAccounts(new ArrayList<AccountTO>());
		}
	}

}
