/*
 * Mutable holder for the inputs to RolePanel.populateRolePanel: metadata and implementation lists,
 * helper, mode and lookup. The getters return the stored objects themselves. RolePanel keeps this
 * object and reads it again on reset and on expand, and it sorts the metadata list in place.
 */
package za.co.sb.admin.client.cva.useraccounts.view.role;

import java.util.List;

import za.co.sb.admin.client.cva.useraccounts.view.role.RoleHelperAbstract.I18NLookup;
import za.co.sb.admin.to.role.RoleFapImplTO;
import za.co.sb.admin.to.role.RoleFapMetaTO;

public class RolePanelSetupInformation {
    private List<RoleFapMetaTO> fapMetaTOs;
    private List<RoleFapImplTO> fapImplTOs;
    /**
     * RolePanel casts this to RoleHelper, so the value must be that subtype when used there.
     */
    private RoleHelperAbstract roleHelper;
    private RolePanelMode       mode;
    private I18NLookup lookup;
    
    public List<RoleFapMetaTO> getFapMetaTOs() {
        return fapMetaTOs;
    }
    
    public void setFapMetaTOs(List<RoleFapMetaTO> fapMetaTOs) {
        this.fapMetaTOs = fapMetaTOs;
    }
    
    public List<RoleFapImplTO> getFapImplTOs() {
        return fapImplTOs;
    }
    
    public void setFapImplTOs(List<RoleFapImplTO> fapImplTOs) {
        this.fapImplTOs = fapImplTOs;
    }
    
    public RoleHelperAbstract getRoleHelper() {
        return roleHelper;
    }
    
    public void setRoleHelper(RoleHelperAbstract roleHelper) {
        this.roleHelper = roleHelper;
    }
    
    public RolePanelMode getMode() {
        return mode;
    }
    
    public void setMode(RolePanelMode mode) {
        this.mode = mode;
    }
    
    public I18NLookup getLookup() {
        return lookup;
    }
    
    public void setLookup(I18NLookup lookup) {
        this.lookup = lookup;
    }
}
