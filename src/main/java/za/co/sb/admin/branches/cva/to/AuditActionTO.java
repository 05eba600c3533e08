/*
 * Carries a single action string as a serializable transfer object; it holds no other state and
 * does no checking of the value.
 */
package za.co.sb.admin.branches.cva.to;

import za.co.sb.core.to.TransferObject;

/**
 * An action on the branch code list (Export, Print) for the audit log.
 */
public class AuditActionTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String action;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
