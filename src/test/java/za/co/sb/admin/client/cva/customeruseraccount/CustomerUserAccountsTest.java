/*
 * Exercises the customer user account screens through the Gui helper: listing and searching
 * accounts, opening details, creating an account by picking a user and ticking roles, copying
 * roles from another account, updating, deleting, printing and exporting. Most navigation goes
 * through go, which clicks a named button and waits until the current screen has the expected
 * class, so each step depends on the one before it having made its screen current. Rows are
 * compared as joined strings of every column, so the column order and the role text must match
 * exactly.
 */
package za.co.sb.admin.client.cva.customeruseraccount;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import za.co.sb.admin.client.cva.Gui;
import za.co.sb.admin.client.cva.customeruseraccount.export.CVACustomiseCustomerUserExportPopup;
import za.co.sb.admin.client.cva.customeruseraccount.export.CVAExportCustomerUserPopup;
import za.co.sb.admin.client.cva.customeruseraccount.view.CVACopyExistingAccountrPopUp;
import za.co.sb.admin.client.cva.customeruseraccount.view.CVACustomerAdminUserAccountsPrintPopup;
import za.co.sb.admin.client.cva.customeruseraccount.view.CVACustomerUserAccountCreate;
import za.co.sb.admin.client.cva.customeruseraccount.view.CVACustomerUserAccountDetails;
import za.co.sb.admin.client.cva.customeruseraccount.view.CVACustomerUserAccountListSearch;
import za.co.sb.admin.client.cva.customeruseraccount.view.CVACustomerUserAccountRolesPopUp;
import za.co.sb.admin.client.cva.customeruseraccount.view.CVACustomerUserAccountUpdate;
import za.co.sb.admin.client.cva.customeruseraccount.view.CVASelectCustomerUserPopUpPickList;
import za.co.sb.admin.client.cva.customeruseraccount.view.CVASelectUserPopUp;
import za.co.sb.core.client.components.table.SBTable3;

class CustomerUserAccountsTest {

    private static CVACustomerUserAccountListSearch open() throws Exception {
        Gui.start();
        return Gui.openFromMenu("CustomerUserAccounts", CVACustomerUserAccountListSearch.class);
    }

    /** The rows as user ID, name, roles and status. */
    private static List<String> rows(Container screen) throws Exception {
        // Joins every column of each row with " | ", giving rows such as "ADMIN01 | ... |
        // Administrator | Active"; String.valueOf turns a null cell into "null".
        SBTable3 table = Gui.find(screen, SBTable3.class).get(0);
        return Gui.onSwing(() -> {
            List<String> rows = new ArrayList<String>();
            for (int row = 0; row < table.getRowCount(); row++) {
                List<String> values = new ArrayList<String>();
                for (int column = 0; column < table.getColumnCount(); column++) {
                    values.add(String.valueOf(table.getValueAt(row, column)));
                }
                rows.add(String.join(" | ", values));
            }
            return rows;
        });
    }

    /** Selects the row of the user ID. */
    private static void select(Container screen, String userId) throws Exception {
        SBTable3 table = Gui.find(screen, SBTable3.class).get(0);
        Gui.onSwing(() -> {
            // Compares column 0 with equals against a String, so a cell of another type never
            // matches; when no row matches, an AssertionError is thrown from inside the
            // Gui.onSwing lambda.
            for (int i = 0; i < table.getRowCount(); i++) {
                if (userId.equals(table.getValueAt(i, 0))) {
                    table.setRowSelectionInterval(i, i);
                    return null;
                }
            }
            throw new AssertionError("No row " + userId);
        });
    }

    private static CVACustomerUserAccountDetails details(CVACustomerUserAccountListSearch list, String userId) throws Exception {
        // Selects first and then double-clicks the selected row, so the row opened is the one
        // found by ID, not a fixed position.
        select(list, userId);
        SBTable3 table = Gui.find(list, SBTable3.class).get(0);
        Gui.doubleClickRow(table, table.getSelectedRow());
        Gui.waitFor(() -> Gui.current() instanceof CVACustomerUserAccountDetails);
        Gui.idle();
        return (CVACustomerUserAccountDetails) Gui.current();
    }

