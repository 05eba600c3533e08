/*
 * Hosts the shared non-value rule update panel in the centre of a border layout and forwards
 * screen callbacks to it. The inner panel exists from construction. setNotificationRule can
 * therefore be called before or after initializeAndLayoutComponents, and it passes the rule
 * straight through rather than storing it here.
 */
package za.co.sb.admin.client.cva.notification.rule;

import java.awt.BorderLayout;
import java.util.List;

import za.co.sb.admin.client.notification.rule.NotificationNonValueRuleUpdatePanel;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.common.to.IssueTO;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.platform.to.notification.rule.NotificationRuleCRUDTO;

public class CVANotificationNonValueRuleUpdate extends SBPanel implements ScreenComponent {

  private static final long serialVersionUID = 0;
  private NotificationNonValueRuleUpdatePanel mainPanel = new NotificationNonValueRuleUpdatePanel();

  public void initializeAndLayoutComponents() {
    this.mainPanel.initializeAndLayoutComponents();
    this.setLayout(new BorderLayout());
    this.add(this.mainPanel, BorderLayout.CENTER);
  }

  public Object fetchInitializationData() {
    return this.mainPanel.fetchInitializationData();
  }

  public void setInitializationDataOnScreen(Object dataFromFetch) {
    this.mainPanel.setInitializationDataOnScreen(dataFromFetch);
  }

  public void notifyAction(String actionKey) {
    this.mainPanel.notifyAction(actionKey);
  }

  @Override
  public boolean validateScreen(String action) {
    return this.mainPanel.validateScreen(action);
  }

  /**
   * Routing the cast through Object lets any AbstractCRUDTO be passed. At run time it must really
   * be a NotificationRuleCRUDTO or a ClassCastException is thrown, while null passes through.
   */
  public void setNotificationRule(AbstractCRUDTO notificationRule) {
    this.mainPanel.setNotificationRule((NotificationRuleCRUDTO) (Object) notificationRule);
  }

  @Override
  public AbstractCRUDTO getCRUDTO() {
    return this.mainPanel.getCRUDTO();
  }

  @Override
  public boolean overrideIssues(String actionKey, List<IssueTO> issues) {
    return this.mainPanel.overrideIssues(actionKey, issues);
  }
}
