package za.co.sb.admin.client.cva.notification.customer;

import java.awt.GridLayout;

import za.co.sb.admin.client.notification.customer.CustomerRegistrationDetailsPanel;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.to.TransferObject;
import za.co.sb.platform.to.notification.customer.CustomerNotificationCRUDTO;
import za.co.sb.platform.to.notification.customer.CustomerNotificationTO;

/**
 * Wraps a CustomerRegistrationDetailsPanel. The customer must be set through setCustomer before
 * initializeAndLayoutComponents, because it is passed to the main panel only there.
 */
public class CVACustomerRegistrationDetailsPanel extends SBPanel implements ScreenComponent {
    private static final long serialVersionUID = 5976018680334656382L;

    /** The main panel instance. */
    private CustomerRegistrationDetailsPanel mainPanel = null;

    /** The customer name */
    private String customerName = null;

    /** The Customer to display in details for */
    private CustomerNotificationTO customer = null;

    /**
     * Basic constructor for creating the panel.
     */
    public CVACustomerRegistrationDetailsPanel() {
    }

    /**
     * initializes the GUI components.
     */
    public void initializeAndLayoutComponents() {
        setLayout(new GridLayout(1, 1));
        mainPanel = new CustomerRegistrationDetailsPanel();
        // Passed before the main panel lays out its components. This is null if setCustomer was
        // never called. Later setCustomer calls do not reach the main panel.
        mainPanel.setCustomer(customer);
        mainPanel.initializeAndLayoutComponents();
        add(mainPanel);
    }

    /**
     * Fetches and returns the initialization data object.
     * 
     * @return the initialization data object.
     */
    public Object fetchInitializationData() {
        // This and the other forwarding methods require initializeAndLayoutComponents first,
        // because mainPanel is null until then.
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

    public void notifyAction(String actionKey) {
        mainPanel.notifyAction(actionKey);
    }

    /**
     * Fetch the report TO.
     * 
     * @param objectFromSetup
     *            is the object from the setup. It can be null.
     * @param action
     *            is the action name which was fired.
     * @return the report TransferObject, or null.
     */
    public TransferObject fetchReportTO(Object objectFromSetup, String action) {
        return mainPanel.fetchReportTO(objectFromSetup, action);
    }

    public void reportRendered(String action) {
        mainPanel.reportRendered(action);
    }

    public boolean validateScreen(String action) {
        return mainPanel.validateScreen(action);
    }

    /* (non-Javadoc)
     * @see za.co.sb.core.client.components.navigation.ScreenComponent#getCRUDTO()
     */
    public CustomerNotificationCRUDTO getCRUDTO() {
        return mainPanel.getCRUDTO();
    }

    /**
     * @return the customerName
     */
    public String getCustomerName() {
        return customerName;
    }

    /**
     * @param customerName
     *            the customerName to set
     */
    public void setCustomerName(String customerName) {
        // Stored only in this wrapper and never passed to the main panel.
        this.customerName = customerName;
    }

    /**
     * @param customer
     *            the customer to set
     */
    public void setCustomer(CustomerNotificationTO customer) {
        this.customer = customer;
    }

    public String getLastAction() {
        return mainPanel.getLastAction();
    }

    public String getUserType() {
        return mainPanel.getUserType();
    }

}
