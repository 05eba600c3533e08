/*
 * Wraps a shared recipient-create panel so it can be placed as a screen component. The outer panel
 * builds the inner one, gives it the whole area and forwards every screen callback to it
 * unchanged. initializeAndLayoutComponents must run before any other method, because mainPanel
 * stays null until then and each forwarding call would throw a NullPointerException.
 */
package za.co.sb.admin.client.cva.notification.recipient;

import java.awt.GridLayout;
import java.util.List;

import za.co.sb.admin.client.notification.recipient.RecipientCreatePanel;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.common.to.IssueTO;
import za.co.sb.core.to.AbstractCRUDTO;

public class CVARecipientCreatePanel extends SBPanel implements ScreenComponent {

  private static final long serialVersionUID = 758858361342979774L;

  /**
   * Inner panel that does all the real work; it is created in initializeAndLayoutComponents, not
   * at construction.
   */
  private RecipientCreatePanel mainPanel = null;

  public void initializeAndLayoutComponents() {
    this.setLayout(new GridLayout(1, 1));
    this.mainPanel = new RecipientCreatePanel();
    this.mainPanel.initializeAndLayoutComponents();
    this.add(this.mainPanel);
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
  public boolean overrideIssues(String actionKey, List<IssueTO> issues) {
    return this.mainPanel.overrideIssues(actionKey, issues);
  }

  @Override
  public AbstractCRUDTO getCRUDTO() {
    return this.mainPanel.getCRUDTO();
  }

  public String getUserType() {
    return this.mainPanel.getUserType();
  }
}
