/*
 * A Swing form for entering or editing one authorisation rule: a name, a description and a rule
 * expression typed into a parsing editor or assembled from a selection panel of authorisation
 * classes. fetchInitializationData loads the customer's authorisation classes, and
 * setInitializationDataOnScreen fills the selection panel and, when a predefined rule is set, the
 * text fields. Each change to the expression document reaches updateErrorInfo, which rebuilds the
 * error tooltip, decides which selection buttons and Save are enabled, and mirrors the parsed
 * tokens into the selected-class list. On Save, validateScreen checks the fields and notifyAction
 * packs them into a new AuthorisationPredefinedRulesTO for the caller to read back.
 */
package za.co.sb.admin.client.cva.authrules.view;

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
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.border.BevelBorder;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.StyledEditorKit;

import za.co.sb.admin.authorizationprofile.cva.to.AuthorizationProfileQueryTO;
import za.co.sb.admin.client.cva.authrules.completion.CodeCompletionOptionFinder;
import za.co.sb.admin.client.cva.authrules.completion.TokenListVisitor;
import za.co.sb.admin.client.cva.authrules.parser.ParseError;
import za.co.sb.admin.client.cva.authrules.parser.SeqNode;
import za.co.sb.admin.client.cva.authrules.parser.Token;
import za.co.sb.admin.to.authclass.AuthorisationClassListQueryTO;
import za.co.sb.admin.to.authclass.AuthorisationClassListTO;
import za.co.sb.admin.to.authclass.AuthorisationClassTO;
import za.co.sb.admin.to.staticauthorisations.AuthorisationPredefinedRulesTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.border.SBI18NMandatoryTitledBorder;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.containers.SBScrollPane;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.list.SBList;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.PopupAddPanel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.textfield.SBAmountFormattedField;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

/**
* This is the view to Add New Rules.
*/

@SuppressWarnings("deprecation")
public class AddRulesScreen extends SimpleFieldContainer implements ScreenComponent, PopupAddPanel {
	
	/** The serial version UID. */
	private static final long serialVersionUID = 7363111441855382725L;

	/**
	 * Empty-string constant kept as a class member.
	 */
	private static final String EMPTY = "";

	/** Constants */
	public static final String FAP_BVA_AUTH_PROFILE_CREATE = "CustomerAdminAuthorisationProfileCreate";
	public static final String FAP_BVA_AUTH_PROFILE_VIEW = "CustomerAdminAuthorisationProfileView";

	//Buttons
	private SBNavButton btnSave = null;
	private SBI18NButton btnReset = null;
	private SBNavButton btnBack = null;
	
	//Panels
	private SBPanel pnlDetails;
	private SBPanel pnlMain;
	private SBPanel buttonPanel;
	private SBPanel tablePanel = null;
	
	//Border
	private SBI18NTitledBorder borderFilter = new SBI18NTitledBorder("INIauthorisationProfileDetails");
	private SBI18NMandatoryTitledBorder borderTable = new SBI18NMandatoryTitledBorder("INIauthRules");
	
	/**
	 * AuthoProfileName and AuthProfileName are two separate fields, each with its own getter and
	 * setter pair.
	 */
	private Long AuthProfileKey = null;
	private String AuthoProfileName = null;
	private SBLabel valueAuthProfileName = null;
	private SBLabel valueAuthProfileDesc = null;
	private SBLabel valueCurrency = null;
	private SBLabel valueStatus = null;
	private String AuthProfileName = null;
	private String AuthProfileDesc = null;
	private String Currency = null;
	private String AuthoriseIAT = null;

	/**
	 * Built by getRuleSectionPanel; updateEnabledButtons and updateErrorInfo read this field
	 * directly, so it has to exist before the editor document first reports errors.
	 */
	private CustomerAuthRuleSelectionPanel authRuleSelectionPanel = null;
	private SBAmountFormattedField txtUpperLimit= null;
	private SBPanel ruleExpPanel= null;
	private JTextComponent txtRuleExp = null;
	/**
	 * Cleared together with AuthRuleExp when the user confirms leaving in abortEvent.
	 */
	private Long Limit = null;
	private String AuthRuleExp = null;
	/**
	 * Help and construct labels sit above the expression editor; the mandatory-marker label beside
	 * it also carries the error tooltip.
	 */
	private SBLabel codeCompletionHelpLabel ;
	private SBLabel authRuleConstructLabel ;
	private SBLabel ruleTextMandatoryLabel ;
	
	
	private boolean statusVisibility;
	private String statusDesc = null;
	/**
	 * Static, so the value is shared by every instance of this screen; updateErrorInfo resets it
	 * to false and sets it to true while an unknown-class error is present.
	 */
	public static boolean isInvalidClass = true;
	/**
	 * Class list fetched for the current customer; authClassList and resetScreen read it, so a
	 * null value means no class names are offered.
	 */
	AuthorisationClassListTO authorisationClassListTO = null;
    private SBTextField txtRuleName = null; 
    private SBTextField txtRuleDescription = null;
    private String AuthRuleDescription =null;
    private String AuthRuleName =null;
    /**
     * Set by the caller before layout when an existing rule is being edited; null means a new rule
     * is being added.
     */
    private AuthorizationProfileQueryTO authProfTO = null;
    private AuthorisationPredefinedRulesTO authPredefinedRulesTO = null;
    /**
     * Holds "AddRule" after a Save action and "Cancel" after back, for the caller to read after
     * the popup closes.
     */
    private String popupScreenAction = null;
    private SBLabel txtAuthRuleNameLbl = null;
	
	/**
	 * Builds a class query for the logged-in customer's key, runs it through requestData, stores
	 * the result in authorisationClassListTO and also returns it to the framework.
	 */
	public Object fetchInitializationData() {
		
		AuthorisationClassListQueryTO authQueryTO = new AuthorisationClassListQueryTO(); 
		long custID = UserSingleton.getCustomerKey();
		authQueryTO.setCustomerKey(custID);

		// Now do the request.
		AuthorisationClassListTO searchResults = requestData(authQueryTO);
		setAuthorisationClassListTO(searchResults);
		return searchResults;  
	}
	/**
	 * Sends the query through the flow controller under the action key
	 * "FetchAuthClassesForAuthRules" and casts the reply to the class-list type.
	 */
	private AuthorisationClassListTO requestData(AuthorisationClassListQueryTO caQuertyTo) {
		return (AuthorisationClassListTO) FlowFactory.getInstance().getFlowController()
				.getTO("FetchAuthClassesForAuthRules", caQuertyTo);
	}
	
