/*
 * Drives the token order admin screens through the Gui helper and asserts on what they show. Most
 * tests open the TokenOrders list, search by order number or status, select a row and fire a flow
 * action or click a named button. They then wait for Gui.current to become the expected screen and
 * check table cells, field values or the text Gui.shownText reports. The helpers act, status and
 * searchNumber search before touching row 0, so they depend on the search leaving the wanted order
 * as the first row. The last two tests call TokenOrderExporter directly and read back the files it
 * writes into a JUnit temporary directory.
 */
package za.co.sb.admin.client.cva.tokenorder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import za.co.sb.admin.client.cva.Gui;
import za.co.sb.admin.client.cva.tokenorder.export.CVAExportTokenOrderPopup;
import za.co.sb.admin.client.cva.tokenorder.export.ExportField;
import za.co.sb.admin.client.cva.tokenorder.export.TokenOrderExporter;
import za.co.sb.admin.client.cva.tokenorder.export.TokenOrderExporter.DelimiterType;
import za.co.sb.admin.client.cva.tokenorder.view.CVAAddUsersPopup;
import za.co.sb.admin.client.cva.tokenorder.view.CVACreateLateralTokenOrders;
import za.co.sb.admin.client.cva.tokenorder.view.CVACreateTokenOrder;
import za.co.sb.admin.client.cva.tokenorder.view.CVATokenOrderHistoryPopup;
import za.co.sb.admin.client.cva.tokenorder.view.CVATokenOrderListView;
import za.co.sb.admin.client.cva.tokenorder.view.CVATokenOrderUserDetailPopup;
import za.co.sb.admin.client.cva.tokenorder.view.DeclineEntityPopup;
import za.co.sb.admin.client.cva.tokenorder.view.TokenOrderDetailsView;
import za.co.sb.admin.to.tokenorder.TokenOrderTO;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.components.table.SBTable3;

class TokenOrdersTest {

    /**
     * Every test that works through the screens starts here, either directly or through
     * searchStatus, so each one begins on the order list reached from the menu.
     */
    private static CVATokenOrderListView open() throws Exception {
        Gui.start();
        return Gui.openFromMenu("TokenOrders", CVATokenOrderListView.class);
    }

    /**
     * Takes whichever SBTable3 Gui.find lists first in the container. On the order details view
     * the tests instead read index 1 to reach a second table.
     */
    private static SBTable3 table(Container in) {
        return Gui.find(in, SBTable3.class).get(0);
    }

    /** Each row's cells of the keys. */
    private static List<String> rows(SBTable3 table, String... keys) throws Exception {
        // Cells are read by column key rather than by column index, so the expected strings do not
        // depend on where a column sits in the table.
        return Gui.onSwing(() -> {
            List<String> rows = new ArrayList<String>();
            // A table with no rows gives an empty list, which status turns into "none".
            for (int row = 0; row < table.getRowCount(); row++) {
                List<String> cells = new ArrayList<String>();
                for (String key : keys) {
                    // String.valueOf turns a null cell into the text "null". An expected value
                    // such as "Processing|" therefore means the Reason cell held an empty string,
                    // not null.
                    cells.add(String.valueOf(table.getValueAt(row, key)));
                }
                // Cells are joined with "|". For example, the keys OrderNumber, OrderType and
                // OrderStatus give "9004|New|Dispatched".
                rows.add(String.join("|", cells));
            }
            return rows;
        });
    }

    /** Searches the order, selects its row and fires the action as the table's double click does. */
    private static void act(CVATokenOrderListView view, String orderNumber, String action) throws Exception {
        searchNumber(view, orderNumber);
        Gui.onSwing(() -> {
            // The action is fired with row 0 selected, so it acts on the order the search just put
            // first.
            table(view).setRowSelectionInterval(0, 0);
            FlowFactory.getInstance().getFlowController().fireAction(action);
            return null;
        });
        // The caller still has to wait for the screen that the action opens before using it.
        Gui.idle();
    }

