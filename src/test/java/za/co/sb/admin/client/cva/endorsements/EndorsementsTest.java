/*
 * Works the endorsements screens through the Gui helper: opening the list from the menu, reading
 * table columns on the Swing thread, searching, double-clicking a row into its details, and
 * endorsing or declining there. Rows are found by the entity name in column 3 rather than by
 * position, so the helpers still work after other tests have taken events off the list. Details
 * open from a double-click on column 1 of that row, and the details, decline and user-list screens
 * are reached by clicking named controls and waiting for Gui.current to change.
 */
package za.co.sb.admin.client.cva.endorsements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

import za.co.sb.admin.client.cva.Gui;
import za.co.sb.admin.client.cva.endorsements.view.DeclineEndorsmentPopUp;
import za.co.sb.admin.client.cva.endorsements.view.EndorsementListPopup;
import za.co.sb.admin.client.cva.endorsements.view.EndorsmentDetails;
import za.co.sb.admin.client.cva.endorsements.view.EndorsmentListSearch;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textfield.SBTextField;

/** Endorse and decline change the stand-in's events, so each test works on events of its own. */
class EndorsementsTest {

    /**
     * Starts the client afresh and opens the list from the menu for each test.
     */
    private EndorsmentListSearch open() throws Exception {
        Gui.start();
        return Gui.openFromMenu("Endorsements", EndorsmentListSearch.class);
    }

    /** The values of a column of the first table under the container. */
    private static List<Object> column(Container in, int column) throws Exception {
        // Reads cell values on the Swing thread, into a new list the caller may keep; an empty
        // table gives an empty list.
        SBTable3 table = Gui.find(in, SBTable3.class).get(0);
        return Gui.onSwing(() -> {
            List<Object> values = new ArrayList<Object>();
            for (int row = 0; row < table.getRowCount(); row++) {
                values.add(table.getValueAt(row, column));
            }
            return values;
        });
    }

