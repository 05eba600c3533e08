/*
 * Holds the customer key and an optional role-name filter for a role search.
 */
package za.co.sb.admin.to.customerrole;

import za.co.sb.core.to.TransferObject;

/**
 * Asks for the customer's roles whose name contains the text given (all when none is).
 */
public class CustomerRoleListQueryTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * A primitive long, so an unset key reads as 0.
     */
    private long customerKey;
    private String roleName;

    public long getCustomerKey() {
        return customerKey;
    }

    public void setCustomerKey(long customerKey) {
        this.customerKey = customerKey;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