	public Object fetchNotifyReturnData(String originalActionKey) {
		return null;
	}

	
	
	
	public void setupForNotifyReturn(String originalActionKey) {
	}
	
	/**
	 * For "Save", returns true only when validateScreenElements finds no errors; otherwise it
	 * clears the old messages before showing the new ones, so a second pass does not stack
	 * duplicates. "Back" is matched ignoring case and asks for confirmation; any other action
	 * passes.
	 */
	@Override
	public boolean validateScreen(String action) {
		if ("Save".equals(action)) {
			ArrayList<SBMessage> errorMessages = validateScreenElements();
			repaint();
			revalidate();

			if (errorMessages.size() == 0) {
				return true;
			} else {
				// reset the messages for a second pass validation
				resetMessage();
				setMessages(errorMessages);
				return false;
			}
		} else if ("Back".equalsIgnoreCase(action)) {
			return abortEvent();
		}
		return true;
	}
	
	/**
	 * Shows a cancel warning and treats option 0 as confirmation; only then are the stored limit
	 * and expression cleared and true returned, so the screen may close.
	 */
	public boolean abortEvent() {

		int returnValue = SBI18NDisplayDialog.showI18NWarningDialog(this, "gWRNcancel", "INIwarning", 0);
		if (returnValue == 0) {
			setLimit(null);
			setAuthRuleExp(null);
			return true;
		}

		return false;
	}
		
	/**
	 * Collects every failure rather than stopping at the first one: a blank name (after trim), a
	 * blank expression, and an expression that validateAuthRule rejects. A blank expression passes
	 * validateAuthRule, so it produces only the mandatory-field error.
	 */
	protected ArrayList<SBMessage> validateScreenElements() {

		ArrayList<SBMessage> message = new ArrayList<SBMessage>();
		
		if(getTxtAuthRuleName().getText().trim().equals("")){
			String[] params = { Internationalizer.getInstance().retrieveValue("INIauthorisationRuleName") };
			message.add(new SBMessage(SBMessage.ERROR, "gERRmandatoryField", params));
		}
		
		if(getTxtRulexp().getText().trim().equals("")){
			String[] params = { Internationalizer.getInstance().retrieveValue("INIauthRules") };
			message.add(new SBMessage(SBMessage.ERROR, "gERRmandatoryField", params));
		}
		
		if(!validateAuthRule(getTxtRulexp().getText())) {
			String[] params = { Internationalizer.getInstance().retrieveValue("INIauthRules") };
			message.add(new SBMessage(SBMessage.ERROR, "ERRauthRuleInvalidSelectionForDifferentOperands", params));
		}
		
		return message;
	}
	
	/**
	 * Save starts disabled; updateErrorInfo enables it once the expression document parses with no
	 * errors.
	 */
	public SBNavButton getSaveButton() {
		if (btnSave == null ) {
			btnSave = new SBNavButton("Save", "INIsave");
			btnSave.setEnabled(false);
		}
		return btnSave;
	}

	public SBI18NButton getResetButton() {
		if (btnReset == null) {
			btnReset = new SBI18NButton("INIreset");
		}
		return btnReset;
	}

	/**
	 * Its action key is lower-case "back", which notifyAction compares exactly.
	 */
	public SBNavButton getBackButton() {
		if (btnBack == null ) {
			btnBack = new SBNavButton("back", "INIcancel");
		}
		return btnBack;
	}

