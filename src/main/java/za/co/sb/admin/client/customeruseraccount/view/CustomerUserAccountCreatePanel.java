/*
 * Screen for creating a user account: it shows the chosen user and roles as labels and builds the
 * CRUD transfer object that a save sends. Popups fill customerPersonFullTO or customerRoleListTO,
 * and processPopupAdd then refreshes the labels from them; setCustomerUserAccountTO loads both
 * from an existing account. getCRUDTO assembles a fresh CustomerUserAccountTO from those fields,
 * carrying the key and version of any existing account, under crudAction. Subclasses may change
 * that action through setCrudAction and the bottom buttons through buttons.
 */
package za.co.sb.admin.client.customeruseraccount.view;

import java.awt.BorderLayout;

import za.co.sb.admin.to.customerperson.CustomerPersonFullTO;
import za.co.sb.admin.to.customerrole.CustomerRoleListTO;
import za.co.sb.admin.to.customeruseraccount.CustomerUserAccountCRUDTO;
import za.co.sb.admin.to.customeruseraccount.CustomerUserAccountTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

/**
 * A new user account: the user picked in a popup (SelectUser), the roles given in a popup
 * (SelectRoles) or copied from another account (CopyRoles); Save or Cancel.
 */
public class CustomerUserAccountCreatePanel extends SBPanel {

    private static final long serialVersionUID = 1L;
    private final SBLabel lblUser = new SBLabel();
    private final SBLabel lblRoles = new SBLabel();
    private CustomerPersonFullTO customerPersonFullTO;
    private CustomerUserAccountTO customerUserAccountTO;
    /**
     * Starts as an empty list so that, before any roles are chosen, the roles label and the saved
     * account still have a list to use.
     */
    private CustomerRoleListTO customerRoleListTO = new CustomerRoleListTO();
    private String screenName;
    private String screenStatus;
    private String screenType;
    /**
     * Defaults to create; getCRUDTO sends whatever value is held here.
     */
    private String crudAction = "create";

    /** The module ("CVA") the panel serves. */
    public CustomerUserAccountCreatePanel(String screenType) {
        this.screenType = screenType;
    }

    public void initializeAndLayoutComponents() {
        lblUser.setName("User");
        lblRoles.setName("Roles");
        setLayout(new BorderLayout());
        SBPanel user = new SBPanel(new BorderLayout());
        user.add(lblUser, BorderLayout.CENTER);
        // SelectUser is offered only when no user is known at layout time, so a panel built around
        // an existing account's user gives no way to pick another.
        if (getCustPersonKey() == null) {
            user.add(new SBNavButton("SelectUser", "INIselectUser"), BorderLayout.EAST);
        }
        SBPanel roles = new SBPanel(new BorderLayout());
        roles.add(lblRoles, BorderLayout.CENTER);
        roles.add(CustomerUserAccountScreens.buttons("SelectRoles", "CopyRoles"), BorderLayout.EAST);
        SBPanel form = CustomerUserAccountScreens.form("INIuser", user, "INIroles", roles);
        form.setBorder(new SBI18NTitledBorder("INIuserAccount"));
        add(form, BorderLayout.NORTH);
        add(buttons(), BorderLayout.SOUTH);
        // Fills the labels from whatever user and roles were set before layout.
        showAccount();
    }

    /** The buttons along the bottom. */
    protected SBPanel buttons() {
        return CustomerUserAccountScreens.buttons("Save", "Cancel");
    }

    public Object fetchInitializationData() {
        return null;
    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
    }

    public void notifyAction(String actionKey) {
    }

    /** Saving needs the user the account is for. */
    public boolean validateScreen(String actionKey) {
        resetMessage();
        // Only Save is checked; every other action passes without a user.
        if ("Save".equals(actionKey) && customerPersonFullTO == null) {
            setMessage(new SBMessage(SBMessage.ERROR, "ERRselectUser"));
            return false;
        }
        return true;
    }

    /** The account with its user and roles, as the action (create, update or delete) saves it. */
    public AbstractCRUDTO getCRUDTO() {
        CustomerUserAccountTO account = new CustomerUserAccountTO();
        // Without an existing account the entity key and version stay unset, as for a new account.
        if (customerUserAccountTO != null) {
            account.setEntityKey(customerUserAccountTO.getEntityKey());
            account.setVersion(customerUserAccountTO.getVersion());
        }
        // The person and roles are the panel's values as they stand at the moment this is called.
        account.setPerson(customerPersonFullTO);
        account.setRoles(customerRoleListTO);
        CustomerUserAccountCRUDTO crud = new CustomerUserAccountCRUDTO();
        crud.setAction(crudAction);
        crud.setCustomerKey(UserSingleton.getCustomerKey());
        crud.setCustomerUserAccountTO(account);
        return crud;
    }

    /** The saved account. */
    public void setCRUDTO(TransferObject transferObject) {
        // Anything other than a CustomerUserAccountTO is ignored, and the panel is left as it was.
        if (transferObject instanceof CustomerUserAccountTO) {
            setCustomerUserAccountTO((CustomerUserAccountTO) transferObject);
        }
    }

    /** A popup over the panel handed on the user or the roles: they are shown. */
    public Object processPopupAdd() {
        // Only the labels are refreshed, so the user or roles must already be set on this panel
        // for a change to show.
        showAccount();
        return null;
    }

    public Object fetchNotifyReturnData(String originalActionKey) {
        return null;
    }

    public void setNotifyReturnDataOnScreen(String originalActionKey, Object dataFromFetch) {
    }

    private void showAccount() {
        // With no user the label is blank; otherwise a user name "user01" with full name "First
        // User" shows as "user01 - First User".
        lblUser.setText(customerPersonFullTO == null ? ""
                : customerPersonFullTO.getUserName() + " - " + customerPersonFullTO.getFullName());
        lblRoles.setText(CustomerUserAccountScreens.roleNames(customerRoleListTO));
    }

    protected void setCrudAction(String crudAction) {
        this.crudAction = crudAction;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public CustomerPersonFullTO getCustomerPersonFullTO() {
        return customerPersonFullTO;
    }

    public void setCustomerPersonFullTO(CustomerPersonFullTO customerPersonFullTO) {
        this.customerPersonFullTO = customerPersonFullTO;
    }

    public CustomerUserAccountTO getCustomerUserAccountTO() {
        return customerUserAccountTO;
    }

    /** The account, with its user and roles. */
    public void setCustomerUserAccountTO(CustomerUserAccountTO customerUserAccountTO) {
        this.customerUserAccountTO = customerUserAccountTO;
        // A null account clears only the stored account; the user and roles already set are kept.
        if (customerUserAccountTO != null) {
            setCustomerPersonFullTO(customerUserAccountTO.getPerson());
            setCustomerRoleListTO(customerUserAccountTO.getRoles());
        }
    }

    public CustomerRoleListTO getCustomerRoleListTO() {
        return customerRoleListTO;
    }

    public void setCustomerRoleListTO(CustomerRoleListTO customerRoleListTO) {
        this.customerRoleListTO = customerRoleListTO;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getScreenStatus() {
        return screenStatus;
    }

    public void setScreenStatus(String screenStatus) {
        this.screenStatus = screenStatus;
    }

    /** The key of the account's user, once it is known. */
    public Long getCustPersonKey() {
        // Null until a user is set. This value also decides, at layout time, whether SelectUser is
        // offered.
        return customerPersonFullTO == null ? null : customerPersonFullTO.getPersonKey();
    }
}
