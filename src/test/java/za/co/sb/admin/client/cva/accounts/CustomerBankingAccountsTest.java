/*
 * JUnit tests that drive the running client through Gui, as a user would. Each test opens the
 * customer banking account list from the menu in the one shared window, waits for rows, and then
 * checks paging, the details screen, export and print, or filtering. The tests share that window
 * and any system property they set, such as cva.reports.
 */
package za.co.sb.admin.client.cva.accounts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import za.co.sb.admin.client.cva.Gui;
import za.co.sb.admin.client.cva.accounts.view.CVAAccountListExportPopup;
import za.co.sb.admin.client.cva.accounts.view.CustomerBankingAccountDetails;
import za.co.sb.admin.client.cva.accounts.view.CustomerBankingAccountSLV;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textfield.SBTextField;

class CustomerBankingAccountsTest {

    /**
     * openFromMenu returns once the screen is current, not once its rows have loaded, so this
     * waits for the first page.
     */
    private static CustomerBankingAccountSLV open() throws Exception {
        Gui.start();
        CustomerBankingAccountSLV view = Gui.openFromMenu("CustomerBankingAccounts", CustomerBankingAccountSLV.class);
        Gui.waitFor(() -> table(view).getRowCount() > 0);
        return view;
    }

    private static SBTable3 table(CustomerBankingAccountSLV view) {
        // The paginated table inside the view's accounts table holds only the rows of the current
        // page.
        return view.getAccountsTable().getSBPaginTable3();
    }

    /**
     * Matches on the visible text, not on the component name as Gui.click does; throws
     * AssertionError if no button matches.
     */
    private static AbstractButton button(CustomerBankingAccountSLV view, String text) {
        for (AbstractButton button : Gui.find(view, AbstractButton.class)) {
            if (text.equals(button.getText())) {
                return button;
            }
        }
        throw new AssertionError("No button " + text);
    }

    private static void click(CustomerBankingAccountSLV view, String text) throws Exception {
        Gui.onSwing(() -> {
            // Clicked on the Swing thread; Gui.idle then lets the fetch it starts and the events
            // it posts finish.
            button(view, text).doClick();
            return null;
        });
        Gui.idle();
    }

    @Test
    void theListPagesThroughTheCustomersAccountsUpToTheLastPage() throws Exception {
        CustomerBankingAccountSLV view = open();
        // Ten rows on the first page and two on the second imply twelve accounts at ten per page.
        assertEquals(10, table(view).getRowCount());
        assertEquals("Acacia Operating Account", table(view).getValueAt(0, 0));
        assertFalse(button(view, "Previous").isEnabled());

        click(view, "Next");
        // Paging fetches in the background, so this waits for the row count instead of asserting
        // it at once.
        Gui.waitFor(() -> table(view).getRowCount() == 2);
        assertEquals("Acacia Capital Projects", table(view).getValueAt(1, 0));
        assertTrue(Gui.shownText().contains("Page 2"));
        assertFalse(button(view, "Next").isEnabled());

        click(view, "Previous");
        Gui.waitFor(() -> table(view).getRowCount() == 10);
    }

    @Test
    void aDoubleClickOpensTheAccountsDetailsAndBackToListReturns() throws Exception {
        CustomerBankingAccountSLV view = open();
        // Row 0 in view order; a double click opens the account the same way a user does.
        Gui.doubleClickRow(table(view), 0);
        Gui.waitFor(() -> Gui.current() instanceof CustomerBankingAccountDetails);
        CustomerBankingAccountDetails details = (CustomerBankingAccountDetails) Gui.current();
        // The details screen becomes current before its data arrives, so this waits for the
        // account number label.
        Gui.waitFor(() -> "000123456".equals(details.getAccountNumberLabel().getText()));
        assertEquals("South Africa", details.getCountryLabel().getText());
        assertEquals("CA-Current account", details.getAccountTypeLabel().getText());
        assertEquals("Active", details.getStatus().getText());
        // The first SBTable3 found under the details screen is the table of linked customers; the
        // second customer is suspended.
        SBTable3 customers = Gui.find(details, SBTable3.class).get(0);
        assertEquals(2, customers.getRowCount());
        assertEquals("Suspended", customers.getValueAt(1, "Status"));
        assertEquals("BW00001234567", customers.getValueAt(1, "CompanyRegNo"));

        Gui.click(details, "BackToList");
        // BackToList must return to the same list instance, not a new one.
        Gui.waitFor(() -> Gui.current() == view);
    }

    @Test
    void exportTakesTheListedAccountsAndPrintAllThatTheSearchMatches(@TempDir Path dir) throws Exception {
        // Set before the list opens so that reports are written to the temporary directory; it
        // stays set for the rest of the JVM.
        System.setProperty("cva.reports", dir.toString());
        CustomerBankingAccountSLV view = open();
        click(view, "Export");
        Gui.waitFor(() -> Gui.current() instanceof CVAAccountListExportPopup);
        CVAAccountListExportPopup popup = (CVAAccountListExportPopup) Gui.current();
        // Export takes only the ten rows of the current page, not all twelve matches.
        assertEquals(10, popup.getBankingAccountsReportTO().getAccountList().getAccounts().size());
        File csv = dir.resolve("accounts.csv").toFile();
        assertTrue(popup.writeToFile(csv.getPath(), ".csv"));
        List<String> lines = Files.readAllLines(csv.toPath());
        // One line per listed account plus one more line.
        assertEquals(11, lines.size());
        assertTrue(lines.get(1).startsWith("Acacia Operating Account,000123456,01,"), lines.get(1));
        Gui.click(popup, "Close");
        Gui.waitFor(() -> Gui.current() == view);

        click(view, "Print");
        File[] reports = dir.toFile().listFiles((folder, name) -> name.endsWith(".pdf"));
        assertEquals(1, reports.length);
        // ISO-8859-1 maps every byte to one character, so the PDF bytes decode without error for a
        // text search.
        String report = new String(Files.readAllBytes(reports[0].toPath()), "ISO-8859-1");
        // "Acacia Capital Projects" is on page 2, so this proves that print covers every match,
        // not just the listed page.
        assertTrue(report.contains("BicCodeforPrint: SBZAZAJJXXX") && report.contains("Acacia Capital Projects"), report);
    }

    @Test
    void aFilterThatMatchesNothingSaysSoAndClosesExportAndPrint() throws Exception {
        CustomerBankingAccountSLV view = open();
        // Text is set on the Swing thread, as any component change must be.
        Gui.onSwing(() -> {
            ((SBTextField) view.findComponent("bankName")).setText("Stanbic");
            return null;
        });
        click(view, "Search");
        // The bank name filter alone leaves one account.
        Gui.waitFor(() -> table(view).getRowCount() == 1);
        assertEquals("Acacia Gaborone Account", table(view).getValueAt(0, 0));

        Gui.onSwing(() -> {
            ((SBTextField) view.findComponent("accountName")).setText("no such account");
            return null;
        });
        click(view, "Search");
        Gui.waitFor(() -> table(view).getRowCount() == 0);
        assertTrue(Gui.shownText().contains("No results match the search."));
        // With no rows listed, Export and Print must both be disabled.
        assertFalse(button(view, "Export").isEnabled() || button(view, "Print").isEnabled());
    }
}
