/*
 * Carries nothing but a person's key, so a customer's person list can be sent without the persons'
 * other data.
 */
package za.co.sb.admin.cva.to.customer;

import za.co.sb.core.to.TransferObject;

/**
 * A person of a customer, by key only.
 */
public class CVACustomerPersonKeysOnlyTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * This is a primitive long, so a key that is never set reads as 0 rather than null.
     */
    private long personKey;

    public long getPersonKey() {
        return personKey;
    }

    public void setPersonKey(long personKey) {
        this.personKey = personKey;
    }
}
