/*
 * Takes service agreements from search through details, update, adding services, save, export and
 * print. The helpers build on each other: search starts the Gui and filters the list, details
 * double-clicks the first row found, and update presses Update on those details. Each test
 * therefore reaches its screen with one call. A new screen is read through Gui.current after
 * Gui.waitFor has seen its type. Tables are picked by their position among the SBTable3 components
 * Gui.find returns. Table contents are compared as the pipe-joined row strings that rows builds.
 */
package za.co.sb.admin.client.cva.agreements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import za.co.sb.admin.client.cva.Gui;
import za.co.sb.admin.client.cva.agreements.view.AddServicesPopupPickList;
import za.co.sb.admin.client.cva.agreements.view.CVAagreementDetailPopup;
import za.co.sb.admin.client.cva.agreements.view.CreateUpdateServiceAgreement;
import za.co.sb.admin.client.cva.agreements.view.ServiceAgreementsDetails;
import za.co.sb.admin.client.cva.agreements.view.ServiceAgreementsList;
import za.co.sb.admin.client.cva.agreements.view.ViewServiceDetailsPopup;
import za.co.sb.admin.to.agreement.AgreementCRUDTO;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textfield.SBTextField;

class AgreementsTest {

    /** The rows a table shows, the shown columns' values joined by '|'. */
    private static List<String> rows(SBTable3 table) throws Exception {
        // Every cell is read inside the Gui.onSwing lambda, and that lambda's list is returned. A
        // row with cells A, B and 2 becomes "A|B|2", because column 0 takes an empty separator
        // instead of a pipe.
        return Gui.onSwing(() -> {
            List<String> rows = new ArrayList<String>();
            for (int row = 0; row < table.getRowCount(); row++) {
                StringBuilder text = new StringBuilder();
                for (int column = 0; column < table.getColumnCount(); column++) {
                    text.append(column == 0 ? "" : "|").append(table.getValueAt(row, column));
                }
                rows.add(text.toString());
            }
            return rows;
        });
    }

    /**
     * The screen is cast to Container, so anything else throws ClassCastException. An index past
     * the tables found throws IndexOutOfBoundsException.
     */
    private static SBTable3 table(Object screen, int index) {
        return Gui.find((java.awt.Container) screen, SBTable3.class).get(index);
    }

    /**
     * Starts the Gui on every call, so each test begins from the menu. The name goes into the
     * first text field of the list, and Search is found by its text. get() on the Optional throws
     * if no Search button exists.
     */
    private static ServiceAgreementsList search(String name) throws Exception {
        Gui.start();
        ServiceAgreementsList list = Gui.openFromMenu("AgreementList", ServiceAgreementsList.class);
        Gui.onSwing(() -> {
            Gui.find(list, SBTextField.class).get(0).setText(name);
            return null;
        });
        Gui.onSwing(() -> {
            Gui.find(list, javax.swing.AbstractButton.class).stream().filter(b -> "Search".equals(b.getText()))
                    .findFirst().get().doClick();
            return null;
        });
        Gui.idle();
        return list;
    }

    /**
     * Opens the first row the search returns, so the name must single out the wanted agreement.
     * Gui.idle after the wait lets the details load before tables are read.
     */
    private static ServiceAgreementsDetails details(String name) throws Exception {
        ServiceAgreementsList list = search(name);
        Gui.doubleClickRow(table(list, 0), 0);
        Gui.waitFor(() -> Gui.current() instanceof ServiceAgreementsDetails);
        Gui.idle();
        return (ServiceAgreementsDetails) Gui.current();
    }

    /**
     * Reaches the update screen through details, so the form starts from the agreement as saved.
     */
    private static CreateUpdateServiceAgreement update(String name) throws Exception {
        ServiceAgreementsDetails details = details(name);
        Gui.click(details, "Update");
        Gui.waitFor(() -> Gui.current() instanceof CreateUpdateServiceAgreement);
        Gui.idle();
        return (CreateUpdateServiceAgreement) Gui.current();
    }

    @Test
    void theListFiltersTheCustomersAgreementsByName() throws Exception {
        // A partial, lower-case name matches a single agreement, listed with its four columns.
        List<String> rows = rows(table(search("treas"), 0));
        assertEquals(List.of("Acacia Treasury|Treasury payments and statements|2|Active"), rows);
    }

    @Test
    void aNameThatMatchesNothingSaysSo() throws Exception {
        assertTrue(rows(table(search("Nonexistent"), 0)).isEmpty());
        assertTrue(Gui.shownText().contains("No results match the search."));
    }

