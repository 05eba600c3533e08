/*
 * Identifies a customer user by key, user ID and full name, with no logic between the fields.
 */
package za.co.sb.admin.to.customerperson;

import za.co.sb.core.to.TransferObject;

/**
 * A user of the customer as a user account names it: key, user ID and name.
 */
public class CustomerPersonFullTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Boxed, unlike the primitive person keys in the credential transfer objects, so it can be
     * null here and must be checked before unboxing.
     */
    private Long personKey;
    private String userName;
    /**
     * Held independently of userName; neither is derived from the other.
     */
    private String fullName;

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

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
