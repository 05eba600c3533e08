/*
 * Shows a non-value rule's name, event type and status through the shared rule details screen.
 */
package za.co.sb.admin.client.notification.rule;

import za.co.sb.admin.client.notification.NotificationPanels;
import za.co.sb.platform.to.notification.rule.NotificationRuleTO;

/**
 * The details of a non-value rule: the event it notifies of.
 */
public class NotificationNonValueRuleDetailsPanel extends NotificationRuleDetailsPanel {
    private static final long serialVersionUID = 1L;

    public NotificationNonValueRuleDetailsPanel(NotificationRuleTO notificationRule) {
        super(notificationRule, "INInonValueRuleDetails");
    }

    /**
     * Each label key is followed by its value label, the pairing that NotificationPanels.form
     * reads.
     */
    protected Object[] getFields() {
        return new Object[] { "INInotificationName", NotificationPanels.value(notificationRule.getNotificationName()),
                "INIeventType", NotificationPanels.value(notificationRule.getEventType()),
                "INIstatus", NotificationPanels.value(notificationRule.getStatus()) };
    }
}
