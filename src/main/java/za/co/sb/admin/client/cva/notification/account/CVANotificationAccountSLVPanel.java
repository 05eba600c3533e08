/*
 * Lists notification accounts by wrapping a NotificationAccountListPanel and passing lifecycle
 * calls to it. It intercepts some action keys to capture the selected account before the inner
 * panel handles them. When control returns from another screen, setupForNotifyReturn re-runs the
 * list search. After a return from the details screen with an audited CRUD object, it first fires
 * PrintExport and clears that object. Because mainPanel is only created in
 * initializeAndLayoutComponents, that call must come before any other.
 */
package za.co.sb.admin.client.cva.notification.account;

import java.awt.GridLayout;

import za.co.sb.admin.client.notification.account.NotificationAccountConstants;
import za.co.sb.admin.client.notification.account.NotificationAccountListPanel;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.to.TransferObject;
import za.co.sb.platform.to.notification.account.NotificationAccountAuditTO;
import za.co.sb.platform.to.notification.account.NotificationAccountCRUDTO;
import za.co.sb.platform.to.notification.account.NotificationAccountTO;

public class CVANotificationAccountSLVPanel extends SBPanel implements ScreenComponent, NotificationAccountConstants {

    private static final long serialVersionUID = 6643146603199625059L;

    /**
     * Stays null until initializeAndLayoutComponents runs.
     */
    private NotificationAccountListPanel mainPanel = null;

    /**
     * Set from the list's current selection when an account action fires, so the next screen can
     * read it through the getters below.
     */
    private NotificationAccountTO notificationAccount;
    private String accountNumberParam;

    /**
     * This is the default constructor
     */
    public CVANotificationAccountSLVPanel() {
        super();
    }

    /**
     * initializes the GUI components.
     */
    public void initializeAndLayoutComponents() {
        setLayout(new GridLayout(1, 1));
        mainPanel = new NotificationAccountListPanel();
        mainPanel.initializeAndLayoutComponents();
        add(mainPanel);
    }

    public boolean isScreenInitilized() {
        return mainPanel.isScreenInitilized();
    }

    public Object fetchInitializationData() {
        return mainPanel.fetchInitializationData();
    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
        mainPanel.setInitializationDataOnScreen(dataFromFetch);
    }

    /**
     * The checks run before delegating, so the captured account and audit data are in place when
     * the inner panel acts. The key is passed on even when it matches none of the checks.
     */
    public void notifyAction(String actionKey) {
        if ("AccountDetailsClickAction".equals(actionKey)) {
            setNotificationAccount(mainPanel.getNotificationAccount());
            // Only the details click also records the account number; the rules and recipients
            // actions below record just the account.
            setAccountNumberParam(getNotificationAccount().getAccountNumber());
        }

        if ("ViewRules".equals(actionKey) || "ViewRecipients".equals(actionKey)) {
            setNotificationAccount(mainPanel.getNotificationAccount());
        }

        if ("PrintExport".equals(actionKey)) {
            // Audit report data is loaded before PrintExport reaches the inner panel.
            mainPanel.fetchAuditReportData();
        }

        // pass the action on to the main panel
        mainPanel.notifyAction(actionKey);
    }

    public TransferObject fetchReportTO(Object objectFromSetup, String action) {
        return mainPanel.fetchReportTO(objectFromSetup, action);
    }

    public boolean validateScreen(String action) {
        return mainPanel.validateScreen(action);
    }

    /**
     * Only the three keys below cause work; any other key returns without doing anything.
     */
    public void setupForNotifyReturn(String actionKey) {
        if("ViewNotificationAccountDetails".equals(actionKey)) {
            // Example: returning from details with an audited CRUD object fires PrintExport, then
            // sets the object to null. A later return therefore does not fire it again, and the
            // search still runs.
            if (getNotificationAccountCRUDTO() != null && getNotificationAccountCRUDTO().isAudited()) {
                FlowFactory.getInstance().getFlowController().fireAction("PrintExport");
                setNotificationAccountCRUDTO(null);
            }
            
            mainPanel.performSearch();
            return;
        }

        // Returning from registration or a decline only refreshes the list.
        if ("Register".equals(actionKey) || "Decline".equals(actionKey)) {
            mainPanel.performSearch();
            return;
        }
    }

    public NotificationAccountCRUDTO getNotificationAccountCRUDTO() {
        return mainPanel.getNotificationAccountCRUDTO();
    }

    public void setNotificationAccountCRUDTO(NotificationAccountCRUDTO notificationAccountCRUDTO) {
        mainPanel.setNotificationAccountCRUDTO(notificationAccountCRUDTO);
    }

    public NotificationAccountTO getNotificationAccount() {
        return notificationAccount;
    }

    public void setNotificationAccount(NotificationAccountTO notificationAccount) {
        this.notificationAccount = notificationAccount;
    }
    
    public String getAccountNumberParam() {
        return accountNumberParam;
    }

    public void setAccountNumberParam(String accountNumberParam) {
        this.accountNumberParam = accountNumberParam;
    }

    public NotificationAccountAuditTO getNotificationAccountAuditTO() {
        return mainPanel.getNotificationAccountAuditTO();
    }
}
