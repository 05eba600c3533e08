/*
 * Adapts a postal AddressTO for annotation-driven validation. Each of the four annotated getters
 * reads straight through to the wrapped address, and the msgParams on its @NotEmpty names one of
 * the label properties held here. Those label properties are filled once per instance from
 * Internationalizer, so they keep the localized captions current when the wrapper was built, and
 * the setters let a caller replace them. The wrapped address is only read, never changed.
 */
package za.co.sb.admin.client.cva.custdetails.view;

import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.contact.to.AddressTO;
import za.co.sb.framework.validation.annotationframework.annotation.NotEmpty;

public class PostalAddressTOValidationWrapper {

    /**
     * Must be non-null before any annotated getter runs, since each one dereferences it without a
     * check.
     */
    private AddressTO postalAddress;
    /**
     * Evaluated at construction. The string held here is what the ERRmandatoryField message
     * receives through msgParams "address1Field", which matches the getter pair below.
     */
    private String address1Field = Internationalizer.getInstance().retrieveValue( "INIaddress1" );
    private String cityField = Internationalizer.getInstance().retrieveValue( "INIcitySuburb" );
    private String stateField = Internationalizer.getInstance().retrieveValue( "INIstateProvince" );
    private String countryField = Internationalizer.getInstance().retrieveValue( "INIcountryRegion" );

    public PostalAddressTOValidationWrapper( AddressTO postalAddress ) {
        this.postalAddress = postalAddress;
    }

    @NotEmpty(msgParams = "address1Field", msgKey = "ERRmandatoryField")
    public String getAddressLine1() {
        return postalAddress.getAddressLine1();
    }

    @NotEmpty(msgParams = "cityField", msgKey = "ERRmandatoryField")
    public String getTownName() {
        return postalAddress.getTownName();
    }

    @NotEmpty(msgParams = "stateField", msgKey = "ERRmandatoryField")
    public String getCountrySubDivision() {
        return postalAddress.getCountrySubDivision();
    }

    /**
     * Unlike the three text values, the country uses ERRdropDownField, matching the combo box the
     * update screen shows for this value.
     */
    @NotEmpty(msgParams = "countryField",  msgKey = "ERRdropDownField")
    public String getCountryCode() {
        return postalAddress.getCountryCode();
    }

    public String getAddress1Field() {
        return address1Field;
    }

    public void setAddress1Field( String address1Field ) {
        this.address1Field = address1Field;
    }

    public String getCityField() {
        return cityField;
    }

    public void setCityField( String cityField ) {
        this.cityField = cityField;
    }


    public String getCountryField() {
        return countryField;
    }

    public void setCountryField( String countryField ) {
        this.countryField = countryField;
    }

    public AddressTO getPostalAddress() {
        return postalAddress;
    }

    public void setPostalAddress( AddressTO postalAddress ) {
        this.postalAddress = postalAddress;
    }

    public String getStateField() {
        return stateField;
    }

    public void setStateField( String stateField ) {
        this.stateField = stateField;
    }

}
