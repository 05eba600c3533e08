/*
 * Tests a customer's historical data requests through the list view, the create screen and the
 * download popup. rows reads each request as id, report type and status, search fills named filter
 * fields and clicks Search, and select highlights the row with a given id. Saved requests are read
 * back through the flow controller's "HistoricalDataRequestList" transfer object. Ready files are
 * saved through the popup and compared line by line. Requests made by one test can appear in the
 * list of another, so list checks use containment rather than equality.
 */
package za.co.sb.admin.client.cva.historicaldata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import za.co.sb.admin.client.cva.Gui;
import za.co.sb.admin.client.cva.historicaldata.view.CVACreateHistoricalDataRequest;
import za.co.sb.admin.client.cva.historicaldata.view.CVACustomerHistoricalView;
import za.co.sb.admin.client.cva.historicaldata.view.CVAFileDownloadPopup;
import za.co.sb.admin.to.archiving.HistoricalDataRequestListQueryTO;
import za.co.sb.admin.to.archiving.HistoricalDataRequestListTO;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textfield.SBTextField;

class HistoricalDataTest {

    private static CVACustomerHistoricalView open() throws Exception {
        Gui.start();
        return Gui.openFromMenu("HistoricalData", CVACustomerHistoricalView.class);
    }

    /** The rows as request id, report type, status. */
    private static List<String> rows(CVACustomerHistoricalView view) throws Exception {
        SBTable3 table = Gui.find(view, SBTable3.class).get(0);
        return Gui.onSwing(() -> {
            List<String> rows = new ArrayList<String>();
            for (int row = 0; row < table.getRowCount(); row++) {
                // Columns 0, 2 and 4 are joined with spaces, for example "1 Statement Ready".
                rows.add(table.getValueAt(row, 0) + " " + table.getValueAt(row, 2) + " " + table.getValueAt(row, 4));
            }
            return rows;
        });
    }

    /**
     * Returns the first component of the type whose name equals name. If none matches it throws an
     * AssertionError naming the missing component, so a renamed field fails with a readable
     * message.
     */
    private static <T extends java.awt.Component> T named(java.awt.Container in, Class<T> type, String name) {
        for (T component : Gui.find(in, type)) {
            if (name.equals(component.getName())) {
                return component;
            }
        }
        throw new AssertionError("No " + name);
    }

    /**
     * status is an index into the Status combo; after index 2 the tests expect only Ready rows.
     */
    private static void search(CVACustomerHistoricalView view, String requestId, String createdFrom, int status)
            throws Exception {
        Gui.onSwing(() -> {
            named(view, SBTextField.class, "RequestId").setText(requestId);
            named(view, SBTextField.class, "INIcreatedDateFrom").setText(createdFrom);
            named(view, SBJComboBox.class, "Status").setSelectedIndex(status);
            return null;
        });
        Gui.click(view, "Search");
    }

    /**
     * Compares String.valueOf column 0 with the id. When no row matches, the selection stays as it
     * was, so a later Download acts on whatever was selected before.
     */
    private static void select(CVACustomerHistoricalView view, String requestId) throws Exception {
        SBTable3 table = Gui.find(view, SBTable3.class).get(0);
        Gui.onSwing(() -> {
            for (int row = 0; row < table.getRowCount(); row++) {
                if (requestId.equals(String.valueOf(table.getValueAt(row, 0)))) {
                    table.setRowSelectionInterval(row, row);
                }
            }
            return null;
        });
    }

    @Test
    void theListShowsTheCustomersOwnRequestsAndASearchOnlyThoseThatMatch() throws Exception {
        CVACustomerHistoricalView view = open();
        assertTrue(rows(view).containsAll(Arrays.asList("1 Statement Ready", "3 Summary Expired")), rows(view).toString());
        // Request 4 belongs to another customer and must not be listed.
        assertTrue(rows(view).stream().noneMatch(row -> row.startsWith("4 ")), "another customer's request");

        search(view, "", "", 2);

        assertReadyOnly(rows(view));
    }

    /** Requests made by other tests become ready too. */
    private static void assertReadyOnly(List<String> rows) {
        // Request 1 must be present and every row must end in " Ready"; other rows are allowed
        // because other tests' requests also become ready.
        assertTrue(rows.contains("1 Statement Ready") && rows.stream().allMatch(row -> row.endsWith(" Ready")),
                rows.toString());
    }

    /** Makes a request on the create screen and saves it; the list is then the current screen. */
    private static void submit(String dataType, String reportType, String criteria, String from) throws Exception {
        // open starts the Gui and opens the list from the menu again, so submit works from any
        // screen.
        Gui.click(open(), "Create");
        Gui.waitFor(() -> Gui.current() instanceof CVACreateHistoricalDataRequest);
        CVACreateHistoricalDataRequest create = (CVACreateHistoricalDataRequest) Gui.current();
        Gui.idle();
        Gui.onSwing(() -> {
            named(create, SBJComboBox.class, "DataType").setSelectedItem(dataType);
            named(create, SBJComboBox.class, "ReportType").setSelectedItem(reportType);
            named(create, SBTextField.class, "Criteria").setText(criteria);
            named(create, SBTextField.class, "INIdataDateRangeFrom").setText(from);
            return null;
        });
        Gui.click(create, "Save");
        Gui.waitFor(() -> Gui.current() instanceof CVACustomerHistoricalView);
    }

