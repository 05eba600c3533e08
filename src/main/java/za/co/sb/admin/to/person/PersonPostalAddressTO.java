/*
 * Holds a person's postal address as two address lines, city, state, post code and country code,
 * each a String. PersonTO links one of these through personPostalAddressTO. PersonTO also carries
 * its own street, suburb, city, postal code and country code, so a person can hold one address
 * here and another there.
 */
package za.co.sb.admin.to.person;

import za.co.sb.core.to.TransferObject;

/**
 * A person's postal address.
 */
public class PersonPostalAddressTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String postalAddressLine1;
    private String postalAddressLine2;
    /**
     * No field here is required or checked; an unset field stays null.
     */
    private String postalAddressCity;
    private String postalAddressState;
    private String postalAddressPostCode;
    /**
     * PersonTO keeps its own countryCode for the person's non-postal address, separate from this
     * one.
     */
    private String postalAddressCountryCode;

    public String getPostalAddressLine1() {
        return postalAddressLine1;
    }

    public void setPostalAddressLine1(String postalAddressLine1) {
        this.postalAddressLine1 = postalAddressLine1;
    }

    public String getPostalAddressLine2() {
        return postalAddressLine2;
    }

    public void setPostalAddressLine2(String postalAddressLine2) {
        this.postalAddressLine2 = postalAddressLine2;
    }

    public String getPostalAddressCity() {
        return postalAddressCity;
    }

    public void setPostalAddressCity(String postalAddressCity) {
        this.postalAddressCity = postalAddressCity;
    }

    public String getPostalAddressState() {
        return postalAddressState;
    }

    public void setPostalAddressState(String postalAddressState) {
        this.postalAddressState = postalAddressState;
    }

    public String getPostalAddressPostCode() {
        return postalAddressPostCode;
    }

    public void setPostalAddressPostCode(String postalAddressPostCode) {
        this.postalAddressPostCode = postalAddressPostCode;
    }

    public String getPostalAddressCountryCode() {
        return postalAddressCountryCode;
    }

    public void setPostalAddressCountryCode(String postalAddressCountryCode) {
        this.postalAddressCountryCode = postalAddressCountryCode;
    }
}
