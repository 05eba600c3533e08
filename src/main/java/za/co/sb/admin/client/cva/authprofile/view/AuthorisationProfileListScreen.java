/*
 * Lists a customer's authorisation profiles in a sortable table, filtered by profile name and
 * Active/Inactive status, with Search, Reset, Print, Export and a create-profile navigation
 * button. Filter fields are turned into a query by getFilters, sent to the
 * "AuthorisationProfileServiceList" flow, and the returned list is stored in authProfileListTO and
 * turned into table rows by generateData. That stored list is shared state: row selection and
 * print enrichment index into it, so it must always be the list the table was last filled from.
 * fetchInitializationData must run before setInitializationDataOnScreen, because the latter reads
 * the field rather than its argument.
 */
package za.co.sb.admin.client.cva.authprofile.view;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;

import za.co.sb.admin.authorizationprofile.cva.to.AuthorizationProfileListTO;
import za.co.sb.admin.authorizationprofile.cva.to.AuthorizationProfileQueryTO;
import za.co.sb.admin.authorizationprofile.cva.to.AuthorizationProfileTO;
import za.co.sb.admin.authorizationprofile.cva.to.AuthorizationRuleTO;
import za.co.sb.admin.to.custdetails.BICCodeQueryTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.combobox.SBSortedComboBoxModel;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.common.to.ValueDisplayTextTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.reference.to.BICCodeTO;
import za.co.sb.core.to.AbstractCRUDTO;

public class AuthorisationProfileListScreen extends SBPanel implements ScreenComponent {

	private static final long serialVersionUID = -7612548976605035576L;
	/**
	 * Status values written into the query by getFilters; ACTIVE is also the key used to label
	 * status "N" rows.
	 */
	public static final String ALL = "All";
	public static final String ACTIVE = "Active";
	public static final String INACTIVE = "Inactive";
	public static final String PENDING_ENDORSEMENT_CREATION = "INIpendingCreateEndorse";
	public static final String PENDING_ENDORSEMENT_UPDATE = "INIpendingUpdateEndorse";
	public static final String PENDING_ENDORSEMENT_DELETE = "INIpendingDelEndorse";
	/**
	 * Classpath resource name from which getSearchTable builds the table definition.
	 */
	public static final String AUTH_PROFILE_TABLE_NAME = "authProfileTable.xml";
	/**
	 * These two names are put in FAPS and handed to the create-profile navigation button.
	 */
	public static final String FAP_CVA_AUTH_PROFILE_CREATE = "SelfAdminAuthorisationProfileCreate";
	public static final String FAP_CVA_AUTH_PROFILE_VIEW = "SelfAdminAuthorisationProfileView";
	/**
	 * Internationalizer key whose localised text is both a combo option and the value getFilters
	 * compares the selection against to decide Active.
	 */
	private static final String CBXACTIVE = "INIactive";
	private static final String CBXCREATEENDORSE = "INIcusAuthPendingCreateEndorse";
	private static final String CBXUPDATEENDORSE = "INIcusAuthpendingUpdateEndorse";
	private static final String CBXDELTEENDORSE = "INIcusAuthpendingDelEndorse";

	private SBNavButton btnCreateAutClass;
	private SBI18NButton btnSearch;
	private SBI18NButton btnReset;
	private SBNavButton btnPrint;
	private SBNavButton btnExport;
	private SBTextField txtAuthProfileName;
	private SBPanel pnlSearch;
	private SBPanel pnlMain;
	private SBPanel buttonPanel;
	private SBPanel buttonPrintExportPanel;
	private SBJComboBox cbxStatus;

	private SBScrollableTable3 tblList;
	private SBI18NTitledBorder borderFilter = new SBI18NTitledBorder(
			"INIsearchAuthProfiles");
	/**
	 * Shared by every instance because it is static; setupCreateAuthProfileButton clears and
	 * refills it on each call.
	 */
	private static final List<String> FAPS = new ArrayList<String>();

