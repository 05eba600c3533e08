/*
 * Shows one account read-only: labels for the owner and account fields, a table of customers who
 * have access to the account, and a button back to the list. The code needs this order of calls.
 * First initializeAndLayoutComponents builds the lazily created panels and the table. Next
 * fetchInitializationData loads the account by accountID through the flow controller. Last
 * setInitializationDataOnScreen copies that result into the labels and the table. The fetched
 * transfer object is held in a field between the last two calls, and the code-to-name country map
 * must be supplied through setCountryMapRev before data is shown.
 */
package za.co.sb.admin.client.cva.accounts.view;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import za.co.sb.admin.to.account.AccWithCusDetailRelCRUDTO;
import za.co.sb.admin.to.account.AccountCRUDTO;
import za.co.sb.admin.to.account.AccountTO;
import za.co.sb.admin.to.account.AccountTypeTO;
import za.co.sb.admin.to.account.cusrelationship.AccCusDetailRelationshipListTO;
import za.co.sb.admin.to.account.cusrelationship.AccCusDetailRelationshipTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;

/**
 * Window to display all account details.
 */
public class CustomerBankingAccountDetails extends SBPanel implements ScreenComponent {

	/**
	 * Serial version number.
	 */
	private static final long serialVersionUID = 20686865901899148L;

	/**
	 * Prefix of the translation key for the interim statement type. The type value is appended, so
	 * a type T is looked up as INIh2hStatement.T.
	 */
	public static final String IN_IH2H_STATEMENT = "INIh2hStatement.";
	/**
	 * Panel holding all the other panels together
	 */
	private SBPanel mainPanel = null;
	/**
	 * Section panels. Each is built once by its lazy getter and kept, so later layout calls reuse
	 * the same instance instead of creating duplicates.
	 */
	private SBPanel accountOwnerDetailsPnl = null;
	private SBPanel accountDetailsPnl = null;
	private SBPanel customerAccessGridpnl = null;
	private SBPanel buttonPanel = null;
	private SBPanel pnlTable;

	/**
	 * Scrollable customer table, created when setupTablePanel runs. setData dereferences it, so
	 * the panels must be laid out before any data is set.
	 */
	private SBScrollableTable3 tblList;

	/** Action buttons */
	private SBNavButton backToListButton = null;

	/** Labels displaying the account and customer details */
	private SBLabel accountOwnerName = null;
	/**
	 * Value labels. Each is created once at a fixed 150 by 22 size and only ever has its text
	 * changed afterwards.
	 */
	private SBLabel accountName = null;
	private SBLabel accountNumber = null;
	private SBLabel accountType = null;
	private SBLabel currency = null;
	private SBLabel bankName = null;
	private SBLabel branchName = null;
	private SBLabel sortCode = null;
	private SBLabel country = null;
	private SBLabel bic = null;
	private SBLabel iban = null;
	private SBLabel status = null;
	private SBLabel serialNumber = null;
	private SBLabel customerInfo = null;
	private SBLabel h2hInterimStatementType = null;
	/**
	 * Result of the last fetch. It is written by fetchInitializationData and read by
	 * setInitializationDataOnScreen.
	 */
	private AccWithCusDetailRelCRUDTO curAccEntityWithRel;
	private AccountTypeTO accountTypeTO = null;
	boolean hasHost2HostAgreement;

	private HashMap<String, String> countryMap = new HashMap<String, String>();
	/**
	 * Maps a country code to the text displayed. It is used for the account country label and
	 * passed to setData for the customer country column. A code with no entry yields null as the
	 * text.
	 */
	private HashMap<String, String> countryMapRev = new HashMap<String, String>();

	/**
	 * Key of the account to display. It must be set before fetchInitializationData, which copies
	 * it into the lookup transfer object.
	 */
	private Long accountID;

	/**
	 * @return the accountTypeTO
	 */
	public AccountTypeTO getAccountTypeTO() {
		return accountTypeTO;
	}

