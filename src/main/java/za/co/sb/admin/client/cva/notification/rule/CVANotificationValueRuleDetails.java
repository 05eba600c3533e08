package za.co.sb.admin.client.cva.notification.rule;

import za.co.sb.admin.client.notification.rule.NotificationValueRuleDetailsPanel;

/**
 * Details screen for value rules; only chooses the concrete panel.
 */
public class CVANotificationValueRuleDetails extends CVANotificationRuleDetails<NotificationValueRuleDetailsPanel> {

  private static final long serialVersionUID = -4097101250553403142L;

  @Override
  protected NotificationValueRuleDetailsPanel createPanel() {
    // Reads notificationRule, so setNotificationRule must be called before layout.
    return new NotificationValueRuleDetailsPanel(this.notificationRule);
  }

}
