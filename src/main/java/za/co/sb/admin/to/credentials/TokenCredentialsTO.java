/*
 * Describes one person's token credential as the server reports it, as independent get/set pairs
 * with no logic between them. Display values sit beside the raw ones: stateDescription beside
 * state, backupExpiryDateStr beside backupExpiryDate. Nothing keeps each pair consistent, so
 * whoever sets the raw value must also set its display form. The flags canAuthorise and initiator
 * are plain booleans that default to false. The counters are boxed and may be null.
 */
package za.co.sb.admin.to.credentials;

import java.util.Date;
import za.co.sb.core.to.TransferObject;

/**
 * A person's token credential: its key, state, endorsement and when it was last used and changed.
 */
public class TokenCredentialsTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Boxed, so a credential without a key reads as null rather than 0.
     */
    private Long entityKey;
    private String state;
    private String action;
    /**
     * Stored apart from action; the two strings are never compared or combined here.
     */
    private String authoriseStatus;
    /**
     * Both Date fields are returned by reference, so a caller that mutates the returned Date
     * alters this object as well.
     */
    private Date lastLoginTime;
    private Date lastStateChangeTime;
    /**
     * A primitive long, defaulting to 0 when unset, unlike the boxed entityKey.
     */
    private long personKey;
    private String credentialName;
    private String declineReason;
    /**
     * A display text held alongside state; setting state does not update it.
     */
    private String stateDescription;
    /**
     * Defaults to false, so a credential built without setting it offers no authorise option to
     * code that reads this flag.
     */
    private boolean canAuthorise;
    /**
     * Also defaults to false; set independently of canAuthorise.
     */
    private boolean initiator;
    /**
     * Counters are boxed Integers: null means the value was not supplied, which differs from 0.
     */
    private Integer errorCounter;
    private Integer resyncCounter;
    private Integer backupUseCounter;
    private Integer backupExtensionCounter;
    private Date backupExpiryDate;
    /**
     * Carries the expiry already formatted as text; it is not computed from backupExpiryDate and
     * can drift from it if only one is set.
     */
    private String backupExpiryDateStr;
    /**
     * An int rather than a boolean like enableStrongAuth in TokenCredentialCRUDTO, so values other
     * than 0 and 1 pass through unchanged.
     */
    private int strongAuth;
    /**
     * The next four strings are plain pass-through values with no checks on format or presence.
     */
    private String tokenData;
    private String mobileNo;
    private String userId;
    private String deviceHandler;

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

    public String getStateDescription() {
        return stateDescription;
    }

    public void setStateDescription(String stateDescription) {
        this.stateDescription = stateDescription;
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

    public Integer getBackupUseCounter() {
        return backupUseCounter;
    }

    public void setBackupUseCounter(Integer backupUseCounter) {
        this.backupUseCounter = backupUseCounter;
    }

    public Integer getBackupExtensionCounter() {
        return backupExtensionCounter;
    }

    public void setBackupExtensionCounter(Integer backupExtensionCounter) {
        this.backupExtensionCounter = backupExtensionCounter;
    }

    public Date getBackupExpiryDate() {
        return backupExpiryDate;
    }

    public void setBackupExpiryDate(Date backupExpiryDate) {
        this.backupExpiryDate = backupExpiryDate;
    }

    public String getBackupExpiryDateStr() {
        return backupExpiryDateStr;
    }

    public void setBackupExpiryDateStr(String backupExpiryDateStr) {
        this.backupExpiryDateStr = backupExpiryDateStr;
    }

    public int getStrongAuth() {
        return strongAuth;
    }

    public void setStrongAuth(int strongAuth) {
        this.strongAuth = strongAuth;
    }

    public String getTokenData() {
        return tokenData;
    }

    public void setTokenData(String tokenData) {
        this.tokenData = tokenData;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceHandler() {
        return deviceHandler;
    }

    public void setDeviceHandler(String deviceHandler) {
        this.deviceHandler = deviceHandler;
    }
}
