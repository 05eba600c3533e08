/*
 * Shows a small form where the user types a reason for declining a password credential, checks
 * that a reason was given, and turns it into a decline request object.
 * initializeAndLayoutComponents must run first, because it builds the text area that every later
 * method reads. The PasswordCredentialsTO must be set before a Submit notification, because
 * notifyAction reads its entity key. For the "Submit" action, validateScreen runs the
 * mandatory-field check and notifyAction builds a CVAPasswordCredentialCRUDTO, which getCRUDTO
 * then returns. Other actions pass validation and build nothing.
 */
package za.co.sb.admin.client.cva.customerperson.view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import za.co.sb.admin.cva.to.credentials.CVAPasswordCredentialCRUDTO;
import za.co.sb.admin.to.credentials.PasswordCredentialsTO;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.textarea.SBScrollableTextArea;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.to.AbstractCRUDTO;

/**
 * The class implements the Decline Password interface and is displayed as a
 * popup window which promts the user to enter the reason for the declination
 * 
 * 
 */
public class DeclinePasswordAuthorisationEventPopup extends SBPanel implements ScreenComponent {

	/**
	 * Value which is required for serialisation
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Built on first use by getMainPanel and holds the reason label above the text area.
	 */
	private SBPanel mainPanel = null;

	private SBPanel buttonPanel = null;

	private SBI18NLabel reasonLabel = null;

	/**
	 * Created once by getReasonTextArea. validateScreenElements and notifyAction read it directly,
	 * so they throw NullPointerException if called before initialize has built it.
	 */
	private SBScrollableTextArea reasonTextArea = null;

	private SBNavButton submitButton = null;

	private SBNavButton cancelButton = null;

	/**
	 * Raw, untrimmed text captured at the last Submit; null until then.
	 */
	private String reasonForDecline = null;

	/**
	 * Credential being declined; only its entity key is read, in notifyAction.
	 */
	PasswordCredentialsTO passwordCredentialsTO = null;

	/**
	 * Request built by the latest Submit notification and returned by getCRUDTO; null before the
	 * first Submit and replaced by each later one.
	 */
	CVAPasswordCredentialCRUDTO passwordCredentialCRUDTO = null;

	public DeclinePasswordAuthorisationEventPopup() {
	}

	public void initializeAndLayoutComponents() {
		initialize();
	}

	protected void initialize() {
		// The button row sits in grid row 1 with no vertical weight, so it keeps its height while
		// the main panel in row 0 (weighty 1.0) takes all extra height when the popup grows.
		GridBagConstraints buttonPanelConstraints = new GridBagConstraints();
		buttonPanelConstraints.insets = new Insets(2, 4, 10, 4);
		buttonPanelConstraints.gridy = 1;
		buttonPanelConstraints.ipady = 4;
		buttonPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
		buttonPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
		buttonPanelConstraints.weightx = 1.0;
		buttonPanelConstraints.gridx = 0;

		GridBagConstraints mainPanelConstraints = new GridBagConstraints();
		mainPanelConstraints.insets = new Insets(4, 4, 1, 4);
		mainPanelConstraints.gridy = 0;
		mainPanelConstraints.ipady = 0;
		mainPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
		mainPanelConstraints.fill = GridBagConstraints.BOTH;
		mainPanelConstraints.weightx = 1.0;
		mainPanelConstraints.weighty = 1.0;
		mainPanelConstraints.gridx = 0;
		setLayout(new GridBagLayout());
		setSize(new Dimension(350, 230));
		add(getMainPanel(), mainPanelConstraints);
		add(getButtonPanel(), buttonPanelConstraints);
	}

	/**
	 * Returns an empty list when a reason is present, or one ERRmandatoryField error whose
	 * parameter is the localized reason label. Panel messages are cleared first, and the text
	 * area's error mark is set or cleared to match, so a run after the user fixes the text removes
	 * the earlier highlight.
	 */
	protected ArrayList validateScreenElements() {
		ArrayList<SBMessage> message = new ArrayList<SBMessage>();
		resetMessage();
		// Whitespace-only input counts as missing: "   " trims to "" and fails, while " x "
		// passes.
		if (reasonTextArea.getText() == null || reasonTextArea.getText().trim().equals("")) {
			String params[] = { Internationalizer.getInstance().retrieveValue("INIreasonForDeclineLabel") };
			reasonTextArea.setInError("ERRmandatoryField", params);
			message.add(new SBMessage(SBMessage.ERROR, "ERRmandatoryField", params));
		} else {
			reasonTextArea.resetError();
		}
		return message;
	}

	/**
	 * Only the "Submit" action is checked; any other action, including null, returns true without
	 * touching the field. On failure the errors are handed to setMessages and false is returned.
	 */
	public boolean validateScreen(String action) {
		if ("Submit".equals(action)) {
			ArrayList errorMessages = validateScreenElements();
			// Repaint and revalidate so the error mark just set or cleared shows at once.
			repaint();
			revalidate();
			if (errorMessages.size() > 0) {
				setMessages(errorMessages);
				return false;
			}
		}
		return true;
	}

	public AbstractCRUDTO getCRUDTO() {
		return passwordCredentialCRUDTO;
	}

	public void notifyAction(String notifyAction) {

		// Only the exact string "Submit" builds a request; any other value leaves the previous
		// request and stored reason as they were.
		if (notifyAction != null && !notifyAction.equals("") && "Submit".equals(notifyAction)) {
			// A fresh request is made on each Submit, with action "decline", the typed reason and
			// the credential's entity key. The text is stored as typed, without the trim used in
			// validation.
			CVAPasswordCredentialCRUDTO crudTO = new CVAPasswordCredentialCRUDTO();
			crudTO.setDeclineReason(reasonTextArea.getText());
			crudTO.setAction("decline");
			crudTO.setEntityName("za.co.sb.channel.domain.PasswordCredentialStatus");
			crudTO.setEntityKey(passwordCredentialsTO.getEntityKey());
			setReasonForDecline(reasonTextArea.getText());
			setPasswordCredentialCRUDTO(crudTO);
		}
	}

