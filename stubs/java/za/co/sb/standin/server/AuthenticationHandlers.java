// Admin server stand-in: sign-in of a user of the starting data (standin/users.txt, standin/customers.txt).
package za.co.sb.standin.server;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

import za.co.sb.core.client.authentication.UserSessionTO;

class AuthenticationHandlers {
    static final String SIGN_IN = "Authentication.SignIn";

    static void register(final AdminServer server) {
        server.register("Authentication", "SignIn", new Handler() {
            public Object handle(Object request, Store store) {
                for (Map<String, String> user : store.rows("users")) {
                    if (user.get("personId").equalsIgnoreCase((String) request)) {
                        server.setSignedInUser(user);
                        Map<String, String> customer = customer(store, user.get("customerKey"));
                        UserSessionTO session = new UserSessionTO(Long.parseLong(user.get("customerKey")), customer.get("name"),
                                user.get("personKey"), user.get("personId"), Locale.forLanguageTag(user.get("locale")),
                                new HashSet<String>(Arrays.asList(user.get("permissions").split(","))));
                        session.setCustomerDisplayCode(customer.get("displayCode"));
                        session.setCustomerCountryCode(customer.get("country"));
                        return session;
                    }
                }
                return null;
            }
        });
    }

    static Map<String, String> customer(Store store, String customerKey) {
        for (Map<String, String> customer : store.rows("customers")) {
            if (customer.get("customerKey").equals(customerKey)) {
                return customer;
            }
        }
        throw new IllegalStateException("No customer " + customerKey);
    }
}
