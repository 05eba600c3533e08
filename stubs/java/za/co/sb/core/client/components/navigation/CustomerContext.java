// Stand-in for the bank framework's customer context: the customer the signed-in user works for.
package za.co.sb.core.client.components.navigation;

import za.co.sb.core.client.authentication.UserSingleton;

public class CustomerContext {

    public long getCustomerKey() {
        return UserSingleton.getCustomerKey();
    }

    public String getDisplayCode() {
        return UserSingleton.getCustomerDisplayCode();
    }

    /** The key of the customer the context is of. */
    public Long getContextId() {
        return UserSingleton.getCustomerKey();
    }
}
