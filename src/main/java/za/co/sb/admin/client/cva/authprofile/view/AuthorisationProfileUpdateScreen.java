/*
 * Editing screen for an existing authorisation profile: a details section with name, description,
 * currency, status and the own-payment checkbox, above a table of rules, each an upper limit with
 * an expression. The host first calls fetchInitializationData to load the sorted currency codes,
 * then initializeAndLayoutComponents, then setInitializationDataOnScreen, which copies
 * authorisationProfileTO into the widgets. notifyAction handles two kinds of key: AddRule
 * snapshots the field values, and update or repair turns the widgets and table rows into a fresh
 * AuthorizationProfileCRUDTO, which getCRUDTO returns. notifyReturn appends the rule held in limit
 * and authRuleExp, and validateScreen gates the update and repair actions.
 */
package za.co.sb.admin.client.cva.authprofile.view;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import za.co.sb.admin.authorizationprofile.cva.to.AuthorizationProfileCRUDTO;
import za.co.sb.admin.authorizationprofile.cva.to.AuthorizationProfileTO;
import za.co.sb.admin.authorizationprofile.cva.to.AuthorizationRuleTO;
import za.co.sb.core.client.components.border.SBI18NMandatoryTitledBorder;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.checkbox.SBCheckbox;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.utils.currency.CurrencyDetails;
import za.co.sb.core.common.to.IssueFinder;
import za.co.sb.core.common.to.IssueTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObjectUtil;

public class AuthorisationProfileUpdateScreen extends SBPanel implements ScreenComponent {

	private static final long serialVersionUID = -9152434703827275833L;

	/** Remove Selected button */
	private SBI18NButton removeSelectedRules = null;

	private SBI18NButton resetButton = null;

	private SBNavButton btnUpdate = null;

	private SBNavButton btnBack = null;

	/**
	 * All four panels start null and are each built once, by setupDetailsPanel, setupMainPanel,
	 * getButtonPanel and getAuthRuleButtonPanel.
	 */
	private SBPanel pnlDetails, pnlMain, buttonPanel, authRuleButtonPanel = null;

	private SBPanel tablePanel = null;

	private SBScrollableTable3 tblList;
	
	private SBI18NTitledBorder borderFilter = new SBI18NTitledBorder("INIauthProfileDetails");

	private SBI18NMandatoryTitledBorder borderTable = new SBI18NMandatoryTitledBorder("INIauthRules");

	/**
	 * Only read and written through its accessors; notifyAction takes the key from
	 * authorisationProfileTO instead.
	 */
	private Long authProfileKey = null;

	/**
	 * These fields, together with currency, authoriseIAT and statusDesc, are snapshots that
	 * notifyAction takes on AddRule, so the values can still be read while another screen is
	 * showing.
	 */
	private String authProfileName = null;

	private String authProfileDesc = null;

	private String currency = null;

	private String authoriseIAT = null;

	private SBLabel valueStatus = null;

	private SBTextField txtAuthProfileName = null;

	private SBTextField txtAuthProfileDesc = null;

	private SBJComboBox cbxCurrency = null;

	private List<String> currecyList = null;

	private SBCheckbox checkBox = null;

	/**
	 * The limit and authRuleExp pair describes the rule that notifyReturn appends; while limit is
	 * null, notifyReturn adds nothing.
	 */
	private Long limit = null;

	private String authRuleExp = null;

	/**
	 * A new instance is built on every update or repair action, and getCRUDTO returns it.
	 */
	private AuthorizationProfileCRUDTO authProfileCRUDTO;

	/**
	 * The profile being edited. It must be set before setInitializationDataOnScreen, Reset or an
	 * update action, because setDataOnScreen and notifyAction read it without a null check.
	 */
	private AuthorizationProfileTO authorisationProfileTO;

	private SBLabel statusLable;

	/**
	 * Maps status codes to description keys; getStatusDescription builds it on first use.
	 */
	private Map<String, String> revStatusMap;

	/*
	 * status description keys used by the status description map
	 */
	private static final String CBXACTIVE = "INIactive";

	private static final String CBXALL = "INIall";

	private static final String CBXCREATEENDORSE = "INIcusAuthPendingCreateEndorse";

	private static final String CBXUPDATEENDORSE = "INIcusAuthpendingUpdateEndorse";

	private static final String CBXDELTEENDORSE = "INIcusAuthpendingDelEndorse";

	private String statusDesc = null;

	private String entityName = "authorisation profile";

	/**
	 * The rule table's row selection model, captured in getDetailsTable; addListeners needs it to
	 * be set already.
	 */
	private ListSelectionModel listModel;

	/**
	 * Sorts the returned code list in place. It returns null, and setInitializationDataOnScreen
	 * ignores its argument anyway.
	 */
	public Object fetchInitializationData() {
		currecyList = CurrencyDetails.getInstance().getCurrencyCodeList();
		Collections.sort(currecyList);
		return null;
	}

	public Object fetchNotifyReturnData(String originalActionKey) {
		return null;
	}

