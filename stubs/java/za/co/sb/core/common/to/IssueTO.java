// Stand-in for the bank framework's issue: a server's finding (domain, constraint, message text, type) on a request it refused.
package za.co.sb.core.common.to;

import za.co.sb.core.to.TransferObject;

public class IssueTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String domain;
    private String constraint;
    private String message;
    private String issueType;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getConstraint() {
        return constraint;
    }

    public void setConstraint(String constraint) {
        this.constraint = constraint;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getIssueType() {
        return issueType;
    }

    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }
}
