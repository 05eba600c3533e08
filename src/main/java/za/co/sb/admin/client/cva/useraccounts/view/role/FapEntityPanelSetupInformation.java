/*
 * Holds the five values needed to build an entity panel: the panel mode, the role helper, the
 * translation lookup, and the lists of FAP meta and implementation objects. It is a plain mutable
 * bean: each setter stores the given reference as is, and nothing is checked.
 */
package za.co.sb.admin.client.cva.useraccounts.view.role;

import java.util.List;

import za.co.sb.admin.to.role.RoleFapImplTO;
import za.co.sb.admin.to.role.RoleFapMetaTO;

/**
 * Wrapper bean to hold variables required when creating an entity panel
 *
 */
public class FapEntityPanelSetupInformation
{
    private RolePanelMode mode;
    private RoleHelperAbstract roleHelper;
    private List<RoleFapMetaTO> fapMetaTOs;
    private List<RoleFapImplTO> fapImplTOs;
    /**
     * Kept beside the helper because the helper's translation methods take the lookup as a
     * separate argument.
     */
    private RoleHelperAbstract.I18NLookup lookup;

    public RolePanelMode getMode()
    {
        return mode;
    }

    public void setMode(RolePanelMode mode)
    {
        this.mode = mode;
    }

    public RoleHelperAbstract getRoleHelper()
    {
        return roleHelper;
    }

    public void setRoleHelper(RoleHelperAbstract roleHelper)
    {
        this.roleHelper = roleHelper;
    }

    public List<RoleFapMetaTO> getFapMetaTOs()
    {
        return fapMetaTOs;
    }

    public void setFapMetaTOs(List<RoleFapMetaTO> fapMetaTOs)
    {
        this.fapMetaTOs = fapMetaTOs;
    }

    public List<RoleFapImplTO> getFapImplTOs()
    {
        return fapImplTOs;
    }

    public void setFapImplTOs(List<RoleFapImplTO> fapImplTOs)
    {
        this.fapImplTOs = fapImplTOs;
    }

    public RoleHelperAbstract.I18NLookup getLookup()
    {
        return lookup;
    }

    public void setLookup(RoleHelperAbstract.I18NLookup lookup)
    {
        this.lookup = lookup;
    }
}