	/**
	 * @param accountTypeTO the accountTypeTO to set
	 */
	public void setAccountTypeTO(AccountTypeTO accountTypeTO) {
		this.accountTypeTO = accountTypeTO;
	}

	/**
	 * @return the accountID
	 */
	public Long getAccountID() {
		return accountID;
	}

	/**
	 * @param accountID the accountID to set
	 */
	public void setAccountID(Long accountID) {
		this.accountID = accountID;
	}

	/**
	 * @return the countryMapRev
	 */
	public HashMap<String, String> getCountryMapRev() {
		return countryMapRev;
	}

	/**
	 * @param countryMapRev the countryMapRev to set
	 */
	public void setCountryMapRev(HashMap<String, String> countryMapRev) {
		// Stores the caller's map by reference, so later changes the caller makes to that map show
		// up in lookups done by this screen.
		this.countryMapRev = countryMapRev;
	}

	/**
	 * @return the countryMap
	 */
	public HashMap<String, String> getCountryMap() {
		return countryMap;
	}

	/**
	 * @param countryMap the countryMap to set
	 */
	public void setCountryMap(HashMap<String, String> countryMap) {
		this.countryMap = countryMap;
	}

	/**
	 * Builds the component tree, including the customer table that setData relies on.
	 */
	@Override
	public void initializeAndLayoutComponents() {
		// A single-cell grid makes the main panel fill the whole component. The fixed size is only
		// the starting size before the parent lays it out.
		setLayout(new GridLayout());
		setSize(new Dimension(918, 286));
		add(setupMainPanel());

	}

	@Override
	public Object fetchInitializationData() {
		AccountTO selectedAccount = new AccountTO();
		// Only the entity key is set on the lookup object. The flow controller's result for the
		// view key AccountDetailsView is cast to the transfer object that carries customer
		// relationships, so any other result type throws ClassCastException.
		selectedAccount.setEntityKey(accountID);

		curAccEntityWithRel = (AccWithCusDetailRelCRUDTO) FlowFactory.getInstance().getFlowController().getTO("AccountDetailsView", selectedAccount);
		// The account type is kept apart from the account object because the type label is built
		// from it.
		accountTypeTO = curAccEntityWithRel.getAccountTypeTO();
		this.setAccountTypeTO(accountTypeTO);

		return curAccEntityWithRel;
	}

	/**
	 * Ignores dataFromFetch and reads the field filled by fetchInitializationData, so the fetch
	 * must have run first on this same instance.
	 */
	@Override
	public void setInitializationDataOnScreen(Object dataFromFetch) {

		// set account details
		AccountCRUDTO curAccEntity = curAccEntityWithRel.getAccountCRUDTO();

		// With no account object nothing on screen changes, including the customer table, which
		// keeps any earlier rows.
		if (curAccEntity != null) {
			getAccountNameLabel().setText(curAccEntity.getAccountName());
			getAccountOwnerNameLabel().setText(curAccEntity.getAccountOwner());
			// The literal text null is treated like a missing value, so no key ending in null is
			// looked up. In both cases the label keeps whatever text it had before.
			if (curAccEntity.getInterimStatementType() != null && !curAccEntity.getInterimStatementType().equals("null")) {
				getH2HInterimStatementTypeLabel().setText(Internationalizer.getInstance().retrieveValue(IN_IH2H_STATEMENT + curAccEntity.getInterimStatementType()));
			}
			getAccountNumberLabel().setText(curAccEntity.getDomesticAccountNumber());
			if (accountTypeTO != null) {
				// Example: code 01 and description Current display as 01-Current. Without an
				// account type the label is left unchanged.
				getAccountTypeLabel().setText(accountTypeTO.getAccountTypeCode() + "-" + accountTypeTO.getAccountTypeDescription());
			}
			getCurrencyLabel().setText(curAccEntity.getCurrency());
			getBankNameLabel().setText(curAccEntity.getBankName());
			getBranchNameLabel().setText(curAccEntity.getBranchName());
			getSortCodeLabel().setText(curAccEntity.getDomesticBranchIdentifier());
			// Looks up the account's country code in the code-to-name map. An unknown code sets
			// the label text to null.
			getCountryLabel().setText(countryMapRev.get(curAccEntity.getCountryCode()));

			getBIC().setText(curAccEntity.getSwiftBicCode());
			getIBAN().setText(curAccEntity.getInternationalAccountNumber());

			String statusValue = "";
			String entityStatus = "";
			// Action N takes the entity status. An Active result, in any letter case, is swapped
			// for the translated INIactive text, and any other result is shown as returned. Every
			// other action, including null, is shown as an authorisation status built from the
			// action and the authorise status.
			if ("N".equals(curAccEntity.getAction())) {
				entityStatus = Internationalizer.getInstance().retreiveEntityStatus(curAccEntity.getAction());
				if (entityStatus.equalsIgnoreCase("Active")) {
					statusValue = Internationalizer.getInstance().retrieveValue("INIactive");
				} else {
					statusValue = entityStatus;
				}
			} else {
				statusValue = Internationalizer.getInstance().retreiveAuthorisationStatus(curAccEntity.getAction(), curAccEntity.getAuthoriseStatus());
			}
			getStatus().setText(statusValue);
			getSerialNumber().setText(curAccEntity.getSerialNumber());

			// set customer details
			AccCusDetailRelationshipListTO relListTO = curAccEntityWithRel.getCusDetailRelationshipTO();
			// Customer rows use the same code-to-name map as the account country label.
			setData(relListTO, countryMapRev);
		}
	}

