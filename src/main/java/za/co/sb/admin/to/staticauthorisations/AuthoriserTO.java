/*
 * Holds one authoriser's identity and contact strings as a plain bean. Every field starts null,
 * setters store values without checks, and getters return them unchanged.
 */
package za.co.sb.admin.to.staticauthorisations;

import za.co.sb.core.to.TransferObject;

/**
 * A user who may authorise an event, and how to reach them.
 */
public class AuthoriserTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * None of the seven String fields is validated or trimmed here, so empty, blank or null values
     * reach whoever displays or uses them.
     */
    private String userId;
    private String personName;
    private String customerName;
    private String userAccount;
    private String telephoneNumber;
    /**
     * Mobile and telephone numbers are kept apart, so a caller that wants any number to reach the
     * user has to check both for null.
     */
    private String mobileNumber;
    /**
     * The email is stored as given, with no format check.
     */
    private String emailAddress;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public void setTelephoneNumber(String telephoneNumber) {
        this.telephoneNumber = telephoneNumber;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }
}
