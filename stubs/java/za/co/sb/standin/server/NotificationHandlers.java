// Admin server stand-in: notifications, i.e. customer registrations, recipients, notification accounts and rules (standin/notification*.txt).
package za.co.sb.standin.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import za.co.sb.core.common.to.IssueTO;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.platform.to.notification.NotificationListTO;
import za.co.sb.platform.to.notification.account.NotificationAccountAuditTO;
import za.co.sb.platform.to.notification.account.NotificationAccountCRUDTO;
import za.co.sb.platform.to.notification.account.NotificationAccountTO;
import za.co.sb.platform.to.notification.customer.CustomerNotificationTO;
import za.co.sb.platform.to.notification.recipient.NotificationRecipientCRUDTO;
import za.co.sb.platform.to.notification.recipient.NotificationRecipientTO;
import za.co.sb.platform.to.notification.rule.NotificationRuleCRUDTO;
import za.co.sb.platform.to.notification.rule.NotificationRuleTO;

class NotificationHandlers {
    private static final String MODULE = "Notification";

    static void register(final AdminServer server) {
        server.register(MODULE, "CustomerRegistrationList", new Handler() {
            public Object handle(Object request, Store store) {
                CustomerNotificationTO query = (CustomerNotificationTO) request;
                NotificationListTO<CustomerNotificationTO> result = new NotificationListTO<CustomerNotificationTO>();
                for (Map<String, String> row : store.rows("notificationcustomers")) {
                    if (matches(row.get("customerKey"), query.getCustomerKey())
                            && startsWith(row.get("customerName"), query.getCustomerName())) {
                        CustomerNotificationTO customer = new CustomerNotificationTO();
                        customer.setCustomerKey(Long.valueOf(row.get("customerKey")));
                        customer.setCustomerName(row.get("customerName"));
                        customer.setStatus(row.get("status"));
                        customer.setRegistrationDate(Store.date(row.get("registrationDate")));
                        customer.setEmail(row.get("email"));
                        customer.setMobileNumber(row.get("mobileNumber"));
                        customer.setPreferredChannel(row.get("preferredChannel"));
                        result.getList().add(customer);
                    }
                }
                return result;
            }
        });
        server.register(MODULE, "RecipientList", new Handler() {
            public Object handle(Object request, Store store) {
                NotificationRecipientTO query = (NotificationRecipientTO) request;
                NotificationListTO<NotificationRecipientTO> result = new NotificationListTO<NotificationRecipientTO>();
                for (Map<String, String> row : store.rows("notificationrecipients")) {
                    if (matches(row.get("customerKey"), query.getCustomerKey())) {
                        result.getList().add(recipient(row));
                    }
                }
                return result;
            }
        });
        server.register(MODULE, "RecipientSave", new Handler() {
            public Object handle(Object request, Store store) {
                NotificationRecipientTO recipient = ((NotificationRecipientCRUDTO) request).getRecipient();
                Map<String, String> row = row(store, "notificationrecipients", "recipientKey", recipient.getRecipientKey());
                row.put("customerKey", String.valueOf(recipient.getCustomerKey()));
                row.put("name", recipient.getName());
                row.put("email", text(recipient.getEmail()));
                row.put("mobileNumber", text(recipient.getMobileNumber()));
                row.put("preferredChannel", text(recipient.getPreferredChannel()));
                row.put("status", recipient.getStatus() == null ? "Active" : recipient.getStatus());
                server.audit("NotificationRecipient", recipient.getRecipientKey() == null ? "Create" : "Update",
                        recipient.getName());
                return recipient(row);
            }
        });
        server.register(MODULE, "NotificationAccountList", new Handler() {
            public Object handle(Object request, Store store) {
                NotificationListTO<NotificationAccountTO> result = new NotificationListTO<NotificationAccountTO>();
                result.getList().addAll(accounts(store, ((NotificationAccountTO) request).getCustomerKey()));
                return result;
            }
        });
        server.register(MODULE, "NotificationAccountRegister", new Handler() {
            public Object handle(Object request, Store store) {
                NotificationAccountTO account = ((NotificationAccountCRUDTO) request).getNotificationAccount();
                for (NotificationAccountTO registered : accounts(store, account.getCustomerKey())) {
                    if (registered.getAccountNumber().equals(account.getAccountNumber())) {
                        IssueTO issue = new IssueTO();
                        issue.setDomain("EntityValidation");
                        issue.setConstraint("400011");
                        issue.setIssueType("ERROR");
                        issue.setMessage("ERRnotificationAccountRegistered");
                        ResultTO result = new ResultTO();
                        result.getIssues().add(issue);
                        return result;
                    }
                }
                Map<String, String> row = row(store, "notificationaccounts", "notificationAccountKey", null);
                row.put("customerKey", String.valueOf(account.getCustomerKey()));
                row.put("accountNumber", account.getAccountNumber());
                row.put("accountName", text(account.getAccountName()));
                row.put("accountType", text(account.getAccountType()));
                row.put("status", "Registered");
                row.put("registrationDate", Store.text(new Date()));
                server.audit("NotificationAccount", "Register", account.getAccountNumber());
                return account(row);
            }
        });
        server.register(MODULE, "NotificationAccountAudit", new Handler() {
            public Object handle(Object request, Store store) {
                Long customerKey = ((NotificationAccountTO) request).getCustomerKey();
                NotificationAccountAuditTO audit = new NotificationAccountAuditTO();
                audit.setCustomerName(AuthenticationHandlers.customer(store, String.valueOf(customerKey)).get("name"));
                audit.setPrintedBy(server.getSignedInUser().get("personId"));
                audit.setPrintedDate(new Date());
                audit.getAccounts().addAll(accounts(store, customerKey));
                server.audit("NotificationAccount", "Print", "Notification account list");
                return audit;
            }
        });
        server.register(MODULE, "NotificationRuleList", new Handler() {
            public Object handle(Object request, Store store) {
                NotificationRuleTO query = (NotificationRuleTO) request;
                String accountNumber = query.getAccounts().isEmpty() ? null : query.getAccounts().get(0).getAccountNumber();
                NotificationListTO<NotificationRuleTO> result = new NotificationListTO<NotificationRuleTO>();
                for (Map<String, String> row : store.rows("notificationrules")) {
                    if (matches(row.get("customerKey"), query.getCustomerKey())
                            && (query.getRuleType() == null || query.getRuleType().equals(row.get("ruleType")))
                            && (accountNumber == null || numbers(row).contains(accountNumber))) {
                        result.getList().add(rule(store, row));
                    }
                }
                return result;
            }
        });
        server.register(MODULE, "NotificationRuleSave", new Handler() {
            public Object handle(Object request, Store store) {
                NotificationRuleTO rule = ((NotificationRuleCRUDTO) request).getNotificationRule();
                Map<String, String> row = row(store, "notificationrules", "ruleKey", rule.getRuleKey());
                List<String> numbers = new ArrayList<String>();
                for (NotificationAccountTO account : rule.getAccounts()) {
                    numbers.add(account.getAccountNumber());
                }
                row.put("customerKey", String.valueOf(rule.getCustomerKey()));
                row.put("ruleType", rule.getRuleType());
                row.put("notificationName", rule.getNotificationName());
                row.put("eventType", text(rule.getEventType()));
                row.put("transactionType", text(rule.getTransactionType()));
                row.put("amount", rule.getAmount() == null ? "" : rule.getAmount().toPlainString());
                row.put("accounts", String.join(",", numbers));
                row.put("status", rule.getStatus() == null ? "Active" : rule.getStatus());
                server.audit("NotificationRule", rule.getRuleKey() == null ? "Create" : "Update",
                        rule.getNotificationName());
                return rule(store, row);
            }
        });
        server.register(MODULE, "NotificationEventTypes", new Handler() {
            public Object handle(Object request, Store store) {
                NotificationListTO<String> result = new NotificationListTO<String>();
                for (Map<String, String> row : store.rows("notificationevents")) {
                    result.getList().add(row.get("eventType"));
                }
                return result;
            }
        });
    }