	/**
	 * Fills the combo only while it is empty, so repeated calls from setDataOnScreen on Reset do
	 * not duplicate entries. The blank entry at index 0 is selected so that validateScreenElements
	 * can flag a missing currency. For example, [EUR, USD] gives the items "", EUR, USD with ""
	 * selected.
	 */
	public void setupCurrencyCombox(Collection<String> currencyCodeTOList) {
		if (getCurrencyCombo().getItemCount() <= 0) {
			for (String curr : currencyCodeTOList) {
				getCurrencyCombo().addItem(curr);
			}
			getCurrencyCombo().insertItemAt("", 0);
			getCurrencyCombo().setSelectedIndex(0);
		}
	}

	/**
	 * Every call disables the button, including the calls that register its listener, so code that
	 * wants it enabled must call setEnabled(true) after the getter.
	 */
	private SBI18NButton getRemoveSelectedButton() {
		if (removeSelectedRules == null) {
			removeSelectedRules = new SBI18NButton("INIremoveSelected");
		}
		removeSelectedRules.setEnabled(false);
		return removeSelectedRules;
	}

	/**
	 * Add Rule is a nav button with key AddRule, which notifyAction handles. It sits in column 0,
	 * the remove button in column 1, and an empty label in column 2 whose weightx of 1.0 takes up
	 * the spare width, so both buttons stay packed to the left. The remove listener is attached
	 * only on this first build.
	 */
	private SBPanel getAuthRuleButtonPanel() {

		if (authRuleButtonPanel == null) {

			authRuleButtonPanel = new SBPanel();
			authRuleButtonPanel.setLayout(new GridBagLayout());			
			SBNavButton addRules = new SBNavButton("AddRule", "INIaddRule");
			GridBagConstraints gbcAddRules = new GridBagConstraints();
			gbcAddRules.insets = new Insets(2, 5, 5, 5);
			gbcAddRules.gridx = 0;
			gbcAddRules.gridy = 0;
			gbcAddRules.anchor = GridBagConstraints.NORTHWEST;
			
			GridBagConstraints gbcRemoveRules = new GridBagConstraints();
			gbcRemoveRules.insets = new Insets(2, 2, 5, 5);
			gbcRemoveRules.gridx = 1;
			gbcRemoveRules.gridy = 0;	
			gbcRemoveRules.anchor = GridBagConstraints.NORTHWEST;
		
			GridBagConstraints gbcEmptyLable = new GridBagConstraints();
			gbcEmptyLable.insets = new Insets(5, 5, 5, 5);
			gbcEmptyLable.gridx = 2;
			gbcEmptyLable.gridy = 0;
			gbcEmptyLable.fill = GridBagConstraints.HORIZONTAL;
			gbcEmptyLable.weightx = 1.0;			
					
			authRuleButtonPanel.add(addRules, gbcAddRules);
			authRuleButtonPanel.add(getRemoveSelectedButton(), gbcRemoveRules);
			authRuleButtonPanel.add(new SBLabel(), gbcEmptyLable);
			addListenerToRemoveSelectedButton();
		}

		return authRuleButtonPanel;
	}

