/*
 * Shows one authorisation profile's details read-only and lets the user enter an upper limit and
 * build an authorisation rule expression for it. fetchInitializationData loads the profile and its
 * authorisation classes into authProfileTO, and setInitializationDataOnScreen copies the
 * caller-set detail fields into labels and hands the classes to the AuthRuleSelectionPanel. The
 * rule editor's AuthRuleDocument reports each parse through a listener to updateErrorInfo. That
 * method enables operator buttons from the completion options, enables Save only for an error-free
 * parse, builds an error tooltip and mirrors the parsed tokens into the selected-class list. On
 * "save", validateScreen checks the fields and notifyAction copies the limit and rule text into
 * the limit and authRuleExp fields.
 */
package za.co.sb.admin.client.cva.authprofile.view;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.border.BevelBorder;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.StyledEditorKit;

import za.co.sb.admin.authorizationprofile.cva.to.AuthorizationClassTO;
import za.co.sb.admin.authorizationprofile.cva.to.AuthorizationProfileQueryTO;
import za.co.sb.admin.authorizationprofile.cva.to.AuthorizationProfileTO;
import za.co.sb.admin.client.cva.authprofile.completion.CodeCompletionOptionFinder;
import za.co.sb.admin.client.cva.authprofile.completion.TokenListVisitor;
import za.co.sb.admin.client.cva.authprofile.parser.ParseError;
import za.co.sb.admin.client.cva.authprofile.parser.SeqNode;
import za.co.sb.admin.client.cva.authprofile.parser.Token;
import za.co.sb.core.client.components.border.SBI18NMandatoryTitledBorder;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.checkbox.SBCheckbox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.containers.SBScrollPane;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.list.SBList;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.textfield.SBAmountFormattedField;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.to.AbstractCRUDTO;

public class AddRulesScreen extends SBPanel implements ScreenComponent {

	private static final long serialVersionUID = -5900742048401313847L;
	private static final String EMPTY = "";
	public static final String FAP_AUTH_PROFILE_CREATE = "SelfAdminAdminAuthorisationProfileCreate";
	public static final String FAP_AUTH_PROFILE_VIEW = "SelfAdminAdminAuthorisationProfileView";	
	/**
	 * Message keys for status descriptions, which getStatusDescription looks up from single-letter
	 * status codes through revStatusMap.
	 */
	private static final String  CBXACTIVE = "INIactive";
	private static final String  CBXALL = "INIall";
	private static final String  CBXCREATEENDORSE = "INIcusAuthPendingCreateEndorse";
	private static final String  CBXUPDATEENDORSE = "INIcusAuthpendingUpdateEndorse";
	private static final String  CBXDELTEENDORSE = "INIcusAuthpendingDelEndorse";	
	/**
	 * Built on the first call to getStatusDescription and reused afterwards.
	 */
	private Map<String, String> revStatusMap;

	// Panel Buttons
	private SBNavButton btnSave = null;
	/**
	 * Its action listener is attached by setupListeners, which runs only once, from
	 * getButtonPanel.
	 */
	private SBI18NButton btnReset = null;
	private SBNavButton btnBack = null;
	private SBPanel pnlDetails = null;
	private SBPanel pnlMain = null;
	private SBPanel buttonPanel = null;
	private SBPanel tablePanel = null;

	// Border definitions
	private SBI18NTitledBorder borderFilter = new SBI18NTitledBorder(
			"INIauthProfileDetails");
	private SBI18NMandatoryTitledBorder borderTable = new SBI18NMandatoryTitledBorder(
			"INIauthRules");

	//Auth Profile Details
	private Long authProfileKey = null;
	/**
	 * A separate field from authProfileName below; setInitializationDataOnScreen displays
	 * authProfileName, not this one.
	 */
	private String authoProfileName = null;
	//Auth Profile Details
	private AuthorizationProfileTO authProfileTO; 
	//Auth Profile Details
	private	SBLabel valueAuthProfileName = null;
	private	SBLabel valueAuthProfileDesc = null;
	private	SBLabel valueCurrency = null;
	private	SBLabel valueStatus = null;
	/**
	 * These display values are not fetched by the screen: a caller sets them through the setters
	 * before setInitializationDataOnScreen copies them into the labels.
	 */
	private String authProfileName = null;
	private String authProfileDesc = null;
	private String currency = null;
	/**
	 * Held as text and turned into the checkbox state with Boolean.valueOf, so only "true" in any
	 * letter case ticks the box; null or any other text leaves it unticked.
	 */
	private String authoriseIAT = null;
	
	//Auth Profile Details checkbox
	private SBCheckbox checkbox = null;

	// Panels
	private AuthRuleSelectionPanel authRuleSelectionPanel = null;

	// Upper Limit
	private SBAmountFormattedField txtUpperLimit = null;

	// Auth Rules
	private SBPanel ruleExpPanel = null;
	/**
	 * Created lazily by getTxtRulexp; its document is always an AuthRuleDocument because the
	 * custom editor kit creates it.
	 */
	private JEditorPane txtRuleExp = null;
	/**
	 * Filled by notifyAction on save and set back to null by Reset and by a confirmed cancel.
	 */
	private Long limit = null;
	private String authRuleExp = null;

	/**
	 * Has no text; it sits left of the rule editor and carries the same error or no-error tooltip
	 * as the editor.
	 */
	private SBLabel ruleTextMandatoryLabel;
	private SBI18NLabel codeCompletionHelpLabel;
	private SBLabel authRuleConstructLabel;
	/**
	 * When true, the status label and value are left out of the details panel and the own-transfer
	 * controls move into column 0. The details panel is built once, so this must be set before
	 * setupDetailsPanel first runs.
	 */
	private boolean statusVisibility;
	private String statusDesc = null;

