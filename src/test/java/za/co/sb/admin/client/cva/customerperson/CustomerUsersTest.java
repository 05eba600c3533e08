/*
 * Drives the customer users screens end to end through the Gui helper: each test opens the list
 * from the menu, then searches, views, prints, exports, creates, edits or deletes users and checks
 * the table rows, the shown text and which screen is current. The helpers build on one another:
 * view runs quickSearch, then double-clicks the first row and waits until the current screen is a
 * ViewCustomerPerson, so a search that finds nothing leaves it no row to open. The tests rely on
 * seeded users ADMIN01, CLERK01 and NOMSA01, and the create test removes its new user only if its
 * final delete succeeds.
 */
package za.co.sb.admin.client.cva.customerperson;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import za.co.sb.admin.client.cva.Gui;
import za.co.sb.admin.client.cva.customerperson.view.CVACreateUser;
import za.co.sb.admin.client.cva.customerperson.view.CVAEditUserDetail;
import za.co.sb.admin.client.cva.customerperson.view.CVAuserDetailsExportPopup;
import za.co.sb.admin.client.cva.customerperson.view.SearchListCustomerUser;
import za.co.sb.admin.client.cva.customerperson.view.SearchUserPanel;
import za.co.sb.admin.client.cva.customerperson.view.ViewCustomerPerson;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textfield.SBTextField;

class CustomerUsersTest {

    /**
     * Calls Gui.start before every open so each test can begin on its own, then reaches the list
     * through its menu entry and returns it typed as SearchListCustomerUser.
     */
    private static SearchListCustomerUser open() throws Exception {
        Gui.start();
        return Gui.openFromMenu("CustomerUsers", SearchListCustomerUser.class);
    }

    /**
     * Reads column 0 of the first SBTable3 on the list, turning each cell into text with
     * String.valueOf, so a null cell becomes "null"; the list built inside the Gui.onSwing lambda
     * is what onSwing returns.
     */
    private static List<String> userIds(SearchListCustomerUser list) throws Exception {
        SBTable3 table = Gui.find(list, SBTable3.class).get(0);
        return Gui.onSwing(() -> {
            List<String> ids = new ArrayList<String>();
            for (int row = 0; row < table.getRowCount(); row++) {
                ids.add(String.valueOf(table.getValueAt(row, 0)));
            }
            return ids;
        });
    }

    /**
     * Puts the text into every SBTextField named quickUserId and leaves the other search fields as
     * they are, then clicks Search; if no field has that name, the search runs with whatever the
     * fields already hold.
     */
    private static void quickSearch(SearchListCustomerUser list, String userId) throws Exception {
        Gui.onSwing(() -> {
            for (SBTextField field : Gui.find(list, SBTextField.class)) {
                if ("quickUserId".equals(field.getName())) {
                    field.setText(userId);
                }
            }
            return null;
        });
        Gui.click(list, "Search");
    }

    /**
     * Always opens row 0 of the result, so the user ID should find that user first; waitFor holds
     * until the current screen is a ViewCustomerPerson, and idle lets it settle before the cast.
     */
    private static ViewCustomerPerson view(SearchListCustomerUser list, String userId) throws Exception {
        quickSearch(list, userId);
        Gui.doubleClickRow(Gui.find(list, SBTable3.class).get(0), 0);
        Gui.waitFor(() -> Gui.current() instanceof ViewCustomerPerson);
        Gui.idle();
        return (ViewCustomerPerson) Gui.current();
    }

    /**
     * Looks a nav button up by its component name; a null result is how the tests check that a
     * button is absent, as the repair test does for Update.
     */
    private static SBNavButton button(Container in, String name) {
        for (SBNavButton button : Gui.find(in, SBNavButton.class)) {
            if (name.equals(button.getName())) {
                return button;
            }
        }
        return null;
    }

