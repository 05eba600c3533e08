/*
 * Drives the stop payment screens: the list, create, details and the export popup. rows flattens
 * each row to "key cheque status / cancellation status" from columns 0, 2, 5 and 6, so tests
 * compare whole rows as strings; an empty cancellation status leaves the string ending in "/ ".
 * search fills the account field and the status combo and clicks Search, and view selects a row by
 * key and opens its details. Tests that create, authorise or decline a stop payment then search
 * for the changed row.
 */
package za.co.sb.admin.client.cva.stoppayment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import za.co.sb.admin.client.cva.Gui;
import za.co.sb.admin.client.cva.stoppayment.view.CVACreateStopPaymentView;
import za.co.sb.admin.client.cva.stoppayment.view.CVAStopPaymentDetails;
import za.co.sb.admin.client.cva.stoppayment.view.CVAStopPaymentExportPopup;
import za.co.sb.admin.client.cva.stoppayment.view.CVAStopPaymentView;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textfield.SBTextField;

class StopPaymentTest {

    private static CVAStopPaymentView open() throws Exception {
        Gui.start();
        return Gui.openFromMenu("StopPayments", CVAStopPaymentView.class);
    }

    /** The rows as key, cheque, status, cancellation status. */
    private static List<String> rows(CVAStopPaymentView view) throws Exception {
        SBTable3 table = Gui.find(view, SBTable3.class).get(0);
        return Gui.onSwing(() -> {
            List<String> rows = new ArrayList<String>();
            for (int row = 0; row < table.getRowCount(); row++) {
                // Example: key 1, cheque 000145, Authorised and no cancellation status give "1
                // 000145 Authorised / ".
                rows.add(table.getValueAt(row, 0) + " " + table.getValueAt(row, 2) + " " + table.getValueAt(row, 5)
                        + " / " + table.getValueAt(row, 6));
            }
            return rows;
        });
    }

    private static void search(CVAStopPaymentView view, String account, int status) throws Exception {
        Gui.onSwing(() -> {
            // Both filters are set before Search is clicked, so the search uses them together;
            // status is an index into the first combo.
            Gui.find(view, SBTextField.class).get(0).setText(account);
            Gui.find(view, SBJComboBox.class).get(0).setSelectedIndex(status);
            return null;
        });
        Gui.click(view, "Search");
    }

    private static CVAStopPaymentDetails view(CVAStopPaymentView list, String key) throws Exception {
        SBTable3 table = Gui.find(list, SBTable3.class).get(0);
        Gui.onSwing(() -> {
            for (int row = 0; row < table.getRowCount(); row++) {
                // String.valueOf compares the key as text whatever type the cell holds; every
                // matching row is selected in turn, so the last match stays selected.
                if (key.equals(String.valueOf(table.getValueAt(row, 0)))) {
                    table.setRowSelectionInterval(row, row);
                }
            }
            return null;
        });
        // If no row matches, nothing is selected, and the wait below for the details screen would
        // not be met.
        Gui.click(list, "View");
        Gui.waitFor(() -> Gui.current() instanceof CVAStopPaymentDetails);
        Gui.idle();
        return (CVAStopPaymentDetails) Gui.current();
    }

    @Test
    void theListShowsTheCustomersStopPaymentsAndASearchOnlyThoseThatMatch() throws Exception {
        CVAStopPaymentView view = open();
        // containsAll allows other stop payments in the list besides these two.
        assertTrue(rows(view).containsAll(Arrays.asList("1 000145 Authorised / ", "3 000031 Declined / ")));

        // The partial account number 0098 with status index 3 leaves only stop payment 3.
        search(view, "0098", 3);

        assertEquals(Arrays.asList("3 000031 Declined / "), rows(view));
    }

    @Test
    void aNewStopPaymentIsSavedAndListedAwaitingAuthorisation() throws Exception {
        CVAStopPaymentView list = open();
        Gui.click(list, "Create");
        Gui.waitFor(() -> Gui.current() instanceof CVACreateStopPaymentView);
        CVACreateStopPaymentView create = (CVACreateStopPaymentView) Gui.current();
        List<SBTextField> fields = Gui.find(create, SBTextField.class);
        Gui.onSwing(() -> {
            // Fills the first five text fields in the order Gui.find returns them.
            String[] values = { "005555555", "000777", "950.00", "Limpopo Traders", "Cheque lost" };
            for (int i = 0; i < values.length; i++) {
                fields.get(i).setText(values[i]);
            }
            return null;
        });
        Gui.click(create, "Save");
        Gui.waitFor(() -> Gui.current() instanceof CVAStopPaymentView);
        CVAStopPaymentView after = (CVAStopPaymentView) Gui.current();

        // After saving, the list shows a message that the new stop payment awaits authorisation.
        assertTrue(Gui.shownText().contains("is saved: Awaiting authorisation."), Gui.shownText());
        // The prefix 0055 of the new account with status index 1 finds only the new stop payment.
        search(after, "0055", 1);
        assertEquals(1, rows(after).size());
        // endsWith is used because the key given to the new stop payment is not known in advance.
        assertTrue(rows(after).get(0).endsWith("000777 Awaiting authorisation / "), rows(after).get(0));
    }

