/*
 * Hosts the shared value rule create panel in the centre of a border layout and forwards every
 * screen callback to it, plus the account calls. setSelectedAccounts and setSelectedAction pass an
 * account list and a SelectRemoveAccountPopup.Action to the inner panel. getAvailableAccounts
 * returns that panel's available accounts, and setupForNotifyReturn passes on an action key. Since
 * the inner panel is built at construction, these calls can be made at any time.
 */
package za.co.sb.admin.client.cva.notification.rule;

import java.awt.BorderLayout;
import java.util.List;

import za.co.sb.admin.client.notification.rule.NotificationValueRuleCreatePanel;
import za.co.sb.admin.client.notification.rule.SelectRemoveAccountPopup;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.common.to.IssueTO;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.platform.to.notification.account.NotificationAccountTO;

public class CVANotificationValueRuleCreate extends SBPanel implements ScreenComponent {

  private static final long serialVersionUID = 0;
  /**
   * Created with the object, so the account and notify-return setters work even before layout.
   */
  private NotificationValueRuleCreatePanel mainPanel = new NotificationValueRuleCreatePanel();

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

  public void setupForNotifyReturn(String actionKey) {
    this.mainPanel.setupForNotifyReturn(actionKey);
  }

  @Override
  public boolean validateScreen(String action) {
    return this.mainPanel.validateScreen(action);
  }

  @Override
  public AbstractCRUDTO getCRUDTO() {
    return this.mainPanel.getCRUDTO();
  }

  public void setSelectedAccounts(List<NotificationAccountTO> selectedAccounts) {
    this.mainPanel.setSelectedAccounts(selectedAccounts);
  }

  public void setSelectedAction(SelectRemoveAccountPopup.Action selectedAction) {
    this.mainPanel.setSelectedAction(selectedAction);
  }

  public List<NotificationAccountTO> getAvailableAccounts() {
    return this.mainPanel.getAvailableAccounts();
  }

  @Override
  public boolean overrideIssues(String actionKey, List<IssueTO> issues) {
    return this.mainPanel.overrideIssues(actionKey, issues);
  }
}