    /**
     * One navigation step: click the button, wait until the current screen is an instance of type,
     * let it settle and cast it; if the button leads elsewhere, waitFor is where the test stops.
     */
    private static <T extends Container> T go(Container from, String button, Class<T> type) throws Exception {
        Gui.click(from, button);
        Gui.waitFor(() -> type.isInstance(Gui.current()));
        Gui.idle();
        return type.cast(Gui.current());
    }

    /**
     * Sets every checkbox whose component name equals name; role checkboxes are named by role,
     * such as Viewer, and export field checkboxes by field key, such as NAME.
     */
    private static void tick(Container in, String name, boolean selected) throws Exception {
        Gui.onSwing(() -> {
            for (JCheckBox checkbox : Gui.find(in, JCheckBox.class)) {
                if (name.equals(checkbox.getName())) {
                    checkbox.setSelected(selected);
                }
            }
            return null;
        });
    }

    @Test
    void theListShowsTheAccountsWithTheirRolesASearchThoseThatMatchAndAnAccountItsDetails() throws Exception {
        CVACustomerUserAccountListSearch list = open();
        assertTrue(rows(list).contains("ADMIN01 | Thandi Mokoena | Administrator | Active"), rows(list).toString());

        Gui.onSwing(() -> {
            // Text field 1 filters by role, since "capturer" leaves only the CLERK01 row; field 0
            // takes the user ID, as the export test uses it.
            Gui.find(list, JTextField.class).get(1).setText("capturer");
            return null;
        });
        Gui.click(list, "Search");
        // The exact one-item list shows that the search removes the other rows rather than only
        // reordering them.
        assertEquals(Arrays.asList("CLERK01 | Pieter van Wyk | Payments capturer, Viewer | Active"), rows(list));

        details(list, "CLERK01");
        assertTrue(Gui.shownText().contains("Payments capturer, Viewer"), Gui.shownText());
    }

    @Test
    void aNewAccountIsSavedForTheUserPickedWithTheRolesTickedAndTheListShowsIt() throws Exception {
        CVACustomerUserAccountCreate create = go(open(), "Create", CVACustomerUserAccountCreate.class);
        CVASelectUserPopUp selectUser = go(create, "SelectUser", CVASelectUserPopUp.class);
        CVASelectCustomerUserPopUpPickList pickList = go(selectUser, "Browse", CVASelectCustomerUserPopUpPickList.class);
        // ADMIN01 already has an account in the list, and the pick list must not offer it.
        assertFalse(rows(pickList).toString().contains("ADMIN01"), rows(pickList).toString());
        select(pickList, "NOMSA01");
        // Select on the pick list returns to the select-user popup, which then shows the chosen
        // person's name.
        go(pickList, "Select", CVASelectUserPopUp.class);
        assertTrue(Gui.shownText().contains("Nomsa Dlamini"));
        go(selectUser, "Select", CVACustomerUserAccountCreate.class);

        CVACustomerUserAccountRolesPopUp roles = go(create, "SelectRoles", CVACustomerUserAccountRolesPopUp.class);
        // Only Viewer is ticked, which is the roles column the new row is expected to show.
        tick(roles, "Viewer", true);
        go(roles, "Select", CVACustomerUserAccountCreate.class);
        assertTrue(Gui.shownText().contains("NOMSA01 - Nomsa Dlamini"));
        CVACustomerUserAccountListSearch list = go(create, "Save", CVACustomerUserAccountListSearch.class);

        assertTrue(rows(list).contains("NOMSA01 | Nomsa Dlamini | Viewer | Active"), rows(list).toString());
    }

    @Test
    void rolesAreCopiedFromTheAccountSelectedAndAnAccountIsNotSavedWithoutItsUser() throws Exception {
        CVACustomerUserAccountCreate create = go(open(), "Create", CVACustomerUserAccountCreate.class);
        CVACopyExistingAccountrPopUp copy = go(create, "CopyRoles", CVACopyExistingAccountrPopUp.class);
        // Gui.click here waits for no new screen, because copying with nothing selected only shows
        // a prompt and the popup stays open for the selection that follows.
        Gui.click(copy, "Copy");
        assertTrue(Gui.shownText().contains("Select the account to copy first."));
        select(copy, "ADMIN01");
        go(copy, "Copy", CVACustomerUserAccountCreate.class);
        // The copied roles are read straight from the create screen; the first one comes from
        // ADMIN01's account.
        assertEquals("Administrator", create.getCustomerRoleListTO().getList().get(0).getRoleName());

        // Saving with no user picked is refused, and the create screen must still be the very same
        // object as the current screen.
        Gui.click(create, "Save");
        assertTrue(Gui.shownText().contains("Select the user first."));
        assertTrue(Gui.current() == create);
        Gui.click(create, "Cancel");
    }

