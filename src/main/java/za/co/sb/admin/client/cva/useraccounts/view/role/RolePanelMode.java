package za.co.sb.admin.client.cva.useraccounts.view.role;

/**
 * Defines the various modes in which the RolePanel can run.
 */
public enum RolePanelMode {
    /**
     * In RolePanel, only CREATE and UPDATE fetch entities on expand-all.
     */
    VIEW,    // View Mode
    CREATE,  // Create a new entity
    UPDATE;  // Update an existing entity
}
