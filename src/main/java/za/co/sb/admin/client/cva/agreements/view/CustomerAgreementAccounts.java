/*
 * Shows the accounts attached to a customer agreement in an SBTable3 whose columns are read from
 * one of two XML resources chosen by the screen status, View or Edit. Both constructors run setup,
 * which builds the table and wraps it in the main panel; a failure there is logged and reported in
 * a dialog rather than thrown. setAccountsTableData and setAccountsTableDataFromPopUp append rows
 * to the table model's current data, skipping any account whose entity key is already shown. The
 * getters expose the same scrollable table, and the ScreenComponent callbacks have empty bodies.
 */
package za.co.sb.admin.client.cva.agreements.view;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import za.co.sb.admin.to.account.AccountTO;
import za.co.sb.admin.to.agreement.AgreementAccountTO;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.table.SBTableModel3;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.client.logging.util.CommonLogUtil;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;

/**
 * This Class is responsible for Displaying accounts attached to the customer
 * Agreement Maintenance Screen. Using the Data Model
 */
public class CustomerAgreementAccounts extends SBPanel implements
		ScreenComponent {

	private static final long serialVersionUID = 390981014463095731L;

	private SBPanel pnlMain = null;

	protected SBI18NButton btnSelectCustomer = null;

	private SBScrollableTable3 tblCustomerAccounts = null;

	private String screenStatus;

	// Instance to getLogger Component

	private String className = CustomerAgreementAccounts.class.getName();

	/**
	 * Field initialisers run before the constructor body, so the logger already exists when a
	 * constructor catches a setup failure.
	 */
	private Logger log = LoggerFactory.getLoggerComponent().getLogger(
			className);

	protected SBTableModel3 model;

	protected SBTable3 table = null;

	private static final String DEFAULT_ATTRIBUTUE_NAME = "";

	private static final String DEFAULT_ATTRIBUTUE_VALUE = "";

	/**
	 * Constructor for this Class.
	 */
	public CustomerAgreementAccounts() {
		// Any exception from building the table is logged with its stack trace and shown as the
		// ERRloadingFailure message, so construction still completes.
		try {
			setup();
		} catch (Exception e) {
			log.logp(Level.SEVERE, className, "Constructor ",
					CommonLogUtil.stack2string(e));
			SBI18NDisplayDialog.showI18NMessageDialog("ERRloadingFailure",
					"INIerror");
		}
	}

	/**
	 * Constructor for this Class.
	 */
	public CustomerAgreementAccounts(String screenStatus) {
		try {
			// The status is stored before setup because initialiseComponents and getMainPanel both
			// read it.
			this.screenStatus = screenStatus;
			setup();
		} catch (Exception e) {
			log.logp(Level.SEVERE, className, "Constructor ",
					CommonLogUtil.stack2string(e));
			SBI18NDisplayDialog.showI18NMessageDialog("ERRloadingFailure",
					"INIerror");
		}
	}

	protected void setup() {
		log.logp(Level.FINE, className, "setup",
				"Entering into CustomerAgreementAccounts.Setup() method");
		initialiseComponents();
		this.setLayout(new GridLayout(1, 1));
		this.add(getMainPanel());
		log.logp(Level.FINE, className, "setup",
				"Exiting from CustomerAgreementAccounts.Setup() method");
	}

	/**
	 * Creates the accounts table from the table definition for the screen
	 * status.
	 */
	private void initialiseComponents() {
		log.logp(
				Level.FINE,
				className,
				"setup",
				"Entering into CustomerAgreementAccounts.initialiseComponents() method");
		InputStream inputStream = null;
		// Matching is case-insensitive here; a status that is neither View nor Edit, including the
		// null left by the no-argument constructor, leaves the stream null.
		if (("View").equalsIgnoreCase(screenStatus)) {

			inputStream = Thread.currentThread().getContextClassLoader()
					.getResourceAsStream("ch_customerAgreementAccountsTable.xml");

		} else if (("Edit").equalsIgnoreCase(screenStatus)) {
			inputStream = Thread.currentThread().getContextClassLoader()
					.getResourceAsStream("ch_customerAgreementAccountsUpdateTable.xml");
		}

		table = new SBTable3(inputStream);

		tblCustomerAccounts = new SBScrollableTable3(table);

		// The model captured here is what both set methods read to find the rows already shown.
		model = tblCustomerAccounts.getSBTable3().getTableModel();
		table.enableTracking(true);

		log.logp(
				Level.FINE,
				className,
				"setup",
				"Exiting from CustomerAgreementAccounts.initialiseComponents() method");

	}

	/**
	 * This Method is resposible for getting Main Panel.
	 * 
	 * @return Panel - Main panel.
	 */
	private SBPanel getMainPanel() {
		log.logp(Level.FINE, className, "getSBPanel",
				"Entering into CustomerAgreementAccounts.getSBPanel() method");

		GridBagConstraints tblCustomerAccountConstraints;

		// The panel is built once; later calls return the cached instance.
		if (pnlMain == null) {

			tblCustomerAccountConstraints = new GridBagConstraints();
			tblCustomerAccountConstraints.insets = new Insets(10, 15, 10, 10);
			tblCustomerAccountConstraints.gridx = 0;
			tblCustomerAccountConstraints.gridy = 1;
			tblCustomerAccountConstraints.fill = GridBagConstraints.BOTH;
			tblCustomerAccountConstraints.weightx = 1;
			tblCustomerAccountConstraints.weighty = 1;

			GridBagConstraints tblParentCustomerConstraints1 = new GridBagConstraints();
			tblParentCustomerConstraints1.insets = new Insets(10, 15, 10, 10);
			tblParentCustomerConstraints1.gridx = 0;
			tblParentCustomerConstraints1.gridy = 0;
			tblParentCustomerConstraints1.fill = GridBagConstraints.BOTH;
			tblParentCustomerConstraints1.weightx = 1;
			tblParentCustomerConstraints1.weighty = 1;

			GridBagConstraints btnPanelConstraints = new GridBagConstraints();
			btnPanelConstraints.insets = new Insets(10, 15, 6, 10);
			btnPanelConstraints.gridx = 0;
			btnPanelConstraints.gridy = 0;
			btnPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
			btnPanelConstraints.fill = GridBagConstraints.BOTH;
			pnlMain = new SBPanel();
			pnlMain.setLayout(new GridBagLayout());

			// This check is case-sensitive, so only an exact "View" puts the table at grid row 0;
			// any other status, including null, uses the row-1 constraints.
			if (screenStatus != null && screenStatus.equals("View")) {
				pnlMain.add(tblCustomerAccounts, tblParentCustomerConstraints1);
			} else {
				pnlMain.add(tblCustomerAccounts,
						tblCustomerAccountConstraints);
			}

		}

		log.logp(Level.FINE, className, "getSBPanel",
				"Exiting from CustomerAgreementAccounts.getSBPanel() method");
		return pnlMain;
	}

	/**
	 * ScreenComponent callback with nothing to do on this panel.
	 */
	public void notifyAction(String action) {
	}

	/**
	 * This is the method to get Screen Status (View/Edit)
	 * 
	 * @return screenStatus
	 */
	public String getScreenStatus() {
		return screenStatus;
	}

	/**
	 * This is the method to set Screen Status (View/Edit)
	 * 
	 * @param screenStatus
	 */
	public void setScreenStatus(String screenStatus) {
		this.screenStatus = screenStatus;
	}

	/**
	 * This is the method to get reference to Table
	 * 
	 * @return the customer accounts table
	 */
	public SBScrollableTable3 getTblParentCustomer() {
		return tblCustomerAccounts;
	}

	/**
	 * This method is responsible for setting Set Account Data.
	 * 
	 * @param accountTabTableData
	 *            - List object of AgreementAccountTO Object.
	 * 
	 */
	@SuppressWarnings("unchecked")
	public void setAccountsTableData(
			List<AgreementAccountTO> accountTabTableData) {

		// To get the current list data from table model
		List<Data> accountListData = new ArrayList<Data>();
		// Starting from the model's current rows makes new accounts append to the table rather
		// than replace what it shows; without model data a fresh list is used.
		if (model != null && model.getData() != null) {
			accountListData = model.getData();
		}

		// A null or empty input leaves the table untouched.
		if (accountTabTableData != null && !accountTabTableData.isEmpty()) {

			for (Iterator<AgreementAccountTO> iterator = accountTabTableData
					.iterator(); iterator.hasNext();) {
				AgreementAccountTO agreementAccountTO = iterator.next();

				AccountTO accountTO = agreementAccountTO.getAccountTO();

				Long accountEntityKey = accountTO.getEntityKey();

				// Keys are gathered again for every incoming account, so rows added earlier in the
				// same call also count: with existing key 10 and input keys 10, 20, 20, only one
				// row for 20 is added.
				Vector accountVec = new Vector();

				if (accountListData != null && !accountListData.isEmpty()) {

					for (int accountCtr = 0; accountCtr < accountListData
							.size(); accountCtr++) {

						Data accountDataTO = accountListData.get(accountCtr);
						// Keys are stored as text in the row data and parsed back to Long so that
						// contains can compare them with the account's Long key.
						accountVec
								.add(Long.valueOf(accountDataTO.getValue(
										"AccountEntityKey")));
					}

				}

				// The vector is always created above, so only emptiness or a missing key matter;
				// an empty table always takes the account.
				if (accountVec == null || accountVec.isEmpty()
						|| !accountVec.contains(accountEntityKey)) {
					Data data = new DataImpl();
					data.addValue("AccountName",
							accountTO.getAccountName());
					data.addValue("AccountNo",
							accountTO.getDomesticAccountNumber());
					data.addValue("IbanNo",
							accountTO.getInternationalAccountNumber());
					data.addValue("Owner",
							accountTO.getAccountOwner());
					data.addValue("BicSwift",
							accountTO.getSwiftBicCode());
					data.addValue("BankName",
							accountTO.getBankName());
					data.addValue("SortCode",
							accountTO.getDomesticBranchIdentifier());
					data.addValue("Currency",
							accountTO.getCurrency());
					data.addValue("AttributeName",
							agreementAccountTO.getAttributeName());
					data.addValue("AttributeValue",
							agreementAccountTO.getAttributeValue());
					// This text is what the duplicate check reads back, so it must be the entity
					// key's decimal form; the entity key must be non-null here.
					data.addValue("AccountEntityKey",
							accountTO.getEntityKey().toString());
					// The agreement account key must be non-null, since toString is called on it.
					data.addValue(
							"AgreementAccountEntityKey",
							agreementAccountTO.getAgreementAccountKey()
									.toString());
					data.addValue("AgreementAccountVersion",
							String.valueOf(agreementAccountTO
									.getAgreementAccountVersion()));

					accountListData.add(data);
				}
			}
			// Rows are set through the table here, while the popup variant sets them through the
			// table model.
			tblCustomerAccounts.getSBTable3().setData(accountListData);
		}
	}

	/**
	 * This method is responsible for setting Set Account Data.
	 * 
	 * @param accountTabTableData
	 *            - List object of AccountTO Object.
	 * 
	 */
	@SuppressWarnings("unchecked")
	public void setAccountsTableDataFromPopUp(List<AccountTO> accountTabTableData) {

		// To get Current list data from table model
		List<Data> accountListData = new ArrayList<Data>();
		// Same merge as setAccountsTableData, but for plain AccountTO objects chosen in a popup.
		if (model != null && model.getData() != null) {
			accountListData = model.getData();
		}

		if (accountTabTableData != null && !accountTabTableData.isEmpty()) {

			for (Iterator<AccountTO> iterator = accountTabTableData.iterator(); iterator
					.hasNext();) {
				AccountTO accountTO = iterator.next();

				Long accountEntityKey = accountTO.getEntityKey();

				Vector accountVec = new Vector();

				if (accountListData != null && !accountListData.isEmpty()) {

					for (int accountCtr = 0; accountCtr < accountListData
							.size(); accountCtr++) {

						Data accountDataTO = accountListData.get(accountCtr);
						// parseLong returns a primitive that is boxed to Long when added, so
						// contains still matches the Long entity key.
						accountVec.add(Long.parseLong(accountDataTO.getValue(
								"AccountEntityKey")));

					}

				}

				if (accountVec == null || accountVec.isEmpty()
						|| !accountVec.contains(accountEntityKey)) {

					// These accounts come without an AgreementAccountTO, so attribute name and
					// value are empty strings and the agreement account key and version are null.
					Data data = new DataImpl();
					data.addValue("AccountName",
							accountTO.getAccountName());
					data.addValue("AccountNo",
							accountTO.getDomesticAccountNumber());
					data.addValue("IbanNo",
							accountTO.getInternationalAccountNumber());
					data.addValue("Owner",
							accountTO.getAccountOwner());
					data.addValue("BicSwift",
							accountTO.getSwiftBicCode());
					data.addValue("BankName",
							accountTO.getBankName());
					data.addValue("SortCode",
							accountTO.getDomesticBranchIdentifier());
					data.addValue("Currency",
							accountTO.getCurrency());
					data.addValue("AttributeName",
							DEFAULT_ATTRIBUTUE_NAME);
					data.addValue("AttributeValue",
							DEFAULT_ATTRIBUTUE_VALUE);
					data.addValue("AccountEntityKey",
							accountTO.getEntityKey().toString());
					data.addValue(
							"AgreementAccountEntityKey",
							null);
					data.addValue("AgreementAccountVersion",
							null);

					accountListData.add(data);
				}
			}

			// Writes the merged list straight into the table model.
			tblCustomerAccounts.getSBTable3().getTableModel()
					.setData(accountListData);
		}

	}

	/**
	 * Returns null; the data for this panel is pushed in through the set methods instead.
	 */
	public Object fetchInitializationData() {
		return null;
	}

	public void initializeAndLayoutComponents() {
	}

	public void setInitializationDataOnScreen(Object data) {
	}

	/**
	 * Getter method for Customer Agreement Accounts table.
	 * @return Table Customer Agreement Accounts
	 */
	public SBScrollableTable3 getTblCustomerAccounts() {
		return tblCustomerAccounts;
	}

}