	/**
	 * The last fetched result; selection and printing resolve table rows against its profile list.
	 */
	private AuthorizationProfileListTO authProfileListTO;

	private Map<String, String> revStatusMap;
	/**
	 * Key and name of the profile picked by the "showAuthProfileDetails" action, kept for readers
	 * through the getters.
	 */
	private Long authProfileKey = null;
	private String authProfileName = null;
	/**
	 * Becomes true only once both Search and Reset exist and their listeners are attached, so
	 * listeners are never added twice.
	 */
	private boolean actionListenersAdded = false;

	/**
	 * Runs an unfiltered query and keeps the result in authProfileListTO for
	 * setInitializationDataOnScreen to display.
	 */
	public Object fetchInitializationData() {

		final AuthorizationProfileQueryTO authProfileQueryTO = prepareQueryTOForDefaultSearch();

		authProfileListTO = getResultData(authProfileQueryTO);

		return authProfileListTO;
	}

	// .................prepare query to for showing all record.................
	private AuthorizationProfileQueryTO prepareQueryTOForDefaultSearch() {
		// An empty query carries no name, status or customer filter.
		return new AuthorizationProfileQueryTO();
	}
	
	// creating TO of AuthorizationProfileListTO for search purpose................
	private AuthorizationProfileListTO getResultData(
			AuthorizationProfileQueryTO authProfileQueryTO) {
		
		// Every list fetch goes through this one flow call, so Search, Reset, initial load and
		// return-from-navigation share the same service.
		return (AuthorizationProfileListTO) FlowFactory.getInstance()
				.getFlowController()
				.getTO("AuthorisationProfileServiceList", authProfileQueryTO);
	}

	@Override
	public Object fetchNotifyReturnData(String originalActionKey) {
		// Re-runs the query from the current filter fields, so returning to this screen shows a
		// refreshed list under the same filters.
		return getResultData(getFilters());
	}

	@Override
	public void setNotifyReturnDataOnScreen(String originalActionKey, Object dataFromFetch) {
		// Replaces the stored list and the table rows with the refreshed result.
		updateTableData((AuthorizationProfileListTO) dataFromFetch);
	}

	@SuppressWarnings("deprecation")
	private SBPanel getButtonPanel() {
		if (buttonPanel == null) {
			buttonPanel = new SBPanel();
			// The nested getButtonPanel call returns the panel just assigned, because the field is
			// already non-null at that point.
			buttonPanel.setLayout(new BoxLayout(getButtonPanel(),
					javax.swing.BoxLayout.X_AXIS));
			if (btnSearch == null) {

				btnSearch = new SBI18NButton("INIsearch");

			}
			buttonPanel.add(btnSearch, null);

			buttonPanel.add(Box.createHorizontalStrut(10));
			if (btnReset == null) {
				btnReset = new SBI18NButton("INIreset");

			}
			buttonPanel.add(btnReset, null);

		}
		// Called on every request; the flag inside makes only the first call that finds both
		// buttons attach listeners.
		setupActionListeners();
		return buttonPanel;
	}

	@SuppressWarnings("deprecation")
	private SBPanel getPrintExportButtonPanel() {
		if (buttonPrintExportPanel == null) {
			buttonPrintExportPanel = new SBPanel();
			// As in getButtonPanel, the nested call returns the panel already stored in the field.
			buttonPrintExportPanel.setLayout(new BoxLayout(
					getPrintExportButtonPanel(),
					javax.swing.BoxLayout.X_AXIS));
			if (btnExport == null) {

				btnExport = new SBNavButton("Export", "INIexport");

			}
			buttonPrintExportPanel.add(btnExport, null);

			buttonPrintExportPanel.add(Box.createHorizontalStrut(10));
			if (btnPrint == null) {
				btnPrint = new SBNavButton("Print", "INIprint");

			}
			buttonPrintExportPanel.add(btnPrint, null);

		}
		setupActionListeners();
		return buttonPrintExportPanel;
	}

