/*
 * Extends CredentialHistoryTO with the customer, bank, counters, reason and author of a credential
 * change, so an instance still carries the key, credential, state, date and description of the
 * base. CredentialHistoryListTO lists CredentialHistoryTO, so it can hold these richer items too,
 * and a reader must cast to reach the extra fields. Every field is a plain mutable value with no
 * checks.
 */
package za.co.sb.admin.to.credentials;


/**
 * A change of a person's credential with who made it.
 */
public class CredentialHistoryFullTO extends CredentialHistoryTO {
    private static final long serialVersionUID = 1L;
    /**
     * Key, ID and name are separate fields, and nothing here keeps customerID or customerName in
     * step with customerKey.
     */
    private Long customerKey;
    private String customerID;
    /**
     * bankName is stored next to bankKey and is not looked up from it.
     */
    private Long bankKey;
    /**
     * Kept apart from the credential field inherited from CredentialHistoryTO, and the two are set
     * independently.
     */
    private String credentialName;
    /**
     * actionDesc, comments and reasonDesc are free text held alongside the inherited description.
     */
    private String actionDesc;
    private String comments;
    private String customerName;
    private String designatedPersonName;
    private String bankName;
    /**
     * The counters are boxed Integers, so an unset errorCounter reads null rather than 0.
     */
    private Integer errorCounter;
    private Integer resyncCounter;
    private Integer numberOfRetries;
    private Integer backupUseCounter;
    /**
     * A date kept only as text, since this class holds no Date form of it.
     */
    private String backupExpiryDateStr;
    private Integer backupExtensionCounter;
    private String reasonDesc;
    /**
     * Free text that nothing here formats or checks.
     */
    private String changedBy;

    public String getChangedBy() {
        return changedBy;
    }

    public void setChangedBy(String changedBy) {
        this.changedBy = changedBy;
    }

    public Long getCustomerKey() {
        return customerKey;
    }

    public void setCustomerKey(Long customerKey) {
        this.customerKey = customerKey;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public Long getBankKey() {
        return bankKey;
    }

    public void setBankKey(Long bankKey) {
        this.bankKey = bankKey;
    }

    public String getCredentialName() {
        return credentialName;
    }

    public void setCredentialName(String credentialName) {
        this.credentialName = credentialName;
    }

    public String getActionDesc() {
        return actionDesc;
    }

    public void setActionDesc(String actionDesc) {
        this.actionDesc = actionDesc;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getDesignatedPersonName() {
        return designatedPersonName;
    }

    public void setDesignatedPersonName(String designatedPersonName) {
        this.designatedPersonName = designatedPersonName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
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

    public Integer getNumberOfRetries() {
        return numberOfRetries;
    }

    public void setNumberOfRetries(Integer numberOfRetries) {
        this.numberOfRetries = numberOfRetries;
    }

    public Integer getBackupUseCounter() {
        return backupUseCounter;
    }

    public void setBackupUseCounter(Integer backupUseCounter) {
        this.backupUseCounter = backupUseCounter;
    }

    public String getBackupExpiryDateStr() {
        return backupExpiryDateStr;
    }

    public void setBackupExpiryDateStr(String backupExpiryDateStr) {
        this.backupExpiryDateStr = backupExpiryDateStr;
    }

    public Integer getBackupExtensionCounter() {
        return backupExtensionCounter;
    }

    public void setBackupExtensionCounter(Integer backupExtensionCounter) {
        this.backupExtensionCounter = backupExtensionCounter;
    }

    public String getReasonDesc() {
        return reasonDesc;
    }

    public void setReasonDesc(String reasonDesc) {
        this.reasonDesc = reasonDesc;
    }
}
