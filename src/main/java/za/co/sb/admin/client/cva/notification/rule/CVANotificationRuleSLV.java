/*
 * Generic base for notification rule list screens: a subclass supplies the concrete list panel
 * through createPanel, and this class lays it out and forwards initialisation, notify-return,
 * selection and validation calls to it. mainPanel is protected so subclasses can add their own
 * forwarding methods, and it stays null until initializeAndLayoutComponents runs.
 */
package za.co.sb.admin.client.cva.notification.rule;

import java.awt.GridLayout;
import java.util.List;

import za.co.sb.admin.client.notification.rule.NotificationRuleSLVPanel;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.platform.to.notification.rule.NotificationRuleTO;

public abstract class CVANotificationRuleSLV<P extends NotificationRuleSLVPanel> extends SBPanel implements ScreenComponent {

  private static final long serialVersionUID = -3774838447606687928L;
  /**
   * Null until initializeAndLayoutComponents; every forwarding method assumes it has been set.
   */
  protected P mainPanel = null;

  public void initializeAndLayoutComponents() {
    this.setLayout(new GridLayout(1, 1));
    this.mainPanel = createPanel();
    this.mainPanel.initializeAndLayoutComponents();
    this.add(this.mainPanel);
  }

  public boolean isScreenInitilized() {
    return this.mainPanel.isScreenInitilized();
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
  public Object fetchNotifyReturnData(String originalActionKey) {
    return this.mainPanel.fetchNotifyReturnData(originalActionKey);
  }

  @Override
  public void setNotifyReturnDataOnScreen(String originalActionKey, Object dataFromFetch) {
    this.mainPanel.setNotifyReturnDataOnScreen(originalActionKey, dataFromFetch);
  }

  public NotificationRuleTO getNotificationRule() {
    return this.mainPanel.getNotificationRule();
  }

  /**
   * Never returns null. It gives the rule's name when both a rule and its name are present, and an
   * empty string otherwise; for example, no selected rule yields "".
   */
  public String getRuleName() {
    if ((this.mainPanel.getNotificationRule() != null) && (this.mainPanel.getNotificationRule().getNotificationName() != null)) {
      return this.mainPanel.getNotificationRule().getNotificationName();
    }

    return "";
  }

  public List<Long> getRuleKeyList() {
    return this.mainPanel.getRuleKeyList();
  }

  protected abstract P createPanel();

  @Override
  public boolean validateScreen(String action) {
    return this.mainPanel.validateScreen(action);
  }
}
