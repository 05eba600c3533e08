/*
 * Holds the customer key used to look up a bank's BIC.
 */
package za.co.sb.admin.to.custdetails;

import za.co.sb.core.to.TransferObject;

/**
 * Asks for the SWIFT BIC of a customer's bank.
 */
public class BICCodeQueryTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * A primitive long that defaults to 0 when never set.
     */
    private long customerKey;

    public long getCustomerKey() {
        return customerKey;
    }

    public void setCustomerKey(long customerKey) {
        this.customerKey = customerKey;
    }
}
