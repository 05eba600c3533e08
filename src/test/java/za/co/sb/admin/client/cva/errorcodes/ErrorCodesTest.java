/*
 * Checks the error-code list screen against the server's thirteen codes: searching by code,
 * description and status, resetting, the empty result, export to a file, the printed report, and
 * two static helpers from the report and export code. search fills the first two text fields and
 * picks the status combo by index before clicking Search, and codes reads column 0 on the Swing
 * thread afterwards, so each assertion sees the table as the search left it. The last two tests
 * call the comparator and the file-name helper directly, with no screen open.
 */
package za.co.sb.admin.client.cva.errorcodes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import za.co.sb.admin.client.cva.Gui;
import za.co.sb.admin.client.cva.errorcodes.model.ErrorCodeComparator;
import za.co.sb.admin.client.cva.errorcodes.view.CVAErrorCodeExportPopup;
import za.co.sb.admin.client.cva.errorcodes.view.CVAErrorCodeListView;
import za.co.sb.admin.to.errorcode.ErrorCodeTO;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textfield.SBTextField;

class ErrorCodesTest {

    private CVAErrorCodeListView open() throws Exception {
        Gui.start();
        return Gui.openFromMenu("ErrorCodes", CVAErrorCodeListView.class);
    }

    private static List<Object> codes(CVAErrorCodeListView view) throws Exception {
        SBTable3 table = Gui.find(view, SBTable3.class).get(0);
        return Gui.onSwing(() -> {
            List<Object> codes = new ArrayList<Object>();
            for (int row = 0; row < table.getRowCount(); row++) {
                codes.add(table.getValueAt(row, 0));
            }
            return codes;
        });
    }

    /**
     * Field 0 takes the code, field 1 the description; status index 0 means any status, as the
     * reset test shows.
     */
    private static void search(CVAErrorCodeListView view, String code, String description, int status)
            throws Exception {
        List<SBTextField> fields = Gui.find(view, SBTextField.class);
        Gui.onSwing(() -> {
            fields.get(0).setText(code);
            fields.get(1).setText(description);
            Gui.find(view, SBJComboBox.class).get(0).setSelectedIndex(status);
            return null;
        });
        Gui.click(view, "Search");
    }

    @Test
    void theListShowsEveryCodeOfTheServerAndASearchOnlyThoseThatMatch() throws Exception {
        CVAErrorCodeListView view = open();
        assertEquals(13, codes(view).size());

        // Code "5" keeps 51, 54 and 57, in code order.
        search(view, "5", "", 0);
        assertEquals(Arrays.asList("51", "54", "57"), codes(view));

        // Description "CARD" matches codes 01 and 54; status index 3 then keeps 54 and 91.
        search(view, "", "CARD", 0);
        assertEquals(Arrays.asList("01", "54"), codes(view));

        search(view, "", "", 3);
        assertEquals(Arrays.asList("54", "91"), codes(view));
    }

    @Test
    void resetClearsTheFiltersAndListsEveryCode() throws Exception {
        CVAErrorCodeListView view = open();
        search(view, "9", "", 1);
        assertEquals(Arrays.asList("96"), codes(view));

        Gui.click(view, "Reset");

        assertEquals(13, codes(view).size());
        // Reset empties the code field, sets the status back to index 0 and lists all thirteen
        // again.
        assertEquals("", Gui.find(view, SBTextField.class).get(0).getText());
        assertEquals(0, Gui.find(view, SBJComboBox.class).get(0).getSelectedIndex());
    }

    @Test
    void aSearchThatMatchesNothingSaysSoAndDisablesExportAndPrint() throws Exception {
        CVAErrorCodeListView view = open();
        // Code 99 matches nothing: the table is empty, a message says so, and Export and Print are
        // off.
        search(view, "99", "", 0);

        assertTrue(codes(view).isEmpty());
        assertTrue(Gui.shownText().contains("No results match the search."));
        for (AbstractButton button : Gui.find(view, AbstractButton.class)) {
            if ("Export".equals(button.getName()) || "Print".equals(button.getName())) {
                assertFalse(button.isEnabled(), button.getName());
            }
        }
    }

