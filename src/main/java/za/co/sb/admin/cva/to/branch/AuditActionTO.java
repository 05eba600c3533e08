/*
 * Carries the single action string a list screen sends to the server for the audit log.
 */
package za.co.sb.admin.cva.to.branch;

import za.co.sb.core.to.TransferObject;

/**
 * The action (Export, Print) that a list screen asks the server to record in the audit log.
 */
public class AuditActionTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Free text; this class does not limit it to Export or Print.
     */
    private String action;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
