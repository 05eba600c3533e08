/*
 * Screen component that turns a password credential into a lock request. validateScreen binds the
 * screen fields into a state-details object and validates it through the shared validation
 * singleton. On success it calls savePasswordActiveResetData, which builds the CRUD object that
 * getCRUDTO later hands out. passwordCredentialsTO must be set before a Save validation, because
 * both the credential name and the CRUD keys are read from it. Actions other than Save pass
 * validation without touching any state.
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

public class AbstractPasswordLockView extends SimpleFieldContainer implements ScreenComponent
{
	/**
	 * Rebuilt on every Save validation and used only as the target of binding and validation.
	 */
	CVACredentialsStateDetailsTO credentialsStateDetailsTO = null;
	CVAPasswordCredentialCRUDTO passwordCredentialCRUDTO;
	PasswordCredentialsTO passwordCredentialsTO;

	private String credentialName = null;

	private static final Logger LOG = Logger.getLogger(AbstractPasswordLockView.class.getName());

	public PasswordCredentialsTO getPasswordCredentialsTO()
	{
		return this.passwordCredentialsTO;
	}

	public void setPasswordCredentialsTO(PasswordCredentialsTO passwordCredentialsTO)
	{
		this.passwordCredentialsTO = passwordCredentialsTO;
	}

	/**
	 * Returns the credential set through setPasswordCredentialsTO, so the screen starts from
	 * whatever the caller supplied, which may be null.
	 */
	public Object fetchInitializationData()
	{
		passwordCredentialsTO = getPasswordCredentialsTO();

		return passwordCredentialsTO;
	}

	public void setInitializationDataOnScreen(Object initializationData)
	{
	}

	public void notifyAction(String actionName)
	{
	}

	@Override
	public boolean validateScreen(String actionName)
	{
		// Non-Save actions return true at once, so only Save runs binding and validation; a null
		// actionName also returns true because the literal is the receiver of the comparison.
		if ("Save".equalsIgnoreCase(actionName)) {
			this.resetMessage();

			this.credentialsStateDetailsTO = new CVACredentialsStateDetailsTO();

			try {
				DataBinder.popuplateObjectFromFields(this.getFields(), this.credentialsStateDetailsTO);

				// Requires passwordCredentialsTO to be set; the name is stored before validation,
				// so it changes even when validation then fails.
				this.setCredentialName(passwordCredentialsTO.getCredentialName());

				List<InvalidValue> invalidValueList = ValidationSingleton.getInstance().validateObject(
				    new CredentialsStateDetailsTOValidationWrapper(this.credentialsStateDetailsTO));

				// An empty list means the bound values passed, so the CRUD object is built and the
				// action may proceed.
				if (invalidValueList.isEmpty()) {
					this.savePasswordActiveResetData();
					return true;
				}
				else {
					//invalid values
					this.highlightFieldsInErrorWithParams(invalidValueList);
					// Each invalid value becomes one error message with its message key and
					// parameters; the method then reaches the final return false.
					List<SBMessage> messagesToSet = new ArrayList<SBMessage>();
					for (InvalidValue invalidValue : invalidValueList) {
						messagesToSet.add(new SBMessage(SBMessage.ERROR, invalidValue.getMsgKey(), invalidValue.getMsgParams()));
					}
					this.setMessages(messagesToSet);
				}
			}
			catch (DataBindingException e) {
				// A binding failure ends the Save with false and builds no CRUD object.
				LOG.severe("DataBindingException occured: " + e.getMessage());
				return false;
			}
		}
		else {
			return true;
		}

		return false;
	}

	public void savePasswordActiveResetData()
	{
		// A new object is made on every successful Save, so getCRUDTO reflects only the latest
		// one; the credential's current state is recorded as the previous state next to the new
		// one.
		passwordCredentialCRUDTO = new CVAPasswordCredentialCRUDTO();
		passwordCredentialCRUDTO.setEntityKey(passwordCredentialsTO.getEntityKey());
		passwordCredentialCRUDTO.setCredentialName(passwordCredentialsTO.getCredentialName());
		passwordCredentialCRUDTO.setPrevState(passwordCredentialsTO.getState());
		passwordCredentialCRUDTO.setPersonKey(passwordCredentialsTO.getPersonKey());
		// move the credential to the locked state
		passwordCredentialCRUDTO.setNewState("L");
		passwordCredentialCRUDTO.setNumberOfRetries(passwordCredentialsTO.getNumberOfRetries());
		// Screen fields are bound after the keys are copied; if binding fails, a warning is logged
		// and the partly filled object is still kept for getCRUDTO.
		try {
			DataBinder.popuplateObjectFromFields(this.getFields(), passwordCredentialCRUDTO);
			passwordCredentialCRUDTO.getComments();
		}
		catch (DataBindingException e) {
			LOG.warning("DataBindingException occured in AbstractPasswordLockView.savePasswordActiveResetData: "
			    + e.getMessage());
		}
	}

	@Override
	public AbstractCRUDTO getCRUDTO()
	{
		// Stays null until a Save has passed validation.
		if (passwordCredentialCRUDTO != null) {
			return passwordCredentialCRUDTO;
		}
		return null;
	}

	public void initializeAndLayoutComponents()
	{
	}

	@Override
	public void initializeScreen()
	{
	}

	public void notifyReturn(String actionName)
	{
	}

	@Override
	public void setCRUDTO(TransferObject crudto)
	{
	}

	/**
	 * @return the credentialName
	 */
	public String getCredentialName()
	{
		return credentialName;
	}

	/**
	 * @param credentialName the credentialName to set
	 */
	public void setCredentialName(String credentialName)
	{
		this.credentialName = credentialName;
	}
}
