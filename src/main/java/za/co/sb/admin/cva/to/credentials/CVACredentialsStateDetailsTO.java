/*
 * Carries the comments and reason a user enters when changing a credential's state, each as free
 * text.
 */
package za.co.sb.admin.cva.to.credentials;

import za.co.sb.core.to.TransferObject;

/**
 * What a user enters to change a credential's state: the comments and the reason.
 */
public class CVACredentialsStateDetailsTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String comments;
    private String reason;

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
