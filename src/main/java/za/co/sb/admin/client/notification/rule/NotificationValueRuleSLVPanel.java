/*
 * Lists the customer's value rules, type "V", as rows of name, transaction type, amount, covered
 * account numbers and status. When an account number is set, the query also carries a bare account
 * that holds only that number.
 */
package za.co.sb.admin.client.notification.rule;

import java.util.logging.Logger;

import za.co.sb.admin.client.notification.NotificationPanels;
import za.co.sb.core.datamodel.Data;
import za.co.sb.platform.to.notification.account.NotificationAccountTO;
import za.co.sb.platform.to.notification.rule.NotificationRuleTO;

/**
 * The customer's value rules, or those covering one account when an account number is selected.
 */
public class NotificationValueRuleSLVPanel extends NotificationRuleSLVPanel {
    private static final long serialVersionUID = 1L;
    public static final String VALUE_RULE = "V";
    /**
     * Null means no account filter. Once set, it stays in every later query until it is changed.
     */
    private String selectedAccountNumber;

    public NotificationValueRuleSLVPanel(Logger log) {
        super(log, VALUE_RULE, "INIvalueRules", "ch_notificationValueRuleListTable.xml");
    }

    public void setSelectedAccountNumber(String selectedAccountNumber) {
        this.selectedAccountNumber = selectedAccountNumber;
    }

    protected NotificationRuleTO createQuery() {
        NotificationRuleTO query = super.createQuery();
        if (selectedAccountNumber != null) {
            NotificationAccountTO account = new NotificationAccountTO();
            account.setAccountNumber(selectedAccountNumber);
            query.getAccounts().add(account);
        }
        return query;
    }

    protected Data toRow(NotificationRuleTO rule) {
        return NotificationPanels.row("NotificationName", rule.getNotificationName(), "TransactionType",
                rule.getTransactionType(), "Amount", rule.getAmount(), "Accounts", accountNumbers(rule), "Status",
                rule.getStatus());
    }

    static String accountNumbers(NotificationRuleTO rule) {
        StringBuilder numbers = new StringBuilder();
        for (NotificationAccountTO account : rule.getAccounts()) {
            // No separator goes before the first number: accounts 111 and 222 give "111, 222", and
            // a rule with no accounts gives "".
            numbers.append(numbers.length() == 0 ? "" : ", ").append(account.getAccountNumber());
        }
        return numbers.toString();
    }

    /** The messages of the screen left are no longer true once it returns. */
    public void setupForNotifyReturn(String originalActionKey) {
        // Only the messages are cleared; the list is not fetched again here.
        resetMessage();
    }
}
