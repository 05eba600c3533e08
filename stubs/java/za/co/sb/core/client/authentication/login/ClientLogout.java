// Stand-in for the bank framework's sign-out: closes the program's windows.
package za.co.sb.core.client.authentication.login;

import java.awt.Window;

public class ClientLogout {

    public void logout() {
        for (Window window : Window.getWindows()) {
            window.dispose();
        }
    }
}