    /** Clicks a button that opens modal dialogs, answering each with the option of that text. */
    private static void clickAnswering(Container in, String name, String... answers) throws Exception {
        // The click runs on a new thread because a modal dialog can block its caller until the
        // dialog closes; an exception is rethrown on that thread only, so it does not fail the
        // test directly.
        new Thread(() -> {
            try {
                Gui.click(in, name);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }).start();
        // Answers are given in order: for each one, waits until a showing JDialog holds a button
        // with that text, records it in found and clicks it on the event thread with
        // invokeAndWait; found is new for each answer, so get(0) is that answer's button.
        for (String answer : answers) {
            List<AbstractButton> found = new ArrayList<AbstractButton>();
            Gui.waitFor(() -> {
                for (Window window : Window.getWindows()) {
                    if (window instanceof JDialog && window.isShowing()) {
                        for (AbstractButton option : Gui.find(window, AbstractButton.class)) {
                            if (answer.equals(option.getText())) {
                                found.add(option);
                                return true;
                            }
                        }
                    }
                }
                return false;
            });
            SwingUtilities.invokeAndWait(() -> found.get(0).doClick());
        }
        // Idle after the last answer lets the screen react before the caller asserts.
        Gui.idle();
    }

    /**
     * Picks fields by their position in the order Gui.find returns them, not by name: arguments
     * alternate index and text, so "0","LERATO01" sets the first field; an odd number of arguments
     * ends in ArrayIndexOutOfBoundsException.
     */
    private static void type(Container in, String... nameValuePairs) throws Exception {
        Gui.onSwing(() -> {
            List<SBTextField> fields = Gui.find(in, SBTextField.class);
            for (int i = 0; i < nameValuePairs.length; i += 2) {
                fields.get(Integer.parseInt(nameValuePairs[i])).setText(nameValuePairs[i + 1]);
            }
            return null;
        });
    }

    @Test
    void theSearchListsTheCustomersUsersAndOnlyThoseThatMatch() throws Exception {
        SearchListCustomerUser list = open();
        // containsAll lets the table hold more users than these three; the message shows the
        // actual IDs when it fails.
        assertTrue(userIds(list).containsAll(List.of("ADMIN01", "CLERK01", "NOMSA01")), userIds(list).toString());

        // A lowercase query still yields CLERK01 as the only row.
        quickSearch(list, "clerk");
        assertEquals(List.of("CLERK01"), userIds(list));

        quickSearch(list, "NOBODY");
        // A search with no match empties the table and shows a message instead.
        assertEquals(List.of(), userIds(list));
        assertTrue(Gui.shownText().contains("No results match the search."));
    }

    @Test
    void aQuickSearchAfterAMoreOptionsSearchKeepsNoneOfItsCriteria() throws Exception {
        SearchListCustomerUser list = open();
        // moreOptions opens the fuller search panel, where only the person name is set.
        Gui.click(list, "moreOptions");
        Gui.onSwing(() -> {
            Gui.find(list, SearchUserPanel.class).get(0).getTxtPersonName().setText("Thandi");
            return null;
        });
        Gui.click(list, "Search");
        assertEquals(List.of("ADMIN01"), userIds(list));

        // moreOptions is clicked again before the quick search, and the result must be CLERK01
        // alone, so the earlier name filter is not combined with it.
        Gui.click(list, "moreOptions");
        quickSearch(list, "clerk");
        assertEquals(List.of("CLERK01"), userIds(list));
    }

    @Test
    void aUserIsViewedPrintedAndExported(@TempDir Path folder) throws Exception {
        ViewCustomerPerson view = view(open(), "ADMIN01");
        String shown = Gui.shownText();
        assertTrue(shown.contains("Thandi Mokoena") && shown.contains("A0448213") && shown.contains("+27 829876543"), shown);

        // Print is checked only by the saved-report message it shows, not by reading a file.
        Gui.click(view, "Print");
        String printed = Gui.shownText();
        assertTrue(printed.contains("The report was saved to"), printed);

        Gui.click(view, "Export");
        Gui.waitFor(() -> Gui.current() instanceof CVAuserDetailsExportPopup);
        CVAuserDetailsExportPopup export = (CVAuserDetailsExportPopup) Gui.current();
        Path file = folder.resolve("user.csv");
        // The export is written straight through writeToFile into the JUnit temporary folder, with
        // no file chooser; true means the write succeeded.
        assertTrue(export.writeToFile(file.toString(), ".csv"));
        assertTrue(Files.readString(file).contains("ADMIN01"));
        Gui.click(export, "Close");
        Gui.click(view, "BackToList");
    }

    @Test
    void aUserAwaitingRepairIsRepairedNotEditedAndOneWithATokenIsNotDeleted() throws Exception {
        SearchListCustomerUser list = open();
        ViewCustomerPerson nomsa = view(list, "NOMSA01");
        // NOMSA01 awaits repair, so its view must offer Repair and no Update.
        assertTrue(button(nomsa, "Repair") != null && button(nomsa, "Update") == null);
        Gui.click(nomsa, "BackToList");

        // BackToList makes the list current again, and view reuses that screen from Gui.current.
        ViewCustomerPerson clerk = view((SearchListCustomerUser) Gui.current(), "CLERK01");
        // The delete dialog is confirmed once; the refusal keeps the view open, which the next
        // assertion checks.
        clickAnswering(clerk, "Delete", "Delete");
        assertTrue(Gui.shownText().contains("a token device is linked to the user"), Gui.shownText());
        assertTrue(Gui.current() instanceof ViewCustomerPerson);
        Gui.click(clerk, "BackToList");
    }

    @Test
    void aUserNeedsAnIdentificationNumberAndNameThenIsCreatedEditedAndDeleted() throws Exception {
        SearchListCustomerUser list = open();
        Gui.click(list, "CreateCustomerUser");
        Gui.waitFor(() -> Gui.current() instanceof CVACreateUser);
        CVACreateUser create = (CVACreateUser) Gui.current();
        // Only fields 0 and 1 are filled, so Save is refused and the create screen stays current.
        type(create, "0", "LERATO01", "1", "Lerato Khumalo");
        Gui.click(create, "Save");
        assertTrue(Gui.shownText().contains("Enter the identification number and person name."));
        assertTrue(Gui.current() instanceof CVACreateUser);

        // Fields 2 to 5 take a date, the identification number, a phone number and an email, while
        // fields 0 and 1 keep their text from the refused save.
        type(create, "2", "1990-07-01", "3", "9007010123088", "4", "+27 831112222", "5", "lerato@acacia.example");
        Gui.click(create, "Save");
        Gui.waitFor(() -> Gui.current() instanceof SearchListCustomerUser);
        // Reuses the list object taken at the start, assuming it is the same screen that becomes
        // current after Save.
        ViewCustomerPerson view = view(list, "LERATO01");
        assertTrue(Gui.shownText().contains("9007010123088"));

        Gui.click(view, "Update");
        Gui.waitFor(() -> Gui.current() instanceof CVAEditUserDetail);
        CVAEditUserDetail edit = (CVAEditUserDetail) Gui.current();
        Gui.idle();
        // Unlike type, the edit screen's field is found here by its name, emailAddress.
        Gui.onSwing(() -> {
            for (SBTextField field : Gui.find(edit, SBTextField.class)) {
                if ("emailAddress".equals(field.getName())) {
                    field.setText("lerato.khumalo@acacia.example");
                }
            }
            return null;
        });
        Gui.click(edit, "Save");
        Gui.waitFor(() -> Gui.current() instanceof ViewCustomerPerson);
        Gui.idle();
        assertTrue(Gui.shownText().contains("lerato.khumalo@acacia.example"), Gui.shownText());

        // Deletes through the view object opened before the edit, confirming once.
        clickAnswering(view, "Delete", "Delete");
        Gui.waitFor(() -> Gui.current() instanceof SearchListCustomerUser);
        // Searching for the deleted ID must give no row with it.
        quickSearch(list, "LERATO01");
        assertFalse(userIds(list).contains("LERATO01"));
    }
}