    @Test
    void aNewRequestIsSavedForTheCustomerAndListedAsSubmitted() throws Exception {
        submit("Payments", "Detail", "Mopani", "2023-07-01");

        String shown = Gui.shownText();
        // (?s) lets the pattern span line breaks in the shown text. replaceAll then keeps only the
        // captured digits of the request id.
        assertTrue(shown.matches("(?s).*Request \\d+ is submitted\\..*"), shown);
        Long id = Long.valueOf(shown.replaceAll("(?s).*Request (\\d+) is submitted.*", "$1"));
        assertTrue(rows((CVACustomerHistoricalView) Gui.current()).contains(id + " Detail Submitted"));
        HistoricalDataRequestListQueryTO query = new HistoricalDataRequestListQueryTO();
        query.setRequestId(id);
        // Reads the saved request back by id through the flow controller, to check the stored user
        // and criteria and not only what the list shows.
        HistoricalDataRequestListTO saved = (HistoricalDataRequestListTO) FlowFactory.getInstance().getFlowController()
                .getTO("HistoricalDataRequestList", query);
        assertEquals("customer", saved.getList().get(0).getUser());
        assertEquals("Mopani", saved.getList().get(0).getCriteria());
    }

    @Test
    void aReadyRequestsFileHoldsTheRecordsOfItsTypeRangeAndCriteria(@TempDir Path dir) throws Exception {
        CVACustomerHistoricalView view = open();
        // Request 1 is a Ready statement, so the download popup opens for it.
        select(view, "1");
        Gui.click(view, "Download");
        Gui.waitFor(() -> Gui.current() instanceof CVAFileDownloadPopup);
        CVAFileDownloadPopup popup = (CVAFileDownloadPopup) Gui.current();
        File file = dir.resolve("request1.csv").toFile();
        // saveTo is expected to return true once the file is written; Close then leaves the popup.
        assertTrue(popup.saveTo(file));
        FlowFactory.getInstance().getFlowController().fireAction("Close");

        List<String> lines = Files.readAllLines(file.toPath());
        assertEquals("Date,Reference,Account,Amount,Description", lines.get(0));
        // The second field of each data line is the reference. A header plus three records gives
        // the four lines checked next.
        assertEquals(Arrays.asList("TRX-230116-01", "TRX-230203-07", "TRX-230630-11"),
                Arrays.asList(lines.get(1).split(",")[1], lines.get(2).split(",")[1], lines.get(3).split(",")[1]));
        assertEquals(4, lines.size());
    }

    @Test
    void aSummaryRequestMadeOnTheScreenIsPreparedAndItsFileTotalsEachAccount(@TempDir Path dir) throws Exception {
        submit("Account transactions", "Summary", "", "2023-05-01");
        String id = Gui.shownText().replaceAll("(?s).*Request (\\d+) is submitted.*", "$1");
        CVACustomerHistoricalView list = (CVACustomerHistoricalView) Gui.current();
        // Searches again by id until the new summary shows as Ready. Checked exceptions are
        // wrapped because the predicate cannot throw them.
        Gui.waitFor(() -> {
            try {
                search(list, id, "", 0);
                return rows(list).equals(Arrays.asList(id + " Summary Ready"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });

        select(list, id);
        Gui.click(list, "Download");
        Gui.waitFor(() -> Gui.current() instanceof CVAFileDownloadPopup);
        File file = dir.resolve("summary.csv").toFile();
        assertTrue(((CVAFileDownloadPopup) Gui.current()).saveTo(file));
        FlowFactory.getInstance().getFlowController().fireAction("Close");
        // The summary file has one line per account with count and total, for example account
        // 001234567 with two records totalling -3520.50.
        assertEquals(Arrays.asList("Account,Count,Total", "009876543,1,-780.00", "001234567,2,-3520.50"),
                Files.readAllLines(file.toPath()));
    }

    @Test
    void onlyARequestThatIsReadyCanBeDownloaded() throws Exception {
        CVACustomerHistoricalView view = open();
        // Request 3 has expired, so Download only shows a message and the list stays current.
        select(view, "3");
        Gui.click(view, "Download");
        assertTrue(Gui.shownText().contains("Select a request that is ready to download."));
        assertTrue(Gui.current() == view);
    }

    @Test
    void aRequestIdThatIsNoNumberStopsTheSearchAndAnUnreadableDateIsLeftOut() throws Exception {
        CVACustomerHistoricalView view = open();
        // A request id that is not a number stops the search with a message.
        search(view, "12a", "", 0);
        assertTrue(Gui.shownText().contains("The request id must be a number."));

        // "31/12/2023" is not in the yyyy-MM-dd form used by the other searches. The search still
        // runs and filters by status alone.
        search(view, "", "31/12/2023", 2);
        assertReadyOnly(rows(view));
    }

    @Test
    void anUnreadableDateAfterASearchWithADateDropsTheEarlierDate() throws Exception {
        CVACustomerHistoricalView view = open();
        // A created-from date of 2024-03-05 hides request 1.
        search(view, "", "2024-03-05", 0);
        assertTrue(rows(view).stream().noneMatch(row -> row.startsWith("1 ")), rows(view).toString());

        // An unreadable date must clear the earlier date instead of keeping it, so request 1 comes
        // back.
        search(view, "", "05/03/2024", 0);
        assertTrue(rows(view).contains("1 Statement Ready"), rows(view).toString());
    }
}
