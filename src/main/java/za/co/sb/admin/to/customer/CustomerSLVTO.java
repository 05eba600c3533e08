/*
 * Holds a customer's country code as a single unchecked string.
 */
package za.co.sb.admin.to.customer;

import za.co.sb.core.to.TransferObject;

/**
 * A customer as its summary shows it: its country code.
 */
public class CustomerSLVTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String country;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
