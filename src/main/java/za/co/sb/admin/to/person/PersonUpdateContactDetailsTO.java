/*
 * Carries a change to a person's mobile number and email address, identified by personKey and
 * personID. Flags record whether each value was confirmed and whether it was updated, and the
 * version travels with them. The four flags are set independently, so a value can be marked
 * updated but not confirmed, or the other way round.
 */
package za.co.sb.admin.to.person;

import za.co.sb.core.to.AbstractCRUDTO;

/**
 * A person's mobile number and email address, whether each was confirmed or updated, and the
 * record's version.
 */
public class PersonUpdateContactDetailsTO extends AbstractCRUDTO {
    private static final long serialVersionUID = 1L;
    /**
     * A primitive long like PersonTO's personKey, so an unset key reads as 0.
     */
    private long personKey;
    private String personID;
    /**
     * Named mobile here, while PersonContactDetailsTO calls its value mobileNumber, so copying
     * between them needs the names paired by hand.
     */
    private String mobile;
    private String emailAddress;
    /**
     * All four flags start false, so a new object says nothing was confirmed or updated.
     */
    private boolean mobileConfirmed;
    private boolean mobileUpdated;
    private boolean emailConfirmed;
    private boolean emailUpdated;
    /**
     * A primitive long, like PersonTO's version, and 0 if it was never set.
     */
    private long version;

    public long getPersonKey() {
        return personKey;
    }

    public void setPersonKey(long personKey) {
        this.personKey = personKey;
    }

    public String getPersonID() {
        return personID;
    }

    public void setPersonID(String personID) {
        this.personID = personID;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public boolean isMobileConfirmed() {
        return mobileConfirmed;
    }

    public void setMobileConfirmed(boolean mobileConfirmed) {
        this.mobileConfirmed = mobileConfirmed;
    }

    public boolean isMobileUpdated() {
        return mobileUpdated;
    }

    public void setMobileUpdated(boolean mobileUpdated) {
        this.mobileUpdated = mobileUpdated;
    }

    public boolean isEmailConfirmed() {
        return emailConfirmed;
    }

    public void setEmailConfirmed(boolean emailConfirmed) {
        this.emailConfirmed = emailConfirmed;
    }

    public boolean isEmailUpdated() {
        return emailUpdated;
    }

    public void setEmailUpdated(boolean emailUpdated) {
        this.emailUpdated = emailUpdated;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }
}
