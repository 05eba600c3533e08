package za.co.sb.admin.client.cva.notification.account;

import java.awt.GridLayout;

import za.co.sb.admin.client.notification.account.NotificationAccountRegistrationPanel;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.platform.to.notification.account.NotificationAccountCRUDTO;

/**
 * Wraps a NotificationAccountRegistrationPanel. The main panel is null until
 * initializeAndLayoutComponents runs, so that method must be called before any forwarding method.
 */
public class CVANotificationAccountRegistrationPanel extends SBPanel implements ScreenComponent {
    private static final long serialVersionUID = -5674363076148500126L;

    /** The main panel instance. */
    private NotificationAccountRegistrationPanel mainPanel = null;
    /** The notification account CRUD TO. */
    private NotificationAccountCRUDTO notificationAccountCRUDTO;

    /**
     * Basic constructor for creating the panel.
     */
    public CVANotificationAccountRegistrationPanel() {
    }

    /**
     * initializes the GUI components.
     */
    public void initializeAndLayoutComponents() {
        setLayout(new GridLayout(1, 1));
        mainPanel = createMainPanel();
        // The customer key is read from the logged-in user singleton. It is handed over before the
        // wrapped panel lays out its own components.
        mainPanel.setCustomerKey(UserSingleton.getCustomerKey());
        mainPanel.initializeAndLayoutComponents();
        add(mainPanel);

    }

    /**
     * Creates and returns the registration panel instance.
     * 
     * @return the <code>NotificationAccountRegistrationPanel</code> object.
     */
    private NotificationAccountRegistrationPanel createMainPanel() {
        return new NotificationAccountRegistrationPanel();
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

    public void notifyAction(String actionKey) {
        mainPanel.notifyAction(actionKey);
    }

    public boolean validateScreen(String action) {
        return mainPanel.validateScreen(action);
    }

    /**
     * This CRUD TO is held only by this wrapper. getCRUDTO returns the main panel's CRUD TO
     * instead, so the two can differ.
     */
    public NotificationAccountCRUDTO getNotificationAccountCRUDTO() {
        return notificationAccountCRUDTO;
    }

    public void setNotificationAccountCRUDTO(NotificationAccountCRUDTO notificationAccountCRUDTO) {
        this.notificationAccountCRUDTO = notificationAccountCRUDTO;
    }

    /* (non-Javadoc)
     * @see za.co.sb.core.client.components.navigation.ScreenComponent#getCRUDTO()
     */
    public AbstractCRUDTO getCRUDTO() {
        // Requires initializeAndLayoutComponents to have run, because mainPanel is null before
        // then.
        return mainPanel.getCRUDTO();
    }
}
