/*
 * Carries the one key that selects whose authorisation classes to list.
 */
package za.co.sb.admin.to.authclass;

import za.co.sb.core.to.TransferObject;

/**
 * Asks for the authorisation classes of the customer.
 */
public class AuthorisationClassListQueryTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * A primitive long, so it can't be null and reads 0 until set.
     */
    private long customerKey;

    public long getCustomerKey() {
        return customerKey;
    }

    public void setCustomerKey(long customerKey) {
        this.customerKey = customerKey;
    }
}
