/*
 * Wraps a change to a person for AbstractCRUDTO. The key, user id, name and action identify the
 * change, and personTO carries the full details. The key is a primitive long, so an unset key
 * reads as 0 rather than null.
 */
package za.co.sb.admin.to.person;

import za.co.sb.core.to.AbstractCRUDTO;

/**
 * A person to create, update or delete: the action with the person's key, user id and name, and for a create or update the person's details.
 */
public class PersonCRUDTO extends AbstractCRUDTO {
    private static final long serialVersionUID = 1L;
    private long personKey;
    private String personID;
    private String personName;
    private String action;
    /**
     * May stay null when the action needs only the identifying fields, so code that reads it must
     * check for null first.
     */
    private PersonTO personTO;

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

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public PersonTO getPersonTO() {
        return personTO;
    }

    public void setPersonTO(PersonTO personTO) {
        this.personTO = personTO;
    }
}
