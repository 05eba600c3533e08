/*
 * Carries one requested change to a token credential as private fields behind plain getters and
 * setters, passed around as an AbstractCRUDTO. No method reads or checks another field, so every
 * value arrives exactly as a caller set it. Nothing here enforces which combinations are valid,
 * for example that newState differs from prevState or that a decline reason comes with a decline.
 * Primitive fields read as 0 or false when never set. Boxed fields read as null, so callers can
 * tell "not supplied" from zero only for the boxed ones.
 */
package za.co.sb.admin.to.credentials;

import java.util.Date;
import za.co.sb.core.to.AbstractCRUDTO;

/**
 * A change of a token credential.
 */
public class TokenCredentialCRUDTO extends AbstractCRUDTO {
    private static final long serialVersionUID = 1L;
    /**
     * A primitive long, so an unset person key reads as 0 rather than null.
     */
    private long personKey;
    /**
     * Boxed unlike personKey and customerKey, so it may be null; unboxing it into a long without a
     * check throws NullPointerException.
     */
    private Long entityKey;
    /**
     * A primitive long, so it defaults to 0; a zero key cannot be told apart from a missing one.
     */
    private long customerKey;
    private String credentialName;
    /**
     * Held separately from credentialName and never derived from it; a caller that changes one
     * must set the other itself.
     */
    private String displayCredentialName;
    /**
     * Paired with newState to describe the transition; both are free text and neither is checked
     * against the other.
     */
    private String prevState;
    private String newState;
    private String comments;
    /**
     * Defaults to 0 when never set, and is stored independently of the reason text below.
     */
    private int reasonCode;
    private String reason;
    /**
     * Defaults to false, so a change that never sets it reads as not enabling strong
     * authentication.
     */
    private boolean enableStrongAuth;
    /**
     * An int code defaulting to 0; no mapping to a date is made here.
     */
    private int strongAuthExpiryDateCode;
    private String action;
    private String entityName;
    private String declineReason;
    /**
     * The getter hands back this same mutable Date instance, so changing the returned object
     * changes this transfer object too.
     */
    private Date backupExpiryDate;
    /**
     * The four counters are boxed Integers, so null means "not supplied" and is distinct from a
     * count of 0.
     */
    private Integer backupExtensionCounter;
    private Integer backupUseCounter;
    private Integer errorCounter;
    private Integer resyncCounter;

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

    public String getDisplayCredentialName() {
        return displayCredentialName;
    }

    public void setDisplayCredentialName(String displayCredentialName) {
        this.displayCredentialName = displayCredentialName;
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

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public int getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(int reasonCode) {
        this.reasonCode = reasonCode;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isEnableStrongAuth() {
        return enableStrongAuth;
    }

    public void setEnableStrongAuth(boolean enableStrongAuth) {
        this.enableStrongAuth = enableStrongAuth;
    }

    public int getStrongAuthExpiryDateCode() {
        return strongAuthExpiryDateCode;
    }

    public void setStrongAuthExpiryDateCode(int strongAuthExpiryDateCode) {
        this.strongAuthExpiryDateCode = strongAuthExpiryDateCode;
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

    public Date getBackupExpiryDate() {
        return backupExpiryDate;
    }

    public void setBackupExpiryDate(Date backupExpiryDate) {
        this.backupExpiryDate = backupExpiryDate;
    }

    public Integer getBackupExtensionCounter() {
        return backupExtensionCounter;
    }

    public void setBackupExtensionCounter(Integer backupExtensionCounter) {
        this.backupExtensionCounter = backupExtensionCounter;
    }

    public Integer getBackupUseCounter() {
        return backupUseCounter;
    }

    public void setBackupUseCounter(Integer backupUseCounter) {
        this.backupUseCounter = backupUseCounter;
    }

    public Integer getErrorCounter() {
        return errorCounter;
    }

    public void setErrorCounter(Integer errorCounter) {
        this.errorCounter = errorCounter;
    }

    public Integer getResyncCounter() {
        return resyncCounter;
    }

    public void setResyncCounter(Integer resyncCounter) {
        this.resyncCounter = resyncCounter;
    }
}