	@Override
	public AbstractCRUDTO getCRUDTO() {
		// Always returns null; this screen edits no single record.
		return null;
	}

	private SBScrollableTable3 getSearchTable() {
		if (tblList == null) {
			// Loads the table layout through the thread's context class loader, so the XML must be
			// on the application classpath.
			InputStream is = Thread.currentThread().getContextClassLoader()
					.getResourceAsStream(AUTH_PROFILE_TABLE_NAME);
			tblList = new SBScrollableTable3(new SBTable3(is));
		}
		return tblList;
	}

	public void initializeAndLayoutComponents() {
		
		// A one-cell grid lets the main panel fill the whole screen.
		setLayout(new GridLayout(1, 1));
		setSize(new Dimension(918, 286));
		add(setupMainPanel());
		// Must follow setupMainPanel, which creates the status combo that receives its options
		// here.
		setUpStatus();
	}

	/**
	 * Remembers the selected profile and, for printing, loads the
	 * authorisation rules of every listed profile
	 */
	public void notifyAction(String actionKey) {

		if ("showAuthProfileDetails".equals(actionKey)) {
			// A value of -1 means no row is selected, and the stored key and name are then left
			// unchanged.
			int rowIndex = tblList.getSBTable3().getSelectedRow();
			if (rowIndex != -1) {
				// The view row is mapped back to the model because sorting reorders the view;
				// generateData adds rows in list order, so the model index is also the list index.
				final int dataIndex = tblList.getSBTable3().convertRowIndexToModel(
						rowIndex);
				AuthorizationProfileTO selectedProfile = authProfileListTO
						.getAuthProfileTOList().get(dataIndex);
				setAuthProfileKey(selectedProfile.getAuthProfileKey());
				setAuthProfileName(selectedProfile.getAuthProfileName());
			}
		}
		if ("Print".equals(actionKey)) {

			// The customer's SWIFT BIC is looked up for the logged-in customer and attached to the
			// list for the printout.
			BICCodeQueryTO biccodeQueryTO = new BICCodeQueryTO();

			biccodeQueryTO.setCustomerKey(UserSingleton.getCustomerKey());
			BICCodeTO bicCode = (BICCodeTO) FlowFactory.getInstance()
					.getFlowController().getTO("SWIFTBIC", biccodeQueryTO);
			authProfileListTO.setBicCodeforPrint(bicCode.getBicCode());
			for (AuthorizationProfileTO to : authProfileListTO
					.getAuthProfileTOList()) {
				// Each rule adds its upper limit, a space and its expression, with nothing between
				// rules; limits 1000 and 5000 with expressions "A" and "A AND B" give "1000 A5000
				// A AND B".
				String ruleAuthReport = "";
				// One detail fetch per listed profile, so printing makes as many service calls as
				// there are rows.
				AuthorizationProfileTO authProfileTO = fetchAuthorisaitionClass(
						to.getCustomerKey(), to.getAuthProfileKey(),
						to.getAuthProfileName());
				// The fetched rules are copied onto the listed profile, so later prints reuse the
				// enriched list object.
				to.setAuthRules(authProfileTO.getAuthRules());
				for (AuthorizationRuleTO ruleTO : to.getAuthRules()) {
					ruleAuthReport = ruleAuthReport + ruleTO.getUpperLimit()
							+ " " + ruleTO.getAuthExpression();
				}
				to.setAuthRulesReport(ruleAuthReport);
			}

		}
	}

	/**
	 * Fetches full details of an authorisation profile
	 */
	private AuthorizationProfileTO fetchAuthorisaitionClass(Long customerKey,
			Long authKey, String authName) {
		AuthorizationProfileTO authProfileTO = null;
		AuthorizationProfileQueryTO authProfileQueryTO = new AuthorizationProfileQueryTO();
		// The detail query identifies the profile by key, name and the profile's own customer key.
		authProfileQueryTO.setEntityKey(authKey);
		authProfileQueryTO.setAuthProfileName(authName);
		authProfileQueryTO.setCustomerKey(customerKey);
		authProfileTO = (AuthorizationProfileTO) FlowFactory.getInstance()
				.getFlowController().getTO("AuthProfileDetail", authProfileQueryTO);
		return authProfileTO;
	}

