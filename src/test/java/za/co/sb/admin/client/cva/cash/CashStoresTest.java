/*
 * Drives the cash store screens of the GUI: the list, creating, updating, repairing, deleting with
 * a reason, authorising or declining, and auditing into a report, plus a search of the audit log.
 * The shared rows helper turns the first table of a screen into one pipe-joined string per row,
 * and CashDepositTypesTest uses it too. Tests reach a store through details, act on it with a
 * named button, and read the list that follows through listAfter or listAfterReason.
 * declinedByAnotherUser switches the signed-in user for a single decline and always switches back.
 */
package za.co.sb.admin.client.cva.cash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import za.co.sb.admin.client.cva.Gui;
import za.co.sb.admin.client.cva.auditlog.view.AuditLogListSearch;
import za.co.sb.admin.client.cva.cashstore.view.CVACashStoreActionReasonPopup;
import za.co.sb.admin.client.cva.cashstore.view.CVACashStoreListView;
import za.co.sb.admin.client.cva.cashstore.view.CashStoreDetails;
import za.co.sb.admin.client.cva.cashstore.view.CreateCashStore;
import za.co.sb.admin.client.cva.cashstore.view.UpdateCashStore;
import za.co.sb.core.client.authentication.SignIn;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textfield.SBTextField;

class CashStoresTest {

    private static CVACashStoreListView open() throws Exception {
        Gui.start();
        return Gui.openFromMenu("CashStoreList", CVACashStoreListView.class);
    }

    /**
     * Each row becomes its cells joined with | and no leading separator; for example, 101,
     * Rosebank Store, Johannesburg Cash Centre and Active give 101|Rosebank Store|Johannesburg
     * Cash Centre|Active.
     */
    static List<String> rows(java.awt.Container view) throws Exception {
        SBTable3 table = Gui.find(view, SBTable3.class).get(0);
        // The whole table is read inside one Gui.onSwing block, and the list is returned from it.
        return Gui.onSwing(() -> {
            List<String> rows = new ArrayList<String>();
            for (int row = 0; row < table.getRowCount(); row++) {
                StringBuilder text = new StringBuilder();
                for (int column = 0; column < table.getColumnCount(); column++) {
                    // append(Object) writes a null cell as the text null, so an empty cell shows
                    // up that way in the joined row.
                    text.append(column == 0 ? "" : "|").append(table.getValueAt(row, column));
                }
                rows.add(text.toString());
            }
            return rows;
        });
    }

    private static CreateCashStore openCreate() throws Exception {
        open();
        // The create screen is reached by firing CreateCashStore on the flow controller once the
        // list is open.
        FlowFactory.getInstance().getFlowController().fireAction("CreateCashStore");
        Gui.waitFor(() -> Gui.current() instanceof CreateCashStore);
        Gui.idle();
        return (CreateCashStore) Gui.current();
    }

    private static void fill(CreateCashStore screen, String number, String name, int centre) throws Exception {
        List<SBTextField> fields = Gui.find(screen, SBTextField.class);
        Gui.onSwing(() -> {
            fields.get(0).setText(number);
            fields.get(1).setText(name);
            // The centre is an index into the first combo box: 2 picks Durban Cash Centre in the
            // test below, and -1 clears the selection so the centre is left empty.
            Gui.find(screen, SBJComboBox.class).get(0).setSelectedIndex(centre);
            return null;
        });
    }

    @Test
    void theListShowsTheCustomersStoresWithTheirCashCentreAndStatus() throws Exception {
        List<String> rows = rows(open());
        // Stores are listed with their cash centre and status, including one that still waits for
        // authorisation.
        assertTrue(rows.contains("101|Rosebank Store|Johannesburg Cash Centre|Active"), rows.toString());
        assertTrue(rows.contains("201|Waterfront Store|Cape Town Cash Centre|Awaiting authorisation"), rows.toString());
    }

    @Test
    void aCreatedStoreIsSavedAndTheListShowsItAwaitingAuthorisation() throws Exception {
        CreateCashStore screen = openCreate();
        fill(screen, "305", "Umhlanga Store", 2);
        Gui.click(screen, "Save");

        Gui.waitFor(() -> Gui.current() instanceof CVACashStoreListView);
        Gui.idle();
        List<String> rows = rows((CVACashStoreListView) Gui.current());
        // A newly created store is listed as Awaiting authorisation rather than Active.
        assertTrue(rows.contains("305|Umhlanga Store|Durban Cash Centre|Awaiting authorisation"), rows.toString());
    }

