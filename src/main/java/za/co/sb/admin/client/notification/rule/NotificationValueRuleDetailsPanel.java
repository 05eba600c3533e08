/*
 * Read-only view of a value rule. It gives the shared details panel its title key and the label
 * and value pairs for name, transaction type, amount, covered accounts and status.
 */
package za.co.sb.admin.client.notification.rule;

import za.co.sb.admin.client.notification.NotificationPanels;
import za.co.sb.platform.to.notification.rule.NotificationRuleTO;

/**
 * The details of a value rule: the amount, the kind of transaction and the accounts it covers.
 */
public class NotificationValueRuleDetailsPanel extends NotificationRuleDetailsPanel {
    private static final long serialVersionUID = 1L;

    public NotificationValueRuleDetailsPanel(NotificationRuleTO notificationRule) {
        super(notificationRule, "INIvalueRuleDetails");
    }

    protected Object[] getFields() {
        // Label keys and values alternate. The accounts appear as one comma-separated string of
        // account numbers, e.g. "111, 222".
        return new Object[] { "INInotificationName", NotificationPanels.value(notificationRule.getNotificationName()),
                "INItransactionType", NotificationPanels.value(notificationRule.getTransactionType()),
                "INIamount", NotificationPanels.value(notificationRule.getAmount()),
                "INIaccounts", NotificationPanels.value(NotificationValueRuleSLVPanel.accountNumbers(notificationRule)),
                "INIstatus", NotificationPanels.value(notificationRule.getStatus()) };
    }
}
