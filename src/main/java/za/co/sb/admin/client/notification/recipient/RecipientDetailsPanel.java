/*
 * Shows one recipient read-only, with update, print and back-to-list buttons. The recipient must
 * be set before initializeAndLayoutComponents, because the form copies its values into labels at
 * layout time. For printing, the recipient TO itself is the report data; for updating, it is
 * wrapped in the CRUD TO type that RecipientUpdatePanel.setRecipient takes.
 */
package za.co.sb.admin.client.notification.recipient;

import java.awt.BorderLayout;

import za.co.sb.admin.client.notification.NotificationPanels;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.platform.to.notification.recipient.NotificationRecipientCRUDTO;
import za.co.sb.platform.to.notification.recipient.NotificationRecipientTO;

/**
 * The details of a notification recipient.
 */
public class RecipientDetailsPanel extends SBPanel implements ScreenComponent {
    private static final long serialVersionUID = 1L;
    private NotificationRecipientTO recipient;

    public void setRecipient(NotificationRecipientTO recipient) {
        this.recipient = recipient;
    }

    public void initializeAndLayoutComponents() {
        setLayout(new BorderLayout());
        setBorder(new SBI18NTitledBorder("INIrecipientDetails"));
        // A null recipient fails here on the first getter; null values show as empty labels.
        add(NotificationPanels.form("INIname", NotificationPanels.value(recipient.getName()),
                "INIemail", NotificationPanels.value(recipient.getEmail()),
                "INImobileNumber", NotificationPanels.value(recipient.getMobileNumber()),
                "INIpreferredChannel", NotificationPanels.value(recipient.getPreferredChannel()),
                "INIstatus", NotificationPanels.value(recipient.getStatus())), BorderLayout.NORTH);
        add(NotificationPanels.buttons("Update", "Print", "BackToList"), BorderLayout.SOUTH);
    }

    public Object fetchInitializationData() {
        return null;
    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
    }

    public void notifyAction(String actionKey) {
    }

    public TransferObject fetchReportTO(Object objectFromSetup, String action) {
        // Both arguments are ignored; the printout is the recipient on screen.
        return recipient;
    }

    /**
     * Returns a new CRUD wrapper rather than the TO; every call wraps the same recipient object.
     */
    public NotificationRecipientCRUDTO getRecipient() {
        NotificationRecipientCRUDTO crudTO = new NotificationRecipientCRUDTO();
        crudTO.setRecipient(recipient);
        return crudTO;
    }

    public AbstractCRUDTO getCRUDTO() {
        // Built by calling getRecipient, so it is the same kind of wrapper the update action gets.
        return getRecipient();
    }

    public String getUserType() {
        return NotificationPanels.USER_TYPE;
    }
}
