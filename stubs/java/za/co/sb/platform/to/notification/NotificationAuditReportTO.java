// Stand-in for the platform's notification audit report: who printed which notification rules, and when.
package za.co.sb.platform.to.notification;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import za.co.sb.core.to.TransferObject;
import za.co.sb.platform.to.notification.rule.NotificationRuleTO;

public class NotificationAuditReportTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String reportName;
    private String printedBy;
    private Date printedDate;
    private List<NotificationRuleTO> rules = new ArrayList<NotificationRuleTO>();

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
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

    public List<NotificationRuleTO> getRules() {
        return rules;
    }

    public void setRules(List<NotificationRuleTO> rules) {
        this.rules = rules;
    }
}