	/**
	 * This method initializes mainPanel
	 * 
	 * 
	 * @return za.co.sb.core.client.components.containers.SBPanel
	 */
	private SBPanel getMainPanel() {
		// The panel and its children are built on the first call only, so later calls return the
		// same instance.
		if (mainPanel == null) {
			// The label goes in row 0 and the text area in row 1. GridBagLayout places by gridy,
			// so adding the text area first still shows the label above it. Only the text area has
			// vertical weight, so it absorbs extra height.
			GridBagConstraints reasonLableConstraints = new GridBagConstraints();
			reasonLableConstraints.insets = new Insets(3, 4, 2, 4);
			reasonLableConstraints.gridy = 0;
			reasonLableConstraints.ipadx = 0;
			reasonLableConstraints.anchor = GridBagConstraints.NORTHWEST;
			reasonLableConstraints.fill = GridBagConstraints.HORIZONTAL;
			reasonLableConstraints.weightx = 1.0;
			reasonLableConstraints.gridx = 0;

			GridBagConstraints reasonTextAreaConstraints = new GridBagConstraints();
			reasonTextAreaConstraints.fill = GridBagConstraints.BOTH;
			reasonTextAreaConstraints.gridx = 0;
			reasonTextAreaConstraints.gridy = 1;
			reasonTextAreaConstraints.ipady = 0;
			reasonTextAreaConstraints.weightx = 1.0;
			reasonTextAreaConstraints.weighty = 1.0;
			reasonTextAreaConstraints.insets = new Insets(1, 4, 3, 4);

			reasonLabel = new SBI18NLabel("INIreasonForDeclineLabel");

			mainPanel = new SBPanel();
			mainPanel.setLayout(new GridBagLayout());
			mainPanel.add(getReasonTextArea(), reasonTextAreaConstraints);
			mainPanel.add(reasonLabel, reasonLableConstraints);
		}
		return mainPanel;
	}

	/**
	 * This method initializes buttonPanel
	 * 
	 * 
	 * @return za.co.sb.core.client.components.containers.SBPanel
	 */
	private SBPanel getButtonPanel() {
		// Submit is pinned to the west edge and Cancel to the east edge, with the space between
		// left empty.
		if (buttonPanel == null) {
			BorderLayout borderLayout = new BorderLayout();
			buttonPanel = new SBPanel();
			buttonPanel.setLayout(borderLayout);
			buttonPanel.add(getBtnSubmit(), BorderLayout.WEST);
			buttonPanel.add(getBtnCancel(), BorderLayout.EAST);
		}
		return buttonPanel;
	}

	/**
	 * This method initializes submitButton
	 * 
	 * 
	 * @return za.co.sb.core.client.components.button.SBNavButton
	 */
	private SBNavButton getBtnSubmit() {
		if (submitButton == null) {
			// The first argument matches the "Submit" string that validateScreen and notifyAction
			// compare against.
			submitButton = new SBNavButton("Submit", "INIsubmit");
		}
		return submitButton;
	}

	/**
	 * This method initializes cancelButton
	 * 
	 * 
	 * @return za.co.sb.core.client.components.button.SBNavButton
	 */
	private SBNavButton getBtnCancel() {
		if (cancelButton == null) {
			cancelButton = new SBNavButton("Cancel", "INIcancel");
		}
		return cancelButton;
	}

	/**
	 * This method initializes reasonTextArea
	 * 
	 * 
	 * @return za.co.sb.core.client.components.textarea.SBScrollableTextArea
	 */
	private SBScrollableTextArea getReasonTextArea() {
		if (reasonTextArea == null) {
			reasonTextArea = new SBScrollableTextArea(250);
			reasonTextArea.getTextArea().setEditable(true);
		}
		return reasonTextArea;
	}

	/**
	 * Gets the reason entered by the user for the denial of the command entered
	 * by the user
	 */
	public String getReasonForDecline() {
		return reasonForDecline;
	}

	/**
	 * Sets the reason entered by the user for the denial of the command entered
	 * by the user
	 * 
	 */
	public void setReasonForDecline(String reasonForDecline) {
		this.reasonForDecline = reasonForDecline;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * za.co.sb.core.client.components.navigation.ScreenComponent#fetchInitializationData
	 * ()
	 */
	public Object fetchInitializationData() {
		// Returns null; the credential arrives through setPasswordCredentialsTO instead.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * za.co.sb.core.client.components.navigation.ScreenComponent#setInitializationDataOnScreen
	 * (java.lang.Object)
	 */
	public void setInitializationDataOnScreen(Object initializationData) {
	}

	public CVAPasswordCredentialCRUDTO getPasswordCredentialCRUDTO() {
		return passwordCredentialCRUDTO;
	}

	public void setPasswordCredentialCRUDTO(CVAPasswordCredentialCRUDTO passwordCredentialCRUDTO) {
		this.passwordCredentialCRUDTO = passwordCredentialCRUDTO;
	}

	public PasswordCredentialsTO getPasswordCredentialsTO() {
		return passwordCredentialsTO;
	}

	public void setPasswordCredentialsTO(PasswordCredentialsTO passwordCredentialsTO) {
		this.passwordCredentialsTO = passwordCredentialsTO;
	}

	/**
	 * Looks up the localized text for the INIpassword key on each call.
	 */
	public String getDisplayMsgParam() {
		return Internationalizer.getInstance().retrieveValue("INIpassword");
	}

}
