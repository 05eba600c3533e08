/*
 * Screen component that prepares a password reset request for a credential. validateScreen binds
 * the fields into a state-details object and validates it, and only when no invalid values come
 * back does savePasswordActiveResetData build the CRUD object that getCRUDTO returns.
 * passwordCredentialsTO must be set before a Save validation, and personTO must be set beforehand
 * if the request is to carry a person. fetchInitializationData enables the save button and returns
 * the credentials person object. The nested CustomEntity pairs a person name with a key and sorts
 * by name.
 */
package za.co.sb.admin.client.cva.customerperson.view;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import za.co.sb.admin.cva.to.credentials.CVACredentialsCustomerListTO;
import za.co.sb.admin.cva.to.credentials.CVACredentialsPersonTO;
import za.co.sb.admin.cva.to.credentials.CVACredentialsStateDetailsTO;
import za.co.sb.admin.cva.to.credentials.CVAPasswordCredentialCRUDTO;
import za.co.sb.admin.to.credentials.CredentialsQueryTO;
import za.co.sb.admin.to.credentials.PasswordCredentialsTO;
import za.co.sb.admin.to.person.PersonTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.databinderadapter.DataBinder;
import za.co.sb.core.client.components.databinderadapter.DataBindingException;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.textarea.SBTextArea;
import za.co.sb.core.client.validation.annotationframework.framework.ValidationSingleton;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.framework.validation.annotationframework.framework.InvalidValue;

public class AbstractPasswordResetView extends SimpleFieldContainer implements ScreenComponent
{
	/**
	 * This class never assigns it, so its getter returns null unless something else sets the
	 * field.
	 */
	CVACredentialsCustomerListTO credentialsCustomerListTO = null;
	CVACredentialsPersonTO credentialsPersonTO;
	CredentialsQueryTO credentialsQueryTO;
	PasswordCredentialsTO passwordCredentialsTO;
	CVACredentialsStateDetailsTO credentialsStateDetailsTO = null;
	CVAPasswordCredentialCRUDTO passwordCredentialCRUDTO;

	private PersonTO personTO;

	private String credentialName = null;

	private static final Logger log = Logger.getLogger(AbstractPasswordResetView.class.getName());

	public AbstractPasswordResetView() {

	}

	public PasswordCredentialsTO getPasswordCredentialsTO()
	{
		return this.passwordCredentialsTO;
	}

	public void setPasswordCredentialsTO(PasswordCredentialsTO passwordCredentialsTO)
	{
		this.passwordCredentialsTO = passwordCredentialsTO;
	}

	public Object fetchInitializationData()
	{
		passwordCredentialsTO = getPasswordCredentialsTO();
		// Looks the button up by the name saveButton; the cast and the call need a component of
		// that name and type on the screen.
		SBNavButton saveButton = (SBNavButton) this.findComponent("saveButton");
		saveButton.setEnabled(true);
		// Returns the person credentials object set through setPasswordCredentialTO, not the
		// password credential.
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
		// Stays null until a Save has passed validation and built the object.
		if (passwordCredentialCRUDTO != null) {
			return passwordCredentialCRUDTO;
		}
		return null;
	}

	/**
	 * @return CredentialsPersonTO
	 */
	public CVACredentialsPersonTO getPasswordCredentialTO()
	{
		return credentialsPersonTO;
	}