	/**
	 * This method will reset the screen
	 */
	private void reset() {
		// Index -1 clears the status selection, so the next getFilters adds no status filter.
		getTxtAuthProfileName().setText("");
		getStatusCombo().setSelectedIndex(-1);
		resetMessage();
	}

	public void setInitializationDataOnScreen(Object dataFromFetch) {

		// Reads the field filled by fetchInitializationData rather than its argument, which is the
		// same object when the framework passes the fetch result through.
		List<Data> tableData = generateData(authProfileListTO);

		getSearchTable().getSBTable3().setData(tableData);
	}

	private void setupActionListeners() {

		// Both panel getters call this, so without the guard each call would stack another
		// listener on the buttons.
		if (actionListenersAdded) {
			return;
		}
		// Stays false if either button is still missing, so a later call can attach the listeners
		// once both exist.
		actionListenersAdded = btnReset != null && btnSearch != null;

		if (btnReset != null) {
			btnReset.addActionListener(new ThreadedActionListener() {

				@Override
				public Object performBackgroundTask(
						ThreadedActionContext actionContext) {
					// Runs the query built in setupForBackgroundTask, handed over through the
					// action context.
					return getResultData((AuthorizationProfileQueryTO) actionContext
							.getResultOfsetupForBackgroundTask());
				}

				@Override
				public boolean setupForBackgroundTask(
						ThreadedActionContext actionContext) {
					
					// The fields are cleared before getFilters reads them, so Reset queries all
					// profiles of the current customer.
					reset();
					actionContext.setResultOfsetupForBackgroundTask(getFilters());
					return true;
				}

				@Override
				public void updateScreen(ThreadedActionContext actionContext) {
					
					// Reset also restores the table's default column order and sort before the new
					// rows are shown.
					getSearchTable().getSBTable3().resetColumnOrder();
					getSearchTable().getSBTable3().resetSort();

					updateTableData((AuthorizationProfileListTO) actionContext
							.getResultOfBackgroundTask());

				}
			});
		}

		if (btnSearch != null) {
			btnSearch.addActionListener(new ThreadedActionListener() {

				@Override
				public boolean setupForBackgroundTask(
						ThreadedActionContext actionContext) {
					// Clears earlier messages before building the query from the current field
					// values.
					resetMessage();
					actionContext.setResultOfsetupForBackgroundTask(getFilters());
					return true;
				}

				@Override
				public Object performBackgroundTask(
						ThreadedActionContext actionContext) {
				
					return getResultData((AuthorizationProfileQueryTO) actionContext
							.getResultOfsetupForBackgroundTask());

				}

				@Override
				public void updateScreen(ThreadedActionContext actionContext) {
					
					updateTableData((AuthorizationProfileListTO) actionContext
							.getResultOfBackgroundTask());
				
				}
			});
		}
	}

	private AuthorizationProfileQueryTO getFilters() {
		final AuthorizationProfileQueryTO authProfileQueryTO = new AuthorizationProfileQueryTO();
		String apn = getTxtAuthProfileName().getText();
		// A blank or spaces-only name adds no name filter; a non-blank name is sent as typed,
		// untrimmed.
		if (!apn.trim().isEmpty()) {
			authProfileQueryTO.setAuthProfileName(apn);
		}
		// With no selection (-1) no status filter is set.
		if (getStatusCombo().getSelectedIndex() != -1) {
			String status = getStatusCombo().getSelectedItem().toString();
			// The comparison is against localised text, so any selection other than the Active
			// label becomes INACTIVE.
			if (status.equals(Internationalizer.getInstance().retrieveValue(
					CBXACTIVE))) {

				authProfileQueryTO.setAuthProfileEndorseStatus(ACTIVE);
			} else {
				authProfileQueryTO.setAuthProfileEndorseStatus(INACTIVE);
			}
		}

		// The customer key always comes from the flow controller's current customer context,
		// whatever was typed.
		authProfileQueryTO.setCustomerKey(FlowFactory.getInstance()
				.getFlowController().getCustomerContext().getCustomerId());
		return authProfileQueryTO;
	}

