/*
 * Wraps one list of RoleFapMetaTO, which starts empty and is handed out live by the getter, and
 * forms the catalogue half of RoleAssemblyTO.
 */
package za.co.sb.admin.to.role;

import java.util.ArrayList;
import java.util.List;
import za.co.sb.core.to.TransferObject;

/**
 * The function actions a role of this kind can grant.
 */
public class RoleMetaTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private List<RoleFapMetaTO> fapMetaTOList = new ArrayList<RoleFapMetaTO>();

    public List<RoleFapMetaTO> getFapMetaTOList() {
        return fapMetaTOList;
    }

    public void setFapMetaTOList(List<RoleFapMetaTO> fapMetaTOList) {
        this.fapMetaTOList = fapMetaTOList;
    }
}
