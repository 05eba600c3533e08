/*
 * Builds a Swing screen for creating an authorisation profile: a header with name, description,
 * currency and an own-payment checkbox, a table of rules that each hold an upper limit and an
 * expression, and save, reset and back buttons. Components are made lazily by their getters, and
 * setupMainPanel wires them up. It must build the table and button panels before it attaches
 * listeners that read the remove button, reset button and selection-model fields. Rules enter the
 * table through notifyReturn, which takes a pending limit and expression held in fields, rejects a
 * limit the table already has and enables Save. For the createAuthProfile action, validateScreen
 * checks the header and that at least one rule exists. notifyAction then copies the header and
 * rows into a new AuthorizationProfileCRUDTO that getCRUDTO hands out, and overrideIssues may
 * replace a matching server issue list with one message.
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
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import za.co.sb.admin.authorizationprofile.cva.to.AuthorizationProfileCRUDTO;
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

/**
 * This class is the view for Authorisation Profile screen that allows the
 * creation of Authorization Profiles
 */

@SuppressWarnings("unchecked")
public class AuthorisationProfileCreateScreen extends SBPanel implements
		ScreenComponent {

	private static final long serialVersionUID = 4534588405355585974L;
	/**
	 * Returned unchanged by getEntityName.
	 */
	public static final String ENTITY_NAME = "authorisation profile";
	
	/* Text fields and labels */
	/** Text field for user authorization profile name */
	private SBTextField txtAuthProfileName;
	/** Text field for user authorization profile description */
	private SBTextField txtAuthProfileDesc;
	/** Combo Box for listing currencies */
	private SBJComboBox cbxCurrency;

	/* Container Panels */
	private SBPanel pnlMain;
	/**
	 * Holds the name, description, currency and checkbox row; built once by setupDetailsPanel.
	 */
	private SBPanel pnlDetails;
	/**
	 * Holds save, reset and back; must exist before setupActionListeners runs, because that method
	 * reads btnReset directly.
	 */
	private SBPanel buttonPanel;
	/**
	 * Rules table; its row selection model is cached in listModel when the table is first built.
	 */
	private SBScrollableTable3 tblList;
	/**
	 * Holds add-rule and remove-selected; building it also creates removeSelectedRules, which
	 * addListeners needs.
	 */
	private SBPanel authRuleButtonPanel = null;

	private SBPanel tablePanel = null;
	private SBCheckbox checkBox;

	/**
	 * Stays null until a createAuthProfile action builds it, so getCRUDTO returns null before
	 * then; each such action replaces it with a new object.
	 */
	private AuthorizationProfileCRUDTO authProfileCRUDTO;

	/* Titled Borders */
	private SBI18NTitledBorder borderFilter = new SBI18NTitledBorder(
			"INIauthProfileDetails");
	/**
	 * Mandatory-style border on the rules table panel, which matches validateScreenElements
	 * rejecting an empty rule table.
	 */
	private SBI18NMandatoryTitledBorder borderTable = new SBI18NMandatoryTitledBorder(
			"INIauthRules");

	/**
	 * Built lazily at a fixed 150 by 22 size by getValueStatus.
	 */
	private SBLabel valueStatus;
	/** Collection of currencies */
	private Collection<String> currecyList;
	/** Selection model of the rules table */
	private ListSelectionModel listModel;

	/**
	 * Serves as the blank first entry of the currency combo and as the blank test for the name
	 * field, so index 0 of the combo means no currency chosen.
	 */
	private static final String EMPTY = "";
	/**
	 * Set and read only through its accessor pair in this class.
	 */
	private Long authProfileKey = null;
	/* Authorization specific fields */
	private String authProfileName = null;
	/**
	 * Header values copied here on the AddRule action; authProfileName is also overwritten with
	 * the saved name on createAuthProfile.
	 */
	private String authProfileDesc = null;
	private String currency = null;
	/**
	 * Holds "true" or "false" as text, taken from the checkbox on AddRule.
	 */
	private String authoriseIAT = null;
	/**
	 * Pending rule limit; notifyReturn acts only while this is non-null and clears it after a row
	 * is added.
	 */
	private Long limit = null;
	/**
	 * Pending rule expression, stored with the limit in the new row and cleared together with it.
	 */
	private String authRuleExp = null;

	/* Buttons */
	/** Remove Rule button **/
	private SBI18NButton removeSelectedRules = null;

	/** Save Button */
	private SBNavButton btnSave = null;
	/** Back Button to return to previous screen */
	private SBNavButton btnBack = null;
	/** Reset Button to reset Authorisation Profile Screen */
	private SBI18NButton btnReset = null;

	/**
	 * Set true on every AddRule action; nothing in this class sets it back to false.
	 */
	private boolean statusVisibility;

	/**
	 * Loads the currency codes and fills the currency combo box with them.
	 * 
	 * @return always null.
	 */

	public Object fetchInitializationData() {
		// Loads the codes into the field first, because setupCurrencyCombox reads that field
		// rather than its argument.
		currecyList = CurrencyDetails.getInstance().getCurrencyCodeList();
		setupCurrencyCombox(currecyList);
		return null;
	}

	/**
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#fetchNotifyReturnData(java.lang.String)
	 */

	public Object fetchNotifyReturnData(String originalActionKey) {
		// No return data is needed when another screen notifies back; rule data arrives through
		// notifyReturn instead.
		return null;
	}

	/**
	 * Setup the currency combo box
	 * 
	 * @param currencyCodeTOList
	 *            is a Collection of all the currency codes.
	 */

	public void setupCurrencyCombox(Collection currencyCodeTOList) {
		// Fills the combo only while it is empty, so a second call adds no duplicate codes. The
		// loop reads the currecyList field, so that field must be loaded first. With codes A and B
		// the result is "", A, B, with "" selected.
		if (getCurrencyCombo().getItemCount() <= 0) {
			for (String curr : currecyList) {
				getCurrencyCombo().addItem(curr);
			}
			// The blank entry is inserted after the codes so it lands at index 0; validation
			// treats index 0 as missing.
			getCurrencyCombo().insertItemAt(EMPTY, 0);
			getCurrencyCombo().setSelectedIndex(0);
		}
	}

	/**
	 * Create the remove selected button
	 */
	private SBI18NButton getRemoveSelectedButton() {
		// Starts disabled because the table starts with no selected row; the selection listeners
		// enable it.
		if (removeSelectedRules == null) {
			removeSelectedRules = new SBI18NButton("INIremoveSelected");
			removeSelectedRules.setEnabled(false);
		}
		return removeSelectedRules;
	}

	/**
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#abortBackEvent()
	 */

	public boolean abortBackEvent() {
		// The first option (Yes) comes back as 0 and lets the back navigation go ahead by
		// returning false. Any other answer, including closing the dialog, returns true and keeps
		// the user on the screen.
		int returnValue = SBI18NDisplayDialog.showI18NWarningDialog(this,
				"gWRNcancel", "INIwarning", JOptionPane.YES_NO_OPTION);
		if (returnValue == 0) {
			return false;
		}
		return true;
	}

	/**
	 * Create the panel holding the add rule and remove selected rule
	 * buttons.
	 * 
	 * @see GridBagLayout
	 */

	private SBPanel getAuthRuleButtonPanel() {
		// Built once; addListenerToRemoveSelectedButton is called only inside this branch, so the
		// remove action is never registered twice.
		if (authRuleButtonPanel == null) {
			authRuleButtonPanel = new SBPanel();
			authRuleButtonPanel.setLayout(new GridBagLayout());

			// The AddRule action key is what notifyAction answers by copying the header values
			// into fields.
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
			// An empty label in column 2 with weightx 1 takes all spare width, keeping both
			// buttons packed at the left.
			gbcEmptyLable.fill = GridBagConstraints.HORIZONTAL;
			gbcEmptyLable.weightx = 1.0;

			authRuleButtonPanel.add(addRules, gbcAddRules);
			authRuleButtonPanel.add(getRemoveSelectedButton(),
					gbcRemoveRules);
			authRuleButtonPanel.add(new SBLabel(), gbcEmptyLable);

			addListenerToRemoveSelectedButton();

		}
		return authRuleButtonPanel;
	}

	/**
	 * Add listener to the Remove Selected Rule button.
	 */
	private void addListenerToRemoveSelectedButton() {
		/* Remove Rules from the rules table */
		getRemoveSelectedButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				// getSelectedRow gives -1 when nothing is selected, so the dialog is skipped and
				// only the row-count check below runs.
				int selectedRow = AuthorisationProfileCreateScreen.this
						.getDetailsTable().getSBAbstractTable3()
						.getSelectedRow();
				if (selectedRow >= 0) {
					SBMessage message = new SBMessage(SBMessage.WARNING,
							"WRNremoveAuthProfileRule");
					String[] options = new String[] { "INIremoveRule",
							"INIcancel" };
					int returnValue = SBI18NDisplayDialog
							.showI18NOptionsDialog(message, "INIwarning",
									JOptionPane.YES_NO_OPTION,
									JOptionPane.WARNING_MESSAGE, options);
					// YES = 0 - Event is generated to remove the selected rule.
					// NO = 1 - Event is cancelled
					if (returnValue == 0) {
						// Only the single lead selected row is removed, even if several rows are
						// selected.
						AuthorisationProfileCreateScreen.this.getDetailsTable()
								.getSBAbstractTable3().removeRow(selectedRow);
					}
				}
				// Checked after any removal, and also when nothing was removed. Once the table is
				// empty, Remove and Save are both disabled, so a profile without rules cannot be
				// saved until notifyReturn adds a row again.
				int rowSize = AuthorisationProfileCreateScreen.this
						.getDetailsTable().getSBAbstractTable3().getRowCount();
				if (rowSize < 1) {
					AuthorisationProfileCreateScreen.this
							.getRemoveSelectedButton().setEnabled(false);
					AuthorisationProfileCreateScreen.this.getSaveButton()
							.setEnabled(false);
				}
			}
		});
	}

	/**
	 * Create the button panel. Contains the save,reset and back buttons.
	 * 
	 * @see GridBagLayout
	 */

	private SBPanel getButtonPanel() {
		if (buttonPanel == null) {
			buttonPanel = new SBPanel();
			buttonPanel.setLayout(new GridBagLayout());

			GridBagConstraints gbc = new GridBagConstraints();
			// Save sits in column 0 with weightx 1 and anchor WEST, so it takes the spare width
			// and stays at the left. Reset and back, with weightx 0 and anchor EAST, sit together
			// at the right.
			gbc.insets = new Insets(5, 2, 2, 15);
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.anchor = GridBagConstraints.WEST;
			gbc.fill = GridBagConstraints.NONE;
			gbc.weightx = 1.0;
			buttonPanel.add(getSaveButton(), gbc);

			// The same constraints object is reused, so each later button inherits the settings
			// not changed here, such as gridy 0 and fill NONE.
			gbc.gridx = 1;
			gbc.insets = new Insets(5, 32, 2, 10);
			gbc.weightx = 0.0;
			gbc.anchor = GridBagConstraints.EAST;
			buttonPanel.add(getResetButton(), gbc);

			gbc.gridx = 2;
			gbc.insets = new Insets(5, 5, 2, 0);
			buttonPanel.add(getBackButton(), gbc);
		}
		return buttonPanel;
	}

	/**
	 * Create the save button.
	 * 
	 * @see za.co.sb.core.client.components.button.SBNavButton
	 */

	private SBNavButton getSaveButton() {
		if (btnSave == null) {
			// The createAuthProfile key is the action that validateScreen, notifyAction and
			// overrideIssues act on.
			btnSave = new SBNavButton("createAuthProfile", "INIsave");
			// Disabled until notifyReturn adds the first rule row.
			btnSave.setEnabled(false);
		}
		return btnSave;
	}

	/**
	 * Create the back button.
	 * 
	 * @see za.co.sb.core.client.components.button.SBNavButton
	 */

	private SBNavButton getBackButton() {
		if (btnBack == null) {
			// The back action key; abortBackEvent asks the user to confirm before it goes ahead.
			btnBack = new SBNavButton("back", "INIcancel");

		}
		return btnBack;
	}

	/**
	 * Create the reset button
	 * 
	 * @see za.co.sb.core.client.components.button.SBI18NButton
	 */

	private SBI18NButton getResetButton() {
		if (btnReset == null) {
			btnReset = new SBI18NButton("INIreset");
		}
		return btnReset;
	}

	/**
	 * Add listeners to the Reset button.
	 */
	private void setupActionListeners() {
		// Reads btnReset directly instead of calling getResetButton, so getButtonPanel must
		// already have run, as setupMainPanel ensures.
		btnReset.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent actionEvent) {
				SBMessage message = new SBMessage(SBMessage.WARNING,
						"gWRNreset");
				String[] options = new String[] { "INIreset", "INIcancel" };
				int optionSelected = SBI18NDisplayDialog.showI18NOptionsDialog(
						message, "INIwarning", JOptionPane.YES_NO_OPTION,
						JOptionPane.WARNING_MESSAGE, options);
				// YES = 0 - Event is generated to reset.
				// NO = 1 - Event is cancelled
				if (optionSelected == 0) {
					// On confirm, every header input is cleared, and the name and currency error
					// marks are removed so stale validation marks do not survive the reset.
					AuthorisationProfileCreateScreen.this
							.getTxtAuthProfileName().setText(EMPTY);
					AuthorisationProfileCreateScreen.this
							.getTxtAuthProfileName().resetError();

					AuthorisationProfileCreateScreen.this
							.getTxtAuthProfileDesc().setText(EMPTY);
					AuthorisationProfileCreateScreen.this.getCurrencyCombo()
							.setSelectedIndex(0);
					AuthorisationProfileCreateScreen.this.getCurrencyCombo()
							.resetError();

					// The stored fields such as authProfileName, limit and authRuleExp are left as
					// they are; only the visible components are reset.
					AuthorisationProfileCreateScreen.this.getCheckBox()
							.setSelected(false);

					// Rows are cleared only when the sorted view shows at least one, so an empty
					// table is not touched.
					if (AuthorisationProfileCreateScreen.this
							.getDetailsTable().getSBTable3().getSorter()
							.getViewRowCount() != 0) {
						AuthorisationProfileCreateScreen.this
								.getDetailsTable().getSBAbstractTable3()
								.removeAllRows();
					}
					// Both buttons are disabled because the table is now empty, which matches the
					// state after removing the last rule.
					AuthorisationProfileCreateScreen.this
							.getRemoveSelectedButton().setEnabled(false);
					AuthorisationProfileCreateScreen.this.getSaveButton()
							.setEnabled(false);
					AuthorisationProfileCreateScreen.this.resetMessage();

					// Restores the column order and sort from the table definition, so a later
					// reset starts from the same layout as a fresh screen.
					tblList.getSBTable3().resetColumnOrder();
					tblList.getSBTable3().resetSort();
				}
			}
		});
	}

	/**
	 * Returns the details that go to the server
	 * 
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#getCRUDTO()
	 */

	public AbstractCRUDTO getCRUDTO() {
		// Returns the transfer object built by the last createAuthProfile action, or null if none
		// has run yet.
		return authProfileCRUDTO;
	}

	/**
	 * Create details Table panel.
	 * 
	 * @see za.co.sb.core.client.components.table.SBTable3
	 * @see za.co.sb.core.client.components.table.SBScrollableTable3
	 */

	private SBScrollableTable3 getDetailsTable() {

		if (tblList == null) {
			// The table's columns come from the classpath resource authProfileDetailsTable.xml,
			// loaded through the thread's context class loader. Rows are read and written with the
			// keys UpperLimit and AuthExpression.
			tblList = new SBScrollableTable3(new SBTable3(Thread
					.currentThread().getContextClassLoader()
					.getResourceAsStream("authProfileDetailsTable.xml")));

			// SelectionListener is registered on the column model's selection model, while the row
			// selection model below feeds addListeners.
			SelectionListener listener = new SelectionListener(tblList
					.getSBAbstractTable3());

			tblList.getSBTable3().getColumnModel().getSelectionModel()
					.addListSelectionListener(listener);
			// Cached so that addListeners can attach to the row selection model; getDetailsTable
			// must have run before addListeners.
			listModel = tblList.getSBTable3().getSelectionModel();
		}
		return tblList;
	}

	/**
	 * Add list selection listener.
	 */
	private void addListeners() {
		// Both enables and disables Remove whenever the row selection changes. With no selected
		// row the button goes off, and with one or more it goes on. It needs both listModel and
		// removeSelectedRules to be set already.
		listModel.addListSelectionListener(new ListSelectionListener() {

			public void valueChanged(ListSelectionEvent listSelectionEvent) {
				if (tblList.getSBTable3().getSelectedRowCount() <= 0) {
					removeSelectedRules.setEnabled(false);
				} else {
					removeSelectedRules.setEnabled(true);
				}
			}
		});
	}

	/*
	 * Validate the Authorisation Profile screen.
	 * 
	 * @return the list of validation error messages.
	 */


	protected List<SBMessage> validateScreenElements() {

		// Collects every error rather than stopping at the first. A name of only spaces plus a
		// blank currency, with one rule present, yields two messages and marks both fields.
		List<SBMessage> message = new ArrayList<SBMessage>();
		message.clear();

		// The name is trimmed first, so a name of spaces alone counts as empty.
		if (getTxtAuthProfileName().getText().trim().equals(EMPTY)) {
			String[] params = { Internationalizer.getInstance()
					.retrieveValue("INIauthorisationProfileName") };
			getTxtAuthProfileName().setInError("gERRmandatoryField", params);
			message.add(new SBMessage(SBMessage.ERROR, "gERRmandatoryField",
					params));
		}

		// Index 0 is the blank entry added by setupCurrencyCombox.
		if (getCurrencyCombo().getSelectedIndex() == 0) {

			// The second parameter is the same translated label in lower case, for message texts
			// that repeat the field name.
			String[] params = {
					Internationalizer.getInstance().retrieveValue(
							"INIcurrency"),
					Internationalizer.getInstance().retrieveValue("INIcurrency")
							.toLowerCase() };
			getCurrencyCombo().setInError("gERRmandatoryFieldSelection1",
					params);

			message.add(new SBMessage(SBMessage.ERROR,
					"gERRmandatoryFieldSelection1", params));
		}

		// Counts rows in the model rather than the sorted view. No field is marked for this error,
		// only a message is added.
		if (getDetailsTable().getSBAbstractTable3().getTableModel().getRowCount() == 0) {
			String[] params = { Internationalizer.getInstance().retrieveValue(
					"INIauthorisationRule") };

			message.add(new SBMessage(SBMessage.ERROR, "gERRmandatoryField",
					params));
		}

		return message;
	}


	public void initializeAndLayoutComponents() {
		// A 1 by 1 grid makes the single main panel fill the whole screen.
		this.setLayout(new GridLayout(1, 1));

		this.setSize(new Dimension(918, 286));
		add(setupMainPanel());

	}

	public void notifyAction(String actionKey) {

		if ("AddRule".equals(actionKey)) {

			// Copies the current header inputs into fields when the add-rule action fires, and
			// turns the checkbox into the text "true" or "false".
			setAuthProfileName(getTxtAuthProfileName().getText());
			setAuthProfileDesc(getTxtAuthProfileDesc().getText());
			setCurrency(getCurrencyCombo().getSelectedItem().toString());
			String selected;
			if (getCheckBox().isSelected()) {
				selected = Boolean.TRUE.toString();
			} else {
				selected = Boolean.FALSE.toString();
			}
			setAuthoriseIAT(selected);
			setStatusVisibility(true);
		}
		if ("createAuthProfile".equals(actionKey)) {

			// A new transfer object is built on every save action, so nothing carries over from an
			// earlier attempt.
			authProfileCRUDTO = new AuthorizationProfileCRUDTO();
			AuthorizationRuleTO authRuleTO = null;

			authProfileCRUDTO.setAuthorisationProfileName(getTxtAuthProfileName()
					.getText());
			authProfileCRUDTO.setDescription(getTxtAuthProfileDesc().getText());
			authProfileCRUDTO.setCurrencyCode(getCurrencyCombo().getSelectedItem()
					.toString());
			// The checkbox state is sent as the own-payments flag.
			authProfileCRUDTO.setAuthoriseOwnPayments(getCheckBox().isSelected());
			authProfileCRUDTO.setBankGroupId("Standard Bank Group");
			List<Data> datas = getDetailsTable().getSBAbstractTable3()
					.getTableModel().getData();
			for (Data data : datas) {
				authRuleTO = new AuthorizationRuleTO();
				// Each row's UpperLimit text is parsed with Long.valueOf, which throws
				// NumberFormatException if a row holds non-numeric text. notifyReturn only stores
				// values written by String.valueOf of a Long.
				authRuleTO.setUpperLimit(Long.valueOf(data
						.getValue("UpperLimit")));
				authRuleTO.setAuthExpression(data.getValue("AuthExpression"));

				authProfileCRUDTO.addAuthRule(authRuleTO);
			}

			// Records the name being saved in the authProfileName field.
			setAuthProfileName(authProfileCRUDTO.getAuthorisationProfileName());
		}

	}

	public boolean validateScreen(String action) {
		// Only the create action is validated; any other action key returns true straight away.
		if ("createAuthProfile".equals(action)) {
			// Earlier messages and the name and currency error marks are cleared first, so only
			// the current problems are shown.
			resetMessage();
			getTxtAuthProfileName().resetError();
			getCurrencyCombo().resetError();

			List<SBMessage> errorMessages = validateScreenElements();

			// Repaints and relayouts after the field error marks change.
			repaint();
			revalidate();

			if (errorMessages.isEmpty()) {

				return true;
			} else {
				// Replaces whatever is shown with the full list of errors and blocks the action.
				resetMessage();
				setMessages(errorMessages);
				return false;
			}
		}
		return true;
	}

	public void notifyReturn(String notifyReturn) {

		// Runs only while a limit is pending through setLimit, so a return with no limit set
		// leaves the table alone.
		if (getLimit() != null) {

			List<Data> dataList = getDetailsTable().getSBAbstractTable3()
					.getTableModel().getData();

			// A null data list is treated as an empty table, so the first rule can still be added.
			if (dataList == null) {
				dataList = new ArrayList<Data>();
			}

			for (Data rule : dataList) {
				// The Long is unboxed for the comparison, so limits are compared by value. With
				// rules at 1000 and 5000, a pending 5000 shows the duplicate error with "5000",
				// while 7000 is appended as a new row.
				Long limit = Long.valueOf(rule.getValue("UpperLimit"));
				if (limit == getLimit().longValue()) {
					List<SBMessage> errorMessage = new ArrayList<SBMessage>();
					errorMessage.add(new SBMessage(SBMessage.ERROR,
							"gERRduplicateAuthProfileRuleName",
							new String[] { String.valueOf(limit.longValue()) }));
					repaint();
					revalidate();
					resetMessage();
					setMessages(errorMessage);
					// Returns before the new row is added and before limit and authRuleExp are
					// cleared.
					return;
				}
			}

			Data data = new DataImpl();
			data.addValue("UpperLimit", String.valueOf(getLimit()));
			data.addValue("AuthExpression", getAuthRuleExp());
			dataList.add(data);
			// Puts the whole list, now including the new row, back into the table.
			getDetailsTable().getSBAbstractTable3().setData(dataList);
			// Clearing the pending values stops a later notifyReturn from adding the same rule
			// again.
			setLimit(null);
			setAuthRuleExp(null);

			// The list holds at least the new row here, so Save becomes enabled after the first
			// rule is added.
			if (!dataList.isEmpty()) {
				getSaveButton().setEnabled(true);
			}
		}
	}

	/**
	 * Nothing to apply: fetchInitializationData already fills the currency combo and returns null.
	 */
	public void setInitializationDataOnScreen(Object dataFromFetch) {
	}

	public SBPanel setupMainPanel() {

		if (pnlMain == null) {

			pnlMain = new SBPanel();

			GridBagConstraints gbcSearchPanel = new GridBagConstraints();
			// The details panel spans two columns in row 1 and takes full width but no extra
			// height.
			gbcSearchPanel.insets = new Insets(4, 15, 7, 13);
			gbcSearchPanel.gridx = 0;
			gbcSearchPanel.gridy = 1;
			gbcSearchPanel.anchor = GridBagConstraints.NORTHWEST;
			gbcSearchPanel.gridwidth = 2;
			gbcSearchPanel.fill = GridBagConstraints.HORIZONTAL;
			gbcSearchPanel.weightx = 1.0;
			gbcSearchPanel.weighty = 0.0;

			GridBagConstraints gbcAuthClassList = new GridBagConstraints();
			gbcAuthClassList.insets = new Insets(10, 15, 10, 10);
			gbcAuthClassList.gridx = 0;
			gbcAuthClassList.gridy = 2;
			gbcAuthClassList.ipadx = 0;
			gbcAuthClassList.ipady = 0;
			// The table panel in row 2 has weighty 0.6 and fills both ways, so it gets the spare
			// vertical space.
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
			// Listeners are attached only after the table and button panels exist, because both
			// methods read fields that those panels create. Running them earlier would throw
			// NullPointerException.
			setupActionListeners();
			addListeners();
		}
		return pnlMain;

	}

	/**
	 * Create the rules table panel.
	 * 
	 * @see GridBagLayout
	 */


	private SBPanel getTablePanel() {

		if (tablePanel == null) {
			tablePanel = new SBPanel();
			tablePanel.setLayout(new GridBagLayout());

			// The add and remove buttons sit in row 0 with no vertical weight.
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
			// The table in row 1 has weighty 0.8, so it takes the vertical space inside the panel.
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
	 * Create the details panel.
	 * 
	 * @see GridBagLayout
	 */


	public SBPanel setupDetailsPanel() {

		if (pnlDetails == null) {

			pnlDetails = new SBPanel();
			GridBagLayout gridBagLayout = new GridBagLayout();
			pnlDetails.setLayout(gridBagLayout);
			pnlDetails.setBorder(borderFilter);

			/** Label for Authorisation Profile Name **/
			GridBagConstraints gbcLbnAuthProfileName = new GridBagConstraints();
			// Three columns, each with its label in row 0 and its input in row 1: name, then
			// description, then currency.
			gbcLbnAuthProfileName.insets = new Insets(5, 11, 2, 15);
			gbcLbnAuthProfileName.gridx = 0;
			gbcLbnAuthProfileName.gridy = 0;
			gbcLbnAuthProfileName.anchor = GridBagConstraints.NORTHWEST;
			gbcLbnAuthProfileName.fill = GridBagConstraints.NONE;
			gbcLbnAuthProfileName.weightx = 0.1;

			/** Field for Authorisation Profile Name **/
			GridBagConstraints gbctxtAuthProfileName = new GridBagConstraints();
			gbctxtAuthProfileName.insets = new Insets(2, 11, 5, 15);
			gbctxtAuthProfileName.gridx = 0;
			gbctxtAuthProfileName.gridy = 1;
			gbctxtAuthProfileName.anchor = GridBagConstraints.NORTHWEST;
			gbctxtAuthProfileName.fill = GridBagConstraints.NONE;

			/** Label for Authorisation Profile Description **/
			GridBagConstraints gbcLbnDesc = new GridBagConstraints();
			gbcLbnDesc.insets = new Insets(5, 2, 2, 15);
			gbcLbnDesc.gridx = 1;
			gbcLbnDesc.gridy = 0;
			gbcLbnDesc.anchor = GridBagConstraints.NORTHWEST;
			gbcLbnDesc.weightx = 0.3;

			/** Field for Authorisation Profile Description **/
			GridBagConstraints gbcTxtDesc = new GridBagConstraints();
			gbcTxtDesc.insets = new Insets(2, 2, 5, 15);
			gbcTxtDesc.gridy = 1;
			gbcTxtDesc.gridx = 1;
			gbcTxtDesc.anchor = GridBagConstraints.NORTHWEST;
			gbcTxtDesc.fill = GridBagConstraints.NONE;

			/** Label for Currency **/
			GridBagConstraints gbcLbnCurrency = new GridBagConstraints();
			gbcLbnCurrency.insets = new Insets(5, 2, 2, 40);
			gbcLbnCurrency.gridx = 2;
			gbcLbnCurrency.gridy = 0;
			gbcLbnCurrency.anchor = GridBagConstraints.NORTHWEST;
			gbcLbnCurrency.fill = GridBagConstraints.NONE;
			gbcLbnCurrency.weightx = 0.2;

			/** Combo box for Currency **/
			GridBagConstraints gbcComboCrncy = new GridBagConstraints();
			gbcComboCrncy.insets = new Insets(2, 2, 5, 40);
			gbcComboCrncy.gridx = 2;
			gbcComboCrncy.gridy = 1;
			gbcComboCrncy.anchor = GridBagConstraints.NORTHWEST;
			gbcComboCrncy.fill = GridBagConstraints.NONE;
			gbcComboCrncy.weightx = 0.2;

			/** Checkbox for Authorise Own payments and its Label **/
			GridBagConstraints gbcLblOwnTransfer = new GridBagConstraints();
			// The own-payment label and the checkbox share the cell at column 0, row 2. The
			// label's left inset of 25 against the checkbox's 6 puts the box to the left of the
			// label text.
			gbcLblOwnTransfer.insets = new Insets(15, 25, 0, 0);
			gbcLblOwnTransfer.gridx = 0;
			gbcLblOwnTransfer.gridy = 2;
			gbcLblOwnTransfer.gridheight = 2;
			gbcLblOwnTransfer.anchor = GridBagConstraints.NORTHWEST;
			gbcLblOwnTransfer.fill = GridBagConstraints.NONE;
			gbcLblOwnTransfer.weightx = 0.2;

			GridBagConstraints gbcChkBoxOwnTransfer = new GridBagConstraints();
			gbcChkBoxOwnTransfer.insets = new Insets(10, 6, 5, 0);
			gbcChkBoxOwnTransfer.gridx = 0;
			gbcChkBoxOwnTransfer.gridy = 2;
			gbcChkBoxOwnTransfer.gridheight = 2;
			gbcChkBoxOwnTransfer.anchor = GridBagConstraints.NORTHWEST;
			gbcChkBoxOwnTransfer.fill = GridBagConstraints.NONE;
			gbcChkBoxOwnTransfer.weightx = 0.3;

			SBI18NLabel lbnAuthprofileName = new SBI18NLabel(
					"INIauthorisationProfileName");
			SBI18NLabel lbnAuthprofileDesc = new SBI18NLabel(
					"INIauthorisationProfileDesc");
			SBI18NLabel lbnCurrency = new SBI18NLabel("INIcurrency");
			SBI18NLabel lbnAuthoriseOwnPayment = new SBI18NLabel(
					"INIuserAuthoriseOwnPayment");

			pnlDetails.add(lbnAuthprofileName, gbcLbnAuthProfileName);
			pnlDetails.add(getTxtAuthProfileName(), gbctxtAuthProfileName);
			pnlDetails.add(lbnAuthprofileDesc, gbcLbnDesc);
			pnlDetails.add(getTxtAuthProfileDesc(), gbcTxtDesc);
			pnlDetails.add(lbnCurrency, gbcLbnCurrency);
			pnlDetails.add(getCurrencyCombo(), gbcComboCrncy);
			pnlDetails.add(lbnAuthoriseOwnPayment, gbcLblOwnTransfer);
			pnlDetails.add(getCheckBox(), gbcChkBoxOwnTransfer);
		}
		return pnlDetails;
	}

	/**
	 * Build the check box component
	 */
	private SBCheckbox getCheckBox() {
		// One checkbox instance is shared by the layout, reset, notifyAction and the
		// transfer-object build.
		if (checkBox == null) {
			checkBox = new SBCheckbox();
		}
		return checkBox;
	}

	/** Create Status Value label **/
	public SBLabel getValueStatus() {
		// Fixed at 150 by 22 by setting the minimum, maximum and preferred sizes, so layouts
		// cannot resize it.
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

	public Long getAuthProfileKey() {
		return authProfileKey;
	}

	public void setAuthProfileKey(Long authProfileKey) {
		this.authProfileKey = authProfileKey;
	}

	/** Create Authorisation Profile Description text field **/
	public SBTextField getTxtAuthProfileDesc() {
		if (txtAuthProfileDesc == null) {
			txtAuthProfileDesc = new SBTextField("txtAuthProfileDesc");
			// Input is capped at 70 characters, and the fixed 200 by 22 size keeps the layout from
			// stretching the field.
			txtAuthProfileDesc.setMaxLength(70);
			txtAuthProfileDesc.setSize(new Dimension(200, 22));
			txtAuthProfileDesc.setMinimumSize(new Dimension(200, 22));
			txtAuthProfileDesc.setMaximumSize(new Dimension(200, 22));
			txtAuthProfileDesc.setPreferredSize(new Dimension(200, 22));
		}
		return txtAuthProfileDesc;
	}

	/** Create Authorisation Profile Name text field **/
	public SBTextField getTxtAuthProfileName() {
		if (txtAuthProfileName == null) {
			txtAuthProfileName = new SBTextField("txtAuthProfileName");
			// Input is capped at 35 characters; the fixed 200 by 22 size matches the description
			// field.
			txtAuthProfileName.setMaxLength(35);
			txtAuthProfileName.setSize(new Dimension(200, 22));
			txtAuthProfileName.setMinimumSize(new Dimension(200, 22));
			txtAuthProfileName.setMaximumSize(new Dimension(200, 22));
			txtAuthProfileName.setPreferredSize(new Dimension(200, 22));
		}
		return txtAuthProfileName;
	}

	/** Create Set Local Currency combo box **/
	public SBJComboBox getCurrencyCombo() {
		if (cbxCurrency == null) {
			// Starts empty; setupCurrencyCombox fills it only while its item count is zero.
			cbxCurrency = new SBJComboBox(true);
			cbxCurrency.setSize(new Dimension(100, 22));
			cbxCurrency.setMinimumSize(new Dimension(100, 22));
			cbxCurrency.setMaximumSize(new Dimension(100, 22));
			cbxCurrency.setPreferredSize(new Dimension(100, 22));
		}
		return cbxCurrency;
	}

	public String getAuthProfileDesc() {
		return authProfileDesc;
	}

	public void setAuthProfileDesc(String authProfileDesc) {

		this.authProfileDesc = authProfileDesc;
	}

	public String getAuthProfileName() {
		return authProfileName;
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

	public boolean getStatusVisibility() {
		return statusVisibility;
	}

	/**
	 * Takes a Boolean but stores a primitive, so passing null throws NullPointerException on
	 * unboxing.
	 */
	public void setStatusVisibility(Boolean statusVisibility) {
		this.statusVisibility = statusVisibility;
	}

	public boolean overrideIssues(String actionKey, List<IssueTO> issues) {
		// Acts only on the create action when the list is non-empty and holds an EntityValidation
		// issue with code 400011. A null list throws at isEmpty.
		if ("createAuthProfile".equals(actionKey) && !issues.isEmpty()
				&& IssueFinder.hasIssue("EntityValidation", "400011", issues)) {
			// Every server issue is dropped and replaced by one ERROR issue from
			// ERRduplicateAuthProfileName, filled with the name typed in the field. It has no
			// constraint or domain.
			IssueTO newIssues = new IssueTO();

			newIssues.setMessage(Internationalizer.getInstance()
					.retrieveValue(
							"ERRduplicateAuthProfileName",
							new String[] { getTxtAuthProfileName().getText() }));
			newIssues.setIssueType("ERROR");
			newIssues.setConstraint(null);
			newIssues.setDomain(null);
			issues.clear();
			issues.add(newIssues);
		}
		// Always returns false, whether or not the list was replaced.
		return false;
	}

	public String getEntityName() {
		return ENTITY_NAME;
	}

	/**
	 * Enables Remove only when the event comes from the table's row selection model, the model has
	 * rows and row selection is allowed. It never disables the button; addListeners does that.
	 */
	class SelectionListener implements ListSelectionListener {
		JTable table;

		SelectionListener(JTable table) {
			this.table = table;
		}

		public void valueChanged(ListSelectionEvent listSelectionEvent) {
			if ((listSelectionEvent.getSource() == table.getSelectionModel())
					&& (table.getModel().getRowCount() > 0)
					&& (table.getRowSelectionAllowed())) {
				getRemoveSelectedButton().setEnabled(true);
			}
		}
	}

}