	/**
	 * This method will set the result data and populates the table
	 * 
	 * @param resultOfBackgroundTask
	 */
	private void updateTableData(
			AuthorizationProfileListTO resultOfBackgroundTask) {
		
		// The new list is stored first so selection and printing match the rows about to be shown.
		authProfileListTO = resultOfBackgroundTask;

		List<Data> tableData = generateData(authProfileListTO);
		// Existing rows are removed only when the view shows some, then the new data replaces
		// them.
		if (getSearchTable().getSBTable3().getSorter().getViewRowCount() != 0) {
			getSearchTable().getSBTable3().removeAllRows();
		}
		getSearchTable().getSBTable3().setData(tableData);

		/*
		 * updating table information message
		 */
		if (getSearchTable().getSBTable3().getSorter().getViewRowCount() == 0) {
			List<SBMessage> messagesToDislpay = new ArrayList<SBMessage>();
			List<SBMessage> displayMessages = getMessages();
			SBMessage message = new SBMessage(SBMessage.INFORMATION, "gMSGnoMatchingResults");
			displayMessages.add(message);
			removeDuplicateMessages(displayMessages);
			setMessages(messagesToDislpay);

		}
	}

	public String getStatusValue() {
		ValueDisplayTextTO selected = (ValueDisplayTextTO) getStatusCombo()
				.getSelectedItem();

		return selected.getValue();
	}

	public SBNavButton setupCreateAuthProfileButton() {
		// The shared static list is rebuilt on every call, even though the button itself is
		// created only once.
		FAPS.clear();
		FAPS.add(FAP_CVA_AUTH_PROFILE_VIEW);
		FAPS.add(FAP_CVA_AUTH_PROFILE_CREATE);
		if (btnCreateAutClass == null) {
			btnCreateAutClass = new SBNavButton("createAuthProfile",
					"INIcreateAuthorisationProfile", FAPS);
		}
		return btnCreateAutClass;
	}

