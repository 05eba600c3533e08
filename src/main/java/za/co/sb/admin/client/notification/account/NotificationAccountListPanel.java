/*
 * Lists the logged-in customer's notification accounts and keeps two results for the flow around
 * it. The list and the audit report are fetched with the same query, keyed only on the current
 * customer, so the report covers exactly the accounts the list shows. The view details action
 * wraps the selected account in a fresh CRUD TO, and print/export returns the audit TO fetched
 * earlier, so fetchAuditReportData must run before fetchReportTO.
 */
package za.co.sb.admin.client.notification.account;

import za.co.sb.admin.client.notification.NotificationListPanel;
import za.co.sb.admin.client.notification.NotificationPanels;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.TransferObject;
import za.co.sb.platform.to.notification.NotificationListTO;
import za.co.sb.platform.to.notification.account.NotificationAccountAuditTO;
import za.co.sb.platform.to.notification.account.NotificationAccountCRUDTO;
import za.co.sb.platform.to.notification.account.NotificationAccountTO;

/**
 * The customer's accounts registered for notifications; its print/export renders the server's audit
 * report of them.
 */
public class NotificationAccountListPanel extends NotificationListPanel<NotificationAccountTO>
        implements NotificationAccountConstants {
    private static final long serialVersionUID = 1L;
    /**
     * Null until a view details action is notified while a row is selected.
     */
    private NotificationAccountCRUDTO notificationAccountCRUDTO;
    /**
     * Null until fetchAuditReportData runs; replaced on each later call.
     */
    private NotificationAccountAuditTO notificationAccountAuditTO;

    public NotificationAccountListPanel() {
        // VIEW_DETAILS_ACTION is passed once on its own and again among the three action keys that
        // follow it.
        super("INInotificationAccounts", "ch_notificationAccountListTable.xml", VIEW_DETAILS_ACTION,
                REGISTER_ACTION, VIEW_DETAILS_ACTION, PRINT_EXPORT_ACTION);
    }

    private NotificationAccountTO query() {
        NotificationAccountTO query = new NotificationAccountTO();
        // The customer key from the login session is the only criterion, so every list and report
        // is limited to that customer.
        query.setCustomerKey(UserSingleton.getCustomerKey());
        return query;
    }

    protected NotificationListTO<NotificationAccountTO> fetchList() {
        // The cast relies on the NotificationAccountList model answering with a list TO of account
        // TOs.
        @SuppressWarnings("unchecked")
        NotificationListTO<NotificationAccountTO> list = (NotificationListTO<NotificationAccountTO>) NotificationPanels
                .getTO("NotificationAccountList", query());
        return list;
    }

    protected Data toRow(NotificationAccountTO account) {
        // The registration date is turned into yyyy-MM-dd text by row(); the other values go in
        // unchanged.
        return NotificationPanels.row("AccountNumber", account.getAccountNumber(), "AccountName",
                account.getAccountName(), "AccountType", account.getAccountType(), "Status", account.getStatus(),
                "RegistrationDate", account.getRegistrationDate());
    }

    /** Viewing the details hands them the selected account. */
    public void notifyAction(String actionKey) {
        // Without a selection nothing changes, so the CRUD TO from an earlier selection stays in
        // place; other action keys are ignored here.
        if (VIEW_DETAILS_ACTION.equals(actionKey) && getNotificationAccount() != null) {
            // A new wrapper each time keeps the details screen from sharing a CRUD TO with an
            // earlier view.
            notificationAccountCRUDTO = new NotificationAccountCRUDTO();
            notificationAccountCRUDTO.setNotificationAccount(getNotificationAccount());
        }
    }

    public NotificationAccountTO getNotificationAccount() {
        return getSelected();
    }

    /** Asks the server for the audit report of the listed accounts; the server records the print. */
    public void fetchAuditReportData() {
        notificationAccountAuditTO = (NotificationAccountAuditTO) NotificationPanels.getTO("NotificationAccountAudit",
                query());
    }

    public TransferObject fetchReportTO(Object objectFromSetup, String action) {
        // Both arguments are ignored; the result is whatever the last fetchAuditReportData call
        // stored, or null if it never ran.
        return notificationAccountAuditTO;
    }

    public NotificationAccountAuditTO getNotificationAccountAuditTO() {
        return notificationAccountAuditTO;
    }

    public NotificationAccountCRUDTO getNotificationAccountCRUDTO() {
        return notificationAccountCRUDTO;
    }

    public void setNotificationAccountCRUDTO(NotificationAccountCRUDTO notificationAccountCRUDTO) {
        this.notificationAccountCRUDTO = notificationAccountCRUDTO;
    }
}
