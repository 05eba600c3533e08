/*
 * Exercises the customer role screens: the search list, viewing a role, creating, updating,
 * deleting, exporting and printing roles. It also checks the comparators that order role actions
 * and data access. Screens are reached with Gui.openFromMenu and button clicks, and each move
 * between screens waits for the new screen type and for Gui.idle before the screen is used. Role
 * actions are read through the role panel's FapEntityPanel and FapActionPanel children after
 * expanding them; entity 1 has Authorise, Create and View at action positions 0, 1 and 2, as the
 * tests below show. Confirmation dialogs are answered from the test thread after the click that
 * opens them has been queued on the event thread.
 */
package za.co.sb.admin.client.cva.customer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import za.co.sb.admin.client.cva.Gui;
import za.co.sb.admin.client.cva.customer.roles.view.CVACreateCustomerUserRole;
import za.co.sb.admin.client.cva.customer.roles.view.CVACustomerRoleExportPopup;
import za.co.sb.admin.client.cva.customer.roles.view.CVASearchCustomerRole;
import za.co.sb.admin.client.cva.customer.roles.view.CVAUpdateCustomerRole;
import za.co.sb.admin.client.cva.customer.roles.view.CVAViewCustomerRole;
import za.co.sb.admin.client.cva.useraccounts.view.role.DapMetaTOComparator;
import za.co.sb.admin.client.cva.useraccounts.view.role.DapPanel;
import za.co.sb.admin.client.cva.useraccounts.view.role.FapActionPanel;
import za.co.sb.admin.client.cva.useraccounts.view.role.FapEntityPanel;
import za.co.sb.admin.client.cva.useraccounts.view.role.FapMetaTOComparator;
import za.co.sb.admin.client.cva.useraccounts.view.role.RoleFapMetaTOComparator;
import za.co.sb.admin.client.cva.useraccounts.view.role.RoleHelper;
import za.co.sb.admin.client.cva.useraccounts.view.role.RoleHelperAbstract.I18NLookup;
import za.co.sb.admin.client.cva.useraccounts.view.role.RolePanel;
import za.co.sb.admin.to.role.RoleDapMetaTO;
import za.co.sb.admin.to.role.RoleFapMetaTO;
import za.co.sb.core.client.components.button.SBRadioButton;
import za.co.sb.core.client.components.list.SBList;
import za.co.sb.core.client.components.table.SBTable3;

class CustomerRolesTest {

    /**
     * Starts the client and opens the role search, which every test uses as its starting screen.
     */
    private static CVASearchCustomerRole open() throws Exception {
        Gui.start();
        return Gui.openFromMenu("CustomerRoles", CVASearchCustomerRole.class);
    }

    /** The rows as name, description, self-admin and status. */
    private static List<String> rows(CVASearchCustomerRole list) throws Exception {
        // Uses the first SBTable3 on the list screen and joins cells 0 to 3 of each row with " |
        // ", giving for example "Auditor | Checks the transfers | No | Active".
        SBTable3 table = Gui.find(list, SBTable3.class).get(0);
        return Gui.onSwing(() -> {
            List<String> rows = new ArrayList<String>();
            for (int row = 0; row < table.getRowCount(); row++) {
                rows.add(table.getValueAt(row, 0) + " | " + table.getValueAt(row, 1) + " | " + table.getValueAt(row, 2)
                        + " | " + table.getValueAt(row, 3));
            }
            return rows;
        });
    }

    private static CVAViewCustomerRole view(CVASearchCustomerRole list, String roleName) throws Exception {
        // Finds the first row whose column 0 equals the role name exactly, double-clicks it and
        // waits for the role view. When no row matches, an AssertionError naming the role is
        // thrown from inside Gui.onSwing.
        SBTable3 table = Gui.find(list, SBTable3.class).get(0);
        int row = Gui.onSwing(() -> {
            for (int i = 0; i < table.getRowCount(); i++) {
                if (roleName.equals(table.getValueAt(i, 0))) {
                    return i;
                }
            }
            throw new AssertionError("No role " + roleName);
        });
        Gui.doubleClickRow(table, row);
        Gui.waitFor(() -> Gui.current() instanceof CVAViewCustomerRole);
        Gui.idle();
        return (CVAViewCustomerRole) Gui.current();
    }