	public SBPanel setupMainPanel() {
		if (pnlMain == null) {
			pnlMain = new SBPanel();
			GridBagConstraints gbcCreateAuthButton = new GridBagConstraints();
			// The large right inset keeps the create button at the left edge of its row.
			gbcCreateAuthButton.insets = new Insets(5, 15, 6, 500);
			gbcCreateAuthButton.gridy = 0;
			gbcCreateAuthButton.ipadx = 10;
			gbcCreateAuthButton.ipady = 1;
			gbcCreateAuthButton.anchor = GridBagConstraints.NORTHWEST;
			gbcCreateAuthButton.fill = java.awt.GridBagConstraints.NONE;
			gbcCreateAuthButton.weightx = 0.0D;
			gbcCreateAuthButton.gridx = 0;

			GridBagConstraints gbcSearchPanel = new GridBagConstraints();
			gbcSearchPanel.insets = new Insets(4, 15, 7, 13);
			gbcSearchPanel.gridy = 1;

			gbcSearchPanel.anchor = GridBagConstraints.NORTHWEST;
			gbcSearchPanel.gridwidth = 2;
			gbcSearchPanel.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gbcSearchPanel.weightx = 1.0D;
			gbcSearchPanel.weighty = 0.0D;
			gbcSearchPanel.gridx = 0;

			GridBagConstraints gbcAuthClassList = new GridBagConstraints();
			gbcAuthClassList.insets = new Insets(10, 15, 10, 10);
			gbcAuthClassList.gridy = 2;
			gbcAuthClassList.ipadx = 0;
			gbcAuthClassList.ipady = 0;

			gbcAuthClassList.fill = java.awt.GridBagConstraints.BOTH;

			gbcAuthClassList.weightx = 1.0D;
			// Only the table takes spare height and width, so resizing grows the list while the
			// other rows keep their size.
			gbcAuthClassList.weighty = 1.0D;
			gbcAuthClassList.gridx = 0;

			// Row 3 holds Export and Print, anchored to the right end of the line under the table.
			GridBagConstraints gbcPrintExportButton = new GridBagConstraints();
			gbcPrintExportButton.gridx = 0;
			gbcPrintExportButton.gridy = 3;
			gbcPrintExportButton.anchor = GridBagConstraints.FIRST_LINE_END;

			gbcPrintExportButton.insets = new Insets(5, 0, 5, 15);
			tblList = getSearchTable();
			pnlMain.setLayout(new GridBagLayout());
			pnlMain.setSize(new Dimension(937, 106));
			// Rows from top to bottom: create button, search panel, table, export and print
			// buttons.
			pnlMain.add(setupCreateAuthProfileButton(), gbcCreateAuthButton);
			pnlMain.add(setupSearchPanel(), gbcSearchPanel);
			pnlMain.add(tblList, gbcAuthClassList);
			pnlMain.add(getPrintExportButtonPanel(), gbcPrintExportButton);

		}
		return pnlMain;
	}

	public SBPanel setupSearchPanel() {
		if (pnlSearch == null) {
			pnlSearch = new SBPanel();
			// ---Constraints for txtAuthProfileName field----------------------
			GridBagConstraints gbctxtAuthProfileName = new GridBagConstraints();
			// Column 0 holds the name label in row 0 with its field in row 1; column 1 holds the
			// status label and combo the same way.
			gbctxtAuthProfileName.insets = new Insets(2, 5, 5, 30);
			gbctxtAuthProfileName.gridx = 0;
			gbctxtAuthProfileName.gridy = 1;
			gbctxtAuthProfileName.ipadx = 0;
			gbctxtAuthProfileName.ipady = 0;
			gbctxtAuthProfileName.anchor = GridBagConstraints.NORTHWEST;
			gbctxtAuthProfileName.fill = GridBagConstraints.NONE;

			// ---Constraints for lbnAuthProfileName field---------------
			final GridBagConstraints gbcLbnAuthProfileName = new GridBagConstraints();
			gbcLbnAuthProfileName.insets = new Insets(5, 5, 0, 10);
			gbcLbnAuthProfileName.gridy = 0;
			gbcLbnAuthProfileName.ipadx = 0;
			gbcLbnAuthProfileName.ipady = 0;
			gbcLbnAuthProfileName.anchor = GridBagConstraints.NORTHWEST;
			gbcLbnAuthProfileName.fill = GridBagConstraints.NONE;
			gbcLbnAuthProfileName.gridx = 0;

			// ---Constraints for lbnStatus field---------------
			final GridBagConstraints gbcLbnStatus = new GridBagConstraints();
			gbcLbnStatus.insets = new Insets(5, 5, 0, 10);
			gbcLbnStatus.gridy = 0;
			gbcLbnStatus.ipadx = 1;
			gbcLbnStatus.ipady = 0;
			gbcLbnStatus.anchor = GridBagConstraints.NORTHEAST;
			gbcLbnStatus.fill = GridBagConstraints.HORIZONTAL;
			gbcLbnStatus.gridx = 1;
			gbcLbnStatus.weightx = 1.0D;

			// ---Constraints for cboStatus dropdown---------------
			GridBagConstraints gbcCbxStatus = new GridBagConstraints();
			gbcCbxStatus.insets = new Insets(2, 5, 5, 30);
			gbcCbxStatus.gridy = 1;
			gbcCbxStatus.ipadx = 0;
			gbcCbxStatus.ipady = 0;
			gbcCbxStatus.anchor = GridBagConstraints.NORTHWEST;
			gbcCbxStatus.fill = GridBagConstraints.NONE;
			gbcCbxStatus.gridx = 1;

			// ---Constraints for Button panel---------------
			final GridBagConstraints gbcButtonPanel = new GridBagConstraints();
			// Search and Reset sit in row 2 below the filter fields.
			gbcButtonPanel.insets = new Insets(3, 5, 5, 0);
			gbcButtonPanel.gridx = 0;
			gbcButtonPanel.gridy = 2;
			gbcButtonPanel.ipadx = 0;
			gbcButtonPanel.anchor = GridBagConstraints.NORTHWEST;

			SBI18NLabel lbnAuthProfileName = new SBI18NLabel(
					"INIauthorisationProfileName");
			SBI18NLabel lbnStatus = new SBI18NLabel("INIstatus");

			// Getting the button panel here also creates Search and Reset and attaches their
			// listeners.
			pnlSearch.setLayout(new GridBagLayout());
			pnlSearch.add(getTxtAuthProfileName(), gbctxtAuthProfileName);
			pnlSearch.add(lbnAuthProfileName, gbcLbnAuthProfileName);
			pnlSearch.add(lbnStatus, gbcLbnStatus);
			pnlSearch.add(getStatusCombo(), gbcCbxStatus);
			pnlSearch.add(getButtonPanel(), gbcButtonPanel);
			pnlSearch.setBorder(borderFilter);
		}

		return pnlSearch;
	}

