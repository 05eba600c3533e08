// Stand-in for the platform's request to create or update a notification recipient.
package za.co.sb.platform.to.notification.recipient;

import za.co.sb.core.to.AbstractCRUDTO;

public class NotificationRecipientCRUDTO extends AbstractCRUDTO {
    private static final long serialVersionUID = 1L;
    private NotificationRecipientTO recipient;

    public NotificationRecipientTO getRecipient() {
        return recipient;
    }

    public void setRecipient(NotificationRecipientTO recipient) {
        this.recipient = recipient;
    }
}
