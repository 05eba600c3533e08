/*
 * Builds a paged search screen over the logged-in customer's banking accounts, filtered by account
 * name, number, bank name, BIC and sort code read from named text fields. The screen lazily builds
 * a paging table and passes itself in as that table's owner, supplying the model key, the current
 * filters and a hook that enables or disables the Export and Print buttons for each page. Search
 * and Reset run through threaded listeners: a setup step clears state, a background step fetches
 * the first page, and an update step puts that page on the table. Print builds a report from the
 * last recorded criteria with an unpaged server query, while Export copies the rows currently in
 * the table.
 */
package za.co.sb.admin.client.cva.accounts.view;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;

import za.co.sb.admin.cva.to.account.AccountPrintListTO;
import za.co.sb.admin.to.account.AccountListQueryTO;
import za.co.sb.admin.to.account.AccountListTO;
import za.co.sb.admin.to.account.AccountTO;
import za.co.sb.admin.to.account.BankingAccountsReportTO;
import za.co.sb.admin.to.custdetails.BICCodeQueryTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTableModel3;
import za.co.sb.core.client.components.table.paging.PagingTableOwner;
import za.co.sb.core.client.components.table.paging.SBPagingTable3;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.coreexceptions.TanzaniteRuntimeException;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.client.logging.util.CommonLogUtil;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.reference.to.BICCodeTO;
import za.co.sb.core.reference.to.CountryListTO;
import za.co.sb.core.reference.to.CountryTO;
import za.co.sb.core.to.ListQueryTransferObject;
import za.co.sb.core.to.TransferObject;

/**
 * This class is responsible for the user interface for Customer Bank Accounts.
 */
public abstract class AbstractCustomerBankingAccountSLV extends SimpleFieldContainer implements ScreenComponent, PagingTableOwner {
	private static final long serialVersionUID = 6696373073832819891L;
	// buttons
	protected static final String BTN_SEARCH = "btnSearch";
	/**
	 * Names passed to findComponent to locate the Search and Reset buttons in the field container;
	 * they must match the names the screen layout gives those buttons.
	 */
	protected static final String BTN_RESET = "btnReset";

	public static final String RESULTS_TABLE = "accountsTable";

	/**
	 * Component names of the five filter text fields; getFilters, updateSearchCriteria and
	 * resetTextFields all look them up by these names and cast the result to SBTextField.
	 */
	protected static final String ACCOUNT_NUMBER = "accountNumber";
	protected static final String ACCOUNT_NAME = "accountName";
	protected static final String BANK_NAME = "bankName";
	protected static final String SWIFT_BIC = "bic";
	protected static final String SORT_CODE = "sortCode";

	/**
	 * Classpath resource holding the results table definition, loaded through the context class
	 * loader in getAccountsTable.
	 */
	protected static final String TABLE_NAME = "ch_CustomerBankingAccountsTable.xml";

	// variables
	protected int componentWidth = 150;
	protected int componentHeight = 22;
	protected SBScrollableTable3 customerBankingAccountsTable;
	private AccountTO accountTO;
	/**
	 * Query used only for the Print report; every getFilters call replaces it with a new instance,
	 * and getResultsFromServer then fills it.
	 */
	private AccountListQueryTO bankAccQueryTOForPrint;
	/**
	 * Report built for Print; it is cleared whenever a search or reset starts and at the start of
	 * every fetchReportTO call, so an earlier report is never returned for a later request.
	 */
	private AccountPrintListTO customerBankingAccountListTO;
	private AccountListTO accountListTO;
	private BankingAccountsReportTO bankingAccountsReportTO;
	private SBPanel printExportPanel;
	protected SBNavButton btnPrint;
	protected SBNavButton btnExport;

	private String className = AbstractCustomerBankingAccountSLV.class.getName();
	// log
	private static final Logger log = LoggerFactory.getLoggerComponent().getLogger(
			AbstractCustomerBankingAccountSLV.class.getName());

	/**
	 * Country name to country code, filled once from the server by retrieveCountryList; names and
	 * codes are trimmed before insertion, and a repeated name keeps the last code seen.
	 */
	private HashMap<String, String> countryMap = new HashMap<String, String>();
	/**
	 * Reverse of countryMap, code to name, filled in the same loop.
	 */
	private HashMap<String, String> countryMapRev = new HashMap<String, String>();

	public HashMap<String, String> getCountryMapRev() {
		return countryMapRev;
	}

	public void setCountryMapRev(HashMap<String, String> countryMapRev) {
		this.countryMapRev = countryMapRev;
	}

