package za.co.sb.admin.client.cva.customerperson.view;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import za.co.sb.admin.cva.to.credentials.CVACredentialsStateDetailsTO;
import za.co.sb.admin.strongauth.cva.to.CredentialHistoryTO;
import za.co.sb.admin.strongauth.cva.to.NokNokDeleteRegRequestTO;
import za.co.sb.admin.to.credentials.TokenCredentialCRUDTO;
import za.co.sb.admin.to.credentials.TokenCredentialsTO;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.databinderadapter.DataBinder;
import za.co.sb.core.client.components.databinderadapter.DataBindingException;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.textarea.SBScrollableTextArea;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.validation.annotationframework.framework.ValidationSingleton;
import za.co.sb.core.common.to.StringTO;
import za.co.sb.framework.validation.annotationframework.framework.InvalidValue;

/**
 * Base screen for unlinking a registered device from a customer's credentials
 */
public class AbstractCVAUnlinkDevice extends SimpleFieldContainer implements ScreenComponent {
	private static final long serialVersionUID = 5065275864953212670L;
	//TO populated from the screen fields for validation
	CVACredentialsStateDetailsTO credentialsStateDetailsTO = null;
	private NokNokDeleteRegRequestTO deviceDeleleReqTO;
	TokenCredentialCRUDTO tokenCredentialCRUDTO;
	//To hold the TokenCredentials 
	TokenCredentialsTO tokenCredentialsTO;
	//panel holding the unlink label
	SimpleFieldContainer pnlUnlinkLabel;
	
	private String credentialName = null;
	/*
	 * credential name used for display
	 * */
	private String displayCredentialName = null;
	private String deviceName = null;
	/*
	 * map to store 'reason code' value as displayed on combo box(key) and corresponding int value(value)
	 */
	private Map<String, Integer> reasonCodeMap = new HashMap<String, Integer>();
	private static final Logger LOG = Logger.getLogger(AbstractCVAUnlinkDevice.class.getName());
	protected static final String COMMENTS = "comments";
	protected static final String REASON = "reason";
	protected SimpleFieldContainer pnlComments;
	protected SimpleFieldContainer pnlButton;

	/**
	 * @return the tokenCredentialsTO
	 */
	public TokenCredentialsTO getTokenCredentialsTO(){
		return tokenCredentialsTO;
	}
	/**
	 * @param tokenCredentialsTO the tokenCredentialsTO to set
	 */
	public void setTokenCredentialsTO(TokenCredentialsTO tokenCredentialsTO){
		this.tokenCredentialsTO = tokenCredentialsTO;
	}
	
	public void initializeAndLayoutComponents() {
		
	}

	public void notifyAction(String arg0) {
	
	}

	/**
	 * Fills the reason combo and its code map. It returns null, so setInitializationDataOnScreen
	 * receives nothing from this call.
	 */
	public Object fetchInitializationData() {
		populateReasonComboBox();
		tokenCredentialsTO = this.getTokenCredentialsTO();
		return null;
	}

	
	@Override
	public boolean validateScreen(String action) {
		// Clears earlier messages so only the outcome of this validation is shown.
		resetMessage();
		// Validate only if save is pressed
		if ("Save".equalsIgnoreCase(action)) {

			// Populate the credentials state details TO from data entered on screen
			credentialsStateDetailsTO = new CVACredentialsStateDetailsTO();
			try {
				DataBinder.popuplateObjectFromFields(getFields(),credentialsStateDetailsTO);

				// tokenCredentialsTO must be set through setTokenCredentialsTO before Save is
				// validated, because it is dereferenced here.
				setCredentialName(tokenCredentialsTO.getCredentialName());
						
				// Validates the TO with the annotation framework
				List<InvalidValue> invalidValues = ValidationSingleton.getInstance().validateObject(new TokenVerificationValidationWrapper(credentialsStateDetailsTO));
				// If there are no invalid values then return valid
				if (invalidValues.isEmpty()) {
					// Valid input still needs confirmation. The unlink is sent only on option 0,
					// INIproceed. Returning true after the save does not depend on the server's
					// answer.
					SBMessage message = new SBMessage(SBMessage.WARNING,"WRNdeviceUnlinkedCVA");					
					String[] options={"INIproceed","INIcancel"};
					int optionSelected = SBI18NDisplayDialog.showI18NOptionsDialog(
							message,"INIwarning",2,2, options);
					if(optionSelected==0){
						saveUnlinkData();
						return true;
					}else{
						return false;
					}
						
				} else {
					// Reset the fields that are in error and highlight the new set
					resetFieldsInError();
					highlightFieldsInErrorWithParams(invalidValues);
					// Add the Invalid Values from the annotation framework and
					// set them to the message panel on screen
					List<SBMessage> errorMessages = new ArrayList<SBMessage>();
					for (InvalidValue invalidValue : invalidValues) {
						// Each invalid value becomes an error message at severity 0, keeping the
						// framework's message key and parameters.
						errorMessages.add(new SBMessage(SBMessage.ERROR,invalidValue.getMsgKey(), invalidValue.getMsgParams()));
					}
					setMessages(errorMessages);
					return false;
				}
			} catch (DataBindingException e) {
				LOG.severe("DataBindingException: " + e.getMessage());
				return false;
			}
		}
		return true;
	}
	
