/*
 * Swing panel that collects a free-text reason for declining an endorsement and turns it into a
 * decline request. initializeAndLayoutComponents builds a reason text area above Submit and Cancel
 * buttons. For the "Submit" action, validateScreen rejects a blank reason, and notifyAction copies
 * the reason, the endorsement key and the event entity type into one EndorsementCRUDTO, which
 * getCRUDTO returns. The key and entity type come only from their setters, so they must be set
 * before Submit.
 */
package za.co.sb.admin.client.cva.endorsements.view;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import za.co.sb.admin.cva.to.endorsements.EndorsementCRUDTO;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBButtonPanel;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.textarea.SBScrollableTextArea;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

/**
 * Pop up panel for entering the reason for declining an endorsement.
 */
public class DeclineEndorsmentPopUp extends SBPanel implements ScreenComponent {

   /**
    * Holds the main panel
    */
   private SBPanel mainPanel = null;

   /**
    * Holds the button panel.
    */
   private SBButtonPanel buttonPanel = null;

   /**
    * Holds the reason  label
    */
   private SBI18NLabel reasonLabel = null;

   /**
    * Holds the reason text area.
    */
   private SBScrollableTextArea reasonTextArea = null;

   /**
    * Holds the submit button
    */
   private SBNavButton submitButton = null;

   /**
    * Holds the cancel button
    */
   private SBNavButton cancelButton = null;

   /**
    * Holds the serial UUID
    */
   private static final long serialVersionUID = 1L;

   /**
    * Key of the endorsement event being declined; it stays null until setEndorsmentKey is called,
    * and notifyAction copies whatever it holds at Submit time.
    */
   private Long endorsmentKey = null;

   /**
    * Entity type of the endorsement event, copied into the CRUD object on Submit; it is null
    * unless set through setEventEntityType.
    */
   private String eventEntityType = null;
   
   /**
    * The object is created once with the panel and reused, so each Submit overwrites the same
    * object's fields rather than building a new one, and getCRUDTO always hands out this instance.
    */
   private EndorsementCRUDTO endorsementCRUDTO = new EndorsementCRUDTO();

   /*
   * (non-Javadoc)
   * 
   * @see za.co.sb.core.client.components.navigation.ScreenComponent#initializeAndLayoutComponents()
   */
   public void initializeAndLayoutComponents() {
      initialize();
   }

   /**
    * Lays the panel out as a two-row grid. The main panel in row 0 takes all spare width and
    * height (weighty 1.0, fill BOTH), while the button panel in row 1 only stretches sideways, so
    * resizing grows the text area and leaves the buttons at their natural height.
    */
   protected void initialize() {
      final GridBagConstraints buttonPanelConstraints = new GridBagConstraints();
      buttonPanelConstraints.insets = new Insets(2, 4, 10, 4);
      buttonPanelConstraints.gridy = 1;
      buttonPanelConstraints.ipady = 4;
      buttonPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
      buttonPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
      buttonPanelConstraints.weightx = 1.0;
      buttonPanelConstraints.gridx = 0;
      final GridBagConstraints mainPanelConstraints = new GridBagConstraints();
      mainPanelConstraints.insets = new Insets(4, 4, 1, 4);
      mainPanelConstraints.gridy = 0;
      mainPanelConstraints.ipady = 0;
      mainPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
      mainPanelConstraints.fill = GridBagConstraints.BOTH;
      mainPanelConstraints.weightx = 1.0;
      mainPanelConstraints.weighty = 1.0;
      mainPanelConstraints.gridx = 0;
      final GridBagConstraints constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.insets = new Insets(5, 5, 2, 5);
      constraints.gridx = 0;
      constraints.gridy = 0;
      constraints.ipadx = 0;
      constraints.ipady = 0;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      setLayout(new GridBagLayout());
      setSize(new Dimension(350, 230));
      // getMainPanel creates reasonTextArea as a side effect. validateScreenElements and
      // notifyAction read that field directly, so this method must run before either of them, or
      // they hit a null reference.
      add(getMainPanel(), mainPanelConstraints);
      add(getButtonPanel(), buttonPanelConstraints);
   }

