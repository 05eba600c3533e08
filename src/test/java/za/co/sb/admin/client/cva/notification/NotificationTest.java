/*
 * Covers the notification admin screens: customer registrations, recipients, notification
 * accounts, and value and non-value rules. The helpers act on the first SBTable3, or on the text
 * fields and combos in the order Gui.find returns them, reading and changing them inside
 * Gui.onSwing. click presses a named button on whichever screen is current and waits for a screen
 * of the given type. Tests that add rows note the row count first and then wait for one more,
 * because Save returns to a list that reloads. The report tests set cva.reports to a fresh temp
 * folder so that exactly one file can be expected.
 */
package za.co.sb.admin.client.cva.notification;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import za.co.sb.admin.client.cva.Gui;
import za.co.sb.admin.client.cva.notification.account.CVANotificationAccountDetailsPanel;
import za.co.sb.admin.client.cva.notification.account.CVANotificationAccountRegistrationPanel;
import za.co.sb.admin.client.cva.notification.account.CVANotificationAccountSLVPanel;
import za.co.sb.admin.client.cva.notification.customer.CVACustomerRegistrationDetailsPanel;
import za.co.sb.admin.client.cva.notification.customer.CVACustomerRegistrationSLVPanel;
import za.co.sb.admin.client.cva.notification.recipient.CVARecipientCreatePanel;
import za.co.sb.admin.client.cva.notification.recipient.CVARecipientDetailsPanel;
import za.co.sb.admin.client.cva.notification.recipient.CVARecipientSLVPanel;
import za.co.sb.admin.client.cva.notification.recipient.CVARecipientUpdatePanel;
import za.co.sb.admin.client.cva.notification.rule.CVANotificationNonValueRuleCreate;
import za.co.sb.admin.client.cva.notification.rule.CVANotificationNonValueRuleDetails;
import za.co.sb.admin.client.cva.notification.rule.CVANotificationNonValueRuleSLV;
import za.co.sb.admin.client.cva.notification.rule.CVANotificationNonValueRuleUpdate;
import za.co.sb.admin.client.cva.notification.rule.CVANotificationValueRuleCreate;
import za.co.sb.admin.client.cva.notification.rule.CVANotificationValueRuleDetails;
import za.co.sb.admin.client.cva.notification.rule.CVANotificationValueRuleSLV;
import za.co.sb.admin.client.cva.notification.rule.CVANotificationValueRuleUpdate;
import za.co.sb.admin.client.notification.rule.SelectRemoveAccountPopup;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textfield.SBTextField;

class NotificationTest {

    /**
     * Only the first table found is used; on a screen with several tables the later ones are never
     * read.
     */
    private static SBTable3 table(Container screen) {
        return Gui.find(screen, SBTable3.class).get(0);
    }

    private static List<Object> column(Container screen, int column) throws Exception {
        SBTable3 table = table(screen);
        // Collects every value of the column in one onSwing call and returns the list, so a caller
        // gets all rows read in a single pass.
        return Gui.onSwing(() -> {
            List<Object> values = new ArrayList<Object>();
            for (int row = 0; row < table.getRowCount(); row++) {
                values.add(table.getValueAt(row, column));
            }
            return values;
        });
    }

    private static void select(Container screen, Object value) throws Exception {
        SBTable3 table = table(screen);
        Gui.onSwing(() -> {
            for (int row = 0; row < table.getRowCount(); row++) {
                // Matches on column 0 only and selects the first matching row; the throw inside
                // the callback makes a missing row fail the test instead of leaving nothing
                // selected.
                if (value.equals(table.getValueAt(row, 0))) {
                    table.setRowSelectionInterval(row, row);
                    return null;
                }
            }
            throw new AssertionError("No row " + value);
        });
    }

    private static void type(Container screen, String... texts) throws Exception {
        List<SBTextField> fields = Gui.find(screen, SBTextField.class);
        Gui.onSwing(() -> {
            // Texts fill the fields from index 0 in order, so fewer texts leave the later fields
            // unchanged, and more texts than fields raise an index error.
            for (int i = 0; i < texts.length; i++) {
                fields.get(i).setText(texts[i]);
            }
            return null;
        });
    }

    private static void choose(Container screen, int combo, Object item) throws Exception {
        Gui.onSwing(() -> {
            // combo indexes the screen's JComboBoxes; on a combo that is not editable, an item
            // missing from its list leaves the selection as it was.
            Gui.find(screen, JComboBox.class).get(combo).setSelectedItem(item);
            return null;
        });
    }