	private SBJComboBox getStatusCombo() {
		if (cbxStatus == null) {
			cbxStatus = new SBJComboBox();

			// Size, minimum, maximum and preferred are all fixed to 200 by 22 so the grid layout
			// neither stretches nor shrinks the combo.
			cbxStatus.setSize(new Dimension(200, 22));
			cbxStatus.setMinimumSize(new Dimension(200, 22));
			cbxStatus.setMaximumSize(new Dimension(200, 22));
			cbxStatus.setPreferredSize(new Dimension(200, 22));

		}
		return cbxStatus;
	}

	private SBTextField getTxtAuthProfileName() {
		if (txtAuthProfileName == null) {
			txtAuthProfileName = new SBTextField("txtAuthProfileName");

			// Fixed at 200 by 22 pixels, matching the status combo.
			txtAuthProfileName.setSize(new Dimension(200, 22));
			txtAuthProfileName.setMinimumSize(new Dimension(200, 22));
			txtAuthProfileName.setMaximumSize(new Dimension(200, 22));
			txtAuthProfileName.setPreferredSize(new Dimension(200, 22));

		}
		return txtAuthProfileName;
	}

	private List<Data> generateData(AuthorizationProfileListTO theList) {
		// Built lazily once and reused across calls.
		if (revStatusMap == null) {
			revStatusMap = new HashMap<String, String>();
			revStatusMap.clear();
			revStatusMap.put("N", CBXACTIVE);
			revStatusMap.put("C", CBXCREATEENDORSE);
			revStatusMap.put("U", CBXUPDATEENDORSE);
			revStatusMap.put("D", CBXDELTEENDORSE);
		}

		List<Data> dataList = new ArrayList<Data>();

		// A null or empty list gives no rows and an information message instead.
		if ((theList != null) && (!theList.getAuthProfileTOList().isEmpty())) {

			Iterator<AuthorizationProfileTO> iterator = theList
					.getAuthProfileTOList().iterator();
			while (iterator.hasNext()) {
				AuthorizationProfileTO curElement = iterator.next();

				// Each profile becomes one row keyed by column name, with the key turned into a
				// string.
				Data data = new DataImpl();
				data.addValue("AuthProfileKey",
						String.valueOf(curElement.getAuthProfileKey()));
				data.addValue("AuthProfileName",
						curElement.getAuthProfileName());
				data.addValue("AuthProfileDescription",
						curElement.getAuthProfileDescription());
				data.addValue("AuthProfileCurrencyCode",
						curElement.getAuthProfileCurrencyCode());

				String statusValue = null;

				// String.valueOf turns a null status into "null", which takes the else branch
				// rather than failing here.
				if (String.valueOf(curElement.getAuthProfileStatus()).equals(
						"N")) {
					statusValue = Internationalizer.getInstance()
							.retrieveValue("gINI", ACTIVE);
					// The displayed status text is also written back onto the profile object, so
					// the stored list carries the same label.
					curElement.setAuthoriseStatusFullName(statusValue);
				} else {
					// For any status other than "N" the label is derived from both the profile
					// status and its authorise status.
					statusValue = Internationalizer.getInstance()
							.retreiveAuthorisationStatus(
									curElement.getAuthProfileStatus(),
									curElement.getAuthoriseStatus());
					curElement.setAuthoriseStatusFullName(statusValue);
				}
				data.addValue("AuthProfileEndorseStatus", statusValue);
				dataList.add(data);

			}
		} else {
			// Flags an empty result even before the table is updated.
			setMessage(new SBMessage(SBMessage.INFORMATION, "gMSGnoMatchingResults"));
		}

		return dataList;
	}

