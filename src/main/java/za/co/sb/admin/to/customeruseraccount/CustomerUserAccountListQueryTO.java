/*
 * Holds the customer key and the user-name and role-name filters for a user account search. It
 * extends ListQueryTransferObject rather than implementing TransferObject directly, so it also
 * carries whatever that base class holds.
 */
package za.co.sb.admin.to.customeruseraccount;

import za.co.sb.core.to.ListQueryTransferObject;

/**
 * The customer's user accounts whose user ID or name, and whose role names, contain the texts given.
 */
public class CustomerUserAccountListQueryTO extends ListQueryTransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * A primitive long that defaults to 0 when unset.
     */
    private long customerKey;
    private String userName;
    private String roleName;

    public long getCustomerKey() {
        return customerKey;
    }

    public void setCustomerKey(long customerKey) {
        this.customerKey = customerKey;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
