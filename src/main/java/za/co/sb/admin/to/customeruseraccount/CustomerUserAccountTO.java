/*
 * Describes one customer user account: its key, the CustomerPersonFullTO it belongs to, the roles
 * it holds, a pending action and a version number.
 */
package za.co.sb.admin.to.customeruseraccount;

import za.co.sb.admin.to.customerperson.CustomerPersonFullTO;
import za.co.sb.admin.to.customerrole.CustomerRoleListTO;
import za.co.sb.core.to.TransferObject;

/**
 * A user account of the customer: the user it is for and the roles it holds.
 */
public class CustomerUserAccountTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private Long entityKey;
    /**
     * Null until set; readers must check before using the key or names of the person.
     */
    private CustomerPersonFullTO person;
    /**
     * Starts as an empty CustomerRoleListTO, so getRoles().getList() returns an empty list rather
     * than null for an account built without roles.
     */
    private CustomerRoleListTO roles = new CustomerRoleListTO();
    private String action;
    /**
     * A primitive long that defaults to 0 when unset; this class does not compare or increment it.
     */
    private long version;

    public Long getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(Long entityKey) {
        this.entityKey = entityKey;
    }

    public CustomerPersonFullTO getPerson() {
        return person;
    }

    public void setPerson(CustomerPersonFullTO person) {
        this.person = person;
    }

    public CustomerRoleListTO getRoles() {
        return roles;
    }

    public void setRoles(CustomerRoleListTO roles) {
        this.roles = roles;
    }

    /** N when no change awaits authorisation. */
    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }
}
