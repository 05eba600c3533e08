// Stand-in for the platform's notification recipient: a person a customer's notifications go to.
package za.co.sb.platform.to.notification.recipient;

import za.co.sb.core.to.TransferObject;

public class NotificationRecipientTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private Long recipientKey;
    private Long customerKey;
    private String name;
    private String email;
    private String mobileNumber;
    private String preferredChannel;
    private String status;

    public Long getRecipientKey() {
        return recipientKey;
    }

    public void setRecipientKey(Long recipientKey) {
        this.recipientKey = recipientKey;
    }

    public Long getCustomerKey() {
        return customerKey;
    }

    public void setCustomerKey(Long customerKey) {
        this.customerKey = customerKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getPreferredChannel() {
        return preferredChannel;
    }

    public void setPreferredChannel(String preferredChannel) {
        this.preferredChannel = preferredChannel;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