    @Test
    void detailsShowTheAccountsAndServicesAndAServicesSubServices() throws Exception {
        ServiceAgreementsDetails details = details("Acacia Treasury");
        // Details open with two accounts in table 0. Selecting tab 1 brings up the services table,
        // and a double-click on its first service opens a popup. That popup holds a sub-service
        // table (0) and a country table (1).
        assertEquals(2, rows(table(details, 0)).size());
        assertTrue(rows(table(details, 0)).get(0).startsWith("Acacia Treasury Account|000445566|ZA12SBZA000445566"));
        Gui.onSwing(() -> {
            Gui.find(details, JTabbedPane.class).get(0).setSelectedIndex(1);
            return null;
        });
        assertEquals(List.of("Payments|Manual entry|Payments and collections", "Statements|Administration|Balances and statements"),
                rows(table(details, 1)));

        Gui.doubleClickRow(table(details, 1), 0);
        Gui.waitFor(() -> Gui.current() instanceof ViewServiceDetailsPopup);
        Gui.idle();
        ViewServiceDetailsPopup popup = (ViewServiceDetailsPopup) Gui.current();
        assertTrue(rows(table(popup, 0)).contains("true|ManualPayments"), rows(table(popup, 0)).toString());
        assertTrue(rows(table(popup, 1)).contains("South Africa|false"), rows(table(popup, 1)).toString());
        Gui.click(popup, "BackToList");
    }

    @Test
    void anUpdateWithAnAddedServiceIsSavedAndListed() throws Exception {
        // Renames the agreement, ticks Collections in the pick list and accepts, after which the
        // service shows in the update screen's table 1. Saving returns to the list, where the new
        // name shows as awaiting authorisation. The reopened details list Collections among the
        // products.
        CreateUpdateServiceAgreement screen = update("Acacia Payroll");
        Gui.onSwing(() -> {
            Gui.find(screen, SBTextField.class).get(0).setText("Acacia Payroll and Pensions");
            return null;
        });
        Gui.click(screen, "AddService");
        Gui.waitFor(() -> Gui.current() instanceof AddServicesPopupPickList);
        Gui.idle();
        AddServicesPopupPickList popup = (AddServicesPopupPickList) Gui.current();
        SBTable3 services = table(popup, 0);
        // A row is ticked by setting column 0 when column 1 names the service. Every row with that
        // name is ticked, not just the first.
        Gui.onSwing(() -> {
            for (int row = 0; row < services.getRowCount(); row++) {
                if ("Collections".equals(services.getValueAt(row, 1))) {
                    services.setValueAt(Boolean.TRUE, row, 0);
                }
            }
            return null;
        });
        Gui.click(popup, "Accept");
        Gui.waitFor(() -> Gui.current() == screen);
        Gui.idle();
        assertTrue(rows(table(screen, 1)).contains("Collections|Collections|Manual entry"), rows(table(screen, 1)).toString());

        Gui.click(screen, "Save");
        Gui.waitFor(() -> Gui.current() instanceof ServiceAgreementsList);
        Gui.idle();
        assertTrue(rows(table(Gui.current(), 0)).contains(
                "Acacia Payroll and Pensions|Monthly salary payments|1|Update awaiting authorisation"));
        ServiceAgreementsDetails details = details("Acacia Payroll and Pensions");
        assertTrue(details.getAgreementProductListTO().getAgreementProductList().stream()
                .anyMatch(p -> "Collections".equals(p.getServiceName())));
    }

    /** Ticks the service of the name in the add-services popup and accepts it. */
    private static void addService(CreateUpdateServiceAgreement screen, String name) throws Exception {
        // The popup must be current before its first table is read. Waiting until the update
        // screen is current again is what tells the caller the popup has closed.
        Gui.click(screen, "AddService");
        Gui.waitFor(() -> Gui.current() instanceof AddServicesPopupPickList);
        Gui.idle();
        SBTable3 services = table(Gui.current(), 0);
        Gui.onSwing(() -> {
            for (int row = 0; row < services.getRowCount(); row++) {
                if (name.equals(services.getValueAt(row, 1))) {
                    services.setValueAt(Boolean.TRUE, row, 0);
                }
            }
            return null;
        });
        Gui.click((java.awt.Container) Gui.current(), "Accept");
        Gui.waitFor(() -> Gui.current() == screen);
        Gui.idle();
    }

    /** Presses the button of the text, then answers the question it asks. */
    private static void pressAndAnswer(java.awt.Container in, String text, String answer) throws Exception {
        // The reply and the click go to Gui.answering together, so the question raised by the
        // press gets that reply. get() throws if no button carries the text.
        Gui.answering(answer, () -> Gui.find(in, AbstractButton.class).stream()
                .filter(button -> text.equals(button.getText())).findFirst().get().doClick());
    }

