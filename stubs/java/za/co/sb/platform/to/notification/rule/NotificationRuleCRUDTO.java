// Stand-in for the platform's request to create or update a notification rule.
package za.co.sb.platform.to.notification.rule;

import za.co.sb.core.to.AbstractCRUDTO;

public class NotificationRuleCRUDTO extends AbstractCRUDTO {
    private static final long serialVersionUID = 1L;
    private NotificationRuleTO notificationRule;

    public NotificationRuleTO getNotificationRule() {
        return notificationRule;
    }

    public void setNotificationRule(NotificationRuleTO notificationRule) {
        this.notificationRule = notificationRule;
    }
}