    private static void searchNumber(CVATokenOrderListView view, String orderNumber) throws Exception {
        Gui.onSwing(() -> {
            view.getSearchPnl().getOrderNumber().setText(orderNumber);
            // Choosing the combo's first entry replaces any status left selected by an earlier
            // search, so the status filter is reset by index rather than by name.
            view.getSearchPnl().getOrderStatusCmbox().setSelectedIndex(0);
            view.getSearchPnl().getSearchBtn().doClick();
            return null;
        });
        Gui.idle();
    }

    private static String status(CVATokenOrderListView view, String orderNumber) throws Exception {
        searchNumber(view, orderNumber);
        List<String> found = rows(table(view), "OrderStatus", "Reason");
        // "none" stands for an order that no longer appears, as after Delete. Otherwise the result
        // is the first row's status and reason, for example "Cancelled|Wrong user".
        return found.isEmpty() ? "none" : found.get(0);
    }

    /** Opens the list and searches the orders of the status, as the status combo shows it. */
    private static CVATokenOrderListView searchStatus(String status) throws Exception {
        CVATokenOrderListView view = open();
        Gui.onSwing(() -> {
            // The status is matched against the combo entries by its display text. If no entry
            // matches and the combo is not editable, Swing keeps the previous selection.
            view.getSearchPnl().getOrderStatusCmbox().setSelectedItem(status);
            view.getSearchPnl().getSearchBtn().doClick();
            return null;
        });
        Gui.idle();
        return view;
    }

    @Test
    void theListFiltersOnStatusAndShowsAnOrdersHistoryAndUsers() throws Exception {
        CVATokenOrderListView view = searchStatus("Dispatched");
        // The assertion expects the Dispatched filter to find exactly one order, 9004.
        assertEquals(Arrays.asList("9004|New|Dispatched"), rows(table(view), "OrderNumber", "OrderType", "OrderStatus"));

        Gui.onSwing(() -> {
            // No number search happens here, so this relies on the status search having left 9004
            // alone in row 0.
            table(view).setRowSelectionInterval(0, 0);
            FlowFactory.getInstance().getFlowController().fireAction("showOrderStatus");
            return null;
        });
        // The popup opens asynchronously, so the test waits for it before casting Gui.current.
        Gui.waitFor(() -> Gui.current() instanceof CVATokenOrderHistoryPopup);
        Gui.idle();
        CVATokenOrderHistoryPopup history = (CVATokenOrderHistoryPopup) Gui.current();
        // The history rows must appear in this order, oldest status first.
        assertEquals(Arrays.asList("Pending customer approval", "Processing", "Dispatched"),
                rows(table(history), "OrderStatus"));
        Gui.click(history, "close");

        Gui.onSwing(() -> {
            table(view).setRowSelectionInterval(0, 0);
            FlowFactory.getInstance().getFlowController().fireAction("showUserDetails");
            return null;
        });
        Gui.waitFor(() -> Gui.current() instanceof CVATokenOrderUserDetailPopup);
        Gui.idle();
        CVATokenOrderUserDetailPopup users = (CVATokenOrderUserDetailPopup) Gui.current();
        // User detail rows carry the order number and a sequence, as in "9004 - 1".
        assertEquals(Arrays.asList("9004 - 1|Thandi Mokoena|GO3-698214"),
                rows(table(users), "DetailedOrderNumber", "UserName", "TokenSerialNo"));
        Gui.click(users, "close");
    }

    @Test
    void theThirdAppointmentFailedStatusFindsTheOrdersWhoseThirdAppointmentFailed() throws Exception {
        CVATokenOrderListView view = searchStatus("3rd appointment failed");
        assertEquals(Arrays.asList("9000|3rd appointment failed"), rows(table(view), "OrderNumber", "OrderStatus"));
    }

