/*
 * Drives the business calendar screens through the running GUI and checks what they show, what
 * they add to the audit log and what an export file holds. Each test opens the list from the menu
 * with open and reaches a calendar's details by double-clicking a row in openRow. column reads the
 * first table of a screen in row order, and search types into the list and presses Search.
 * lastAudit reads the newest entry of AdminServer's audit log, so it must be called right after
 * the action it checks.
 */
package za.co.sb.admin.client.cva.businesscalendar;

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

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import za.co.sb.admin.client.cva.Gui;
import za.co.sb.admin.client.cva.businesscalendar.view.BusinessCalendarDetails;
import za.co.sb.admin.client.cva.businesscalendar.view.BusinessCalendarLiistSearch;
import za.co.sb.admin.client.cva.currencycalendar.view.ExportPopup;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.standin.server.AdminServer;

class BusinessCalendarsTest {

    private BusinessCalendarLiistSearch open() throws Exception {
        Gui.start();
        return Gui.openFromMenu("BusinessCalendars", BusinessCalendarLiistSearch.class);
    }

    private static List<Object> column(java.awt.Container screen, int column) throws Exception {
        // Each row of the first table gives one value, in row order, so a table with no rows gives
        // an empty list; the no-match search test relies on this.
        SBTable3 table = Gui.find(screen, SBTable3.class).get(0);
        return Gui.onSwing(() -> {
            List<Object> values = new ArrayList<Object>();
            for (int row = 0; row < table.getRowCount(); row++) {
                values.add(table.getValueAt(row, column));
            }
            return values;
        });
    }

    private static void search(BusinessCalendarLiistSearch list, String name) throws Exception {
        Gui.onSwing(() -> {
            // The first text field is taken as the search box, and every button labelled Search is
            // clicked; if no button has that label, nothing is pressed and the table keeps its old
            // rows.
            Gui.find(list, SBTextField.class).get(0).setText(name);
            for (AbstractButton button : Gui.find(list, AbstractButton.class)) {
                if ("Search".equals(button.getText())) {
                    button.doClick();
                }
            }
            return null;
        });
        // Waiting for idle after the click lets the list reload before column reads it.
        Gui.idle();
    }

    /** Opens the calendar of a row and waits for its dates. */
    private static BusinessCalendarDetails openRow(BusinessCalendarLiistSearch list, int row) throws Exception {
        // Row is zero-based in list order, so row 1 opens Kenya and row 2 opens Ghana in the tests
        // below.
        Gui.doubleClickRow(Gui.find(list, SBTable3.class).get(0), row);
        Gui.waitFor(() -> Gui.current() instanceof BusinessCalendarDetails);
        Gui.idle();
        return (BusinessCalendarDetails) Gui.current();
    }

    private static Map<String, String> lastAudit() {
        List<Map<String, String>> log = AdminServer.getInstance().auditLog();
        // The newest entry is the last one; on an empty log get(-1) throws
        // IndexOutOfBoundsException.
        return log.get(log.size() - 1);
    }

    @Test
    void theListShowsEveryCalendarAndASearchThoseWhoseNameHoldsTheText() throws Exception {
        BusinessCalendarLiistSearch list = open();
        assertEquals(Arrays.asList("South Africa", "Kenya", "Ghana"), column(list, 0));

        // The expected rows show that matching ignores case: AFR finds South Africa but not Kenya
        // or Ghana.
        search(list, "AFR");
        assertEquals(Arrays.asList("South Africa"), column(list, 0));

        search(list, "Zambia");
        assertTrue(column(list, 0).isEmpty());
        assertTrue(Gui.shownText().contains("No results match the search."));
    }

    @Test
    void openingACalendarShowsItsDatesRecordsTheViewAndBackToListReturns() throws Exception {
        BusinessCalendarLiistSearch list = open();
        BusinessCalendarDetails details = openRow(list, 1);

        assertTrue(Gui.shownText().contains("Kenya"));
        // Column 2 holds the holiday names and column 1 their weekdays, paired by row, so New
        // Year's Day falls on a Wednesday.
        assertEquals(Arrays.asList("New Year's Day", "Madaraka Day", "Mashujaa Day", "Jamhuri Day"), column(details, 2));
        assertEquals(Arrays.asList("Wednesday", "Sunday", "Monday", "Friday"), column(details, 1));
        // Opening the calendar is enough to add a View entry whose detail is the calendar name.
        assertEquals("View", lastAudit().get("action"));
        assertEquals("Kenya", lastAudit().get("detail"));

        Gui.click(details, "BackToList");
        // The identity comparison checks that BackToList returns to the same list instance rather
        // than to a new one.
        assertTrue(Gui.current() == list);
    }

    @Test
    void printRecordsTheCalendarInTheAuditLog() throws Exception {
        BusinessCalendarDetails details = openRow(open(), 2);
        Gui.click(details, "Print");

        // Print adds an entry for the BusinessCalendar entity with the calendar name as detail,
        // and the report object for Ghana holds two calendar details.
        assertEquals("BusinessCalendar", lastAudit().get("entity"));
        assertEquals("Print", lastAudit().get("action"));
        assertEquals("Ghana", lastAudit().get("detail"));
        assertEquals(2, details.getCalendarReportTO().getCalendarDetails().size());
    }

    @Test
    void exportWritesTheCalendarsDatesNewestFirst(@TempDir Path dir) throws Exception {
        BusinessCalendarDetails details = openRow(open(), 0);
        Gui.click(details, "Export");
        Gui.waitFor(() -> Gui.current() instanceof ExportPopup);
        ExportPopup popup = (ExportPopup) Gui.current();
        File file = dir.resolve("calendar.csv").toFile();
        // The format is set and the path is passed straight to writeToFile, so no file chooser
        // appears, and the call reports success as true.
        popup.setFileFormat(".csv");
        assertTrue(popup.writeToFile(file.getPath()));
        // Closing through the flow controller is expected to return to the details screen, which
        // the last assertion checks.
        FlowFactory.getInstance().getFlowController().fireAction("Close");

        List<String> lines = Files.readAllLines(file.toPath());
        assertEquals("001,buclist,01.00", lines.get(0));
        assertTrue(lines.get(1).startsWith("South Africa,20 November 2024"), lines.get(1));
        // Dates run newest first: 26/12/2025 at index 2, 25/12/2025 at index 3, and down to
        // 01/01/2025 at index 14.
        assertEquals("26/12/2025,Friday,Day of Goodwill", lines.get(2));
        assertEquals("25/12/2025,Thursday,Christmas Day", lines.get(3));
        assertEquals("01/01/2025,Wednesday,New Year's Day", lines.get(14));
        assertEquals("003,13 ,003", lines.get(15));
        assertTrue(Gui.current() == details);
    }
}
