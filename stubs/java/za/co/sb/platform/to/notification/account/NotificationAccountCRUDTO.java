// Stand-in for the platform's request to register a notification account, and whether it was audited.
package za.co.sb.platform.to.notification.account;

import za.co.sb.core.to.AbstractCRUDTO;

public class NotificationAccountCRUDTO extends AbstractCRUDTO {
    private static final long serialVersionUID = 1L;
    private NotificationAccountTO notificationAccount;
    private boolean audited;

    public NotificationAccountTO getNotificationAccount() {
        return notificationAccount;
    }

    public void setNotificationAccount(NotificationAccountTO notificationAccount) {
        this.notificationAccount = notificationAccount;
    }

    public boolean isAudited() {
        return audited;
    }

    public void setAudited(boolean audited) {
        this.audited = audited;
    }
}
