/*
 * Drives the authorisation list screens end to end through the Gui helper. Each test starts the
 * client, signs in as AUDIT01 and opens the list from the menu. It then presses buttons, ticks
 * rows or double-clicks them by entity name, and reads the table model back to see which events
 * remain. Every helper touches components inside Gui.onSwing and follows an action with Gui.idle
 * or Gui.waitFor, so assertions see the screen only after the queued work has run. The after-each
 * hook restores the default sign-in so that no test depends on the user left by another.
 */
package za.co.sb.admin.client.cva.authorisation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import za.co.sb.admin.client.cva.Gui;
import za.co.sb.admin.client.cva.authorisation.view.AuthorisationDetail;
import za.co.sb.admin.client.cva.authorisation.view.AuthorisationEventListPopup;
import za.co.sb.admin.client.cva.authorisation.view.AuthorisationListSearch;
import za.co.sb.admin.client.cva.authorisation.view.DeclineAuthorisationEventPopup;
import za.co.sb.admin.client.cva.authorisation.view.DeclineMultipleAuthorisationPopup;
import za.co.sb.admin.client.cva.authorisation.view.MultipleAuditDetails;
import za.co.sb.admin.client.cva.authorisation.view.MultipleAuditListSearch;
import za.co.sb.admin.client.cva.authorisation.view.MultipleAuthorisationDetails;
import za.co.sb.admin.client.cva.authorisation.view.MultipleAuthorisationListSearch;
import za.co.sb.core.client.authentication.SignIn;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.datamodel.Data;

/** The events of the second customer, whose users AUDIT01 and AUDIT02 decide them; each test decides events of its own. */
class AuthorisationsTest {

    /**
     * Runs after every test, whether it passed or failed, so an auditing user's session never
     * carries into the next test or test class.
     */
    @AfterEach
    void signTheDefaultUserBackIn() throws Exception {
        SignIn.signIn("ADMIN01");
    }

    /**
     * Signs in before the menu is opened, so the list is built for AUDIT01 and holds only what
     * that user may see.
     */
    private static AuthorisationListSearch open() throws Exception {
        Gui.start();
        SignIn.signIn("AUDIT01");
        return Gui.openFromMenu("AuthorisationList", AuthorisationListSearch.class);
    }

    /** The values of a key in the rows of the first table under the container, in the model's order. */
    private static List<Object> values(Container in, String key) throws Exception {
        // Rows are read from the table model, not the view, so sorting in the view does not change
        // the order returned. Callers that need a view row convert the index themselves.
        SBTable3 table = Gui.find(in, SBTable3.class).get(0);
        return Gui.onSwing(() -> {
            List<Object> values = new ArrayList<Object>();
            for (Data row : table.getTableModel().getData()) {
                values.add(row.getValue(key));
            }
            return values;
        });
    }

    /**
     * Matches a button by its visible text or its component name and clicks the first match on the
     * Swing thread. If nothing matches, the test fails. Gui.idle then lets the work triggered by
     * the click settle before the caller reads the screen.
     */
    private static void press(Container in, String text) throws Exception {
        Gui.onSwing(() -> {
            for (AbstractButton button : Gui.find(in, AbstractButton.class)) {
                if (text.equals(button.getText()) || text.equals(button.getName())) {
                    button.doClick();
                    return null;
                }
            }
            // Reached only when no button in the container matched, because a match returns out of
            // the loop.
            throw new AssertionError("No button " + text);
        });
        Gui.idle();
    }

    /**
     * Takes the entity's model row and converts it to a view row on the Swing thread, because the
     * list may be sorted. The entity must be listed, since indexOf gives -1 otherwise.
     */
    private static void doubleClick(Container in, String entityName) throws Exception {
        SBTable3 table = Gui.find(in, SBTable3.class).get(0);
        int row = values(in, "EntityName").indexOf(entityName);
        Gui.doubleClickRow(table, Gui.onSwing(() -> table.convertRowIndexToView(row)));
        Gui.idle();
    }

    /**
     * Waits until the current screen is of the requested type, then idles so the new screen has
     * finished loading before it is cast. Call it after every action that navigates.
     */
    private static <T> T current(Class<T> type) throws Exception {
        Gui.waitFor(() -> type.isInstance(Gui.current()));
        Gui.idle();
        return type.cast(Gui.current());
    }