    @Test
    void exportWritesTheListedCodesInTheTablesOrder(@TempDir Path dir) throws Exception {
        CVAErrorCodeListView view = open();
        search(view, "1", "", 0);
        SBTable3 table = Gui.find(view, SBTable3.class).get(0);
        Gui.onSwing(() -> {
            // One toggle on column 1 sorts by description ascending, so the file should follow
            // that order (14, 13, 12) rather than the server's.
            table.getSorter().toggleSortOrder(1);
            return null;
        });

        Gui.click(view, "Export");
        Gui.waitFor(() -> Gui.current() instanceof CVAErrorCodeExportPopup);
        CVAErrorCodeExportPopup popup = (CVAErrorCodeExportPopup) Gui.current();
        File file = dir.resolve("codes.csv").toFile();
        popup.setFileFormat(".csv");
        // Writes straight to the path with the format set, bypassing the file chooser; true means
        // the write succeeded.
        assertTrue(popup.writeToFile(file.getPath()));
        // Closes the popup through the flow controller so the list is current again, as the last
        // assertion checks.
        FlowFactory.getInstance().getFlowController().fireAction("Close");

        List<String> lines = Files.readAllLines(file.toPath());
        assertEquals("1,,", lines.get(1));
        assertTrue(lines.get(3).startsWith("14,Invalid account number,Updated,"), lines.get(3));
        assertTrue(lines.get(4).startsWith("13,Invalid amount,Active,"), lines.get(4));
        assertTrue(lines.get(5).startsWith("12,Invalid transaction,Updated,"), lines.get(5));
        assertTrue(lines.get(6).startsWith("End of Report,"), lines.get(6));
        assertTrue(Gui.current() instanceof CVAErrorCodeListView);
    }

    @Test
    void printWritesTheListedCodes(@TempDir Path dir) throws Exception {
        // The report directory comes from this system property, set before the screen opens; it
        // stays set for later tests in the same JVM.
        System.setProperty("cva.reports", dir.toString());
        CVAErrorCodeListView view = open();
        search(view, "5", "", 0);

        Gui.click(view, "Print");
        File[] reports = dir.toFile().listFiles();
        // Print writes exactly one file into the empty temp directory, read here as ISO-8859-1.
        assertEquals(1, reports.length);
        String report = new String(Files.readAllBytes(reports[0].toPath()), "ISO-8859-1");
        assertTrue(report.contains("ErrorCode: 51") && report.contains("ErrorCode: 54")
                && report.contains("ErrorCode: 57") && report.contains("ErrorCodeSearch: 5"), report);
        // Only searched codes appear, along with the search value, so code 01 is absent.
        assertFalse(report.contains("ErrorCode: 01"), report);
    }

    @Test
    void theReportSortsCodesAsTextAndAnUnnamedKeyOnTheCode() {
        List<ErrorCodeTO> codes = new ArrayList<ErrorCodeTO>();
        for (String code : new String[] { "9", "10", "A1" }) {
            ErrorCodeTO to = new ErrorCodeTO();
            to.setErrorCode(code);
            codes.add(to);
        }
        // With a null key the comparator compares codes as text: "10" sorts before "9" because '1'
        // comes before '9', and "A1" comes last because letters follow digits.
        codes.sort(new ErrorCodeComparator(null));
        assertEquals("10", codes.get(0).getErrorCode());
        assertEquals("9", codes.get(1).getErrorCode());
        assertEquals("A1", codes.get(2).getErrorCode());
    }

    @Test
    void theExportFileGetsTheChosenFormatsExtensionUnlessItHasIt() {
        FileNameExtensionFilter csv = new FileNameExtensionFilter(".csv", "csv");
        // The chosen extension is appended when the name lacks it, so "report.txt" becomes
        // "report.txt.csv", and a name already ending in .csv is kept.
        assertEquals("report.csv", CVAErrorCodeExportPopup.fetchOutputFile(new File("report"), csv).getName());
        assertEquals("report.txt.csv", CVAErrorCodeExportPopup.fetchOutputFile(new File("report.txt"), csv).getName());
        assertEquals("report.csv", CVAErrorCodeExportPopup.fetchOutputFile(new File("report.csv"), csv).getName());
    }
}
