/*
 * Generic base for notification rule details screens: a subclass supplies the concrete details
 * panel through createPanel, and this class lays it out and forwards lifecycle, validation, report
 * and action calls to it. The rule must be set with setNotificationRule before
 * initializeAndLayoutComponents, because subclasses read the protected notificationRule field
 * inside createPanel. Every forwarding method needs layout to have run, since mainPanel is null
 * until then.
 */
package za.co.sb.admin.client.cva.notification.rule;

import java.awt.GridLayout;

import za.co.sb.admin.client.notification.rule.NotificationRuleDetailsPanel;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.platform.to.notification.NotificationAuditReportTO;
import za.co.sb.platform.to.notification.rule.NotificationRuleCRUDTO;
import za.co.sb.platform.to.notification.rule.NotificationRuleTO;

public abstract class CVANotificationRuleDetails<P extends NotificationRuleDetailsPanel> extends SBPanel implements ScreenComponent {

  private static final long serialVersionUID = 5814647932532966770L;

  public TransferObject fetchReportTO(Object objectFromSetup, String action) {
    return this.mainPanel.fetchReportTO(objectFromSetup, action);
  }

  private P mainPanel;

  /**
   * Read by subclasses when createPanel builds the inner panel; reassigning it after layout does
   * not change the object that panel was given.
   */
  protected NotificationRuleTO notificationRule;

  public void initializeAndLayoutComponents() {
    this.setLayout(new GridLayout(1, 1));
    this.mainPanel = createPanel();
    this.mainPanel.initializeAndLayoutComponents();
    this.add(this.mainPanel);
  }

  @Override
  public boolean validateScreen(String action) {
    return this.mainPanel.validateScreen(action);
  }

  public void notifyActionDone(String actionKey) {
    this.mainPanel.notifyActionDone(actionKey);
  }

  protected abstract P createPanel();

  public Object fetchInitializationData() {
    return this.mainPanel.fetchInitializationData();
  }

  public void setInitializationDataOnScreen(Object dataFromFetch) {
    this.mainPanel.setInitializationDataOnScreen(dataFromFetch);
  }

  public void notifyAction(String actionKey) {
    this.mainPanel.notifyAction(actionKey);
  }

  public void setNotificationRule(NotificationRuleTO notificationRule) {
    this.notificationRule = notificationRule;
  }

  public NotificationRuleCRUDTO getNotificationRule() {
    // Returns the same object as getCRUDTO, cast through Object to the rule CRUD type. A
    // ClassCastException follows if the inner panel's CRUD object is of another type.
    return (NotificationRuleCRUDTO) (Object) this.mainPanel.getCRUDTO();
  }

  @Override
  public AbstractCRUDTO getCRUDTO() {
    return this.mainPanel.getCRUDTO();
  }

  public NotificationAuditReportTO getReportTo() {
    return this.mainPanel.getReportTo();
  }

  public void reportRendered(String action) {
    this.mainPanel.reportRendered(action);
  }
}
