/*
 * Holds the delivery details of a token order as plain strings: delivery type, recipient name and
 * identity document, contact numbers, postal address, and further instructions. Every field starts
 * null and is stored as given. Nothing checks the format or that the fields fit together, for
 * example that an address is complete or that a recipient is named for third-party delivery.
 */
package za.co.sb.admin.to.tokenorder;

import za.co.sb.core.to.TransferObject;

/**
 * Where and to whom a token order is delivered: direct to its user or to a third party, with contact numbers, address and instructions.
 */
public class DeliveryDetailsTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * The delivery type is a free String. Nothing here fixes which values mean direct or
     * third-party delivery, and setting it neither clears nor requires any other field.
     */
    private String deliveryType;
    private String firstName;
    private String lastName;
    /**
     * identityType and identificationNo are set separately, so nothing keeps a number paired with
     * its type.
     */
    private String identityType;
    private String identificationNo;
    /**
     * telephoneNo, altNo and mobileNo are three independent Strings. None is required, so all
     * three may be null at once.
     */
    private String telephoneNo;
    private String altNo;
    private String mobileNo;
    /**
     * The email is stored without any format check.
     */
    private String emailId;
    /**
     * The address fields are independent Strings. Country, state, city and postal code are free
     * text, not codes checked against any list.
     */
    private String addressLine1;
    private String addressLine2;
    private String country;
    private String state;
    private String city;
    /**
     * The postal code is text, so leading zeros and letters are kept as entered.
     */
    private String postalCode;
    /**
     * The instruction is free text with no length limit or content check here.
     */
    private String splDeliveryInstuction;
    /**
     * This is a free String set on its own, and nothing here ties it to identityType or
     * identificationNo.
     */
    private String docToVerify;

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getIdentityType() {
        return identityType;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public String getIdentificationNo() {
        return identificationNo;
    }

    public void setIdentificationNo(String identificationNo) {
        this.identificationNo = identificationNo;
    }

    public String getTelephoneNo() {
        return telephoneNo;
    }

    public void setTelephoneNo(String telephoneNo) {
        this.telephoneNo = telephoneNo;
    }

    public String getAltNo() {
        return altNo;
    }

    public void setAltNo(String altNo) {
        this.altNo = altNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getSplDeliveryInstuction() {
        return splDeliveryInstuction;
    }

    public void setSplDeliveryInstuction(String splDeliveryInstuction) {
        this.splDeliveryInstuction = splDeliveryInstuction;
    }

    public String getDocToVerify() {
        return docToVerify;
    }

    public void setDocToVerify(String docToVerify) {
        this.docToVerify = docToVerify;
    }
}
