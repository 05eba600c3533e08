/*
 * Drives the message alerts list screen through the Gui helper. open starts the application, signs
 * in the given person, opens the screen from its menu and waits until the table has rows; row then
 * reads one alert as "id|read|subject", and search types a subject and clicks Search. Tests sign
 * in as different people to see different read states, so the AfterEach hook signs ADMIN01 back in
 * after each one. The print test points the cva.reports property at an empty temp folder, so
 * exactly one report file is expected.
 */
package za.co.sb.admin.client.cva.msgalert;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import za.co.sb.admin.client.cva.Gui;
import za.co.sb.admin.client.cva.msgalert.view.MessageAlertListSearch;
import za.co.sb.admin.client.cva.msgalert.view.MessageAlertView;
import za.co.sb.core.client.authentication.SignIn;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textfield.SBTextField;

class MessageAlertsTest {

    @AfterEach
    void signTheDefaultUserBackIn() throws Exception {
        // Runs after every test, including the one that signed in as VIEWER01, so the next test
        // does not start with that sign-in.
        SignIn.signIn("ADMIN01");
    }

    private static MessageAlertListSearch open(String personId) throws Exception {
        Gui.start();
        SignIn.signIn(personId);
        MessageAlertListSearch view = Gui.openFromMenu("MessageAlerts", MessageAlertListSearch.class);
        // Without this wait, assertions could read the table before the list has loaded; a person
        // with no alerts would keep this wait from ever being met.
        Gui.waitFor(() -> table(view).getRowCount() > 0);
        return view;
    }

    private static SBTable3 table(MessageAlertListSearch view) {
        return Gui.find(view, SBTable3.class).get(0);
    }

    /** The row of the message id: its id, whether it is read, and its subject. */
    private static String row(MessageAlertListSearch view, String messageId) {
        // Column 1 holds the id, column 0 the read flag and column 3 the subject; the first match
        // wins, and null means no row has the id, so an equals assertion fails with a readable
        // message.
        SBTable3 table = table(view);
        for (int row = 0; row < table.getRowCount(); row++) {
            if (messageId.equals(table.getValueAt(row, 1))) {
                return messageId + "|" + table.getValueAt(row, 0) + "|" + table.getValueAt(row, 3);
            }
        }
        return null;
    }

    private static void search(MessageAlertListSearch view, String subject) throws Exception {
        Gui.onSwing(() -> {
            ((SBTextField) view.findComponent("subject")).setText(subject);
            // Every button whose text is Search is clicked, not just the first; the idle call
            // after onSwing lets the results settle before the table is read.
            for (AbstractButton button : Gui.find(view, AbstractButton.class)) {
                if ("Search".equals(button.getText())) {
                    button.doClick();
                }
            }
            return null;
        });
        Gui.idle();
    }

    @Test
    void theListShowsTheCustomersAlertsNewestFirstAndASearchNarrowsThem() throws Exception {
        MessageAlertListSearch view = open("ADMIN01");
        // Signed in as ADMIN01, the list holds four alerts, and alert 9003 already shows as read.
        assertEquals(4, table(view).getRowCount());
        assertEquals("9003|true|Please confirm your contact details", row(view, "9003"));
        // Pins the order: the fourth and last row must hold id 9004.
        assertEquals("9004", table(view).getValueAt(3, 1));

        // The upper-case term still finds the subject "Same-day payments now available", so the
        // search must ignore case.
        search(view, "PAYMENTS");
        assertEquals(1, table(view).getRowCount());
        assertEquals("9002|true|Same-day payments now available", row(view, "9002"));
    }

    @Test
    void aSearchThatMatchesNothingSaysSo() throws Exception {
        MessageAlertListSearch view = open("ADMIN01");
        search(view, "no such subject");
        assertEquals(0, table(view).getRowCount());
        assertTrue(Gui.shownText().contains("No results match the search."));
    }

    @Test
    void openingAnAlertMarksItReadAndItPrints(@TempDir Path dir) throws Exception {
        // Set before the screen opens so Print writes into the temp folder, which JUnit gives each
        // test empty.
        System.setProperty("cva.reports", dir.toString());
        MessageAlertListSearch view = open("VIEWER01");
        // Signed in as VIEWER01, both alerts are unread, unlike 9002 for ADMIN01.
        assertEquals("9002|false|Same-day payments now available", row(view, "9002"));
        assertEquals("9001|false|Scheduled system maintenance", row(view, "9001"));

        for (int row = 0; row < table(view).getRowCount(); row++) {
            if ("9002".equals(table(view).getValueAt(row, 1))) {
                // Each row is matched on the id in column 1; a double click on the row opens the
                // alert's detail screen.
                Gui.doubleClickRow(table(view), row);
            }
        }
        Gui.waitFor(() -> Gui.current() instanceof MessageAlertView);
        MessageAlertView detail = (MessageAlertView) Gui.current();
        // The description can fill in after the screen appears, so the test waits for its text
        // before reading what is shown.
        Gui.waitFor(() -> detail.getScrlTextDescription().getText().startsWith("Payments to other banks"));
        String shown = Gui.shownText();
        assertTrue(shown.contains("Same-day payments now available") && shown.contains("New Facility"), shown);

        Gui.click(detail, "Print");
        File[] reports = dir.toFile().listFiles();
        assertEquals(1, reports.length);
        // Right after the click the folder must hold exactly one report, read here as ISO-8859-1
        // text.
        String report = new String(Files.readAllBytes(reports[0].toPath()), "ISO-8859-1");
        assertTrue(report.contains("BicCodePrint: SBZAZAJJXXX") && report.contains("DateSentPrint: 03 May 2024"), report);

        Gui.click(detail, "Back");
        Gui.waitFor(() -> Gui.current() == view);
        // The list refreshes after Back, so the test waits for 9002 to turn read; 9001 staying
        // unread shows that only the opened alert changed.
        Gui.waitFor(() -> "9002|true|Same-day payments now available".equals(row(view, "9002")));
        assertEquals("9001|false|Scheduled system maintenance", row(view, "9001"));
    }
}
