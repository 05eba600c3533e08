/*
 * Searches the current customer's notification registrations by name and lists the matches. The
 * Search button in the search panel sends the Search action, notifyAction turns that into the
 * inherited performSearch, and fetchList reads the name field when it builds the query. The
 * selected row is exposed as the customer and is wrapped in a CRUD TO on request.
 */
package za.co.sb.admin.client.notification.customer;

import javax.swing.JComponent;

import za.co.sb.admin.client.notification.NotificationListPanel;
import za.co.sb.admin.client.notification.NotificationPanels;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.datamodel.Data;
import za.co.sb.platform.to.notification.NotificationListTO;
import za.co.sb.platform.to.notification.customer.CustomerNotificationCRUDTO;
import za.co.sb.platform.to.notification.customer.CustomerNotificationTO;

/**
 * The customer's registrations for notifications, searched on the customer name.
 */
public class CustomerRegistrationSLVPanel extends NotificationListPanel<CustomerNotificationTO> {
    private static final long serialVersionUID = 1L;
    /**
     * Passed to the superclass twice, the second time as the only action key after it.
     */
    public static final String VIEW_ACTION = "ViewCustomerRegistration";
    private final SBTextField txtCustomerName = new SBTextField();
    /**
     * Set by notifyActionDone, so it holds the last completed action, not the last requested one.
     */
    private String lastAction;

    public CustomerRegistrationSLVPanel() {
        super("INIcustomerRegistrations", "ch_notificationCustomerListTable.xml", VIEW_ACTION, VIEW_ACTION);
    }

    protected JComponent createSearchPanel() {
        txtCustomerName.setColumns(30);
        SBPanel search = NotificationPanels.form("INIcustomerName", txtCustomerName);
        // The button is added to the form panel itself; its key "Search" is the one notifyAction
        // checks for.
        search.add(new SBNavButton("Search", "INIsearch"));
        return search;
    }

    protected NotificationListTO<CustomerNotificationTO> fetchList() {
        CustomerNotificationTO query = new CustomerNotificationTO();
        // The query is always limited to the logged-in customer, whatever name is typed.
        query.setCustomerKey(UserSingleton.getCustomerKey());
        // A blank name, such as "   " trimmed to "", goes out as null rather than as an empty
        // string.
        query.setCustomerName(getCustomerName().isEmpty() ? null : getCustomerName());
        @SuppressWarnings("unchecked")
        NotificationListTO<CustomerNotificationTO> list = (NotificationListTO<CustomerNotificationTO>) NotificationPanels
                .getTO("CustomerRegistrationList", query);
        return list;
    }

    protected Data toRow(CustomerNotificationTO customer) {
        return NotificationPanels.row("CustomerName", customer.getCustomerName(), "Status", customer.getStatus(),
                "RegistrationDate", customer.getRegistrationDate(), "PreferredChannel", customer.getPreferredChannel());
    }

    public void notifyAction(String actionKey) {
        // Only Search is handled; other action keys have no effect here.
        if ("Search".equals(actionKey)) {
            performSearch();
        }
    }

    public void notifyActionDone(String actionKey) {
        lastAction = actionKey;
    }

    public String getCustomerName() {
        // Trimmed on every read, so callers never see leading or trailing spaces.
        return txtCustomerName.getText().trim();
    }

    public void setCustomerName(String customerName) {
        txtCustomerName.setText(customerName);
    }

    public CustomerNotificationTO getCustomer() {
        return getSelected();
    }

    public CustomerNotificationCRUDTO getCRUDTO() {
        CustomerNotificationCRUDTO crudTO = new CustomerNotificationCRUDTO();
        // Wraps whatever getSelected returns for the current selection at call time.
        crudTO.setCustomer(getCustomer());
        return crudTO;
    }

    public String getLastAction() {
        return lastAction;
    }

    public String getUserType() {
        return NotificationPanels.USER_TYPE;
    }
}