    @Test
    void aResetAfterPickingAHeldServiceKeepsTheSubServicesThatWereOn() throws Exception {
        // On the services tab, Payments is added and Reset is then confirmed. The Payments row is
        // found by its pipe-joined text. Its popup must still show ManualPayments as true, so the
        // reset kept the sub-services that were on.
        CreateUpdateServiceAgreement screen = update("Acacia Cash Management");
        Gui.onSwing(() -> {
            Gui.find(screen, JTabbedPane.class).get(0).setSelectedIndex(1);
            return null;
        });
        addService(screen, "Payments");
        pressAndAnswer(screen, "Reset", "Reset");
        Gui.doubleClickRow(table(screen, 1),
                rows(table(screen, 1)).indexOf("Payments|Payments and collections|Manual entry"));
        Gui.waitFor(() -> Gui.current() instanceof ViewServiceDetailsPopup);
        Gui.idle();
        ViewServiceDetailsPopup popup = (ViewServiceDetailsPopup) Gui.current();
        assertTrue(rows(table(popup, 0)).contains("true|ManualPayments"), rows(table(popup, 0)).toString());
        Gui.click(popup, "BackToList");
    }

    @Test
    void aSaveRefusedForATakenNameSendsAnAddedServiceOnceWhenMadeAgain() throws Exception {
        // The first save uses a name another agreement already has. It is refused, and the update
        // screen stays current at once, without a wait. The second save, with a free name, goes
        // through. The saved CRUD object must hold Statements exactly once, so the refused save
        // did not add it a second time.
        CreateUpdateServiceAgreement screen = update("Acacia Collections");
        addService(screen, "Statements");
        SBTextField name = Gui.find(screen, SBTextField.class).get(0);
        Gui.onSwing(() -> {
            name.setText("Acacia Exports");
            return null;
        });
        Gui.click(screen, "Save");
        assertTrue(Gui.current() == screen);

        Gui.onSwing(() -> {
            name.setText("Acacia Collections and Statements");
            return null;
        });
        Gui.click(screen, "Save");
        Gui.waitFor(() -> Gui.current() instanceof ServiceAgreementsList);
        assertEquals(1, ((AgreementCRUDTO) screen.getCRUDTO()).getListOfAgreementBankingServices().stream()
                .filter(service -> "Statements".equals(service.getBankingServiceTO().getServiceName())).count());
    }

    @Test
    void aSaveWithoutANameOrWithoutAnAccountIsRefused() throws Exception {
        // A name of only spaces counts as missing. The second agreement is saved unchanged and has
        // no account, so it is refused with its own message and its update screen stays.
        CreateUpdateServiceAgreement screen = update("Acacia Treasury");
        Gui.onSwing(() -> {
            Gui.find(screen, SBTextField.class).get(0).setText("  ");
            return null;
        });
        Gui.click(screen, "Save");
        assertTrue(Gui.shownText().contains("Service agreement name is mandatory."));
        assertTrue(Gui.current() == screen);

        CreateUpdateServiceAgreement noAccount = update("Acacia Retail Deposits");
        Gui.click(noAccount, "Save");
        Gui.idle();
        assertTrue(Gui.shownText().contains("An agreement needs at least one account."));
        assertTrue(Gui.current() == noAccount);
    }

    @Test
    void theAgreementIsExportedAndPrinted(@TempDir Path dir) throws Exception {
        // writeToFile returns true once the CSV is written. The second line holds the name and
        // description, and the list also holds an account line and a service line. That service
        // line quotes its sub-services because they contain commas.
        ServiceAgreementsDetails details = details("Acacia Cash Management");
        Gui.click(details, "Export");
        Gui.waitFor(() -> Gui.current() instanceof CVAagreementDetailPopup);
        Gui.idle();
        File file = dir.resolve("agreement.csv").toFile();
        assertTrue(((CVAagreementDetailPopup) Gui.current()).writeToFile(file.getPath(), ".csv"));
        List<String> lines = Files.readAllLines(file.toPath());
        assertEquals("Acacia Cash Management,Cash deposits and supplier payments of the head office", lines.get(1));
        assertTrue(lines.contains("Acacia Operating Account,000123456,ZA12SBZA000123456,Acacia Trading (Pty) Ltd,"
                + "SBZAZAJJ,Standard Bank,051001,ZAR"), lines.toString());
        assertTrue(lines.contains("Payments,Payments and collections,Manual entry,\"ManualPayments,BulkPayments,Daily,Daily\""), lines.toString());
        // The popup is closed by firing Close through the flow controller rather than pressing a
        // button.
        FlowFactory.getInstance().getFlowController().fireAction("Close");
        Gui.waitFor(() -> Gui.current() == details);

        // Print writes a file starting with ServiceAgreementDetails into the folder set here, so
        // the property must be set before the press.
        System.setProperty("cva.reports", dir.toString());
        Gui.click(details, "Print");
        File[] reports = dir.toFile().listFiles((d, name) -> name.startsWith("ServiceAgreementDetails"));
        assertEquals(1, reports.length);
        assertTrue(new String(Files.readAllBytes(reports[0].toPath()), StandardCharsets.ISO_8859_1)
                .contains("AgreementName: Acacia Cash Management"));
    }
}
