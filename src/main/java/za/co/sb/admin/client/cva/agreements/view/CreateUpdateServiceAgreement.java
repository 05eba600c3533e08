/*
 * Builds a Swing screen for editing an existing service agreement: name and description fields at
 * the top, a tabbed pane with an accounts table and a services table in the middle, and Save,
 * Reset and Cancel buttons at the bottom. The caller passes in the data model, the account list,
 * the product list, the agreement detail and the CRUD object through setters before
 * initializeAndLayoutComponents lays the screen out and fills the fields. Whenever a tab is
 * selected, its table is rebuilt from accountListTO or productList. Services picked in a selection
 * dialog come in through setNotifyReturnDataOnScreen, are merged into productList and recorded in
 * changesTracker; reset uses those records to undo the merge and save uses them to add banking
 * services to agreementCRUDTO. validateScreen with the action "Save" fills agreementCRUDTO in
 * place, and getCRUDTO then returns it.
 */
package za.co.sb.admin.client.cva.agreements.view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import za.co.sb.admin.client.user.view.UserUtilities;
import za.co.sb.admin.cva.to.agreement.AgreementAccountDetailTO;
import za.co.sb.admin.cva.to.agreement.AgreementAccountListTO;
import za.co.sb.admin.cva.to.agreement.AgreementProductDetailTO;
import za.co.sb.admin.cva.to.agreement.AgreementProductListTO;
import za.co.sb.admin.to.agreement.AgreementAccountTO;
import za.co.sb.admin.to.agreement.AgreementBankingServiceTO;
import za.co.sb.admin.to.agreement.AgreementCRUDTO;
import za.co.sb.admin.to.agreement.AgreementDetailTO;
import za.co.sb.admin.to.agreement.AgreementServiceAttributeTO;
import za.co.sb.admin.to.bankingservice.BankingServiceTO;
import za.co.sb.admin.to.bankingservice.BankingServicesListTO;
import za.co.sb.admin.to.bankingservice.ServiceAttributeListTO;
import za.co.sb.admin.to.bankingservice.ServiceAttributeTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBI18NTabbedPane;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.components.textarea.SBScrollableTextArea;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.common.to.IssueFinder;
import za.co.sb.core.common.to.IssueTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.to.AbstractCRUDTO;

/**
 * Screen for editing a customer service agreement: its name, description,
 * accounts and services.
 */

public class CreateUpdateServiceAgreement extends SBPanel implements ScreenComponent {

	private static final long serialVersionUID = 1564429533832037026L;
	private SBPanel pnlMain = null;
	private SBPanel pnlBottom = null;
	private SBPanel pnlButton = null;
	private SBPanel pnlCustomerAgreementDetails = null;
	private CustomerAgreementAccounts customerAgreementAccountsPnl = null;
	private CustomerAgreementServices customerAgreementServicesPnl = null;
	private SBI18NTitledBorder borderFilterGroupDetails = new SBI18NTitledBorder(BorderFactory.createEtchedBorder(),
			"INIserviceAgreementDetails");
	private SBI18NTabbedPane tabbedPane = null;
	private SBLabel lblRowFilter = null;
	private SBTextField txtCustomerAgreementName = null;
	private SBScrollableTextArea txtCustomerAgreementDescription = null;
	private SBNavButton btnSave = null;
	private SBI18NButton btnReset = null;
	private SBNavButton btnCancel = null;
	protected String screenStatus = null;

	private String className = CreateUpdateServiceAgreement.class.getName();
	/**
	 * Source for the accounts table and for the description text; it may stay null, in which case
	 * the table is emptied and the description falls back to "".
	 */
	private AgreementAccountListTO accountListTO = null;
	private Logger log = LoggerFactory.getLoggerComponent().getLogger(className);
	/**
	 * Shared by the services table, the merge of picked services, reset and getServicesAttributes;
	 * each of these iterates it without a null check, so it must be set before any of them runs.
	 */
	private AgreementProductListTO productList = null;
	/**
	 * Holds the product whose row was double-clicked in the services table, as set by
	 * notifyAction.
	 */
	private AgreementProductDetailTO agreementProductDetailTO = null;
	/**
	 * Supplies the saved agreement name for the first fill and for reset; it must be set before
	 * initializeAndLayoutComponents, which dereferences it.
	 */
	private ServiceAgreementsDataModel serviceAgreementsDataModel = null;
	/**
	 * Services picked in the selection dialog; it starts as an empty holder,
	 * setSelectedBankingServices replaces it, and reset clears its list.
	 */
	private BankingServicesListTO selectedBankingServices = new BankingServicesListTO();
	/**
	 * The object sent on save; saveCustomerAgreementCRUDTO writes into it, so it must be set
	 * through setAgreementCRUDTO first.
	 */
	private AgreementCRUDTO agreementCRUDTO = null;
	/**
	 * The loaded agreement; save reads its key, version, authorise status, accounts and banking
	 * services from it.
	 */
	private AgreementDetailTO agreementDetailTO = null;
	/**
	 * Attribute value meaning a service attribute is switched on; reset writes "F" to switch one
	 * off.
	 */
	private static final String TRUE = "T";
	/**
	 * Service entity keys gathered while the services table is filled, readable through
	 * getExistingServicesKeys.
	 */
	private List<Long> existingServicesKeys = new ArrayList<>();
	/**
	 * One entry per change made through the selection dialog since the last reset; reset reverts
	 * these changes and save turns them into banking services.
	 */
	private List<ChangeTracker> changesTracker = new ArrayList<>();
	
	
	/**
	 * Must run before the text fields are used, because the lazy getters called while building the
	 * main panel are what create them.
	 */
	protected void setup() {
		log.logp(Level.FINE,className,"setup","Entering into CreateUpdateServiceAgreement.Setup() method");
		this.setLayout(new BorderLayout());
		// With no constraint, BorderLayout places the panel in its centre, so the main panel fills
		// the whole screen.
		this.add(getMainPanel());
		log.logp(Level.FINE,className,"setup","Exiting from CreateUpdateServiceAgreement.Setup() method");
	}

