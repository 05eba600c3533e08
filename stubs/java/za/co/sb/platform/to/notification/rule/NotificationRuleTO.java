// Stand-in for the platform's notification rule: a value rule (amount on accounts) or a non-value rule (an event).
package za.co.sb.platform.to.notification.rule;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;
import za.co.sb.platform.to.notification.account.NotificationAccountTO;

public class NotificationRuleTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private Long ruleKey;
    private Long customerKey;
    private String ruleType;
    private String notificationName;
    private String eventType;
    private String transactionType;
    private BigDecimal amount;
    private List<NotificationAccountTO> accounts = new ArrayList<NotificationAccountTO>();
    private String status;

    public Long getRuleKey() {
        return ruleKey;
    }

    public void setRuleKey(Long ruleKey) {
        this.ruleKey = ruleKey;
    }

    public Long getCustomerKey() {
        return customerKey;
    }

    public void setCustomerKey(Long customerKey) {
        this.customerKey = customerKey;
    }

    public String getRuleType() {
        return ruleType;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public String getNotificationName() {
        return notificationName;
    }

    public void setNotificationName(String notificationName) {
        this.notificationName = notificationName;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public List<NotificationAccountTO> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<NotificationAccountTO> accounts) {
        this.accounts = accounts;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
