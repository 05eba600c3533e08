package za.co.sb.admin.client.cva.custdetails.view;

import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.contact.to.AddressTO;
import za.co.sb.framework.validation.annotationframework.annotation.NotEmpty;

/**
 * Wrapper class for validating PhysicalAddressTO.
 */

public class PhysicalAddressTOValidationWrapper {
	
	private AddressTO contactAddress;
	/**
	 * The captions are looked up once per wrapper instance, at construction time.
	 */
	private String address1Field = Internationalizer.getInstance().retrieveValue("INIaddress1");
	private String cityField = Internationalizer.getInstance().retrieveValue("INIcitySuburb");
	private String stateField = Internationalizer.getInstance().retrieveValue("INIstateProvince");
	private String countryField = Internationalizer.getInstance().retrieveValue("INIcountryRegion");
	
	/**
	 * @param contactAddress
	 */
	public PhysicalAddressTOValidationWrapper(AddressTO contactAddress) {
		// The address is held by reference, so every getter reads its current values when
		// validation runs.
		this.contactAddress = contactAddress;
	}

	@NotEmpty(msgParams="address1Field", msgKey="ERRmandatoryField")
	public String getAddressLine1() {
		return contactAddress.getAddressLine1();
	}
	
	@NotEmpty(msgParams="cityField", msgKey="ERRmandatoryField")
	public String getTownName() {
		return contactAddress.getTownName();
	}
	
	@NotEmpty(msgParams="stateField", msgKey="ERRmandatoryField")
	public String getCountrySubDivision() {
		return contactAddress.getCountrySubDivision();
	}
	
	@NotEmpty(msgParams="countryField", msgKey="ERRmandatoryField")
	public String getCountryCode() {		
		// Only emptiness is checked here; the value is not compared with the country list.
		return contactAddress.getCountryCode();
	}

	public String getAddress1Field() {
		return address1Field;
	}

	public void setAddress1Field(String address1Field) {
		this.address1Field = address1Field;
	}

	public String getCityField() {
		return cityField;
	}

	public void setCityField(String cityField) {
		this.cityField = cityField;
	}

	public String getCountryField() {
		return countryField;
	}

	public void setCountryField(String countryField) {
		this.countryField = countryField;
	}

	public String getStateField() {
		return stateField;
	}

	public void setStateField(String stateField) {
		this.stateField = stateField;
	}
}