	public void initializeAndLayoutComponents()
	{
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

	public void resetError()
	{
		// Clears the error marking on the comments text area, which must be present on the screen
		// under that name.
		SBTextArea commentsField = (SBTextArea) (Object) this.findComponent("comments");
		commentsField.resetError();
	}

	/**
	 *Saves password credentials fields captured on screen into passwordCredentialCRUDTO.
	 */
	public void savePasswordActiveResetData()
	{
		// The customer key comes from the logged-in user at save time, and the person comes from
		// personTO, which is passed as-is even if setPersonTO was never called.
		passwordCredentialCRUDTO = new CVAPasswordCredentialCRUDTO();
		passwordCredentialCRUDTO.setEntityKey(passwordCredentialsTO.getEntityKey());
		passwordCredentialCRUDTO.setCustomerKey(UserSingleton.getCustomerKey());
		passwordCredentialCRUDTO.setPerson(personTO);

		try {
			// Person key and credential name are set after binding, so they replace any bound
			// values of those properties; if binding throws, they are skipped but the object is
			// still kept for getCRUDTO.
			DataBinder.popuplateObjectFromFields(this.getFields(), passwordCredentialCRUDTO);
			passwordCredentialCRUDTO.getComments();
			passwordCredentialCRUDTO.setPersonKey(passwordCredentialsTO.getPersonKey());
			passwordCredentialCRUDTO.setCredentialName(passwordCredentialsTO.getCredentialName());
		}
		catch (DataBindingException e) {
			log.warning("DataBindingException occurred in AbstractPasswordResetView.savePasswordActiveResetData"
			    + e.getMessage());

		}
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

	public void setPasswordCredentialTO(CVACredentialsPersonTO credentialsPersonTO)
	{
		this.credentialsPersonTO = credentialsPersonTO;
	}

	@Override
	public boolean validateScreen(String actionName)
	{
		// actionName must not be null, since the method is called on it; any non-Save action
		// returns true with no state change.
		if (actionName.equalsIgnoreCase("Save")) {
			this.resetMessage();

			this.credentialsStateDetailsTO = new CVACredentialsStateDetailsTO();

			try {
				DataBinder.popuplateObjectFromFields(this.getFields(), this.credentialsStateDetailsTO);

				// Needs passwordCredentialsTO; the name is recorded even if validation then fails.
				this.setCredentialName(passwordCredentialsTO.getCredentialName());
				List<InvalidValue> invalidValueList = ValidationSingleton.getInstance().validateObject(
				    new CredentialsStateDetailsTOValidationWrapper(this.credentialsStateDetailsTO));

				// On success the CRUD object is built before returning true.
				if (invalidValueList.isEmpty()) {
					savePasswordActiveResetData();
					return true;
				}
				else {
					//invalid values
					this.highlightFieldsInErrorWithParams(invalidValueList);
					// Each invalid value becomes an error message with its key and parameters;
					// control then reaches the final return false.
					List<SBMessage> messagesToSet = new ArrayList<SBMessage>();
					for (InvalidValue invalidValue : invalidValueList) {
						messagesToSet.add(new SBMessage(SBMessage.ERROR, invalidValue.getMsgKey(), invalidValue.getMsgParams()));
					}
					this.setMessages(messagesToSet);
				}
			}
			catch (DataBindingException e) {
				// A binding failure returns false without building the CRUD object.
				log.severe("DataBindingException occured: " + e.getMessage());
				return false;
			}
		}
		else {
			return true;
		}

		return false;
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

	/**
	 * @param personTO the personTO to set
	 */
	public void setPersonTO(PersonTO personTO)
	{
		this.personTO = personTO;
	}

	/**
	 * @return the personTO
	 */
	public PersonTO getPersonTO()
	{
		return personTO;
	}

	/**
	 * Pairs a person name with its key so that instances sort and display by name.
	 */
	class CustomEntity implements Comparable<Object>
	{
		String personName = null;
		String personKey = null;

		public CustomEntity(String name, String key) {
			this.personName = name;
			this.personKey = key;

		}

		public String getPersonKey()
		{
			return personKey;
		}

		public void setPersonKey(String personKey)
		{
			this.personKey = personKey;
		}

		public String getPersonName()
		{
			return personName;
		}

		public void setPersonName(String personName)
		{
			this.personName = personName;
		}

		/**
		 * Compares names with String.compareTo and clamps the result to 1, -1 or 0; for example,
		 * Ann against Bob gives a negative difference and returns -1. The argument must be a
		 * CustomEntity, otherwise the cast throws ClassCastException.
		 */
		@Override
		public int compareTo(Object inObject)
		{
			String str = ((CustomEntity) inObject).getPersonName();
			if (this.getPersonName().compareTo(str) > 0) {
				return 1;
			}
			else if (this.getPersonName().compareTo(str) < 0) {
				return -1;
			}
			return 0;
		}

		@Override
		public String toString()
		{
			// The display text is the name alone, so two people with the same name show
			// identically.
			return this.getPersonName();
		}
	}
}
