/*
 * Shows a popup that collects a mandatory free-text reason for declining an authorisation event
 * and passes it on when the Submit action fires. initialize builds the layout lazily: a main panel
 * holding a label and a scrollable text area sits above a button panel with Submit on the west and
 * Cancel on the east. On "Submit", validateScreen rejects a blank reason, and notifyAction copies
 * the text onto the held CRUD TO and hands that TO to processAction. overrideIssues then collapses
 * two specific returned issues into one localized error each. The CRUD TO is read through its
 * getter, so it should be set before a submit.
 */
package za.co.sb.admin.client.cva.authorisation.comons;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventCRUDTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventTO;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.textarea.SBScrollableTextArea;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.common.to.IssueFinder;
import za.co.sb.core.common.to.IssueTO;
import za.co.sb.core.to.AbstractCRUDTO;

public class CommonDeclineCustomerAuthorisationEventPopup extends CommonAuthAuditUtils implements ScreenComponent {

	private static final long serialVersionUID = 1L;
	private SBPanel mainPanel = null;
	private SBPanel buttonPanel = null;
	private SBScrollableTextArea reasonTextArea = null;
	private SBNavButton submitButton = null;
	private SBNavButton cancelButton = null;
	private StaticAuthorisationEventCRUDTO authorisationEventCRUDTO = null;

	private String reasonForDecline = null;
	private StaticAuthorisationEventTO authorisationEventTO = null;
	/**
	 * One static list is shared by every instance and by both buttons, and nothing in this class
	 * adds to it.
	 */
	private static final List<String> faps = new ArrayList<String>();

	public CommonDeclineCustomerAuthorisationEventPopup() {
	}

	
	public void initializeAndLayoutComponents() {
		initialize();

	}

	/**
	 * The main panel sits in row 0 with weighty 1, so it takes all extra height. The button panel
	 * sits in row 1 with no vertical weight, so it stays at its preferred height plus ipady 4.
	 */
	protected void initialize() {
		GridBagConstraints buttonPanelConstraints = new GridBagConstraints();
		buttonPanelConstraints.insets = new Insets(2, 4, 10, 4);
		buttonPanelConstraints.gridy = 1;
		buttonPanelConstraints.ipady = 4;
		buttonPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
		buttonPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
		buttonPanelConstraints.weightx = 1.0D;
		buttonPanelConstraints.gridx = 0;

		GridBagConstraints mainPanelConstraints = new GridBagConstraints();
		mainPanelConstraints.insets = new Insets(4, 4, 1, 4);
		mainPanelConstraints.gridy = 0;
		mainPanelConstraints.ipady = 0;
		mainPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
		mainPanelConstraints.fill = GridBagConstraints.BOTH;
		mainPanelConstraints.weightx = 1.0D;
		mainPanelConstraints.weighty = 1.0D;
		mainPanelConstraints.gridx = 0;

		setLayout(new GridBagLayout());
		setSize(new Dimension(350, 230));
		add(getMainPanel(), mainPanelConstraints);
		add(getButtonPanel(), buttonPanelConstraints);
	}

	/**
	 * resetMessage runs first so that messages from an earlier attempt do not linger. A null or
	 * whitespace-only reason marks the area in error, passes the localized label as the message
	 * parameter and yields one message. Any other text clears the error, and the list comes back
	 * empty.
	 */
	protected List<SBMessage> validateScreenElements() {

		List<SBMessage> message = new ArrayList<SBMessage>();

		this.resetMessage();

		if (reasonTextArea.getText() == null || reasonTextArea.getText().trim().equals("")) {
			String[] params = {Internationalizer.getInstance().retrieveValue("INIreasonForDeclineLabel")};
			reasonTextArea.setInError("ERRmandatoryField", params);
			message.add(new SBMessage(SBMessage.ERROR, "ERRmandatoryField", params));

		} else {

			reasonTextArea.resetError();
		}

		return message;
	}

