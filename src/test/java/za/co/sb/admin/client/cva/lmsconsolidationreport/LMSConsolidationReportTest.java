/*
 * Tests the LMS consolidation report list and its document view. list sets the chosen account
 * groups directly on the view and searches, and rows reads each report as date and group name.
 * openDocument selects the first report and opens it as text or as a PDF. Document tests read what
 * they need first and then close the document with the flow controller's Close action.
 */
package za.co.sb.admin.client.cva.lmsconsolidationreport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import za.co.sb.admin.client.cva.Gui;
import za.co.sb.admin.client.cva.lmsconsolidationreport.view.LMSConsolidationReportListView;
import za.co.sb.admin.client.lmsconsolidationreport.view.LMSConsolidationReportDocumentView;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.table.SBTable3;

class LMSConsolidationReportTest {

    /**
     * With no groups, an empty list is set and Search reports that a group is missing.
     */
    private static LMSConsolidationReportListView list(String... groups) throws Exception {
        Gui.start();
        LMSConsolidationReportListView view = Gui.openFromMenu("LMSConsolidationReports",
                LMSConsolidationReportListView.class);
        Gui.onSwing(() -> {
            view.setSelectedAccountGroups(Arrays.asList(groups));
            return null;
        });
        Gui.click(view, "Search");
        return view;
    }

    private static List<String> rows(LMSConsolidationReportListView view) throws Exception {
        SBTable3 table = Gui.find(view, SBTable3.class).get(0);
        return Gui.onSwing(() -> {
            List<String> rows = new ArrayList<String>();
            for (int row = 0; row < table.getRowCount(); row++) {
                // Column 0 holds the date and column 1 the group name, for example "01/03/2024
                // Operating accounts".
                rows.add(table.getValueAt(row, 0) + " " + table.getValueAt(row, 1));
            }
            return rows;
        });
    }

    /**
     * Always opens the first row, so the table must hold at least one report. The test with an
     * empty list clicks ViewText itself instead of calling this method.
     */
    private static LMSConsolidationReportDocumentView openDocument(LMSConsolidationReportListView view, String action)
            throws Exception {
        Gui.onSwing(() -> {
            Gui.find(view, SBTable3.class).get(0).setRowSelectionInterval(0, 0);
            return null;
        });
        Gui.click(view, action);
        Gui.waitFor(() -> Gui.current() instanceof LMSConsolidationReportDocumentView);
        Gui.idle();
        return (LMSConsolidationReportDocumentView) Gui.current();
    }

    @Test
    void theReportsOfTheChosenAccountGroupsAreListed() throws Exception {
        LMSConsolidationReportListView view = list("G01");
        // G01 alone has two reports, listed with dates in dd/MM/yyyy form.
        assertEquals(Arrays.asList("01/03/2024 Operating accounts", "04/03/2024 Operating accounts"), rows(view));

        view = list("G01", "G02", "G09");
        // G01 gives two rows, so G02 and G09 together add one more.
        assertEquals(3, rows(view).size());
        assertTrue(rows(view).contains("01/03/2024 Foreign currency accounts"));
    }

    @Test
    void theTextDocumentShowsTheGroupsBalancesAndTheirTotal() throws Exception {
        LMSConsolidationReportDocumentView document = openDocument(list("G01"), "ViewText");
        // The text is read before Close, while the document is still the current screen.
        String text = Gui.find(document, JTextArea.class).get(0).getText();
        FlowFactory.getInstance().getFlowController().fireAction("Close");

        // The document heading writes the date as 2024-03-01, unlike the list, and pads the
        // balance lines into columns.
        assertTrue(text.startsWith("Daily consolidation 2024-03-01 Operating accounts"), text);
        assertTrue(text.contains("001234568    ZAR        -42000.00"), text);
        assertTrue(text.contains("Total        ZAR        110300.25"), text);
    }

    @Test
    void thePdfDocumentIsSavedAsAPdf(@TempDir Path dir) throws Exception {
        LMSConsolidationReportDocumentView document = openDocument(list("G02"), "ViewPdf");
        File file = dir.resolve("report.pdf").toFile();
        assertTrue(document.saveTo(file));
        FlowFactory.getInstance().getFlowController().fireAction("Close");

        // ISO-8859-1 decodes every byte, so the raw PDF can be searched as text. Tj is the PDF
        // operator that shows a string, so the total line appears as its literal string.
        String pdf = new String(Files.readAllBytes(file.toPath()), "ISO-8859-1");
        assertTrue(pdf.startsWith("%PDF-"));
        assertTrue(pdf.contains("(Total        USD         12000.00) Tj"), pdf);
    }

    @Test
    void listingWithoutAGroupOrOpeningWithoutAReportSaysWhatIsMissing() throws Exception {
        LMSConsolidationReportListView view = list();
        assertTrue(Gui.shownText().contains("Choose at least one account group."));

        // ViewText with no report selected still opens the document screen, which shows "Select a
        // report first." and is then closed.
        Gui.click(view, "ViewText");
        Gui.waitFor(() -> Gui.current() instanceof LMSConsolidationReportDocumentView);
        Gui.idle();
        assertTrue(Gui.shownText().contains("Select a report first."));
        FlowFactory.getInstance().getFlowController().fireAction("Close");
    }
}