	/**
	 * Sets data into the table.
	 * 
	 * @param theListTO
	 *            customer relationships to load into the table
	 * @param countryMap
	 *            map used to resolve the customer country for display
	 */
	public void setData(final AccCusDetailRelationshipListTO theListTO, HashMap<String, String> countryMap) {
		// Builds one row per relationship, in list order. A null or empty relationship list leaves
		// this list empty, so the table is cleared rather than keeping earlier rows. The list
		// transfer object itself is read without a check and must not be null.
		List<Data> cusTableList = new ArrayList<Data>();
		List<AccCusDetailRelationshipTO> theList = theListTO.getCusRelationships();

		if (theList != null && !theList.isEmpty()) {
			for (int i = 0; i < theList.size(); i++) {
				AccCusDetailRelationshipTO curAccRel = theList.get(i);
				Data curData = new DataImpl();
				curData.addValue("CustomerName", curAccRel.getCustomerName());
				curData.addValue("CustomerID", curAccRel.getCustomerId());
				curData.addValue("BankName", curAccRel.getCustomerBankName());
				// Shows the map's text for the customer's country. A code with no entry gives a
				// null cell.
				curData.addValue("Country", countryMap.get(curAccRel.getCustomerCountry()));
				curData.addValue("CompanyRegNo", curAccRel.getCustomerRegistrationNumber());

				String statusValue = null;
				String entityStatus = null;
				// Same status rule as the account, except that the entity status also takes the
				// suspended flag into account. String.valueOf turns both values into text before
				// they are compared or passed on.
				if (String.valueOf(curAccRel.getCustomerStatus()).equals("N")) {
					entityStatus = Internationalizer.getInstance().retreiveSuspendableEntityStatus(String.valueOf(curAccRel.getCustomerStatus()), String.valueOf(curAccRel.getCustomerSuspended()));
					if (entityStatus.equalsIgnoreCase("Active")) {
						statusValue = Internationalizer.getInstance().retrieveValue("INIactive");
					} else {
						statusValue = entityStatus;
					}
				} else {
					statusValue = Internationalizer.getInstance().retreiveAuthorisationStatus(String.valueOf(curAccRel.getCustomerStatus()), curAccRel.getAuthoriseStatus());
				}
				curData.addValue("Status", statusValue);

				cusTableList.add(curData);
			}
		}
		// Replaces the table's whole data set with the rows just built.
		tblList.getSBTable3().setData(cusTableList);
	}

	@Override
	public void notifyAction(String actionKey) {

	}

	/**
	 * Creates a new account details view.
	 */
	public CustomerBankingAccountDetails() {
	}

