/*
 * Drives the audit log screens end to end through the shared Gui helper, which starts the client,
 * opens screens from the menu and finds components. Most tests first print the error code list in
 * another screen so that a known record exists. They then filter the audit log and check the table
 * columns, the details screen, the CSV exports and the saved detailed report. Component changes
 * run on the Swing event thread through Gui.onSwing, and button presses are followed by Gui.idle
 * before anything is read back. The export tests press Proceed with invokeLater, so the test
 * thread stays free to answer the file chooser and the message dialog that follow.
 */
package za.co.sb.admin.client.cva.auditlog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import za.co.sb.admin.client.cva.Gui;
import za.co.sb.admin.client.cva.auditlog.view.AuditLogDetails;
import za.co.sb.admin.client.cva.auditlog.view.AuditLogListSearch;
import za.co.sb.admin.client.cva.auditlog.view.CVAAuditLogExportField;
import za.co.sb.admin.client.cva.auditlog.view.CVAAuditLogExportSummaryField;
import za.co.sb.admin.client.cva.auditlog.view.CVAAuditLogExporter;
import za.co.sb.admin.client.cva.auditlog.view.CVAAuditLogPrintPopup;
import za.co.sb.admin.client.cva.auditlog.view.CVAExportAuditLogDetailsPopup;
import za.co.sb.admin.client.cva.auditlog.view.CVAExportAuditLogPopup;
import za.co.sb.admin.client.cva.errorcodes.view.CVAErrorCodeListView;
import za.co.sb.admin.client.cva.ftsbranch.view.CVAFTSBranchesList;
import za.co.sb.admin.to.auditlog.AuditRecordListTO;
import za.co.sb.admin.to.auditlog.AuditRecordTO;
import za.co.sb.core.client.components.calendar.SBCalendarTextField;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.SBDateFormats;
import za.co.sb.core.client.utils.timezone.SBTimeZones;

class AuditLogTest {

    /** Prints the error code list, which the server records in the audit log, then opens the audit log. */
    private static AuditLogListSearch printErrorCodesAndOpen() throws Exception {
        Gui.start();
        // Printing this list is the action the later searches look for: entity type "Error codes"
        // with function "Print".
        CVAErrorCodeListView codes = Gui.openFromMenu("ErrorCodes", CVAErrorCodeListView.class);
        Gui.click(codes, "Print");
        return Gui.openFromMenu("AuditLog", AuditLogListSearch.class);
    }

    /** Searches the records of one entity type and function (labels as the combos show them). */
    private static void search(AuditLogListSearch list, String entityType, String function, String entityName)
            throws Exception {
        // The combos are picked by position in the order Gui.find returns them: index 0 takes the
        // function and index 1 the entity type, so swapping the indexes would put each filter in
        // the wrong box.
        Gui.onSwing(() -> {
            // A null function calls setSelectedItem(null), which leaves the function combo with no
            // selection; the FTS test uses this to search without a function filter.
            Gui.find(list, SBJComboBox.class).get(0).setSelectedItem(function);
            Gui.find(list, SBJComboBox.class).get(1).setSelectedItem(entityType);
            field(list, "entityNameTextField").setText(entityName);
            return null;
        });
        // Search is pressed only after the combos and the name field are set inside the same
        // event-thread call, so the search reads all three values.
        press(list, "Search");
    }

    /**
     * Looks the field up by its component name rather than its position, and fails with an
     * AssertionError naming the field instead of returning null.
     */
    private static SBTextField field(AuditLogListSearch list, String name) {
        for (SBTextField field : Gui.find(list, SBTextField.class)) {
            if (name.equals(field.getName())) {
                return field;
            }
        }
        throw new AssertionError("No field " + name);
    }

