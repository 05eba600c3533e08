/*
 * Holds a person's contact numbers and email address, together with flags for which channels may
 * be used and which ones send notifications. PersonTO links one of these through
 * personContactDetailsTO. Each field is stored exactly as given. Setting a flag to true does not
 * require the matching number or address, and clearing a number leaves its flags as they were.
 */
package za.co.sb.admin.to.person;

import za.co.sb.core.to.TransferObject;

/**
 * A person's mobile, email, telephone and fax, and what each is used for.
 */
public class PersonContactDetailsTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String mobileNumber;
    /**
     * PersonTO also carries its own emailAddress, which is held apart from this one and is not
     * synchronised with it.
     */
    private String emailAddress;
    private String phoneNumber;
    /**
     * PersonTO keeps a separate alternatePhoneNumber of its own, so the two values can differ.
     */
    private String alternatePhoneNumber;
    private String faxNumber;
    /**
     * Primitive booleans start false, so a new object allows no channel and sends no notification
     * until a flag is set.
     */
    private boolean mobileUseForCommunication;
    /**
     * The notification flag for the mobile channel, kept separate from mobileUseForCommunication
     * so that the two can be set apart.
     */
    private boolean smsNotification;
    private boolean emailUseForCommunication;
    /**
     * Email likewise has a separate notification flag, while telephone and fax have only the
     * use-for-communication flag.
     */
    private boolean emailNotification;
    private boolean telephoneUseForCommunication;
    private boolean faxUseForCommunication;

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

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAlternatePhoneNumber() {
        return alternatePhoneNumber;
    }

    public void setAlternatePhoneNumber(String alternatePhoneNumber) {
        this.alternatePhoneNumber = alternatePhoneNumber;
    }

    public String getFaxNumber() {
        return faxNumber;
    }

    public void setFaxNumber(String faxNumber) {
        this.faxNumber = faxNumber;
    }

    public boolean isMobileUseForCommunication() {
        return mobileUseForCommunication;
    }

    public void setMobileUseForCommunication(boolean mobileUseForCommunication) {
        this.mobileUseForCommunication = mobileUseForCommunication;
    }

    public boolean isSmsNotification() {
        return smsNotification;
    }

    public void setSmsNotification(boolean smsNotification) {
        this.smsNotification = smsNotification;
    }

    public boolean isEmailUseForCommunication() {
        return emailUseForCommunication;
    }

    public void setEmailUseForCommunication(boolean emailUseForCommunication) {
        this.emailUseForCommunication = emailUseForCommunication;
    }

    public boolean isEmailNotification() {
        return emailNotification;
    }

    public void setEmailNotification(boolean emailNotification) {
        this.emailNotification = emailNotification;
    }

    public boolean isTelephoneUseForCommunication() {
        return telephoneUseForCommunication;
    }

    public void setTelephoneUseForCommunication(boolean telephoneUseForCommunication) {
        this.telephoneUseForCommunication = telephoneUseForCommunication;
    }

    public boolean isFaxUseForCommunication() {
        return faxUseForCommunication;
    }

    public void setFaxUseForCommunication(boolean faxUseForCommunication) {
        this.faxUseForCommunication = faxUseForCommunication;
    }
}