    private static <T extends Container> T go(Container from, String button, Class<T> type) throws Exception {
        // Clicks the named button and returns once the current screen has the requested type and
        // the GUI is idle.
        Gui.click(from, button);
        Gui.waitFor(() -> type.isInstance(Gui.current()));
        Gui.idle();
        return type.cast(Gui.current());
    }

    private static void type(Container in, String field, String text) throws Exception {
        Gui.onSwing(() -> {
            // Every JTextField with that component name gets the text. When none has the name,
            // nothing is typed and no error is raised, so a wrong name shows up only as a later
            // failed assertion.
            for (JTextField textField : Gui.find(in, JTextField.class)) {
                if (field.equals(textField.getName())) {
                    textField.setText(text);
                }
            }
            return null;
        });
    }

    /** Expands (or collapses) every entity of the role panel and the data access of its actions. */
    private static void expandAll(Container screen, boolean expand) throws Exception {
        RolePanel rolePanel = Gui.find(screen, RolePanel.class).get(0);
        // The role panel's second child is clicked to expand everything and its first child to
        // collapse; doClick fires them as a user click would.
        Gui.onSwing(() -> {
            ((AbstractButton) rolePanel.getComponent(expand ? 1 : 0)).doClick();
            return null;
        });
        Gui.idle();
    }

    /** The action panels of an entity, entities and actions in the order the role panel shows them. */
    private static List<FapActionPanel> actions(Container screen, int entity) {
        // Entity and action are positions, not names, so the indices used by the tests depend on
        // the order in which the role panel builds its panels.
        return Gui.find(screen, FapEntityPanel.class).get(entity).getFapActionPanels();
    }

    private static List<String> ticked(Container screen) throws Exception {
        // Each ticked action is listed as its entity position and checkbox text, for example "1
        // View", going through entities first and then the actions of each in panel order.
        return Gui.onSwing(() -> {
            List<String> ticked = new ArrayList<String>();
            List<FapEntityPanel> entities = Gui.find(screen, FapEntityPanel.class);
            for (int i = 0; i < entities.size(); i++) {
                for (FapActionPanel action : entities.get(i).getFapActionPanels()) {
                    if (action.getChkFap().isSelected()) {
                        ticked.add(i + " " + action.getChkFap().getText());
                    }
                }
            }
            return ticked;
        });
    }

    private static void tick(FapActionPanel action, boolean selected) throws Exception {
        Gui.onSwing(() -> {
            // The checkbox is changed through setSelected rather than a click; the dependency test
            // expects the other ticks of the entity to follow this change.
            action.getChkFap().setSelected(selected);
            return null;
        });
    }