	/**
	 * Three rows in a single grid bag column, built once: details at row 0, tabs at row 1, buttons
	 * at row 2.
	 */
	private SBPanel getMainPanel() {
		if (pnlMain == null) {
			GridBagConstraints pnlBottomConstraints = new GridBagConstraints();
			pnlBottomConstraints.insets = new Insets(4, 15, 7, 13);
			pnlBottomConstraints.gridx = 0;
			pnlBottomConstraints.gridy = 2;
			pnlBottomConstraints.anchor = GridBagConstraints.NORTHWEST;
			pnlBottomConstraints.fill = GridBagConstraints.HORIZONTAL;
			pnlBottomConstraints.weightx = 1.0;

			GridBagConstraints tabbedPaneConstraints = new GridBagConstraints();
			tabbedPaneConstraints.fill = GridBagConstraints.BOTH;
			tabbedPaneConstraints.anchor = GridBagConstraints.NORTHWEST;
			tabbedPaneConstraints.gridx = 0;
			tabbedPaneConstraints.gridy = 1;
			tabbedPaneConstraints.weightx = 1.0;
			// Only the tabbed pane has a vertical weight, so it takes all the extra height while
			// the top and bottom rows keep their preferred height.
			tabbedPaneConstraints.weighty = 1.0;
			tabbedPaneConstraints.insets = new Insets(15, 15, 3, 13);

			GridBagConstraints pnlTopConstraints = new GridBagConstraints();
			pnlTopConstraints.insets = new Insets(4, 15, 7, 13);
			pnlTopConstraints.gridx = 0;
			pnlTopConstraints.gridy = 0;
			pnlTopConstraints.anchor = GridBagConstraints.NORTHWEST;
			pnlTopConstraints.fill = GridBagConstraints.HORIZONTAL;
			pnlTopConstraints.weightx = 1.0;

			pnlMain = new SBPanel();
			pnlMain.setLayout(new GridBagLayout());
			pnlMain.add(getPnlCustomerAgreementDetails(), pnlTopConstraints);
			// Building the tabbed pane also calls getAccountsPnl, so the accounts table is filled
			// during layout.
			pnlMain.add(getTabbedPane(), tabbedPaneConstraints);
			pnlMain.add(getPnlBottom(), pnlBottomConstraints);
		}
		return pnlMain;

	}

	/**
	 * A two-column form with the labels on row 0 and the inputs on row 1, built once and framed by
	 * the titled border.
	 */
	private SBPanel getPnlCustomerAgreementDetails() {
		if (pnlCustomerAgreementDetails == null) {

			GridBagConstraints txtCustomerAgreementDescriptionConstraints = new GridBagConstraints();
			txtCustomerAgreementDescriptionConstraints.gridx = 1;
			txtCustomerAgreementDescriptionConstraints.gridy = 1;
			txtCustomerAgreementDescriptionConstraints.insets = new Insets(0, 25, 10, 0);
			txtCustomerAgreementDescriptionConstraints.anchor = GridBagConstraints.NORTHWEST;

			GridBagConstraints txtCustomerAgreementNameConstraints = new GridBagConstraints();
			txtCustomerAgreementNameConstraints.gridx = 0;
			txtCustomerAgreementNameConstraints.gridy = 1;
			txtCustomerAgreementNameConstraints.anchor = GridBagConstraints.NORTHWEST;
			txtCustomerAgreementNameConstraints.insets = new Insets(0, 10, 10, 30);

			GridBagConstraints lblCustomerAgreementDescriptionConstraints = new GridBagConstraints();
			lblCustomerAgreementDescriptionConstraints.insets = new Insets(10, 25, 0, 0);
			lblCustomerAgreementDescriptionConstraints.gridy = 0;
			lblCustomerAgreementDescriptionConstraints.gridx = 1;
			lblCustomerAgreementDescriptionConstraints.anchor = GridBagConstraints.NORTHWEST;

			GridBagConstraints lblCustomerAgreementNameConstraints = new GridBagConstraints();
			lblCustomerAgreementNameConstraints.insets = new Insets(10, 10, 0, 0);
			lblCustomerAgreementNameConstraints.gridy = 0;
			lblCustomerAgreementNameConstraints.gridx = 0;
			lblCustomerAgreementNameConstraints.anchor = GridBagConstraints.NORTHWEST;

			GridBagConstraints emptyLabelConstraints = new GridBagConstraints();
			emptyLabelConstraints.insets = new Insets(10, 5, 0, 0);
			emptyLabelConstraints.gridy = 0;
			emptyLabelConstraints.gridx = 2;
			emptyLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
			emptyLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
			// This empty cell in column 2 has the only horizontal weight, so it takes up the spare
			// width and the name and description stay pinned to the left.
			emptyLabelConstraints.weightx = 1.0;

			SBI18NLabel emptyLabel = new SBI18NLabel();
			SBI18NLabel lblCustomerAgreementName = new SBI18NLabel("INIserviceAgreementName");
			SBI18NLabel lblDescription = new SBI18NLabel();
			lblDescription.setText("INIserviceAgreementdescription");

			pnlCustomerAgreementDetails = new SBPanel();
			pnlCustomerAgreementDetails.setLayout(new GridBagLayout());
			pnlCustomerAgreementDetails.setBorder(borderFilterGroupDetails);
			pnlCustomerAgreementDetails.add(lblCustomerAgreementName, lblCustomerAgreementNameConstraints);
			pnlCustomerAgreementDetails.add(lblDescription, lblCustomerAgreementDescriptionConstraints);
			pnlCustomerAgreementDetails.add(getTxtCustomerAgreementName(), txtCustomerAgreementNameConstraints);
			pnlCustomerAgreementDetails.add(getTxtCustomerAgreementDescription(),
					txtCustomerAgreementDescriptionConstraints);
			pnlCustomerAgreementDetails.add(emptyLabel, emptyLabelConstraints);

		}
		return pnlCustomerAgreementDetails;
	}