	public HashMap<String, String> getCountryMap() {
		return countryMap;
	}

	public void setCountryMap(HashMap<String, String> countryMap) {
		this.countryMap = countryMap;
	}

	protected SBI18NTitledBorder customerBankingAccountsDetailBorder = new SBI18NTitledBorder("INIsearchAccounts");

	/**
	 * Filter text captured at the last search or page request; getResultsFromServer copies these
	 * values into the print query, so a report follows the criteria last searched rather than text
	 * typed since.
	 */
	private String txtAccName = null;
	private String txtAccNo = null;
	private String txtBankName = null;
	private String txtBic = null;
	private String txtSortCode = null;
	
	/**
	 * Shared paging query that getFilters refills in place on each page request; getAccountsTable
	 * replaces it with a fresh instance when it first builds the table.
	 */
	AccountListQueryTO bankAccountQueryTO;
	/**
	 * Key of the account last double-clicked in the table, parsed from its EntityKey column.
	 */
	private Long accountID;
	

	

	

	/**
	 * This method fetches the initialization data
	 * 
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#fetchInitializationData()
	 */
	public Object fetchInitializationData() {
		//Retrieve list of countries from the server and load the HashMap.
		retrieveCountryList();
		// The country lookup runs first and throws on failure, so no page is fetched if countries
		// cannot be loaded. The query is only created when absent, and if the table is not built
		// yet, getAccountsTable still replaces it with a new one.
		if(bankAccountQueryTO == null){
			bankAccountQueryTO = new AccountListQueryTO();
		}
		// Returns the first page from the paging table; setInitializationDataOnScreen later casts
		// it to a List of Data.
		return this.getAccountsTable().getSBPaginTable3().getFirstPage();
	}

	/**
	 * This method sets initialization data on the screen
	 * 
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#setInitializationDataOnScreen(java.lang.Object)
	 */
	public void setInitializationDataOnScreen(Object objectFromFetch) {
		// Unchecked cast: the argument must be the list that fetchInitializationData returned.
		this.getAccountsTable().getSBPaginTable3().setPageDataOnTable((List<Data>) objectFromFetch);

	}

	
	/**
	 * Calls the LoadCountries flow only while countryMap is empty, so later calls reuse the cached
	 * maps. Any exception raised while loading is logged with its stack trace, reported in an
	 * error dialog and rethrown as a runtime exception carrying the same message key.
	 */
	private void retrieveCountryList() {
		try {
			log.logp(Level.FINE, className, "retrieveCountryList", "Entering");

			// get the list of countries from the server
			if (countryMap.size() == 0) {
				CountryListTO countryListTO = null; 
				countryListTO = (CountryListTO) FlowFactory.getInstance().getFlowController()
						.getTO("LoadCountries", new AccountListQueryTO());
				List countryTOs = countryListTO.getCountries();
				// A null or empty country list leaves both maps empty, so the next call asks the
				// server again.
				if (countryTOs != null && !countryTOs.isEmpty()) {
					for (Iterator iterator = countryTOs.iterator(); iterator.hasNext();) {
						CountryTO countryTO = (CountryTO) iterator.next();
						countryMap.put(countryTO.getCountryName().trim(), countryTO.getCountryCode().trim());
						countryMapRev.put(countryTO.getCountryCode().trim(), countryTO.getCountryName().trim());
					}
					setCountryMap(countryMap);
				}
			}

			log.logp(Level.FINE, className, "retrieveCountryList", "End....");

		} catch (Exception ex) {
			log.logp(Level.SEVERE, className, "retrieveCountryList ", CommonLogUtil.stack2string(ex));
			SBI18NDisplayDialog.showI18NErrorDialog(this, "ERRloadingFailure", "INIerror");
			throw new TanzaniteRuntimeException("ERRloadingFailure");
		}

	}

	/**
	 * Builds the table on first use: the paging table reads its columns from TABLE_NAME and
	 * receives this screen as its owner, whose getModelKeyForPagingTable,
	 * getListTransfertObjectForPagingTable and preParseDataForPagingTable make up the owner side.
	 */
	public SBScrollableTable3 getAccountsTable() {
		if (customerBankingAccountsTable == null) {
			// Building a new table also starts a fresh, empty query object.
			bankAccountQueryTO = new AccountListQueryTO();
			InputStream tableXML = Thread.currentThread().getContextClassLoader().getResourceAsStream(TABLE_NAME);
			customerBankingAccountsTable = new SBScrollableTable3(new SBPagingTable3(tableXML, this));
			// the account key is kept in the table data but not shown
			customerBankingAccountsTable.getSBPaginTable3().hideColumn("AccountKey");
		}

		return customerBankingAccountsTable;
	}