	/**
	 * Asks for confirmation, where option 0 means remove. Afterwards, an empty table disables both
	 * the remove and save buttons, so an update cannot be started without at least one rule.
	 */
	private void addListenerToRemoveSelectedButton() {

		getRemoveSelectedButton().addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent actionEvent) {
				// getSelectedRow gives the first selected row, or -1 when nothing is selected; in
				// that case no dialog is shown.
				int size = getDetailsTable().getSBAbstractTable3().getSelectedRow();

				if (size >= 0) {
					SBMessage message = new SBMessage(SBMessage.WARNING, "WRNremoveAuthProfileRule");
					String[] options = { "INIremoveRule", "INIcancel" };
					int returnValue = SBI18NDisplayDialog.showI18NOptionsDialog(message, "INIwarning",
							0, 2, options);
					if (returnValue == 0) {
						getDetailsTable().getSBAbstractTable3().removeRow(size);
					}
				}

				// Checked whether or not a row was just removed, including after a cancelled
				// dialog.
				int rowSize = getDetailsTable().getSBAbstractTable3().getRowCount();

				if (rowSize < 1) {
					getRemoveSelectedButton().setEnabled(false);
					getUpdateButton().setEnabled(false);
				}
			}
		});
	}

	/**
	 * Save is in column 0, anchored west with weightx 0.3; Reset and Back are in columns 1 and 2,
	 * anchored east. Listeners are wired here, which relies on getResetButton having created
	 * resetButton. It also relies on setupMainPanel having built the table panel first, which sets
	 * listModel and removeSelectedRules; building this panel earlier would dereference nulls.
	 */
	private SBPanel getButtonPanel() {
		if (buttonPanel == null) {			
			buttonPanel = new SBPanel();
			buttonPanel.setLayout(new GridBagLayout());			
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.insets = new Insets(5, 2, 2, 15);
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.anchor = GridBagConstraints.WEST;
			gbc.fill = GridBagConstraints.NONE;
			gbc.weightx = 0.3;

			buttonPanel.add(getUpdateButton(), gbc);			
			gbc.gridx = 1;
			gbc.insets = new Insets(5, 32, 2, 10);
			gbc.weightx = 0.0;
			gbc.anchor = GridBagConstraints.EAST;
			buttonPanel.add(getResetButton(), gbc);			
			gbc.gridx = 2;
			gbc.anchor = GridBagConstraints.EAST;
			gbc.insets = new Insets(5, 2, 2, 0);
			buttonPanel.add(getBackButton(), gbc);
			setupActionListener();
			addListeners();
		}
		return buttonPanel;
	}

	/**
	 * After the user confirms, the widgets are reloaded from authorisationProfileTO, and the
	 * table's column order and sorting are restored.
	 */
	private void setupActionListener() {
		resetButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				SBMessage message = new SBMessage(SBMessage.WARNING, "gWRNreset");
				String[] options = { "INIreset", "INIcancel" };
				int optionSelected = SBI18NDisplayDialog.showI18NOptionsDialog(message, "INIwarning",
						0, 2, options);
				if (optionSelected == 0) {
					setDataOnScreen();
					tblList.getSBTable3().resetColumnOrder();
					tblList.getSBTable3().resetSort();
				}
			}
		});
	}

	/**
	 * Keeps the remove button enabled exactly while at least one row is selected. It accesses the
	 * field directly, so the button must already exist.
	 */
	private void addListeners() {
		listModel.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent listSelectionEvent) {
				// No selected rows means there is nothing to remove
				if (tblList.getSBTable3().getSelectedRowCount() <= 0) {
					removeSelectedRules.setEnabled(false);
				} else {
					removeSelectedRules.setEnabled(true);
				}
			}
		});
	}

	/**
	 * The action key updateAuthProfile is recognised by notifyAction, validateScreen and
	 * overrideIssues.
	 */
	private SBNavButton getUpdateButton() {
		if (btnUpdate == null) {
			btnUpdate = new SBNavButton("updateAuthProfile", "INIsave");
		}
		return btnUpdate;
	}

	private SBNavButton getBackButton() {
		if (btnBack == null) {
			btnBack = new SBNavButton("back", "INIcancel");
		}
		return btnBack;
	}

	private SBI18NButton getResetButton() {
		if (resetButton == null) {
			resetButton = new SBI18NButton("INIreset");
		}
		return resetButton;
	}

	public AbstractCRUDTO getCRUDTO() {
		return authProfileCRUDTO;
	}

	/**
	 * Columns come from the authProfileDetailsTable.xml resource, loaded through the context class
	 * loader. A SelectionListener goes on the column selection model, and the row selection model
	 * is kept in listModel for addListeners.
	 */
	private SBScrollableTable3 getDetailsTable() {
		if (tblList == null) {
			tblList = new SBScrollableTable3(new SBTable3(Thread.currentThread().getContextClassLoader()
					.getResourceAsStream("authProfileDetailsTable.xml")));
			SelectionListener listener = new SelectionListener(tblList.getSBAbstractTable3());
			tblList.getSBTable3().getColumnModel().getSelectionModel().addListSelectionListener(listener);
			listModel = tblList.getSBTable3().getSelectionModel();

		}
		return tblList;
	}

	/**
	 * A single-cell GridLayout makes the main panel fill the whole screen, which starts at 918 by
	 * 286.
	 */
	public void initializeAndLayoutComponents() {

		setLayout(new GridLayout(1, 1));
		setSize(new Dimension(918, 286));
		add(setupMainPanel());
	}

	/**
	 * Keys other than AddRule, updateAuthProfile and repairAuthProfile are ignored.
	 */
	public void notifyAction(String actionKey) {
		
		if ("AddRule".equals(actionKey)) {
			setAuthProfileName(getTxtAuthProfileName().getText());
			setAuthProfileDesc(getTxtAuthProfileDesc().getText());
			// getSelectedItem().toString() needs the combo to have a selection, which
			// setupCurrencyCombox provides by selecting the blank entry.
			setCurrency(getCurrencyCombo().getSelectedItem().toString());
			setStatusDesc(getStatusLabel().getText());
			String selected = getCheckBox().isSelected() ? Boolean.TRUE.toString() : Boolean.FALSE.toString();
			setAuthoriseIAT(selected);
		}

		// Key and version come from the loaded profile, and the editable values come from the
		// widgets. When the authorise status equals ACR, ignoring case, the action is set to R.
		if ("updateAuthProfile".equals(actionKey) || "repairAuthProfile".equals(actionKey)) {
			authProfileCRUDTO = new AuthorizationProfileCRUDTO();
			AuthorizationRuleTO authRuleTO = null;
			authProfileCRUDTO.setAuthorisationProfileKey(authorisationProfileTO.getAuthProfileKey());
			authProfileCRUDTO.setVersionNumber(authorisationProfileTO.getVersion());
			authProfileCRUDTO.setAuthorisationProfileName(getTxtAuthProfileName().getText());
			authProfileCRUDTO.setDescription(getTxtAuthProfileDesc().getText());
			authProfileCRUDTO.setCurrencyCode(getCurrencyCombo().getSelectedItem().toString());
			authProfileCRUDTO.setAuthoriseOwnPayments(getCheckBox().isSelected());
			authProfileCRUDTO.setBankGroupId("Acme Lender Holdings");
			if (authorisationProfileTO != null
					&& authorisationProfileTO.getAuthoriseStatus().equalsIgnoreCase("ACR")) {
				authProfileCRUDTO.setAction("R");
			}

			// Each table row becomes one AuthorizationRuleTO. UpperLimit is parsed with
			// Long.valueOf, so a non-numeric cell throws NumberFormatException.
			List<Data> datas = getDetailsTable().getSBAbstractTable3().getTableModel().getData();
			for (Data data : datas) {	
				authRuleTO = new AuthorizationRuleTO();
				authRuleTO.setUpperLimit(Long.valueOf(data.getValue("UpperLimit")));
				authRuleTO.setAuthExpression(data.getValue("AuthExpression"));
				authProfileCRUDTO.addAuthRule(authRuleTO);
			}
			// Lets getAuthProfileName report the name just sent.
			setAuthProfileName(authProfileCRUDTO.getAuthorisationProfileName());
		}
	}

	/**
	 * Returns true, which keeps the user on the screen, unless the warning dialog returns option
	 * 0.
	 */
	public boolean abortBackEvent() {
		int returnValue = SBI18NDisplayDialog.showI18NWarningDialog(this, "gWRNcancel", "INIwarning",
				0);
		return (returnValue != 0);
	}

	/**
	 * Only update and repair are validated; every other action passes. Errors from an earlier
	 * attempt are cleared first, so fields that have since been fixed lose their error marking.
	 */
	public boolean validateScreen(String action) {

		if ("updateAuthProfile".equals(action) || "repairAuthProfile".equals(action)) {

			resetMessage();
			getTxtAuthProfileName().resetError();
			getCurrencyCombo().resetError();
			ArrayList<SBMessage> errorMessages = validateScreenElements();
			repaint();
			revalidate();
			if (errorMessages.isEmpty()) {
				return true;
			} else {
				resetMessage();
				setMessages(errorMessages);
				return false;
			}
		}

		return true;
	}

	/**
	 * Adds one message per failed check and marks the offending widget. For example, a name of "
	 * " (trimmed to ""), the blank currency and an empty table produce three messages. The table
	 * itself gets no field marking.
	 */
	protected ArrayList<SBMessage> validateScreenElements() {
		String[] params;
		ArrayList<SBMessage> message = new ArrayList<SBMessage>();

		if (getTxtAuthProfileName().getText().trim().equals("")) {

			params = new String[1];

			params[0] = Internationalizer.getInstance().retrieveValue("INIauthorisationProfileName");

			getTxtAuthProfileName().setInError("gERRmandatoryField", params);

			message.add(new SBMessage(SBMessage.ERROR, "gERRmandatoryField", params));
		}

		// Compares against the blank entry that setupCurrencyCombox inserts. The second parameter
		// is the same label in lower case, for use inside the message text.
		if (getCurrencyCombo().getSelectedItem().equals("")) {
			params = new String[2];
			params[0] = Internationalizer.getInstance().retrieveValue("INIcurrency");
			params[1] = Internationalizer.getInstance().retrieveValue("INIcurrency").toLowerCase();
			getCurrencyCombo().setInError("gERRmandatoryFieldSelection1", params);

			message.add(new SBMessage(SBMessage.ERROR, "gERRmandatoryFieldSelection1", params));
		}

		if (getDetailsTable().getSBAbstractTable3().getTableModel().getRowCount() == 0) {

			params = new String[1];

			params[0] = Internationalizer.getInstance().retrieveValue("INIauthorisationRule");

			message.add(new SBMessage(SBMessage.ERROR, "gERRmandatoryField", params));
		}

		return message;
	}

	/**
	 * Runs when control returns from another screen, and acts only when limit is set. A rule whose
	 * upper limit is already in the table is rejected. For example, with rows 1000 and 5000, a
	 * limit of 5000 shows an error naming 5000 and adds nothing, while 7000 is appended as a third
	 * row and save is enabled.
	 */
	public void notifyReturn(String notifyReturn) {
		if (getLimit() != null) {
			List<Data> dataList = getDetailsTable().getSBAbstractTable3().getTableModel().getData();
			
			// A model with no data is treated as an empty list, so the first rule can still be
			// added.
			if (dataList == null) {
				dataList = new ArrayList<>();
			}

			for (Data rule : dataList) {
				final	Long limit = Long.valueOf(rule.getValue("UpperLimit"));
				if (limit.longValue() == getLimit().longValue()) {
					ArrayList<SBMessage> errorMessage = new ArrayList<>();					
					errorMessage.add(new SBMessage(SBMessage.ERROR, "gERRduplicateAuthProfileRuleName",
							new String[] { String.valueOf(limit.longValue()) }));
					repaint();
					revalidate();
					resetMessage();
					setMessages(errorMessage);
					return;
				}
			}
			Data data = new DataImpl();
			data.addValue("UpperLimit", String.valueOf(getLimit()));
			data.addValue("AuthExpression", getAuthRuleExp());
			dataList.add(data);
			// Passing the list back through setData makes the table show the new row.
			getDetailsTable().getSBAbstractTable3().setData(dataList);

			if (!dataList.isEmpty()) {
				getUpdateButton().setEnabled(true);
			}
		}
	}

	/**
	 * The argument is not used; all values come from authorisationProfileTO.
	 */
	public void setInitializationDataOnScreen(Object object) {
			setDataOnScreen();
	}
	
	/**
	 * Shared by the initial load and by Reset. It clears errors and messages, fills the currency
	 * combo once, then copies the profile's name, description and currency into the widgets.
	 */
	private void setDataOnScreen(){
		resetMessage();
		getTxtAuthProfileName().resetError();	
		getTxtAuthProfileDesc().resetError();
		getCurrencyCombo().resetError();
		setupCurrencyCombox(currecyList);		
		getTxtAuthProfileName().setText(authorisationProfileTO.getAuthProfileName());
		getTxtAuthProfileDesc().setText(authorisationProfileTO.getAuthProfileDescription());
		getCurrencyCombo().setSelectedItem(authorisationProfileTO.getAuthProfileCurrencyCode());
	
		String statusValue = null;

		// Status N is shown as the localised Active text. Any other status is looked up from both
		// the profile status and the authorise status.
		if (String.valueOf(authorisationProfileTO.getAuthProfileStatus()).equals("N"))
			statusValue = Internationalizer.getInstance().retrieveValue("gINI", "Active");
		else
			statusValue = Internationalizer.getInstance().retreiveAuthorisationStatus(
					authorisationProfileTO.getAuthProfileStatus(), authorisationProfileTO.getAuthoriseStatus());

		getStatusLabel().setText(statusValue);

		boolean flag = authorisationProfileTO.isAuthoriseIAT();

		getCheckBox().setSelected(flag);
		List<AuthorizationRuleTO> authRules = authorisationProfileTO.getAuthRules();
		List<Data> authRuleDataList = new ArrayList<Data>();
		// The table data is replaced, and save enabled, only when the profile has rules. Each rule
		// is converted to a row through TransferObjectUtil.
		if (authRules != null && !authRules.isEmpty()) {
			for (AuthorizationRuleTO child : authRules) {
				authRuleDataList.add((TransferObjectUtil.returnAsData(child)));
			}
			getUpdateButton().setEnabled(true);
			getDetailsTable().getSBTable3().setData(authRuleDataList);
		}
		// Clearing the selection means no row is selected right after a load or Reset.
		getDetailsTable().getSBTable3().removeSelection();
	}

	/**
	 * Translates a status code in two steps: code to description key, then key to localised text.
	 * For example, C maps to CBXCREATEENDORSE and then to its localised value. The map is built
	 * once on the first call.
	 */
	public String getStatusDescription(String statusCode) {
		if (revStatusMap == null) {
			revStatusMap = new HashMap<String, String>();
			revStatusMap.clear();
			revStatusMap.put("", CBXALL);
			revStatusMap.put("N", CBXACTIVE);
			revStatusMap.put("C", CBXCREATEENDORSE);
			revStatusMap.put("U", CBXUPDATEENDORSE);
			revStatusMap.put("D", CBXDELTEENDORSE);
		}
		return Internationalizer.getInstance().retrieveValue(revStatusMap.get(statusCode));
	}

	/**
	 * Rows are the details panel at gridy 1, spanning two columns and stretched horizontally, the
	 * rule table at gridy 2 with weighty 0.6 so it takes the extra height, and the buttons at
	 * gridy 3. The table panel must be added before the button panel so that its listeners find
	 * their targets.
	 */
	public SBPanel setupMainPanel() {
		if (pnlMain == null) {			
			pnlMain = new SBPanel();
			GridBagConstraints gbcSearchPanel = new GridBagConstraints();
			gbcSearchPanel.insets = new Insets(4, 15, 7, 13);
			gbcSearchPanel.gridx = 0;
			gbcSearchPanel.gridy = 1;
			gbcSearchPanel.anchor = GridBagConstraints.NORTHWEST;
			gbcSearchPanel.gridwidth = 2;
			gbcSearchPanel.fill = GridBagConstraints.HORIZONTAL;
			gbcSearchPanel.weightx = 1.0;
			gbcSearchPanel.weighty = 0;

			GridBagConstraints gbcAuthClassList = new GridBagConstraints();
			gbcAuthClassList.insets = new Insets(10, 15, 10, 10);
			gbcAuthClassList.gridx = 0;
			gbcAuthClassList.gridy = 2;
			gbcAuthClassList.ipadx = 0;
			gbcAuthClassList.ipady = 0;
			gbcAuthClassList.fill = GridBagConstraints.BOTH;
			gbcAuthClassList.weightx = 1.0;
			gbcAuthClassList.weighty = 0.6;

			GridBagConstraints gbcButtonPanel = new GridBagConstraints();
			gbcButtonPanel.insets = new Insets(10, 15, 10, 10);
			gbcButtonPanel.gridx = 0;
			gbcButtonPanel.gridy = 3;
			gbcButtonPanel.ipadx = 0;
			gbcButtonPanel.ipady = 0;
			gbcButtonPanel.fill = GridBagConstraints.BOTH;
			gbcButtonPanel.weightx = 1.0;

			pnlMain.setLayout(new GridBagLayout());
			pnlMain.setSize(new Dimension(937, 106));
			pnlMain.add(setupDetailsPanel(), gbcSearchPanel);			
			pnlMain.add(getTablePanel(), gbcAuthClassList);
			pnlMain.add(getButtonPanel(), gbcButtonPanel);
		}
		return pnlMain;
	}

	/**
	 * The mandatory titled border frames both the rule buttons at gridy 0 and the table at gridy
	 * 1. The table's weighty of 0.8 lets it grow while the button row keeps its height.
	 */
	private SBPanel getTablePanel() {
		if (tablePanel == null) {
			tablePanel = new SBPanel();
			tablePanel.setLayout(new GridBagLayout());
			GridBagConstraints gbcButton = new GridBagConstraints();
			gbcButton.insets = new Insets(2, 5, 5, 5);
			gbcButton.gridx = 0;
			gbcButton.gridy = 0;
			gbcButton.weightx = 1.0;
			gbcButton.fill = GridBagConstraints.BOTH;
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.insets = new Insets(2, 5, 5, 5);
			gbc.gridx = 0;
			gbc.gridy = 1;
			gbc.weightx = 1.0;
			gbc.weighty = 0.8;
			gbc.fill = GridBagConstraints.BOTH;
			tablePanel.setBorder(borderTable);
			tablePanel.setSize(new Dimension(900, 50));
			tablePanel.add(getAuthRuleButtonPanel(), gbcButton);
			tablePanel.add(getDetailsTable(), gbc);
		}
		return tablePanel;
	}

	/**
	 * Row 0 holds the labels and row 1 the inputs for name, description and currency, in columns 0
	 * to 2. The status label and value sit in column 0 on rows 2 and 3. The own-payment label and
	 * checkbox both occupy column 1 across rows 2 and 3, and their different insets offset them
	 * from each other.
	 */
	public SBPanel setupDetailsPanel() {
		if (pnlDetails == null) {			
			pnlDetails = new SBPanel();
			GridBagLayout gridBagLayout1 = new GridBagLayout();
			pnlDetails.setLayout(gridBagLayout1);
			pnlDetails.setBorder(borderFilter);
			GridBagConstraints gbcLbnAuthProfileName = new GridBagConstraints();
			gbcLbnAuthProfileName.insets = new Insets(5, 11, 2, 15);
			gbcLbnAuthProfileName.gridx = 0;
			gbcLbnAuthProfileName.gridy = 0;
			gbcLbnAuthProfileName.anchor = GridBagConstraints.NORTHWEST;
			gbcLbnAuthProfileName.fill = GridBagConstraints.NONE;
			gbcLbnAuthProfileName.weightx = 0.1;
			GridBagConstraints gbctxtAuthProfileName = new GridBagConstraints();
			gbctxtAuthProfileName.insets = new Insets(2, 11, 5, 15);
			gbctxtAuthProfileName.gridx = 0;
			gbctxtAuthProfileName.gridy = 1;
			gbctxtAuthProfileName.anchor = GridBagConstraints.NORTHWEST;
			gbctxtAuthProfileName.fill = GridBagConstraints.NONE;
			GridBagConstraints gbcLbnDesc = new GridBagConstraints();
			gbcLbnDesc.insets = new Insets(5, 2, 2, 15);
			gbcLbnDesc.gridx = 1;
			gbcLbnDesc.gridy = 0;
			gbcLbnDesc.anchor = GridBagConstraints.NORTHWEST;
			gbcLbnDesc.weightx = 0.3;
			GridBagConstraints gbcTxtDesc = new GridBagConstraints();
			gbcTxtDesc.insets = new Insets(2, 2, 5, 15);
			gbcTxtDesc.gridy = 1;
			gbcTxtDesc.gridx = 1;
			gbcTxtDesc.anchor = GridBagConstraints.NORTHWEST;
			gbcTxtDesc.fill = GridBagConstraints.NONE;
			
			
			GridBagConstraints gbcLbnCurrency = new GridBagConstraints();
			gbcLbnCurrency.insets = new Insets(5, 2, 2, 40);
			gbcLbnCurrency.gridx = 2;
			gbcLbnCurrency.gridy = 0;
			gbcLbnCurrency.anchor = GridBagConstraints.NORTHWEST;
			gbcLbnCurrency.fill = GridBagConstraints.NONE;			
			gbcLbnCurrency.weightx = 0.2;
		
			GridBagConstraints gbcComboCrncy = new GridBagConstraints();
			gbcComboCrncy.insets = new Insets(2, 2, 5, 40);
			gbcComboCrncy.gridx = 2;
			gbcComboCrncy.gridy = 1;
			gbcComboCrncy.anchor = GridBagConstraints.NORTHWEST;
			gbcComboCrncy.fill = GridBagConstraints.NONE;
			gbcComboCrncy.weightx = 0.2;
			
			GridBagConstraints gbcLbnStatus = new GridBagConstraints();
			gbcLbnStatus.insets = new Insets(5, 11, 2, 10);
			gbcLbnStatus.gridx = 0;
			gbcLbnStatus.gridy = 2;
			gbcLbnStatus.anchor = GridBagConstraints.NORTHWEST;
			gbcLbnStatus.fill = GridBagConstraints.NONE;
			gbcLbnStatus.weightx = 0.2;

			GridBagConstraints gbcValueStatus = new GridBagConstraints();
			gbcValueStatus.insets = new Insets(2, 11, 5, 10);
			gbcValueStatus.gridx = 0;
			gbcValueStatus.gridy = 3;
			gbcValueStatus.anchor = GridBagConstraints.NORTHWEST;
			gbcValueStatus.fill = GridBagConstraints.NONE;
			gbcValueStatus.weightx = 0.2;
			
			GridBagConstraints gbcLblOwnTransfer = new GridBagConstraints();
			gbcLblOwnTransfer.insets = new Insets(15, 25, 0, 0);
			gbcLblOwnTransfer.gridx = 1;
			gbcLblOwnTransfer.gridy = 2;
			gbcLblOwnTransfer.gridheight = 2;
			gbcLblOwnTransfer.anchor = GridBagConstraints.NORTHWEST;
			gbcLblOwnTransfer.fill = GridBagConstraints.NONE;
			gbcLblOwnTransfer.weightx = 0.2;

			GridBagConstraints gbcChkBoxOwnTransfer = new GridBagConstraints();
			gbcChkBoxOwnTransfer.insets = new Insets(10, 0, 5, 0);
			gbcChkBoxOwnTransfer.gridx = 1;
			gbcChkBoxOwnTransfer.gridy = 2;
			gbcChkBoxOwnTransfer.gridheight = 2;
			gbcChkBoxOwnTransfer.anchor = GridBagConstraints.NORTHWEST;
			gbcChkBoxOwnTransfer.fill = GridBagConstraints.NONE;
			gbcChkBoxOwnTransfer.weightx = 0.3;

			SBI18NLabel lbnAuthprofileName = new SBI18NLabel("INIauthorisationProfileName");
			SBI18NLabel lbnAuthprofileDesc = new SBI18NLabel("INIauthorisationProfileDesc");
			SBI18NLabel lbnCurrency = new SBI18NLabel("INIcurrency");
			SBI18NLabel lbnStatus = new SBI18NLabel("INIstatus");
			SBI18NLabel lbnAuthoriseOwnPayment = new SBI18NLabel("INIuserAuthoriseOwnPayment");

			pnlDetails.add(lbnAuthprofileName, gbcLbnAuthProfileName);
			pnlDetails.add(getTxtAuthProfileName(), gbctxtAuthProfileName);			
			pnlDetails.add(lbnAuthprofileDesc, gbcLbnDesc);
			pnlDetails.add(getTxtAuthProfileDesc(), gbcTxtDesc);
			pnlDetails.add(lbnCurrency, gbcLbnCurrency);
			pnlDetails.add(getCurrencyCombo(), gbcComboCrncy);
			pnlDetails.add(lbnStatus, gbcLbnStatus);
			pnlDetails.add(getStatusLabel(), gbcValueStatus);
			pnlDetails.add(lbnAuthoriseOwnPayment, gbcLblOwnTransfer);
			pnlDetails.add(getCheckBox(), gbcChkBoxOwnTransfer);
		}
		return pnlDetails;
	}

	private SBCheckbox getCheckBox() {
		if (checkBox == null) {
			checkBox = new SBCheckbox();
		}
		return checkBox;
	}

	private SBLabel getStatusLabel() {
		if (statusLable == null) {
			statusLable = new SBLabel();			
		}
		return statusLable;
	}

	public Long getAuthProfileKey() {
		return authProfileKey;
	}

	public void setAuthProfileKey(Long authProfileKey) {
		this.authProfileKey = authProfileKey;
	}

	/**
	 * Limited to 70 characters, with every size pinned to 200 by 22 so the layout cannot stretch
	 * it.
	 */
	public SBTextField getTxtAuthProfileDesc() {
		if (txtAuthProfileDesc == null) {
			txtAuthProfileDesc = new SBTextField("txtAuthProfileDesc");
			txtAuthProfileDesc.setMaxLength(70);
			txtAuthProfileDesc.setSize(new Dimension(200, 22));
			txtAuthProfileDesc.setMinimumSize(new Dimension(200, 22));
			txtAuthProfileDesc.setMaximumSize(new Dimension(200, 22));
			txtAuthProfileDesc.setPreferredSize(new Dimension(200, 22));
		}
		return txtAuthProfileDesc;
	}

	/**
	 * Limited to 35 characters, with every size pinned to 200 by 22.
	 */
	public SBTextField getTxtAuthProfileName() {
		if (txtAuthProfileName == null) {
			txtAuthProfileName = new SBTextField("txtAuthProfileName");
			txtAuthProfileName.setMaxLength(35);
			txtAuthProfileName.setSize(new Dimension(200, 22));
			txtAuthProfileName.setMinimumSize(new Dimension(200, 22));
			txtAuthProfileName.setMaximumSize(new Dimension(200, 22));
			txtAuthProfileName.setPreferredSize(new Dimension(200, 22));
		}
		return txtAuthProfileName;
	}

	/**
	 * Items are added later by setupCurrencyCombox; every size is pinned to 100 by 22.
	 */
	public SBJComboBox getCurrencyCombo() {
		if (cbxCurrency == null) {
			cbxCurrency = new SBJComboBox();
			cbxCurrency.setSize(new Dimension(100, 22));
			cbxCurrency.setMinimumSize(new Dimension(100, 22));
			cbxCurrency.setMaximumSize(new Dimension(100, 22));
			cbxCurrency.setPreferredSize(new Dimension(100, 22));
		}
		return cbxCurrency;
	}

	public SBLabel getValueStatus() {
		if (valueStatus == null) {
			valueStatus = new SBLabel();
			Dimension dimension = new Dimension(150, 22);
			valueStatus.setSize(dimension);
			valueStatus.setMinimumSize(dimension);
			valueStatus.setMaximumSize(dimension);
			valueStatus.setPreferredSize(dimension);
		}
		return valueStatus;
	}

	public String getAuthProfileDesc() {
		return authProfileDesc;
	}

	public void setAuthProfileDesc(String authProfileDesc) {
		this.authProfileDesc = authProfileDesc;
	}

	/**
	 * Returns an empty string instead of null, so callers can use it without a null check.
	 */
	public String getAuthProfileName() {
		return authProfileName == null ? "" : authProfileName;
	}

	public void setAuthProfileName(String authProfileName) {
		this.authProfileName = authProfileName;
	}

	public String getAuthoriseIAT() {
		return authoriseIAT;
	}

	public void setAuthoriseIAT(String authoriseIAT) {
		this.authoriseIAT = authoriseIAT;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getAuthRuleExp() {
		return authRuleExp;
	}

	public void setAuthRuleExp(String authRuleExp) {
		this.authRuleExp = authRuleExp;
	}

	public Long getLimit() {
		return limit;
	}

	public void setLimit(Long limit) {
		this.limit = limit;
	}

	public AuthorizationProfileTO getAuthorisationProfileTO() {
		return authorisationProfileTO;
	}

	public void setAuthorisationProfileTO(AuthorizationProfileTO authorisationProfileTO) {
		this.authorisationProfileTO = authorisationProfileTO;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}

	/**
	 * For update or repair, if the server issues contain EntityValidation 400011, the whole list
	 * is replaced by a single ERROR issue. Its text is the localised ERRduplicateAuthProfileName
	 * message filled with the entered name. The method returns false in every case.
	 */
	public boolean overrideIssues(String actionKey, List<IssueTO> issues) {
		if (("updateAuthProfile".equals(actionKey) || "repairAuthProfile".equals(actionKey)) && !issues.isEmpty()
				&& IssueFinder.hasIssue("EntityValidation", "400011",
						issues)) {
			IssueTO newIssues = new IssueTO();
			newIssues.setMessage(Internationalizer.getInstance().retrieveValue("ERRduplicateAuthProfileName",
					new String[] { getTxtAuthProfileName().getText() }));
			newIssues.setIssueType("ERROR");
			newIssues.setConstraint(null);
			newIssues.setDomain(null);
			issues.clear();
			issues.add(newIssues);
		}
		return false;
	}

	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	/**
	 * Enables the remove button when the event's source is the table's row selection model, the
	 * table has rows and row selection is allowed. It never disables the button; addListeners does
	 * that.
	 */
	class SelectionListener implements ListSelectionListener {

		JTable table;

		SelectionListener(JTable table) {
			this.table = table;
		}

		public void valueChanged(ListSelectionEvent listSelectionEvent) {
			// If cell selection is enabled, both row and column change events
			// are fired

			if (listSelectionEvent.getSource() == table.getSelectionModel() && table.getModel().getRowCount() > 0
					&& table.getRowSelectionAllowed()) {
				getRemoveSelectedButton().setEnabled(true);
			}
		}
	}
}