	private SBTextField getTxtCustomerAgreementName() {
		if (txtCustomerAgreementName == null) {
			txtCustomerAgreementName = new SBTextField("txtCustomerAgreementName");
			// All four sizes are set to 150x22, so GridBagLayout neither stretches nor shrinks the
			// field.
			txtCustomerAgreementName.setSize(new Dimension(150, 22));
			txtCustomerAgreementName.setMinimumSize(new Dimension(150, 22));
			txtCustomerAgreementName.setMaximumSize(new Dimension(150, 22));
			txtCustomerAgreementName.setPreferredSize(new Dimension(150, 22));

		}
		return txtCustomerAgreementName;
	}

	private SBScrollableTextArea getTxtCustomerAgreementDescription() {
		if (txtCustomerAgreementDescription == null) {
			txtCustomerAgreementDescription = new SBScrollableTextArea(250);
			// Fixed at 300x50 in the same way as the name field, so the layout cannot resize the
			// area.
			txtCustomerAgreementDescription.setSize(new Dimension(300, 50));
			txtCustomerAgreementDescription.setMinimumSize(new Dimension(300, 50));
			txtCustomerAgreementDescription.setMaximumSize(new Dimension(300, 50));
			txtCustomerAgreementDescription.setPreferredSize(new Dimension(300, 50));

		}
		return txtCustomerAgreementDescription;
	}

	/**
	 * Created lazily as a label holding a single space.
	 */
	public SBLabel getLblRowFilter() {
		if (lblRowFilter == null)
			lblRowFilter = new SBLabel(" ");
		return lblRowFilter;
	}

	/**
	 * Unlike the other getters, this one builds a new tabbed pane on every call and overwrites the
	 * field. If building throws, an error dialog is shown and the pane is returned with whatever
	 * tabs were added before the failure.
	 */
	private SBI18NTabbedPane getTabbedPane() {
		try {
			tabbedPane = new SBI18NTabbedPane();
			tabbedPane.setLayout(new GridBagLayout());
			// Accounts goes in first and services second; ChangeTabListener relies on these being
			// tab index 0 and tab index 1.
			tabbedPane.add("INIaccounts", getAccountsPnl());
			tabbedPane.add("INIservices", getServicesPnl());
			tabbedPane.addChangeListener(new ChangeTabListener());
		} catch (Exception e) {

			SBI18NDisplayDialog.showI18NErrorDialog(this, "ERRloadingFailure", "INIerror");

		}
		return tabbedPane;
	}

	/**
	 * Save sits on the left, and Reset and Cancel are grouped together on the right.
	 */
	private SBPanel getPnlBottom() {
		if (pnlBottom == null) {
			pnlBottom = new SBPanel();
			pnlBottom.setLayout(new BorderLayout());
			pnlBottom.add(this.getBtnSave(), BorderLayout.WEST);
			pnlBottom.add(this.getPnlResetandCancelBtn(), BorderLayout.EAST);
		}
		return pnlBottom;
	}

	/**
	 * The panel is created once in "View" mode, but the accounts table is reloaded on every call,
	 * so each caller sees the current accountListTO.
	 */
	public CustomerAgreementAccounts getAccountsPnl() {
		if (customerAgreementAccountsPnl == null)
			customerAgreementAccountsPnl = new CustomerAgreementAccounts("View");
		loadAgreementAccounts();
		return customerAgreementAccountsPnl;
	}

	private SBPanel getPnlResetandCancelBtn() {
		if (pnlButton == null) {
			BorderLayout borderLayout = new BorderLayout();
			// Leaves a 5 pixel gap between Reset and Cancel.
			borderLayout.setHgap(5);
			pnlButton = new SBPanel();
			pnlButton.setLayout(borderLayout);
			pnlButton.add(this.getBtnReset(), BorderLayout.WEST);
			pnlButton.add(this.getBtnCancel(), BorderLayout.EAST);

		}
		return pnlButton;
	}

	private SBNavButton getBtnSave() {
		if (btnSave == null)
			btnSave = new SBNavButton("Save", "INIsave");
		return btnSave;
	}

	@SuppressWarnings("serial")
	private SBI18NButton getBtnReset() {
		if (btnReset == null) {
			btnReset = new SBI18NButton("INIreset");
			// The confirmation runs inside the background task. Answer 0 is the first option,
			// "INIreset"; any other answer, including closing the dialog, leaves the screen
			// unchanged.
			btnReset.addActionListener(new ThreadedActionListener() {
				@Override
				public Object performBackgroundTask(ThreadedActionContext actionContext) {
					super.performBackgroundTask(actionContext);
					FlowFactory.getInstance().getFlowController().deactivateGlasspane();
					SBMessage message = new SBMessage(SBMessage.WARNING, "gWRNreset");
					int returnValue = SBI18NDisplayDialog.showI18NOptionsDialog(message, "INIwarning",
							JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
							new String[] { "INIreset", "INIcancel" });
					if (returnValue == 0) {
						// On confirmation, messages and the name field's error state are cleared,
						// the name comes back from the data model, the description comes back from
						// the first account, and the tracked service changes are undone.
						resetMessage();
						getTxtCustomerAgreementName().resetError();
						txtCustomerAgreementName.setText(serviceAgreementsDataModel.getServiceAgreementName());
						txtCustomerAgreementDescription.setText(getAgreementDescription());
						removeNewlyAddedServices();
					}
					return null;
				}
			});
		}
		return btnReset;
	}

	private SBNavButton getBtnCancel() {
		if (btnCancel == null) {
			btnCancel = new SBNavButton("Cancel", "INIcancel");
			UserUtilities.setSBComponetsDimension(btnCancel, 80);
		}
		return btnCancel;
	}

	/**
	 * Created once in "Edit" mode. Unlike the accounts panel, its table is not loaded here; it is
	 * filled when the services tab is selected or after a merge or reset.
	 */
	public CustomerAgreementServices getServicesPnl() {
		if (customerAgreementServicesPnl == null)
			customerAgreementServicesPnl = new CustomerAgreementServices("Edit");
		return customerAgreementServicesPnl;
	}

	/**
	 * Delegates to the inherited resetMessage.
	 */
	public void removeMessage() {
		resetMessage();
	}