	/**
	 * Only "Submit" is validated. Cancel, null or any other action returns true without checks.
	 * The repaint and revalidate calls make the error marking on the text area visible.
	 */
	public boolean validateScreen(String action) {
		if ("Submit".equals(action)) {
			List<SBMessage> errorMessages = this.validateScreenElements();
			this.repaint();
			this.revalidate();

			if (!errorMessages.isEmpty()) {
				this.setMessages(errorMessages);
				return false;
			}
		}
		return true;
	}

	public void showErrorMessage(String iniMessage) {
		// The one-element array only holds the message before it is set.
		SBMessage[] message = new SBMessage[]{null};
		message[0] = new SBMessage(SBMessage.ERROR, iniMessage);
		this.setMessage(message[0]);
	}

	public Object fetchInitializationData() {
		return null;
	}

	public void setInitializationDataOnScreen(Object initializationData) {
	}

	public AbstractCRUDTO getCRUDTO() {

		return getCommonCrudTO();

	}

	/**
	 * Every action other than "Submit", including null and "", falls into the empty branch and
	 * does nothing. On Submit the untrimmed text is stored as the decline reason only when a CRUD
	 * TO exists, but processAction is called either way.
	 */
	public void notifyAction(String notifyAction) {
		if (notifyAction == null || notifyAction.equals("") || !"Submit".equals(notifyAction)) {

		} else {

			if (this.getAuthorisationEventCRUDTO() != null) {

				this.getAuthorisationEventCRUDTO().setDeclineReason(reasonTextArea.getText());
			}

			this.processAction(notifyAction, this.getAuthorisationEventCRUDTO());
		}
	}

	/**
	 * The grid rows, not the order of the add calls, put the label above the text area. The area
	 * fills both directions and absorbs extra space.
	 */
	private SBPanel getMainPanel() {
		if (this.mainPanel == null) {
			GridBagConstraints reasonLableConstraints = new GridBagConstraints();
			reasonLableConstraints.insets = new Insets(3, 4, 2, 4);
			reasonLableConstraints.gridy = 0;
			reasonLableConstraints.ipadx = 0;
			reasonLableConstraints.anchor = GridBagConstraints.NORTHWEST;
			reasonLableConstraints.fill = GridBagConstraints.HORIZONTAL;
			reasonLableConstraints.weightx = 1.0D;
			reasonLableConstraints.gridx = 0;

			GridBagConstraints reasonTextAreaConstraints = new GridBagConstraints();
			reasonTextAreaConstraints.fill = GridBagConstraints.BOTH;
			reasonTextAreaConstraints.gridx = 0;
			reasonTextAreaConstraints.gridy = 1;
			reasonTextAreaConstraints.ipady = 0;
			reasonTextAreaConstraints.weightx = 1.0D;
			reasonTextAreaConstraints.weighty = 1.0D;
			reasonTextAreaConstraints.insets = new Insets(1, 4, 3, 4);
			SBI18NLabel reasonLabel = new SBI18NLabel("INIreasonForDeclineLabel");
			mainPanel = new SBPanel();
			mainPanel.setLayout(new GridBagLayout());
			mainPanel.add(getReasonTextArea(), reasonTextAreaConstraints);
			mainPanel.add(reasonLabel, reasonLableConstraints);

		}
		return this.mainPanel;
	}

	private SBPanel getButtonPanel() {
		if (buttonPanel == null) {
			BorderLayout borderLayout = new BorderLayout();
			buttonPanel = new SBPanel();
			buttonPanel.setLayout(borderLayout);
			buttonPanel.add(this.getBtnSubmit(), BorderLayout.WEST);
			buttonPanel.add(this.getBtnCancel(), BorderLayout.EAST);

		}
		return this.buttonPanel;
	}

	private SBNavButton getBtnSubmit() {
		if (this.submitButton == null) {

			// "Submit" is the action key that validateScreen, notifyAction and overrideIssues
			// compare against, so renaming it here disables those checks.
			this.submitButton = new SBNavButton("Submit", "INIsubmit", CommonDeclineCustomerAuthorisationEventPopup.faps);
		}
		return this.submitButton;
	}