	public Long getAuthProfileKey() {
		return authProfileKey;
	}

	/**
	 * Set by notifyAction when a row is selected for details.
	 */
	public void setAuthProfileKey(Long authProfileKey) {
		this.authProfileKey = authProfileKey;
	}

	public String getAuthProfileName() {
		return authProfileName;
	}

	public void setAuthProfileName(String authProfileName) {
		this.authProfileName = authProfileName;
	}

	/**
	 * Exactly two options, localised Active and Inactive; getFilters maps them to ACTIVE and
	 * INACTIVE.
	 */
	private List<String> getStatus() {
		List<String> list = new ArrayList<String>();
		list.add(Internationalizer.getInstance().retrieveValue(CBXACTIVE));
		list.add(Internationalizer.getInstance().retrieveValue("INIinactive"));
		return list;
	}

	/**
	 * Setup the status combo options.
	 */
	private void setUpStatus() {
		// A sorted model, so the option order follows sorting rather than this list's order.
		SBSortedComboBoxModel status = new SBSortedComboBoxModel(getStatus()
				.toArray());

		getStatusCombo().setModel(status);
		// Starts with nothing selected, so the first search applies no status filter.
		getStatusCombo().setSelectedIndex(-1);
	}

	private void removeDuplicateMessages(List<SBMessage> aggregateMessages) {

		// Holds messages seen so far; the first occurrence of each is kept and later equal ones
		// are removed in place, so [A, B, A] becomes [A, B].
		List<SBMessage> displayMessages = new ArrayList<SBMessage>();

		if (getMessages() != null) {

			// Loop through the messages in aggregate messages
			Iterator<SBMessage> iter = aggregateMessages.iterator();

			// Nothing is filtered when getMessages() returns null.
			while (iter.hasNext()) {

				SBMessage message = iter.next(); // The message being checked
													// for duplicate

				if (messageAlreadyDisplayed(displayMessages, message)) {
					iter.remove();
				} else { // Message not already in display list
					displayMessages.add(message);
				}
			}
		}
	}

	private boolean messageAlreadyDisplayed(List<SBMessage> displayMessages,
			SBMessage message) {
		// Equality is decided by SBMessage.equals, checked against every message kept so far.
		for (SBMessage displayMessage : displayMessages) {

			if (displayMessage.equals(message)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the list currently shown, including any rules and report text added by printing.
	 */
	public AuthorizationProfileListTO getAuthProfileListTO() {
		return authProfileListTO;
	}

	public void setAuthProfileListTO(
			AuthorizationProfileListTO authProfileListTO) {
		this.authProfileListTO = authProfileListTO;
	}
}