	// ---- MAIN PANEL --------------------
	public SBPanel setupMainPanel() {
		// Built once; later calls return the same panel, so its sections are never added twice.
		// The sections stack in one column. The y weights 0.1, 0.85, 0.65 and 0.45 share out extra
		// height, but the owner and button rows only fill horizontally, so the account and
		// customer sections show most of the vertical growth.
		if (mainPanel == null) {
			mainPanel = new SBPanel();
			mainPanel.setLayout(new GridBagLayout());
			final FluentGridBagHelper helper = new FluentGridBagHelper(mainPanel);
			helper.x(0).y(0).anchorNW().fillHoriz().weightX(1).weightY(0.1f).insets(5, 10, 5, 10).add(getAccountOwnnerDetails());
			helper.x(0).y(1).anchorNW().fillBoth().weightX(1).weightY(0.85f).insets(0, 10, 5, 10).add(getAccountDetails());
			helper.x(0).y(2).anchorNW().fillBoth().weightX(1).weightY(0.65f).insets(0, 10, 5, 10).add(getCustomerAccessGridPanel());
			helper.x(0).y(3).anchorNW().fillHoriz().weightX(1).weightY(0.45f).insets(0, 10, 5, 10).add(getButtonPanel());
		}
		return mainPanel;
	}

	private SBPanel getAccountOwnnerDetails() {
		// Two captioned fields sit side by side under a titled border whose title comes from a
		// translation key.
		if (accountOwnerDetailsPnl == null) {
			accountOwnerDetailsPnl = new SBPanel();
			accountOwnerDetailsPnl.setLayout(new GridBagLayout());
			accountOwnerDetailsPnl.setBorder(new SBI18NTitledBorder("PAY_INIaccountOwnerDetails"));
			final FluentGridBagHelper helper = new FluentGridBagHelper(accountOwnerDetailsPnl);

			helper.x(0).y(0).anchorNW().fillHoriz().weightX(.2f).weightY(1.0f).insets(5, 10, 5, 10)
					.addSimpleField("accountName", getAccountOwnerNameLabel(), false, FillBehavior.NONE, "PAY_INIname");
			// The interim statement type sits in column 1 beside the owner name. Its text is set
			// only when the account has a non-null type.
			helper.x(1).y(0).anchorNW().fillHoriz().weightX(.2f).weightY(1.0f).insets(5, 10, 5, 10)
					.addSimpleField("interimStatType", getH2HInterimStatementTypeLabel(), false, FillBehavior.NONE, "PAY_INIHost2HostInterimStatementType");

		}
		return accountOwnerDetailsPnl;
	}

	public SBLabel getAccountOwnerNameLabel() {
		// Setting size, minimum, maximum and preferred all to 150 by 22 stops GridBagLayout from
		// shrinking or stretching the label. The label getters below follow the same pattern.
		if (accountOwnerName == null) {
			accountOwnerName = new SBLabel();
			final Dimension dimensions = new Dimension(150, 22);
			accountOwnerName.setSize(dimensions);
			accountOwnerName.setMinimumSize(dimensions);
			accountOwnerName.setMaximumSize(dimensions);
			accountOwnerName.setPreferredSize(dimensions);
		}
		return accountOwnerName;
	}

	public SBLabel getH2HInterimStatementTypeLabel() {
		if (h2hInterimStatementType == null) {
			h2hInterimStatementType = new SBLabel();
			final Dimension dimensions = new Dimension(150, 22);
			h2hInterimStatementType.setSize(dimensions);
			h2hInterimStatementType.setMinimumSize(dimensions);
			h2hInterimStatementType.setMaximumSize(dimensions);
			h2hInterimStatementType.setPreferredSize(dimensions);
		}
		return h2hInterimStatementType;
	}

