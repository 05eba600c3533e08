/*
 * Carries one change to a customer role: the action, the owning customer key, a self-admin marker
 * and the role itself in a RoleImplTO.
 */
package za.co.sb.admin.to.customerrole;

import za.co.sb.admin.to.role.RoleImplTO;
import za.co.sb.core.to.AbstractCRUDTO;

/**
 * A create, update or delete of one of the customer's roles.
 */
public class CustomerRoleCRUDTO extends AbstractCRUDTO {
    private static final long serialVersionUID = 1L;
    private String action;
    private long customerKey;
    private char selfAdmin;
    /**
     * Null until set; callers that read the role details must check for null first.
     */
    private RoleImplTO roleImplTO;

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

    public char getSelfAdmin() {
        return selfAdmin;
    }

    public void setSelfAdmin(char selfAdmin) {
        this.selfAdmin = selfAdmin;
    }

    public RoleImplTO getRoleImplTO() {
        return roleImplTO;
    }

    public void setRoleImplTO(RoleImplTO roleImplTO) {
        this.roleImplTO = roleImplTO;
    }
}