    /** Searches the multiple authorisation or audit list for the events of the entity type shown. */
    private static void search(Container list, String entityType) throws Exception {
        Gui.onSwing(() -> {
            // Only the first combo box is set, so the entity type selector must be the first
            // SBJComboBox on the list screen.
            Gui.find(list, SBJComboBox.class).get(0).setSelectedItem(entityType);
            return null;
        });
        press(list, "Search");
    }

    /**
     * Sets column 0, the selection cell, through the table on the Swing thread. The
     * multiple-authorisation test relies on this ticking to enable Proceed.
     */
    private static void tick(Container list, String entityName) throws Exception {
        SBTable3 table = Gui.find(list, SBTable3.class).get(0);
        int row = values(list, "EntityName").indexOf(entityName);
        Gui.onSwing(() -> {
            table.setValueAt(Boolean.TRUE, table.convertRowIndexToView(row), 0);
            return null;
        });
    }

    private static void text(Container in, String text) throws Exception {
        Gui.onSwing(() -> {
            // Types into the first text component in the container, which for the decline popups
            // is the reason field.
            Gui.find(in, javax.swing.text.JTextComponent.class).get(0).setText(text);
            return null;
        });
    }

    /**
     * The default list must include auditable events but neither events that await authorisation
     * nor another customer's. Switching to authorisable events and searching for "night" must
     * narrow it to exactly one row.
     */
    @Test
    void theListShowsTheEventsTheUserCanAuditOrAuthoriseAndASearchThoseThatMatch() throws Exception {
        AuthorisationListSearch list = open();
        List<Object> names = values(list, "EntityName");
        assertTrue(names.containsAll(Arrays.asList("Tellers", "Current 5004445556")), names.toString());
        assertFalse(names.contains("Night shift"), "an event awaiting authorisation");
        assertFalse(names.contains("Lerato Khumalo"), "another customer's event");

        press(list, "Only show events I can authorise");
        Gui.onSwing(() -> {
            Gui.find(list, SBTextField.class).get(0).setText("night");
            return null;
        });
        press(list, "Search");
        // The search result arrives later, so waitFor polls. An exception thrown while the table
        // is being replaced counts as "not yet" rather than as a failure.
        Gui.waitFor(() -> {
            try {
                return values(list, "EntityName").equals(Arrays.asList("Night shift"));
            } catch (Exception e) {
                return false;
            }
        });
    }

    /**
     * Opens one event's detail and expects a single change line. It then opens the popup of
     * possible authorisers, which must list only AUDIT01. Closing the popup must return to the
     * detail screen.
     */
    @Test
    void anEventShowsItsChangesAndTheUsersWhoMayAuthoriseIt() throws Exception {
        AuthorisationListSearch list = open();
        press(list, "Only show events I can authorise");
        press(list, "Search");
        doubleClick(list, "Nomsa Zulu");
        AuthorisationDetail details = current(AuthorisationDetail.class);
        assertEquals(Arrays.asList("Mobile number of Nomsa Zulu changed from 27-831111111 to 27-832222222"),
                values(details, "Detail"));

        Gui.click(details, "ViewAuthoriser");
        AuthorisationEventListPopup users = current(AuthorisationEventListPopup.class);
        assertEquals(Arrays.asList("AUDIT01"), values(users, "UserId"), "all but the initiator");
        Gui.click(users, "Close");
        assertInstanceOf(AuthorisationDetail.class, Gui.current());
    }