	private SBNavButton getBtnCancel() {
		if (this.cancelButton == null) {

			this.cancelButton = new SBNavButton("Cancel", "INIcancel", CommonDeclineCustomerAuthorisationEventPopup.faps);
		}
		return this.cancelButton;
	}

	/**
	 * The superclass handles the issues first. This method then rewrites the list only for Submit
	 * with a non-empty list, and it returns false on every path.
	 */
	public boolean overrideIssues(String actionKey, List<IssueTO> issues) {
		super.overrideIssues(actionKey, issues);

		if ("Submit".equals(actionKey) && !issues.isEmpty()) {

			// An ApplicationSecurity 40300 issue replaces the whole list with that single issue.
			// The issue is relabelled as a localized error, and its constraint and domain are
			// cleared.
			if (IssueFinder.hasIssue("ApplicationSecurity", "40300", issues)) {
				IssueTO newIssue = IssueFinder.findIssue("ApplicationSecurity", "40300", issues);
				newIssue.setMessage(Internationalizer.getInstance().retrieveValue("ERRNoRightToDeclineChild"));
				newIssue.setIssueType("ERROR");
				newIssue.setConstraint(null);
				newIssue.setDomain(null);
				issues.clear();
				issues.add(newIssue);

			}

			// This runs after the security rewrite, so if both issues were present, the list now
			// holds only the 40300 issue and this check finds nothing.
			if (IssueFinder.hasIssue("DataAccessService", "113", issues)) {
				IssueTO newIssue = IssueFinder.findIssue("DataAccessService", "113", issues);
				String simpleEntityType = null;
				// Keep the last segment of the dotted entity type name
				StringTokenizer strToken = new StringTokenizer(this.getAuthorisationEventCRUDTO().getEntityType().trim(), ".");
				// Each segment overwrites the previous one, so only the last segment survives. A
				// segment matching the localized "customer" word, ignoring case, is swapped for
				// its lowercase-s form. For example, "a.b.Customer" ends as that form, while
				// "x.Customer.y" ends as "y".
				while (strToken.hasMoreTokens()) {
					simpleEntityType = strToken.nextToken();
					if (Internationalizer.getInstance().retrieveValue("INIcustomer").equalsIgnoreCase(simpleEntityType)) {
						simpleEntityType = Internationalizer.getInstance().retrieveValue("INIcustomerStartingWithSmallS");
					}
				}
				// The message takes two parameters: the simplified type and the entity name from
				// the CRUD TO.
				newIssue.setMessage(Internationalizer.getInstance().retrieveValue("gERRDeclineEntityHasEndorsementsPending", new String[]{simpleEntityType, this.getAuthorisationEventCRUDTO().getEntityName()}));

				newIssue.setConstraint(null);
				newIssue.setDomain(null);
				newIssue.setIssueType("ERROR");
				issues.clear();
				issues.add(newIssue);
			}

		}
		return false;
	}

	private SBScrollableTextArea getReasonTextArea() {
		if (this.reasonTextArea == null) {
			this.reasonTextArea = new SBScrollableTextArea(250);
			this.reasonTextArea.getTextArea().setEditable(true);

		}

		return this.reasonTextArea;
	}

	public String getReasonForDecline() {
		return this.reasonForDecline;
	}

	public void setReasonForDecline(String reasonForDecline) {
		this.reasonForDecline = reasonForDecline;
	}

	/**
	 * Stores the value read back by getAuthorisationEventTO, not the CRUD TO that notifyAction
	 * uses.
	 */
	public void setEndorsementTO(StaticAuthorisationEventTO authorisationEventTO) {
		this.authorisationEventTO = authorisationEventTO;
	}

	public StaticAuthorisationEventTO getAuthorisationEventTO() {
		return this.authorisationEventTO;
	}

	public StaticAuthorisationEventCRUDTO getAuthorisationEventCRUDTO() {
		return authorisationEventCRUDTO;
	}

	public void setAuthorisationEventCRUDTO(StaticAuthorisationEventCRUDTO authorisationEventCRUDTO) {
		this.authorisationEventCRUDTO = authorisationEventCRUDTO;
	}
}
