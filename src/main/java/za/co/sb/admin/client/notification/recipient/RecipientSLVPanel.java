/*
 * Lists the logged-in customer's notification recipients, one row per recipient with name, contact
 * details, channel and status. The list is fetched by customer key only, and the selected row is
 * what getRecipient returns for the view action.
 */
package za.co.sb.admin.client.notification.recipient;

import za.co.sb.admin.client.notification.NotificationListPanel;
import za.co.sb.admin.client.notification.NotificationPanels;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.datamodel.Data;
import za.co.sb.platform.to.notification.NotificationListTO;
import za.co.sb.platform.to.notification.recipient.NotificationRecipientTO;

/**
 * The people the customer's notifications go to.
 */
public class RecipientSLVPanel extends NotificationListPanel<NotificationRecipientTO> {
    private static final long serialVersionUID = 1L;
    public static final String VIEW_ACTION = "ViewRecipient";

    public RecipientSLVPanel() {
        // Create and the view action are the action keys passed after the view action itself.
        super("INIrecipients", "ch_notificationRecipientListTable.xml", VIEW_ACTION, "Create", VIEW_ACTION);
    }

    protected NotificationListTO<NotificationRecipientTO> fetchList() {
        NotificationRecipientTO query = new NotificationRecipientTO();
        // The customer key is the only criterion set on the query.
        query.setCustomerKey(UserSingleton.getCustomerKey());
        @SuppressWarnings("unchecked")
        NotificationListTO<NotificationRecipientTO> list = (NotificationListTO<NotificationRecipientTO>) NotificationPanels
                .getTO("RecipientList", query);
        return list;
    }

    protected Data toRow(NotificationRecipientTO recipient) {
        return NotificationPanels.row("Name", recipient.getName(), "Email", recipient.getEmail(), "MobileNumber",
                recipient.getMobileNumber(), "PreferredChannel", recipient.getPreferredChannel(), "Status",
                recipient.getStatus());
    }

    /**
     * Whatever getSelected returns for the current row, read at call time.
     */
    public NotificationRecipientTO getRecipient() {
        return getSelected();
    }
}