	/*
	 * (non-Javadoc)
	 * 
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#
	 * fetchInitializationData()
	 */
	public Object fetchInitializationData() {
		// Asks the flow controller, under the "showAuthClass" key, for the profile whose endorse
		// status is "A".
		AuthorizationProfileQueryTO authProfTO = new AuthorizationProfileQueryTO();
		authProfTO.setAuthProfileEndorseStatus("A");
		// Kept in a field because setInitializationDataOnScreen ignores its argument and reads
		// this field, and authClassList uses it to supply class names to the editor and completion
		// popup.
		authProfileTO = (AuthorizationProfileTO) FlowFactory.getInstance()
				.getFlowController().getTO("showAuthClass", authProfTO);
		return authProfileTO;
	}

	@Override
	public Object fetchNotifyReturnData(String originalActionKey) {
		return null;
	}

	@Override
	public boolean validateScreen(String action) {
		// For "save", any validation message blocks the action by returning false. "back" asks the
		// user to confirm, and every other action passes.
		if("save".equals(action)){
			List<SBMessage> errorMessages = validateScreenElements();
			// Repainting and revalidating makes the error markings that validateScreenElements set
			// on the limit field visible before the messages are shown.
			repaint();
			revalidate();
			if(errorMessages.isEmpty()) {
				return true;
			}
			// Earlier messages are cleared first, so only the current problems are listed.
			resetMessage();
			setMessages(errorMessages);
			return false;
		} else if ("back".equals(action)) {
			return abortEvent();
		} 
		return true;
	}
	