	/**
	 * @return the accountDetailsPnl
	 */
	private SBPanel getAccountDetails() {
		// Places twelve labels in a grid of four columns and three rows with equal x weights, each
		// with a translated caption key.
		if (accountDetailsPnl == null) {
			accountDetailsPnl = new SBPanel();
			accountDetailsPnl.setLayout(new GridBagLayout());
			accountDetailsPnl.setBorder(new SBI18NTitledBorder("PAY_INIaccountDetails"));
			final FluentGridBagHelper helper = new FluentGridBagHelper(accountDetailsPnl);

			helper.x(0).y(0).anchorNW().fillHoriz().weightX(.2f).weightY(1.0f).insets(5, 10, 5, 10)
					.addSimpleField("accountName", getAccountNameLabel(), false, FillBehavior.NONE, "PAY_INIaccountName");
			helper.x(1).y(0).anchorNW().fillHoriz().weightX(.2f).weightY(1.0f).insets(5, 10, 5, 10)
					.addSimpleField("accountNumber", getAccountNumberLabel(), false, FillBehavior.NONE, "PAY_INIaccountNumber");
			helper.x(2).y(0).anchorNW().fillHoriz().weightX(.2f).weightY(1.0f).insets(5, 10, 5, 10)
					.addSimpleField("accountType", getAccountTypeLabel(), false, FillBehavior.NONE, "PAY_INIaccountType");
			helper.x(3).y(0).anchorNW().fillHoriz().weightX(.2f).weightY(1.0f).insets(5, 10, 5, 10)
					.addSimpleField("currency", getCurrencyLabel(), false, FillBehavior.NONE, "PAY_INIcurrency");

			helper.x(0).y(1).anchorNW().fillHoriz().weightX(.2f).weightY(1.0f).insets(5, 10, 5, 10)
					.addSimpleField("bankName", getBankNameLabel(), false, FillBehavior.NONE, "PAY_INIbankName");
			helper.x(1).y(1).anchorNW().fillHoriz().weightX(.2f).weightY(1.0f).insets(5, 10, 5, 10)
					.addSimpleField("branchName", getBranchNameLabel(), false, FillBehavior.NONE, "PAY_INIbranchName");
			helper.x(2).y(1).anchorNW().fillHoriz().weightX(.2f).weightY(1.0f).insets(5, 10, 5, 10)
					.addSimpleField("SortCode", getSortCodeLabel(), false, FillBehavior.NONE, "PAY_INISortcode");
			helper.x(3).y(1).anchorNW().fillHoriz().weightX(.2f).weightY(1.0f).insets(5, 10, 5, 10)
					.addSimpleField("country", getCountryLabel(), false, FillBehavior.NONE, "INIcountryRegion");

			helper.x(0).y(2).anchorNW().fillHoriz().weightX(.2f).weightY(1.0f).insets(5, 10, 5, 10)
					.addSimpleField("bic", getBIC(), false, FillBehavior.NONE, "PAY_INIbic");
			helper.x(1).y(2).anchorNW().fillHoriz().weightX(.2f).weightY(1.0f).insets(5, 10, 5, 10)
					.addSimpleField("iban", getIBAN(), false, FillBehavior.NONE, "PAY_INIiban");
			helper.x(2).y(2).anchorNW().fillHoriz().weightX(.2f).weightY(1.0f).insets(5, 10, 5, 10)
					.addSimpleField("status", getStatus(), false, FillBehavior.NONE, "PAY_INIstatus");
			helper.x(3).y(2).anchorNW().fillHoriz().weightX(.2f).weightY(1.0f).insets(5, 10, 5, 10)
					.addSimpleField("serialNumber", getSerialNumber(), false, FillBehavior.NONE, "PAY_INIserial");

		}
		return accountDetailsPnl;
	}

	public SBLabel getAccountNameLabel() {
		if (accountName == null) {
			accountName = new SBLabel();
			final Dimension dimensions = new Dimension(150, 22);
			accountName.setSize(dimensions);
			accountName.setMinimumSize(dimensions);
			accountName.setMaximumSize(dimensions);
			accountName.setPreferredSize(dimensions);
		}
		return accountName;
	}

