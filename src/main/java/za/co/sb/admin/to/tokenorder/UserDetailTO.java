/*
 * Holds one user's keys, identity and contact values, and for a user on an order, the order number
 * and token serial number. All fields start null and setters store values unchanged.
 */
package za.co.sb.admin.to.tokenorder;

import za.co.sb.core.to.TransferObject;

/**
 * A user of the customer as a token order shows it: a user who may be put on an order, or one of an order's users with the serial number of the token sent.
 */
public class UserDetailTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Boxed key, so null marks a user with no key set, as distinct from 0.
     */
    private Long personKey;
    private String userName;
    /**
     * userName and userId are separate strings; nothing here derives one from the other or checks
     * that either is unique.
     */
    private String userId;
    private String identificationNo;
    private String telephoneNo;
    private String mobileNo;
    private String emailId;
    /**
     * These two stay null until set, and nothing requires them together: a serial number can be
     * present without an order number, or the other way round.
     */
    private Long detailOrderNumber;
    private String tokenSerialNumber;

    public Long getPersonKey() {
        return personKey;
    }

    public void setPersonKey(Long personKey) {
        this.personKey = personKey;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public Long getDetailOrderNumber() {
        return detailOrderNumber;
    }

    public void setDetailOrderNumber(Long detailOrderNumber) {
        this.detailOrderNumber = detailOrderNumber;
    }

    public String getTokenSerialNumber() {
        return tokenSerialNumber;
    }

    public void setTokenSerialNumber(String tokenSerialNumber) {
        this.tokenSerialNumber = tokenSerialNumber;
    }
}