    /** Opens the create screen and picks the designated person. */
    private static CVACreateTokenOrder create(CVATokenOrderListView view) throws Exception {
        // After this, the designated person, country and state are filled in. Tests that start
        // from this helper therefore reach Save's later checks.
        Gui.click(view, "Create");
        Gui.waitFor(() -> Gui.current() instanceof CVACreateTokenOrder);
        Gui.idle();
        CVACreateTokenOrder screen = (CVACreateTokenOrder) Gui.current();
        Gui.onSwing(() -> {
            screen.getPersonDetailsPanel().getDesignatedPerson().setSelectedItem("Thandi Mokoena");
            screen.getDeliveryDetailsPanel().getCountry().setSelectedItem("South Africa");
            screen.getDeliveryDetailsPanel().getState().setText("Western Cape");
            return null;
        });
        Gui.idle();
        return screen;
    }

    @Test
    void anOrderWithNoUsersIsNotSaved() throws Exception {
        CVACreateTokenOrder screen = create(open());
        Gui.onSwing(() -> {
            // Every delivery detail is filled in, so the only missing input left is the user list.
            screen.getDeliveryDetailsPanel().getTelephoneNo().setText("0214180000");
            screen.getDeliveryDetailsPanel().getAddressLine1().setText("4 Loop Street");
            screen.getDeliveryDetailsPanel().getCity().setText("Cape Town");
            screen.getDeliveryDetailsPanel().getPost().setText("8001");
            return null;
        });
        Gui.click(screen, "Save");
        // The check compares references, which proves Save did not move to another screen.
        assertTrue(Gui.current() == screen);
        assertTrue(Gui.shownText().contains("Add at least one user to the order"), Gui.shownText());
        // The contact number message is absent because the telephone number above satisfies that
        // check.
        assertFalse(Gui.shownText().contains("Give at least one contact number."));
    }

    @Test
    void anOrderWithNoDesignatedPersonIsNotSaved() throws Exception {
        // The create helper is skipped here, so no designated person is chosen and Save stops at
        // that check.
        Gui.click(open(), "Create");
        Gui.waitFor(() -> Gui.current() instanceof CVACreateTokenOrder);
        Gui.idle();
        CVACreateTokenOrder screen = (CVACreateTokenOrder) Gui.current();
        Gui.click(screen, "Save");
        assertTrue(Gui.current() == screen);
        assertTrue(Gui.shownText().contains("Select a Designated person."), Gui.shownText());
    }

    /** Opens the add users popup of the screen, searches Pieter and adds him; gives the popup. */
    private static CVAAddUsersPopup addPieter(CVACreateTokenOrder screen) throws Exception {
        Gui.click(screen, "addUser");
        Gui.waitFor(() -> Gui.current() instanceof CVAAddUsersPopup);
        Gui.idle();
        CVAAddUsersPopup popup = (CVAAddUsersPopup) Gui.current();
        Gui.onSwing(() -> {
            // The first text field Gui.find returns in the popup is used as the name search field.
            Gui.find(popup, javax.swing.JTextField.class).get(0).setText("Pieter");
            return null;
        });
        Gui.onSwing(() -> {
            for (javax.swing.AbstractButton button : Gui.find(popup, javax.swing.AbstractButton.class)) {
                // The search button is matched by its translated "INIsearch" label rather than by
                // a name. Every button with that text is clicked.
                if (Internationalizer.getInstance().retrieveValue("INIsearch").equals(button.getText())) {
                    button.doClick();
                }
            }
            return null;
        });
        // The search for "Pieter" must return exactly one user before that user is selected and
        // added.
        assertEquals(Arrays.asList("Pieter van Wyk|CLERK01"), rows(table(popup), "UserName", "UserId"));
        Gui.onSwing(() -> {
            table(popup).setRowSelectionInterval(0, 0);
            return null;
        });
        // The popup may still be open after this, so callers either click Close or wait for the
        // create screen to become current again.
        Gui.click(popup, "AddSelected");
        return popup;
    }

