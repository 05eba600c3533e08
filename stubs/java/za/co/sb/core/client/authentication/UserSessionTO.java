// Stand-in for the sign-in service's answer: who signed in, for which customer, with which permissions.
package za.co.sb.core.client.authentication;

import java.util.Locale;
import java.util.Set;

import za.co.sb.core.to.TransferObject;

public class UserSessionTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private final long customerKey;
    private final String customerName;
    private final String personKey;
    private final String personId;
    private final Locale locale;
    private final Set<String> permissions;

    public UserSessionTO(long customerKey, String customerName, String personKey, String personId,
            Locale locale, Set<String> permissions) {
        this.customerKey = customerKey;
        this.customerName = customerName;
        this.personKey = personKey;
        this.personId = personId;
        this.locale = locale;
        this.permissions = permissions;
    }

    public long getCustomerKey() {
        return customerKey;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getPersonKey() {
        return personKey;
    }

    public String getPersonId() {
        return personId;
    }

    public Locale getLocale() {
        return locale;
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    private String customerDisplayCode;

    public String getCustomerDisplayCode() {
        return customerDisplayCode;
    }

    public void setCustomerDisplayCode(String customerDisplayCode) {
        this.customerDisplayCode = customerDisplayCode;
    }

    private String customerCountryCode;

    public String getCustomerCountryCode() {
        return customerCountryCode;
    }

    public void setCustomerCountryCode(String customerCountryCode) {
        this.customerCountryCode = customerCountryCode;
    }
}
