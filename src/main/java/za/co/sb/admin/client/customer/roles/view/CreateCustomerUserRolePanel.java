/*
 * Builds the create-role screen and turns what it shows into a create request.
 * initializeAndLayoutComponents places a name and description form above a scrollable role panel,
 * with a Save and Cancel row below. fetchInitializationData asks the server for the customer's
 * role metadata, and setInitializationDataOnScreen fills the role panel in CREATE mode with
 * nothing ticked. On Save, validateScreen gathers the ticked function actions into fapImplTOs, and
 * getCRUDTO then packs them with the trimmed name and description into a CustomerRoleCRUDTO.
 * UpdateCustomerRolePanel reuses this whole flow by overriding getRoleImplTO and getCrudAction.
 */
package za.co.sb.admin.client.customer.roles.view;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import za.co.sb.admin.client.cva.useraccounts.view.role.RoleHelper;
import za.co.sb.admin.client.cva.useraccounts.view.role.RoleHelperAbstract;
import za.co.sb.admin.client.cva.useraccounts.view.role.RolePanel;
import za.co.sb.admin.client.cva.useraccounts.view.role.RolePanelMode;
import za.co.sb.admin.to.customerrole.CustomerRoleCRUDTO;
import za.co.sb.admin.to.customerrole.CustomerRoleListQueryTO;
import za.co.sb.admin.to.role.RoleFapImplTO;
import za.co.sb.admin.to.role.RoleImplTO;
import za.co.sb.admin.to.role.RoleMetaTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

/**
 * A new role of the customer: its name, description and the function actions it grants, ticked in
 * the role panel with their data access. Save sends it to the server; Cancel asks first.
 */
public class CreateCustomerUserRolePanel extends SBPanel {

    private static final long serialVersionUID = 1L;
    protected final String module;
    /**
     * Built through CustomerRoleScreens so every role screen gets a helper made the same way; it
     * is protected so the update subclass can copy roles through it.
     */
    protected final RoleHelper roleHelper = CustomerRoleScreens.roleHelper();
    protected final RolePanel rolePanel = new RolePanel();
    protected final SBTextField txtRoleName = new SBTextField("RoleName");
    protected final SBTextField txtDescription = new SBTextField("Description");
    /**
     * Holds what the last Save validation gathered and starts empty, so getCRUDTO depends on
     * validateScreen having run on Save first.
     */
    private List<RoleFapImplTO> fapImplTOs = new ArrayList<RoleFapImplTO>();
    private TransferObject crudTO;

    /** The module ("CVA") the panel serves. */
    public CreateCustomerUserRolePanel(String module) {
        this.module = module;
    }

    public void initializeAndLayoutComponents() {
        setLayout(new BorderLayout());
        add(CustomerRoleScreens.form("INIroleName", txtRoleName, "INIdescription", txtDescription), BorderLayout.NORTH);
        JScrollPane permissions = new JScrollPane(rolePanel);
        permissions.setBorder(new SBI18NTitledBorder("INIrolePermissions"));
        // Moves 16 pixels per arrow click or wheel step instead of the scroll bar's default unit
        // increment.
        permissions.getVerticalScrollBar().setUnitIncrement(16);
        add(permissions, BorderLayout.CENTER);
        add(CustomerRoleScreens.buttons("Save", "Cancel"), BorderLayout.SOUTH);
    }

    /** The function actions a customer role can grant; the entity lists are fetched afresh. */
    public Object fetchInitializationData() {
        // Clears the helper's shared cached data before the fetch, so lists left from an earlier
        // role screen are not shown.
        RoleHelperAbstract.clearCachedData();
        CustomerRoleListQueryTO query = new CustomerRoleListQueryTO();
        // The metadata is requested for the signed-in user's customer, so the actions offered are
        // that customer's.
        query.setCustomerKey(UserSingleton.getCustomerKey());
        return CustomerRoleScreens.getTO("CustomerRoleMeta", query);
    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
        // An empty granted list leaves every action unticked for a new role.
        CustomerRoleScreens.populate(rolePanel, RolePanelMode.CREATE, roleHelper,
                ((RoleMetaTO) dataFromFetch).getFapMetaTOList(), new ArrayList<RoleFapImplTO>());
    }

    public void notifyAction(String actionKey) {
    }

    /**
     * Save needs a name and at least one function action; an action ticked without the data access
     * it needs is not saved, so the user is told to choose it.
     */
    public boolean validateScreen(String action) {
        // Only Save is checked; Cancel and any other action pass, so an incomplete form never
        // blocks them.
        if (!"Save".equals(action)) {
            return true;
        }
        // Clears the message from an earlier attempt before any check can set a new one.
        resetMessage();
        // getRoleName trims the text, so a name made only of spaces counts as empty.
        if (getRoleName().isEmpty()) {
            setMessage(new SBMessage(SBMessage.ERROR, "gERRmandatoryField",
                    new Object[] { Internationalizer.getInstance().retrieveValue("INIroleName") }));
            return false;
        }
        // The screen is read into transfer objects before the checks below, which look at the
        // result and at what the read removed.
        fapImplTOs = rolePanel.createFapImplTOsFromDataOnScreen();
        // Tested before the emptiness check: if the only ticked action lacked its data access it
        // is removed, and the user sees the data access message rather than the no-actions one.
        if (rolePanel.isInvalidFapsFoundAndRemoved()) {
            setMessage(new SBMessage(SBMessage.ERROR, "ERRroleActionWithoutDataAccess"));
            return false;
        }
        if (fapImplTOs.isEmpty()) {
            setMessage(new SBMessage(SBMessage.ERROR, "ERRroleWithoutActions"));
            return false;
        }
        return true;
    }

    /** Cancel leaves only when the user agrees to lose what was entered. */
    public boolean abortBackEvent() {
        // Option 0 is INIyes, so the back event is aborted (true) for INIno or any other result
        // the dialog returns.
        return SBI18NDisplayDialog.showI18NOptionsDialog("gWRNcancel", "INIwarning", JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE, new String[] { "INIyes", "INIno" }) != 0;
    }

    /** The role as the screen shows it, with the function actions that validateScreen gathered. */
    public AbstractCRUDTO getCRUDTO() {
        // The two hooks supply the role object and the action, so the same packing serves a create
        // on a fresh RoleImplTO and, in the subclass, an update on its working copy.
        RoleImplTO role = getRoleImplTO();
        role.setRoleName(getRoleName());
        role.setDescription(txtDescription.getText().trim());
        role.setFapImplTOList(fapImplTOs);
        CustomerRoleCRUDTO crud = new CustomerRoleCRUDTO();
        crud.setAction(getCrudAction());
        crud.setCustomerKey(UserSingleton.getCustomerKey());
        crud.setRoleImplTO(role);
        return crud;
    }

    /**
     * Returns a new empty role on each call; the update subclass returns the role it edits
     * instead.
     */
    protected RoleImplTO getRoleImplTO() {
        return new RoleImplTO();
    }

    /**
     * The action the server is asked to perform; the update subclass returns "update".
     */
    protected String getCrudAction() {
        return "create";
    }

    /** The server's answer to a save. */
    public void setCRUDTO(TransferObject transferObject) {
        this.crudTO = transferObject;
    }

    public String getRoleName() {
        return txtRoleName.getText().trim();
    }

    /**
     * The entity's name is the localized INIcustomerRole text, not a fixed string.
     */
    public String getEntityName() {
        return Internationalizer.getInstance().retrieveValue("INIcustomerRole");
    }
}
