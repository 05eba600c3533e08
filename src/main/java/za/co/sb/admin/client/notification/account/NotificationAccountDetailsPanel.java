/*
 * Shows one notification account read-only, with a single back-to-list button. The account lives
 * inside a CRUD transfer object, which the caller fills through setNotificationAccount or replaces
 * through setNotificationAccountCRUDTO, and getCRUDTO hands that same object back to the flow. The
 * form is built from that object when setInitializationDataOnScreen runs, not at layout, so the
 * account must be set first.
 */
package za.co.sb.admin.client.notification.account;

import java.awt.BorderLayout;

import za.co.sb.admin.client.notification.NotificationPanels;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.platform.to.notification.account.NotificationAccountCRUDTO;
import za.co.sb.platform.to.notification.account.NotificationAccountTO;

/**
 * The details of an account registered for notifications.
 */
public class NotificationAccountDetailsPanel extends SBPanel implements ScreenComponent {
    private static final long serialVersionUID = 1L;
    /**
     * Starts as an empty CRUD TO, so the account setter has somewhere to store the account before
     * any other TO is supplied.
     */
    private NotificationAccountCRUDTO notificationAccountCRUDTO = new NotificationAccountCRUDTO();
    /**
     * Holds the details form, kept apart so it can be rebuilt without touching the border or the
     * buttons.
     */
    private final SBPanel pnlDetails = new SBPanel();

    public void initializeAndLayoutComponents() {
        setLayout(new BorderLayout());
        setBorder(new SBI18NTitledBorder("INInotificationAccountDetails"));
        pnlDetails.setLayout(new BorderLayout());
        add(pnlDetails, BorderLayout.NORTH);
        add(NotificationPanels.buttons("BackToList"), BorderLayout.SOUTH);
    }

    public Object fetchInitializationData() {
        return null;
    }

    /** Shows the account handed over. */
    public void setInitializationDataOnScreen(Object dataFromFetch) {
        // The fetched data is ignored, since fetchInitializationData returns null; the account
        // comes from the CRUD TO instead.
        NotificationAccountTO account = getNotificationAccount();
        // Clearing first keeps a second call from stacking another form under the old one.
        pnlDetails.removeAll();
        pnlDetails.add(NotificationPanels.form("INIaccountNumber", NotificationPanels.value(account.getAccountNumber()),
                "INIaccountName", NotificationPanels.value(account.getAccountName()),
                "INIaccountType", NotificationPanels.value(account.getAccountType()),
                "INIstatus", NotificationPanels.value(account.getStatus()),
                "INIregistrationDate", NotificationPanels.value(account.getRegistrationDate())));
        // Needed because components were swapped after the panel had been laid out.
        revalidate();
    }

    public void notifyAction(String actionKey) {
    }

    public NotificationAccountTO getNotificationAccount() {
        return notificationAccountCRUDTO.getNotificationAccount();
    }

    public void setNotificationAccount(NotificationAccountTO notificationAccount) {
        notificationAccountCRUDTO.setNotificationAccount(notificationAccount);
    }

    public AbstractCRUDTO getCRUDTO() {
        return notificationAccountCRUDTO;
    }

    public NotificationAccountCRUDTO getNotificationAccountCRUDTO() {
        return notificationAccountCRUDTO;
    }

    /**
     * Replacing the object also replaces the account shown by the next
     * setInitializationDataOnScreen and the one returned by getCRUDTO.
     */
    public void setNotificationAccountCRUDTO(NotificationAccountCRUDTO notificationAccountCRUDTO) {
        this.notificationAccountCRUDTO = notificationAccountCRUDTO;
    }
}
