/*
 * Action keys of the account screens; the account list panel implements this interface to use them
 * unqualified.
 */
package za.co.sb.admin.client.notification.account;

/**
 * The action keys of the notification account screens.
 */
public interface NotificationAccountConstants {
    String REGISTER_ACTION = "Register";
    String VIEW_DETAILS_ACTION = "ViewNotificationAccountDetails";
    String PRINT_EXPORT_ACTION = "PrintExport";
}
