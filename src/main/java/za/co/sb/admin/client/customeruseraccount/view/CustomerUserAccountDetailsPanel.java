/*
 * Read-only view of one user account, fetched by entity key, with Update and BackToList buttons.
 * The constructor builds the whole panel, so getSBPanel can be shown at once. setEntityKey must
 * come before fetchInitializationData, which asks for the account with that key. When the account
 * arrives its labels are filled, and an update CRUD object wrapping the account is stored both as
 * the original and as the current CRUD object.
 */
package za.co.sb.admin.client.customeruseraccount.view;

import java.awt.BorderLayout;
import java.util.List;

import za.co.sb.admin.to.customeruseraccount.CustomerUserAccountCRUDTO;
import za.co.sb.admin.to.customeruseraccount.CustomerUserAccountTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.common.to.EntityKeyQueryTO;
import za.co.sb.core.common.to.IssueTO;

/**
 * A user account as the server has it: its user and roles, with Update and Back to list.
 */
public class CustomerUserAccountDetailsPanel {

    private final SBPanel sbPanel = new SBPanel();
    private final SBLabel lblUserName = new SBLabel();
    private final SBLabel lblFullName = new SBLabel();
    private final SBLabel lblRoles = new SBLabel();
    private CustomerUserAccountTO customerUserAccountTO;
    private CustomerUserAccountCRUDTO customerUserAccountCRUDTO;
    private CustomerUserAccountCRUDTO originalUserAccountCRUDTO;
    /**
     * Must be set before fetching, because the query sends it as it stands, null included.
     */
    private Long entityKey;
    private String screenStatus;
    private String customerUserAccountName;

    /** The module ("CVA") the panel serves; the panel is laid out at once. */
    public CustomerUserAccountDetailsPanel(String screenType) {
        lblUserName.setName("UserName");
        lblFullName.setName("FullName");
        lblRoles.setName("Roles");
        sbPanel.setLayout(new BorderLayout());
        SBPanel form = CustomerUserAccountScreens.form("INIuserId", lblUserName, "INIname", lblFullName, "INIroles", lblRoles);
        form.setBorder(new SBI18NTitledBorder("INIuserAccount"));
        sbPanel.add(form, BorderLayout.NORTH);
        sbPanel.add(CustomerUserAccountScreens.buttons("Update", "BackToList"), BorderLayout.SOUTH);
    }

    public SBPanel getSBPanel() {
        return sbPanel;
    }

    public Object fetchInitializationData() {
        EntityKeyQueryTO query = new EntityKeyQueryTO();
        query.setEntityKey(entityKey);
        return CustomerUserAccountScreens.getTO("CustomerUserAccountDetails", query);
    }

    /** Shows the account; it is what an update starts from. */
    public void setInitializationDataOnScreen(Object dataFromFetch) {
        setCustomerUserAccountTO((CustomerUserAccountTO) dataFromFetch);
        // Assumes the fetched account has a person; the labels show that person's user name and
        // full name.
        lblUserName.setText(customerUserAccountTO.getPerson().getUserName());
        lblFullName.setText(customerUserAccountTO.getPerson().getFullName());
        lblRoles.setText(CustomerUserAccountScreens.roleNames(customerUserAccountTO.getRoles()));
        // The CRUD object carries the action update, the signed-in user's customer key and the
        // fetched account itself.
        CustomerUserAccountCRUDTO crud = new CustomerUserAccountCRUDTO();
        crud.setAction("update");
        crud.setCustomerKey(UserSingleton.getCustomerKey());
        crud.setCustomerUserAccountTO(customerUserAccountTO);
        // One object is stored under both fields, so a change made through either getter is seen
        // through the other until one of the fields is replaced.
        setOriginalUserAccountCRUDTO(crud);
        setCustomerUserAccountCRUDTO(crud);
    }

    public void notifyAction(String notifyAction) {
    }

    public boolean validateScreen(String action) {
        return true;
    }

    public void notifyActionDone(String actionKey) {
    }

    public void notifyReturn(String originalActionKey) {
    }

    public boolean overrideIssues(String actionKey, List<IssueTO> issues) {
        return false;
    }

    public String getCustomerUserAccountName() {
        return customerUserAccountName;
    }

    public void setCustomerUserAccountName(String customerUserAccountName) {
        this.customerUserAccountName = customerUserAccountName;
    }

    public CustomerUserAccountCRUDTO getOriginalUserAccountCRUDTO() {
        return originalUserAccountCRUDTO;
    }

    public void setOriginalUserAccountCRUDTO(CustomerUserAccountCRUDTO originalUserAccountCRUDTO) {
        this.originalUserAccountCRUDTO = originalUserAccountCRUDTO;
    }

    public CustomerUserAccountTO getCustomerUserAccountTO() {
        return customerUserAccountTO;
    }

    public void setCustomerUserAccountTO(CustomerUserAccountTO customerUserAccountTO) {
        this.customerUserAccountTO = customerUserAccountTO;
    }

    public CustomerUserAccountCRUDTO getCustomerUserAccountCRUDTO() {
        return customerUserAccountCRUDTO;
    }

    public void setCustomerUserAccountCRUDTO(CustomerUserAccountCRUDTO customerUserAccountCRUDTO) {
        this.customerUserAccountCRUDTO = customerUserAccountCRUDTO;
    }

    public Long getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(Long entityKey) {
        this.entityKey = entityKey;
    }

    public String getScreenStatus() {
        return screenStatus;
    }

    public void setScreenStatus(String screenStatus) {
        this.screenStatus = screenStatus;
    }
}
