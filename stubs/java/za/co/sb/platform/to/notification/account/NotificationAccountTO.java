// Stand-in for the platform's notification account: a customer's account registered for notifications.
package za.co.sb.platform.to.notification.account;

import java.util.Date;

import za.co.sb.core.to.TransferObject;

public class NotificationAccountTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private Long notificationAccountKey;
    private Long customerKey;
    private String accountNumber;
    private String accountName;
    private String accountType;
    private String status;
    private Date registrationDate;

    public Long getNotificationAccountKey() {
        return notificationAccountKey;
    }

    public void setNotificationAccountKey(Long notificationAccountKey) {
        this.notificationAccountKey = notificationAccountKey;
    }

    public Long getCustomerKey() {
        return customerKey;
    }

    public void setCustomerKey(Long customerKey) {
        this.customerKey = customerKey;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getRegistrationDate() {
        return registrationDate;
    }

    public void setRegistrationDate(Date registrationDate) {
        this.registrationDate = registrationDate;
    }
}
