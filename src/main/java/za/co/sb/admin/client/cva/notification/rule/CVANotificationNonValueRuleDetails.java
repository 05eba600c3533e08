/*
 * Supplies the non-value rule details panel to the shared details base, building it from the rule
 * that setNotificationRule stored before layout.
 */
package za.co.sb.admin.client.cva.notification.rule;

import za.co.sb.admin.client.notification.rule.NotificationNonValueRuleDetailsPanel;

public class CVANotificationNonValueRuleDetails extends CVANotificationRuleDetails<NotificationNonValueRuleDetailsPanel> {

  private static final long serialVersionUID = 7854518558474000660L;

  @Override
  protected NotificationNonValueRuleDetailsPanel createPanel() {
    return new NotificationNonValueRuleDetailsPanel(this.notificationRule);
  }

}
