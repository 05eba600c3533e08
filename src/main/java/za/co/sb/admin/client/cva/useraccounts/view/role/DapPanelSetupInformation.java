/*
 * Carries the settings one DAP panel needs to build itself: the panel mode, the FAP and DAP
 * metadata, the existing DAP implementations, the parent and selectable entity lists, a role
 * helper and an i18n lookup. Callers fill it through setters and nothing here checks the values;
 * the only derived value is the parent DAP metadata, worked out on demand from the other fields.
 */
package za.co.sb.admin.client.cva.useraccounts.view.role;

import java.util.List;

import za.co.sb.admin.to.role.DomainKeyValueTO;
import za.co.sb.admin.to.role.RoleDapImplTO;
import za.co.sb.admin.to.role.RoleDapMetaTO;
import za.co.sb.admin.to.role.RoleFapMetaTO;

public class DapPanelSetupInformation {

    private RolePanelMode mode;
    private RoleFapMetaTO fapMetaTO;
    private RoleDapMetaTO dapMetaTO;
    private List<RoleDapImplTO> dapImplTOs;
    /**
     * Kept apart from the parent returned by getParentDapMetaTO; nothing in this class links the
     * two.
     */
    private RoleDapMetaTO allInParentDapMetaTO;
    private RoleHelperAbstract roleHelper;

    private List<DomainKeyValueTO> parentEntities;
    private List<DomainKeyValueTO> selectableEntities;

    /**
     * Starts false, so the none option stays off unless a caller turns it on.
     */
    private boolean showNoneRadioButton = false;
    private RoleHelperAbstract.I18NLookup lookup;

    /**
     * Not stored: each call asks the role helper to find the parent of dapMetaTO in the FAP
     * metadata's DAP list. roleHelper, fapMetaTO and dapMetaTO must be set first, and a later
     * setter call changes what this returns.
     */
    public RoleDapMetaTO getParentDapMetaTO() {
        return roleHelper.findParentDapMetaTO(dapMetaTO, fapMetaTO.getDapMetaTOList());
    }

    public RolePanelMode getMode() {
        return mode;
    }

    public void setMode(RolePanelMode mode) {
        this.mode = mode;
    }

    public RoleFapMetaTO getFapMetaTO() {
        return fapMetaTO;
    }

    public void setFapMetaTO(RoleFapMetaTO fapMetaTO) {
        this.fapMetaTO = fapMetaTO;
    }

    public RoleDapMetaTO getDapMetaTO() {
        return dapMetaTO;
    }

    public void setDapMetaTO(RoleDapMetaTO dapMetaTO) {
        this.dapMetaTO = dapMetaTO;
    }

    public List<RoleDapImplTO> getDapImplTOs() {
        return dapImplTOs;
    }

    public void setDapImplTOs(List<RoleDapImplTO> dapImplTOs) {
        this.dapImplTOs = dapImplTOs;
    }

    public RoleDapMetaTO getAllInParentDapMetaTO() {
        return allInParentDapMetaTO;
    }

    public void setAllInParentDapMetaTO(RoleDapMetaTO allInParentDapMetaTO) {
        this.allInParentDapMetaTO = allInParentDapMetaTO;
    }

    public RoleHelperAbstract getRoleHelper() {
        return roleHelper;
    }

    public void setRoleHelper(RoleHelperAbstract roleHelper) {
        this.roleHelper = roleHelper;
    }

    public List<DomainKeyValueTO> getParentEntities() {
        return parentEntities;
    }

    public void setParentEntities(List<DomainKeyValueTO> parentEntities) {
        this.parentEntities = parentEntities;
    }

    public List<DomainKeyValueTO> getSelectableEntities() {
        return selectableEntities;
    }

    public void setSelectableEntities(List<DomainKeyValueTO> selectableEntities) {
        this.selectableEntities = selectableEntities;
    }

    public boolean isShowNoneRadioButton() {
        return showNoneRadioButton;
    }

    public void setShowNoneRadioButton(boolean showNoneRadioButton) {
        this.showNoneRadioButton = showNoneRadioButton;
    }

    public RoleHelperAbstract.I18NLookup getLookup() {
        return lookup;
    }

    public void setLookup(RoleHelperAbstract.I18NLookup lookup) {
        this.lookup = lookup;
    }
}