   /**
    * Builds the error list for the reason field. It is empty when the field is valid, and holds
    * one ERRmandatoryField message when the text is null, empty or only whitespace; for example "
    * " trims to "" and fails. The field's error state is set or cleared to match, so a corrected
    * reason loses its error mark on the next check.
    */
   protected ArrayList validateScreenElements() {
      final ArrayList<SBMessage> message = new ArrayList<SBMessage>();
      resetMessage();

      if ((reasonTextArea.getText() == null) || reasonTextArea.getText().trim().equals("")) {
         // The message parameter is the text the Internationalizer returns for the same key the
         // reason label uses, so the error names the field as labelled on screen.
         final String[] params = {
            Internationalizer.getInstance().retrieveValue("INIreasonForDeclineLabel")
         };
         reasonTextArea.setInError("ERRmandatoryField", params);
         message.add(new SBMessage(SBMessage.ERROR, "ERRmandatoryField", params));
      } else {
         reasonTextArea.resetError();
      }
      return message;
   }

   /**
    * Only the "Submit" action is checked, so Cancel and any other action return true at once.
    * repaint and revalidate run before the size test, so the field's new error state is drawn
    * whether or not validation failed; on failure the messages go to setMessages and false is
    * returned.
    */
   public boolean validateScreen(String action) {
      if ("Submit".equals(action)) {
         final ArrayList errorMessages = validateScreenElements();
         repaint();
         revalidate();
         if (errorMessages.size() > 0) {
            setMessages(errorMessages);
            return false;
         }
      }
      return true;
   }

   /**
    * Wraps the given message key in a single SBMessage of ERROR severity and shows it through
    * setMessage.
    */
   public void showErrorMessage(String iniMessage) {
      final SBMessage[] message = new SBMessage[1];
      message[0] = new SBMessage(SBMessage.ERROR, iniMessage);
      setMessage(message[0]);
   }

   public void notifyReturn(String returnValue) {
   }

   /**
    * The shared CRUD object holds the values from the last "Submit" passed to notifyAction, or
    * unset fields if no Submit has happened yet.
    */
   public AbstractCRUDTO getCRUDTO() {
      return endorsementCRUDTO;
   }

   /**
    * (non-Javadoc)
    * 
    * @see za.co.sb.core.client.components.navigation.ScreenComponent#setCRUDTO(za.co.sb.core.to.TransferObject)
    */
   public void setCRUDTO(TransferObject transferObject) {
   }

   public void initializeScreen() {
   }

   /**
    * On "Submit", fills the CRUD object with the raw reason text (not trimmed), the endorsement
    * key, the fixed action "decline" and the event entity type; any other action leaves it
    * unchanged. Validation is separate, so a blank reason is stored if this runs without
    * validateScreen having passed.
    */
   public void notifyAction(String action) {
      if ("Submit".equals(action)) {
         endorsementCRUDTO.setDeclineReason(reasonTextArea.getText());
         endorsementCRUDTO.setEndorsementEventKey(endorsmentKey);
         endorsementCRUDTO.setAction("decline");
         endorsementCRUDTO.setEndorsementEventEntityType(getEventEntityType());
      }
   }

