/*
 * Shows one role read-only and builds the delete request for it. setRoleId must be called before
 * fetchInitializationData, which loads the role's assembly by that id and then caches the entities
 * named in its data access in the role helper. setInitializationDataOnScreen fills the labels and
 * the role panel in VIEW mode. The self-admin label comes from selfAdminPerson as set by the
 * caller, not from the fetched role. getCRUDTO reads the stored assembly, so the data must be on
 * screen first.
 */
package za.co.sb.admin.client.customer.roles.view;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

import za.co.sb.admin.client.cva.useraccounts.view.role.RoleHelper;
import za.co.sb.admin.client.cva.useraccounts.view.role.RoleHelperAbstract;
import za.co.sb.admin.client.cva.useraccounts.view.role.RolePanel;
import za.co.sb.admin.client.cva.useraccounts.view.role.RolePanelMode;
import za.co.sb.admin.to.customerrole.CustomerRoleCRUDTO;
import za.co.sb.admin.to.role.DomainKeyValueListTO;
import za.co.sb.admin.to.role.RoleAssemblyTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.common.to.EntityKeyQueryTO;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

/**
 * One role of the customer: its name, description, whether self-admin persons hold it, and the
 * function actions it grants per entity with their data access, read-only. Update and Delete act
 * on it.
 */
public class ViewCustomerRolePanel extends SBPanel {

    private static final long serialVersionUID = 1L;
    private final String module;
    /**
     * populate hands this helper to the role panel, so the entities cached in it during the fetch
     * reach the panel.
     */
    private final RoleHelper roleHelper = CustomerRoleScreens.roleHelper();
    private final RolePanel rolePanel = new RolePanel();
    private final SBLabel lblRoleName = new SBLabel();
    private final SBLabel lblDescription = new SBLabel();
    private final SBLabel lblSelfAdmin = new SBLabel();
    private String roleName;
    private Long roleId;
    private RoleAssemblyTO roleAssemblyTO;
    private boolean selfAdminPerson;
    private TransferObject crudTO;

    /** The module ("CVA") the panel serves. */
    public ViewCustomerRolePanel(String module) {
        this.module = module;
    }

    public void initializeAndLayoutComponents() {
        setLayout(new BorderLayout());
        // Labels instead of text fields, since this screen does not edit the role.
        add(CustomerRoleScreens.form("INIroleName", lblRoleName, "INIdescription", lblDescription, "INIselfAdmin",
                lblSelfAdmin), BorderLayout.NORTH);
        JScrollPane permissions = new JScrollPane(rolePanel);
        permissions.setBorder(new SBI18NTitledBorder("INIrolePermissions"));
        permissions.getVerticalScrollBar().setUnitIncrement(16);
        add(permissions, BorderLayout.CENTER);
        // Label keys follow CustomerRoleScreens.buttons, for example INIbackToList.
        add(CustomerRoleScreens.buttons("Update", "Delete", "BackToList"), BorderLayout.SOUTH);
    }

    /** The role, and the entities its data access names, which the role panel shows by name. */
    public Object fetchInitializationData() {
        // Clears the shared cached data before this role's entities are fetched.
        RoleHelperAbstract.clearCachedData();
        EntityKeyQueryTO query = new EntityKeyQueryTO();
        // roleId is whatever setRoleId last stored.
        query.setEntityKey(roleId);
        RoleAssemblyTO assembly = (RoleAssemblyTO) CustomerRoleScreens.getTO("CustomerRoleDetails", query);
        // A second server call, built from the assembly just fetched, resolves the entity keys
        // held in the role's data access, so it must follow the first call.
        roleHelper.setCachedIndividualEntities((DomainKeyValueListTO) CustomerRoleScreens.getTO("ResolveRoleEntities",
                roleHelper.createDomainKeyQueryTOFromRoleAssembly(assembly)));
        return assembly;
    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
        // Stored first, because the lines below and a later getCRUDTO read the field.
        setRoleAssemblyTO((RoleAssemblyTO) dataFromFetch);
        lblRoleName.setText(roleAssemblyTO.getRoleImplTO().getRoleName());
        lblDescription.setText(roleAssemblyTO.getRoleImplTO().getDescription());
        // Shows the caller-set flag, not a value from the fetched role.
        lblSelfAdmin.setText(Internationalizer.getInstance().retrieveValue(selfAdminPerson ? "INIyes" : "INIno"));
        CustomerRoleScreens.populate(rolePanel, RolePanelMode.VIEW, roleHelper,
                roleAssemblyTO.getRoleMetaTO().getFapMetaTOList(), roleAssemblyTO.getRoleImplTO().getFapImplTOList());
    }

    public void notifyAction(String actionKey) {
    }

    /** A delete of the role shown. */
    public AbstractCRUDTO getCRUDTO() {
        CustomerRoleCRUDTO crud = new CustomerRoleCRUDTO();
        // The delete request carries the role exactly as it was fetched.
        crud.setAction("delete");
        crud.setCustomerKey(UserSingleton.getCustomerKey());
        crud.setRoleImplTO(roleAssemblyTO.getRoleImplTO());
        return crud;
    }

    /** The server's answer to a save. */
    public void setCRUDTO(TransferObject transferObject) {
        this.crudTO = transferObject;
    }

    public String getEntityName() {
        return Internationalizer.getInstance().retrieveValue("INIcustomerRole");
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public Long getRoleId() {
        return roleId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public RoleAssemblyTO getRoleAssemblyTO() {
        return roleAssemblyTO;
    }

    public void setRoleAssemblyTO(RoleAssemblyTO roleAssemblyTO) {
        this.roleAssemblyTO = roleAssemblyTO;
    }

    public boolean isSelfAdminPerson() {
        return selfAdminPerson;
    }

    public void setSelfAdminPerson(boolean selfAdminPerson) {
        this.selfAdminPerson = selfAdminPerson;
    }
}