    @Test
    void anUpdateChangesTheRolesAndADeleteRemovesTheAccount() throws Exception {
        CVACustomerUserAccountDetails details = details(open(), "VIEWER01");
        CVACustomerUserAccountUpdate update = go(details, "Update", CVACustomerUserAccountUpdate.class);
        CVACustomerUserAccountRolesPopUp roles = go(update, "SelectRoles", CVACustomerUserAccountRolesPopUp.class);
        // Ticking adds Payments capturer next to the Viewer role the account already has, so the
        // row lists both, joined by a comma.
        tick(roles, "Payments capturer", true);
        go(roles, "Select", CVACustomerUserAccountUpdate.class);
        CVACustomerUserAccountListSearch list = go(update, "Save", CVACustomerUserAccountListSearch.class);
        assertTrue(rows(list).contains("VIEWER01 | Lindiwe Dlamini | Payments capturer, Viewer | Active"), rows(list).toString());

        // The account is reopened from the refreshed list, and Delete on the update screen goes
        // back to the list with no dialog answered.
        update = go(details(list, "VIEWER01"), "Update", CVACustomerUserAccountUpdate.class);
        list = go(update, "Delete", CVACustomerUserAccountListSearch.class);
        assertFalse(rows(list).toString().contains("VIEWER01"), rows(list).toString());
    }

    @Test
    void printWritesTheListedAccounts(@TempDir Path dir) throws Exception {
        CVACustomerAdminUserAccountsPrintPopup print = go(open(), "Print", CVACustomerAdminUserAccountsPrintPopup.class);
        // The cva.reports property sends the report output to the temporary folder; it is cleared
        // in finally, so it stays unset after this test even if the click throws.
        System.setProperty("cva.reports", dir.toString());
        try {
            Gui.click(print, "PrintList");
        } finally {
            System.clearProperty("cva.reports");
        }
        Gui.click(print, "Close");
        // findFirst takes whichever file the listing gives first, so the folder must hold only the
        // report; its bytes are read as ISO-8859-1.
        String text = new String(Files.readAllBytes(Files.list(dir).findFirst().get()), "ISO-8859-1");
        assertTrue(text.contains("UserName: ADMIN01") && text.contains("RoleName: Administrator"), text);
    }

    @Test
    void exportWritesTheFieldsChosen(@TempDir Path dir) throws Exception {
        CVACustomerUserAccountListSearch list = open();
        Gui.onSwing(() -> {
            // Text field 0 takes the user ID, so only ADMIN01 is listed and exported.
            Gui.find(list, JTextField.class).get(0).setText("ADMIN01");
            return null;
        });
        Gui.click(list, "Search");
        CVAExportCustomerUserPopup export = go(list, "Export", CVAExportCustomerUserPopup.class);
        CVACustomiseCustomerUserExportPopup customise = go(export, "Customise", CVACustomiseCustomerUserExportPopup.class);
        // Unticking NAME and STATUS leaves only the user ID and roles columns in the export.
        tick(customise, "NAME", false);
        tick(customise, "STATUS", false);
        go(customise, "Ok", CVAExportCustomerUserPopup.class);

        String file = dir.resolve("accounts.csv").toString();
        // writeToFile is called directly on the panel with a path, and the whole file must be
        // exactly one header line and one row.
        assertTrue(export.getExportCustomerUserPopupPanel().writeToFile(file, ".csv"));
        assertEquals(Arrays.asList("User ID,Roles", "ADMIN01,Administrator"), Files.readAllLines(dir.resolve("accounts.csv")));
        Gui.click(export, "Close");
    }
}
