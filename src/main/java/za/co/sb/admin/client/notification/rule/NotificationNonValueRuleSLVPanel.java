/*
 * Lists the customer's non-value rules by giving the shared rule list panel the rule type "N", its
 * own title key and table definition, and a row shape.
 */
package za.co.sb.admin.client.notification.rule;

import java.util.logging.Logger;

import za.co.sb.admin.client.notification.NotificationPanels;
import za.co.sb.core.datamodel.Data;
import za.co.sb.platform.to.notification.rule.NotificationRuleTO;

/**
 * The customer's non-value rules: notifications of events.
 */
public class NotificationNonValueRuleSLVPanel extends NotificationRuleSLVPanel {
    private static final long serialVersionUID = 1L;
    public static final String NON_VALUE_RULE = "N";

    public NotificationNonValueRuleSLVPanel(Logger log) {
        super(log, NON_VALUE_RULE, "INInonValueRules", "ch_notificationNonValueRuleListTable.xml");
    }

    /**
     * Each fetched rule becomes one row with only its name, event type and status; the amount and
     * accounts a value rule has are not shown.
     */
    protected Data toRow(NotificationRuleTO rule) {
        return NotificationPanels.row("NotificationName", rule.getNotificationName(), "EventType", rule.getEventType(),
                "Status", rule.getStatus());
    }
}