    @Test
    void aBulkOrderOfOneUserSavedWithYesIsStillChecked() throws Exception {
        CVACreateTokenOrder screen = create(open());
        // The switch to Bulk happens inside Gui.answering with "Yes", which answers any dialog the
        // change brings up.
        Gui.answering("Yes", () -> screen.getQuantity().setSelectedItem("Bulk"));
        Gui.click(addPieter(screen), "Close");
        Gui.waitFor(() -> Gui.current() == screen);
        // The save also runs inside Gui.answering with "Yes". The asserts then expect the save to
        // stop at the designated person check and leave no dialog open.
        Gui.answering("Yes", () -> screen.getSave().doClick());
        assertTrue(Gui.current() == screen);
        assertTrue(Gui.shownText().contains("Select a Designated person."), Gui.shownText());
        assertTrue(Gui.dialog() == null);
    }

    @Test
    void aCreatedOrderForAUserIsListedPendingApproval() throws Exception {
        CVATokenOrderListView view = open();
        CVACreateTokenOrder screen = create(view);
        addPieter(screen);
        Gui.waitFor(() -> Gui.current() == screen);
        assertEquals("4 Loop Street", screen.getDeliveryDetailsPanel().getAddressLine1().getText());
        Gui.onSwing(() -> {
            // Country and state are set again after the user is added, so Save sees them whatever
            // the add changed.
            screen.getDeliveryDetailsPanel().getCountry().setSelectedItem("South Africa");
            screen.getDeliveryDetailsPanel().getState().setText("Western Cape");
            return null;
        });
        Gui.click(screen, "Save");
        Gui.waitFor(() -> Gui.current() instanceof CVATokenOrderListView);
        Gui.idle();
        // The new order is expected to receive number 9006 and to wait for customer approval with
        // an empty reason.
        assertEquals("Pending customer approval|", status(view, "9006"));
        Gui.onSwing(() -> {
            table(view).setRowSelectionInterval(0, 0);
            FlowFactory.getInstance().getFlowController().fireAction("showUserDetails");
            return null;
        });
        Gui.waitFor(() -> Gui.current() instanceof CVATokenOrderUserDetailPopup);
        Gui.idle();
        assertEquals(Arrays.asList("Pieter van Wyk"), rows(table((Container) Gui.current()), "UserName"));
        FlowFactory.getInstance().getFlowController().fireAction("close");
    }

    @Test
    void anOrderAwaitingRepairIsRepairedOnItsLateralScreen() throws Exception {
        CVATokenOrderListView view = open();
        searchNumber(view, "9003");
        // Order 9003 is found by its number. Double clicking its row opens the lateral order
        // screen rather than the details view.
        Gui.doubleClickRow(table(view), 0);
        Gui.waitFor(() -> Gui.current() instanceof CVACreateLateralTokenOrders);
        Gui.idle();
        CVACreateLateralTokenOrders screen = (CVACreateLateralTokenOrders) Gui.current();
        // The lateral screen lists both users of the order.
        assertEquals(2, screen.getUserDetailsPanel().getUserDetailsTable().getSBTable3().getRowCount());
        assertEquals("Awaiting customer repair", screen.getOrderStatusValue().getText());
        Gui.onSwing(() -> {
            screen.getDeliveryDetailsPanel().getAddressLine2().setText("Unit 4");
            return null;
        });
        Gui.click(screen, "Save");
        Gui.waitFor(() -> Gui.current() instanceof CVATokenOrderListView);
        Gui.idle();
        assertEquals("Pending customer approval|", status(view, "9003"));
    }