    /** Double-clicks the row of the entity in the list, on the column given. */
    private static void doubleClick(EndorsmentListSearch list, String entityName, int column) throws Exception {
        SBTable3 table = Gui.find(list, SBTable3.class).get(0);
        // Reads column 3 anew to find the row, since the list order can change after searches or
        // other tests.
        int row = column(list, 3).indexOf(entityName);
        Gui.onSwing(() -> {
            Rectangle cell = table.getCellRect(row, column, true);
            // One MOUSE_CLICKED event with a click count of 2 is what double-click listeners
            // check, so no press or release is sent; the point lies 2 pixels inside the cell's
            // top-left corner.
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                    cell.x + 2, cell.y + 2, 2, false));
            return null;
        });
        Gui.idle();
    }

    private static EndorsmentDetails details(EndorsmentListSearch list, String entityName) throws Exception {
        doubleClick(list, entityName, 1);
        Gui.waitFor(() -> Gui.current() instanceof EndorsmentDetails);
        Gui.idle();
        return (EndorsmentDetails) Gui.current();
    }

    /**
     * Matches a button by its component name or its label text and returns the first match; a
     * missing button fails the test with the name given.
     */
    private static AbstractButton button(Container in, String name) {
        for (AbstractButton button : Gui.find(in, AbstractButton.class)) {
            if (name.equals(button.getName()) || name.equals(button.getText())) {
                return button;
            }
        }
        throw new AssertionError("No button " + name);
    }

    private static void search(EndorsmentListSearch list) throws Exception {
        Gui.onSwing(() -> {
            button(list, "Search").doClick();
            return null;
        });
        Gui.idle();
    }

    @Test
    void theListShowsThePendingEventsOfTheCustomerAndASearchOnlyThoseThatMatch() throws Exception {
        // The opening list holds only the pending events of the signed-in user's customer; another
        // customer's event and an endorsed one are left out.
        EndorsmentListSearch list = open();
        List<Object> names = column(list, 3);
        assertTrue(names.containsAll(Arrays.asList("Bright Paper Supplies", "Daily payment limit")), names.toString());
        assertFalse(names.contains("Karoo Freight"), "another customer's event");
        assertFalse(names.contains("Savings 0123456789"), "an endorsed event");

        Gui.onSwing(() -> {
            // The lower-case "bright" still finds "Bright Paper Supplies", so the name filter
            // ignores case.
            Gui.find(list, SBTextField.class).get(0).setText("bright");
            return null;
        });
        search(list);
        assertEquals(Arrays.asList("Bright Paper Supplies"), column(list, 3));

        Gui.onSwing(() -> {
            Gui.find(list, SBTextField.class).get(0).setText("");
            // Clears the name filter and turns on the initiated-by-me toggle, leaving only the
            // event this user started.
            button(list, "INIonlyShowEventsIInitiated").doClick();
            return null;
        });
        search(list);
        assertEquals(Arrays.asList("Daily payment limit"), column(list, 3));
    }

    @Test
    void theDetailsShowTheEventsChangesAndItsLinkTheUsersWhoMayEndorseIt() throws Exception {
        EndorsmentDetails details = details(open(), "Bright Paper Supplies");
        assertEquals(Arrays.asList("Beneficiary Bright Paper Supplies created", "Account number set to 62001234567",
                "Branch code set to 051001"), column(details, 0));

        // The link cell opens a popup listing the users who may endorse; Close on it returns to
        // the same details screen.
        Gui.click(details, "ActionDoubleClick");
        Gui.waitFor(() -> Gui.current() instanceof EndorsementListPopup);
        Gui.idle();
        assertEquals(Arrays.asList("ADMIN01"), column((Container) Gui.current(), 0));
        Gui.click((Container) Gui.current(), "Close");
        assertInstanceOf(EndorsmentDetails.class, Gui.current());
    }

    @Test
    void endorsingAnEventTakesItOffTheList() throws Exception {
        EndorsmentDetails details = details(open(), "Sipho Dlamini");
        // Save endorses the event and goes back to the list, which is read from a fresh table.
        Gui.click(details, "Save");
        Gui.waitFor(() -> Gui.current() instanceof EndorsmentListSearch);
        Gui.idle();
        assertFalse(column((Container) Gui.current(), 3).contains("Sipho Dlamini"));
    }

    @Test
    void decliningAnEventWithAReasonTakesItOffTheList() throws Exception {
        EndorsmentDetails details = details(open(), "Payments capturer");
        Gui.click(details, "Decline");
        Gui.waitFor(() -> Gui.current() instanceof DeclineEndorsmentPopUp);
        DeclineEndorsmentPopUp popup = (DeclineEndorsmentPopUp) Gui.current();
        Gui.onSwing(() -> {
            // The reason goes into the popup's text area before Submit; with it the decline goes
            // through and the list no longer shows the event.
            Gui.find(popup, JTextArea.class).get(0).setText("Not a role we use");
            return null;
        });
        Gui.click(popup, "Submit");
        Gui.waitFor(() -> Gui.current() instanceof EndorsmentListSearch);
        Gui.idle();
        assertFalse(column((Container) Gui.current(), 3).contains("Payments capturer"));
    }

    @Test
    void theInitiatorMayNotEndorseAnEventAndNoOneDeclinesWithoutAReason() throws Exception {
        EndorsmentDetails details = details(open(), "Daily payment limit");
        // The user who initiated this event may decline it but not endorse it, and the screen says
        // why.
        assertFalse(button(details, "Save").isEnabled());
        assertTrue(button(details, "Decline").isEnabled());
        assertTrue(Gui.shownText().contains("You initiated this event, so another user must endorse it."));

        Gui.click(details, "Decline");
        Gui.waitFor(() -> Gui.current() instanceof DeclineEndorsmentPopUp);
        DeclineEndorsmentPopUp popup = (DeclineEndorsmentPopUp) Gui.current();
        Gui.onSwing(() -> {
            // A reason of only spaces counts as none: Submit leaves the popup open and shows the
            // required message.
            Gui.find(popup, JTextArea.class).get(0).setText("   ");
            return null;
        });
        Gui.click(popup, "Submit");
        assertTrue(Gui.current() instanceof DeclineEndorsmentPopUp);
        assertTrue(Gui.shownText().contains("Reason for declining is required."));

        // Cancel and Close change nothing, so the event is still listed afterwards.
        Gui.click(popup, "Cancel");
        Gui.click(details, "Close");
        Gui.waitFor(() -> Gui.current() instanceof EndorsmentListSearch);
        Gui.idle();
        assertTrue(column((Container) Gui.current(), 3).contains("Daily payment limit"));
    }
}
