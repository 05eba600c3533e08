/*
 * Collects a new notification recipient: a name, an email address, a mobile number and a preferred
 * channel from CHANNELS. The fields and two hooks, getTitleKey and getRecipientTO, are protected
 * so RecipientUpdatePanel can reuse the same form, retitle it and add an existing recipient's key
 * and status. getCRUDTO builds a fresh CRUD TO from the fields on each call, and the recipient is
 * always tied to the logged-in customer.
 */
package za.co.sb.admin.client.notification.recipient;

import java.awt.BorderLayout;

import za.co.sb.admin.client.notification.NotificationPanels;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.platform.to.notification.recipient.NotificationRecipientCRUDTO;
import za.co.sb.platform.to.notification.recipient.NotificationRecipientTO;

/**
 * Creates a notification recipient: a name, how to reach the person and the channel to use.
 */
public class RecipientCreatePanel extends SBPanel implements ScreenComponent {
    private static final long serialVersionUID = 1L;
    public static final String[] CHANNELS = { "Email", "SMS" };
    /**
     * Protected so the update subclass can fill these fields with an existing recipient's values
     * after layout.
     */
    protected final SBTextField txtName = new SBTextField();
    protected final SBTextField txtEmail = new SBTextField();
    protected final SBTextField txtMobileNumber = new SBTextField();
    @SuppressWarnings("unchecked")
    protected final SBJComboBox cbChannel = new SBJComboBox();

    /**
     * Read once, during initializeAndLayoutComponents, so an override changes the border title.
     */
    protected String getTitleKey() {
        return "INIcreateRecipient";
    }

    @SuppressWarnings("unchecked")
    public void initializeAndLayoutComponents() {
        setLayout(new BorderLayout());
        setBorder(new SBI18NTitledBorder(getTitleKey()));
        // Channels are added at layout, so the combo already has its items when a subclass selects
        // one.
        for (String channel : CHANNELS) {
            cbChannel.addItem(channel);
        }
        txtName.setColumns(30);
        add(NotificationPanels.form("INIname", txtName, "INIemail", txtEmail, "INImobileNumber", txtMobileNumber,
                "INIpreferredChannel", cbChannel), BorderLayout.NORTH);
        add(NotificationPanels.buttons("Save", "Cancel"), BorderLayout.SOUTH);
    }

    public Object fetchInitializationData() {
        return null;
    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
    }

    public void notifyAction(String actionKey) {
    }

    /** The recipient as the fields give it; a new one unless the screen edits one. */
    protected NotificationRecipientTO getRecipientTO() {
        NotificationRecipientTO recipient = new NotificationRecipientTO();
        // The customer key is read from the login session when the TO is built, not from the
        // screen.
        recipient.setCustomerKey(UserSingleton.getCustomerKey());
        // All text fields are trimmed; blank input becomes an empty string, not null.
        recipient.setName(txtName.getText().trim());
        recipient.setEmail(txtEmail.getText().trim());
        recipient.setMobileNumber(txtMobileNumber.getText().trim());
        recipient.setPreferredChannel((String) cbChannel.getSelectedItem());
        return recipient;
    }

    public AbstractCRUDTO getCRUDTO() {
        NotificationRecipientCRUDTO crudTO = new NotificationRecipientCRUDTO();
        // Goes through the overridable getRecipientTO, so the update subclass's key and status end
        // up in the same CRUD TO.
        crudTO.setRecipient(getRecipientTO());
        return crudTO;
    }

    public String getUserType() {
        return NotificationPanels.USER_TYPE;
    }
}