	/**
	 * Returns false when the user picks option 0 and true for any other answer, including closing
	 * the dialog.
	 */
	public boolean abortBackEvent() {
		int returnValue = SBI18NDisplayDialog.showI18NWarningDialog(this, "MSGcancel", "INIwarning",
				JOptionPane.YES_NO_OPTION);
		if (returnValue == 0) {
			return false;
		} else {
			return true;
		}
			
	}

	/**
	 * Only "ServicesListDoubleClickAction" is handled, and only when a row is selected. The view
	 * row is converted to a model row so that sorting does not pick the wrong product: if view row
	 * 0 shows model row 3 after a sort, productList item 3 is chosen. This works because
	 * loadServiceGroupNames builds the rows in productList order.
	 */
	public void notifyAction(String actionName) {
		if (!"".equals(actionName)) {
			if ("ServicesListDoubleClickAction".equals(actionName)) {
				int selectedRow = customerAgreementServicesPnl.getTblCustomerServices().getSBTable3().getSelectedRow();
				if (selectedRow != -1) {
					int modelRow = customerAgreementServicesPnl.getTblCustomerServices().getSBTable3().convertRowIndexToModel(selectedRow);

					AgreementProductDetailTO agreementProductDetailTOfromTable = productList.getAgreementProductList().get(modelRow);
					setAgreementProductDetailTO(agreementProductDetailTOfromTable);
						
					}
				}
		}
	}

	/**
	 * Requires serviceAgreementsDataModel to be set. The description is written only when it is
	 * not null, which can happen when the first account carries no description.
	 */
	public void initializeAndLayoutComponents() {
		setup();
		txtCustomerAgreementName.setText(serviceAgreementsDataModel.getServiceAgreementName());
		String agreementDescription = getAgreementDescription();
		if (agreementDescription != null) {
			txtCustomerAgreementDescription.setText(agreementDescription);
		}
		txtCustomerAgreementName.setEnabled(true);
		txtCustomerAgreementDescription.setEnabled(true);
	}

	
	public void setInitializationDataOnScreen(Object dataFromFetch) {
			
	}

	/**
	 * Rebuilds the table of the newly selected tab on every selection change, so edits to
	 * productList show up when the user returns to a tab.
	 */
	class ChangeTabListener implements ChangeListener {

		@Override
		public void stateChanged(ChangeEvent changeEvent) {
			log.logp(Level.FINE,className,"ChangeListener","Entering into ChangeListener");
			if (tabbedPane.getSelectedIndex() == 0) {
				loadAgreementAccounts();
			} else if (tabbedPane.getSelectedIndex() == 1) {
				loadServiceGroupNames();
			}
			log.logp(Level.FINE,className,"ChangeListener","Exiting from ChangeListener");
		}
	}
	
	/**
	 * Builds one table row per product, in productList order. The service name is looked up with
	 * the "gINI" prefix, and the group and module go through the keyword mappers.
	 */
	private void loadServiceGroupNames() {
		log.logp(Level.FINE,className,"loadServiceGroupNames","Entering into loadServiceGroupNames");
		List<Data> listServiceData = new ArrayList<>();
		Data serviceData = null;
		for (AgreementProductDetailTO child : productList.getAgreementProductList()) {
			serviceData = new DataImpl();
			serviceData.addValue("ServiceName", Internationalizer.getInstance().retrieveValue("gINI", child.getServiceName()));
			// Keys are appended on every load; this method does not clear the list.
			existingServicesKeys.add(child.getServiceEntityKey());
			// For a service named "Person", ServiceName is given a second value taken from the
			// "INIuser" key.
			if ("Person".equals(child.getServiceName())) {
				serviceData.addValue("ServiceName", Internationalizer.getInstance().retrieveValue("INIuser"));
			}
			serviceData.addValue("ServiceGroup", getMappedGroup(child.getServiceGroupName()));
			serviceData.addValue("ServiceModule", getMappedModule(child.getServiceModule()));
			listServiceData.add(serviceData);
		}
		this.setExistingServicesKeys(existingServicesKeys);
		// The cast holds because listServiceData was created as an ArrayList.
		customerAgreementServicesPnl.getTblCustomerServices().getSBTable3().setData((ArrayList<Data>) listServiceData);
		log.logp(Level.FINE,className,"loadServiceGroupNames","Exiting from loadServiceGroupNames");
	}

	/**
	 * Builds one row per account. When accountListTO is null or empty, an empty list is set, which
	 * clears the table. The account number goes through getMappedGroup and the other fields
	 * through getMappedModule, and both return a value unchanged unless it matches one of their
	 * keywords.
	 */
	private void loadAgreementAccounts() {
		log.logp(Level.FINE,className,"loadAgreementAccounts","Entering into loadAgreementAccounts");
		List<Data> listAccountsData = new ArrayList<>();
		Data accountData = null;
		if (accountListTO != null && !accountListTO.getAgreementAccounts().isEmpty()) {
			for (AgreementAccountDetailTO child : accountListTO.getAgreementAccounts()) { 
				accountData = new DataImpl();
				accountData.addValue("AccountName", child.getAccountName());
				accountData.addValue("AccountNo", getMappedGroup(child.getAccountNumber()));
				accountData.addValue("IbanNo", getMappedModule(child.getIBAN()));
				accountData.addValue("Owner", getMappedModule(child.getAccountOwner()));
				accountData.addValue("BicSwift", getMappedModule(child.getSwiftBIC()));
				accountData.addValue("BankName", getMappedModule(child.getBankName()));
				accountData.addValue("SortCode", getMappedModule(child.getSortCode()));
				accountData.addValue("Currency", getMappedModule(child.getCurrency()));
				listAccountsData.add(accountData);
			}
		}
		customerAgreementAccountsPnl.getTblCustomerAccounts().getSBTable3().setData(listAccountsData);
		log.logp(Level.FINE,className,"loadAgreementAccounts","Exiting from loadAgreementAccounts");
	}

