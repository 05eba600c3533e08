/*
 * Edits a user's contact details: five text fields and checkboxes for use in communication and
 * alerts, set out on a GridBag grid in rows 1 to 5. setContactDetails copies a
 * PersonContactDetailsTO into the widgets. getContactDetails builds a new one from them, with the
 * text trimmed. validateScreenElements checks the formats of the numbers and the email address,
 * marks each bad field in error and returns one message per fault.
 */
package za.co.sb.admin.client.user.panels;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JComponent;

import za.co.sb.admin.client.user.view.UserUtilities;
import za.co.sb.admin.to.person.PersonContactDetailsTO;
import za.co.sb.core.client.components.checkbox.SBI18NCheckbox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * The editable contact details of a user: mobile, email, telephone, alternate telephone and fax,
 * and whether each is used for communication and alerts. Row 0 is left free for a note.
 */
public class ContactDetailsPanel extends SBPanel {

    private static final long serialVersionUID = 1L;

    protected SBPanel pnlContactDetails;
    /**
     * Each text field is named after the contact property it holds.
     */
    protected SBTextField txtMobileNumber = new SBTextField("mobileNumber");
    protected SBTextField txtEmailAddress = new SBTextField("emailAddress");
    protected SBTextField txtPhoneNumber = new SBTextField("phoneNumber");
    protected SBTextField txtAlternatePhoneNumber = new SBTextField("alternatePhoneNumber");
    protected SBTextField txtFaxNumber = new SBTextField("faxNumber");
    protected SBI18NCheckbox chkMobileUseForCommunication = new SBI18NCheckbox("INIuseForCommunication");
    /**
     * The alert box on the mobile row stands for SMS notification; the one on the email row stands
     * for email notification.
     */
    protected SBI18NCheckbox chkSmsNotification = new SBI18NCheckbox("INIuseForAlert");
    protected SBI18NCheckbox chkEmailUseForCommunication = new SBI18NCheckbox("INIuseForCommunication");
    protected SBI18NCheckbox chkEmailNotification = new SBI18NCheckbox("INIuseForAlert");
    protected SBI18NCheckbox chkTelephoneUseForCommunication = new SBI18NCheckbox("INIuseForCommunication");
    protected SBI18NCheckbox chkFaxUseForCommunication = new SBI18NCheckbox("INIuseForCommunication");

    public ContactDetailsPanel() {
        super(new BorderLayout());
        add(getPnlContactDetails(), BorderLayout.NORTH);
    }

    /** The grid of the contact fields, from row 1. */
    protected SBPanel getPnlContactDetails() {
        // The null guard makes row run once per cell; building the grid twice would add every
        // component again.
        if (pnlContactDetails == null) {
            pnlContactDetails = new SBPanel(new GridBagLayout());
            row(1, "INImobileNumber", txtMobileNumber, chkMobileUseForCommunication, chkSmsNotification);
            row(2, "INIemail", txtEmailAddress, chkEmailUseForCommunication, chkEmailNotification);
            row(3, "INItelephoneNumber", txtPhoneNumber, chkTelephoneUseForCommunication, null);
            row(4, "INIalternateTelephoneNumber", txtAlternatePhoneNumber, null, null);
            row(5, "INIfaxNumber", txtFaxNumber, chkFaxUseForCommunication, null);
        }
        return pnlContactDetails;
    }

    /**
     * Puts the label, the field and up to two boxes in columns 0 to 3 of row y, skipping null
     * cells. Row 4, for example, fills only columns 0 and 1. The email row, row 2, gets a field
     * 300 wide; the others get 187. Column 3 has weightx 1, so it takes any spare width.
     */
    private void row(int y, String labelKey, SBTextField field, JComponent first, JComponent second) {
        UserUtilities.setSBComponetsDimension(field, y == 2 ? 300 : 187);
        JComponent[] cells = { new SBI18NLabel(labelKey), field, first, second };
        for (int x = 0; x < cells.length; x++) {
            if (cells[x] != null) {
                pnlContactDetails.add(cells[x], new GridBagConstraints(x, y, 1, 1, x == 3 ? 1 : 0, 0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(2, 5, 2, 10), 0, 0));
            }
        }
    }

