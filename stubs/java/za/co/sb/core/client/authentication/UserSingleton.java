// Stand-in for the bank framework's holder of the signed-in user's customer, person and locale.
package za.co.sb.core.client.authentication;

import java.util.Locale;

public class UserSingleton {
    private static long customerKey;
    private static String customerName;
    private static String personKey;
    private static String personId;
    private static Locale locale = Locale.getDefault();

    static void signedIn(UserSessionTO session) {
        customerKey = session.getCustomerKey();
        customerName = session.getCustomerName();
        personKey = session.getPersonKey();
        personId = session.getPersonId();
        locale = session.getLocale();
        customerDisplayCode = session.getCustomerDisplayCode();
        customerCountryCode = session.getCustomerCountryCode();
    }

    public static long getCustomerKey() {
        return customerKey;
    }

    public static String getCustomerName() {
        return customerName;
    }

    public static String getPersonKey() {
        return personKey;
    }

    public static String getPersonId() {
        return personId;
    }

    public static Locale getLocale() {
        return locale;
    }

    private static String customerDisplayCode;

    public static String getCustomerDisplayCode() {
        return customerDisplayCode;
    }

    private static String customerCountryCode;

    /** The ISO code of the customer's country. */
    public static String getCustomerCountryCode() {
        return customerCountryCode;
    }
}
