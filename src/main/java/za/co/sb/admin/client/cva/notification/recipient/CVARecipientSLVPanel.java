/*
 * Wraps a shared RecipientSLVPanel as a screen component and forwards every call to it. Forwarded
 * calls include the fetchNotifyReturnData and setNotifyReturnDataOnScreen pair, keyed by the
 * original action key. The inner panel is created in initializeAndLayoutComponents, and mainPanel
 * is null until then, so no other method may be called before it.
 */
package za.co.sb.admin.client.cva.notification.recipient;

import java.awt.GridLayout;

import za.co.sb.admin.client.notification.recipient.RecipientSLVPanel;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.platform.to.notification.recipient.NotificationRecipientTO;

public class CVARecipientSLVPanel extends SBPanel implements ScreenComponent {

  private static final long serialVersionUID = -1480997153745390217L;
  private RecipientSLVPanel mainPanel = null;

  public void initializeAndLayoutComponents() {
    // A one-by-one grid gives the single inner panel the full area of this panel.
    this.setLayout(new GridLayout(1, 1));
    this.mainPanel = new RecipientSLVPanel();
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

  @Override
  public Object fetchNotifyReturnData(String originalActionKey) {
    return this.mainPanel.fetchNotifyReturnData(originalActionKey);
  }

  @Override
  public void setNotifyReturnDataOnScreen(String originalActionKey, Object dataFromFetch) {
    this.mainPanel.setNotifyReturnDataOnScreen(originalActionKey, dataFromFetch);
  }

  public void notifyAction(String actionKey) {
    this.mainPanel.notifyAction(actionKey);
  }

  /**
   * Delegated read; this wrapper keeps no recipient of its own.
   */
  public NotificationRecipientTO getRecipient() {
    return this.mainPanel.getRecipient();
  }

  @Override
  public boolean validateScreen(String action) {
    return this.mainPanel.validateScreen(action);
  }

}
