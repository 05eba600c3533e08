/*
 * Describes one grantable function action by its key and by module, entity and action strings,
 * together with the list of RoleDapMetaTO points that can limit it. The list starts empty, so a
 * function action with no points carries an empty list rather than null.
 */
package za.co.sb.admin.to.role;

import java.util.ArrayList;
import java.util.List;
import za.co.sb.core.to.TransferObject;

/**
 * A function action that a role can grant (module, entity, action) with the data access points that limit it.
 */
public class RoleFapMetaTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private Long entityKey;
    private String module;
    private String entity;
    private String action;
    /**
     * The getter returns this list live, so a builder can append points directly; the setter keeps
     * the caller's list as it is.
     */
    private List<RoleDapMetaTO> dapMetaTOList = new ArrayList<RoleDapMetaTO>();

    public Long getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(Long entityKey) {
        this.entityKey = entityKey;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getEntity() {
        return entity;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public List<RoleDapMetaTO> getDapMetaTOList() {
        return dapMetaTOList;
    }

    public void setDapMetaTOList(List<RoleDapMetaTO> dapMetaTOList) {
        this.dapMetaTOList = dapMetaTOList;
    }
}
