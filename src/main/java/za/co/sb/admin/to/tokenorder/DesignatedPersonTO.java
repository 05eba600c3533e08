/*
 * Carries a designated person's key and name as a plain bean. Both fields stay null until set, and
 * each getter returns what its setter last stored.
 */
package za.co.sb.admin.to.tokenorder;

import za.co.sb.core.to.TransferObject;

/**
 * The designated person a token order is delivered to the care of.
 */
public class DesignatedPersonTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private Long personKey;
    private String personName;

    public Long getPersonKey() {
        return personKey;
    }

    public void setPersonKey(Long personKey) {
        this.personKey = personKey;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }
}
