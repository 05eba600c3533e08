/*
 * Pairs a role's own data (RoleImplTO) with the catalogue of function actions its kind of role can
 * grant (RoleMetaTO), so one object carries both what is granted and what could be granted. Both
 * parts start null until set.
 */
package za.co.sb.admin.to.role;

import za.co.sb.core.to.TransferObject;

/**
 * A role with the function actions its kind of role can grant.
 */
public class RoleAssemblyTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private RoleImplTO roleImplTO;
    private RoleMetaTO roleMetaTO;

    public RoleImplTO getRoleImplTO() {
        return roleImplTO;
    }

    public void setRoleImplTO(RoleImplTO roleImplTO) {
        this.roleImplTO = roleImplTO;
    }

    public RoleMetaTO getRoleMetaTO() {
        return roleMetaTO;
    }

    public void setRoleMetaTO(RoleMetaTO roleMetaTO) {
        this.roleMetaTO = roleMetaTO;
    }
}
