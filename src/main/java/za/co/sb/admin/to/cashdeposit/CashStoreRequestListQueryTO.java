/*
 * Carries two optional boxed keys as filters, the same pair that CashDepositTypeQueryTO uses.
 */
package za.co.sb.admin.to.cashdeposit;

import za.co.sb.core.to.TransferObject;

/** Query of the cash stores: a customer's, or the one with an entity key. */
public class CashStoreRequestListQueryTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Both keys are boxed, so either can be null, and this class does not require exactly one of
     * them to be set.
     */
    private Long customerKey;
    private Long entityKey;

    public Long getCustomerKey() {
        return customerKey;
    }

    public void setCustomerKey(Long customerKey) {
        this.customerKey = customerKey;
    }

    public Long getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(Long entityKey) {
        this.entityKey = entityKey;
    }
}