    @Test
    void theDetailsShowTheChosenStopPayment() throws Exception {
        CVAStopPaymentDetails details = view(open(), "3");
        List<String> shown = new ArrayList<String>();
        for (SBLabel label : Gui.find(details, SBLabel.class)) {
            shown.add(label.getText());
        }
        // All label texts are collected, and the account, cheque, payee and status of stop payment
        // 3 must be among them.
        assertTrue(shown.containsAll(Arrays.asList("009876543", "000031", "Highveld Couriers", "Declined")), shown.toString());
        Gui.click(details, "BackToList");
        assertTrue(Gui.current() instanceof CVAStopPaymentView);
    }

    @Test
    void authorisingAStopPaymentThatAwaitsItChangesItsStatus() throws Exception {
        // Stop payment 2 is awaiting authorisation in the starting data, which is why Authorise
        // applies to it.
        CVAStopPaymentDetails details = view(open(), "2");
        Gui.click(details, "Authorise");
        Gui.waitFor(() -> Gui.current() instanceof CVAStopPaymentView);
        CVAStopPaymentView list = (CVAStopPaymentView) Gui.current();

        // Status index 0 with the full account number finds the row again after the change.
        search(list, "001234567", 0);
        assertTrue(rows(list).contains("2 000152 Authorised / "), rows(list).toString());
    }

    @Test
    void aCancellationThatAwaitsAuthorisationIsWhatADeclineDecides() throws Exception {
        CVAStopPaymentDetails details = view(open(), "4");
        // Stop payment 4 has a cancellation waiting, so Decline decides that cancellation and
        // leaves the stop payment itself Authorised.
        assertTrue(details.getCancelled());
        Gui.click(details, "Decline");
        Gui.waitFor(() -> Gui.current() instanceof CVAStopPaymentView);
        CVAStopPaymentView list = (CVAStopPaymentView) Gui.current();

        assertTrue(Gui.shownText().contains("The cancellation of stop payment 4 is saved: Declined."), Gui.shownText());
        search(list, "009876543", 0);
        // The row shows the status and the declined cancellation on either side of the slash.
        assertTrue(rows(list).contains("4 000047 Authorised / Declined"), rows(list).toString());
    }

    @Test
    void viewWithoutAChosenStopPaymentSaysSoAndStays() throws Exception {
        CVAStopPaymentView list = open();
        // No row is selected, so View must not leave the list.
        Gui.click(list, "View");
        assertTrue(Gui.shownText().contains("Select a stop payment first."));
        // An identity check, so the very same list screen is still current.
        assertTrue(Gui.current() == list);
    }

    @Test
    void exportWritesTheListedStopPayments(@TempDir Path dir) throws Exception {
        CVAStopPaymentView list = open();
        search(list, "0098", 3);
        Gui.click(list, "Export");
        Gui.waitFor(() -> Gui.current() instanceof CVAStopPaymentExportPopup);
        CVAStopPaymentExportPopup popup = (CVAStopPaymentExportPopup) Gui.current();
        File file = dir.resolve("stops.csv").toFile();
        // writeToFile is called directly with a path and extension; it returns true when the file
        // was written, and Close then shuts the popup through the flow controller.
        assertTrue(popup.writeToFile(file.getPath(), ".csv"));
        FlowFactory.getInstance().getFlowController().fireAction("Close");

        List<String> lines = Files.readAllLines(file.toPath());
        // A header plus one data line, because the list was first narrowed to stop payment 3.
        assertEquals(2, lines.size());
        // The data line starts with key, account, cheque, amount, payee and status, separated by
        // commas.
        assertTrue(lines.get(1).startsWith("3,009876543,000031,780.00,Highveld Couriers,Declined,"), lines.get(1));
        assertTrue(Gui.current() instanceof CVAStopPaymentView);
    }
}
