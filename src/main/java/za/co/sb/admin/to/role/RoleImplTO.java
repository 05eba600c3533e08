/*
 * Holds a role's editable fields and the RoleFapImplTO grants it makes, and forms the role half of
 * RoleAssemblyTO. Besides the name and description, it keeps a pending action string, a version, a
 * context entity key, a bank group id, and the bank department as a full DomainKeyValueTO rather
 * than only a key. The grants list starts empty, and every other field starts null.
 */
package za.co.sb.admin.to.role;

import java.util.ArrayList;
import java.util.List;
import za.co.sb.core.to.TransferObject;

/**
 * A role: its name, description, pending action and the function actions it grants.
 */
public class RoleImplTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private Long entityKey;
    private String roleName;
    private String description;
    /**
     * Stored as given; nothing here restricts its values.
     */
    private String action;
    private Long version;
    private Long contextEntityKey;
    private Long bankGroupId;
    /**
     * Holding the department as a DomainKeyValueTO keeps its key, parent key and display name
     * together, so toString can show it directly.
     */
    private DomainKeyValueTO bankDepartmentTO;
    /**
     * The getter returns this live list and the setter replaces it; passing null to the setter
     * makes the getter return null.
     */
    private List<RoleFapImplTO> fapImplTOList = new ArrayList<RoleFapImplTO>();

    public Long getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(Long entityKey) {
        this.entityKey = entityKey;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }

    public Long getContextEntityKey() {
        return contextEntityKey;
    }

    public void setContextEntityKey(Long contextEntityKey) {
        this.contextEntityKey = contextEntityKey;
    }

    public Long getBankGroupId() {
        return bankGroupId;
    }

    public void setBankGroupId(Long bankGroupId) {
        this.bankGroupId = bankGroupId;
    }

    public DomainKeyValueTO getBankDepartmentTO() {
        return bankDepartmentTO;
    }

    public void setBankDepartmentTO(DomainKeyValueTO bankDepartmentTO) {
        this.bankDepartmentTO = bankDepartmentTO;
    }

    public List<RoleFapImplTO> getFapImplTOList() {
        return fapImplTOList;
    }

    public void setFapImplTOList(List<RoleFapImplTO> fapImplTOList) {
        this.fapImplTOList = fapImplTOList;
    }
}