    /** Clicks a button of the current screen and waits for the screen of the type. */
    private static <T> T click(String button, Class<T> next) throws Exception {
        // Clicks on whatever screen is current, not on a screen passed in; waiting for the type
        // and then for idle lets the next screen finish loading before it is cast and returned.
        Gui.click((Container) Gui.current(), button);
        Gui.waitFor(() -> next.isInstance(Gui.current()));
        Gui.idle();
        return next.cast(Gui.current());
    }

    private static void waitForRows(Container screen, int rows) throws Exception {
        // The count is read again on each poll, so a list that reloads after Save is seen once it
        // has the expected rows.
        Gui.waitFor(() -> table(screen).getRowCount() == rows);
    }

    @Test
    void theCustomersRegistrationIsListedAndItsDetailsOpen() throws Exception {
        Gui.start();
        CVACustomerRegistrationSLVPanel list = Gui.openFromMenu("CustomerRegistrations",
                CVACustomerRegistrationSLVPanel.class);
        // The registration list holds exactly one customer in the starting data.
        assertEquals(Arrays.asList("Acacia Trading (Pty) Ltd"), column(list, 0));

        select(list, "Acacia Trading (Pty) Ltd");
        // The customer row must be selected before ViewCustomerRegistration, which opens the
        // details of the selected row.
        click("ViewCustomerRegistration", CVACustomerRegistrationDetailsPanel.class);
        assertTrue(Gui.shownText().contains("alerts@acacia.example"));
        // The returned list is dropped; the call only checks that BackToList lands on the list
        // type.
        click("BackToList", CVACustomerRegistrationSLVPanel.class);
    }

    @Test
    void aCreatedRecipientIsListed() throws Exception {
        Gui.start();
        CVARecipientSLVPanel list = Gui.openFromMenu("Recipients", CVARecipientSLVPanel.class);
        // Counting first keeps the test from depending on how many recipients already exist.
        int rows = table(list).getRowCount();

        CVARecipientCreatePanel create = click("Create", CVARecipientCreatePanel.class);
        // Fills the first three text fields; the combo at index 0 then gets SMS, which the list
        // later shows in column 3.
        type(create, "Lerato Khumalo", "lerato@acacia.example", "+27 82 555 0133");
        choose(create, 0, "SMS");
        // list now holds the screen that Save landed on, and the rows are read from that screen.
        list = click("Save", CVARecipientSLVPanel.class);

        waitForRows(list, rows + 1);
        assertTrue(column(list, 0).contains("Lerato Khumalo"));
        assertTrue(column(list, 3).contains("SMS"));
    }

    @Test
    void anOpenedRecipientIsUpdatedAndTheListShowsIt() throws Exception {
        Gui.start();
        CVARecipientSLVPanel list = Gui.openFromMenu("Recipients", CVARecipientSLVPanel.class);
        select(list, "Sipho Dlamini");
        click("ViewRecipient", CVARecipientDetailsPanel.class);
        assertTrue(Gui.shownText().contains("sipho@acacia.example"));

        CVARecipientUpdatePanel update = click("Update", CVARecipientUpdatePanel.class);
        // The update screen opens already filled in, with the current name in its first field.
        assertEquals("Sipho Dlamini", Gui.find(update, SBTextField.class).get(0).getText());
        type(update, "Sipho M. Dlamini");
        list = click("Save", CVARecipientSLVPanel.class);

        // The lambda needs an effectively final variable, so list is copied before the wait.
        CVARecipientSLVPanel shown = list;
        // column throws a checked exception, so the predicate turns a failure into false and keeps
        // polling.
        Gui.waitFor(() -> {
            try {
                return column(shown, 0).contains("Sipho M. Dlamini");
            } catch (Exception e) {
                return false;
            }
        });
        // The old name is gone, so the update replaced the row rather than adding one.
        assertFalse(column(list, 0).contains("Sipho Dlamini"));
    }

