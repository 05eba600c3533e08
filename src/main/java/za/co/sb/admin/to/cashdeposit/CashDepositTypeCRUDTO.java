/*
 * Carries a cash deposit type in the form a save sends it, referring to accounts and stores by key
 * only. CashDepositTypeDetailsTO holds the same type with full AccountInfoTO and CashStoreCRUDTO
 * objects and extra flags, so turning one into the other means mapping keys to objects. Every
 * field is a plain mutable value with no checks, and nothing from AbstractCRUDTO is overridden
 * here.
 */
package za.co.sb.admin.to.cashdeposit;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import za.co.sb.core.to.AbstractCRUDTO;

/** A cash deposit type as a save sends it. */
public class CashDepositTypeCRUDTO extends AbstractCRUDTO {
    private static final long serialVersionUID = 1L;
    /**
     * Boxed, so it can be null, unlike the primitive flags below.
     */
    private Long cashDepositTypeKey;
    private String cashDepositTypeName;
    private String description;
    /**
     * Present here but absent from CashDepositTypeDetailsTO, and CashDepositTypeQueryTO carries
     * the same key when it searches by customer.
     */
    private Long customerKey;
    private String bankGroupId;
    private Long agreementKey;
    /**
     * Both primitive flags read false on a new instance until they are set.
     */
    private boolean sameDay;
    private boolean backDated;
    private String hostToHostReference;
    /**
     * Both key lists start empty, and the getters return these same lists, so callers may add keys
     * directly. A setter replaces a list without copying it, and duplicate keys are not removed
     * here.
     */
    private List<Long> accountKeys = new ArrayList<Long>();
    private List<Long> storeKeys = new ArrayList<Long>();
    /**
     * Free text whose values this class does not limit, and the same holds for authoriseStatus,
     * endorseAction and status.
     */
    private String action;
    private String authoriseStatus;
    /**
     * The Date passed in is kept as that same object and returned by the getter, so changing it
     * elsewhere changes this bean too.
     */
    private Date dateCreated;
    private String endorseAction;
    /**
     * Boxed Long, so null is possible.
     */
    private Long versionNumber;
    private String status;
    /**
     * Stored and returned as the same Date object, like dateCreated.
     */
    private Date whenModified;

    public Long getCashDepositTypeKey() {
        return cashDepositTypeKey;
    }

    public void setCashDepositTypeKey(Long cashDepositTypeKey) {
        this.cashDepositTypeKey = cashDepositTypeKey;
    }

    public String getCashDepositTypeName() {
        return cashDepositTypeName;
    }

    public void setCashDepositTypeName(String cashDepositTypeName) {
        this.cashDepositTypeName = cashDepositTypeName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getCustomerKey() {
        return customerKey;
    }

    public void setCustomerKey(Long customerKey) {
        this.customerKey = customerKey;
    }

    public String getBankGroupId() {
        return bankGroupId;
    }

    public void setBankGroupId(String bankGroupId) {
        this.bankGroupId = bankGroupId;
    }

    public Long getAgreementKey() {
        return agreementKey;
    }

    public void setAgreementKey(Long agreementKey) {
        this.agreementKey = agreementKey;
    }

    public boolean isSameDay() {
        return sameDay;
    }

    public void setSameDay(boolean sameDay) {
        this.sameDay = sameDay;
    }

    public boolean isBackDated() {
        return backDated;
    }

    public void setBackDated(boolean backDated) {
        this.backDated = backDated;
    }

    public String getHostToHostReference() {
        return hostToHostReference;
    }

    public void setHostToHostReference(String hostToHostReference) {
        this.hostToHostReference = hostToHostReference;
    }

    public List<Long> getAccountKeys() {
        return accountKeys;
    }

    public void setAccountKeys(List<Long> accountKeys) {
        this.accountKeys = accountKeys;
    }

    public List<Long> getStoreKeys() {
        return storeKeys;
    }

    public void setStoreKeys(List<Long> storeKeys) {
        this.storeKeys = storeKeys;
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

    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getEndorseAction() {
        return endorseAction;
    }

    public void setEndorseAction(String endorseAction) {
        this.endorseAction = endorseAction;
    }

    public Long getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(Long versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getWhenModified() {
        return whenModified;
    }

    public void setWhenModified(Date whenModified) {
        this.whenModified = whenModified;
    }
}
