package za.co.sb.admin.to.person;

import za.co.sb.core.to.TransferObject;

/**
 * Filters of a person look-up: the person's key within the customer.
 */
public class PersonListQueryTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private Long personKey;
    private long customerKey;

    public Long getPersonKey() {
        return personKey;
    }

    public void setPersonKey(Long personKey) {
        this.personKey = personKey;
    }

    public void setPersonKey(String personKey) {
        this.personKey = personKey == null ? null : Long.valueOf(personKey);
    }

    public long getCustomerKey() {
        return customerKey;
    }

    public void setCustomerKey(long customerKey) {
        this.customerKey = customerKey;
    }
}
