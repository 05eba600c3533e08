/*
 * Carries one possible endorser's identity, the customer they belong to and three contact
 * channels, all as plain strings. No field is checked or formatted here, so empty or null values
 * pass straight through to whatever shows the list.
 */
package za.co.sb.admin.cva.to.endorsements;

import za.co.sb.core.to.TransferObject;

/**
 * A user who may endorse an event, and how to reach them.
 */
public class EndorserTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * The user's id. personName and userAccountName are separate values and need not match it.
     */
    private String userId;
    private String personName;
    private String customerName;
    private String userAccountName;
    /**
     * Phone, mobile and email are independent of each other, and any of them may be null while the
     * others are set.
     */
    private String phoneNumber;
    private String mobileNumber;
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

    public String getUserAccountName() {
        return userAccountName;
    }

    public void setUserAccountName(String userAccountName) {
        this.userAccountName = userAccountName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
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