    /** The row of the key, or a new row with the table's next key when the key is null. */
    private static Map<String, String> row(Store store, String table, String keyColumn, Long key) {
        if (key != null) {
            for (Map<String, String> row : store.rows(table)) {
                if (row.get(keyColumn).equals(String.valueOf(key))) {
                    return row;
                }
            }
            throw new IllegalArgumentException("No " + table + " row " + key);
        }
        Map<String, String> row = new LinkedHashMap<String, String>();
        row.put(keyColumn, String.valueOf(store.nextKey(table, keyColumn)));
        store.insert(table, row);
        return row;
    }

    private static List<NotificationAccountTO> accounts(Store store, Long customerKey) {
        List<NotificationAccountTO> accounts = new ArrayList<NotificationAccountTO>();
        for (Map<String, String> row : store.rows("notificationaccounts")) {
            if (matches(row.get("customerKey"), customerKey)) {
                accounts.add(account(row));
            }
        }
        return accounts;
    }

    private static NotificationAccountTO account(Map<String, String> row) {
        NotificationAccountTO account = new NotificationAccountTO();
        account.setNotificationAccountKey(Long.valueOf(row.get("notificationAccountKey")));
        account.setCustomerKey(Long.valueOf(row.get("customerKey")));
        account.setAccountNumber(row.get("accountNumber"));
        account.setAccountName(row.get("accountName"));
        account.setAccountType(row.get("accountType"));
        account.setStatus(row.get("status"));
        account.setRegistrationDate(Store.date(row.get("registrationDate")));
        return account;
    }

