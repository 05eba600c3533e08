/*
 * Carries one cash store both as a list row and as the body of a save, so stored values sit beside
 * authorisation flags and the action being sent. CashStoreListTO and CashDepositTypeDetailsTO both
 * hold lists of this type. All fields are mutable and carry no checks.
 */
package za.co.sb.admin.to.cashdeposit;

import za.co.sb.core.to.AbstractCRUDTO;

/** A cash store of a customer: what the list shows and what a save sends. */
public class CashStoreCRUDTO extends AbstractCRUDTO {
    private static final long serialVersionUID = 1L;
    /**
     * Boxed like the other keys, so any of them can be null.
     */
    private Long entityKey;
    private Long customerKey;
    /**
     * A Long kept apart from entityKey, and nothing here relates the two.
     */
    private Long number;
    private String name;
    /**
     * Matches CashCentreTO's cashCentreKey. cashCentreName is stored next to it and is not looked
     * up from the key.
     */
    private Long cashCentreKey;
    private String cashCentreName;
    /**
     * Free strings whose allowed values this class does not fix, and the same holds for action.
     */
    private String authoriseStatus;
    private String authAction;
    /**
     * Primitive flags that read false on a new instance until they are set.
     */
    private boolean canAuthorise;
    private boolean initiator;
    private boolean hasAuditDAPPermission;
    private String action;
    /**
     * Stored apart from action, and nothing here requires one when the other is set.
     */
    private String actionReason;

    public Long getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(Long entityKey) {
        this.entityKey = entityKey;
    }

    public Long getCustomerKey() {
        return customerKey;
    }

    public void setCustomerKey(Long customerKey) {
        this.customerKey = customerKey;
    }

    public Long getNumber() {
        return number;
    }

    public void setNumber(Long number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getCashCentreKey() {
        return cashCentreKey;
    }

    public void setCashCentreKey(Long cashCentreKey) {
        this.cashCentreKey = cashCentreKey;
    }

    public String getCashCentreName() {
        return cashCentreName;
    }

    public void setCashCentreName(String cashCentreName) {
        this.cashCentreName = cashCentreName;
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

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getActionReason() {
        return actionReason;
    }

    public void setActionReason(String actionReason) {
        this.actionReason = actionReason;
    }
}