	public SBLabel getAccountNumberLabel() {
		if (accountNumber == null) {
			accountNumber = new SBLabel();
			final Dimension dimensions = new Dimension(150, 22);
			accountNumber.setSize(dimensions);
			accountNumber.setMinimumSize(dimensions);
			accountNumber.setMaximumSize(dimensions);
			accountNumber.setPreferredSize(dimensions);
		}
		return accountNumber;
	}

	public SBLabel getAccountTypeLabel() {
		if (accountType == null) {
			accountType = new SBLabel();
			final Dimension dimensions = new Dimension(150, 22);
			accountType.setSize(dimensions);
			accountType.setMinimumSize(dimensions);
			accountType.setMaximumSize(dimensions);
			accountType.setPreferredSize(dimensions);
		}
		return accountType;
	}

	public SBLabel getCurrencyLabel() {
		if (currency == null) {
			currency = new SBLabel();
			final Dimension dimensions = new Dimension(150, 22);
			currency.setSize(dimensions);
			currency.setMinimumSize(dimensions);
			currency.setMaximumSize(dimensions);
			currency.setPreferredSize(dimensions);
		}
		return currency;
	}

	public SBLabel getBankNameLabel() {
		if (bankName == null) {
			bankName = new SBLabel();
			final Dimension dimensions = new Dimension(150, 22);
			bankName.setSize(dimensions);
			bankName.setMinimumSize(dimensions);
			bankName.setMaximumSize(dimensions);
			bankName.setPreferredSize(dimensions);
		}
		return bankName;
	}

	public SBLabel getBranchNameLabel() {
		if (branchName == null) {
			branchName = new SBLabel();
			final Dimension dimensions = new Dimension(150, 22);
			branchName.setSize(dimensions);
			branchName.setMinimumSize(dimensions);
			branchName.setMaximumSize(dimensions);
			branchName.setPreferredSize(dimensions);
		}
		return branchName;
	}

	public SBLabel getSortCodeLabel() {
		if (sortCode == null) {
			sortCode = new SBLabel();
			final Dimension dimensions = new Dimension(150, 22);
			sortCode.setSize(dimensions);
			sortCode.setMinimumSize(dimensions);
			sortCode.setMaximumSize(dimensions);
			sortCode.setPreferredSize(dimensions);
		}
		return sortCode;
	}

	public SBLabel getCountryLabel() {
		if (country == null) {
			country = new SBLabel();
			final Dimension dimensions = new Dimension(150, 22);
			country.setSize(dimensions);
			country.setMinimumSize(dimensions);
			country.setMaximumSize(dimensions);
			country.setPreferredSize(dimensions);
		}
		return country;
	}

	public SBLabel getBIC() {
		if (bic == null) {
			bic = new SBLabel();
			final Dimension dimensions = new Dimension(150, 22);
			bic.setSize(dimensions);
			bic.setMinimumSize(dimensions);
			bic.setMaximumSize(dimensions);
			bic.setPreferredSize(dimensions);
		}
		return bic;
	}

	public SBLabel getIBAN() {
		if (iban == null) {
			iban = new SBLabel();
			final Dimension dimensions = new Dimension(150, 22);
			iban.setSize(dimensions);
			iban.setMinimumSize(dimensions);
			iban.setMaximumSize(dimensions);
			iban.setPreferredSize(dimensions);
		}
		return iban;
	}

	public SBLabel getStatus() {
		if (status == null) {
			status = new SBLabel();
			final Dimension dimensions = new Dimension(150, 22);
			status.setSize(dimensions);
			status.setMinimumSize(dimensions);
			status.setMaximumSize(dimensions);
			status.setPreferredSize(dimensions);
		}
		return status;
	}

	public SBLabel getSerialNumber() {
		if (serialNumber == null) {
			serialNumber = new SBLabel();
			final Dimension dimensions = new Dimension(150, 22);
			serialNumber.setSize(dimensions);
			serialNumber.setMinimumSize(dimensions);
			serialNumber.setMaximumSize(dimensions);
			serialNumber.setPreferredSize(dimensions);
		}
		return serialNumber;
	}