	/**
	 * creates the NokNokDeleteRegRequestTO and sets the credentialHistory to it 
	 * then calls to controller and get the response
	 */
	public void saveUnlinkData() {
		// The request TO is created once and reused for later saves from this screen.
		if(deviceDeleleReqTO == null){
			deviceDeleleReqTO = new NokNokDeleteRegRequestTO();
		}
		CredentialHistoryTO credentialHistoryTO = new CredentialHistoryTO();
		//fetch credential history from tokenCredentialsTO
		credentialHistoryTO.setPrevState(tokenCredentialsTO.getState());
		//set credential name
		credentialHistoryTO.setCredentialName(tokenCredentialsTO.getCredentialName());
		//set personKey
		credentialHistoryTO.setPersonKey(tokenCredentialsTO.getPersonKey());
		//fetch reason from select by value from reasonCodeMap
		int reasonCode = reasonCodeMap.get(((SBJComboBox)findComponent("reason")).getSelectedItem());
		credentialHistoryTO.setReasonCode(reasonCode);
		//Get Comments from text box
		credentialHistoryTO.setComments(((SBScrollableTextArea)pnlComments.findField("comments").getComponent()).getText());
		
		deviceDeleleReqTO.setUserName(tokenCredentialsTO.getUserId());
		deviceDeleleReqTO.setHandle(tokenCredentialsTO.getDeviceHandler());
		deviceDeleleReqTO.setCredentialHistory(credentialHistoryTO);
		
		// Only the result "4000" counts as success. It disables Save, which stops a second unlink
		// request from this screen, and shows the success message. Any other result leaves the
		// screen unchanged.
		StringTO resultTO = (StringTO)FlowFactory.getInstance().getFlowController().getTO("DelinkDevice", deviceDeleleReqTO);
		if("4000".equals(resultTO.getValue())){
			//set button disable after succesful save
			pnlButton.findField("saveButton").getComponent().setEnabled(false);
			//show successfully unlinked message
			setMessage(new SBMessage(-1,"MSGdeviceUnlinked"));
		}
		
	}
	
	/**
	 * populate the reason combo box with the i18n values of the CredentialHistoryReason domain
	 */
	public void populateReasonComboBox() {
		// The code map is built before the combo is filled, so every item added below has a code.
		reasonCodeMap = getReasonCodeMap();
		String domain = "CredentialHistoryReason";
		SBJComboBox cmbReason = (SBJComboBox) this.findComponent(REASON);
		// Items are added in the order 311 to 315, matching the keys in getReasonCodeMap.
		cmbReason.addItem(Internationalizer.getInstance().retreiveIssueValue(domain, "311", null));
		cmbReason.addItem(Internationalizer.getInstance().retreiveIssueValue(domain, "312", null));
		cmbReason.addItem(Internationalizer.getInstance().retreiveIssueValue(domain, "313", null));
		cmbReason.addItem(Internationalizer.getInstance().retreiveIssueValue(domain, "314", null));
		cmbReason.addItem(Internationalizer.getInstance().retreiveIssueValue(domain, "315", null));
		//set nothing as selected in the beginning
		cmbReason.setSelectedIndex(-1);
	}
	
	/**
	 * gets all the values from the i18n page, fetches the code by mapping it to key and returns to caller
	 * @return map of displayed reason to reason code
	 */
	public Map<String, Integer> getReasonCodeMap(){
		//fetch properties from the i18n file and set int as per reason value
		if(reasonCodeMap.size() == 0){
			String domain = "CredentialHistoryReason";
			reasonCodeMap.put(Internationalizer.getInstance().retreiveIssueValue(domain, "311", null), 2010);
			reasonCodeMap.put(Internationalizer.getInstance().retreiveIssueValue(domain, "312", null), 2009);
			reasonCodeMap.put(Internationalizer.getInstance().retreiveIssueValue(domain, "313", null), 2007);
			reasonCodeMap.put(Internationalizer.getInstance().retreiveIssueValue(domain, "314", null), 2011);
			reasonCodeMap.put(Internationalizer.getInstance().retreiveIssueValue(domain, "315", null), 2044);
		}
		return reasonCodeMap;
	}
	
	public String getCredentialName() {
		return credentialName;
	}
	/**
	 * @param credentialName the credentialName to set
	 */
	public void setCredentialName(String credentialName) {
		this.credentialName = credentialName;
	}

	public void setInitializationDataOnScreen(Object arg0) {
		//set the unlink label with the device name
		String unlink = Internationalizer.getInstance().retrieveValue("INIunlink");
		((SBLabel) this.pnlUnlinkLabel.findField("unlink").getComponent()).setText(unlink + " " + deviceName + "?");
		
	}
	/**
	 * @return the displayCredentialName
	 */
	public String getDisplayCredentialName(){
		return displayCredentialName;
	}
	/**
	 * @param displayCredentialName the displayCredentialName to set
	 */
	public void setDisplayCredentialName(String displayCredentialName){
		this.displayCredentialName = displayCredentialName;
	}
	/**
	 * The deviceName
	 * @return the deviceName
	 */
	public String getDeviceName(){
		return deviceName;
	}
	/**
	 * @param deviceName the deviceName to set
	 */
	public void setDeviceName(String deviceName){
		this.deviceName = deviceName;
	}
}