	/**
	 * Replaces a known group keyword with its localized text; any other value, including null, is
	 * returned unchanged. The checks are separate ifs rather than else-ifs, so a replaced value is
	 * still compared against the later keywords.
	 */
	private String getMappedGroup(String serviceGroup) {
		if ("Administration".equals(serviceGroup)) {
			serviceGroup = Internationalizer.getInstance().retrieveValue("INIadministration");
		}
		if ("LiquidityManagement".equals(serviceGroup)) {
			serviceGroup = Internationalizer.getInstance().retrieveValue("INIliquidityManagement");
		}
		if ("ManageOrder".equals(serviceGroup)) {
			serviceGroup = Internationalizer.getInstance().retrieveValue("INImanagerOrder");
		}
		if ("ManageSfiFiles".equals(serviceGroup)) {
			serviceGroup = Internationalizer.getInstance().retrieveValue("INImanageSfiFiles");
		}
		if ("ManualEntry".equals(serviceGroup)) {
			serviceGroup = Internationalizer.getInstance().retrieveValue("INImanualEntry");
		}
		if ("HostToHost".equals(serviceGroup)) {
			serviceGroup = Internationalizer.getInstance().retrieveValue("gINIhostToHost");
		}
		if ("CashDeposit".equals(serviceGroup)) {
			serviceGroup = Internationalizer.getInstance().retrieveValue("gINICashDeposit");
		}

		return serviceGroup;
	}

	/**
	 * Works like getMappedGroup but for module keywords; "SelfAdmin" resolves through the same
	 * "INIadministration" key that the group "Administration" uses.
	 */
	private String getMappedModule(String serviceModule) {
		if ("SelfAdmin".equals(serviceModule)) {
			serviceModule = Internationalizer.getInstance().retrieveValue("INIadministration");
		}
		if ("SelfPayments".equals(serviceModule)) {
			serviceModule = Internationalizer.getInstance().retrieveValue("INIpaymentsAndCollections");
		}
		if ("Statements".equals(serviceModule)) {
			serviceModule = Internationalizer.getInstance().retrieveValue("INIbalancesAndStatementsAgreement");
		}
		if ("FundTransfers".equals(serviceModule)) {
			serviceModule = Internationalizer.getInstance().retrieveValue("gINIfundTransfers");
		}
		if ("SingleSignOn".equals(serviceModule)) {
			serviceModule = Internationalizer.getInstance().retrieveValue("gINIsingleSignOn");
		}
		if ("Collections".equals(serviceModule)) {
			serviceModule = Internationalizer.getInstance().retrieveValue("gINIcollections");
		}
		if ("SelfCashmanReports".equals(serviceModule)) {
			serviceModule = Internationalizer.getInstance().retrieveValue("gINIselfCashmanReports");
		}
		if ("InwardPayments".equals(serviceModule)) {
			serviceModule = Internationalizer.getInstance().retrieveValue("gINIcustomerInwardPayments");
		}

		return serviceModule;
	}

	public void setAgreementProductListTO(AgreementProductListTO productList) {
		this.productList = productList;

	}

	public void setAgreementAccountListTO(AgreementAccountListTO accountListTO) {

		this.accountListTO = accountListTO;
	}

	public AgreementProductDetailTO getAgreementProductDetailTO() {
		return agreementProductDetailTO;
	}

	public void setAgreementProductDetailTO(AgreementProductDetailTO agreementProductDetailTO) {
		this.agreementProductDetailTO = agreementProductDetailTO;
	}

	/**
	 * The agreement description is stored on each account, so the first account's value is used.
	 * It returns "" when there is no list, the list is empty or the first entry is null, and can
	 * return null when that account has no description.
	 */
	private String getAgreementDescription() {

		List<AgreementAccountDetailTO> agreementAccountData;
		if (accountListTO != null) {
			agreementAccountData = accountListTO.getAgreementAccounts();
			if (!agreementAccountData.isEmpty() && agreementAccountData.get(0) != null) {
				return agreementAccountData.get(0).getAgreementDescription();
			} else
				return "";
		} else
			return "";
	}

	public void setAgreementCRUDTO(AgreementCRUDTO agreementCRUDTO) {
		this.agreementCRUDTO = agreementCRUDTO;
	}

	@Override
	public AbstractCRUDTO getCRUDTO() {
		// Returns null until setAgreementCRUDTO has been called.
		if (agreementCRUDTO != null) {
			return agreementCRUDTO;
		} else
			return null;
	}

	@Override
	public boolean validateScreen(String action) {
		// Only "Save" is validated. On success the CRUD object is filled before true is returned;
		// on failure the messages are shown and nothing is built. Every other action passes
		// without any checks.
		if ("Save".equals(action)) {
			List<SBMessage> errorMessages = null;
			errorMessages = validateScreenElements();
			if (errorMessages.isEmpty()) {
				agreementCRUDTO = saveCustomerAgreementCRUDTO();
				return true;
			} else {
				setMessages(errorMessages);
				return false;
			}
		} else {
			return true;
		}
	}

	public void setServiceAgreementsDataModel(ServiceAgreementsDataModel serviceAgreementsDataModel) {
		this.serviceAgreementsDataModel = serviceAgreementsDataModel;
	}

	public BankingServicesListTO getSelectedBankingServices() {
		return selectedBankingServices;
	}

	public void setAgreementDetailTO(AgreementDetailTO agreementDetailTO) {
		this.agreementDetailTO = agreementDetailTO;
	}
	
	/**
	 * Stores the list passed in by reference, so setNotifyReturnDataOnScreen and reset work on the
	 * caller's object.
	 */
	public void setSelectedBankingServices(BankingServicesListTO activatedBankingServices) {
		this.selectedBankingServices = activatedBankingServices;
	}

	public Object fetchInitializationData() {
		return null;
	}

	/**
	 * Collects the attribute definition keys whose value is "T" across all products, including
	 * merged ones that are not yet saved. Products without an attribute list and null attributes
	 * are skipped. For example, product A with 10=T and 11=F plus product B with 12=T gives [10,
	 * 12].
	 */
	public List<Long> getServicesAttributes() {
		List<Long> servicesAttributes = new ArrayList<>();
		for (AgreementProductDetailTO product : productList.getAgreementProductList()) {
			if (product.getServiceAttributeListTO() != null) {
				for (Object obj : product.getServiceAttributeListTO().getServiceAttributes()) {
					ServiceAttributeTO serviceAttribute = (ServiceAttributeTO) obj;
					if (serviceAttribute != null && TRUE.equals(serviceAttribute.getAttributeValue())) {
						servicesAttributes.add(serviceAttribute.getAttributeDefinitionEntityKey());
					}
				}
			}
		}
		return servicesAttributes;
	}