    @Test
    void theCreateScreenShowsOneErrorAsItIsAndSeveralUnderASummary() throws Exception {
        CreateCashStore screen = openCreate();
        // 12a holds a letter, so the only error is the number format one and no summary appears.
        fill(screen, "12a", "Mall Store", 0);
        Gui.click(screen, "Save");
        assertTrue(Gui.shownText().contains("Store number must be a number."));
        assertFalse(Gui.shownText().contains("several errors"));

        // Blanking both fields and clearing the centre gives three errors, shown under the
        // several-errors summary, and the screen stays on create.
        fill(screen, "", "", -1);
        Gui.click(screen, "Save");
        String shown = Gui.shownText();
        assertTrue(shown.contains("The data has several errors: see all errors below."), shown);
        assertTrue(shown.contains("Store number is mandatory.") && shown.contains("Store name is mandatory.")
                && shown.contains("Cash centre is mandatory."), shown);
        assertTrue(Gui.current() instanceof CreateCashStore);
    }

    /** Opens the details of the listed store with the number. */
    private static CashStoreDetails details(String number) throws Exception {
        CVACashStoreListView list = open();
        int row = 0;
        // Matching on the number plus | keeps 10 from matching 101; with no match, get throws
        // IndexOutOfBoundsException once row passes the last row.
        while (!rows(list).get(row).startsWith(number + "|")) {
            row++;
        }
        Gui.doubleClickRow(Gui.find(list, SBTable3.class).get(0), row);
        Gui.waitFor(() -> Gui.current() instanceof CashStoreDetails);
        Gui.idle();
        return (CashStoreDetails) Gui.current();
    }

    private static List<String> listAfter(CashStoreDetails screen, String button) throws Exception {
        // Clicks the button, waits for the list view it leads to and returns that view's rows.
        Gui.click(screen, button);
        Gui.waitFor(() -> Gui.current() instanceof CVACashStoreListView);
        Gui.idle();
        return rows((CVACashStoreListView) Gui.current());
    }

    @Test
    void anotherUsersChangeIsAuthorisedOrDeclined() throws Exception {
        // Authorise makes store 301 Active, while Decline marks store 302 Declined, to repair.
        assertTrue(listAfter(details("301"), "Authorise").contains("301|Menlyn Store|Johannesburg Cash Centre|Active"));
        assertTrue(listAfter(details("302"), "Decline")
                .contains("302|Brooklyn Store|Johannesburg Cash Centre|Declined, to repair"));
    }

    /** Declines the store's pending change signed in as CLERK01, and gives the list that follows. */
    private static List<String> declinedByAnotherUser(String store) throws Exception {
        try {
            // The finally block signs ADMIN01 back in even when the decline fails, so what follows
            // runs as ADMIN01 again.
            SignIn.signIn("CLERK01");
            return listAfter(details(store), "Decline");
        } finally {
            SignIn.signIn("ADMIN01");
        }
    }

    /** Opens the update screen of the store. */
    private static UpdateCashStore update(String store) throws Exception {
        // UpdateCashStoreAction is the component name of the button on the details screen, not its
        // label.
        Gui.click(details(store), "UpdateCashStoreAction");
        Gui.waitFor(() -> Gui.current() instanceof UpdateCashStore);
        Gui.idle();
        return (UpdateCashStore) Gui.current();
    }

    @Test
    void anUpdatedStoreWaitsForAuthorisationAndTheAuditLogFindsItAsAnUpdate() throws Exception {
        UpdateCashStore update = update("304");
        Gui.onSwing(() -> {
            // The second text field holds the store name; only the name changes, so the centre
            // stays Cape Town Cash Centre.
            Gui.find(update, SBTextField.class).get(1).setText("Centurion Mall Store");
            return null;
        });
        Gui.click(update, "Save");
        Gui.waitFor(() -> Gui.current() instanceof CVACashStoreListView);
        Gui.idle();
        assertTrue(rows((CVACashStoreListView) Gui.current())
                .contains("304|Centurion Mall Store|Cape Town Cash Centre|Change awaiting authorisation"));

        // The audit log is opened from the menu while the GUI is still running from the update
        // above.
        AuditLogListSearch log = Gui.openFromMenu("AuditLog", AuditLogListSearch.class);
        List<SBJComboBox> filters = Gui.find(log, SBJComboBox.class);
        Gui.onSwing(() -> {
            for (SBJComboBox filter : filters) {
                for (int item = 0; item < filter.getItemCount(); item++) {
                    // No filter entry may show a raw INI_ key; the text of a failing item becomes
                    // the assertion message.
                    assertFalse(String.valueOf(filter.getItemAt(item)).startsWith("INI_"), filter.getItemAt(item).toString());
                }
            }
            // The first combo box filters by action and the second by entity; Search is the first
            // button with that label, and get throws NoSuchElementException if there is none.
            filters.get(0).setSelectedItem("Update");
            filters.get(1).setSelectedItem("Cash store");
            Gui.find(log, AbstractButton.class).stream().filter(button -> "Search".equals(button.getText()))
                    .findFirst().get().doClick();
            return null;
        });
        Gui.idle();
        // The first row is the matching entry, which names the store by its number and its new
        // name.
        assertTrue(rows(log).get(0).startsWith("Cash store|304 Centurion Mall Store|Update|"), rows(log).toString());
    }

