/*
 * Carries a single person key as a primitive long, so the key is 0 until it is set.
 */
package za.co.sb.admin.cva.to.customerperson;

import za.co.sb.core.to.TransferObject;

/**
 * A person of the customer, by key.
 */
public class CustomerPersonTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private long personKey;

    public long getPersonKey() {
        return personKey;
    }

    public void setPersonKey(long personKey) {
        this.personKey = personKey;
    }
}