	/**
	 * Merges the services picked in the selection dialog into productList. For a service already
	 * on the agreement, each picked attribute not yet "T" is set to "T" and recorded as a change to
	 * an existing service. Any other service becomes a new product with every attribute "T" and is
	 * recorded as new. The services table is rebuilt afterwards.
	 */
	@Override
	public void setNotifyReturnDataOnScreen(String originalActionKey, Object dataFromFetch) {
		// If the selection list is null, nothing is merged, but the table is still reloaded below.
		if (selectedBankingServices.getBankingServices() != null) {
			for (Object serviceObj : selectedBankingServices.getBankingServices()) {
				BankingServiceTO selectedService = (BankingServiceTO) serviceObj;
				boolean isServiceAddedAlready = false;
				List<Long> newSubServiceEntityKeys = new ArrayList<>();
				for (AgreementProductDetailTO product : productList.getAgreementProductList()) {
					if (product.getServiceEntityKey().equals(selectedService.getEntityKey())) {
						for (Object outerObj : selectedService.getServiceAttributeListTO().getServiceAttributes()) {
							ServiceAttributeTO selectedServiceAttr = (ServiceAttributeTO) outerObj;
							for (Object innerObj : product.getServiceAttributeListTO().getServiceAttributes()) {
								ServiceAttributeTO productServiceAttr = (ServiceAttributeTO) innerObj;
								// Only an attribute that the selection contains and that the
								// product has not yet switched on is turned on; attributes already
								// "T" are neither changed nor tracked.
								if (selectedServiceAttr.getAttributeDefinitionEntityKey()
										.equals(productServiceAttr.getAttributeDefinitionEntityKey())
										&& !TRUE.equals(productServiceAttr.getAttributeValue())) {
									productServiceAttr.setAttributeValue("T");
									newSubServiceEntityKeys.add(productServiceAttr.getAttributeDefinitionEntityKey());
									// One tracker is added for every attribute switched on, and all
									// trackers added for this service in this pass share the same
									// newSubServiceEntityKeys list. With two switched attributes
									// there are two trackers, and each ends up holding both keys.
									changesTracker.add(new ChangeTracker(Boolean.FALSE, product.getServiceEntityKey(),
											newSubServiceEntityKeys, selectedService));
								}
							}
						}
						// The service counts as present even when no attribute changed, so no
						// duplicate product is added for it.
						isServiceAddedAlready = true;
					}
				}
				if (!isServiceAddedAlready) {
					// A new product copies the service's identity fields, and each attribute is
					// copied field by field with its value forced to "T", whatever the selection
					// held.
					AgreementProductDetailTO newProduct = new AgreementProductDetailTO();
					newProduct.setServiceEntityKey(selectedService.getEntityKey());
					newProduct.setServiceName(selectedService.getServiceName());
					newProduct.setServiceGroupName(selectedService.getServiceGroup());
					newProduct.setServiceModule(selectedService.getServiceModule());
					newProduct.setServiceAttributeListTO(new ServiceAttributeListTO());
					for (Object attrObj : selectedService.getServiceAttributeListTO().getServiceAttributes()) {
						ServiceAttributeTO selectedServiceAttr = (ServiceAttributeTO) attrObj;
						ServiceAttributeTO newServiceAttr = new ServiceAttributeTO();
						newServiceAttr.setAttributeDefinitionEntityKey(
								selectedServiceAttr.getAttributeDefinitionEntityKey());
						newServiceAttr.setAttributeDefinitionName(selectedServiceAttr.getAttributeDefinitionName());
						newServiceAttr.setAttributeDefinitionVersion(
								selectedServiceAttr.getAttributeDefinitionVersion());
						newServiceAttr.setAttributeValueEntityKey(selectedServiceAttr.getAttributeValueEntityKey());
						newServiceAttr.setAttributeValue("T");
						newServiceAttr.setAttributeValueVersion(selectedServiceAttr.getAttributeValueVersion());
						newServiceAttr.setDescription(selectedServiceAttr.getDescription());
						newServiceAttr.setDisplaySeq(selectedServiceAttr.getDisplaySeq());
						newServiceAttr.setMetaData(selectedServiceAttr.getMetaData());
						newServiceAttr.setSelfAdminEnabled(selectedServiceAttr.getSelfAdminEnabled());
						newProduct.getServiceAttributeListTO().addserviceAttributes(newServiceAttr);
						newSubServiceEntityKeys.add(newServiceAttr.getAttributeDefinitionEntityKey());
					}

					// Records one tracker for the whole new service with all its attribute keys.
					// It keeps selectedService itself, so save later takes attribute values from
					// the selection rather than from these "T" copies.
					changesTracker.add(new ChangeTracker(Boolean.TRUE, newProduct.getServiceEntityKey(),
							newSubServiceEntityKeys, selectedService));
					// Appended at the end of the list, so the new row appears last in the services
					// table.
					productList.getAgreementProductList().add(newProduct);
				}
			}
		}
		loadServiceGroupNames();
	}

