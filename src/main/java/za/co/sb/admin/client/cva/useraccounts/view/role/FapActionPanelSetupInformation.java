/*
 * Carries what FapActionPanel.populateFapActionPanel needs (mode, helper, metadata, the role's
 * existing grant and the translation lookup), so that FapEntityPanel can fill it in and pass it
 * down in one call.
 */
package za.co.sb.admin.client.cva.useraccounts.view.role;

import za.co.sb.admin.to.role.RoleFapImplTO;
import za.co.sb.admin.to.role.RoleFapMetaTO;

public class FapActionPanelSetupInformation {

    private RolePanelMode mode;
    /**
     * FapActionPanel casts this to RoleHelper, so it must hold that subtype.
     */
    private RoleHelperAbstract roleHelper;
    private RoleFapMetaTO fapMetaTO;
    /**
     * May be null when the role has no stored grant for this action; FapActionPanel then copies no
     * keys into the TO it builds.
     */
    private RoleFapImplTO fapImplTO;
    private RoleHelperAbstract.I18NLookup lookup;

    public RolePanelMode getMode() {
        return mode;
    }

    public void setMode(RolePanelMode mode) {
        this.mode = mode;
    }

    public RoleHelperAbstract getRoleHelper() {
        return roleHelper;
    }

    public void setRoleHelper(RoleHelperAbstract roleHelper) {
        this.roleHelper = roleHelper;
    }

    public RoleFapMetaTO getFapMetaTO() {
        return fapMetaTO;
    }

    public void setFapMetaTO(RoleFapMetaTO fapMetaTO) {
        this.fapMetaTO = fapMetaTO;
    }

    public RoleFapImplTO getFapImplTO() {
        return fapImplTO;
    }

    public void setFapImplTO(RoleFapImplTO fapImplTO) {
        this.fapImplTO = fapImplTO;
    }

    public RoleHelperAbstract.I18NLookup getLookup() {
        return lookup;
    }

    public void setLookup(RoleHelperAbstract.I18NLookup lookup) {
        this.lookup = lookup;
    }
}
