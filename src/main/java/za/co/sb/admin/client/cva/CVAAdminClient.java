/*
 * Sign-in comes first because the window title reads the customer name from the signed-in user. A
 * failed sign-in surfaces as LoginException, and then no window opens.
 */
package za.co.sb.admin.client.cva;

import za.co.sb.core.client.authentication.SignIn;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.comms.LoginException;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.MainWindow;

/**
 * Starts the customer administration client: signs the user named by the system property cva.user
 * in, then opens the main window on the home screen.
 */
public class CVAAdminClient {
    public static final String USER_PROPERTY = "cva.user";
    public static final String DEFAULT_USER = "ADMIN01";

    public static void main(String[] args) throws LoginException {
        start(System.getProperty(USER_PROPERTY, DEFAULT_USER));
    }

    public static MainWindow start(String personId) throws LoginException {
        SignIn.signIn(personId);
        // The title is "CVA - " followed by the signed-in customer's name.
        return FlowFactory.getInstance().getFlowController().start("CVA - " + UserSingleton.getCustomerName());
    }
}
