/*
 * Carries a cash deposit type as a list or detail answer holds it: its settings, its linked
 * accounts and stores as full objects, and the flags canAuthorise, initiator and
 * hasAuditDAPPermission. CashDepositTypeListTO holds a list of these, while CashDepositTypeCRUDTO
 * carries the same settings with keys in place of these objects. All fields are mutable and
 * unchecked, so whoever fills the bean decides how the flags and status strings fit together.
 */
package za.co.sb.admin.to.cashdeposit;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import za.co.sb.admin.to.account.AccountInfoTO;
import za.co.sb.core.to.TransferObject;

/** A cash deposit type with its accounts and stores, as the server holds it. */
public class CashDepositTypeDetailsTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Boxed, so it stays null until it is set.
     */
    private Long cashDepositTypeKey;
    private String cashDepositTypeName;
    private String description;
    /**
     * Key and name are set separately, and nothing here keeps agreementName in step with
     * agreementKey.
     */
    private Long agreementKey;
    private String agreementName;
    /**
     * Both primitive flags read false on a new instance.
     */
    private boolean sameDay;
    private boolean backDated;
    private String hostToHostReference;
    /**
     * Starts empty, and the getter returns this same list, so callers may add AccountInfoTO items
     * directly. The setter swaps in the given list without copying it.
     */
    private List<AccountInfoTO> accounts = new ArrayList<AccountInfoTO>();
    /**
     * Holds the same CashStoreCRUDTO type that CashStoreListTO lists, each item with its own
     * authorisation fields, and it starts empty.
     */
    private List<CashStoreCRUDTO> stores = new ArrayList<CashStoreCRUDTO>();
    /**
     * action, authoriseStatus, authAction, endorseAction and status are free strings. This class
     * neither restricts their values nor ties them together.
     */
    private String action;
    private String authoriseStatus;
    private String authAction;
    /**
     * All three primitive flags read false until they are set, so a bean nobody filled reports
     * false for each.
     */
    private boolean canAuthorise;
    private boolean initiator;
    private boolean hasAuditDAPPermission;
    /**
     * The same Date object is kept and returned, so changes made to it elsewhere show here, and
     * the same goes for whenModified.
     */
    private Date dateCreated;
    private String endorseAction;
    /**
     * Boxed, so it can be null.
     */
    private Long versionNumber;
    private String status;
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

    public Long getAgreementKey() {
        return agreementKey;
    }

    public void setAgreementKey(Long agreementKey) {
        this.agreementKey = agreementKey;
    }

    public String getAgreementName() {
        return agreementName;
    }

    public void setAgreementName(String agreementName) {
        this.agreementName = agreementName;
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

    public List<AccountInfoTO> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<AccountInfoTO> accounts) {
        this.accounts = accounts;
    }

    public List<CashStoreCRUDTO> getStores() {
        return stores;
    }

    public void setStores(List<CashStoreCRUDTO> stores) {
        this.stores = stores;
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

    public String getAuthAction() {
        return authAction;
    }

    public void setAuthAction(String authAction) {
        this.authAction = authAction;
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

    public boolean isHasAuditDAPPermission() {
        return hasAuditDAPPermission;
    }

    public void setHasAuditDAPPermission(boolean hasAuditDAPPermission) {
        this.hasAuditDAPPermission = hasAuditDAPPermission;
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
