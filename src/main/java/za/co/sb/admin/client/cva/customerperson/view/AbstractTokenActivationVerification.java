/*
 * Abstract screen component that prepares a token credential request. validateScreen binds the
 * fields into credentialsStateDetailsTO and validates it, and on success saveTokenActiveData
 * builds the CRUD object handed out by getCRUDTO. fetchInitializationData must run before a save,
 * since it caches the customer key from the logged-in user and enables the save button.
 * tokenCredentialsTO must be set before a Save validation. The outcome of validation shows on
 * screen through highlighted fields and error messages.
 */
package za.co.sb.admin.client.cva.customerperson.view;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import za.co.sb.admin.cva.to.credentials.CVACredentialsCustomerListTO;
import za.co.sb.admin.cva.to.credentials.CVACredentialsPersonTO;
import za.co.sb.admin.cva.to.credentials.CVACredentialsStateDetailsTO;
import za.co.sb.admin.cva.to.credentials.CVATokenCredentialCRUDTO;
import za.co.sb.admin.to.credentials.CredentialsQueryTO;
import za.co.sb.admin.to.credentials.TokenCredentialsTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.databinderadapter.DataBinder;
import za.co.sb.core.client.components.databinderadapter.DataBindingException;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.validation.annotationframework.framework.ValidationSingleton;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.framework.validation.annotationframework.framework.InvalidValue;

public abstract class AbstractTokenActivationVerification extends SimpleFieldContainer implements ScreenComponent
{
	private static final Logger LOG = Logger.getLogger(AbstractTokenActivationVerification.class.getName());
	CVACredentialsCustomerListTO credentialsCustomerListTO = null;
	CVACredentialsPersonTO credentialsPersonTO;
	CredentialsQueryTO credentialsQueryTO;
	TokenCredentialsTO tokenCredentialsTO;
	CVACredentialsStateDetailsTO credentialsStateDetailsTO;
	CVATokenCredentialCRUDTO tokenCredentialCRUDTO;

	private String credentialName = null;

	/**
	 * Cached from the logged-in user in fetchInitializationData; it stays 0 if that method has not
	 * run before a save.
	 */
	private long customerKey;

	public AbstractTokenActivationVerification() {
	}

	public TokenCredentialsTO getTokenCredentialsTO()
	{
		return this.tokenCredentialsTO;
	}

	public void setTokenCredentialsTO(TokenCredentialsTO tokenCredentialsTO)
	{
		this.tokenCredentialsTO = tokenCredentialsTO;
	}

	public void setCredentialsPersonTO(CVACredentialsPersonTO credentialsPersonTO)
	{
		this.credentialsPersonTO = credentialsPersonTO;
	}

	public CVACredentialsPersonTO getCredentialsPersonTO()
	{
		return this.credentialsPersonTO;
	}

	public CVACredentialsStateDetailsTO getCredentialsStateDetailsTO()
	{
		return credentialsStateDetailsTO;
	}

	public void setCredentialsStateDetailsTO(CVACredentialsStateDetailsTO credentialsStateDetailsTO)
	{
		this.credentialsStateDetailsTO = credentialsStateDetailsTO;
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

	public void initializeAndLayoutComponents()
	{

	}

	/**
	 * Returns the localized text for the INItoken key, not a name taken from tokenCredentialsTO.
	 */
	public String getTokenCredentialName()
	{
		return Internationalizer.getInstance().retrieveValue("INItoken");
	}

	public Object fetchInitializationData()
	{
		tokenCredentialsTO = getTokenCredentialsTO();
		customerKey = UserSingleton.getCustomerKey();
		// The screen must hold an SBNavButton named save, otherwise the cast or the call fails.
		SBNavButton saveButton = (SBNavButton) this.findComponent("save");
		saveButton.setEnabled(true);
		return this.credentialsPersonTO;
	}

	public CVACredentialsCustomerListTO getCredentialsCustomerListTO()
	{
		return credentialsCustomerListTO;
	}

	public CredentialsQueryTO getCredentialsQueryTO()
	{
		return credentialsQueryTO;
	}

	@Override
	public AbstractCRUDTO getCRUDTO()
	{
		// Stays null until a Save has passed validation.
		if (tokenCredentialCRUDTO != null) {
			return tokenCredentialCRUDTO;
		}
		return null;
	}

	@Override
	public void initializeScreen()
	{
	}

	public void notifyAction(String actionName)
	{
	}

	public void notifyReturn(String actionName)
	{

	}

	public void saveTokenActiveData()
	{
		// Built anew on each successful Save, so getCRUDTO returns only the latest request.
		tokenCredentialCRUDTO = new CVATokenCredentialCRUDTO();
		tokenCredentialCRUDTO.setEntityKey(tokenCredentialsTO.getEntityKey());

		try {
			// Person key, credential name and the current state as previous state are set after
			// binding, so they override bound values of those properties; a binding failure skips
			// them but keeps the object.
			DataBinder.popuplateObjectFromFields(this.getFields(), tokenCredentialCRUDTO);
			tokenCredentialCRUDTO.getComments();
			tokenCredentialCRUDTO.setPersonKey(tokenCredentialsTO.getPersonKey());
			tokenCredentialCRUDTO.setCredentialName(tokenCredentialsTO.getCredentialName());
			tokenCredentialCRUDTO.setPrevState(tokenCredentialsTO.getState());
		}
		catch (DataBindingException e) {
			LOG.warning("DataBindingException occurred in AbstractTokenActivationVerification.saveTokenActiveData"
			    + e.getMessage());
		}

		// This line sits outside the try, so the customer key is set even when binding failed.
		tokenCredentialCRUDTO.setCustomerKey(customerKey);

	}

	public void setCredentialsQueryTO(CredentialsQueryTO credentialsQueryTO)
	{
		this.credentialsQueryTO = credentialsQueryTO;
	}

	@Override
	public void setCRUDTO(TransferObject crudto)
	{
	}

	public void setInitializationDataOnScreen(Object initializationData)
	{

	}

	@Override
	public boolean validateScreen(String actionName)
	{
		// Non-Save actions, including a null action name, return true at once without binding or
		// validating.
		if ("Save".equalsIgnoreCase(actionName)) {
			this.resetMessage();

			this.credentialsStateDetailsTO = new CVACredentialsStateDetailsTO();

			try {
				DataBinder.popuplateObjectFromFields(this.getFields(), this.credentialsStateDetailsTO);

				// Needs tokenCredentialsTO; the name is stored before validation, so it changes
				// even when validation fails.
				this.setCredentialName(tokenCredentialsTO.getCredentialName());

				List<InvalidValue> invalidValueList = ValidationSingleton.getInstance().validateObject(
				    new CredentialsStateDetailsTOValidationWrapper(this.credentialsStateDetailsTO));

				if (invalidValueList.isEmpty()) {
					this.saveTokenActiveData();
					return true;
				}
				else {
					//invalid values
					this.resetFieldsInError();
					this.highlightFieldsInErrorWithParams(invalidValueList);
					// Each invalid value becomes one error message; control then reaches the final
					// return false.
					List<SBMessage> messagesToSet = new ArrayList<SBMessage>();
					for (InvalidValue invalidValue : invalidValueList) {
						messagesToSet.add(new SBMessage(SBMessage.ERROR, invalidValue.getMsgKey(), invalidValue.getMsgParams()));
					}
					this.setMessages(messagesToSet);
				}
			}
			catch (DataBindingException e) {
				// A binding failure ends validation with false and no CRUD object.
				LOG.severe("DataBindingException occured: " + e.getMessage());
				return false;
			}
		}
		else {
			return true;
		}

		return false;
	}
}
