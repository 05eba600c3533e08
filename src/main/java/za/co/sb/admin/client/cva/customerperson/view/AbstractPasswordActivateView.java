/*
 * Collects and validates the input for activating a password credential and turns it into a CRUD
 * object. The flow supplies the credential through setPasswordCredentialsTO. On Save,
 * validateScreen binds the fields into a state-details object and checks it with the validation
 * framework. Only when no rule fails does it build a CRUD object that moves the credential from
 * its current state to "A", which getCRUDTO then returns; other actions pass straight through.
 */
package za.co.sb.admin.client.cva.customerperson.view;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import za.co.sb.admin.cva.to.credentials.CVACredentialsStateDetailsTO;
import za.co.sb.admin.cva.to.credentials.CVAPasswordCredentialCRUDTO;
import za.co.sb.admin.to.credentials.PasswordCredentialsTO;
import za.co.sb.core.client.components.databinderadapter.DataBinder;
import za.co.sb.core.client.components.databinderadapter.DataBindingException;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.validation.annotationframework.framework.ValidationSingleton;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.framework.validation.annotationframework.framework.InvalidValue;

public class AbstractPasswordActivateView extends SimpleFieldContainer
		implements ScreenComponent {

	/**
	 * Rebuilt on each Save and holds only what the fields bound into it.
	 */
	CVACredentialsStateDetailsTO credentialsStateDetailsTO = null;
	/**
	 * Null until a Save passes validation; a later Save that fails leaves the previous object in
	 * place.
	 */
	CVAPasswordCredentialCRUDTO passwordCredentialCRUDTO;
	PasswordCredentialsTO passwordCredentialsTO;
	private String credentialName = null;
	private static final Logger LOG = Logger.getLogger(AbstractPasswordActivateView.class.getName());

	public PasswordCredentialsTO getPasswordCredentialsTO() {
		return passwordCredentialsTO;
	}
	
	public void setPasswordCredentialsTO(PasswordCredentialsTO passwordCredentialsTO) {
		this.passwordCredentialsTO = passwordCredentialsTO;
	}
	
	public Object fetchInitializationData() {
		// Returns what setPasswordCredentialsTO stored; nothing is loaded here.
		passwordCredentialsTO = getPasswordCredentialsTO();

		return passwordCredentialsTO;
	}

	public void setInitializationDataOnScreen(Object initializationData) {
		
	}

	public void notifyAction(String action) {
		
	}

	@Override
	public boolean validateScreen(String action) {		
		if("Save".equalsIgnoreCase(action)) {			
			resetMessage();
			credentialsStateDetailsTO = new CVACredentialsStateDetailsTO();
			
			try {
				DataBinder.popuplateObjectFromFields(getFields(), credentialsStateDetailsTO);
				// passwordCredentialsTO must be set before Save, as it is read here without a null
				// check.
				setCredentialName(passwordCredentialsTO.getCredentialName());
				// The validation framework checks the wrapper; an empty list means every rule
				// passed.
				List<InvalidValue> invalidValues = ValidationSingleton.getInstance().validateObject(new CredentialsStateDetailsTOValidationWrapper(credentialsStateDetailsTO));
				if(invalidValues.isEmpty()) {
					savePasswordActiveResetData();
					return true;
				} else{
					// Each failure both marks its field and adds an error message with the same
					// key and parameters.
					highlightFieldsInErrorWithParams(invalidValues);
					List<SBMessage> errorMessages = new ArrayList<SBMessage>();
					for(InvalidValue invalidValue : invalidValues) {
						errorMessages.add(new SBMessage(SBMessage.ERROR, invalidValue.getMsgKey(), invalidValue.getMsgParams()));
					}					
					setMessages(errorMessages);
					return false;
				}
			} catch(DataBindingException e) {
				LOG.severe("DataBindingException occured: " + e.getMessage());
				// A binding failure stops the screen from proceeding. The CRUDTO is not rebuilt.
				return false;
			}
		}else{
			return true;
		}

		
	}

	
	public void savePasswordActiveResetData() {
		// Each call replaces any earlier CRUD object with a new one.
		passwordCredentialCRUDTO = new CVAPasswordCredentialCRUDTO();
		passwordCredentialCRUDTO.setEntityKey(passwordCredentialsTO.getEntityKey());
		passwordCredentialCRUDTO.setCredentialName(passwordCredentialsTO.getCredentialName());
		passwordCredentialCRUDTO.setPrevState(passwordCredentialsTO.getState());
		passwordCredentialCRUDTO.setPersonKey(passwordCredentialsTO.getPersonKey());
		// The target state is always "A", and the previous state is recorded alongside it.
		passwordCredentialCRUDTO.setNewState("A");
		passwordCredentialCRUDTO.setNumberOfRetries(passwordCredentialsTO.getNumberOfRetries());
		
		try {
			// Binding runs after the setters, so a field bound to the same property replaces the
			// value set above. A binding failure is only logged, and the partly filled object is
			// still kept.
			DataBinder.popuplateObjectFromFields(getFields(), passwordCredentialCRUDTO);
			passwordCredentialCRUDTO.getComments();
		} catch (DataBindingException e) {
			LOG.warning("DataBindingException occured in AbstractPasswordActivateView.savePasswordActiveResetData: " + e.getMessage());
		}
	
	}


	@Override
	public AbstractCRUDTO  getCRUDTO() {
		// Same as returning the field: null until a Save has passed validation.
		if(passwordCredentialCRUDTO != null) {
			return passwordCredentialCRUDTO;
		}
		
		return null;
	}

	public void notifyReturn(String originalActionKey) {
		

	}

	@Override
	public void initializeScreen() {
		
		
	}

	@Override
	public void setCRUDTO(TransferObject transferObject) {
		

	}

	
	/**
	 * @return the credentialName
	 */
	public String getCredentialName() {
		return credentialName;
	}
	
	/**
	 * @param credentialName the credentialName to set
	 */
	public void setCredentialName(String credentialName) {
		this.credentialName = credentialName;
	}
	
	public void initializeAndLayoutComponents(){
		
	}

	
	public CVAPasswordCredentialCRUDTO getPasswordCredentialCRUDTO() {
		return passwordCredentialCRUDTO;
	}
	
	public void setPasswordCredentialCRUDTO(
			CVAPasswordCredentialCRUDTO passwordCredentialCRUDTO) {
		this.passwordCredentialCRUDTO = passwordCredentialCRUDTO;
	}

}
