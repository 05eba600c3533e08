/*
 * Carries one change to a customer user account: an action, the owning customer key and the
 * account data it applies to.
 */
package za.co.sb.admin.to.customeruseraccount;

import za.co.sb.core.to.AbstractCRUDTO;

/**
 * A create, update or delete of one of the customer's user accounts.
 */
public class CustomerUserAccountCRUDTO extends AbstractCRUDTO {
    private static final long serialVersionUID = 1L;
    private String action;
    /**
     * A primitive long, so it reads as 0 if never set.
     */
    private long customerKey;
    /**
     * Null until set, so code that applies the change must check it before reading the account's
     * person or roles.
     */
    private CustomerUserAccountTO customerUserAccountTO;

    /** create, update or delete. */
    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public long getCustomerKey() {
        return customerKey;
    }

    public void setCustomerKey(long customerKey) {
        this.customerKey = customerKey;
    }

    public CustomerUserAccountTO getCustomerUserAccountTO() {
        return customerUserAccountTO;
    }

    public void setCustomerUserAccountTO(CustomerUserAccountTO customerUserAccountTO) {
        this.customerUserAccountTO = customerUserAccountTO;
    }
}
