/*
 * Exposes a ContactDetailTO to the annotation-driven validator. The contact person, email and
 * phone getters are marked @NotEmpty, and each reports ERRmandatoryField. Each annotation's
 * msgParams names one of the label properties, whose getters return localized captions read when
 * the wrapper is built. The contact address is validated recursively by wrapping it in
 * PhysicalAddressTOValidationWrapper.
 */
package za.co.sb.admin.client.cva.custdetails.view;

import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.contact.to.ContactDetailTO;
import za.co.sb.framework.validation.annotationframework.annotation.NotEmpty;
import za.co.sb.framework.validation.annotationframework.annotation.Valid;

/**
 * Wrapper class for validating ContactDetailTO.
 */

public class ContactDetailTOValidationWrapper {
	private ContactDetailTO contactDetail;
	/**
	 * The labels are resolved once, at construction; the setters can replace them afterwards.
	 */
	private String contactPersonField = Internationalizer.getInstance().retrieveValue("INIcontactPerson");
	private String emailField = Internationalizer.getInstance().retrieveValue("INIemail");
	private String phoneField = Internationalizer.getInstance().retrieveValue("INIphone");

	/**
	 * @param contactDetail
	 */
	public ContactDetailTOValidationWrapper(ContactDetailTO contactDetail) {
		this.contactDetail = contactDetail;
	}

	/**
	 * @Valid annotation on ContactAddress to enable recursive validation of Contact address.
	 ********************************************************************************************/
	@Valid
	public PhysicalAddressTOValidationWrapper getContactAddress() {
		// A new address wrapper is built on every call, so it always reflects the current contact
		// address.
		return new PhysicalAddressTOValidationWrapper(contactDetail.getContactAddress());
	}

	@NotEmpty(msgParams="contactPersonField", msgKey="ERRmandatoryField")
	public String getContactPerson() {		
		// Returns the wrapped value unchanged; the validator applies the emptiness check.
		return contactDetail.getContactPerson();
	}
	public String getContactPersonField() {
		return contactPersonField;
	}

	@NotEmpty(msgParams="emailField", msgKey="ERRmandatoryField")
	public String getEmail() {
		return contactDetail.getEmail();
	}
	public String getEmailField() {
		return emailField;
	}

	@NotEmpty(msgParams="phoneField", msgKey="ERRmandatoryField")
	public String getPhone() {
		return contactDetail.getPhone();
	}
	public String getPhoneField() {
		return phoneField;
	}

	public void setContactPersonField(String contactPersonField) {
		this.contactPersonField = contactPersonField;
	}

	public void setEmailField(String emailField) {
		this.emailField = emailField;
	}

	public void setPhoneField(String phoneField) {
		this.phoneField = phoneField;
	}
}