   /**
    * Builds the label-over-text-area panel once and caches it. The text area is added before the
    * label, but grid rows, not the order of adding, put the label (row 0) above the text area (row
    * 1). Only the text area has vertical weight, so it takes up any extra height.
    */
   private SBPanel getMainPanel() {
      if (mainPanel == null) {
         final GridBagConstraints reasonLabelConstraints = new GridBagConstraints();
         reasonLabelConstraints.insets = new Insets(3, 4, 2, 4);
         reasonLabelConstraints.gridy = 0;
         reasonLabelConstraints.ipadx = 0;
         reasonLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
         reasonLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
         reasonLabelConstraints.weightx = 1.0;
         reasonLabelConstraints.gridx = 0;
         final GridBagConstraints reasonTextAreaConstraints = new GridBagConstraints();
         reasonTextAreaConstraints.fill = GridBagConstraints.BOTH;
         reasonTextAreaConstraints.gridx = 0;
         reasonTextAreaConstraints.gridy = 1;
         reasonTextAreaConstraints.ipady = 0;
         reasonTextAreaConstraints.weightx = 1.0;
         reasonTextAreaConstraints.weighty = 1.0;
         reasonTextAreaConstraints.insets = new Insets(1, 4, 3, 4);
         reasonLabel = new SBI18NLabel("INIreasonForDeclineLabel");
         mainPanel = new SBPanel();
         mainPanel.setLayout(new GridBagLayout());
         mainPanel.add(getReasonTextArea(), reasonTextAreaConstraints);
         mainPanel.add(reasonLabel, reasonLabelConstraints);
      }
      return mainPanel;
   }

   private SBButtonPanel getButtonPanel() {
      if (buttonPanel == null) {
         final GridBagConstraints cancelButtonConstraints = new GridBagConstraints();
         // The insets are mirrored (63 on Cancel's left and Submit's right, 11 on the inner
         // sides), so both buttons sit the same distance from the panel edges with 22 pixels
         // between them.
         cancelButtonConstraints.insets = new Insets(10, 63, 6, 11);
         cancelButtonConstraints.gridy = 0;
         cancelButtonConstraints.ipadx = 25;
         cancelButtonConstraints.ipady = 7;
         cancelButtonConstraints.anchor = GridBagConstraints.NORTHWEST;
         cancelButtonConstraints.gridx = 1;
         final GridBagConstraints submitButtonConstraints = new GridBagConstraints();
         submitButtonConstraints.insets = new Insets(10, 11, 6, 63);
         submitButtonConstraints.gridy = 0;
         submitButtonConstraints.ipadx = 25;
         submitButtonConstraints.ipady = 7;
         submitButtonConstraints.anchor = GridBagConstraints.NORTHWEST;
         submitButtonConstraints.gridx = 0;
         buttonPanel = new SBButtonPanel();
         buttonPanel.setLayout(new GridBagLayout());
         buttonPanel.add(getSubmitButton(), submitButtonConstraints);
         buttonPanel.add(getCancelButton(), cancelButtonConstraints);
      }
      return buttonPanel;
   }

   private SBScrollableTextArea getReasonTextArea() {
      if (reasonTextArea == null) {
         // The text area is created lazily on the first call and made editable so the user can
         // type the reason.
         reasonTextArea = new SBScrollableTextArea(250);
         reasonTextArea.getTextArea().setEditable(true);
      }
      return reasonTextArea;
   }

   private SBNavButton getSubmitButton() {
      if (submitButton == null) {
         // The first argument equals the "Submit" literal tested in validateScreen and
         // notifyAction, so keep them in step if either is renamed.
         submitButton = new SBNavButton("Submit", "INIsubmit");
      }
      return submitButton;
   }

   private SBNavButton getCancelButton() {
      if (cancelButton == null) {
         // Neither validateScreen nor notifyAction acts on "Cancel", so this button triggers no
         // validation or CRUD update in this class.
         cancelButton = new SBNavButton("Cancel", "INIcancel");
      }
      return cancelButton;
   }

   public Long getEndorsmentKey() {
      return endorsmentKey;
   }

   /**
    * Set this before Submit, because notifyAction copies the current value, which may still be
    * null.
    */
   public void setEndorsmentKey(Long endorsmentKey) {
      this.endorsmentKey = endorsmentKey;
   }

   public Object fetchInitializationData() {
      return null;
   }

   public void setInitializationDataOnScreen(Object data) {
   }

   public String getEventEntityType() {
      return eventEntityType;
   }

   /**
    * Set this before Submit, because notifyAction reads it through getEventEntityType at that
    * moment.
    */
   public void setEventEntityType(String eventEntityType) {
      this.eventEntityType = eventEntityType;
   }
}