    @Test
    void aRegisteredAccountIsListedAndItsDetailsOpen() throws Exception {
        Gui.start();
        CVANotificationAccountSLVPanel list = Gui.openFromMenu("NotificationAccounts", CVANotificationAccountSLVPanel.class);
        int rows = table(list).getRowCount();

        CVANotificationAccountRegistrationPanel register = click("Register", CVANotificationAccountRegistrationPanel.class);
        // Fills the first two fields with an account number that is not yet registered and its
        // name.
        type(register, "0705550123", "Acacia Payroll");
        list = click("Save", CVANotificationAccountSLVPanel.class);
        waitForRows(list, rows + 1);

        select(list, "0705550123");
        CVANotificationAccountDetailsPanel details = click("ViewNotificationAccountDetails",
                CVANotificationAccountDetailsPanel.class);
        // Checks the name through the details screen's account object as well as what is shown.
        assertEquals("Acacia Payroll", details.getNotificationAccount().getAccountName());
        assertTrue(Gui.shownText().contains("Registered"));
        click("BackToList", CVANotificationAccountSLVPanel.class);
    }

    @Test
    void registeringAnAccountTwiceShowsTheServersIssueAndStays() throws Exception {
        Gui.start();
        // 0701234567 is already registered in the starting data, so saving it again must fail.
        Gui.openFromMenu("NotificationAccounts", CVANotificationAccountSLVPanel.class);
        CVANotificationAccountRegistrationPanel register = click("Register", CVANotificationAccountRegistrationPanel.class);
        type(register, "0701234567", "Acacia Current");

        // Gui.click is used instead of the click helper because the screen must not change, and
        // the helper would wait for a different screen.
        Gui.click(register, "Save");

        assertTrue(Gui.shownText().contains("The account is already registered for notifications."));
        // The registration screen stays current, so what was typed is kept for another try.
        assertInstanceOf(CVANotificationAccountRegistrationPanel.class, Gui.current());
    }

    @Test
    void printExportSavesTheAuditReportOfTheListedAccounts(@TempDir Path dir) throws Exception {
        // Set before the application starts so PrintExport writes into the temp folder.
        System.setProperty("cva.reports", dir.toString());
        Gui.start();
        CVANotificationAccountSLVPanel list = Gui.openFromMenu("NotificationAccounts", CVANotificationAccountSLVPanel.class);

        Gui.click(list, "PrintExport");

        // The folder is listed right after the click, so the report is already written when the
        // click returns.
        File[] reports = dir.toFile().listFiles();
        assertEquals(1, reports.length);
        String report = new String(Files.readAllBytes(reports[0].toPath()), "ISO-8859-1");
        assertTrue(report.contains("0707654321"));
        assertTrue(report.contains("PrintedBy: ADMIN01"));
        // The list's audit object records the signed-in person, the same value the report prints.
        assertEquals("ADMIN01", list.getNotificationAccountAuditTO().getPrintedBy());
        assertTrue(Gui.shownText().contains("The report was saved to"));
    }

    @Test
    void aReturnFromAnAuditedDetailsScreenPrintsOnceAndSearchesAgain(@TempDir Path dir) throws Exception {
        System.setProperty("cva.reports", dir.toString());
        Gui.start();
        CVANotificationAccountSLVPanel list = Gui.openFromMenu("NotificationAccounts", CVANotificationAccountSLVPanel.class);
        select(list, "0701234567");
        CVANotificationAccountDetailsPanel details = click("ViewNotificationAccountDetails",
                CVANotificationAccountDetailsPanel.class);
        // Marking the details' account object as audited before going back is what makes the list
        // print a report on return.
        details.getNotificationAccountCRUDTO().setAudited(true);

        click("BackToList", CVANotificationAccountSLVPanel.class);

        // One report is written, and the list's CRUD object is cleared afterwards.
        assertEquals(1, dir.toFile().listFiles().length);
        assertEquals(null, list.getNotificationAccountCRUDTO());
    }

