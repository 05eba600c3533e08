/*
 * Supplies the value rule list panel to the shared rule list base and passes it a logger named
 * after this class. It adds two forwarding calls, one for a selected account number and one for
 * notify-return setup.
 */
package za.co.sb.admin.client.cva.notification.rule;

import java.util.logging.Logger;

import za.co.sb.admin.client.notification.rule.NotificationValueRuleSLVPanel;
import za.co.sb.core.client.logging.factory.LoggerFactory;

public class CVANotificationValueRuleSLV extends CVANotificationRuleSLV<NotificationValueRuleSLVPanel> {

  private static final long serialVersionUID = -3774838447606687928L;
  private static final Logger LOGGER = LoggerFactory.getLoggerComponent().getLogger(CVANotificationValueRuleSLV.class.getName());

  /**
   * Uses the protected mainPanel, so it must follow layout.
   */
  public void setSelectedAccountNumber(String selectedAccountNumber) {
    this.mainPanel.setSelectedAccountNumber(selectedAccountNumber);
  }

  @Override
  protected NotificationValueRuleSLVPanel createPanel() {
    return new NotificationValueRuleSLVPanel(LOGGER);
  }

  public void setupForNotifyReturn(String originalActionKey) {
    this.mainPanel.setupForNotifyReturn(originalActionKey);

  }
}