    @Test
    void anAuthorisedDeclinedOrAuditedEventNoLongerWaits() throws Exception {
        AuthorisationListSearch list = open();
        press(list, "Only show events I can authorise");
        press(list, "Search");
        doubleClick(list, "Kagiso Molefe");
        Gui.click(current(AuthorisationDetail.class), "Authorise");
        current(AuthorisationListSearch.class);
        // The list is checked at once after Authorise, whereas after Decline and Audit the test
        // polls with waitFor.
        assertFalse(values(list, "EntityName").contains("Kagiso Molefe"));

        doubleClick(list, "Zanele Dube");
        Gui.click(current(AuthorisationDetail.class), "Decline");
        DeclineAuthorisationEventPopup decline = current(DeclineAuthorisationEventPopup.class);
        // Submitting with no reason must show the message and keep the popup current. Only after a
        // reason is typed does the second submit return to the list.
        Gui.click(decline, "Submit");
        assertTrue(Gui.shownText().contains("Reason for declining is required."), "no reason");
        assertInstanceOf(DeclineAuthorisationEventPopup.class, Gui.current());
        text(decline, "Wrong account");
        Gui.click(decline, "Submit");
        current(AuthorisationListSearch.class);
        Gui.waitFor(() -> {
            try {
                return !values(list, "EntityName").contains("Zanele Dube");
            } catch (Exception e) {
                return false;
            }
        });

        // The last event is found with the audit filter. Audit asks for confirmation, which
        // pressAndAnswer answers with Proceed.
        press(list, "Only show events I can audit");
        press(list, "Search");
        doubleClick(list, "Thabo Nkosi");
        Gui.pressAndAnswer(current(AuthorisationDetail.class), "Audit", "Proceed");
        current(AuthorisationListSearch.class);
        Gui.waitFor(() -> {
            try {
                return !values(list, "EntityName").contains("Thabo Nkosi");
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    void severalEventsAreAuthorisedTogetherAndThoseRefusedAreShownAgain() throws Exception {
        press(open(), "Multiple authorisation");
        MultipleAuthorisationListSearch list = current(MultipleAuthorisationListSearch.class);
        press(list, "Search");
        assertTrue(Gui.shownText().contains("Select the Event entity type."), "no entity type");

        search(list, "Accounts");
        assertEquals(Arrays.asList("Savings 5009876543", "Current 5001112223"), values(list, "EntityName"));
        // Proceed is found by component name rather than by text. Its state is read straight after
        // each tick.
        AbstractButton proceed = Gui.find(list, AbstractButton.class).stream().filter(b -> "Proceed".equals(b.getName()))
                .findFirst().get();
        assertFalse(proceed.isEnabled(), "nothing selected");
        tick(list, "Savings 5009876543");
        tick(list, "Current 5001112223");
        assertTrue(proceed.isEnabled());
        Gui.click(list, "Proceed");

        MultipleAuthorisationDetails details = current(MultipleAuthorisationDetails.class);
        // Authorising both events keeps the details screen open. The one event the user may not
        // decide, their own, stays listed, and a message explains why.
        Gui.click(details, "AuthoriseSelected");
        Gui.idle();
        assertInstanceOf(MultipleAuthorisationDetails.class, Gui.current(), "one event was the user's own");
        assertEquals(Arrays.asList("Current 5001112223"), values(details, "EntityName"));
        assertTrue(Gui.shownText().contains("Some events could not be authorised or declined; they are listed."));
    }

    @Test
    void severalEventsAreDeclinedTogetherWithOneReason() throws Exception {
        press(open(), "Multiple authorisation");
        MultipleAuthorisationListSearch list = current(MultipleAuthorisationListSearch.class);
        search(list, "Customer roles");
        tick(list, "Cashiers");
        tick(list, "Supervisors");
        Gui.click(list, "Proceed");
        Gui.click(current(MultipleAuthorisationDetails.class), "DeclineSelected");
        DeclineMultipleAuthorisationPopup decline = current(DeclineMultipleAuthorisationPopup.class);
        text(decline, "Roles merged");
        Gui.click(decline, "Submit");
        current(MultipleAuthorisationListSearch.class);
        Gui.waitFor(() -> {
            try {
                return values(list, "EntityName").equals(Arrays.asList("Night shift"));
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    void severalEventsAreAuditedTogether() throws Exception {
        press(open(), "Multiple audit");
        MultipleAuditListSearch list = current(MultipleAuditListSearch.class);
        search(list, "Accounts");
        assertTrue(values(list, "EntityName").containsAll(Arrays.asList("Current 5004445556", "Savings 5007778889")));
        tick(list, "Savings 5007778889");
        Gui.click(list, "Proceed");
        // A copy-on-write list, because the listener records from whatever thread fires the change
        // while the test thread reads the list afterwards.
        List<Thread> offSwing = new CopyOnWriteArrayList<Thread>();
        // Registered after Proceed, so the listener sees only the changes caused by the audit and
        // the refresh that follows it.
        Gui.find(list, SBTable3.class).get(0).getModel().addTableModelListener(change -> {
            if (!SwingUtilities.isEventDispatchThread()) {
                offSwing.add(Thread.currentThread());
            }
        });
        Gui.pressAndAnswer(current(MultipleAuditDetails.class), "AuditSelected", "Proceed");
        current(MultipleAuditListSearch.class);
        Gui.waitFor(() -> {
            try {
                return !values(list, "EntityName").contains("Savings 5007778889");
            } catch (Exception e) {
                return false;
            }
        });
        // Checked only after waitFor has seen the row gone, so the refresh's change events have
        // already been fired by then.
        assertTrue(offSwing.isEmpty(), "the list's rows were set off the Swing thread: " + offSwing);
    }
}