	/**
	 * Label placed as a captioned field above the customer table in the access section.
	 */
	public SBLabel getCustomerInfoLabel() {
		if (customerInfo == null) {
			customerInfo = new SBLabel();
			final Dimension dimensions = new Dimension(150, 22);
			customerInfo.setSize(dimensions);
			customerInfo.setMinimumSize(dimensions);
			customerInfo.setMaximumSize(dimensions);
			customerInfo.setPreferredSize(dimensions);
		}
		return customerInfo;
	}

	public SBPanel getCustomerAccessGridPanel() {
		// Caption row above, table row below. The table row fills in both directions, so the table
		// grows with the section.
		if (customerAccessGridpnl == null) {
			customerAccessGridpnl = new SBPanel();
			customerAccessGridpnl.setLayout(new GridBagLayout());
			customerAccessGridpnl.setBorder(new SBI18NTitledBorder("PAY_INIadditionalCustomerAccess"));

			final FluentGridBagHelper helper = new FluentGridBagHelper(customerAccessGridpnl);
			helper.x(0).y(0).anchorNW().fillHoriz().weightX(.2f).weightY(1.0f).insets(5, 10, 5, 10)
					.addSimpleField("additionalCustomerAccessInfo", getCustomerInfoLabel(), false, FillBehavior.NONE, "PAY_INIcustomerAccessInfo");
			helper.x(0).y(1).anchorNW().fillBoth().weightX(.2f).weightY(1.0f).insets(5, 10, 5, 10).add(setupTablePanel());
		}
		return customerAccessGridpnl;
	}

	public SBPanel setupTablePanel() {
		// The sole cell has fill BOTH and weights of 1.0, so the scroll pane takes all the space
		// in this panel. Building this panel is what assigns tblList, which setData depends on.
		if (pnlTable == null) {
			pnlTable = new SBPanel();
			pnlTable.setLayout(new GridBagLayout());
			tblList = getCustomerDetailsTable();
			final GridBagConstraints constraints = new GridBagConstraints();
			constraints.insets = new Insets(0, 0, 0, 0);
			constraints.gridy = 0;
			constraints.ipadx = 0;
			constraints.ipady = 0;
			constraints.fill = GridBagConstraints.BOTH;
			constraints.weightx = 1.0;
			constraints.weighty = 1.0;
			constraints.gridx = 0;

			pnlTable.add(tblList, constraints);
		}

		return pnlTable;
	}

	private SBPanel getButtonPanel() {
		// An x weight of 1, anchor NORTHEAST and no fill push the button to the right edge at its
		// natural size.
		if (buttonPanel == null) {
			final GridBagConstraints getBackToListBtnConstraints = new GridBagConstraints();
			getBackToListBtnConstraints.insets = new Insets(0, 0, 0, 0);
			getBackToListBtnConstraints.gridx = 0;
			getBackToListBtnConstraints.gridy = 0;
			getBackToListBtnConstraints.weightx = 1.0;
			getBackToListBtnConstraints.anchor = GridBagConstraints.NORTHEAST;
			getBackToListBtnConstraints.fill = GridBagConstraints.NONE;

			buttonPanel = new SBPanel();
			buttonPanel.setLayout(new GridBagLayout());
			buttonPanel.add(getBackToListButton(), getBackToListBtnConstraints);
		}
		return buttonPanel;
	}

	/**
	 * Gets the table listing the customers with access to the account.
	 * 
	 */
	private SBScrollableTable3 getCustomerDetailsTable() {

		// The table definition is read once, on the first call, from the classpath resource
		// ch_CVAViewAccCusList.xml through the current thread's context class loader.
		if (tblList == null) {
			// Define table data and headings
			final InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("ch_CVAViewAccCusList.xml");
			tblList = new SBScrollableTable3(new SBTable3(inputStream));
		}
		return tblList;
	}

	/**
	 * Gets the button navigating back to the list.
	 * 
	 */
	private SBNavButton getBackToListButton() {

		if (backToListButton == null) {
			// Created once, so the button panel always holds this same instance.
			backToListButton = new SBNavButton("BackToList", "PAY_INIbackToList");
		}
		return backToListButton;
	}

}