    @Test
    void anUpdateDeclinedByAnotherUserLeavesTheStoreAsItWas() throws Exception {
        UpdateCashStore update = update("103");
        Gui.onSwing(() -> {
            Gui.find(update, SBTextField.class).get(1).setText("Melville Corner Store");
            // Both the name and the centre are changed before saving.
            Gui.find(update, SBJComboBox.class).get(0).setSelectedIndex(0);
            return null;
        });
        Gui.click(update, "Save");
        Gui.waitFor(() -> Gui.current() instanceof CVACashStoreListView);
        Gui.idle();
        // After CLERK01 declines, store 103 shows its earlier name and centre and is Active again,
        // so a declined update leaves the stored values as they were.
        assertTrue(declinedByAnotherUser("103").contains("103|Melville Store|Cape Town Cash Centre|Active"));
    }

    @Test
    void aDeclinedStoreIsRepairedWithAReason() throws Exception {
        CashStoreDetails screen = details("303");
        // A declined store offers no visible update button, so Repair is used instead.
        assertFalse(Gui.find(screen, AbstractButton.class).stream()
                .anyMatch(button -> "UpdateCashStoreAction".equals(button.getName()) && button.isVisible()));
        Gui.click(screen, "RepairCashStoreAction");
        Gui.waitFor(() -> Gui.current() instanceof CVACashStoreActionReasonPopup);
        Gui.idle();
        // A repair with a reason waits for authorisation again, and a second decline returns the
        // store to Declined, to repair.
        assertTrue(listAfterReason("Cash centre corrected")
                .contains("303|Hatfield Store|Johannesburg Cash Centre|Awaiting authorisation"));
        assertTrue(declinedByAnotherUser("303").contains("303|Hatfield Store|Johannesburg Cash Centre|Declined, to repair"));
    }

    private static List<String> listAfterReason(String reason) throws Exception {
        // The cast expects the reason popup to be current already and throws ClassCastException
        // otherwise.
        CVACashStoreActionReasonPopup popup = (CVACashStoreActionReasonPopup) Gui.current();
        Gui.onSwing(() -> {
            // The reason goes into the first text area of the popup.
            Gui.find(popup, javax.swing.JTextArea.class).get(0).setText(reason);
            return null;
        });
        Gui.click(popup, "Submit");
        Gui.waitFor(() -> Gui.current() instanceof CVACashStoreListView);
        Gui.idle();
        return rows((CVACashStoreListView) Gui.current());
    }

    @Test
    void aStoreIsDeletedOnlyWithAReason() throws Exception {
        // Answering Yes to the confirmation leads to the reason popup rather than deleting the
        // store at once.
        Gui.pressAndAnswer(details("102"), "DeleteCashStoreAction", "Yes");
        Gui.waitFor(() -> Gui.current() instanceof CVACashStoreActionReasonPopup);
        Gui.idle();
        CVACashStoreActionReasonPopup popup = (CVACashStoreActionReasonPopup) Gui.current();
        assertEquals("Reason for deleting the store *", popup.getLblReason().getText());

        // Submitting with no reason keeps the same popup open and shows the mandatory message.
        Gui.click(popup, "Submit");
        assertTrue(Gui.shownText().contains("Reason is mandatory."));
        assertTrue(Gui.current() == popup);

        // With a reason, the delete becomes a change awaiting authorisation and the store stays
        // listed.
        assertTrue(listAfterReason("Store closed")
                .contains("102|Sandton Store|Johannesburg Cash Centre|Change awaiting authorisation"));
    }

    @Test
    void anActiveStoreIsAuditedIntoAReport(@TempDir Path dir) throws Exception {
        // Pointing cva.reports at the fresh temp directory lets the test expect exactly one file
        // there.
        System.setProperty("cva.reports", dir.toString());
        // Unlike the deposit type audit, no confirmation is answered here; Audit leads straight
        // back to the list.
        listAfter(details("101"), "Audit");
        File[] reports = dir.toFile().listFiles();
        assertEquals(1, reports.length);
        // The report bytes are decoded as ISO-8859-1 before the entity name is searched for.
        String report = new String(Files.readAllBytes(reports[0].toPath()), "ISO-8859-1");
        assertTrue(reports[0].getName().startsWith("AuditCashStore") && report.contains("EntityName: Rosebank Store"),
                report);
    }
}
