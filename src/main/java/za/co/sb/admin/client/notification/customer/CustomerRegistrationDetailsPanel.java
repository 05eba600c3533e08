/*
 * Shows one customer registration read-only, with print and back-to-list buttons. The customer
 * must be set before initializeAndLayoutComponents, because the form copies its values into labels
 * at layout time and a later setCustomer does not refresh them. The same customer object serves as
 * the print report's data and is wrapped in a new CRUD TO whenever the flow asks for one.
 */
package za.co.sb.admin.client.notification.customer;

import java.awt.BorderLayout;

import za.co.sb.admin.client.notification.NotificationPanels;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.to.TransferObject;
import za.co.sb.platform.to.notification.customer.CustomerNotificationCRUDTO;
import za.co.sb.platform.to.notification.customer.CustomerNotificationTO;

/**
 * The details of a customer's registration for notifications.
 */
public class CustomerRegistrationDetailsPanel extends SBPanel implements ScreenComponent {
    private static final long serialVersionUID = 1L;
    private CustomerNotificationTO customer;
    /**
     * Holds the latest key from either notifyAction or reportRendered, whichever was called last.
     */
    private String lastAction;

    public void setCustomer(CustomerNotificationTO customer) {
        this.customer = customer;
    }

    public void initializeAndLayoutComponents() {
        setLayout(new BorderLayout());
        setBorder(new SBI18NTitledBorder("INIcustomerRegistrationDetails"));
        // A null customer fails here on the first getter; null field values show as empty labels.
        add(NotificationPanels.form("INIcustomerName", NotificationPanels.value(customer.getCustomerName()),
                "INIstatus", NotificationPanels.value(customer.getStatus()),
                "INIregistrationDate", NotificationPanels.value(customer.getRegistrationDate()),
                "INIemail", NotificationPanels.value(customer.getEmail()),
                "INImobileNumber", NotificationPanels.value(customer.getMobileNumber()),
                "INIpreferredChannel", NotificationPanels.value(customer.getPreferredChannel())), BorderLayout.NORTH);
        add(NotificationPanels.buttons("Print", "BackToList"), BorderLayout.SOUTH);
    }

    public Object fetchInitializationData() {
        return null;
    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
    }

    /**
     * The action is only recorded; nothing on this screen reacts to it.
     */
    public void notifyAction(String actionKey) {
        lastAction = actionKey;
    }

    public TransferObject fetchReportTO(Object objectFromSetup, String action) {
        // Both arguments are ignored; the report prints the customer shown.
        return customer;
    }

    public void reportRendered(String action) {
        lastAction = action;
    }

    public CustomerNotificationCRUDTO getCRUDTO() {
        // A new wrapper on each call, but every one holds the same customer object.
        CustomerNotificationCRUDTO crudTO = new CustomerNotificationCRUDTO();
        crudTO.setCustomer(customer);
        return crudTO;
    }

    public String getLastAction() {
        return lastAction;
    }

    public String getUserType() {
        // The same user type as the other notification screens.
        return NotificationPanels.USER_TYPE;
    }
}
