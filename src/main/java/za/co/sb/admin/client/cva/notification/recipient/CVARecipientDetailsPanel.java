/*
 * Wraps a shared recipient-details panel as a screen component and forwards the screen lifecycle,
 * validation, issue overrides and report calls to it. setRecipient hands in the recipient to show,
 * and this class keeps it only until initializeAndLayoutComponents passes it to the new inner
 * panel. setRecipient therefore has to be called first; a later call changes the stored field but
 * not what the inner panel was given.
 */
package za.co.sb.admin.client.cva.notification.recipient;

import java.awt.GridLayout;
import java.util.List;

import za.co.sb.admin.client.notification.recipient.RecipientDetailsPanel;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.common.to.IssueTO;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.platform.to.notification.recipient.NotificationRecipientCRUDTO;
import za.co.sb.platform.to.notification.recipient.NotificationRecipientTO;

public class CVARecipientDetailsPanel extends SBPanel implements ScreenComponent {

  private static final long serialVersionUID = 3261820953048837535L;
  private RecipientDetailsPanel mainPanel = null;
  /**
   * Recipient held between setRecipient and layout; if setRecipient was never called, null is
   * passed on.
   */
  private NotificationRecipientTO recipient = null;

  public void initializeAndLayoutComponents() {
    this.setLayout(new GridLayout(1, 1));
    this.mainPanel = new RecipientDetailsPanel();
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

  public TransferObject fetchReportTO(Object objectFromSetup, String action) {
    return this.mainPanel.fetchReportTO(objectFromSetup, action);
  }

  public void reportRendered(String action) {
    this.mainPanel.reportRendered(action);
  }

  @Override
  public boolean validateScreen(String action) {
    return this.mainPanel.validateScreen(action);
  }

  @Override
  public boolean overrideIssues(String actionKey, List<IssueTO> issues) {
    return this.mainPanel.overrideIssues(actionKey, issues);
  }

  public void setRecipient(final NotificationRecipientTO recipient) {
    this.recipient = recipient;
  }

  /**
   * Reads the recipient back from the inner panel rather than from the stored field, so the result
   * comes from that panel's own CRUD object.
   */
  public NotificationRecipientCRUDTO getRecipient() {
    return this.mainPanel.getRecipient();
  }

  @Override
  public AbstractCRUDTO getCRUDTO() {
    return this.mainPanel.getCRUDTO();
  }

  public String getUserType() {
    return this.mainPanel.getUserType();
  }
}
