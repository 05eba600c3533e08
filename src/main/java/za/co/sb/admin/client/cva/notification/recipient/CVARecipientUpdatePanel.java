/*
 * Wraps a shared recipient-update panel as a screen component. setRecipient stores a CRUD
 * recipient, and initializeAndLayoutComponents hands it to the inner panel once, so it must be set
 * before layout. The remaining methods forward to the inner panel, which exists only after that
 * call.
 */
package za.co.sb.admin.client.cva.notification.recipient;

import java.awt.GridLayout;

import za.co.sb.admin.client.notification.recipient.RecipientUpdatePanel;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.platform.to.notification.recipient.NotificationRecipientCRUDTO;

public class CVARecipientUpdatePanel extends SBPanel implements ScreenComponent {

  private static final long serialVersionUID = -3130992924692518253L;
  private RecipientUpdatePanel mainPanel = null;
  private NotificationRecipientCRUDTO recipient = null;

  public void initializeAndLayoutComponents() {
    this.setLayout(new GridLayout(1, 1));
    this.mainPanel = new RecipientUpdatePanel();
    this.mainPanel.setRecipient(this.recipient);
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

  public void setRecipient(final NotificationRecipientCRUDTO recipient) {
    this.recipient = recipient;
  }

  /**
   * Unlike the details wrapper, returns the stored field and not the inner panel's state, so it
   * gives back exactly what was passed to setRecipient. The inner panel's current object is read
   * through getCRUDTO.
   */
  public NotificationRecipientCRUDTO getRecipient() {
    return this.recipient;
  }

  @Override
  public AbstractCRUDTO getCRUDTO() {
    return this.mainPanel.getCRUDTO();
  }

  public String getUserType() {
    return this.mainPanel.getUserType();
  }
}
