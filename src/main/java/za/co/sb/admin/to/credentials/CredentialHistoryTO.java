/*
 * Holds one entry of a credential history as a mutable bean, and CredentialHistoryFullTO extends
 * it with more detail.
 */
package za.co.sb.admin.to.credentials;

import java.util.Date;
import za.co.sb.core.to.TransferObject;

/**
 * A change of a person's credential: when, to which state, and what was done.
 */
public class CredentialHistoryTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Boxed, so it can be null.
     */
    private Long entityKey;
    private String credential;
    private String state;
    /**
     * The same Date object is stored and returned, so changing it elsewhere changes this entry.
     */
    private Date date;
    /**
     * Free text, kept apart from the actionDesc and comments that CredentialHistoryFullTO adds.
     */
    private String description;

    public Long getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(Long entityKey) {
        this.entityKey = entityKey;
    }

    public String getCredential() {
        return credential;
    }

    public void setCredential(String credential) {
        this.credential = credential;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