    @Test
    void aValueRuleIsCreatedOnTheSelectedAccountsOpenedAndUpdated() throws Exception {
        Gui.start();
        CVANotificationValueRuleSLV list = Gui.openFromMenu("NotificationValueRules", CVANotificationValueRuleSLV.class);
        int rows = table(list).getRowCount();

        CVANotificationValueRuleCreate create = click("Create", CVANotificationValueRuleCreate.class);
        // Name and amount fill the first two fields; combo 0 picks the Credit type.
        type(create, "Salary credits", "2500");
        choose(create, 0, "Credit");
        SelectRemoveAccountPopup popup = click("SelectAccounts", SelectRemoveAccountPopup.class);
        Gui.onSwing(() -> {
            // Selects the popup's first two rows; the interval includes both ends.
            table(popup).setRowSelectionInterval(0, 1);
            return null;
        });
        // Select returns to the create screen with both accounts, and popupRemove then takes one
        // away, leaving only 0701234567 in column 0.
        create = click("Select", CVANotificationValueRuleCreate.class);
        popupRemove("0707654321");
        assertEquals(Arrays.asList("0701234567"), column(create, 0));
        list = click("Save", CVANotificationValueRuleSLV.class);
        waitForRows(list, rows + 1);
        // The saved rule's account shows in column 3 of the list.
        assertTrue(column(list, 3).contains("0701234567"));

        select(list, "Salary credits");
        // Selecting the row sets the list's rule name, which is empty before any selection, as the
        // test on invalid amounts shows.
        assertEquals("Salary credits", list.getRuleName());
        click("ViewRule", CVANotificationValueRuleDetails.class);
        assertTrue(Gui.shownText().contains("2500"));
        CVANotificationValueRuleUpdate update = click("Update", CVANotificationValueRuleUpdate.class);
        // The second text field, index 1, is the amount and opens holding 2500.
        assertEquals("2500", Gui.find(update, SBTextField.class).get(1).getText());
        // type always starts at field 0, so the name is typed again to reach the amount field.
        type(update, "Salary credits", "3000");
        list = click("Save", CVANotificationValueRuleSLV.class);
        CVANotificationValueRuleSLV shown = list;
        Gui.waitFor(() -> {
            try {
                // The column's list is turned into one string, so 3000 is found anywhere in column
                // 2, even inside a longer value.
                return column(shown, 2).toString().contains("3000");
            } catch (Exception e) {
                return false;
            }
        });
        // The update must not add a row: the count stays one above the starting count.
        assertEquals(rows + 1, table(list).getRowCount());
    }

    /** Removes one account from the rule through the popup. */
    private static void popupRemove(String accountNumber) throws Exception {
        // Reopens the popup from the create screen; Remove waits for
        // CVANotificationValueRuleCreate, so this works only while that screen is current.
        SelectRemoveAccountPopup popup = click("SelectAccounts", SelectRemoveAccountPopup.class);
        select(popup, accountNumber);
        click("Remove", CVANotificationValueRuleCreate.class);
    }

    @Test
    void aValueRuleWithAnAmountThatIsNoNumberIsNotSaved() throws Exception {
        Gui.start();
        CVANotificationValueRuleSLV list = Gui.openFromMenu("NotificationValueRules", CVANotificationValueRuleSLV.class);
        assertEquals("", list.getRuleName());
        CVANotificationValueRuleCreate create = click("Create", CVANotificationValueRuleCreate.class);
        // "ten" cannot be read as a number, so Save must refuse it.
        type(create, "Odd", "ten");

        // Clicked without the helper because the screen must stay current.
        Gui.click(create, "Save");

        assertTrue(Gui.shownText().contains("The amount must be a number."));
        assertInstanceOf(CVANotificationValueRuleCreate.class, Gui.current());
    }

    @Test
    void aNonValueRuleIsCreatedOpenedAndUpdated() throws Exception {
        Gui.start();
        CVANotificationNonValueRuleSLV list = Gui.openFromMenu("NotificationNonValueRules",
                CVANotificationNonValueRuleSLV.class);
        // The first row of the starting data is the rule for password changes.
        assertEquals(Arrays.asList("Password changes"), column(list, 0).subList(0, 1));
        int rows = table(list).getRowCount();

        CVANotificationNonValueRuleCreate create = click("Create", CVANotificationNonValueRuleCreate.class);
        // The non-value create screen needs only the name in its first field; the event type comes
        // from combo 0.
        type(create, "Statements");
        choose(create, 0, "StatementAvailable");
        list = click("Save", CVANotificationNonValueRuleSLV.class);
        waitForRows(list, rows + 1);
        // Column 1 of the non-value list shows the event type.
        assertTrue(column(list, 1).contains("StatementAvailable"));

        select(list, "Statements");
        click("ViewRule", CVANotificationNonValueRuleDetails.class);
        CVANotificationNonValueRuleUpdate update = click("Update", CVANotificationNonValueRuleUpdate.class);
        // Changes only the event type; the name is kept, so the row can still be told apart.
        choose(update, 0, "PaymentAuthorised");
        list = click("Save", CVANotificationNonValueRuleSLV.class);
        CVANotificationNonValueRuleSLV shown = list;
        Gui.waitFor(() -> {
            try {
                return column(shown, 1).contains("PaymentAuthorised");
            } catch (Exception e) {
                return false;
            }
        });
        // Updating keeps the row count at one above the starting count.
        assertEquals(rows + 1, table(list).getRowCount());
    }
}
