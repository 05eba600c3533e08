/*
 * Reuses the create screen to edit an existing role. setRoleAssemblyTO must be called first with
 * the role to edit; fetchInitializationData hands that assembly back without a server call.
 * setInitializationDataOnScreen then copies the role into workingCopy and fills the fields and the
 * role panel in UPDATE mode. On Save, the inherited getCRUDTO writes the screen's values onto
 * workingCopy and sends it with the update action.
 */
package za.co.sb.admin.client.customer.roles.view;

import za.co.sb.admin.client.cva.useraccounts.view.role.RoleHelperAbstract;
import za.co.sb.admin.client.cva.useraccounts.view.role.RolePanelMode;
import za.co.sb.admin.to.role.RoleAssemblyTO;
import za.co.sb.admin.to.role.RoleImplTO;

/**
 * Changes a role the view handed on: its name, description and the function actions it grants,
 * on a working copy of the role.
 */
public class UpdateCustomerRolePanel extends CreateCustomerUserRolePanel {

    private static final long serialVersionUID = 1L;
    private RoleAssemblyTO roleAssemblyTO;
    private RoleImplTO workingCopy;

    public UpdateCustomerRolePanel(String module) {
        super(module);
    }

    /** The role as the view fetched it; the entity lists are fetched afresh. */
    @Override
    public Object fetchInitializationData() {
        RoleHelperAbstract.clearCachedData();
        return roleAssemblyTO;
    }

    @Override
    public void setInitializationDataOnScreen(Object dataFromFetch) {
        RoleAssemblyTO assembly = (RoleAssemblyTO) dataFromFetch;
        // The screen edits the role helper's copy, which getRoleImplTO later returns for the
        // request.
        workingCopy = roleHelper.createCopyOfRoleImplTO(assembly.getRoleImplTO());
        txtRoleName.setText(workingCopy.getRoleName());
        txtDescription.setText(workingCopy.getDescription());
        // The working copy's granted actions start out ticked.
        CustomerRoleScreens.populate(rolePanel, RolePanelMode.UPDATE, roleHelper,
                assembly.getRoleMetaTO().getFapMetaTOList(), workingCopy.getFapImplTOList());
    }

    @Override
    protected RoleImplTO getRoleImplTO() {
        return workingCopy;
    }

    @Override
    protected String getCrudAction() {
        return "update";
    }

    /**
     * Writes straight to the name field, which the inherited getRoleName reads back trimmed.
     */
    public void setRoleName(String roleName) {
        txtRoleName.setText(roleName);
    }

    public RoleAssemblyTO getRoleAssemblyTO() {
        return roleAssemblyTO;
    }

    public void setRoleAssemblyTO(RoleAssemblyTO roleAssemblyTO) {
        this.roleAssemblyTO = roleAssemblyTO;
    }
}
