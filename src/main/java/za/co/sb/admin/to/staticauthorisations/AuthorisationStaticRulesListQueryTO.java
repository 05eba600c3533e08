/*
 * Carries a single customer key for a rules-and-links query. The field is a primitive long, so it
 * starts at 0 rather than null, and a request never given a key still carries 0.
 */
package za.co.sb.admin.to.staticauthorisations;

import za.co.sb.core.to.TransferObject;

/**
 * Asks for the rules and links of the customer.
 */
public class AuthorisationStaticRulesListQueryTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private long customerKey;

    public long getCustomerKey() {
        return customerKey;
    }

    public void setCustomerKey(long customerKey) {
        this.customerKey = customerKey;
    }
}
