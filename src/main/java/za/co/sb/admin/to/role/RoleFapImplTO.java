/*
 * Holds one granted function action as its own key, a function key, the owning role's key and a
 * version, plus the list of RoleDapImplTO data access grants that limit it. The list starts empty,
 * so a grant with no data access can be iterated without a null check.
 */
package za.co.sb.admin.to.role;

import java.util.ArrayList;
import java.util.List;
import za.co.sb.core.to.TransferObject;

/**
 * A function action a role grants, with its data access.
 */
public class RoleFapImplTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private Long entityKey;
    private Long functionKey;
    private Long roleKey;
    private Long version;
    /**
     * The getter returns this live list, so grants are added in place; the setter replaces the
     * list without copying it.
     */
    private List<RoleDapImplTO> dapImplTOList = new ArrayList<RoleDapImplTO>();

    public Long getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(Long entityKey) {
        this.entityKey = entityKey;
    }

    public Long getFunctionKey() {
        return functionKey;
    }

    public void setFunctionKey(Long functionKey) {
        this.functionKey = functionKey;
    }

    public Long getRoleKey() {
        return roleKey;
    }

    public void setRoleKey(Long roleKey) {
        this.roleKey = roleKey;
    }

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }

    public List<RoleDapImplTO> getDapImplTOList() {
        return dapImplTOList;
    }

    public void setDapImplTOList(List<RoleDapImplTO> dapImplTOList) {
        this.dapImplTOList = dapImplTOList;
    }
}