    /**
     * Clicks every button whose label equals the text, not just the first one found, then calls
     * Gui.idle before returning so the caller reads the screen after the click has been handled.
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

    /**
     * Reads every row of the first SBTable3 in the container on the event thread and returns the
     * values in row order; a table with no rows gives an empty list, which the tests use to detect
     * a search that found nothing.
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

    /** Presses the mouse on the first row, as a user picks it, which enables Export and Print. */
    private static void pickFirstRow(AuditLogListSearch list) throws Exception {
        SBTable3 table = Gui.find(list, SBTable3.class).get(0);
        Gui.onSwing(() -> {
            // The mouse press is dispatched to the table's own listeners at point 5,5 with button
            // 1, and setRowSelectionInterval then makes row 0 the selection wherever that point
            // lands; the helper performs both steps, one after the other.
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 5, 5, 1,
                    false, MouseEvent.BUTTON1));
            table.setRowSelectionInterval(0, 0);
            return null;
        });
    }

    /** Presses Proceed on the export popup, saves to the file in the chooser and closes the message that follows. */
    private static Object proceedAndChoose(java.awt.Container popup, File file) throws Exception {
        // invokeLater, not a waiting call, so the test thread does not wait on the click and can
        // go on to find the chooser that Proceed opens.
        SwingUtilities.invokeLater(() -> {
            for (AbstractButton button : Gui.find(popup, AbstractButton.class)) {
                if ("Proceed".equals(button.getText())) {
                    button.doClick();
                }
            }
        });
        JFileChooser chooser = Gui.dialogWith(JFileChooser.class);
        SwingUtilities.invokeAndWait(() -> {
            // The chosen file has no extension: the tests read back the same name with ".csv"
            // added.
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        JOptionPane done = Gui.dialogWith(JOptionPane.class);
        // The message window is disposed so the flow can go on, and its text is returned for the
        // caller to check; a failed write returns a different text.
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(done).dispose());
        return done.getMessage();
    }

    private static void proceedAndSave(java.awt.Container popup, File file) throws Exception {
        assertEquals("The file has been saved.", proceedAndChoose(popup, file));
    }

    /**
     * Renders the time in the LONG date and time formats in the user's time zone, so the expected
     * CSV lines match whatever zone the test machine uses.
     */
    private static String date(long millis) {
        return DateConverter2.renderDateAsString(new Date(millis), SBDateFormats.LONG, SBDateFormats.LONG, SBTimeZones.USER);
    }

    @Test
    void whatAUserDidInAnotherScreenIsFoundByTheFilters() throws Exception {
        AuditLogListSearch list = printErrorCodesAndOpen();
        // "code list" is only part of the entity name "Error code list", so the record is still
        // found; the name filter matches on part of the name.
        search(list, "Error codes", "Print", "code list");

        // Columns checked here: 0 entity type, 1 entity name, 2 function, and 4, 5 and 6 the
        // user's name, id and role as the print recorded them.
        assertEquals("Error codes", column(list, 0).get(0));
        assertEquals("Error code list", column(list, 1).get(0));
        assertEquals("Thandi Mokoena", column(list, 4).get(0));
        assertEquals("ADMIN01", column(list, 5).get(0));
        assertEquals("ACACIA01", column(list, 6).get(0));
        // Every listed row must be a print, so the function filter excludes the other actions on
        // error codes.
        for (Object function : column(list, 2)) {
            assertEquals("Print", function);
        }
    }

    @Test
    void searchesAndViewsAreLeftOutUntilTheirBoxIsCleared() throws Exception {
        Gui.start();
        // A search in the FTS branches screen is itself recorded, which gives the audit log a
        // Search record to hide or show.
        press(Gui.openFromMenu("FTSBranches", CVAFTSBranchesList.class), "Search");
        AuditLogListSearch list = Gui.openFromMenu("AuditLog", AuditLogListSearch.class);
        // With the first checkbox still ticked, search and view records are excluded, so the list
        // is empty even though the FTS search was recorded.
        search(list, "FTS branches", null, "");
        assertTrue(column(list, 0).isEmpty());

        Gui.onSwing(() -> {
            Gui.find(list, JCheckBox.class).get(0).setSelected(false);
            return null;
        });
        press(list, "Search");
        // Once the box is cleared the same filters return the recorded search.
        assertEquals("Search", column(list, 2).get(0));
    }

    @Test
    void aSearchThatMatchesNothingSaysSo() throws Exception {
        AuditLogListSearch list = printErrorCodesAndOpen();
        // No recorded entity name contains this text, so the table is empty and the screen shows
        // the no-results message.
        search(list, "Error codes", "Print", "no such list");

        assertTrue(column(list, 0).isEmpty());
        assertTrue(Gui.shownText().contains("No results match the search."));
    }

    @Test
    void theDatesAreCheckedBeforeASearchAndAnInvalidOneEmptiesTheList() throws Exception {
        AuditLogListSearch list = printErrorCodesAndOpen();
        press(list, "Search");
        // The default dates include the print that was just made, so this first search lists at
        // least one row.
        assertFalse(column(list, 0).isEmpty());
        List<SBCalendarTextField> dates = Gui.find(list, SBCalendarTextField.class);

        Gui.onSwing(() -> {
            // The From text has the right shape but names a day that does not exist, and it is
            // still reported as not of the form yyyy-MM-dd; together with the empty To field this
            // yields one summary line followed by each error.
            dates.get(0).getTxtDate().setText("2025-02-30");
            dates.get(1).getTxtDate().setText("");
            return null;
        });
        press(list, "Search");
        assertTrue(column(list, 0).isEmpty());
        String shown = Gui.shownText();
        // An invalid date empties the list as well as showing the errors, so no rows from the
        // earlier search remain.
        assertTrue(shown.contains("has several errors: see all errors below."), shown);
        assertTrue(shown.contains("From: the date is not of the form yyyy-MM-dd."), shown);
        assertTrue(shown.contains("To (yyyy-mm-dd) is mandatory."), shown);

        Gui.onSwing(() -> {
            dates.get(0).getTxtDate().setText("2025-03-02");
            // Both dates are valid here, but From lies one day after To, which gives only the
            // range error.
            dates.get(1).getTxtDate().setText("2025-03-01");
            return null;
        });
        press(list, "Search");
        assertTrue(Gui.shownText().contains("Date and time: the start is after the end."));

        Gui.onSwing(() -> {
            // Only To changes; From stays valid and is now before To, so the sole error left is
            // the future date.
            dates.get(1).getTxtDate().setText("2999-01-01");
            return null;
        });
        press(list, "Search");
        assertTrue(Gui.shownText().contains("To: the date and time is in the future."));
        // The range message from the previous search is gone, so each search replaces the messages
        // it shows.
        assertFalse(Gui.shownText().contains("Date and time: the start is after the end."));
    }

    @Test
    void aRecordOpensWithItsDetailsAndBackToListReturns() throws Exception {
        AuditLogListSearch list = printErrorCodesAndOpen();
        search(list, "Error codes", "Print", "");
        Gui.doubleClickRow(Gui.find(list, SBTable3.class).get(0), 0);
        Gui.waitFor(() -> Gui.current() instanceof AuditLogDetails);
        // Gui.idle runs after the wait so the details screen has filled its fields and table
        // before its text is read.
        Gui.idle();
        AuditLogDetails details = (AuditLogDetails) Gui.current();

        String shown = Gui.shownText();
        assertTrue(shown.contains("Thandi Mokoena"));
        assertTrue(shown.contains("Acacia Trading (Pty) Ltd"));
        assertTrue(shown.contains("Error codes"));
        // The details table holds a single row built from the record: function, entity type,
        // quoted entity name and user id.
        assertEquals(Arrays.asList("Print of ErrorCodes \"Error code list\" by ADMIN01"), column(details, 0));

        Gui.click(details, "BackToList");
        // BackToList returns to the very same list instance, not a new one.
        assertTrue(Gui.current() == list);
    }

    @Test
    void aRecordsDetailsAreExportedAsOneLine(@TempDir Path dir) throws Exception {
        AuditLogListSearch list = printErrorCodesAndOpen();
        search(list, "Error codes", "Print", "");
        Gui.doubleClickRow(Gui.find(list, SBTable3.class).get(0), 0);
        Gui.waitFor(() -> Gui.current() instanceof AuditLogDetails);
        AuditLogDetails details = (AuditLogDetails) Gui.current();
        Gui.click(details, "Export");
        Gui.waitFor(() -> Gui.current() instanceof CVAExportAuditLogDetailsPopup);
        Gui.idle();

        // The export popup is the current screen at this point; after a successful save the
        // details screen becomes current again.
        proceedAndSave((java.awt.Container) Gui.current(), dir.resolve("record").toFile());
        Gui.waitFor(() -> Gui.current() == details);

        List<String> lines = Files.readAllLines(dir.resolve("record.csv"));
        AuditRecordTO record = details.getAuditRecordTO();
        // Expected line: entity name, entity type, function, date, user name, user id, role, user
        // type, the details in brackets, and a trailing comma; unlike the list export it has no
        // leading empty field.
        assertEquals(Arrays.asList("Error code list,ErrorCodes,Print," + date(record.getDate())
                + ",Thandi Mokoena,ADMIN01,ACACIA01,customeruser,[Error code list],"), lines);
    }

    @Test
    void aRecordsDetailsThatCannotBeWrittenSaySoAndTheExportStaysOpen(@TempDir Path dir) throws Exception {
        AuditLogListSearch list = printErrorCodesAndOpen();
        search(list, "Error codes", "Print", "");
        Gui.doubleClickRow(Gui.find(list, SBTable3.class).get(0), 0);
        Gui.waitFor(() -> Gui.current() instanceof AuditLogDetails);
        Gui.click((AuditLogDetails) Gui.current(), "Export");
        Gui.waitFor(() -> Gui.current() instanceof CVAExportAuditLogDetailsPopup);
        Gui.idle();
        java.awt.Container popup = (java.awt.Container) Gui.current();

        // The chosen file sits in a folder that does not exist, so writing fails; the message says
        // so and the popup stays current so the user can choose again.
        assertEquals("The file could not be written.", proceedAndChoose(popup, dir.resolve("no such folder/record").toFile()));
        assertTrue(Gui.current() == popup);
    }

    @Test
    void theListedRecordsAreExportedInTheDetailedLayout(@TempDir Path dir) throws Exception {
        AuditLogListSearch list = printErrorCodesAndOpen();
        search(list, "Error codes", "Print", "");
        pickFirstRow(list);
        Gui.click(list, "Export");
        Gui.waitFor(() -> Gui.current() instanceof CVAExportAuditLogPopup);
        Gui.idle();
        CVAExportAuditLogPopup popup = (CVAExportAuditLogPopup) Gui.current();
        Gui.onSwing(() -> {
            for (AbstractButton button : Gui.find(popup, AbstractButton.class)) {
                // Chooses the detailed layout before proceeding; the expected line below includes
                // the bracketed details column.
                if ("Detailed report".equals(button.getText())) {
                    button.doClick();
                }
            }
            return null;
        });

        proceedAndSave(popup, dir.resolve("log").toFile());
        Gui.waitFor(() -> Gui.current() == list);

        List<String> lines = Files.readAllLines(dir.resolve("log.csv"));
        AuditRecordTO record = (AuditRecordTO) list.getAuditRecordListTO().getAuditRecordList().get(0);
        // The list export starts with an empty first field, then the same columns as the details
        // export, with the record's detail line in brackets.
        assertEquals(Arrays.asList(",Error code list,ErrorCodes,Print," + date(record.getDate())
                + ",Thandi Mokoena,ADMIN01,ACACIA01,customeruser,[Print of ErrorCodes \"Error code list\" by ADMIN01],"), lines);
    }

    @Test
    void theExportersWriteTheColumnsInTheirOrderAndValuesUnquoted(@TempDir Path dir) throws Exception {
        Gui.start();
        // The exporters are driven directly, without any screen, from records built in the test;
        // the date is set to zero, so the expected text uses date(0).
        AuditRecordTO first = new AuditRecordTO();
        first.setEntityName("Smith, J");
        first.setEntityType("Beneficiaries");
        first.setFunction("Update");
        first.setDate(0L);
        first.setUserName("Jane \"JD\" Doe");
        first.setUserId("JD01");
        first.setUserRole("ACC1");
        first.setUserType("customeruser");
        first.setMessageDomain("AuditLog");
        first.setMessageCategory("AUDITevent");
        // With tokens a, b, c and d the first record's detail renders as c of b "a" by d; the
        // remaining tokens are null.
        first.setTokens(new String[] { "a", "b", "c", "d", null, null, null, null, null, null });
        AuditRecordTO second = new AuditRecordTO();
        second.setMessageDomain("AuditLog");
        // A sub category with no matching text and all-null tokens shows up in the details as the
        // key itself, "no such key".
        second.setMessageSubCategory("no such key");
        second.setTokens(new String[10]);
        AuditRecordListTO event = new AuditRecordListTO();
        event.getAuditRecordList().addAll(Arrays.asList(first, second));
        AuditRecordListTO export = new AuditRecordListTO();
        // The export holds one event, which is itself a list of both records; the detailed line
        // joins both records' details inside one pair of brackets, separated by a comma and a
        // space.
        export.getAuditRecordList().add(event);
        File summary = dir.resolve("summary.csv").toFile();
        File detailed = dir.resolve("detailed.csv").toFile();

        new CVAAuditLogExporter(CVAAuditLogExportSummaryField.STANDARD_FIELDS, CVAAuditLogExporter.DelimiterType.COMMA,
                true).writeToSummaryFile(summary, export);
        new CVAAuditLogExporter(CVAAuditLogExportField.STANDARD_FIELDS, CVAAuditLogExporter.DelimiterType.COMMA)
                .writeToFile(detailed, export);

        // Values are written as they are, without quoting, so the comma in the entity name and the
        // quotes in the user name appear verbatim in the line.
        String columns = "Smith, J,Beneficiaries,Update," + date(0) + ",Jane \"JD\" Doe,JD01,ACC1,";
        // The summary layout leaves the details field empty after the user type.
        assertEquals(Arrays.asList("," + columns + "customeruser,,"), Files.readAllLines(summary.toPath()));
        assertEquals(Arrays.asList("," + columns + "customeruser,[c of b \"a\" by d, no such key],"),
                Files.readAllLines(detailed.toPath()));
    }

    @Test
    void theDetailedReportOfThePickedRecordsIsSaved(@TempDir Path dir) throws Exception {
        // Points the report output at the temporary folder, so the test can look for the saved
        // file there; the property is set for the whole JVM.
        System.setProperty("cva.reports", dir.toString());
        AuditLogListSearch list = printErrorCodesAndOpen();
        search(list, "Error codes", "Print", "");
        pickFirstRow(list);
        Gui.click(list, "Print");
        Gui.waitFor(() -> Gui.current() instanceof CVAAuditLogPrintPopup);
        Gui.idle();
        CVAAuditLogPrintPopup popup = (CVAAuditLogPrintPopup) Gui.current();

        // The detailed report option is clicked by its component name as the popup defines it.
        Gui.click(popup, "PAY_INIdetailedReport");
        press(popup, "Proceed");

        // Exactly one file whose name starts with "AuditLogDetailReport" must have been written
        // for the picked record.
        File[] reports = dir.toFile().listFiles((folder, name) -> name.startsWith("AuditLogDetailReport"));
        assertEquals(1, reports.length);
        // The report is read as ISO-8859-1 before searching its text.
        String report = new String(Files.readAllBytes(reports[0].toPath()), "ISO-8859-1");
        assertTrue(report.contains("ReportDetails: Print of ErrorCodes \"Error code list\" by ADMIN01"), report);
        assertTrue(report.contains("Bic: SBZAZAJJXXX"));
        // After Proceed the popup closes and the list is current again.
        assertTrue(Gui.current() == list);
    }
}