    private static NotificationRecipientTO recipient(Map<String, String> row) {
        NotificationRecipientTO recipient = new NotificationRecipientTO();
        recipient.setRecipientKey(Long.valueOf(row.get("recipientKey")));
        recipient.setCustomerKey(Long.valueOf(row.get("customerKey")));
        recipient.setName(row.get("name"));
        recipient.setEmail(row.get("email"));
        recipient.setMobileNumber(row.get("mobileNumber"));
        recipient.setPreferredChannel(row.get("preferredChannel"));
        recipient.setStatus(row.get("status"));
        return recipient;
    }

    private static NotificationRuleTO rule(Store store, Map<String, String> row) {
        NotificationRuleTO rule = new NotificationRuleTO();
        rule.setRuleKey(Long.valueOf(row.get("ruleKey")));
        rule.setCustomerKey(Long.valueOf(row.get("customerKey")));
        rule.setRuleType(row.get("ruleType"));
        rule.setNotificationName(row.get("notificationName"));
        rule.setEventType(row.get("eventType"));
        rule.setTransactionType(row.get("transactionType"));
        rule.setAmount(row.get("amount").isEmpty() ? null : new BigDecimal(row.get("amount")));
        rule.setStatus(row.get("status"));
        List<String> numbers = numbers(row);
        for (NotificationAccountTO account : accounts(store, rule.getCustomerKey())) {
            if (numbers.contains(account.getAccountNumber())) {
                rule.getAccounts().add(account);
            }
        }
        return rule;
    }

    private static List<String> numbers(Map<String, String> row) {
        List<String> numbers = new ArrayList<String>();
        for (String number : row.get("accounts").split(",")) {
            if (!number.isEmpty()) {
                numbers.add(number);
            }
        }
        return numbers;
    }

    private static boolean matches(String value, Long key) {
        return key == null || value.equals(String.valueOf(key));
    }

    private static boolean startsWith(String value, String prefix) {
        return prefix == null || value.toUpperCase().startsWith(prefix.toUpperCase());
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
