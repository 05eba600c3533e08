package za.co.sb.admin.client.cva.custdetails.view;

import za.co.sb.admin.customerdetails.cva.to.CustomerDetailTO;
import za.co.sb.framework.validation.annotationframework.annotation.Valid;

/**
 * Wrapper class for validating CustomerDetailTO.
 */

public class CustomerDetailTOValidationWrapper {

	/**
	 * Only the contact detail and the postal address are validated, each through a fresh wrapper
	 * per call.
	 */
	private CustomerDetailTO customerDetailTO;

	/**
	 * @param customerDetailTO
	 */
	public CustomerDetailTOValidationWrapper(CustomerDetailTO customerDetailTO) {
		this.customerDetailTO = customerDetailTO;
	}
	
	/**
	 * @Valid annotation on ContactDetail to enable recursive validation of ContactDetailTO.
	 ********************************************************************************************/
	@Valid
	public ContactDetailTOValidationWrapper getContactDetail() {
		// The nested wrapper in turn validates the contact address, so validation goes three
		// levels deep.
		return new ContactDetailTOValidationWrapper(customerDetailTO.getContactDetail());
	}
	
	/**
	 * @Valid annotation on PostalAddress to enable recursive validation of PostalAddressTO.
	 ********************************************************************************************/
	@Valid
	public PostalAddressTOValidationWrapper getPostalAddress() {
		return new PostalAddressTOValidationWrapper(customerDetailTO.getPostalAddress());
	}
}
