/*
 * Supplies the non-value rule list panel to the shared rule list base, handing it a logger named
 * after this class. The base calls createPanel during layout.
 */
package za.co.sb.admin.client.cva.notification.rule;

import java.util.logging.Logger;

import za.co.sb.admin.client.notification.rule.NotificationNonValueRuleSLVPanel;
import za.co.sb.core.client.logging.factory.LoggerFactory;

public class CVANotificationNonValueRuleSLV extends CVANotificationRuleSLV<NotificationNonValueRuleSLVPanel> {

  private static final long serialVersionUID = 8473258882604571223L;
  private static final Logger LOG = LoggerFactory.getLoggerComponent().getLogger(CVANotificationNonValueRuleSLV.class.getName());

  @Override
  protected NotificationNonValueRuleSLVPanel createPanel() {
    return new NotificationNonValueRuleSLVPanel(LOG);
  }
}
