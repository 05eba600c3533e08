/*
 * Drives a token delinking screen. fetchInitializationData fills the reason combo box from a
 * label-to-code map and records the customer key. On a Save action, validateScreen binds and
 * validates the fields, then asks the operator to confirm; on confirmation saveTokenDelinkData
 * builds a CVATokenCredentialCRUDTO, which getCRUDTO then returns. The token must be set through
 * setTokenCredentialsTO before Save, because validation and saving both read it. The combo box
 * items and reasonCodeMap keys come from the same translated labels, so a selected label can be
 * turned back into its numeric code.
 */
package za.co.sb.admin.client.cva.customerperson.view;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import za.co.sb.admin.cva.to.credentials.CVACredentialsPersonTO;
import za.co.sb.admin.cva.to.credentials.CVACredentialsStateDetailsTO;
import za.co.sb.admin.cva.to.credentials.CVATokenCredentialCRUDTO;
import za.co.sb.admin.to.credentials.TokenCredentialsTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.databinderadapter.DataBinder;
import za.co.sb.core.client.components.databinderadapter.DataBindingException;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.validation.annotationframework.framework.ValidationSingleton;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.framework.validation.annotationframework.framework.InvalidValue;

public abstract class AbstractTokenDelinkingVerification
		extends SimpleFieldContainer implements ScreenComponent {

	/**
	 * Built fresh on each Save validation and used only to hold the bound field values for
	 * validation.
	 */
	CVACredentialsStateDetailsTO credentialsStateDetailsTO = null;
	/**
	 * Token being delinked, supplied by the caller; the source of the entity key, name, state and
	 * person key copied on save.
	 */
	TokenCredentialsTO tokenCredentialsTO;
	private String credentialName = null;
    /**
     * Zero until fetchInitializationData runs; copied into the CRUDTO on every save.
     */
    private long customerKey;
	/**
	 * Null until a confirmed Save runs saveTokenDelinkData, unless set through the setter; each
	 * save replaces it.
	 */
	CVATokenCredentialCRUDTO tokenCredentialCRUDTO;
	CVACredentialsPersonTO credentialsPersonTO;

	/**
	 * Maps each translated reason label to its numeric code; filled lazily by getReasonCodeMap and
	 * read back in saveTokenDelinkData.
	 */
	private Map<String, Integer> reasonCodeMap = new HashMap<>();

	/**
	 * The logger for this class.
	 */
	private static final Logger LOG = Logger.getLogger(AbstractTokenDelinkingVerification.class.getName());

	/** Id of the comments. */
	protected static final String COMMENTS = "comments";


	/**
	 * @return tokenCredentialCRUDTO
	 */
	public CVATokenCredentialCRUDTO getTokenCredentialCRUDTO() {
		return tokenCredentialCRUDTO;
	}

	/**
	 * @param tokenCredentialCRUDTO
	 */
	public void setTokenCredentialCRUDTO(CVATokenCredentialCRUDTO tokenCredentialCRUDTO) {
		this.tokenCredentialCRUDTO = tokenCredentialCRUDTO;
	}

	/**
	 * @return tokenCredentialsTO
	 */
	public TokenCredentialsTO getTokenCredentialsTO() {
		return tokenCredentialsTO;
	}

	/**
	 * @param tokenCredentialsTO
	 */
	public void setTokenCredentialsTO(final TokenCredentialsTO tokenCredentialsTO) {
		this.tokenCredentialsTO = tokenCredentialsTO;
	}

	/**
	 * @return credentialName
	 */
	public String getCredentialName() {
		return credentialName;
	}

	/**
	 * @param credentialName
	 */
	public void setCredentialName(final String credentialName) {
		this.credentialName = credentialName;
	}

	@Override
	public AbstractCRUDTO getCRUDTO() {
	    
	    // Stays null when the operator cancelled or validation failed, so callers get null in
	    // those cases.
	    if(tokenCredentialCRUDTO!=null) {
			return tokenCredentialCRUDTO;
	    }
		
		return null;
	}

	/**
	 * get The Token Credential Name.
	 *
	 * @return credential name
	 */
	public String getTokenCredentialName() {

		// Display name comes from the INItoken resource key, so it follows the current locale.
		return Internationalizer.getInstance().retrieveValue("INItoken");
	}

	/**
	 * Populates Reason Combo box
	 */
	public Object fetchInitializationData() {
		// Needs the "reason" component to exist already, because it adds items to that combo box
		// and also builds reasonCodeMap.
		populateReasonComboBox();
        customerKey = UserSingleton.getCustomerKey();
		tokenCredentialsTO = getTokenCredentialsTO();
		return null;
	}

	/**
	 * Validates screen
	 */
	@Override
	public boolean validateScreen(String action) {
		// Clears messages left over from the previous action before any new ones are set.
		resetMessage();
		if ("Save".equalsIgnoreCase(action)) {
			// A new object on each Save keeps values bound on an earlier attempt out of this
			// validation.
			credentialsStateDetailsTO = new CVACredentialsStateDetailsTO();
			try {
				// A binding failure jumps to the catch block, which logs it and returns false, so
				// nothing is saved.
				DataBinder.popuplateObjectFromFields(getFields(), credentialsStateDetailsTO);
				// tokenCredentialsTO must already be set, otherwise this dereference throws.
				setCredentialName(tokenCredentialsTO.getCredentialName());
				// The wrapper is what gets validated; an empty list means every rule passed.
				List<InvalidValue> invalidValues = ValidationSingleton.getInstance()
						.validateObject(new TokenVerificationValidationWrapper(credentialsStateDetailsTO));

				if (invalidValues.isEmpty()) { // No invalid values

					SBMessage message = new SBMessage(SBMessage.WARNING, "WRNtokenDelinkedCVA");
					String[] options =
							new String[] { "INIproceed", "INIcancel" };
					// Options are passed in the order proceed, cancel, so a return of 0 means the
					// operator chose proceed.
					int optionSelected = SBI18NDisplayDialog.showI18NOptionsDialog( message,
							"INIwarning",
							JOptionPane.OK_CANCEL_OPTION,
							JOptionPane.WARNING_MESSAGE,
							options);
					// Only index 0 saves; any other return value leaves tokenCredentialCRUDTO
					// unchanged and blocks the action.
					if (optionSelected == 0) {
						saveTokenDelinkData();
						return true;
					} else {
						return false;
					}
				} else {
					// Clears old highlights first, so only fields failing in this attempt stay
					// marked.
					resetFieldsInError();
					highlightFieldsInErrorWithParams(invalidValues);
					List<SBMessage> errorMessages = new ArrayList<SBMessage>();
					for (InvalidValue invalidValue : invalidValues) {
						// Each invalid value becomes one error message that keeps its message key
						// and parameters.
						errorMessages.add(new SBMessage(SBMessage.ERROR, invalidValue.getMsgKey(), invalidValue.getMsgParams()));
					}
					setMessages(errorMessages);
					return false;
				}
			} catch (DataBindingException e) {
				// Binding errors are logged at severe level and the action is refused.
				LOG.severe("DataBindingException: " + e.getMessage());
				return false;
			}
		}
		// Actions other than "Save" pass without checks.
		return true;
	}

	/**
	 * Saves Token De-Linking Data
	 */
	public void saveTokenDelinkData() {
		tokenCredentialCRUDTO = new CVATokenCredentialCRUDTO();
		tokenCredentialCRUDTO.setEntityKey(tokenCredentialsTO.getEntityKey());
		tokenCredentialCRUDTO = new CVATokenCredentialCRUDTO();
		tokenCredentialCRUDTO.setEntityKey(tokenCredentialsTO.getEntityKey());
		// Case-insensitive match against the translated INIvascoGo3Caps label. If the name matches
		// in any letter case, the display name becomes the generic INItoken label; otherwise the
		// raw credential name is shown. The credential name must not be null.
		if(tokenCredentialsTO.getCredentialName().equalsIgnoreCase(Internationalizer.getInstance().retrieveValue("INIvascoGo3Caps"))){
			tokenCredentialCRUDTO.setDisplayCredentialName(Internationalizer.getInstance().retrieveValue("INItoken"));
		}else{
			tokenCredentialCRUDTO.setDisplayCredentialName(tokenCredentialsTO.getCredentialName());
		}
		// The real credential name is kept separately from the display name chosen above.
		tokenCredentialCRUDTO.setCredentialName(tokenCredentialsTO.getCredentialName());
		tokenCredentialCRUDTO.setPrevState(tokenCredentialsTO.getState());
		tokenCredentialCRUDTO.setPersonKey(tokenCredentialsTO.getPersonKey());
		// The previous state comes from the token, and the new state is fixed at "F".
		tokenCredentialCRUDTO.setNewState("F");

			// Turns the selected label back into its code, e.g. the label built for "2009" yields
			// 2009. Because populateReasonComboBox leaves nothing selected, a reason must be
			// chosen first: with no selection the lookup yields null, and unboxing it throws.
			int reasonCode = reasonCodeMap.get(((SBJComboBox) findComponent("reason")).getSelectedItem());
			tokenCredentialCRUDTO.setReasonCode(reasonCode);

		try {
			// Binds the screen fields onto the same CRUDTO after the explicit setters. A binding
			// failure is only logged as a warning, and the save still continues.
			DataBinder.popuplateObjectFromFields(getFields(), tokenCredentialCRUDTO);

			tokenCredentialCRUDTO.getComments();
		} catch (DataBindingException e) {
			LOG.warning("DataBindingException occurred in AbstractTokenDelinkingVerification."
					+ "saveTokenDelinkData " + e.getMessage());

		}
		// Placed outside the try, so the customer key is set even when binding fails.
		tokenCredentialCRUDTO.setCustomerKey(customerKey);
	}

	/**
	 * Populates the Reason ComboBox
	 */
	public void populateReasonComboBox() {

		// Reuses the map when it already has entries, so calling this again does not rebuild it.
		reasonCodeMap = getReasonCodeMap();

		String domain = "CredentialHistoryReason";
		SBJComboBox cmbReason = (SBJComboBox) findComponent("reason");
		// The labels are built exactly as in getReasonCodeMap, so the text shown in the box
		// matches the map keys for the lookup on save.
		cmbReason.addItem(Internationalizer.getInstance().retreiveIssueValue(domain, "2010", null));
		cmbReason.addItem(Internationalizer.getInstance().retreiveIssueValue(domain, "2009", null));
		cmbReason.addItem(Internationalizer.getInstance().retreiveIssueValue(domain, "2007", null));
		cmbReason.addItem(Internationalizer.getInstance().retreiveIssueValue(domain, "2011", null));
		cmbReason.addItem(Internationalizer.getInstance().retreiveIssueValue(domain, "2044", null));
		cmbReason.addItem(Internationalizer.getInstance().retreiveIssueValue(domain, "2003", null));
		// An index of -1 leaves no reason preselected, so the operator must choose one.
		cmbReason.setSelectedIndex( - 1);

	}

	/**
	 * Get reason code map
	 *
	 * @return Map that contains code and description.
	 */
	public Map<String, Integer> getReasonCodeMap() {

		// Filled only when empty, with six label-to-code entries. If two codes translate to the
		// same label, the later put overwrites the earlier one.
		if (reasonCodeMap.isEmpty()) {
			String domain = "CredentialHistoryReason";
			reasonCodeMap.put(Internationalizer.getInstance().retreiveIssueValue(domain, "2010", null), 2010);
			reasonCodeMap.put(Internationalizer.getInstance().retreiveIssueValue(domain, "2009", null), 2009);
			reasonCodeMap.put(Internationalizer.getInstance().retreiveIssueValue(domain, "2007", null), 2007);
			reasonCodeMap.put(Internationalizer.getInstance().retreiveIssueValue(domain, "2011", null), 2011);
			reasonCodeMap.put(Internationalizer.getInstance().retreiveIssueValue(domain, "2044", null), 2044);
			reasonCodeMap.put(Internationalizer.getInstance().retreiveIssueValue(domain, "2003", null), 2003);
		}

		// Returns the field itself, not a copy, so changes made by callers affect later lookups.
		return reasonCodeMap;

	}

}