    /** Clicks the button later, answers the option dialog it opens with the option given, and waits. */
    private static void answer(Container in, String button, int option) throws Exception {
        // The click is queued with invokeLater because the option dialog it opens is modal and
        // would hold the caller until answered; queuing it leaves the test thread free to find the
        // dialog. Every button with that name is clicked.
        SwingUtilities.invokeLater(() -> {
            for (AbstractButton b : Gui.find(in, AbstractButton.class)) {
                if (button.equals(b.getName())) {
                    b.doClick();
                }
            }
        });
        // A list holds the found pane because the waitFor lambda cannot assign a local variable.
        // The first showing JDialog that contains a JOptionPane is taken.
        List<JOptionPane> found = new ArrayList<JOptionPane>();
        Gui.waitFor(() -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing() && !Gui.find(window, JOptionPane.class).isEmpty()) {
                    found.add(Gui.find(window, JOptionPane.class).get(0));
                    return true;
                }
            }
            return false;
        });
        // Setting the pane's value to one of its options answers the dialog as clicking that
        // option would. The option is a position in the dialog's own option array, and the delete
        // test expects 1 to keep the role and 0 to delete it.
        SwingUtilities.invokeAndWait(() -> found.get(0).setValue(found.get(0).getOptions()[option]));
        Gui.idle();
    }

    @Test
    void theSearchListsTheCustomersRolesAndANameSearchOnlyThoseThatMatch() throws Exception {
        CVASearchCustomerRole list = open();
        assertTrue(rows(list).containsAll(Arrays.asList("Administrator | Looks after the users and their roles | Yes | Active",
                "Payments authoriser | Authorises payments | No | Update awaiting authorisation")), rows(list).toString());

        // The search text is in capitals while the expected names are in lower case, so the name
        // search must ignore case and match inside the name; both clerks are expected back in this
        // order.
        type(list, "RoleName", "CLERK");
        Gui.click(list, "Search");
        assertEquals(Arrays.asList("Treasury clerk", "Temporary clerk"), names(list));
    }

    private static List<String> names(CVASearchCustomerRole list) throws Exception {
        List<String> names = new ArrayList<String>();
        for (String row : rows(list)) {
            // split takes a regular expression, so the pipe is escaped; an unescaped " | " would
            // split on every space, and "Treasury clerk" would come back as "Treasury".
            names.add(row.split(" \\| ")[0]);
        }
        return names;
    }

    @Test
    void aRoleShowsItsActionsPerEntityAndTheirDataAccess() throws Exception {
        CVAViewCustomerRole view = view(open(), "Payments capturer");
        assertTrue(Gui.shownText().contains("Captures domestic payments"));
        // Actions only show once expanded. Create and View of entity 1 are expected to be ticked,
        // and in the view screen the Create checkbox is disabled.
        expandAll(view, true);
        assertEquals(Arrays.asList("1 Create", "1 View"), ticked(view));
        assertFalse(actions(view, 1).get(1).getChkFap().isEnabled());
        // Create has two data-access panels. The first must have its second radio, "All account
        // groups", chosen; the second must list "Domestic payments" first and have its fifth radio
        // chosen.
        List<DapPanel> createDaps = actions(view, 1).get(1).getDapPanels();
        assertEquals("Domestic payments", Gui.find(createDaps.get(1), SBList.class).get(0).getModel().getElementAt(0).toString());
        assertEquals("All account groups", Gui.find(createDaps.get(0), SBRadioButton.class).get(1).getText());
        assertTrue(Gui.find(createDaps.get(0), SBRadioButton.class).get(1).isSelected());
        assertTrue(Gui.find(createDaps.get(1), SBRadioButton.class).get(4).isSelected());
    }

    @Test
    void aNewRoleIsSavedWithItsActionsAndTheSearchShowsIt() throws Exception {
        CVACreateCustomerUserRole create = go(open(), "Create", CVACreateCustomerUserRole.class);
        type(create, "RoleName", "Auditor");
        type(create, "Description", "Checks the transfers");
        expandAll(create, true);
        // Entity 3 action 1 is View, so the saved role should list exactly "3 View" when viewed
        // again.
        tick(actions(create, 3).get(1), true);
        CVASearchCustomerRole list = go(create, "Save", CVASearchCustomerRole.class);

        assertTrue(rows(list).contains("Auditor | Checks the transfers | No | Active"), rows(list).toString());
        CVAViewCustomerRole view = view(list, "Auditor");
        expandAll(view, true);
        assertEquals(Arrays.asList("3 View"), ticked(view));
    }

    @Test
    void aRoleIsNotSavedWithoutANameAnActionDataAccessForItOrWithTheNameOfAnother() throws Exception {
        CVACreateCustomerUserRole create = go(open(), "Create", CVACreateCustomerUserRole.class);
        expandAll(create, true);
        // The save attempts are ordered to strip one error at a time: no name, then no action,
        // then an action without data access, then a name another role holds.
        Gui.click(create, "Save");
        assertTrue(Gui.shownText().contains("Role name is mandatory."), Gui.shownText());

        type(create, "RoleName", "Checker");
        Gui.click(create, "Save");
        assertTrue(Gui.shownText().contains("Tick at least one action for the role."));

        FapActionPanel createPayments = actions(create, 1).get(1);
        tick(createPayments, true);
        Gui.onSwing(() -> {
            // Clicking the first radio of every data-access panel of Create is expected to leave
            // it with no data access chosen, which the following message checks.
            for (DapPanel dap : createPayments.getDapPanels()) {
                Gui.find(dap, SBRadioButton.class).get(0).doClick();
            }
            return null;
        });
        Gui.click(create, "Save");
        assertTrue(Gui.shownText().contains("A ticked action needs its data access chosen."));

        // "viewer" is expected to clash with an existing role's name. Create is unticked and
        // entity 0 action 1 is ticked so that the only remaining error is the duplicate name, and
        // the screen must stay the same instance.
        type(create, "RoleName", "viewer");
        tick(createPayments, false);
        tick(actions(create, 0).get(1), true);
        Gui.click(create, "Save");
        assertTrue(Gui.shownText().contains("Another role of the customer has this name."));
        assertTrue(Gui.current() == create);
    }

    @Test
    void theViewActionIsNeededByTheOthersAndExpandingAndCollapsingKeepsTheTicks() throws Exception {
        CVACreateCustomerUserRole create = go(open(), "Create", CVACreateCustomerUserRole.class);
        expandAll(create, true);
        // Ticking Authorise, position 0 of entity 1, also ticks View, which the other actions
        // need. Collapsing and expanding must keep both ticks, and unticking View at position 2
        // clears Authorise as well.
        tick(actions(create, 1).get(0), true);
        assertEquals(Arrays.asList("1 Authorise", "1 View"), ticked(create));

        expandAll(create, false);
        expandAll(create, true);
        assertEquals(Arrays.asList("1 Authorise", "1 View"), ticked(create));

        tick(actions(create, 1).get(2), false);
        assertEquals(Collections.emptyList(), ticked(create));
    }

    @Test
    void anUpdatedRoleKeepsWhatTheUpdateChanged() throws Exception {
        CVAViewCustomerRole view = view(open(), "Treasury clerk");
        CVAUpdateCustomerRole update = go(view, "Update", CVAUpdateCustomerRole.class);
        type(update, "Description", "Views the transfers only");
        expandAll(update, true);
        // Unticks action 0 of entity 3 on the existing role, so only View at position 1 should
        // remain after the save.
        tick(actions(update, 3).get(0), false);
        CVASearchCustomerRole list = go(update, "Save", CVASearchCustomerRole.class);

        assertTrue(rows(list).contains("Treasury clerk | Views the transfers only | No | Active"), rows(list).toString());
        CVAViewCustomerRole after = view(list, "Treasury clerk");
        expandAll(after, true);
        assertEquals(Arrays.asList("3 View"), ticked(after));
    }

    @Test
    void aRoleIsDeletedOnlyWhenTheDeletionIsConfirmed() throws Exception {
        CVAViewCustomerRole view = view(open(), "Temporary clerk");
        // Option 1 turns the deletion down and the same view stays current. Option 0 confirms it
        // and the test returns to the search, where the role must be gone.
        answer(view, "Delete", 1);
        assertTrue(Gui.current() == view);

        answer(view, "Delete", 0);
        Gui.waitFor(() -> Gui.current() instanceof CVASearchCustomerRole);
        Gui.idle();
        assertFalse(names((CVASearchCustomerRole) Gui.current()).contains("Temporary clerk"));
    }

    @Test
    void exportWritesTheListedRolesWithTheirStatus(@TempDir Path dir) throws Exception {
        CVASearchCustomerRole list = open();
        // Searching for "payments" limits the list to the capturer and the authoriser before
        // exporting, so the file holds only those rows.
        type(list, "RoleName", "payments");
        Gui.click(list, "Search");
        CVACustomerRoleExportPopup popup = go(list, "Export", CVACustomerRoleExportPopup.class);

        // The file starts with the search criterion padded with empty cells to the four columns of
        // the header, followed by the header and one line per listed role, status included.
        assertTrue(popup.writeToFile(dir.resolve("roles.csv").toString(), ".csv"));
        assertEquals(Arrays.asList("Role name search,payments,,", "Role name,Description,Self-admin,Status",
                "Payments capturer,Captures domestic payments,No,Active",
                "Payments authoriser,Authorises payments,No,Update awaiting authorisation"),
                Files.readAllLines(dir.resolve("roles.csv")));
        Gui.click(popup, "Close");
    }

    @Test
    void printWritesTheListedRolesWithTheBanksBic(@TempDir Path dir) throws Exception {
        // The property is cleared in finally, so the report folder does not carry into later tests
        // even when the click fails.
        System.setProperty("cva.reports", dir.toString());
        try {
            Gui.click(open(), "Print");
        } finally {
            System.clearProperty("cva.reports");
        }
        // The first file in the folder is taken as the report and read as ISO-8859-1.
        Path report = Files.list(dir).findFirst().get();
        String text = new String(Files.readAllBytes(report), "ISO-8859-1");
        assertTrue(text.contains("BicCodeforPrint: SBZAZAJJXXX") && text.contains("RoleName: Administrator"), text);
    }

    @Test
    void theComparatorsOrderByTheTranslatedModuleEntityActionAndDataAccess() {
        RoleHelper helper = new RoleHelper();
        // Traced: the comparator puts both Accounts entries first, with Account before Payment
        // within them, then Payments and then Transfers. That gives positions 3, 2, 1, 0 of the
        // input list.
        List<RoleFapMetaTO> faps = Arrays.asList(fap("Transfers", "Transfer", "View"), fap("Payments", "Payment", "View"),
                fap("Accounts", "Payment", "Create"), fap("Accounts", "Account", "View"));

        List<RoleFapMetaTO> sorted = new ArrayList<RoleFapMetaTO>(faps);
        sorted.sort(new FapMetaTOComparator(I18NLookup.CUSTOMER, helper));
        assertEquals(Arrays.asList(faps.get(3), faps.get(2), faps.get(1), faps.get(0)), sorted);

        // The second comparator is checked in two halves, first the Accounts pair and then the
        // Payments and Transfers pair; together they expect the same 3, 2, 1, 0 order.
        sorted.sort(new RoleFapMetaTOComparator(helper, I18NLookup.CUSTOMER));
        assertEquals(Arrays.asList(faps.get(3), faps.get(2), faps.get(1), faps.get(0)).subList(0, 2), sorted.subList(0, 2));
        assertEquals(Arrays.asList(faps.get(1), faps.get(0)), sorted.subList(2, 4));

        List<RoleDapMetaTO> daps = new ArrayList<RoleDapMetaTO>(Arrays.asList(dap("TransferType"), dap("CurrencyGroup"),
                dap("PaymentType")));
        // The data-access entities TransferType, CurrencyGroup and PaymentType are expected in
        // alphabetical order: CurrencyGroup, PaymentType, TransferType.
        daps.sort(new DapMetaTOComparator(I18NLookup.CUSTOMER, helper));
        assertEquals(Arrays.asList("CurrencyGroup", "PaymentType", "TransferType"),
                Arrays.asList(daps.get(0).getDapEntity(), daps.get(1).getDapEntity(), daps.get(2).getDapEntity()));
    }

    /**
     * Builds a function access entry with only module, entity and action set, which is all the
     * comparators are given.
     */
    private static RoleFapMetaTO fap(String module, String entity, String action) {
        RoleFapMetaTO fap = new RoleFapMetaTO();
        fap.setModule(module);
        fap.setEntity(entity);
        fap.setAction(action);
        return fap;
    }

    private static RoleDapMetaTO dap(String entity) {
        RoleDapMetaTO dap = new RoleDapMetaTO();
        dap.setDapEntity(entity);
        return dap;
    }
}
