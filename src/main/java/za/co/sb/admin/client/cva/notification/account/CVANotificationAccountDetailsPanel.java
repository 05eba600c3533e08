/*
 * Shows notification account details by wrapping a NotificationAccountDetailsPanel in a one-cell
 * grid and passing every screen-lifecycle call to it: fetching and setting initialization data,
 * actions and validation. It also passes through reads and writes of the account and its CRUD
 * transfer object. The inner panel exists from construction, but it only appears once
 * initializeAndLayoutComponents adds it. The notification account key is the only value held in
 * this wrapper.
 */
package za.co.sb.admin.client.cva.notification.account;

import java.awt.GridLayout;

import za.co.sb.admin.client.notification.account.NotificationAccountDetailsPanel;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.platform.to.notification.account.NotificationAccountCRUDTO;
import za.co.sb.platform.to.notification.account.NotificationAccountTO;

public class CVANotificationAccountDetailsPanel extends SBPanel implements ScreenComponent {
    private static final long serialVersionUID = 6643146603199625059L;
    
    /**
     * Built when the field initializes, before the constructor body runs, so every delegating
     * method has a non-null target from construction onward.
     */
    private NotificationAccountDetailsPanel mainPanel = createMainPanel();
    /**
     * Not handed to the inner panel; it is only set and read through its own accessors.
     */
    private Long notificationAccountKey;
    
	/**
	* This is the default constructor
	 */
	public CVANotificationAccountDetailsPanel() {
		super();
	}

	/**
	 * initializes the GUI components.
	 */
	public void initializeAndLayoutComponents() {
		// One row by one column, so the single child panel fills the whole area.
		setLayout(new GridLayout(1, 1));
		// The inner panel lays out its own components before it is added here.
		mainPanel.initializeAndLayoutComponents();
		add(mainPanel);
	}
	
	/**
	 * Creates and returns the details panel instance.
	 * 
	 * @return the <code>NotificationAccountDetailsPanel</code> object.
	 */
	private NotificationAccountDetailsPanel createMainPanel() {
        return new NotificationAccountDetailsPanel();
    }
    
	public Object fetchInitializationData() {
		return mainPanel.fetchInitializationData();
	}
	
	public void setInitializationDataOnScreen(Object dataFromFetch) {
		mainPanel.setInitializationDataOnScreen(dataFromFetch);
	}

	public void notifyAction(String actionKey) {
		mainPanel.notifyAction(actionKey);
	}
	
	public boolean validateScreen(String action) {
		return mainPanel.validateScreen(action);
	}

	public NotificationAccountTO getNotificationAccount() {
		return mainPanel.getNotificationAccount();
	}

	public void setNotificationAccount(NotificationAccountTO notificationAccount) {
		mainPanel.setNotificationAccount(notificationAccount);
	}

	public AbstractCRUDTO getCRUDTO() {
		return mainPanel.getCRUDTO();
	}

	/**
	 * A null result is ignored and leaves the inner panel's CRUD object as it was. A non-null
	 * value that is not a NotificationAccountCRUDTO fails the cast with a ClassCastException.
	 */
	public void setCRUDTO(TransferObject resultTO) {
		// Passes the result on to the main panel.
		if(resultTO != null)
			setNotificationAccountCRUDTO((NotificationAccountCRUDTO) resultTO);
	}

	public NotificationAccountCRUDTO getNotificationAccountCRUDTO() {
		return mainPanel.getNotificationAccountCRUDTO();
	}

	public void setNotificationAccountCRUDTO(NotificationAccountCRUDTO notificationAccountCRUDTO) {
		mainPanel.setNotificationAccountCRUDTO(notificationAccountCRUDTO);
	}

	public Long getNotificationAccountKey() {
		return notificationAccountKey;
	}

	public void setNotificationAccountKey(Long notificationAccountKey) {
		this.notificationAccountKey = notificationAccountKey;
	}
}
