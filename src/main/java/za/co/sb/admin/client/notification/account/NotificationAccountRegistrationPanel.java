/*
 * Collects a new account registration for the customer: an account number, an account name and a
 * type chosen from ACCOUNT_TYPES. Nothing is sent from here; getCRUDTO builds a fresh CRUD TO from
 * the current field values on each call. The customer key comes from setCustomerKey rather than
 * from the login session, so the caller must set it before the registration is built.
 */
package za.co.sb.admin.client.notification.account;

import java.awt.BorderLayout;

import za.co.sb.admin.client.notification.NotificationPanels;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.platform.to.notification.account.NotificationAccountCRUDTO;
import za.co.sb.platform.to.notification.account.NotificationAccountTO;

/**
 * Registers one of the customer's accounts for notifications.
 */
public class NotificationAccountRegistrationPanel extends SBPanel implements ScreenComponent {
    private static final long serialVersionUID = 1L;
    public static final String[] ACCOUNT_TYPES = { "Current", "Savings" };
    /**
     * Stays 0 if setCustomerKey is never called, and that 0 then goes into the registration.
     */
    private long customerKey;
    private final SBTextField txtAccountNumber = new SBTextField();
    private final SBTextField txtAccountName = new SBTextField();
    private final SBJComboBox cbAccountType = new SBJComboBox();

    public void setCustomerKey(long customerKey) {
        this.customerKey = customerKey;
    }

    @SuppressWarnings("unchecked")
    public void initializeAndLayoutComponents() {
        setLayout(new BorderLayout());
        setBorder(new SBI18NTitledBorder("INIregisterNotificationAccount"));
        // The combo is filled here rather than where the field is declared, so each call of this
        // method appends the types again.
        for (String type : ACCOUNT_TYPES) {
            cbAccountType.addItem(type);
        }
        // Sets the preferred width; the form's component column still stretches the field
        // horizontally.
        txtAccountNumber.setColumns(20);
        add(NotificationPanels.form("INIaccountNumber", txtAccountNumber, "INIaccountName", txtAccountName,
                "INIaccountType", cbAccountType), BorderLayout.NORTH);
        add(NotificationPanels.buttons("Save", "Cancel"), BorderLayout.SOUTH);
    }

    public Object fetchInitializationData() {
        return null;
    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
    }

    public void notifyAction(String actionKey) {
    }

    public AbstractCRUDTO getCRUDTO() {
        NotificationAccountTO account = new NotificationAccountTO();
        account.setCustomerKey(customerKey);
        // Number and name are trimmed, so blank input becomes an empty string; no status or
        // registration date is set here.
        account.setAccountNumber(txtAccountNumber.getText().trim());
        account.setAccountName(txtAccountName.getText().trim());
        // Takes whatever the combo holds as selected.
        account.setAccountType((String) cbAccountType.getSelectedItem());
        NotificationAccountCRUDTO crudTO = new NotificationAccountCRUDTO();
        crudTO.setNotificationAccount(account);
        return crudTO;
    }
}
