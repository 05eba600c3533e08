/*
 * Shows a popup form where the user enters a reason for declining a token credential, requires
 * that reason to be non-blank, and packages it as a CVATokenCredentialCRUDTO.
 * initializeAndLayoutComponents must run before validation or notification, since it creates the
 * text area both read. setTokenCredentialsTO must be called before a Submit notification, because
 * notifyAction takes the entity key from that object. On "Submit", validateScreen enforces the
 * mandatory reason and notifyAction stores a new decline request that getCRUDTO returns. Any other
 * action validates as true and changes nothing.
 */
package za.co.sb.admin.client.cva.customerperson.view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import za.co.sb.admin.cva.to.credentials.CVATokenCredentialCRUDTO;
import za.co.sb.admin.to.credentials.TokenCredentialsTO;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.textarea.SBScrollableTextArea;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.to.AbstractCRUDTO;

/**
 * 
 * The class implements the Decline Token interface and is displayed as a popup
 * window which promts the user to enter the reason for the declination
 * 
 * 
 */
public class DeclineTokenPopup extends SBPanel implements ScreenComponent {

	/**
	 * Value which is required for serialisation
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Created lazily by getMainPanel; holds the label in row 0 and the text area in row 1.
	 */
	private SBPanel mainPanel = null;

	private SBPanel buttonPanel = null;

	private SBI18NLabel reasonLabel = null;

	/**
	 * Built once by getReasonTextArea. Reading it before initialize has run throws
	 * NullPointerException.
	 */
	private SBScrollableTextArea reasonTextArea = null;

	private SBNavButton submitButton = null;

	private SBNavButton cancelButton = null;

	/**
	 * Untrimmed reason copied at the most recent Submit; null before any Submit.
	 */
	private String reasonForDecline = null;

	/**
	 * Token credential being declined; notifyAction reads only its entity key.
	 */
	TokenCredentialsTO tokenCredentialsTO = null;

	/**
	 * Latest request from a Submit notification; null until the first one and overwritten by each
	 * later Submit.
	 */
	CVATokenCredentialCRUDTO tokenCredentialCRUDTO = null;

	public DeclineTokenPopup() {
	}

	public void initializeAndLayoutComponents() {
		initialize();
	}

	protected void initialize() {
		// The buttons occupy row 1 without vertical weight, while the main panel in row 0 has
		// weighty 1.0, so resizing grows only the text area region.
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
	 * Clears existing panel messages, then yields an empty list if a reason is present, or a
	 * single ERRmandatoryField error whose parameter is the localized reason label. The field's
	 * error mark is set or reset each time, so it tracks the current text.
	 */
	protected ArrayList validateScreenElements() {
		ArrayList<SBMessage> message = new ArrayList<SBMessage>();
		resetMessage();
		// The trim makes blank input fail: "\t " becomes "" and is rejected, while "ok" passes.
		if (reasonTextArea.getText() == null || "".equals(reasonTextArea.getText().trim())) {
			String params[] = { Internationalizer.getInstance().retrieveValue("INIreasonForDeclineLabel") };
			reasonTextArea.setInError("ERRmandatoryField", params);
			message.add(new SBMessage(SBMessage.ERROR, "ERRmandatoryField", params));
		} else {
			reasonTextArea.resetError();
		}
		return message;
	}

	/**
	 * Actions other than "Submit", null included, skip validation and return true. A non-empty
	 * error list is passed to setMessages and false is returned.
	 */
	public boolean validateScreen(String action) {
		if ("Submit".equals(action)) {
			ArrayList errorMessages = validateScreenElements();
			// Refreshes the panel so the changed error state of the field becomes visible
			// immediately.
			repaint();
			revalidate();
			if (!errorMessages.isEmpty()) {
				setMessages(errorMessages);
				return false;
			}
		}
		return true;
	}

	public AbstractCRUDTO getCRUDTO() {
		return tokenCredentialCRUDTO;
	}

	public void notifyAction(String notifyAction) {

		// Only the exact value "Submit" creates a request; anything else keeps the earlier request
		// and reason.
		if (notifyAction != null && !"".equals(notifyAction) && "Submit".equals(notifyAction)) {
			// Each Submit yields a new request with action "decline", the reason text as typed
			// (not trimmed) and the token credential's entity key.
			CVATokenCredentialCRUDTO crudTO = new CVATokenCredentialCRUDTO();
			crudTO.setDeclineReason(reasonTextArea.getText());
			crudTO.setAction("decline");
			crudTO.setEntityName("za.co.sb.channel.domain.VascoGo3TokenCredentialStatus");
			crudTO.setEntityKey(tokenCredentialsTO.getEntityKey());
			setReasonForDecline(reasonTextArea.getText());
			setTokenCredentialCRUDTO(crudTO);
		}
	}

	/**
	 * This method initializes mainPanel
	 * 
	 * 
	 * @return za.co.sb.core.client.components.containers.SBPanel
	 */
	private SBPanel getMainPanel() {
		// Builds the panel on the first call and returns the cached one afterwards.
		if (mainPanel == null) {
			// Row order comes from gridy, not from add order, so the label shows above the text
			// area even though the text area is added first. Only the text area stretches
			// vertically.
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
		// Submit is anchored west and Cancel east, leaving the middle empty.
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
			// Its first argument is the same "Submit" string tested in validateScreen and
			// notifyAction.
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
		// Returns null; the credential is supplied through setTokenCredentialsTO instead.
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

	public CVATokenCredentialCRUDTO getTokenCredentialCRUDTO() {
		return tokenCredentialCRUDTO;
	}

	public void setTokenCredentialCRUDTO(CVATokenCredentialCRUDTO tokenCredentialCRUDTO) {
		this.tokenCredentialCRUDTO = tokenCredentialCRUDTO;
	}

	public TokenCredentialsTO getTokenCredentialsTO() {
		return tokenCredentialsTO;
	}

	public void setTokenCredentialsTO(TokenCredentialsTO tokenCredentialsTO) {
		this.tokenCredentialsTO = tokenCredentialsTO;
	}

	public String getDisplayMsgParam() {
		// Returns the localized value for the INItoken key, looked up on every call.
		return Internationalizer.getInstance().retrieveValue("INItoken");
	}

}
