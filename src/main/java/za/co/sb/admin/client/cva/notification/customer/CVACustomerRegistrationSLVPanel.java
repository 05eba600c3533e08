/*
 * Shows the customer registration list by wrapping a CustomerRegistrationSLVPanel in a one-cell
 * grid and passing every call to it unchanged. This includes the lifecycle calls and the
 * notify-return data exchange. It also covers the selected customer, customer name, CRUD object,
 * last action and user type. The inner panel is created in initializeAndLayoutComponents, so that
 * method must run before any other.
 */
package za.co.sb.admin.client.cva.notification.customer;

import java.awt.GridLayout;

import za.co.sb.admin.client.notification.customer.CustomerRegistrationSLVPanel;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.platform.to.notification.customer.CustomerNotificationCRUDTO;
import za.co.sb.platform.to.notification.customer.CustomerNotificationTO;

public class CVACustomerRegistrationSLVPanel extends SBPanel implements ScreenComponent {
    private static final long serialVersionUID = -374333352373602831L;

    /** The main panel instance. */
    private CustomerRegistrationSLVPanel mainPanel = null;

    /**
     * Basic constructor for creating the panel.
     */
    public CVACustomerRegistrationSLVPanel() {
    }

    /**
     * initializes the GUI components.
     */
    public void initializeAndLayoutComponents() {
        // One row by one column, so the inner panel fills the area.
        setLayout(new GridLayout(1, 1));
        // Created here rather than at field declaration, so every later call depends on this
        // method having run first.
        mainPanel = new CustomerRegistrationSLVPanel();
        mainPanel.initializeAndLayoutComponents();
        add(mainPanel);
    }

    public boolean isScreenInitilized() {
        return mainPanel.isScreenInitilized();
    }

    /**
     * Fetches and returns the initialization data object.
     * 
     * @return the initialization data object.
     */
    public Object fetchInitializationData() {
        return mainPanel.fetchInitializationData();
    }

    /**
     * Sets the initialization data object on the screen.
     * 
     * @param dataFromFetch
     *            is the initialization data object.
     */
    public void setInitializationDataOnScreen(Object dataFromFetch) {
        mainPanel.setInitializationDataOnScreen(dataFromFetch);
    }

    /**
     * Paired with setNotifyReturnDataOnScreen. The flow fetches data with the original action key,
     * then hands that key and the fetched object back; both reach the inner panel as given.
     */
    public Object fetchNotifyReturnData(String originalActionKey) {
        return mainPanel.fetchNotifyReturnData(originalActionKey);
    }

    public void setNotifyReturnDataOnScreen(String originalActionKey, Object dataFromFetch) {
        mainPanel.setNotifyReturnDataOnScreen(originalActionKey, dataFromFetch);
    }

    /**
     * Signals completion of an action, separate from notifyAction, which starts one.
     */
    public void notifyActionDone(String actionKey) {
        mainPanel.notifyActionDone(actionKey);
    }

    public void notifyAction(String actionKey) {
        mainPanel.notifyAction(actionKey);
    }

    public boolean validateScreen(String action) {
        return mainPanel.validateScreen(action);
    }

    /**
     * @return the customerName
     */
    public String getCustomerName() {
        // No copy is kept in this wrapper; both reads and writes go to the inner panel.
        return mainPanel.getCustomerName();
    }

    /**
     * @param customerName
     *            the customerName to set
     */
    public void setCustomerName(String customerName) {
        mainPanel.setCustomerName(customerName);
    }

    /**
     * Whatever customer the inner panel currently holds.
     */
    public CustomerNotificationTO getCustomer() {
        return mainPanel.getCustomer();
    }

    /* (non-Javadoc)
     * @see za.co.sb.core.client.components.navigation.ScreenComponent#getCRUDTO()
     */
    public CustomerNotificationCRUDTO getCRUDTO() {
        return mainPanel.getCRUDTO();
    }

    public String getLastAction() {
        return mainPanel.getLastAction();
    }

    public String getUserType() {
        return mainPanel.getUserType();
    }
}
