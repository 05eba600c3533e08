/*
 * Popup for choosing an account's roles from all the roles of the signed-in customer. The caller
 * sets the roles already held through setCustomerRoleListTO before the data arrives.
 * setInitializationDataOnScreen then adds one checkbox a role, ticked where the role ids match,
 * and Select replaces the held list with the ticked roles. The checkboxes list and the fetched
 * roles list are kept in the same order, which is how a ticked box is mapped back to its role.
 */
package za.co.sb.admin.client.customeruseraccount.view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import za.co.sb.admin.to.customerrole.CustomerRoleListQueryTO;
import za.co.sb.admin.to.customerrole.CustomerRoleListTO;
import za.co.sb.admin.to.customerrole.CustomerRoleTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.checkbox.SBCheckbox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.ScreenComponent;

/**
 * The customer's roles, those the account holds ticked; Select hands the ticked ones on.
 */
public class CustomerUserAccountRolesPopUp extends SBPanel implements ScreenComponent {

    private static final long serialVersionUID = 1L;
    private final SBPanel pnlRoles = new SBPanel();
    /**
     * Parallel to roles.getList(): the box at index i stands for the role at index i.
     */
    private final List<SBCheckbox> checkboxes = new ArrayList<SBCheckbox>();
    private CustomerRoleListTO roles = new CustomerRoleListTO();
    /**
     * The roles the account holds on the way in, and the ticked roles once Select has run.
     */
    private CustomerRoleListTO customerRoleListTO = new CustomerRoleListTO();
    private String screenType;

    public void initializeAndLayoutComponents() {
        setLayout(new BorderLayout());
        // the roles come after the popup is sized
        setPreferredSize(new Dimension(320, 260));
        pnlRoles.setBorder(new SBI18NTitledBorder("INIroles"));
        add(pnlRoles, BorderLayout.CENTER);
        add(CustomerUserAccountScreens.buttons("Select", "Cancel"), BorderLayout.SOUTH);
    }

    public Object fetchInitializationData() {
        CustomerRoleListQueryTO query = new CustomerRoleListQueryTO();
        query.setCustomerKey(UserSingleton.getCustomerKey());
        return CustomerUserAccountScreens.getTO("CustomerRoleList", query);
    }

    /** A checkbox a role of the customer, ticked where the account holds the role. */
    public void setInitializationDataOnScreen(Object dataFromFetch) {
        roles = (CustomerRoleListTO) dataFromFetch;
        // A single column with one row a role.
        pnlRoles.setLayout(new GridLayout(0, 1));
        for (CustomerRoleTO role : roles.getList()) {
            SBCheckbox checkbox = new SBCheckbox(role.getRoleName());
            checkbox.setName(role.getRoleName());
            for (CustomerRoleTO held : customerRoleListTO.getList()) {
                // The OR keeps a box ticked once any held role matches, so held ids 3 and 7 tick
                // the roles with ids 3 and 7 and no others.
                checkbox.setSelected(checkbox.isSelected() || held.getId().equals(role.getId()));
            }
            checkboxes.add(checkbox);
            pnlRoles.add(checkbox);
        }
    }

    /** Select takes the ticked roles. */
    public void notifyAction(String actionKey) {
        if ("Select".equals(actionKey)) {
            CustomerRoleListTO ticked = new CustomerRoleListTO();
            for (int i = 0; i < checkboxes.size(); i++) {
                if (checkboxes.get(i).isSelected()) {
                    // Taking the role at the box's own index relies on checkboxes and roles having
                    // been filled together.
                    ticked.getList().add(roles.getList().get(i));
                }
            }
            // Replaces the held roles, so getCustomerRoleListTO then returns only what was ticked,
            // which may be an empty list.
            setCustomerRoleListTO(ticked);
        }
    }

    public CustomerRoleListTO getCustomerRoleListTO() {
        return customerRoleListTO;
    }

    public void setCustomerRoleListTO(CustomerRoleListTO customerRoleListTO) {
        this.customerRoleListTO = customerRoleListTO;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }
}
