/*
 * Edits an existing recipient by reusing the create form under its own title, with the fields
 * prefilled from the recipient given. setRecipient must run before layout, and that recipient's
 * key and status are carried into the TO that saving sends.
 */
package za.co.sb.admin.client.notification.recipient;

import za.co.sb.platform.to.notification.recipient.NotificationRecipientCRUDTO;
import za.co.sb.platform.to.notification.recipient.NotificationRecipientTO;

/**
 * Updates a notification recipient: the create form, filled with the recipient's values.
 */
public class RecipientUpdatePanel extends RecipientCreatePanel {
    private static final long serialVersionUID = 1L;
    private NotificationRecipientCRUDTO recipient;

    public void setRecipient(NotificationRecipientCRUDTO recipient) {
        this.recipient = recipient;
    }

    protected String getTitleKey() {
        return "INIupdateRecipient";
    }

    public void initializeAndLayoutComponents() {
        // The superclass builds the fields and fills the channel combo first, so the existing
        // channel can be selected.
        super.initializeAndLayoutComponents();
        NotificationRecipientTO to = recipient.getRecipient();
        txtName.setText(to.getName());
        txtEmail.setText(to.getEmail());
        txtMobileNumber.setText(to.getMobileNumber());
        cbChannel.setSelectedItem(to.getPreferredChannel());
    }

    protected NotificationRecipientTO getRecipientTO() {
        NotificationRecipientTO to = super.getRecipientTO();
        // Copies the key and status from the original recipient, since the form has no field for
        // either.
        to.setRecipientKey(recipient.getRecipient().getRecipientKey());
        to.setStatus(recipient.getRecipient().getStatus());
        return to;
    }
}
