// Stand-in for the platform's notification account audit report: the accounts, who printed them and when.
package za.co.sb.platform.to.notification.account;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import za.co.sb.core.to.TransferObject;

public class NotificationAccountAuditTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String customerName;
    private String printedBy;
    private Date printedDate;
    private List<NotificationAccountTO> accounts = new ArrayList<NotificationAccountTO>();

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getPrintedBy() {
        return printedBy;
    }

    public void setPrintedBy(String printedBy) {
        this.printedBy = printedBy;
    }

    public Date getPrintedDate() {
        return printedDate;
    }

    public void setPrintedDate(Date printedDate) {
        this.printedDate = printedDate;
    }

    public List<NotificationAccountTO> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<NotificationAccountTO> accounts) {
        this.accounts = accounts;
    }
}