	/**
	 * This method will be called on the screen setup and attach any listeners to
	 * actions that will take place on the UI.
	 * 
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#attachListeners()
	 */
	public void attachListeners() {
		// Search Button
		((JButton) findComponent(BTN_SEARCH)).addActionListener(new ThreadedActionListener() {
			@Override
			public boolean setupForBackgroundTask(ThreadedActionContext actionContext) {
				super.setupForBackgroundTask(actionContext);
				// Clears earlier messages and field error marks and drops any print report, so
				// Print must rebuild it for the new search.
				resetMessage();
				resetFieldsInError();
				// reset the TO
				customerBankingAccountListTO = null;
				return true;
			}

			@Override
			public Object performBackgroundTask(ThreadedActionContext actionContext) {
				super.performBackgroundTask(actionContext);
				//Record current filters and retrieve from server.
				updateSearchCriteria();
				// The filters are recorded before the fetch, so the print criteria and the first
				// page rest on the same field text.
				return (List<Data>) getAccountsTable().getSBPaginTable3().getFirstPage();
			}

			@Override
			public void updateScreen(ThreadedActionContext actionContext) {
				super.updateScreen(actionContext);
				// Puts the page fetched in the background onto the table, casting the result back
				// to the List of Data returned by the background step.
				getAccountsTable().getSBPaginTable3().setPageDataOnTable((List<Data>) actionContext.getResultOfBackgroundTask());

			}
		});

		// Reset Button
		((JButton) findComponent(BTN_RESET)).addActionListener(new ThreadedActionListener() {

			@Override
			public boolean setupForBackgroundTask(ThreadedActionContext actionContext) {
				super.setupForBackgroundTask(actionContext);
				// The fields and table are cleared before the background fetch, so the first page
				// requested afterwards is queried with empty filters.
				resetAction();
				return true;
			}

			@Override
			public Object performBackgroundTask(ThreadedActionContext actionContext) {
				super.performBackgroundTask(actionContext);

				return getAccountsTable().getSBPaginTable3().getFirstPage();
			}

			@Override
			public void updateScreen(ThreadedActionContext actionContext) {
				super.updateScreen(actionContext);
				getAccountsTable().getSBPaginTable3().setPageDataOnTable((List<Data>) actionContext.getResultOfBackgroundTask());

			}
		});


	}
	/**
	 * Method that gets all the associated field values with the search
	 * 
	 * @return The Filters that are associated with the search
	 */
	private AccountListQueryTO getFilters() {

		// Each call starts a new print query and discards the earlier print criteria;
		// getResultsFromServer fills it from the txt fields recorded below.
		bankAccQueryTOForPrint = new AccountListQueryTO();

		// The same text is kept in the txt fields for printing and written into the shared paging
		// query below.
		txtAccName = ((SBTextField) findComponent(ACCOUNT_NAME)).getText();
		txtAccNo = ((SBTextField) findComponent(ACCOUNT_NUMBER)).getText();
		txtBankName = ((SBTextField) findComponent(BANK_NAME)).getText();
		txtBic = ((SBTextField) findComponent(SWIFT_BIC)).getText();
		txtSortCode = ((SBTextField) findComponent(SORT_CODE)).getText();
		

		bankAccountQueryTO.setAccountName(txtAccName);
		bankAccountQueryTO.setAccountNumber(txtAccNo);
		bankAccountQueryTO.setBankName(txtBankName);
		bankAccountQueryTO.setSwiftBICCode(txtBic);
		bankAccountQueryTO.setSortCode(txtSortCode);
		// Results are restricted to the logged-in customer's key.
		bankAccountQueryTO.setCustomerKey(UserSingleton.getCustomerKey());
		
		return bankAccountQueryTO;
	}

	/**
	 * This method clears the text fields
	 */
	private void resetTextFields() {
		((SBTextField) findComponent(ACCOUNT_NAME)).setText("");
		((SBTextField) findComponent(ACCOUNT_NUMBER)).setText("");
		((SBTextField) findComponent(BANK_NAME)).setText("");
		((SBTextField) findComponent(SWIFT_BIC)).setText("");
		((SBTextField) findComponent(SORT_CODE)).setText("");

	}