	/**
	 * 
	 * Reverts the services and sub-services added on this screen when the user
	 * resets the edit customer service agreement screen.
	 * 
	 */
	private void removeNewlyAddedServices() {
		for (ChangeTracker changeTracker : changesTracker) {
			// Every product with the tracked key is removed. The explicit iterator's remove is
			// used because removing through the list while looping over it with for-each would
			// throw ConcurrentModificationException.
			if (changeTracker.isNewService()) {
				Iterator<AgreementProductDetailTO> itr = productList.getAgreementProductList().iterator();
				while (itr.hasNext()) {
					AgreementProductDetailTO product = itr.next();
					if (product.getServiceEntityKey().equals(changeTracker.getServiceEntityKey())) {
						itr.remove();
					}
				}
			} else {
				// For a change to an existing service, each attribute whose key is listed in the
				// tracker is set to "F". For example, a tracker with keys [21, 22] switches those
				// two attributes off again.
				for (AgreementProductDetailTO product : productList.getAgreementProductList()) {
					if (product.getServiceEntityKey().equals(changeTracker.getServiceEntityKey())) {
						for (Object outerObj : product.getServiceAttributeListTO().getServiceAttributes()) {
							ServiceAttributeTO currentServiceAttr = (ServiceAttributeTO) outerObj;
							for (Long changedSubServiceKey : changeTracker.getSubServiceEntityKeys()) {
								if (currentServiceAttr.getAttributeDefinitionEntityKey()
										.equals(changedSubServiceKey)) {
									currentServiceAttr.setAttributeValue("F");
								}
							}

						}
					}

				}
			}
		}
		// The trackers and the selection are cleared only when the selection list exists;
		// otherwise the trackers are kept.
		if (selectedBankingServices.getBankingServices() != null) {
			changesTracker.clear();
			selectedBankingServices.getBankingServices().clear();
			
		}

		// Reloads the table so the reverted services are shown.
		loadServiceGroupNames();

	}

	/**
	 * 
	 * Records a service, and its sub-services, changed on this screen so the
	 * change can be reverted on reset or sent on save.
	 */
	class ChangeTracker {

		/**
		 * TRUE when a whole service was added, FALSE when attributes were switched on for a
		 * service already on the agreement.
		 */
		private Boolean isNewService;
		private Long serviceEntityKey;
		/**
		 * The initial empty list is replaced by the constructor argument, which is stored by
		 * reference, so later additions by the caller remain visible here.
		 */
		private List<Long> subServiceEntityKeys = new ArrayList<>();
		private BankingServiceTO bankingServiceTO;
		
		/**
		 * Leaves bankingServiceTO null, in which case constructNewAgreementBankingService returns
		 * an empty AgreementBankingServiceTO; every call shown uses the four-argument form
		 * instead.
		 */
		public ChangeTracker(Boolean isNewService, Long serviceEntityKey, List<Long> subServiceEntityKeys) {
			super();
			this.isNewService = isNewService;
			this.serviceEntityKey = serviceEntityKey;
			this.subServiceEntityKeys = subServiceEntityKeys;
		}
		
		public ChangeTracker(Boolean isNewService, Long serviceEntityKey, List<Long> subServiceEntityKeys, BankingServiceTO bankingServiceTO) {
			this(isNewService, serviceEntityKey, subServiceEntityKeys);
			this.bankingServiceTO = bankingServiceTO;
		}

		public Boolean isNewService() {
			return isNewService;
		}

		public Long getServiceEntityKey() {
			return serviceEntityKey;
		}

		public List<Long> getSubServiceEntityKeys() {
			return subServiceEntityKeys;
		}
		
		public BankingServiceTO getBankingServiceTO() {
		    return this.bankingServiceTO;
		}
	}

	/**
	 * Fills agreementCRUDTO in place and returns it. Name and description are trimmed. The action
	 * is "R" when the authorise status is "ABR" and "U" otherwise, and the entity key and version
	 * come from the loaded agreement.
	 */
	private AgreementCRUDTO saveCustomerAgreementCRUDTO() {
		agreementCRUDTO.setAgreementName(txtCustomerAgreementName.getText().trim());
		agreementCRUDTO.setDescription(txtCustomerAgreementDescription.getText().trim());
		if (agreementDetailTO != null && agreementDetailTO.getAuthoriseStatus().equals("ABR")) {
			agreementCRUDTO.setAction("R");
		} else {
			agreementCRUDTO.setAction("U");
		}
		if (agreementDetailTO != null) {

			agreementCRUDTO.setEntityKey(agreementDetailTO.getAgreementEntityKey());
			agreementCRUDTO.setVersion(agreementDetailTO.getAgreementVersion());

		}
    	List<AgreementAccountTO> listOfAgreementAccounts = agreementDetailTO.getListOfAgreementAccounts();
        // Accounts are passed on only when there are some; otherwise the CRUD object keeps
        // whatever accounts it already had.
        if (listOfAgreementAccounts != null && !listOfAgreementAccounts.isEmpty()) {
            agreementCRUDTO.setListOfAgreementAccounts(listOfAgreementAccounts);
        }

		// Starts from an empty list so new services can always be appended below. It is replaced
		// by a copy of the agreement's own list when that list is non-empty, so a second save does
		// not find the services appended by the first.
		agreementCRUDTO.setListOfAgreementBankingServices(new ArrayList<AgreementBankingServiceTO>());
        List<AgreementBankingServiceTO> listOfAgreementBankingServices = agreementDetailTO.getListOfAgreementBankingServices();
        if (listOfAgreementBankingServices != null) {
            // Each existing banking service is given the key of its nested BankingServiceTO when
            // that key is not null.
            for (AgreementBankingServiceTO agreementBankingServiceTO : listOfAgreementBankingServices) {
                Long bankingServiceKey = agreementBankingServiceTO.getBankingServiceTO().getEntityKey();
                if (bankingServiceKey != null) {
                    agreementBankingServiceTO.setBankingServiceKey(bankingServiceKey);
                }
            }

            if (listOfAgreementBankingServices != null && !listOfAgreementBankingServices.isEmpty()) {
                // The copy is shallow, so it holds the same service objects as agreementDetailTO's
                // list, and the attribute lists set on them further down also show up in the CRUD
                // list.
                agreementCRUDTO.setListOfAgreementBankingServices(new ArrayList<>(listOfAgreementBankingServices));
            }
        }
        
        // A new service is built and appended to the CRUD list. For a change to an existing
        // service, the matching agreement service gets a new attribute list.
        for(ChangeTracker changeTracker : changesTracker) {
            if (changeTracker.isNewService()) {
                AgreementBankingServiceTO agreementBankingService = constructNewAgreementBankingService(changeTracker);
                if (agreementBankingService != null) {
                    agreementCRUDTO.getListOfAgreementBankingServices().add(agreementBankingService);
                }
                
            } else {
                for (AgreementBankingServiceTO agreementBankingServiceTO : listOfAgreementBankingServices) {
                    // A fresh list for each service, installed at the end of the loop body. It
                    // replaces the service's previous attribute list, so when several trackers
                    // target the same service, the last one processed decides the result.
                    List<AgreementServiceAttributeTO> attributeList = new ArrayList<>();
                    Long bankingServiceEntityKey = agreementBankingServiceTO.getBankingServiceTO().getEntityKey();
                    Long selectedBankingServiceKey = changeTracker.getBankingServiceTO().getEntityKey();
                    if (!selectedBankingServiceKey.equals(bankingServiceEntityKey)) {
                        continue;
                    }
                    
                    ServiceAttributeListTO serviceAttributeListTO = agreementBankingServiceTO.getBankingServiceTO().getServiceAttributeListTO();
                    if (serviceAttributeListTO != null) {
                        List<ServiceAttributeTO> serviceAttributes = serviceAttributeListTO.getServiceAttributes();
                        for (ServiceAttributeTO serviceAttribute : serviceAttributes) {
                            Long attributeDefinitionKey = serviceAttribute.getAttributeDefinitionEntityKey();

                            // Only attributes named in the tracker go into the list; every other
                            // attribute of the service is left out.
                            if (!changeTracker.getSubServiceEntityKeys().contains(attributeDefinitionKey)) {
                                continue;
                            }

                            if (selectedBankingServiceKey.equals(bankingServiceEntityKey)) {
                                serviceAttribute.setAttributeValue("T");
                            }

                            AgreementServiceAttributeTO agreementServiceAttribute = new AgreementServiceAttributeTO();
                            agreementServiceAttribute.setAttributeValueEntityKey(serviceAttribute.getAttributeValueEntityKey());
                            agreementServiceAttribute.setAttributeValue(serviceAttribute.getAttributeValue());
                            // The version is the attribute value's own version, unlike new
                            // services, which use 0.
                            agreementServiceAttribute.setVersion(serviceAttribute.getAttributeValueVersion());
                            attributeList.add(agreementServiceAttribute);
                        }
                    }
                    agreementBankingServiceTO.setAgreementServiceAttributeTOList(attributeList);
                }
            }
        }

        return agreementCRUDTO;

    }
	