	/**
	 * Lays out Save, Reset and Back in one row; Save takes the horizontal weight, so the other two
	 * are pushed to the east. setupListeners runs after getResetButton, because the listener is
	 * attached to the btnReset field directly.
	 */
	private SBPanel getButtonPanel() {
		if (buttonPanel == null) {
			buttonPanel = new SBPanel();
			buttonPanel.setLayout(new GridBagLayout());
			//padding
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.insets = new Insets(5, 2, 2, 15);
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.anchor = GridBagConstraints.WEST;
			gbc.fill = GridBagConstraints.NONE;
			gbc.weightx = 1.0f;
		
			buttonPanel.add(getSaveButton(), gbc);
			gbc.gridx = 1;
			gbc.insets = new Insets(5, 32, 2, 10);
			gbc.weightx = 0.0f;
			gbc.anchor=GridBagConstraints.EAST;
			buttonPanel.add(getResetButton(), gbc);
			gbc.gridx = 2;
			
			gbc.insets = new Insets(5, 5, 2, 5);
			buttonPanel.add(getBackButton(), gbc);
			setupListeners();
		}
		return buttonPanel;
	}
	/**
	 * After the user picks the reset option (index 0), an edited rule is restored from
	 * authPredefinedRulesTO through resetScreen, while a new rule has its three text fields and
	 * selected-class list cleared. Messages are cleared in both cases.
	 */
	private void setupListeners() {
		btnReset.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				SBMessage message = new SBMessage(SBMessage.WARNING, "gWRNreset");
				String[] options = { "INIreset", "INIcancel" };
				int optionSelected = SBI18NDisplayDialog.showI18NOptionsDialog(message, "INIwarning",
						0, 2, options);
				if (optionSelected == 0) {
					if(getAuthPredefinedRulesTO() != null ){
						resetScreen();
					}else{
						getTxtAuthRuleName().setText("");
						getTxtAuthRuleDesc().setText("");
						getTxtRulexp().setText("");
						((CustomerAuthRuleSelectionPanel) getRuleSectionPanel()).clearSelectedClassList();
					}
					resetMessage();
				}
			}
		});
	}
	@Override
	public AbstractCRUDTO getCRUDTO() {
// currently not executing an update
		return null;
	}
	
	/**
	 * Row 0 holds a blank spacer, the construct label across columns 1 and 2, and the completion
	 * help label across columns 3 to 5. Row 1 puts the mandatory-marker label in column 0 and the
	 * scrolled editor across columns 1 to 5, so the editor lines up under both labels.
	 */
	private SBPanel getRuleExpressionPanel() {
		if (ruleExpPanel == null) {
			ruleExpPanel = new SBPanel();
			ruleExpPanel.setLayout(new GridBagLayout());
			
			GridBagConstraints gbc1 = new GridBagConstraints();
			
			gbc1.gridx = 0;
			gbc1.gridy = 0;
			gbc1.gridwidth = 1;
			gbc1.weightx = 0;
			gbc1.fill = GridBagConstraints.HORIZONTAL;
			gbc1.insets = new Insets(2, 3, 5, 30);
            
			
			
			ruleExpPanel.add(new SBLabel(""), gbc1);

			GridBagConstraints authRuleConstructLabel = new GridBagConstraints();
			authRuleConstructLabel.gridx = 1;
			authRuleConstructLabel.gridy = 0;
			authRuleConstructLabel.gridwidth = 2;
			authRuleConstructLabel.weightx = 1;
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
			gbc2.gridx = 1;
			gbc2.gridy = 1;
			gbc2.gridwidth = 5;
			gbc2.weightx = 1.0;
			gbc2.fill = GridBagConstraints.HORIZONTAL;
			gbc2.insets = new Insets(2, 3, 5, 30);
			ruleExpPanel.add(getRuleExpScrollPane(), gbc2);
			
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.gridwidth = 1;
            gridBagConstraints.anchor = GridBagConstraints.CENTER;
            ruleExpPanel.add(getRuleTextMandatoryLabel(),gridBagConstraints);
		}
		return ruleExpPanel;
	}
	private SBScrollPane ruleExpScrollPane = null;
	
	/**
	 * Wraps the editor from getTxtRulexp, so building this pane also builds the editor and its
	 * document.
	 */
	private SBScrollPane getRuleExpScrollPane() {
		if (ruleExpScrollPane == null) {
			ruleExpScrollPane = new SBScrollPane(getTxtRulexp());
			ruleExpScrollPane.setSize(200, 100);
		}
		return ruleExpScrollPane;
	}
	
	private SBLabel getCodeCompletionHelpLabel() {
		if (codeCompletionHelpLabel == null) {
			codeCompletionHelpLabel = new SBI18NLabel("INIcodeCompletionHelp", null, 4);
		}
		return codeCompletionHelpLabel;
	}
	private SBLabel getAuthRuleConstructLabel() {
		if (authRuleConstructLabel == null) {
			authRuleConstructLabel = new SBI18NLabel("gINIauthorisationRuleConstruct", null, 2);
		}
		return authRuleConstructLabel;
	}
	/**
	 * Creates the selection panel once and hands it a reference back to this screen.
	 */
	private SBPanel getRuleSectionPanel() {
		if (authRuleSelectionPanel == null) {
			authRuleSelectionPanel = new CustomerAuthRuleSelectionPanel();
			authRuleSelectionPanel.setReference(this);
		}
		return authRuleSelectionPanel;

	}
	
	/**
	 * A one-by-one grid makes the main panel fill the whole screen.
	 */
	public void initializeAndLayoutComponents() {

		this.setLayout(new GridLayout(1, 1));
		this.setSize(new Dimension(918, 286));
		this.add(this.setupMainPanel());
	}

	public void initializeScreen() {
	}

	/**
	 * On "Save", name, description and expression are copied to the fields only when non-empty, so
	 * an emptied field leaves the previous stored value in place. A fresh TO is built only when
	 * name and expression are both present; when editing, the entity, department and customer keys
	 * and the version are carried over from the existing TO so the saved rule identifies the same
	 * record. On "back", everything the caller reads is cleared.
	 */
	public void notifyAction(String actionKey) {

		if ("Save".equals(actionKey)) {
			setPopupScreenAction("AddRule");
			if(!getTxtAuthRuleName().getText().isEmpty()){
				setAuthRuleName(getTxtAuthRuleName().getText());
			}
			if(!getTxtAuthRuleDesc().getText().isEmpty()){
				setAuthRuleDescription(getTxtAuthRuleDesc().getText());
			}
			if(!getTxtRulexp().getText().isEmpty()){
				setAuthRuleExp(getTxtRulexp().getText());
			}
			if(!getTxtAuthRuleName().getText().isEmpty() && !getTxtRulexp().getText().isEmpty()){
				AuthorisationPredefinedRulesTO authorisationPredefinedRulesTO = new AuthorisationPredefinedRulesTO();
				
				authorisationPredefinedRulesTO.setAuthorisationStaticRuleName(getTxtAuthRuleName().getText());
				authorisationPredefinedRulesTO.setAuthoriseStaticRuleDescription(getTxtAuthRuleDesc().getText());
				authorisationPredefinedRulesTO.setAuthExpression(getTxtRulexp().getText());
				
				if (getAuthPredefinedRulesTO() != null) {
					authorisationPredefinedRulesTO.setEntityKey(getAuthPredefinedRulesTO().getEntityKey());
					authorisationPredefinedRulesTO
							.setBankDepartmentKey(getAuthPredefinedRulesTO().getBankDepartmentKey());
					authorisationPredefinedRulesTO.setCustomerKey(getAuthPredefinedRulesTO().getCustomerKey());
					authorisationPredefinedRulesTO.setVersion(getAuthPredefinedRulesTO().getVersion());
				}
				setAuthPredefinedRulesTO(authorisationPredefinedRulesTO);
			} 	
		}
		if ("back".equals(actionKey)) {
			setPopupScreenAction("Cancel");
			setAuthRuleExp(null);
			setAuthRuleName(null);
			setAuthRuleDescription(null);
			setAuthPredefinedRulesTO(null);

		}
	}

	public void notifyReturn(String notifyReturn) {
	}

	public void setCRUDTO(TransferObject transferObject) {
	}


	/**
	 * Stores the fetched class list, copies an edited rule's name, description and expression into
	 * the fields (the name also goes into the read-only label), then fills the selection panel.
	 * When the list is present but has no classes, an information message is shown instead; a null
	 * list leaves the panel untouched.
	 */
	public void setInitializationDataOnScreen(Object dataFromFetch) {
		
		authorisationClassListTO = (AuthorisationClassListTO)dataFromFetch;
		
		if (getAuthPredefinedRulesTO() != null) {
			getTxtAuthRuleName().setText(getAuthPredefinedRulesTO().getAuthorisationStaticRuleName());
			getTxtAuthRuleDesc().setText(getAuthPredefinedRulesTO().getAuthoriseStaticRuleDescription());
			getTxtRulexp().setText(getAuthPredefinedRulesTO().getAuthExpression());
			getTxtAuthRuleNameLabel().setText(getAuthPredefinedRulesTO().getAuthorisationStaticRuleName());
		}		
		if(authorisationClassListTO != null){
			List<AuthorisationClassTO>  authClassTOs = authorisationClassListTO.getAuthorisationClasses();	
			
			if(authClassTOs != null && authClassTOs.size() > 0){	
				((CustomerAuthRuleSelectionPanel) getRuleSectionPanel()).populateScreen(authClassTOs);
			}else{
				SBMessage[] message = new SBMessage[1];
				message[0] = new SBMessage(SBMessage.INFORMATION, "gMSGnoAuthorisationClassDefined");
				setMessage(message[0]);
			}
			
		}
		
		
	}
	/**
	 * Repeats the field and panel filling of setInitializationDataOnScreen from the stored TOs
	 * without fetching again; the reset listener calls it only when an edited rule is present.
	 */
	private void resetScreen() {
	
		if (getAuthPredefinedRulesTO() != null) {
			getTxtAuthRuleName().setText(getAuthPredefinedRulesTO().getAuthorisationStaticRuleName());
			getTxtAuthRuleDesc().setText(getAuthPredefinedRulesTO().getAuthoriseStaticRuleDescription());
			getTxtRulexp().setText(getAuthPredefinedRulesTO().getAuthExpression());
			getTxtAuthRuleNameLabel().setText(getAuthPredefinedRulesTO().getAuthorisationStaticRuleName());
		}
		
		if(authorisationClassListTO != null){
			List<AuthorisationClassTO>  authClassTOs = authorisationClassListTO.getAuthorisationClasses();	
			
			if(authClassTOs != null && authClassTOs.size() > 0){	
				((CustomerAuthRuleSelectionPanel) getRuleSectionPanel()).populateScreen(authClassTOs);
			}else{
				SBMessage[] message = new SBMessage[1];
				message[0] = new SBMessage(SBMessage.INFORMATION, "gMSGnoAuthorisationClassDefined");
				setMessage(message[0]);
			}
			
		}
	}

	public void setNotifyReturnDataOnScreen(String originalActionKey, Object dataFromFetch) {

	
		
	}	

	/**
	 * Construct the main panel of the layout
	 * @return SBPanel The main panel.
	 */
	public SBPanel setupMainPanel() {
		// check if created
		if (pnlMain == null) {
			// Grid row 0 is left empty: the details panel sits in row 1, the rule panel in row 2
			// with most of the vertical weight (0.6) and filling both ways, and the buttons in row
			// 3.
			pnlMain = new SBPanel();
			
			GridBagConstraints gbcSearchPanel = new GridBagConstraints();
			gbcSearchPanel.insets = new Insets(4, 15, 7, 13);
			gbcSearchPanel.gridx = 0;
			gbcSearchPanel.gridy = 1;
			gbcSearchPanel.anchor = GridBagConstraints.NORTHWEST;
			gbcSearchPanel.gridwidth = 2;
			gbcSearchPanel.fill = GridBagConstraints.HORIZONTAL;
			gbcSearchPanel.weightx = 1d;
			gbcSearchPanel.weighty = 0.0d;

			GridBagConstraints gbcAuthClassList = new GridBagConstraints();
			gbcAuthClassList.insets = new Insets(10, 15, 10, 10);
			gbcAuthClassList.gridx = 0;
			gbcAuthClassList.gridy = 2;

			gbcAuthClassList.ipadx = 0;
			gbcAuthClassList.ipady = 0;
			gbcAuthClassList.fill = GridBagConstraints.BOTH;
			gbcAuthClassList.weightx = 1d;
			gbcAuthClassList.weighty = 0.6d;

			GridBagConstraints gbcButtonPanel = new GridBagConstraints();
			gbcButtonPanel.insets = new Insets(10, 15, 10, 10);
			gbcButtonPanel.gridx = 0;
			gbcButtonPanel.gridy = 3;
			gbcButtonPanel.ipadx = 0;
			gbcButtonPanel.ipady = 0;
			gbcButtonPanel.fill = GridBagConstraints.BOTH;
			gbcButtonPanel.weightx = 1d;

			pnlMain.setLayout(new GridBagLayout());
			pnlMain.setSize(new Dimension(937, 106));
			
			pnlMain.add(setupDetailsPanel(), gbcSearchPanel);
			pnlMain.add(getAuthRulePanel(), gbcAuthClassList);
			pnlMain.add(getButtonPanel(), gbcButtonPanel);
			
		}
		return pnlMain;
	}
	/**
	 * Places the selection panel at (0,0) and the expression panel below it at (0,1), with a blank
	 * label at (1,1) taking the remaining width. The selection panel is added first, so it already
	 * exists when the expression panel builds the editor whose document callbacks use it.
	 */
	private SBPanel getAuthRulePanel() {
		if (tablePanel == null) {
			tablePanel = new SBPanel();
			tablePanel.setLayout(new GridBagLayout());
			
			GridBagConstraints gbcUpperLimitLbl = new GridBagConstraints();
			gbcUpperLimitLbl.insets = new Insets(0, 5, 2, 10);
			gbcUpperLimitLbl.gridx = 0;
			gbcUpperLimitLbl.gridy = 0;
			gbcUpperLimitLbl.weightx =1.0;
			gbcUpperLimitLbl.weighty=0.1;
			gbcUpperLimitLbl.fill = GridBagConstraints.HORIZONTAL;
			gbcUpperLimitLbl.anchor = GridBagConstraints.NORTHWEST;
			

			GridBagConstraints gbcTxtUpperLimit = new GridBagConstraints();
			gbcTxtUpperLimit.insets = new Insets(1, 5, 2, 10);
			gbcTxtUpperLimit.gridx = 0;
			gbcTxtUpperLimit.gridy = 1;
			gbcTxtUpperLimit.weightx =0.2 ;
			gbcTxtUpperLimit.anchor = GridBagConstraints.NORTHWEST;

			GridBagConstraints gbcFiller = new GridBagConstraints();
			gbcFiller.insets = new Insets(5, 10, 2, 10);
			gbcFiller.gridx = 1;
			gbcFiller.gridy = 1;
			gbcFiller.weightx =0.8 ;
			gbcFiller.fill = GridBagConstraints.HORIZONTAL;

			GridBagConstraints gbc = new GridBagConstraints();
			gbc.insets = new Insets(5, 5, 2, 10);
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.weightx =1.0 ;
			gbc.weighty=0.6;
			gbc.fill=java.awt.GridBagConstraints.NONE;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			
			GridBagConstraints gbccc = new GridBagConstraints();
			gbccc.insets = new Insets(5, 2, 2, 10);
			gbccc.gridx = 0;
			gbccc.gridy = 1;
			gbccc.weightx = 1.0d;
			gbccc.weighty= 0.3d;
			gbccc.fill = GridBagConstraints.HORIZONTAL;
			gbccc.anchor = GridBagConstraints.NORTHWEST;
			 
			tablePanel.setBorder(borderTable);
			tablePanel.setSize(new Dimension(700, 50));
			
			tablePanel.add(new SBLabel(""), gbcFiller);
			tablePanel.add(getRuleSectionPanel(), gbc);
			tablePanel.add(getRuleExpressionPanel(), gbccc);
		}
		return tablePanel;

	}
	
	/**
	 * Fixed 200 by 22 field; setting minimum, maximum and preferred sizes stops the layout from
	 * stretching or shrinking it.
	 */
	public SBAmountFormattedField getTxtUpperLimit() {
		if (txtUpperLimit == null) {
			txtUpperLimit = new SBAmountFormattedField(15, 1, 0, 0);
			txtUpperLimit.setSize(new Dimension(200, 22));
			txtUpperLimit.setMinimumSize(new Dimension(200, 22));
			txtUpperLimit.setMaximumSize(new Dimension(200, 22));
			txtUpperLimit.setPreferredSize(new Dimension(200, 22));
		}
		return txtUpperLimit;
	}

	/**
	 * @return SBPanel
	 */
	public SBPanel setupDetailsPanel() {
		// check if created
		if (pnlDetails == null) {
			// Labels go in row 0 and their fields in row 1, with name in column 0 and description
			// in column 1.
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
			gbcLbnAuthProfileName.weightx = 0.1f;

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

			gbcLbnDesc.weightx = 0.3f;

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
			gbcLbnCurrency.weightx = 0.20f;

			GridBagConstraints gbcComboCrncy = new GridBagConstraints();
			gbcComboCrncy.insets = new Insets(2, 2, 5, 40);
			gbcComboCrncy.gridx = 2;
			gbcComboCrncy.gridy = 1;
			gbcComboCrncy.anchor = GridBagConstraints.NORTHWEST;
			gbcComboCrncy.fill = GridBagConstraints.NONE;
			gbcComboCrncy.weightx = 0.20f;

			GridBagConstraints gbcLbnStatus = new GridBagConstraints();
			gbcLbnStatus.insets = new Insets(5, 5, 2, 10);
			gbcLbnStatus.gridx = 0;
			gbcLbnStatus.gridy = 2;
			gbcLbnStatus.anchor = GridBagConstraints.NORTHWEST;
			gbcLbnStatus.fill = GridBagConstraints.NONE;
			gbcLbnStatus.weightx = 0.20f;

			GridBagConstraints gbcValueStatus = new GridBagConstraints();
			gbcValueStatus.insets = new Insets(0, 5, 0, 10);
			gbcValueStatus.gridx = 0;
			gbcValueStatus.gridy = 3;
			gbcValueStatus.anchor = GridBagConstraints.NORTHWEST;
			gbcValueStatus.fill = GridBagConstraints.NONE;
			 gbcValueStatus.weightx = 0.20;

			GridBagConstraints gbcLblOwnTransfer = new GridBagConstraints();
			gbcLblOwnTransfer.insets = new Insets(15, 25, 0, 0);
			gbcLblOwnTransfer.gridy = 2;
			gbcLblOwnTransfer.gridheight = 2;
			gbcLblOwnTransfer.anchor = GridBagConstraints.NORTHWEST;
			gbcLblOwnTransfer.fill = GridBagConstraints.NONE;
			gbcLblOwnTransfer.weightx = 0.20f;

			GridBagConstraints gbcChkBoxOwnTransfer = new GridBagConstraints();
			gbcChkBoxOwnTransfer.insets = new Insets(10, 0, 5, 0);
			gbcChkBoxOwnTransfer.gridy = 2;
			gbcChkBoxOwnTransfer.gridheight = 2;
			gbcChkBoxOwnTransfer.anchor = GridBagConstraints.NORTHWEST;
			gbcChkBoxOwnTransfer.fill = GridBagConstraints.NONE;
			gbcChkBoxOwnTransfer.weightx = 0.30f;

			// Status visibility decides whether these two constraint sets use column 0 or column
			// 1.
			if (getStatusVisibility()) {
				gbcLblOwnTransfer.gridx = 0;
				gbcChkBoxOwnTransfer.gridx = 0;
			} else {
				gbcLblOwnTransfer.gridx = 1;
				gbcChkBoxOwnTransfer.gridx = 1;
			}

			// Create fields
			SBI18NLabel lbnAuthprofileName = new SBI18NLabel("INIauthorisationRuleName");
			SBI18NLabel lbnAuthprofileDesc = new SBI18NLabel("INIdescription");

			// Add fields
			pnlDetails.add(lbnAuthprofileName, gbcLbnAuthProfileName);
			// When an existing rule is being edited the name is shown in a read-only label rather
			// than a text field, so authPredefinedRulesTO must be set before this panel is first
			// built; the choice is not revisited later.
			if(getAuthPredefinedRulesTO() == null){
				pnlDetails.add(getTxtAuthRuleName(), gbctxtAuthProfileName);
			}else{
				pnlDetails.add(getTxtAuthRuleNameLabel(), gbctxtAuthProfileName);
			}
			
			pnlDetails.add(lbnAuthprofileDesc, gbcLbnDesc);
			pnlDetails.add(getTxtAuthRuleDesc(), gbcTxtDesc);
			

		}
		return pnlDetails;
	}
	
	/**
	 * Fixed-size 150 by 22 label used in place of the name field when editing.
	 */
	public SBLabel getTxtAuthRuleNameLabel() {
		if (txtAuthRuleNameLbl == null) {
			txtAuthRuleNameLbl = new SBLabel();
			Dimension dimension = new Dimension(150, 22);

			txtAuthRuleNameLbl.setSize(dimension);
			txtAuthRuleNameLbl.setMinimumSize(dimension);
			txtAuthRuleNameLbl.setMaximumSize(dimension);
			txtAuthRuleNameLbl.setPreferredSize(dimension);
		}
		return txtAuthRuleNameLbl;
	}
	
	public Long getAuthProfileKey() {
		return AuthProfileKey;
	}
	public void setAuthProfileKey(Long AuthProfileKey) {
		this.AuthProfileKey = AuthProfileKey;
	}
	
	public String getAuthoProfileName() {
		return AuthoProfileName;
	}
	public void setAuthoProfileName(String AuthProfileName) {
		this.AuthoProfileName = AuthProfileName;
	}
	public SBLabel getValueAuthProfileDesc() {
		if (valueAuthProfileDesc == null) {
			valueAuthProfileDesc = new SBLabel();
			Dimension dimension = new Dimension(150, 22);

			valueAuthProfileDesc.setSize(dimension);
			valueAuthProfileDesc.setMinimumSize(dimension);
			valueAuthProfileDesc.setMaximumSize(dimension);
			valueAuthProfileDesc.setPreferredSize(dimension);
		}
		return valueAuthProfileDesc;
	}
	
	/**
	 * Description input limited to 35 characters at a fixed 150 by 22 size; the name field below
	 * follows the same rules.
	 */
	public SBTextField getTxtAuthRuleDesc() {
		if (txtRuleDescription == null) {
			txtRuleDescription = new SBTextField();
			Dimension dimension = new Dimension(150, 22);

			txtRuleDescription.setSize(dimension);
			txtRuleDescription.setMaxLength(35);
			txtRuleDescription.setMinimumSize(dimension);
			txtRuleDescription.setMaximumSize(dimension);
			txtRuleDescription.setPreferredSize(dimension);
		}
		return txtRuleDescription;
	}
	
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
	
	public SBTextField getTxtAuthRuleName() {
		if (txtRuleName == null) {
			txtRuleName = new SBTextField();
			Dimension dimension = new Dimension(150, 22);

			txtRuleName.setSize(dimension);
			txtRuleName.setMaxLength(35);
			txtRuleName.setMinimumSize(dimension);
			txtRuleName.setMaximumSize(dimension);
			txtRuleName.setPreferredSize(dimension);
		}
		return txtRuleName;
	}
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
		return AuthProfileDesc;
	}
	public void setAuthProfileDesc(String AuthProfileDesc) {
		this.AuthProfileDesc = AuthProfileDesc;
	}
	
	public String getAuthProfileName() {
		return AuthProfileName;
	}
	public void setAuthProfileName(String AuthProfileName) {
		this.AuthProfileName = AuthProfileName;
	}
	public String getAuthoriseIAT() {
		return AuthoriseIAT;
	}
	public void setAuthoriseIAT(String AuthoriseIAT) {
		this.AuthoriseIAT = AuthoriseIAT;
	}
	public String getCurrency() {
		return Currency;
	}
	public void setCurrency(String Currency) {
		this.Currency = Currency;
	}
	
	/**
	 * Opens the screen in a plain frame; initializeAndLayoutComponents is not called here.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();

		frame.add(new AddRulesScreen());
		frame.setVisible(true);
	
	}
	
	/**
	 * Builds the expression editor once, with a styled editor kit whose documents are
	 * AuthRuleDocument instances fed this screen's class names. JEditorPane.setEditorKit creates
	 * the document through createDefaultDocument straight away, so document listeners are wired
	 * and the first reparse runs inside this call.
	 */
	public JTextComponent getTxtRulexp() {
		if (txtRuleExp == null) {
			final JEditorPane ep;
			ep = new JEditorPane();
			// The field is assigned before the kit is installed, so any getTxtRulexp call made
			// from the document callbacks during setEditorKit returns this same editor instead of
			// building a second one.
			txtRuleExp = ep;
			ep.setEditorKit(new StyledEditorKit() {
				@Override
				public Document createDefaultDocument() {
					// The anonymous document asks the screen for class names on every call, so it
					// sees the current authorisationClassListTO rather than a copy taken when it
					// was created.
					AuthRuleDocument doc = new AuthRuleDocument() {
						@Override
						public Collection<String> authClassList() {
							return AddRulesScreen.this.authClassList();
						}
					};
					setupDocumentListeners(doc);
					return doc;
				}
			});
			ep.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
			// Ctrl+Space builds a completion popup from the current parse tree and class names and
			// shows it just below and right of the caret.
			ep.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent keyEvent) {
					// Ctrl+Space opens the code completion popup
					if (keyEvent.isControlDown() && keyEvent.getKeyCode() == KeyEvent.VK_SPACE) {
						Caret caret = ep.getCaret();
						// The magic caret position can be null before the caret has a remembered
						// point; (2,2) then places the popup near the editor's top-left corner.
						Point cpos = caret.getMagicCaretPosition();
						if (cpos == null) {
							cpos = new Point(2,2);
						}

						SeqNode tree = ((AuthRuleDocument) ep.getDocument()).getParseTree();

						Window window = findParentWindow();

						Collection<String> authClasses = authClassList();

						CompletionPopupWindow popup = new CompletionPopupWindow(window, ep, tree, authClasses);
						// Nothing is shown when the popup has no options for the current position.
						if (popup.hasNoCompletions()) {
							return;
						}
						// Screen position is the editor's on-screen origin plus the caret offset
						// plus a further 5 pixels on each axis, so the popup does not cover the
						// caret.
						Point pos = ep.getLocationOnScreen();
						pos.translate(cpos.x, cpos.y);
						pos.translate(5, 5);

						popup.setLocation(pos);
						popup.setVisible(true);
						popup.toFront();
					}
				}

			});
			txtRuleExp.setSize(70,10);
		}
		return txtRuleExp;
		
	}
	
	/**
	 * Blank label beside the editor whose tooltip mirrors the editor's error tooltip.
	 */
	private SBLabel getRuleTextMandatoryLabel() {
		if (ruleTextMandatoryLabel == null) {
			ruleTextMandatoryLabel = new SBLabel();
		}
		return ruleTextMandatoryLabel;
	}
	/**
	 * Returns the names of the fetched authorisation classes in list order. An empty list comes
	 * back when nothing has been fetched or the fetched list holds no classes.
	 */
	private Collection<String> authClassList() {
		if (authorisationClassListTO == null) {
			return Collections.emptyList();
		} else {
			List<AuthorisationClassTO> authorisationClassTOList = authorisationClassListTO.getAuthorisationClasses();
			List<String> list = new ArrayList<String>();
			if (authorisationClassTOList == null) {
				return list;
			}
			for (AuthorisationClassTO to : authorisationClassTOList) {
				list.add(to.getAuthorisationClassName());
			}
			return list;
		}	
	}
	
	/**
	 * Walks up the parent chain from this screen until it reaches a Window; returns null when the
	 * screen is not inside one, and that null is passed to the completion popup as its owner.
	 */
	private Window findParentWindow() {
		Component component ;
		for (component = this; component != null && !(component instanceof Window); )
		{
			component = component.getParent();
		}
		return (Window) component;
	}
	
	/**
	 * Registers updateErrorInfo as the document's error listener before reparsing, so the results
	 * of the first parse reach the buttons and tooltip.
	 */
	private void setupDocumentListeners(AuthRuleDocument doc) {
		doc.addListener(new AuthRuleDocument.ErrorInfoListener() {

			public void errorInfoChanged(AuthRuleDocument doc) {
				updateErrorInfo(doc);
			}
		});
		doc.reparseAndFormat();
	}

	/**
	 * Asks the completion finder which tokens may follow the end of the text (position endIndex +
	 * 1, the document length), using the single placeholder class name "AUTH". All selection
	 * buttons are disabled first, then each suggested keyword or bracket enables its own button.
	 */
	private void updateEnabledButtons(SeqNode tree, int endIndex) {
		Collection<String> options = CodeCompletionOptionFinder
				.givePossibleCompletions(tree, endIndex + 1, Collections.singleton("AUTH"));
		authRuleSelectionPanel.disableButtons();
		for (String o : options) {
			if ("and".equals(o)) {
				authRuleSelectionPanel.getAndButton().setEnabled(true);
			} else if ("or".equals(o)) {
				authRuleSelectionPanel.getOrButton().setEnabled(true);
			} else if ("then".equals(o)) {
				authRuleSelectionPanel.getThenButton().setEnabled(true);
			} else if ("(".equals(o)) {
				authRuleSelectionPanel.getOpenBracketButton().setEnabled(true);
			}else if (")".equals(o)) {
				authRuleSelectionPanel.getClosingBracketButton().setEnabled(true);
			}else if ("\"AUTH\"".equals(o)) {
				Object object = authRuleSelectionPanel.getAvailableAuthClassList().getList().getSelectedValue();
				if(object != null){
					authRuleSelectionPanel.getAddClassButton().setEnabled(true);
				}
			} 
		}
	}

	/**
	 * Runs after every reparse. It enables Save only when there are no errors, builds an HTML
	 * tooltip listing the localised errors, disables buttons while an unknown class is present,
	 * and rebuilds the selected-class list from the parsed tokens.
	 */
	private void updateErrorInfo(AuthRuleDocument doc) {

		List<ParseError> errors = doc.getErrors();
		// Index of the last character; -1 for an empty document.
		int endIndex = doc.getLength() - 1;

		// An empty editor falls to the else branch below even when parse errors exist, so it shows
		// the no-errors text.
		boolean isEmpty = getTxtRulexp().getText() != null && getTxtRulexp().getText().isEmpty() ? true : false;
		// Cleared on every update so that removing an unknown class re-enables the buttons on the
		// next parse.
		isInvalidClass = false;

		// Buttons are set from the completion options first; the error loop below may then switch
		// some of them off again.
		updateEnabledButtons(doc.getParseTree(), endIndex);
		getSaveButton().setEnabled(errors.size() == 0);

		if (errors.size() > 0 && !isEmpty) {
			StringBuilder tipBuf = new StringBuilder();
			tipBuf.append("<html>");
			String msg = Internationalizer.getInstance().retrieveValue("INInumErrors",
					new String[] { String.valueOf(errors.size()) });
			tipBuf.append(String.format("<strong>%s</strong><br/>", msg));
			
			String localizedMessage;
			// Errors with parameters are localised with those parameters substituted; the others
			// use the message code alone.
			for (ParseError error : errors) {
				if(error.getEntireMessage().getParams()!= null){
					localizedMessage = Internationalizer.getInstance().retrieveValue(error.getEntireMessage().getMessageCode(),error.getEntireMessage().getParams());
				}else{
					localizedMessage = Internationalizer.getInstance().retrieveValue(error.getEntireMessage().getMessageCode());
				}
				
				// Messages longer than 110 characters are cut into 110-character pieces, one per
				// tooltip line.
				int errMsgLength = localizedMessage.length();
				if (errMsgLength > 110) {
					int maxLength = 110;
					// Ceiling division: a 250-character message gives (250 + 109) / 110 = 3 lines,
					// cut at 0–110, 110–220 and 220–250, with Math.min keeping the last cut inside
					// the string.
					int noOfLines = (errMsgLength+ maxLength - 1) / maxLength;
					String formattedErrMsg = "";
					for (int ctr = 0; ctr < noOfLines; ctr++) {
						int start = ctr * maxLength;
						// Try to format the string to more readable length
						formattedErrMsg = formattedErrMsg
								+ localizedMessage.substring(start, Math.min(errMsgLength, start+ maxLength)) + "\n";
						tipBuf.append(formattedErrMsg);
						tipBuf.append("<br>");
						formattedErrMsg = "";
					}
				}else{
					tipBuf.append(localizedMessage);
					tipBuf.append("<br>");
				}
				
				// An unknown class name disables the open-bracket and add-class buttons, since
				// nothing should be built on top of an invalid class.
				if (error.getEntireMessage().getMessageCode().equalsIgnoreCase("ERRunknownAuthClass")) {
					isInvalidClass = true;
					authRuleSelectionPanel.getOpenBracketButton().setEnabled(!isInvalidClass);
					authRuleSelectionPanel.getAddClassButton().setEnabled(!isInvalidClass);
				}
				// Checked inside the loop, so once an unknown class has been seen, this error and
				// every later one keep and/or/then disabled and Clear All enabled, letting the
				// user remove the bad text.
				if (isInvalidClass) {
					authRuleSelectionPanel.getAndButton().setEnabled(false);
					authRuleSelectionPanel.getOrButton().setEnabled(false);
					authRuleSelectionPanel.getThenButton().setEnabled(false);
					authRuleSelectionPanel.getClearAllButton().setEnabled(true);
				}

			}
			tipBuf.append("</html>");
			String tipText = tipBuf.toString();

			// The same tooltip goes on the editor and on the mandatory label so either can show
			// it.
			getTxtRulexp().setToolTipText(tipText);
			getRuleTextMandatoryLabel().setToolTipText(tipText);

		}else{
			String msg = Internationalizer.getInstance().retrieveValue("INInoErrors");
			getTxtRulexp().setToolTipText(msg);
			getRuleTextMandatoryLabel().setToolTipText(msg);
			
		}

		// An empty document empties the selected-class list, because the token rebuild below
		// returns early when there are no tokens.
		if (doc.getLength() == 0) {
			SBList lst = authRuleSelectionPanel.getSelectedAuthClassList().getList();
			DefaultListModel model = (DefaultListModel) lst.getModel();
			model.clear();
		}

		// Tokens are mirrored into the selected-class list when the parse is clean, or when every
		// error starts past the last character, as with an expression left unfinished at its end.
		// Example: text "A and" has length 5 and endIndex 4; an error starting at 5 still lets the
		// list show "A" and "and".
		if (errors.size() == 0 || allErrorsAfter(errors, endIndex)) {

			// The list is rebuilt from scratch on each pass, so its order always matches the
			// tokens in the parse tree.
			List<Token> toks = TokenListVisitor.getTokensFrom(doc.getParseTree());
			if (toks.size() == 0) {
				return;
			}
			SBList lst = authRuleSelectionPanel.getSelectedAuthClassList().getList();
			DefaultListModel model = (DefaultListModel) lst.getModel();
			model.clear();
			for (Token tok : toks) {
				model.addElement(tok.text());
			}

			// Undo and Clear All are enabled only when at least one token was added.
			if (model.getSize() > 0) {
				authRuleSelectionPanel.getUndoButton().setEnabled(true);
				authRuleSelectionPanel.getClearAllButton().setEnabled(true);
			}
		}
	}

	/**
	 * True when every error starts after the given index; also true for an empty collection.
	 */
	private boolean allErrorsAfter(Collection<ParseError> errors, int index) {
		for (ParseError e : errors) {
			if (e.start().startIndex() <= index) {
				return false; 
			}
		}
		return true;
	}
	
	public String getAuthRuleExp() {
		return AuthRuleExp;
	}
	public void setAuthRuleExp(String AuthRuleExp) {
		this.AuthRuleExp = AuthRuleExp;
	}
	
	public Long getLimit() {
		return Limit;
	}
	public void setLimit(Long Limit) {
		this.Limit = Limit;
	}
	
	/**
	 * Rejects an expression that joins bracketed groups with more than one distinct word, matching
	 * ") word (" where the word ends in a lower-case letter. "(A) and (B) and (C)" yields only ")
	 * and (", one distinct match, so it passes; "(A) and (B) or (C)" yields ") and (" and ") or
	 * (", so it fails. A null rule passes.
	 */
	private boolean validateAuthRule(String authRule) {
		if (authRule == null) {
			return true;
		}
		// A set, so repeats of the same joining word count once; exactly one whitespace character
		// is required on each side of the word.
		Set match = new HashSet();
		String regex = "[)]\\s\\w*[a-z]\\s[(]";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(authRule);
		while (matcher.find()) {
			match.add(matcher.group());
		}

		if (match.size() > 1) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Read while the details panel is laid out, so it must be set before that panel is first
	 * built.
	 */
	public boolean getStatusVisibility() {
		return statusVisibility;

	}

	/**
	 * The Boolean argument is unboxed into the primitive field, so passing null throws a
	 * NullPointerException.
	 */
	public void setStatusVisibility(Boolean statusVisibility) {
		this.statusVisibility = statusVisibility;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}
	public void processPopupAddResult(Object result) {
	}
	/**
	 * @return the authRuleDescription
	 */
	public String getAuthRuleDescription() {
		return AuthRuleDescription;
	}
	/**
	 * @param authRuleDescription the authRuleDescription to set
	 */
	public void setAuthRuleDescription(String authRuleDescription) {
		AuthRuleDescription = authRuleDescription;
	}
	/**
	 * @return the authRuleName
	 */
	public String getAuthRuleName() {
		return AuthRuleName;
	}
	/**
	 * @param authRuleName the authRuleName to set
	 */
	public void setAuthRuleName(String authRuleName) {
		AuthRuleName = authRuleName;
	}
	/**
	 * @return the authPredefinedRulesTO
	 */
	public AuthorisationPredefinedRulesTO getAuthPredefinedRulesTO() {
		// When non-null this is the rule being edited; after a Save it is replaced by the newly
		// built TO, and after back it is null.
		return authPredefinedRulesTO;
	}
	/**
	 * @param authPredefinedRulesTO the authPredefinedRulesTO to set
	 */
	public void setAuthPredefinedRulesTO(AuthorisationPredefinedRulesTO authPredefinedRulesTO) {
		this.authPredefinedRulesTO = authPredefinedRulesTO;
	}
	/**
	 * @return the authProfTO
	 */
	public AuthorizationProfileQueryTO getAuthProfTO() {
		return authProfTO;
	}
	/**
	 * @param authProfTO the authProfTO to set
	 */
	public void setAuthProfTO(AuthorizationProfileQueryTO authProfTO) {
		this.authProfTO = authProfTO;
	}
	/**
	 * @return the popupScreenAction
	 */
	public String getPopupScreenAction() {
		// "AddRule" or "Cancel" after notifyAction, otherwise whatever was last set.
		return popupScreenAction;
	}
	/**
	 * @param popupScreenAction the popupScreenAction to set
	 */
	public void setPopupScreenAction(String popupScreenAction) {
		this.popupScreenAction = popupScreenAction;
	}
	/**
	 * @return the authorisationClassListTO
	 */
	public AuthorisationClassListTO getAuthorisationClassListTO() {
		return authorisationClassListTO;
	}
	/**
	 * @param authorisationClassListTO the authorisationClassListTO to set
	 */
	public void setAuthorisationClassListTO(AuthorisationClassListTO authorisationClassListTO) {
		this.authorisationClassListTO = authorisationClassListTO;
	}
}
