/*
 * Carries a password credential's state and endorsement status together with flags and timestamps.
 * All fields are mutable and unchecked. The last password change is held twice, as a Date and as
 * preformatted text.
 */
package za.co.sb.admin.to.credentials;

import java.util.Date;
import za.co.sb.core.to.TransferObject;

/**
 * A person's password credential: its key, state, endorsement, when it was last used and changed, and when the password was last changed.
 */
public class PasswordCredentialsTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Boxed and nullable, whereas personKey is a primitive that reads 0 until it is set.
     */
    private Long entityKey;
    /**
     * state and stateDescription are stored apart, and nothing here derives the description from
     * the state.
     */
    private String state;
    /**
     * Free strings whose values this class does not restrict.
     */
    private String action;
    private String authoriseStatus;
    /**
     * The Date objects are kept and returned as given, so changing one elsewhere changes this
     * bean.
     */
    private Date lastLoginTime;
    private Date lastStateChangeTime;
    private long personKey;
    private String credentialName;
    /**
     * Free text that stays null until it is set.
     */
    private String declineReason;
    /**
     * Boxed Integer, so an unset count reads null rather than zero.
     */
    private Integer numberOfRetries;
    /**
     * Primitive flags that read false on a new instance.
     */
    private boolean canAuthorise;
    private boolean initiator;
    private String stateDescription;
    /**
     * Held apart from lastPasswordChangeDate. Setting one does not update the other, so whoever
     * fills the bean keeps them in step.
     */
    private String lastPasswordChangeDateStr;
    private Date lastPasswordChangeDate;

    public Long getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(Long entityKey) {
        this.entityKey = entityKey;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAuthoriseStatus() {
        return authoriseStatus;
    }

    public void setAuthoriseStatus(String authoriseStatus) {
        this.authoriseStatus = authoriseStatus;
    }

    public Date getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(Date lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public Date getLastStateChangeTime() {
        return lastStateChangeTime;
    }

    public void setLastStateChangeTime(Date lastStateChangeTime) {
        this.lastStateChangeTime = lastStateChangeTime;
    }

    public Date getLastPasswordChangeDate() {
        return lastPasswordChangeDate;
    }

    public void setLastPasswordChangeDate(Date lastPasswordChangeDate) {
        this.lastPasswordChangeDate = lastPasswordChangeDate;
    }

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

    public String getDeclineReason() {
        return declineReason;
    }

    public void setDeclineReason(String declineReason) {
        this.declineReason = declineReason;
    }

    public Integer getNumberOfRetries() {
        return numberOfRetries;
    }

    public void setNumberOfRetries(Integer numberOfRetries) {
        this.numberOfRetries = numberOfRetries;
    }

    public boolean isCanAuthorise() {
        return canAuthorise;
    }

    public void setCanAuthorise(boolean canAuthorise) {
        this.canAuthorise = canAuthorise;
    }

    public boolean isInitiator() {
        return initiator;
    }

    public void setInitiator(boolean initiator) {
        this.initiator = initiator;
    }

    public String getStateDescription() {
        return stateDescription;
    }

    public void setStateDescription(String stateDescription) {
        this.stateDescription = stateDescription;
    }

    public String getLastPasswordChangeDateStr() {
        return lastPasswordChangeDateStr;
    }

    public void setLastPasswordChangeDateStr(String lastPasswordChangeDateStr) {
        this.lastPasswordChangeDateStr = lastPasswordChangeDateStr;
    }
}
