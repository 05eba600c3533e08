/*
 * Records one credential change of a person for the history kept when a device is removed: which
 * credential, its state before, an action id, a numeric reason code and free comments. It travels
 * inside the device-removal request of this package.
 */
package za.co.sb.admin.strongauth.cva.to;

import za.co.sb.core.to.TransferObject;

/**
 * A person's credential change that a device removal records.
 */
public class CredentialHistoryTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * personKey and actionId are primitive longs and reasonCode is a primitive int. Each reads 0
     * when unset, and that 0 cannot be told apart from a real value.
     */
    private long personKey;
    private String credentialName;
    private String prevState;
    private long actionId;
    private int reasonCode;
    private String comments;

    public long getPersonKey() {
        return personKey;
    }

    public void setPersonKey(long personKey) {
        this.personKey = personKey;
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

    public long getActionId() {
        return actionId;
    }

    public void setActionId(long actionId) {
        this.actionId = actionId;
    }

    public int getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(int reasonCode) {
        this.reasonCode = reasonCode;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
