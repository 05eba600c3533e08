/*
 * Exercises the currency calendar list and details screens through the shared Gui helper, and
 * checks what each action adds to the server's audit log. The list search, the details table, the
 * print and the CSV export are covered. Every test starts the client and opens the list from the
 * menu, and most then open a row by double-clicking it. After each action the newest audit entry
 * is read from the server's in-memory log and compared by its entity, action and detail keys.
 */
package za.co.sb.admin.client.cva.currencycalendar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import za.co.sb.admin.client.cva.Gui;
import za.co.sb.admin.client.cva.currencycalendar.view.CurrencyCalendarDetails;
import za.co.sb.admin.client.cva.currencycalendar.view.CurrencyCalendarLiistSearch;
import za.co.sb.admin.client.cva.currencycalendar.view.ExportPopup;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.standin.server.AdminServer;

class CurrencyCalendarsTest {

    /**
     * Starts the client and opens the list from the menu, so each test begins from a freshly
     * loaded list of all currencies.
     */
    private CurrencyCalendarLiistSearch open() throws Exception {
        Gui.start();
        return Gui.openFromMenu("CurrencyCalendars", CurrencyCalendarLiistSearch.class);
    }

    /**
     * Reads every row of the first table's column on the event thread; an empty table gives an
     * empty list.
     */
    private static List<Object> column(java.awt.Container screen, int column) throws Exception {
        SBTable3 table = Gui.find(screen, SBTable3.class).get(0);
        return Gui.onSwing(() -> {
            List<Object> values = new ArrayList<Object>();
            for (int row = 0; row < table.getRowCount(); row++) {
                values.add(table.getValueAt(row, column));
            }
            return values;
        });
    }

    /**
     * Clicks every button carrying the label, then calls Gui.idle so the caller reads the screen
     * after the click has been handled.
     */
    private static void press(java.awt.Container in, String text) throws Exception {
        Gui.onSwing(() -> {
            for (AbstractButton button : Gui.find(in, AbstractButton.class)) {
                if (text.equals(button.getText())) {
                    button.doClick();
                }
            }
            return null;
        });
        Gui.idle();
    }

    private static CurrencyCalendarDetails openRow(CurrencyCalendarLiistSearch list, int row) throws Exception {
        Gui.doubleClickRow(Gui.find(list, SBTable3.class).get(0), row);
        Gui.waitFor(() -> Gui.current() instanceof CurrencyCalendarDetails);
        // Gui.idle runs after the details screen becomes current so its table is filled before the
        // tests read it.
        Gui.idle();
        return (CurrencyCalendarDetails) Gui.current();
    }

    /**
     * Returns the newest entry of the server's audit log; it fails with an index error if nothing
     * has been recorded yet.
     */
    private static Map<String, String> lastAudit() {
        List<Map<String, String>> log = AdminServer.getInstance().auditLog();
        return log.get(log.size() - 1);
    }

    @Test
    void theListShowsEveryCurrencyAndASearchThoseOfTheCode() throws Exception {
        CurrencyCalendarLiistSearch list = open();
        // The list shows the currencies in the server's order, so row 2 is EUR and row 4 is KES in
        // the tests below.
        assertEquals(Arrays.asList("ZAR", "USD", "EUR", "GBP", "KES"), column(list, 0));

        Gui.onSwing(() -> {
            // Lower case and a trailing space still find USD, so the search trims the code and
            // ignores case.
            Gui.find(list, SBTextField.class).get(0).setText("usd ");
            return null;
        });
        press(list, "Search");
        assertEquals(Arrays.asList("USD"), column(list, 0));

        press(list, "Reset");
        // Reset brings back all five currencies.
        assertEquals(5, column(list, 0).size());
    }

    @Test
    void aCurrencyCodeThatMatchesNothingSaysSo() throws Exception {
        CurrencyCalendarLiistSearch list = open();
        Gui.onSwing(() -> {
            Gui.find(list, SBTextField.class).get(0).setText("XYZ");
            return null;
        });
        press(list, "Search");

        assertTrue(column(list, 0).isEmpty());
        assertTrue(Gui.shownText().contains("No results match the search."));
    }

    @Test
    void openingACurrencyShowsItsHolidaysRecordsTheViewAndPrintIsRecorded() throws Exception {
        CurrencyCalendarDetails details = openRow(open(), 2);

        assertTrue(Gui.shownText().contains("EUR"));
        // Column 2 of the details table holds the holiday names in the order the server returns
        // them.
        assertEquals(Arrays.asList("New Year's Day", "Good Friday", "Easter Monday", "Labour Day", "Christmas Day",
                "St Stephen's Day"), column(details, 2));
        // Opening a currency already records a View, with the currency code as the detail.
        assertEquals("CurrencyCalendar", lastAudit().get("entity"));
        assertEquals("View", lastAudit().get("action"));
        assertEquals("EUR", lastAudit().get("detail"));

        Gui.click(details, "Print");
        // Print adds a new entry with the same currency detail.
        assertEquals("Print", lastAudit().get("action"));
        assertEquals("EUR", lastAudit().get("detail"));

        Gui.click(details, "BackToList");
        assertTrue(Gui.current() instanceof CurrencyCalendarLiistSearch);
    }

    @Test
    void exportWritesTheChosenFileRecordsItAndClosesThePopup(@TempDir Path dir) throws Exception {
        // Row 4 is KES.
        CurrencyCalendarDetails details = openRow(open(), 4);
        Gui.click(details, "Export");
        Gui.waitFor(() -> Gui.current() instanceof ExportPopup);
        Gui.idle();
        ExportPopup popup = (ExportPopup) Gui.current();

        // invokeLater so the test thread is free to answer the file chooser that the popup's
        // Export button opens.
        SwingUtilities.invokeLater(() -> {
            for (AbstractButton button : Gui.find(popup, AbstractButton.class)) {
                if ("Export".equals(button.getText())) {
                    button.doClick();
                }
            }
        });
        JFileChooser chooser = Gui.dialogWith(JFileChooser.class);
        File file = dir.resolve("kes").toFile();
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        JOptionPane done = Gui.dialogWith(JOptionPane.class);
        // The confirmation message names the written file, with ".csv" added to the chosen name.
        assertTrue(done.getMessage().toString().contains("kes.csv"), done.getMessage().toString());
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(done).dispose());
        // After the message is closed the popup closes too and the details screen is current
        // again.
        Gui.waitFor(() -> Gui.current() == details);

        List<String> lines = Files.readAllLines(dir.resolve("kes.csv"));
        assertEquals("KES", lines.get(1).split(",")[0]);
        assertEquals(Arrays.asList("12/12/2025,Friday,Jamhuri Day", "01/06/2025,Sunday,Madaraka Day", "003,2 ,003"),
                lines.subList(2, 5));
        // The export itself is recorded as the newest audit entry for KES.
        assertEquals("Export", lastAudit().get("action"));
        assertEquals("KES", lastAudit().get("detail"));
    }
}