	/**
	 * Method to retrieve the list to create a report.
	 * 
	 * @return the list of accounts
	 */
	private AccountListTO getResultsFromServer() {
		// Requires getFilters to have run at least once, since that is where
		// bankAccQueryTOForPrint is created.
		bankAccQueryTOForPrint.setAccountName(txtAccName);
		bankAccQueryTOForPrint.setAccountNumber(txtAccNo);
		bankAccQueryTOForPrint.setBankName(txtBankName);
		bankAccQueryTOForPrint.setSwiftBICCode(txtBic);
		bankAccQueryTOForPrint.setSortCode(txtSortCode);	
		bankAccQueryTOForPrint.setCustomerKey(UserSingleton.getCustomerKey());
		bankAccQueryTOForPrint.setPageSize(-1); // to retrieve all
		
		// Uses the same flow key as the paging table, CustomerBankingAccountList, but with the
		// unpaged print query.
		return (AccountListTO) FlowFactory.getInstance().getFlowController() .getTO("CustomerBankingAccountList", this.bankAccQueryTOForPrint);
	}

	
	public AccountListTO getAccountListTO() {
		return accountListTO;
	}

	public void setAccountListTO(AccountListTO accountListTO) {
		this.accountListTO = accountListTO;
	}

	public AccountTO getAccountTO() {
		return accountTO;
	}

	public void setAccountTO(AccountTO accountTO) {
		this.accountTO = accountTO;
	}

	/*
	 * create the TO to send to the server
	 */
	public TransferObject fetchReportTO(Object objectFromSetup, String action) {
		AccountPrintListTO to = null;
		customerBankingAccountListTO = null;

		// Only the Print action, compared ignoring case, builds a report; any other action returns
		// null and leaves customerBankingAccountListTO null.
		if (action.equalsIgnoreCase("Print")) {
			customerBankingAccountListTO = new AccountPrintListTO();
			// The report holds every matching account fetched unpaged, plus the customer's BIC
			// code from the SWIFTBIC flow and the customer name.
			customerBankingAccountListTO.setAccountListTO(getResultsFromServer());
			BICCodeQueryTO biccodeQueryTO = new BICCodeQueryTO();
			biccodeQueryTO.setCustomerKey(UserSingleton.getCustomerKey());
			BICCodeTO bicCode = (BICCodeTO) (Object) FlowFactory.getInstance().getFlowController().getTO("SWIFTBIC", biccodeQueryTO);
			customerBankingAccountListTO.setBicCodeforPrint(bicCode.getBicCode());
			customerBankingAccountListTO.setCustomerName(UserSingleton.getCustomerName());
				to = customerBankingAccountListTO;
		}
		return to;
	}

	public AccountPrintListTO getCustomerBankingAccountListTO() {
		return customerBankingAccountListTO;
	}

	public void setCustomerBankingAccountListTO(AccountPrintListTO customerBankingAccountListTO) {
		this.customerBankingAccountListTO = customerBankingAccountListTO;
	}

	public void notifyAction(String varActionKey) {
		// A double-click records the key of the selected row. getSelectedRow returns -1 when
		// nothing is selected, and accountID then keeps its previous value. The EntityKey value
		// must parse as a long, or a NumberFormatException is thrown.
		if ("DoubleClickAction".equals(varActionKey)) {
			int selectRow = customerBankingAccountsTable.getSBPaginTable3().getSelectedRow();
			if (selectRow != -1) {
				setAccountID(Long.parseLong(getAccountsTable().getSBPaginTable3().getDataForRow(selectRow)
						.getValue("EntityKey")));
			}
		}
		// Export copies each row currently held in the table into a new AccountTO and stores the
		// resulting report for the export step to read. Table columns map to fields, for example
		// DomesticAccountNumber to the account number and DomesticBranchIdentifier to the sort
		// code.
		if ("Export".equals(varActionKey)) {
			BankingAccountsReportTO tempBankingAccountsReportTO = new BankingAccountsReportTO();
			SBPagingTable3 table = customerBankingAccountsTable.getSBPaginTable3();
			SBTableModel3 model = (SBTableModel3) customerBankingAccountsTable.getSBPaginTable3().getTableModel();
			List<AccountTO> tempTO = new ArrayList<AccountTO>();
			// Values are read from the table model by column name and cast to String, so every
			// listed column must hold String values.
			for (int row = 0; row < table.getRowCount(); row++) {
				AccountTO accountToPrint = new AccountTO();
				accountToPrint.setAccountName((String) model.getValueAt(row, "AccountName"));
				accountToPrint.setAccountNumber((String) model.getValueAt(row, "DomesticAccountNumber"));
				accountToPrint.setSerialNumber((String) model.getValueAt(row, "SerialNumber"));
				accountToPrint.setAccountOwner((String) model.getValueAt(row, "AccountOwner"));
				accountToPrint.setBankName((String) model.getValueAt(row, "BankName"));
				accountToPrint.setSortCode((String) model.getValueAt(row, "DomesticBranchIdentifier"));
				accountToPrint.setSwiftBicCode((String) model.getValueAt(row, "SwiftBicCode"));
				accountToPrint.setAccountType((String) model.getValueAt(row, "AccountType"));
				tempTO.add(accountToPrint);
			}
			AccountListTO tmpAccountList = new AccountListTO();
			tmpAccountList.setAccounts(tempTO);
			tempBankingAccountsReportTO.setAccountList(tmpAccountList);
			setBankingAccountsReportTO(tempBankingAccountsReportTO);
		}

	}

