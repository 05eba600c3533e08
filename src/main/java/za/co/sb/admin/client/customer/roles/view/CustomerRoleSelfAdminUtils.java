/*
 * Answers one yes-or-no question from the signed-in user's permissions: whether
 * AccessPermissionsSingleton grants SELF_ADMIN_ROLE_PERMISSION.
 */
package za.co.sb.admin.client.customer.roles.view;

import za.co.sb.core.client.authentication.AccessPermissionsSingleton;

/**
 * Whether the signed-in user works on the customer's roles and users in the self-admin state.
 */
public class CustomerRoleSelfAdminUtils {

    /** The permission a user holds while the customer administers its own roles and users. */
    public static final String SELF_ADMIN_ROLE_PERMISSION = "SelfAdminCustomerRoleView";

    /** True when the signed-in user administers the customer's roles and users himself. */
    public static boolean hasRolesSelfAdminState() {
        // Nothing is cached; each call asks the permissions singleton again.
        return AccessPermissionsSingleton.getInstance().hasPermission(SELF_ADMIN_ROLE_PERMISSION);
    }
}