    @Test
    void anOpenedOrderIsApprovedOrDeleted() throws Exception {
        CVATokenOrderListView view = open();
        // ApproveOrder opens the details view for 9001. Approving it there moves the order to
        // Processing.
        act(view, "9001", "ApproveOrder");
        Gui.waitFor(() -> Gui.current() instanceof TokenOrderDetailsView);
        Gui.idle();
        TokenOrderDetailsView details = (TokenOrderDetailsView) Gui.current();
        assertTrue(Gui.shownText().contains("Thandi Mokoena"));
        // Index 1 is the second table on the details view, which must hold exactly one row.
        assertEquals(1, Gui.find(details, SBTable3.class).get(1).getRowCount());
        Gui.click(details, "Approve");
        Gui.waitFor(() -> Gui.current() instanceof CVATokenOrderListView);
        assertEquals("Processing|", status(view, "9001"));

        // The Update action also opens the details view. Deleting from there removes 9002 from the
        // list, so status returns "none".
        act(view, "9002", "Update");
        Gui.waitFor(() -> Gui.current() instanceof TokenOrderDetailsView);
        Gui.idle();
        Gui.click((Container) Gui.current(), "Delete");
        Gui.waitFor(() -> Gui.current() instanceof CVATokenOrderListView);
        assertEquals("none", status(view, "9002"));
    }

    @Test
    void aDeclineNeedsAReasonAndCancelsTheOrderWithIt() throws Exception {
        CVATokenOrderListView view = open();
        act(view, "9005", "ApproveOrder");
        Gui.waitFor(() -> Gui.current() instanceof TokenOrderDetailsView);
        Gui.idle();
        Gui.click((Container) Gui.current(), "Decline");
        Gui.waitFor(() -> Gui.current() instanceof DeclineEntityPopup);
        DeclineEntityPopup popup = (DeclineEntityPopup) Gui.current();
        // Submit starts disabled while the reason field is empty.
        assertFalse(submit(popup).isEnabled());
        Gui.onSwing(() -> {
            popup.getReasonScrTxtFld().setText("Wrong user");
            // setText fires no key events, so a KEY_RELEASED event is dispatched to the field. The
            // assertion that follows shows this event is what enables Submit.
            popup.getReasonScrTxtFld().dispatchEvent(new KeyEvent(popup.getReasonScrTxtFld(), KeyEvent.KEY_RELEASED,
                    System.currentTimeMillis(), 0, KeyEvent.VK_R, 'r'));
            return null;
        });
        assertTrue(submit(popup).isEnabled());
        Gui.click(popup, "Submit");
        Gui.waitFor(() -> Gui.current() instanceof CVATokenOrderListView);
        assertEquals("Cancelled|Wrong user", status(view, "9005"));
    }

    /**
     * Finds the button by its component name rather than by its text. A missing button fails the
     * test with an AssertionError.
     */
    private static javax.swing.AbstractButton submit(Container popup) {
        for (javax.swing.AbstractButton button : Gui.find(popup, javax.swing.AbstractButton.class)) {
            if ("Submit".equals(button.getName())) {
                return button;
            }
        }
        throw new AssertionError("No Submit");
    }

    @Test
    void theSelectedOrdersAreExportedAndPrinted(@TempDir Path dir) throws Exception {
        CVATokenOrderListView view = open();
        searchNumber(view, "9004");
        Gui.onSwing(() -> {
            table(view).setRowSelectionInterval(0, 0);
            return null;
        });
        Gui.click(view, "Export");
        Gui.waitFor(() -> Gui.current() instanceof CVAExportTokenOrderPopup);
        CVAExportTokenOrderPopup popup = (CVAExportTokenOrderPopup) Gui.current();
        // invokeLater is used because Proceed leads to a JFileChooser, whose show methods block
        // until the chooser closes. The test thread then picks up the dialog through
        // Gui.dialogWith.
        SwingUtilities.invokeLater(() -> Gui.find(popup, AbstractButton.class).stream()
                .filter(button -> "Proceed".equals(button.getText())).findFirst().get().doClick());
        JFileChooser chooser = Gui.dialogWith(JFileChooser.class);
        // The chooser offers exactly two file filters.
        assertEquals(2, chooser.getChoosableFileFilters().length);
        SwingUtilities.invokeAndWait(() -> {
            // The chosen name has no extension, but the file read below is "orders.csv". This
            // shows the export adds the extension itself.
            chooser.setSelectedFile(dir.resolve("orders").toFile());
            chooser.approveSelection();
        });
        JOptionPane done = Gui.dialogWith(JOptionPane.class);
        // The completion message is dismissed by disposing of its window, after which the popup
        // closes.
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(done).dispose());
        Gui.waitFor(() -> !popup.isShowing());
        Gui.idle();
        // Index 1 skips the header line. The trailing space after the time shows that more columns
        // follow.
        String line = Files.readAllLines(dir.resolve("orders.csv")).get(1);
        assertTrue(line.startsWith("9004,New,No,01/09/2026,05/09/2026 16:20:00 "), line);