	/**
	 * Paging hook: each page request rebuilds the filters from the current field text.
	 */
	public ListQueryTransferObject getListTransfertObjectForPagingTable() {
		return getFilters();
	}

	/**
	 * Paging hook naming the server model for page fetches; the print query in
	 * getResultsFromServer uses the same key.
	 */
	public String getModelKeyForPagingTable() {
		return "CustomerBankingAccountList";
	}

	public List<Data> preParseDataForPagingTable(List<Data> list) {
		// Paging hook run on each fetched page. A null or empty page shows the no-matching-results
		// message and disables Export and Print; otherwise both buttons are enabled. The buttons
		// must already exist through getPrintExportButtonPanel before any page arrives, and the
		// list is returned unchanged.
		if (list == null || list.isEmpty()) {
			SBMessage[] message = new SBMessage[1];
			message[0] = new SBMessage(SBMessage.INFORMATION, "gMSGnoMatchingResults");
			resetMessage();
			setMessage(message[0]);
			btnExport.setEnabled(false);
			btnPrint.setEnabled(false);
		} else {
			btnExport.setEnabled(true);
			btnPrint.setEnabled(true);
		}
		return list;
	}
	
	/**
	 * Records the filter text for printing without touching the paging query, which getFilters
	 * refills when a page is fetched.
	 */
	private void updateSearchCriteria() {
		txtAccName = ((SBTextField) findComponent(ACCOUNT_NAME)).getText();
		txtAccNo = ((SBTextField) findComponent(ACCOUNT_NUMBER)).getText();
		txtBankName = ((SBTextField) findComponent(BANK_NAME)).getText();
		txtBic = ((SBTextField) findComponent(SWIFT_BIC)).getText();
		txtSortCode = ((SBTextField) findComponent(SORT_CODE)).getText();
	}
	
	/**
	 * Clears messages, error marks, field text, table contents, column order and sort, and drops
	 * any print report.
	 */
	private void resetAction(){
		resetMessage();
		resetFieldsInError();
		resetTextFields();
		// Resets the table
		getAccountsTable().resetTable();
		getAccountsTable().getSBAbstractTable3()
				.resetColumnOrder();
		getAccountsTable().getSBAbstractTable3().resetSort();
		customerBankingAccountListTO = null;
	}

	public Long getAccountID() {
		return accountID;
	}

	public void setAccountID(Long accountID) {
		this.accountID = accountID;
	}

	public BankingAccountsReportTO getBankingAccountsReportTO() {
		return bankingAccountsReportTO;
	}

	public void setBankingAccountsReportTO(BankingAccountsReportTO bankingAccountsReportTO) {
		this.bankingAccountsReportTO = bankingAccountsReportTO;
	}

	protected SBPanel getPrintExportButtonPanel() {
		// Built once. The buttons are only created when a subclass has not already assigned them,
		// so a subclass may supply its own Export or Print button.
		if (printExportPanel == null) {
			printExportPanel = new SBPanel();
			// The nested getPrintExportButtonPanel call returns the panel assigned just above,
			// which BoxLayout needs as its target. Because printExportPanel is assigned before
			// this line, the call does not build the panel again.
			printExportPanel.setLayout(new BoxLayout(getPrintExportButtonPanel(), BoxLayout.X_AXIS));
			if (btnExport == null) {
				btnExport = new SBNavButton("Export", "INIexport");
			}
			printExportPanel.add(btnExport, null);
			// Ten pixels of horizontal space between Export and Print.
			printExportPanel.add(Box.createHorizontalStrut(10));
			if (btnPrint == null) {
				btnPrint = new SBNavButton("Print", "INIprint");
			}
			printExportPanel.add(btnPrint, null);
		}
		return printExportPanel;
	}
	
}