	public boolean abortEvent() {
		// A YES answer clears the stored limit and rule expression so no values from the abandoned
		// edit are left behind; NO keeps the user on the screen.
		int returnValue = SBI18NDisplayDialog.showI18NWarningDialog(this, "gWRNcancel", "INIwarning",
				JOptionPane.YES_NO_OPTION);
		if(returnValue==JOptionPane.YES_OPTION){
			this.setLimit(null);
			this.setAuthRuleExp(null);
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Validate the container.
	 * 
	 * @return the error messages found during this validation.
	 */
	protected List<SBMessage> validateScreenElements() {
		List<SBMessage> message = new ArrayList<SBMessage>();
		// An empty or blank limit gets a mandatory-field error. Otherwise the value must be above
		// zero: for example "0" parses to 0.0 and gets ERRinvalidUpperLimitAmount.
		if (getTxtUpperLimit().getText().trim().equals("")) {
			String[] params = new String[1];
			params[0] = Internationalizer.getInstance().retrieveValue(
					"INIupperLimit");
			getTxtUpperLimit().setInError("gERRmandatoryField",params);
			message.add(new SBMessage(SBMessage.ERROR,
					"gERRmandatoryField", params));
		} else {
			// The amount is read from the field's value, not its text, and converted through its
			// string form.
			Double upperLimitValue = Double.valueOf(getTxtUpperLimit()
					.getValue().toString());
			if (upperLimitValue <= 0) {
				String[] params = new String[1];
				params[0] = Internationalizer.getInstance().retrieveValue(
						"INIupperLimit");
				message.add(new SBMessage(SBMessage.ERROR,
						"ERRinvalidUpperLimitAmount", params));
				getTxtUpperLimit().setInError("ERRinvalidUpperLimitAmount",params);
			}
		}
		
		// Blank rule text gets a mandatory-field error. Empty text contains no operator pattern,
		// so validateAuthRule passes it and no second error is added for it.
		if (getTxtRulexp().getText().trim().equals("")) {
			String[] params = new String[1];
			params[0] = Internationalizer.getInstance().retrieveValue(
					"INIauthRules");
			message.add(new SBMessage(SBMessage.ERROR,
					"gERRmandatoryField", params));
		}
		// Rejects rules that join bracketed groups with more than one distinct operator; see
		// validateAuthRule.
		if(!validateAuthRule(getTxtRulexp().getText())){
			String[] params = new String[1];
			params[0] = Internationalizer.getInstance().retrieveValue(
					"INIupperLimit");
			message.add(new SBMessage(SBMessage.ERROR,
					"ERRauthRuleInvalidSelectionForDifferentClassOperands", params));
		}
		return message;
	}

	/**
	 * Creates the Save Button
	 * 
	 * @return the save button
	 */
	public SBNavButton getSaveButton() {
		if (btnSave == null) {
			btnSave = new SBNavButton("save", "INIsave");
			// Save starts disabled; updateErrorInfo enables it only while the rule document parses
			// without errors.
			btnSave.setEnabled(false);
		}

		return btnSave;
	}

	/**
	 * Creates the Reset Button
	 * 
	 * @return the reset button
	 */
	public SBI18NButton getResetButton() {
		if (btnReset == null) {
			btnReset = new SBI18NButton("INIreset");

		}
		return btnReset;
	}

	/**
	 * Creates the Cancel Button
	 * 
	 * @return the cancel button
	 */
	public SBNavButton getBackButton() {
		if (btnBack == null) {
			btnBack = new SBNavButton("back", "INIcancel");
		}

		return btnBack;
	}

	/**
	 * Creates the button panel
	 * 
	 * @return panel the panel that holds the buttons.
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
			// Only column 0 has horizontal weight, so it takes all spare width. Save is anchored
			// at its left edge, and Reset and Cancel are pushed to the right.
			gbc.weightx = 1.0;

			buttonPanel.add(getSaveButton(), gbc);

			gbc.gridx = 1;
			gbc.insets = new Insets(5, 32, 2, 10);
			gbc.weightx = 0.0;
			gbc.anchor = GridBagConstraints.EAST;
			buttonPanel.add(getResetButton(), gbc);

			gbc.gridx = 2;
			gbc.insets = new Insets(5, 5, 2, 5);
			buttonPanel.add(getBackButton(), gbc);

			// This must run after the buttons are added, because setupListeners uses the btnReset
			// field directly and that field is only set by getResetButton.
			setupListeners();
		}
		return buttonPanel;
	}

	private void setupListeners() {
		btnReset.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent actionEvent) {

				// confirmation logic
				SBMessage message = new SBMessage(SBMessage.WARNING,
						"gWRNreset");
				String[] options = new String[2];
				options[0] = "INIreset";
				options[1] = "INIcancel";
				int optionSelected = SBI18NDisplayDialog
						.showI18NOptionsDialog(message, "INIwarning",
								JOptionPane.YES_NO_OPTION,
								JOptionPane.WARNING_MESSAGE, options);

				// Index 0 is the "INIreset" option. Confirming clears the limit field and its
				// error, the rule text, the stored limit and expression, the selected-class list
				// and the screen messages.
				if (optionSelected == 0) {
					getTxtUpperLimit().setText(EMPTY);
					getTxtUpperLimit().resetError();
					getTxtRulexp().setText(EMPTY);
					setAuthRuleExp(null);
					setLimit(null);
					((AuthRuleSelectionPanel) getRuleSectionPanel())
							.clearSelectedClassList();
					resetMessage();
				}
			}
		});
	}

	@Override
	public AbstractCRUDTO getCRUDTO() {
		return null;
	}

	/**
	 * Creates the Rule expression panel
	 * 
	 * @return panel the panel that holds the rule expression box.
	 */
	private SBPanel getRuleExpressionPanel() {
		if (ruleExpPanel == null) {
			ruleExpPanel = new SBPanel();
			ruleExpPanel.setLayout(new GridBagLayout());
			// Filler, auth rule construct label and help label in the first row.
			GridBagConstraints gbc1 = new GridBagConstraints();
			// Row 0 holds an empty filler label in column 0, the rule-construct label in columns
			// 1–2 and the code-completion help label in columns 3–5.
			gbc1.gridx = 0;
			gbc1.gridy = 0;
			gbc1.gridwidth = 1;
			gbc1.weightx = 0.0;
			gbc1.fill = GridBagConstraints.HORIZONTAL;
			gbc1.insets = new Insets(2, 3, 5, 30);
			ruleExpPanel.add(new SBLabel(EMPTY), gbc1);
			
			GridBagConstraints authRuleConstructLabel = new GridBagConstraints();
			authRuleConstructLabel.gridx = 1;
			authRuleConstructLabel.gridy = 0;
			authRuleConstructLabel.gridwidth = 2;
			authRuleConstructLabel.weightx = 1.0;
			authRuleConstructLabel.fill = GridBagConstraints.HORIZONTAL;
			authRuleConstructLabel.insets = new Insets(2, 0, 5, 30);
			ruleExpPanel.add(getAuthRuleConstructLabel(), authRuleConstructLabel);
			
			
			GridBagConstraints hlc = new GridBagConstraints();
			hlc.gridx = 3;
			hlc.gridy = 0;
			hlc.gridwidth = 3;
			hlc.weightx = 1.0;
			hlc.fill = GridBagConstraints.HORIZONTAL;
			hlc.insets = new Insets(2, 0, 5, 30);
			ruleExpPanel.add(getCodeCompletionHelpLabel(), hlc);			
			
			GridBagConstraints gbc2 = new GridBagConstraints();
			// The editor's scroll pane spans columns 1–5 and fills both ways, so it grows with the
			// panel.
			gbc2.gridx = 1;
			gbc2.gridy = 1;
			gbc2.gridwidth = 5;
			gbc2.gridheight = 3;
			gbc2.weightx = 1.0;
			gbc2.fill = GridBagConstraints.BOTH;
			gbc2.insets = new Insets(2, 3, 5, 30);
			ruleExpPanel.add(getRuleExpScrollPane(), gbc2);

			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			// Column 0 of row 1 holds the tooltip-only mandatory label beside the editor, under
			// the filler above.
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.anchor = GridBagConstraints.CENTER;
			ruleExpPanel.add(getRuleTextMandatoryLabel(), gridBagConstraints);

		}
		return ruleExpPanel;
	}

	private SBPanel getRuleSectionPanel() {
		if (authRuleSelectionPanel == null) {
			authRuleSelectionPanel = new AuthRuleSelectionPanel();
			// Gives the selection panel a reference back to this screen.
			authRuleSelectionPanel.setReference(this);
		}
		return authRuleSelectionPanel;
	}

	private SBScrollPane ruleExpScrollPane = null;

	private SBScrollPane getRuleExpScrollPane() {
		if (this.ruleExpScrollPane == null) {
			this.ruleExpScrollPane = new SBScrollPane(getTxtRulexp());
			// Size of the scroll pane wrapping the rule editor.
			this.ruleExpScrollPane.setSize(200, 100);
		}
		return ruleExpScrollPane;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#
	 * initializeAndLayoutComponents()
	 */
	public void initializeAndLayoutComponents() {
		// A 1×1 grid makes the main panel fill this screen. setupMainPanel builds the selection
		// panel, so authRuleSelectionPanel is not null when its add-class button is disabled on
		// the next line; updateErrorInfo re-enables it later from the completion options.
		setLayout(new GridLayout(1, 1));
		setSize(new Dimension(918, 286));

		add(setupMainPanel());
		// Disable the add class button.
		authRuleSelectionPanel.getAddClassButton().setEnabled(false);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#
	 * notifyAction(java.lang.String)
	 */
	public void notifyAction(String actionKey) {
		// In save notification
		if ("save".equals(actionKey)) {
			// Both values are stored only when the limit field has text, so an empty limit leaves
			// the earlier limit and expression unchanged.
			if (!getTxtUpperLimit().getText().isEmpty()) {
				setLimit(Long.valueOf(getTxtUpperLimit().getValue().toString()));
				setAuthRuleExp(getTxtRulexp().getText());
			}

		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#
	 * setInitializationDataOnScreen(java.lang.Object)
	 */
	public void setInitializationDataOnScreen(Object dataFromFetch) {
		// Labels are filled from the fields set by the caller. The class list comes from
		// authProfileTO, which fetchInitializationData must already have loaded.
		getValueAuthProfileName().setText(getAuthProfileName());
		getValueAuthProfileDesc().setText(getAuthProfileDesc());
		getValueCurrency().setText(getCurrency());
		getValueStatus().setText(getStatusDesc());
		// Boolean.valueOf accepts null, giving an unticked box.
		getIATCheckBox().setSelected(Boolean.valueOf(getAuthoriseIAT()));
		List<AuthorizationClassTO> authClassTOs = authProfileTO.getAuthClasses();
		((AuthRuleSelectionPanel) getRuleSectionPanel())
				.populateScreen(authClassTOs);
	}

	/**
	 * This method Sets up the main panel.
	 * 
	 * @return panel the main panel of the screen
	 */
	public SBPanel setupMainPanel() {
		if (pnlMain == null) {
			pnlMain = new SBPanel();

			// defining constraints
			GridBagConstraints gbcSearchPanel = new GridBagConstraints();
			// Rows in the main panel: details in row 1, the rules panel in row 2 (taking 0.6 of
			// the vertical space) and the buttons in row 3.
			gbcSearchPanel.insets = new Insets(4, 15, 7, 13);
			gbcSearchPanel.gridx = 0;
			gbcSearchPanel.gridy = 1;
			gbcSearchPanel.anchor = GridBagConstraints.NORTHWEST;
			gbcSearchPanel.gridwidth = 2;
			gbcSearchPanel.fill = GridBagConstraints.HORIZONTAL;
			gbcSearchPanel.weightx = 1;
			gbcSearchPanel.weighty = 0;

			GridBagConstraints gbcAuthClassList = new GridBagConstraints();
			gbcAuthClassList.insets = new Insets(10, 15, 10, 10);
			gbcAuthClassList.gridx = 0;
			gbcAuthClassList.gridy = 2;
			gbcAuthClassList.ipadx = 0;
			gbcAuthClassList.ipady = 0;
			gbcAuthClassList.fill = GridBagConstraints.BOTH;
			gbcAuthClassList.weightx = 1;
			gbcAuthClassList.weighty = 0.6;

			GridBagConstraints gbcButtonPanel = new GridBagConstraints();
			gbcButtonPanel.insets = new Insets(10, 15, 10, 10);
			gbcButtonPanel.gridx = 0;
			gbcButtonPanel.gridy = 3;
			gbcButtonPanel.ipadx = 0;
			gbcButtonPanel.ipady = 0;
			gbcButtonPanel.fill = GridBagConstraints.BOTH;
			gbcButtonPanel.weightx = 1;

			pnlMain.setLayout(new GridBagLayout());

			pnlMain.setSize(new Dimension(937, 106));

			pnlMain.add(setupDetailsPanel(), gbcSearchPanel);
			pnlMain.add(getAuthRulePanel(), gbcAuthClassList);
			pnlMain.add(getButtonPanel(), gbcButtonPanel);
		}
		return pnlMain;
	}

	/**
	 * Constructs and returns panel containing the auth class list.
	 * 
	 * @return the auth rule panel
	 */

	private SBPanel getAuthRulePanel() {
		if (tablePanel == null) {
			tablePanel = new SBPanel();

			tablePanel.setLayout(new GridBagLayout());

			// Rows in the rules panel: 0 is the limit label, 1 is the fixed-width limit field with
			// a filler taking 0.8 of the spare width, 2 is the class selection panel, and 3 is the
			// expression panel spanning three rows.
			SBI18NLabel upperLimit = new SBI18NLabel("INIupperLimit");
			GridBagConstraints gbcUpperLimitLbl = new GridBagConstraints();
			gbcUpperLimitLbl.insets = new Insets(5, 5, 2, 10);
			gbcUpperLimitLbl.gridx = 0;
			gbcUpperLimitLbl.gridy = 0;
			gbcUpperLimitLbl.weightx = 1;
			gbcUpperLimitLbl.fill = GridBagConstraints.HORIZONTAL;
			gbcUpperLimitLbl.anchor = GridBagConstraints.NORTHWEST;

			GridBagConstraints gbcTxtUpperLimit = new GridBagConstraints();
			gbcTxtUpperLimit.insets = new Insets(2, 5, 2, 10);
			gbcTxtUpperLimit.gridx = 0;
			gbcTxtUpperLimit.gridy = 1;
			gbcTxtUpperLimit.weightx = 0.2;
			gbcTxtUpperLimit.anchor = GridBagConstraints.NORTHWEST;

			GridBagConstraints gbcFiller = new GridBagConstraints();
			gbcFiller.insets = new Insets(5, 10, 2, 10);
			gbcFiller.gridx = 1;
			gbcFiller.gridy = 1;
			gbcFiller.weightx = 0.8;
			gbcFiller.fill = GridBagConstraints.HORIZONTAL;

			GridBagConstraints gbc = new GridBagConstraints();
			gbc.insets = new Insets(5, 5, 2, 10);
			gbc.gridx = 0;
			gbc.gridy = 2;
			gbc.weightx = 1;
			gbc.weighty = 0.6;
			gbc.fill = GridBagConstraints.NONE;
			gbc.anchor = GridBagConstraints.NORTHWEST;

			GridBagConstraints gbccc = new GridBagConstraints();
			gbccc.insets = new Insets(5, 2, 2, 10);
			gbccc.gridx = 0;
			gbccc.gridy = 3;
			gbccc.gridheight = 3;
			gbccc.weightx = 1;
			gbccc.weighty = 0.3;
			gbccc.fill = GridBagConstraints.HORIZONTAL;
			gbccc.anchor = GridBagConstraints.NORTHWEST;

			tablePanel.setBorder(borderTable);
			tablePanel.setSize(new Dimension(700, 120));
			tablePanel.add(upperLimit, gbcUpperLimitLbl);
			tablePanel.add(getTxtUpperLimit(), gbcTxtUpperLimit);
			tablePanel.add(new SBLabel(EMPTY), gbcFiller);
			// The selection panel must be built before the expression panel. Building the editor
			// creates its document and listener, and updateErrorInfo dereferences
			// authRuleSelectionPanel.
			tablePanel.add(getRuleSectionPanel(), gbc);
			tablePanel.add(getRuleExpressionPanel(), gbccc);
		}

		return tablePanel;
	}

	/**
	 * Creates and returns the text box for upper limit amount.
	 * 
	 * @return the upper limit amount field
	 */
	public SBAmountFormattedField getTxtUpperLimit() {
		if (txtUpperLimit == null) {
			// Minimum, maximum and preferred sizes are all 200×22, so the grid bag layout never
			// stretches or shrinks the field.
			txtUpperLimit = new SBAmountFormattedField(15, 1, 0, 0);
				txtUpperLimit
						.setSize(new Dimension(200, 22));
				txtUpperLimit.setMinimumSize(new Dimension(
						200, 22));
				txtUpperLimit
						.setMaximumSize(new Dimension(200, 22));
				txtUpperLimit.setPreferredSize(new Dimension(
						200, 22));
		}
		return txtUpperLimit;
	}

	public SBPanel setupDetailsPanel() {
		if (pnlDetails == null) {

		pnlDetails = new SBPanel();
		GridBagLayout gridBagLayout1 = new GridBagLayout();
		pnlDetails.setLayout(gridBagLayout1);
		pnlDetails.setBorder(borderFilter);
		GridBagConstraints gbcLbnAuthProfileName = new GridBagConstraints();
		gbcLbnAuthProfileName.insets = new Insets(5, 2, 2, 15);
		gbcLbnAuthProfileName.gridx = 0;
		gbcLbnAuthProfileName.gridy = 0;
		gbcLbnAuthProfileName.anchor = GridBagConstraints.NORTHWEST;
		gbcLbnAuthProfileName.fill = GridBagConstraints.NONE;
		gbcLbnAuthProfileName.weightx = 0.1;

		GridBagConstraints gbctxtAuthProfileName = new GridBagConstraints();
		gbctxtAuthProfileName.insets = new Insets(2, 2, 5, 15);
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
		gbcLbnStatus.insets = new Insets(5, 5, 2, 10);
		gbcLbnStatus.gridx = 0;
		gbcLbnStatus.gridy = 2;
		gbcLbnStatus.anchor = GridBagConstraints.NORTHWEST;
		gbcLbnStatus.fill = GridBagConstraints.NONE;
		gbcLbnStatus.weightx = 0.2;

		GridBagConstraints gbcValueStatus = new GridBagConstraints();
		gbcValueStatus.insets = new Insets(2, 5, 5, 10);
		gbcValueStatus.gridx = 0;
		gbcValueStatus.gridy = 3;
		gbcValueStatus.anchor = GridBagConstraints.NORTHWEST;
		gbcValueStatus.fill = GridBagConstraints.NONE;
		gbcValueStatus.weightx = 0.2;
		
		//Checkbox for Customer Owned Transfers.
		GridBagConstraints gbcLblOwnTransfer = new GridBagConstraints();
		gbcLblOwnTransfer.insets = new Insets(15, 25, 0, 0);
		gbcLblOwnTransfer.gridy = 2;
		gbcLblOwnTransfer.gridheight = 2;
		gbcLblOwnTransfer.anchor = GridBagConstraints.NORTHWEST;
		gbcLblOwnTransfer.fill = GridBagConstraints.NONE;
		gbcLblOwnTransfer.weightx = 0.2;

		GridBagConstraints gbcChkBoxOwnTransfer = new GridBagConstraints();
		gbcChkBoxOwnTransfer.insets = new Insets(10, 0, 5, 0);
		gbcChkBoxOwnTransfer.gridy = 2;
		gbcChkBoxOwnTransfer.gridheight = 1;
		gbcChkBoxOwnTransfer.anchor = GridBagConstraints.NORTHWEST;
		gbcChkBoxOwnTransfer.fill = GridBagConstraints.NONE;
		gbcChkBoxOwnTransfer.weightx = 0.3;
		
		// With status hidden, the own-transfer label and checkbox take column 0 of row 2;
		// otherwise they sit in column 1, beside the status.
		if(getStatusVisibility()){
			gbcLblOwnTransfer.gridx = 0;
			gbcChkBoxOwnTransfer.gridx = 0;
		}else{
			gbcLblOwnTransfer.gridx = 1;
			gbcChkBoxOwnTransfer.gridx = 1;			
		}			
		SBI18NLabel lbnAuthprofileName = new SBI18NLabel(
				"INIauthorisationProfileName");
		SBI18NLabel lbnAuthprofileDesc = new SBI18NLabel(
				"INIauthorisationProfileDesc");
		SBI18NLabel lbnCurrency = new SBI18NLabel("INIcurrency");
		SBI18NLabel lbnStatus = new SBI18NLabel("INIstatus");

		SBI18NLabel lbnAuthoriseOwnPayment = new SBI18NLabel("INIuserAuthoriseOwnPayment");

		pnlDetails.add(lbnAuthprofileName, gbcLbnAuthProfileName);
		pnlDetails.add(getValueAuthProfileName(), gbctxtAuthProfileName);
		pnlDetails.add(lbnAuthprofileDesc, gbcLbnDesc);
		pnlDetails.add(getValueAuthProfileDesc(), gbcTxtDesc);
		pnlDetails.add(lbnCurrency, gbcLbnCurrency);
		pnlDetails.add(getValueCurrency(), gbcComboCrncy);
		
		// The status label and value are added only when getStatusVisibility returns false.
		if(!getStatusVisibility()){
			pnlDetails.add(lbnStatus, gbcLbnStatus);
			pnlDetails.add(getValueStatus(), gbcValueStatus);
		}
		
		pnlDetails.add(lbnAuthoriseOwnPayment, gbcLblOwnTransfer);
		pnlDetails.add(getIATCheckBox(), gbcChkBoxOwnTransfer);
		}
		
		return pnlDetails;
	}
	
	/**
	 * Returns the Checkbox for Own Transfer.
	 */
	private SBCheckbox getIATCheckBox() {
		if (checkbox == null) {
			checkbox = new SBCheckbox();
			// Display only: its state comes from authoriseIAT in setInitializationDataOnScreen.
			checkbox.setEnabled(false);
		}
		return checkbox;
	}	

	/**
	 * @return the authProfileKey
	 */
	public Long getAuthProfileKey() {
		return authProfileKey;
	}

	/**
	 * @param authProfileKey
	 *            the authProfileKey to set
	 */
	public void setAuthProfileKey(Long authProfileKey) {
		this.authProfileKey = authProfileKey;
	}

	/**
	 * @return the authoProfileName
	 */
	public String getAuthoProfileName() {
		return authoProfileName;
	}

	/**
	 * @param authProfileName
	 *            the authoProfileName to set
	 */
	public void setAuthoProfileName(String authProfileName) {
		// Writes authoProfileName, not authProfileName, even though the parameter is named
		// authProfileName.
		this.authoProfileName = authProfileName;
	}

	public SBLabel getValueAuthProfileDesc() {
		if (valueAuthProfileDesc == null) {
			valueAuthProfileDesc = new SBLabel();
			// Fixed at 150×22 like the other value labels, so long values are cut off rather than
			// widening the column.
			Dimension dimension = new Dimension(150, 22);
			valueAuthProfileDesc.setSize(dimension);
			valueAuthProfileDesc.setMinimumSize(dimension);
			valueAuthProfileDesc.setMaximumSize(dimension);
			valueAuthProfileDesc.setPreferredSize(dimension);
		}
		return valueAuthProfileDesc;
	}

	/**
	 * @return the valueAuthProfileName
	 */
	public SBLabel getValueAuthProfileName() {
		if (valueAuthProfileName == null) {
			valueAuthProfileName = new SBLabel();
			Dimension dimension = new Dimension(150, 22);
			valueAuthProfileName.setSize(dimension);
			valueAuthProfileName.setMinimumSize(dimension);
			valueAuthProfileName.setMaximumSize(dimension);
			valueAuthProfileName.setPreferredSize(dimension);
		}
		return valueAuthProfileName;
	}

	/**
	 * @return the valueCurrency
	 */
	public SBLabel getValueCurrency() {
		if (valueCurrency == null) {
			valueCurrency = new SBLabel();
			Dimension dimension = new Dimension(150, 22);
			valueCurrency.setSize(dimension);
			valueCurrency.setMinimumSize(dimension);
			valueCurrency.setMaximumSize(dimension);
			valueCurrency.setPreferredSize(dimension);
		}
		return valueCurrency;
	}	

	/**
	 * @return the status value label
	 */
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
	
	/**
	 * This method gets the actual status description for the passed status code.
	 */
	public String getStatusDescription(String statusCode) {
		// Maps a status code to a message key and resolves it: "N" gives INIactive, "C", "U" and
		// "D" give their pending-endorse keys, and "" gives INIall. A code not in the map looks up
		// a null key.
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
	 * @return the authProfileDesc
	 */
	public String getAuthProfileDesc() {
		return authProfileDesc;
	}

	/**
	 * @param authProfileDesc
	 *            the authProfileDesc to set
	 */
	public void setAuthProfileDesc(String authProfileDesc) {
		this.authProfileDesc = authProfileDesc;
	}

	/**
	 * @return the authProfileName
	 */
	public String getAuthProfileName() {
		return authProfileName;
	}

	/**
	 * @param authProfileName
	 *            the authProfileName to set
	 */
	public void setAuthProfileName(String authProfileName) {
		this.authProfileName = authProfileName;
	}

	/**
	 * @return the authoriseIAT
	 */
	public String getAuthoriseIAT() {
		return authoriseIAT;
	}

	/**
	 * @param authoriseIAT the authoriseIAT to set
	 */
	public void setAuthoriseIAT(String authoriseIAT) {
		this.authoriseIAT = authoriseIAT;
	}
	
    /**
	 * @return the currency
	 */
	public String getCurrency() {
		return currency;
	}

	/**
	 * @param currency the currency to set
	 */
	public void setCurrency(String currency) {
		this.currency = currency;
	}	

	public static void main(String[] args) {
		JFrame frame = new JFrame();
		// Shows the panel in a bare frame without calling initializeAndLayoutComponents, so none
		// of the screen's child components are added.
		frame.add(new AddRulesScreen());
		frame.setVisible(true);
	}

	public JTextComponent getTxtRulexp() {
		if (txtRuleExp == null) {
			JEditorPane jEditorPane=new JEditorPane();
			// The field is set before setEditorKit builds the document. Any getTxtRulexp call made
			// during that build, such as one from updateErrorInfo, then returns this pane instead
			// of creating a second one.
			txtRuleExp = jEditorPane;
			// JEditorPane.setEditorKit replaces the pane's document with the kit's
			// createDefaultDocument result, so the AuthRuleDocument and its listener are installed
			// here.
			jEditorPane.setEditorKit(new StyledEditorKit() {

				private static final long serialVersionUID = 6839677939521140130L;

				@Override
				public Document createDefaultDocument() {
					// The anonymous document takes its known class names from this screen's loaded
					// profile, so the parser checks against the current profile's classes.
					AuthRuleDocument doc = new AuthRuleDocument() {

						private static final long serialVersionUID = 1074384891672138095L;

						@Override
						public Collection<String> authClassList() {
							return AddRulesScreen.this.authClassList();
						}
						
					};
					// Every document the kit creates gets the error listener and an initial
					// reparse before it is returned.
					setupDocumentListeners(doc);
					return doc;
				}
			});
			jEditorPane.setBorder(BorderFactory.createBevelBorder(
					BevelBorder.LOWERED));			
			// Ctrl+Space opens a completion popup built from the current parse tree and the
			// profile's class names.
			jEditorPane.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent keyEvent) {
					if (keyEvent.isControlDown()
							&& keyEvent.getKeyCode() == KeyEvent.VK_SPACE) {
						Caret caret = jEditorPane.getCaret();
						Point cpos = caret.getMagicCaretPosition();
						// The magic caret position can be null; the popup then falls back to 2,2
						// from the editor's top-left corner.
						if (cpos == null) {
							cpos = new Point(2, 2);
						}
						SeqNode tree = ((AuthRuleDocument)jEditorPane.getDocument()).getParseTree();
						Window window = findParentWindow();
						Collection<String> authClasses = authClassList();
						CompletionPopupWindow popup = new CompletionPopupWindow(window,
								jEditorPane, tree, authClasses);
						// No popup is shown when the finder offers nothing at the caret.
						if (popup.hasNoCompletions()) return;
						// Screen position is the editor's on-screen origin plus the caret offset
						// plus 5 pixels each way. For example, with the editor at 100,200 and the
						// caret at 40,15, the popup opens at 145,220.
						Point pos = jEditorPane.getLocationOnScreen();

						pos.translate(cpos.x, cpos.y);

						pos.translate(5, 5);
						popup.setLocation(pos);
						popup.setVisible(true);
						popup.toFront();
					}
				}
			});
			txtRuleExp.setSize(70, 20);
		}
		return txtRuleExp;
	}

	private SBLabel getRuleTextMandatoryLabel() {
		if (ruleTextMandatoryLabel == null) {
			ruleTextMandatoryLabel = new SBLabel();
		}
		return ruleTextMandatoryLabel;
	}

	private Collection<String> authClassList() {
		// No profile loaded yet gives an empty list, so the editor and popup can be used before
		// data arrives.
		if (authProfileTO == null) {
			return Collections.emptyList();
		}
		List<AuthorizationClassTO> authClassTOList = authProfileTO.getAuthClasses();
		List<String> list = new ArrayList<String>();
		// Names are returned in the order of the profile's class list.
		for (AuthorizationClassTO to : authClassTOList) {
			list.add(to.getAuthClassName());
		}
		return list;
	}

	private Window findParentWindow() {
		Component component = this;
		// Walks up the parent chain to the nearest Window; this returns null when the screen is
		// not inside one.
		while (component != null && (!(component instanceof Window))) {
			component = component.getParent();
		}
		return (Window) component;
	}

	private void setupDocumentListeners(AuthRuleDocument doc) {
		// The listener is registered before reparseAndFormat, so the first parse of the new
		// document can reach updateErrorInfo.
		doc.addListener(new AuthRuleDocument.ErrorInfoListener() {
			@Override
			public void errorInfoChanged(AuthRuleDocument doc) {
				updateErrorInfo(doc);
			}
		});
		doc.reparseAndFormat();
	}

	private void updateEnabledButtons(SeqNode tree, int endIndex) {
		// Completions are requested at endIndex + 1, the end of the text, with a one-element set
		// of class names. Only the buttons whose tokens could come next are enabled again.
		Collection<String> options = CodeCompletionOptionFinder
				.givePossibleCompletions(tree, endIndex + 1,
						Collections.singleton("AUTH"));
		// Every button starts disabled; for example, options containing only "and" and ")" leave
		// just And and Close-bracket enabled.
		authRuleSelectionPanel.disableButtons();

		for (String o : options) {
			if ("and".equals(o)) {
				authRuleSelectionPanel.getAndButton().setEnabled(true);
			} else if ("then".equals(o)) {
				authRuleSelectionPanel.getThenButton().setEnabled(true);
			} else if ("or".equals(o)) {
				authRuleSelectionPanel.getOrButton().setEnabled(true);
			} else if ("(".equals(o)) {
				authRuleSelectionPanel.getOpenBracketButton().setEnabled(true);
			} else if (")".equals(o)) {
				authRuleSelectionPanel.getClosingBracketButton().setEnabled(
						true);
			} else if ("\"AUTHCLASS\"".equals(o)) {
				authRuleSelectionPanel.getAddClassButton().setEnabled(true);
			}
		}
	}

	/**
	 * Static, so it is shared by every instance of this screen and readable from other classes.
	 * updateErrorInfo resets it on each parse.
	 */
	public static boolean isInvalidClass = true;
	boolean noBracketError = false;

	private void updateErrorInfo(AuthRuleDocument doc) {
		// True only for an empty editor; it suppresses the error tooltip so a blank editor shows
		// the no-errors text.
		boolean isEmpty = getTxtRulexp().getText() != null && getTxtRulexp().getText().isEmpty();
		noBracketError = false;
		// Both flags start false on each parse and are set only by errors found in this pass.
		isInvalidClass = false;		
		List<ParseError> errors = doc.getErrors();
		// Index of the last character, or -1 for an empty document.
		int endIndex = doc.getLength() - 1;
		updateEnabledButtons(doc.getParseTree(), endIndex);
		// Save is enabled exactly when the parse reports no errors.
		getSaveButton().setEnabled(errors.isEmpty());
		// The tooltip is HTML: a bold error count, then one entry per error separated by <br>.
		if (!errors.isEmpty() && (!isEmpty)) {
			StringBuilder tipBuf = new StringBuilder();
			tipBuf.append("<html>");
			String msg = Internationalizer.getInstance().retrieveValue("INInumErrors",new String [] {String.valueOf(errors.size())} );
			tipBuf.append(String.format("<strong>%s</strong><br/>",msg));
			for (ParseError err : errors) {
				int errMsgLength = err.message().length();
				// Long messages are split into lines of at most 110 characters.
				if (errMsgLength > 110) {
					int maxLength = 110;
					// Rounds up to whole lines. A 250-character message gives (250 + 109) / 110 =
					// 3 lines: characters 0–110, 110–220 and 220–250.
					int noOfLines = (errMsgLength + maxLength - 1) / maxLength;
					String formattedErrMsg = "";
					for (int ctr = 0; ctr < noOfLines; ctr++) {
						int start = ctr * maxLength;
						formattedErrMsg = formattedErrMsg
								+ err.message().substring(
										start,
										Math.min(errMsgLength, start
												+ maxLength)) + "\n";
						tipBuf.append(formattedErrMsg);
						tipBuf.append("<br>");
						formattedErrMsg = "";
					}
				} else {
					tipBuf.append(err.message());
					tipBuf.append("<br>");
				}
				if (err.message().indexOf("operands without brackets is not allowed") > 0) {
					noBracketError = true;
					// The flag was just set, so this evaluates to false and disables the
					// open-bracket and add-class buttons that updateEnabledButtons may have
					// enabled.
					authRuleSelectionPanel.getOpenBracketButton().setEnabled(!noBracketError && !isInvalidClass);
					authRuleSelectionPanel.getAddClassButton().setEnabled(!noBracketError && !isInvalidClass);
				}
				if(err.getEntireMessage().getMessageCode().equalsIgnoreCase("ERRunknownAuthClass")){
					isInvalidClass = true;
					authRuleSelectionPanel.getOpenBracketButton().setEnabled(!noBracketError && !isInvalidClass);
					authRuleSelectionPanel.getAddClassButton().setEnabled(!noBracketError && !isInvalidClass);					
				}
				
			}
			tipBuf.append("</html>");
			String tipText = tipBuf.toString();
			getTxtRulexp().setToolTipText(tipText);
			getRuleTextMandatoryLabel().setToolTipText(tipText);
			// An unknown class also disables And, Or and Then and keeps Clear All enabled, so the
			// user can clear the rule and start again.
			if(isInvalidClass){
				authRuleSelectionPanel.getAndButton().setEnabled(false);
				authRuleSelectionPanel.getOrButton().setEnabled(false);
				authRuleSelectionPanel.getThenButton().setEnabled(false);
				authRuleSelectionPanel.getClearAllButton().setEnabled(true);
			}
		} else {
			String msg = Internationalizer.getInstance().retrieveValue("INInoErrors");
			getTxtRulexp().setToolTipText(msg);
			getRuleTextMandatoryLabel().setToolTipText(msg);
		}
		// An empty document empties the selected-class list. The token refresh below would return
		// early on an empty token list and leave old entries.
		if(doc.getLength()==0){
			SBList lst = authRuleSelectionPanel.getSelectedAuthClassList()
				.getList();
			DefaultListModel model = (DefaultListModel) lst.getModel();	
			model.clear();
		}
		if (!errors.isEmpty()) {		
			// With errors, the list is refreshed only when every error starts after the text's
			// end. For example, in a 5-character text (endIndex 4), an error starting at 5 still
			// allows a refresh, while one starting at 2 leaves the list unchanged.
			if (!allErrorsAfter(errors, endIndex)) return;
		}
		// The list is replaced with the text of each token taken from the parse tree, in the order
		// the visitor returns them.
		List<Token> toks = TokenListVisitor.getTokensFrom(doc.getParseTree());
		if (toks.isEmpty()) return;
		SBList lst = authRuleSelectionPanel.getSelectedAuthClassList()
				.getList();
		DefaultListModel model = (DefaultListModel) lst.getModel();
		model.clear();
		for (Token tok : toks) {
			model.addElement(tok.text());
		}
		// A non-empty list enables Undo and Clear All.
		if(model.getSize() > 0){
			authRuleSelectionPanel.getUndoButton().setEnabled(true);
			authRuleSelectionPanel.getClearAllButton().setEnabled(true);
		}
	}

	private boolean allErrorsAfter(Collection<ParseError> errors, int index) {
		for (ParseError e : errors) {
			// Any error starting at or before the given index makes the result false; an empty
			// collection gives true.
			if (e.start().startIndex() <= index) return false;
		}
		return true;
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
	/**
	 * Accepts null. Each distinct match of the pattern is collected in a set. "(A) and (B) and
	 * (C)" yields only ") and (" and passes, while "(A) and (B) or (C)" yields ") and (" and ") or
	 * (" and fails. Each \s matches exactly one whitespace character.
	 */
	private boolean validateAuthRule(String authRule) {
		if(authRule == null){
			return true;
		}
		Set<String> match = new HashSet<String>();
		// Operators joining two bracketed groups, e.g. ") and (".
		String regex = "[)]\\s\\w*[a-z]\\s[(]";
		Pattern patten = Pattern.compile(regex);
		Matcher matcher = patten.matcher(authRule);
		while (matcher.find()) {
			match.add(matcher.group());
		}
		// Repeats of the same operator count once, so only a mix of two or more different joining
		// operators fails.
		if(match.size()>1){
			return false;
		}
		return true;
	}
	private SBLabel getAuthRuleConstructLabel() {
		if (authRuleConstructLabel == null) {
			authRuleConstructLabel =  new SBI18NLabel("gINIauthorisationRuleConstruct", null, 2);
		}
		return authRuleConstructLabel;
	}

	private SBLabel getCodeCompletionHelpLabel() {
		if (codeCompletionHelpLabel == null) {
			codeCompletionHelpLabel =  new SBI18NLabel("INIcodeCompletionHelp", null, 4);
		}
		return codeCompletionHelpLabel;
	}	
	
	/**
	 * @return the statusVisibility
	 */
	public boolean getStatusVisibility() {
		return statusVisibility;
	}

	/**
	 * @param statusVisibility the statusVisibility to set
	 */
	public void setStatusVisibility(Boolean statusVisibility) {
		// The Boolean is unboxed into the primitive field, so passing null throws
		// NullPointerException.
		this.statusVisibility = statusVisibility;
	}
	
	public String getStatusDesc(){
		return statusDesc;
	}
	
	public void setStatusDesc(String statusDesc){
		this.statusDesc = statusDesc;
	}
}
