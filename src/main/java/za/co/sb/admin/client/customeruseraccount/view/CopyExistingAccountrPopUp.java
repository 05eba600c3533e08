/*
 * Popup that lists every user account of the signed-in customer so that one can be chosen to copy
 * roles from. fetchInitializationData queries all of the customer's accounts, and
 * setInitializationDataOnScreen keeps that list and fills the table from it. validateScreen
 * refuses Copy when no row is selected, and notifyAction then stores the selected account, whose
 * roles getCustomerRoleListTO hands to the caller. The accounts field must keep the same order as
 * the table's model rows, because a selected row is mapped back to it by index.
 */
package za.co.sb.admin.client.customeruseraccount.view;

import java.awt.BorderLayout;

import za.co.sb.admin.to.customerrole.CustomerRoleListTO;
import za.co.sb.admin.to.customeruseraccount.CustomerUserAccountListQueryTO;
import za.co.sb.admin.to.customeruseraccount.CustomerUserAccountListTO;
import za.co.sb.admin.to.customeruseraccount.CustomerUserAccountTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;

/**
 * The customer's user accounts; Copy hands on the roles of the selected one.
 */
public class CopyExistingAccountrPopUp extends SBPanel implements ScreenComponent {

    private static final long serialVersionUID = 1L;
    private final SBScrollableTable3 tblAccounts = new SBScrollableTable3(new SBTable3(
            Thread.currentThread().getContextClassLoader().getResourceAsStream("ch_customerUserAccountListTable.xml")));
    /**
     * Starts empty until a fetched list replaces it.
     */
    private CustomerUserAccountListTO accounts = new CustomerUserAccountListTO();
    private CustomerUserAccountTO customerUserAccountTO;
    private String screenName;
    private String screenType;

    public void initializeAndLayoutComponents() {
        setLayout(new BorderLayout());
        add(tblAccounts, BorderLayout.CENTER);
        add(CustomerUserAccountScreens.buttons("Copy", "Cancel"), BorderLayout.SOUTH);
    }

    public Object fetchInitializationData() {
        CustomerUserAccountListQueryTO query = new CustomerUserAccountListQueryTO();
        // Only the customer key is set, so no user or role filter narrows the list.
        query.setCustomerKey(UserSingleton.getCustomerKey());
        return CustomerUserAccountScreens.getTO("CustomerUserAccountList", query);
    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
        accounts = (CustomerUserAccountListTO) dataFromFetch;
        tblAccounts.getSBTable3().setData(CustomerUserAccountScreens.rows(accounts.getList()));
    }

    /** Copy takes the selected account. */
    public void notifyAction(String notifyAction) {
        if ("Copy".equals(notifyAction)) {
            int row = tblAccounts.getSBTable3().getSelectedRow();
            // The view row is converted to a model row before indexing the list, so that a
            // re-ordered table still picks the matching account. With no row selected, the stored
            // account is cleared.
            setCustomerUserAccountTO(row == -1 ? null
                    : accounts.getList().get(tblAccounts.getSBTable3().convertRowIndexToModel(row)));
        }
    }

    /** Copy needs an account. */
    public boolean validateScreen(String actionKey) {
        // The earlier message is cleared first so that an error already dealt with does not
        // linger.
        resetMessage();
        if ("Copy".equals(actionKey) && tblAccounts.getSBTable3().getSelectedRow() == -1) {
            setMessage(new SBMessage(SBMessage.ERROR, "ERRselectUserAccount"));
            return false;
        }
        return true;
    }

    /** The roles of the account copied. */
    public CustomerRoleListTO getCustomerRoleListTO() {
        // Relies on Copy having stored an account before this is called.
        return customerUserAccountTO.getRoles();
    }

    public void setCustomerUserAccountTO(CustomerUserAccountTO customerUserAccountTO) {
        this.customerUserAccountTO = customerUserAccountTO;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }
}
