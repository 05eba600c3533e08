/*
 * Carries the values that identify a credential lookup as a mutable bean, and which of them a
 * caller must set is not fixed here.
 */
package za.co.sb.admin.to.credentials;

import za.co.sb.core.to.TransferObject;

/**
 * A credential of a person to look up.
 */
public class CredentialsQueryTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String credential;
    /**
     * Boxed and nullable, while personKey is a primitive, so an unset person key reads 0.
     */
    private Long credentialKey;
    private long personKey;
    /**
     * Plain strings with no format check, and the same holds for mobileNumber.
     */
    private String userId;
    private String mobileNumber;

    public String getCredential() {
        return credential;
    }

    public void setCredential(String credential) {
        this.credential = credential;
    }

    public Long getCredentialKey() {
        return credentialKey;
    }

    public void setCredentialKey(Long credentialKey) {
        this.credentialKey = credentialKey;
    }

    public long getPersonKey() {
        return personKey;
    }

    public void setPersonKey(long personKey) {
        this.personKey = personKey;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