    public void setContactDetails(PersonContactDetailsTO contact) {
        // A null contact leaves every widget as it was.
        if (contact == null) {
            return;
        }
        txtMobileNumber.setText(contact.getMobileNumber());
        txtEmailAddress.setText(contact.getEmailAddress());
        txtPhoneNumber.setText(contact.getPhoneNumber());
        txtAlternatePhoneNumber.setText(contact.getAlternatePhoneNumber());
        txtFaxNumber.setText(contact.getFaxNumber());
        chkMobileUseForCommunication.setSelected(contact.isMobileUseForCommunication());
        chkSmsNotification.setSelected(contact.isSmsNotification());
        chkEmailUseForCommunication.setSelected(contact.isEmailUseForCommunication());
        chkEmailNotification.setSelected(contact.isEmailNotification());
        chkTelephoneUseForCommunication.setSelected(contact.isTelephoneUseForCommunication());
        chkFaxUseForCommunication.setSelected(contact.isFaxUseForCommunication());
    }

    public PersonContactDetailsTO getContactDetails() {
        PersonContactDetailsTO contact = new PersonContactDetailsTO();
        // Text is trimmed, so a blank field is sent as an empty string, not as null.
        contact.setMobileNumber(txtMobileNumber.getText().trim());
        contact.setEmailAddress(txtEmailAddress.getText().trim());
        contact.setPhoneNumber(txtPhoneNumber.getText().trim());
        contact.setAlternatePhoneNumber(txtAlternatePhoneNumber.getText().trim());
        contact.setFaxNumber(txtFaxNumber.getText().trim());
        contact.setMobileUseForCommunication(chkMobileUseForCommunication.isSelected());
        contact.setSmsNotification(chkSmsNotification.isSelected());
        contact.setEmailUseForCommunication(chkEmailUseForCommunication.isSelected());
        contact.setEmailNotification(chkEmailNotification.isSelected());
        contact.setTelephoneUseForCommunication(chkTelephoneUseForCommunication.isSelected());
        contact.setFaxUseForCommunication(chkFaxUseForCommunication.isSelected());
        return contact;
    }

    /** Numbers are a plus, the country code and digits; an email address has an @. Blank fields pass. */
    public ArrayList<SBMessage> validateScreenElements() {
        ArrayList<SBMessage> messages = new ArrayList<SBMessage>();
        SBTextField[] numbers = { txtMobileNumber, txtPhoneNumber, txtAlternatePhoneNumber, txtFaxNumber };
        String[] labels = { "INImobileNumber", "INItelephoneNumber", "INIalternateTelephoneNumber", "INIfaxNumber" };
        for (int i = 0; i < numbers.length; i++) {
            // Each field's old error mark is removed first, so a field fixed since the last check
            // loses its mark.
            numbers[i].removeError();
            String text = numbers[i].getText().trim();
            // The pattern needs a plus, one to three digits, then at least one more digit or
            // space. "+27 11 555" passes; "011 555" fails for lack of a plus, and "+2" fails
            // because it is too short.
            if (!text.isEmpty() && !text.matches("\\+[0-9]{1,3}[ 0-9]+")) {
                // The message is given the field's translated label, so it names the field that
                // failed.
                String[] params = { Internationalizer.getInstance().retrieveValue(labels[i]) };
                messages.add(new SBMessage(SBMessage.ERROR, "ERRinvalidPhoneNumber", params));
                numbers[i].setInError("ERRinvalidPhoneNumber", params);
            }
        }
        txtEmailAddress.removeError();
        String email = txtEmailAddress.getText().trim();
        // The email must be text with no whitespace or @, one @, then more such text. "a@b"
        // passes; "a@b@c" and "a b@c" fail.
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+")) {
            messages.add(new SBMessage(SBMessage.ERROR, "ERRinvalidEmailAddress"));
            txtEmailAddress.setInError("ERRinvalidEmailAddress", null);
        }
        // An empty list means every field passed.
        return messages;
    }
}