	/**
	 * Turns a new-service tracker into an agreement banking service whose attribute values come
	 * from the picked service, with version 0 and the agreement key taken from the loaded
	 * agreement. It always returns an object, which stays empty when the tracker has no service or
	 * the service has no attribute list.
	 */
	private AgreementBankingServiceTO constructNewAgreementBankingService(ChangeTracker changeTracker) {
	    AgreementBankingServiceTO agreementBankingService = new AgreementBankingServiceTO();
	    
	    BankingServiceTO bankingServiceTO = changeTracker.getBankingServiceTO();
	    if (bankingServiceTO != null) {
            ServiceAttributeListTO serviceAttributeListTO = bankingServiceTO.getServiceAttributeListTO();
            if (serviceAttributeListTO != null) {
                List<ServiceAttributeTO> serviceAttributes = serviceAttributeListTO.getServiceAttributes();
                List<AgreementServiceAttributeTO> agreementServiceAttributeTOs = new ArrayList<>();
                for (ServiceAttributeTO serviceAttribute : serviceAttributes) {
                    AgreementServiceAttributeTO agreementServiceAttribute = new AgreementServiceAttributeTO();
                    agreementServiceAttribute.setAttributeValueEntityKey(serviceAttribute.getAttributeValueEntityKey());
                    agreementServiceAttribute.setAttributeValue(serviceAttribute.getAttributeValue());
                    agreementServiceAttribute.setVersion(0L);
                    agreementServiceAttributeTOs.add(agreementServiceAttribute);
                }
                agreementBankingService.setAgreementServiceAttributeTOList(agreementServiceAttributeTOs);
                agreementBankingService.setBankingServiceTO(bankingServiceTO);
                agreementBankingService.setBankingServiceKey(bankingServiceTO.getEntityKey());
                agreementBankingService.setAgreementKey(agreementDetailTO.getAgreementKey());
            }
	    }
	    return agreementBankingService;
	}

	/**
	 * Clears the earlier messages first, then checks only that the name is not blank after
	 * trimming. For example, "   " marks the field as in error and adds one message whose
	 * parameter is the localized field label.
	 */
	protected List<SBMessage> validateScreenElements() {
		resetMessage();
		List<SBMessage> message = new ArrayList<>();
		if (txtCustomerAgreementName.getText() == null || txtCustomerAgreementName.getText().trim().length() < 1) {
			String[] params = new String[] { Internationalizer.getInstance().retrieveValue("INIserviceAgreementName") };
			txtCustomerAgreementName.setInError("ERRmandatoryField", params);
			message.add(new SBMessage(SBMessage.ERROR, "ERRmandatoryFieldNew", params));
		}
		return message;
	}

	@Override
	public boolean overrideIssues(String actionKey, List<IssueTO> issues) {
		if (issues != null && !issues.isEmpty()) {
			if (IssueFinder.hasIssue("EntityValidation", "400011", issues)) {
				IssueTO newIssue = IssueFinder.findIssue("EntityValidation", "400011", issues);
				newIssue.setMessage(Internationalizer.getInstance().retrieveValue("gERRnameAlreadyExists",
						new String[] { Internationalizer.getInstance().retrieveValue("INIserviceAgreement") }));
				newIssue.setIssueType("ERROR");
				newIssue.setDomain(null);
				newIssue.setConstraint(null);
				issues.clear();
				issues.add(newIssue);
			}
		}
		return false;
	}

	/**
	 * Returns the list gathered while the services table was filled.
	 */
	public List<Long> getExistingServicesKeys() {
		return existingServicesKeys;
	}

	public void setExistingServicesKeys(List<Long> existingServicesKeys) {
		this.existingServicesKeys = existingServicesKeys;
	}

}
