/*
 * Hosts the shared non-value notification rule create panel in the centre of a border layout and
 * forwards every screen callback to it. The inner panel is built when this object is constructed,
 * so calls made before initializeAndLayoutComponents reach a real panel, though that panel has not
 * yet laid itself out.
 */
package za.co.sb.admin.client.cva.notification.rule;

import java.awt.BorderLayout;
import java.util.List;

import za.co.sb.admin.client.notification.rule.NotificationNonValueRuleCreatePanel;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.common.to.IssueTO;
import za.co.sb.core.to.AbstractCRUDTO;

public class CVANotificationNonValueRuleCreate extends SBPanel implements ScreenComponent {

  private static final long serialVersionUID = 0;
  private NotificationNonValueRuleCreatePanel mainPanel = new NotificationNonValueRuleCreatePanel();

  public void initializeAndLayoutComponents() {
    // The inner panel lays out its own components before it is added, so it is complete when it
    // enters this container.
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

  @Override
  public AbstractCRUDTO getCRUDTO() {
    return this.mainPanel.getCRUDTO();
  }

  @Override
  public boolean overrideIssues(String actionKey, List<IssueTO> issues) {
    return this.mainPanel.overrideIssues(actionKey, issues);
  }
}
