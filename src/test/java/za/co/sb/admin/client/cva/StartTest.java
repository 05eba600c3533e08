/*
 * Checks that starting the client signs in the default user, shows the main window on the
 * dashboard and builds the menus, and that an unknown name is refused at sign-in.
 */
package za.co.sb.admin.client.cva;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;

import org.junit.jupiter.api.Test;

import za.co.sb.admin.client.cva.dashboard.view.DashBoard;
import za.co.sb.core.client.authentication.SignIn;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.comms.LoginException;
import za.co.sb.core.client.components.navigation.MainWindow;

class StartTest {

    @Test
    void startSignsInAndOpensTheMainWindowOnTheDashboard() throws Exception {
        MainWindow window = Gui.start();
        Gui.waitFor(() -> Gui.current() instanceof DashBoard);

        assertTrue(window.isShowing());
        // The customer key and name come from the default user's sign-in.
        assertEquals(1001L, UserSingleton.getCustomerKey());
        assertEquals("Acacia Trading (Pty) Ltd", UserSingleton.getCustomerName());
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < window.getJMenuBar().getMenuCount(); i++) {
            JMenu menu = window.getJMenuBar().getMenu(i);
            // Items are collected by component name, the same key openFromMenu matches on, and a
            // failure message lists them all.
            for (int j = 0; j < menu.getItemCount(); j++) {
                items.add(menu.getItem(j).getName());
            }
        }
        assertTrue(items.contains("ErrorCodes"), items.toString());
        assertInstanceOf(DashBoard.class, Gui.openFromMenu("DashBoard", DashBoard.class));
    }

    @Test
    void anUnknownUserIsRefused() throws Exception {
        // Gui.start launches the client only once, so either test can run first.
        Gui.start();
        assertThrows(LoginException.class, () -> SignIn.signIn("NOBODY"));
    }
}