        // System.setProperty stays in force for the rest of the JVM. Print must then report a path
        // inside this directory.
        System.setProperty("cva.reports", dir.toString());
        Gui.onSwing(() -> {
            table(view).setRowSelectionInterval(0, 0);
            return null;
        });
        Gui.click(view, "Print");
        assertTrue(Gui.shownText().contains(dir.toString()), Gui.shownText());
    }

    @Test
    void theExporterWritesCommaSeparatedOrFixedWidthLines(@TempDir Path dir) throws Exception {
        // No order date is set, so the fourth CSV cell below is empty.
        TokenOrderTO order = new TokenOrderTO();
        order.setOrderNo(9001L);
        order.setOrderType("New");
        order.setBillingExemption("No");
        order.setStsDateTime("02/11/2026 09:15:00");
        order.setOrderStatus("Cancelled");
        order.setReason("Wrong user");
        File csv = dir.resolve("orders.csv").toFile();
        new TokenOrderExporter(EnumSet.allOf(ExportField.class), DelimiterType.COMMA).writeToFile(csv, Arrays.asList(order));
        // The header and the data line both end with a comma, one after each field, including the
        // last.
        assertEquals(Arrays.asList("Order no.,Order type,Charge,Order date,Status date and time,Order status,"
                + "Reason for status change,", "9001,New,No,,02/11/2026 09:15:00,Cancelled,Wrong user,"),
                Files.readAllLines(csv.toPath()));

        File txt = dir.resolve("orders.txt").toFile();
        // Built with only DelimiterType.TAB, the exporter writes space-padded fixed-width columns.
        new TokenOrderExporter(DelimiterType.TAB).writeToFile(txt, Arrays.asList(order));
        String line = Files.readAllLines(txt.toPath()).get(1);
        // The column widths 13, 25, 10, 14, 30, 25 and 25 add up to a line of 142 characters.
        assertEquals(13 + 25 + 10 + 14 + 30 + 25 + 25, line.length());
        // "9001" padded to 13, "New" padded to 25 and "No" padded to 10 together fill the first 48
        // characters.
        assertEquals("9001         New                      No        ", line.substring(0, 48));
        // The reason is the last column, padded to 25 characters.
        assertEquals("Wrong user               ", line.substring(line.length() - 25));
    }

    @Test
    void aReasonWithACommaStaysInItsOwnCsvCell(@TempDir Path dir) throws Exception {
        TokenOrderTO order = new TokenOrderTO();
        order.setOrderNo(9005L);
        order.setOrderStatus("Cancelled");
        order.setReason("Wrong user, order again");
        File csv = dir.resolve("orders.csv").toFile();
        new TokenOrderExporter(ExportField.STANDARD_FIELDS, DelimiterType.COMMA).writeToFile(csv, Arrays.asList(order));
        // Fields that were never set come out as empty cells. The reason with a comma is wrapped
        // in double quotes so it stays in one cell.
        assertEquals("9005,,,,,Cancelled,\"Wrong user, order again\",", Files.readAllLines(csv.toPath()).get(1));
    }
}
