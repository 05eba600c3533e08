/*
 * Describes one state change of a password credential, or a decision on one. The object carries
 * the person, customer and entity keys, the old and new states, the retry count, comments and the
 * decline reason under AbstractCRUDTO. It holds the person both as a key and as a full PersonTO.
 */
package za.co.sb.admin.cva.to.credentials;

import za.co.sb.admin.to.person.PersonTO;
import za.co.sb.core.to.AbstractCRUDTO;

/**
 * A change of a password credential's state, or a decision on one.
 */
public class CVAPasswordCredentialCRUDTO extends AbstractCRUDTO {
    private static final long serialVersionUID = 1L;
    /**
     * The person and customer keys are primitive longs and read as 0 when unset, while entityKey
     * is a boxed Long and reads as null.
     */
    private long personKey;
    private Long entityKey;
    private long customerKey;
    private String credentialName;
    /**
     * Old and new states are separate strings, so the change can be shown from one object; this
     * class checks no transition between them.
     */
    private String prevState;
    private String newState;
    /**
     * A boxed Integer, so null when not sent, which differs from a count of 0.
     */
    private Integer numberOfRetries;
    private String comments;
    private String action;
    private String entityName;
    private String declineReason;
    /**
     * Set separately from personKey, and this class does not check that the two refer to the same
     * person.
     */
    private PersonTO person;

    public long getPersonKey() {
        return personKey;
    }

    public void setPersonKey(long personKey) {
        this.personKey = personKey;
    }

    public Long getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(Long entityKey) {
        this.entityKey = entityKey;
    }

    public long getCustomerKey() {
        return customerKey;
    }

    public void setCustomerKey(long customerKey) {
        this.customerKey = customerKey;
    }

    public String getCredentialName() {
        return credentialName;
    }

    public void setCredentialName(String credentialName) {
        this.credentialName = credentialName;
    }

    public String getPrevState() {
        return prevState;
    }

    public void setPrevState(String prevState) {
        this.prevState = prevState;
    }

    public String getNewState() {
        return newState;
    }

    public void setNewState(String newState) {
        this.newState = newState;
    }

    public Integer getNumberOfRetries() {
        return numberOfRetries;
    }

    public void setNumberOfRetries(Integer numberOfRetries) {
        this.numberOfRetries = numberOfRetries;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getDeclineReason() {
        return declineReason;
    }

    public void setDeclineReason(String declineReason) {
        this.declineReason = declineReason;
    }

    public PersonTO getPerson() {
        return person;
    }

    public void setPerson(PersonTO person) {
        this.person = person;
    }
}
