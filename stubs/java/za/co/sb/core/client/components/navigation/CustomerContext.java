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

    /** The name of the customer's country. */
    public String getCountry() {
        return za.co.sb.core.client.utils.country.CountryDetails.getInstance()
                .getCountry(UserSingleton.getCustomerCountryCode()).getCountryName();
    }

    public Long getCustomerId() {
        return UserSingleton.getCustomerKey();
    }

    /** The key of the customer the context is of. */
    public Long getContextId() {
        return UserSingleton.getCustomerKey();
    }
}
