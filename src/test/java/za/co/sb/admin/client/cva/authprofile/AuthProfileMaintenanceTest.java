/*
 * Exercises authorisation profile maintenance through the GUI: creating a profile with rules, rule
 * editor checks, viewing, updating, repairing and deleting. It also covers a second user
 * authorising, declining and auditing a change. The helpers compose: list signs in and opens the
 * list screen, view finds a profile's row by name and opens its view screen, and listAfter clicks
 * a button and reads the list that comes back. Rows are compared as name|description|status
 * strings, so one contains check covers three columns. Each test uses its own seeded profile, and
 * the after-each hook signs ADMIN01 back in.
 */
package za.co.sb.admin.client.cva.authprofile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JEditorPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import za.co.sb.admin.client.cva.Gui;
import za.co.sb.admin.client.cva.authprofile.view.AddRulesScreen;
import za.co.sb.admin.client.cva.authprofile.view.AuthorisationProfileCreateScreen;
import za.co.sb.admin.client.cva.authprofile.view.AuthorisationProfileListScreen;
import za.co.sb.admin.client.cva.authprofile.view.AuthorisationProfileUpdateScreen;
import za.co.sb.admin.client.cva.authprofile.view.AuthorisationProfileViewScreen;
import za.co.sb.core.client.authentication.SignIn;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textfield.SBAmountFormattedField;
import za.co.sb.core.client.components.textfield.SBTextField;

/** The profiles of the second customer, whose users AUDIT01 and AUDIT02 change and decide them; each test has profiles of its own. */
class AuthProfileMaintenanceTest {

    /**
     * Restores the default user whatever the test signed in as, so sign-in state never carries
     * into the next test.
     */
    @AfterEach
    void signTheDefaultUserBackIn() throws Exception {
        SignIn.signIn("ADMIN01");
    }

    /**
     * Starts the client and signs in on every call, so one test can switch between AUDIT01 and
     * AUDIT02 between steps.
     */
    private static AuthorisationProfileListScreen list(String user) throws Exception {
        Gui.start();
        SignIn.signIn(user);
        return Gui.openFromMenu("AuthProfiles", AuthorisationProfileListScreen.class);
    }

    /** Each listed profile as name|description|status. */
    private static List<String> rows(Container view) throws Exception {
        SBTable3 table = Gui.find(view, SBTable3.class).get(0);
        return Gui.onSwing(() -> {
            List<String> rows = new ArrayList<String>();
            // Reads through the table view, so the order is the order on screen. Column 3 is the
            // status and column 2 is skipped. An empty description shows as nothing between the
            // bars, as in "Standing orders||…".
            for (int row = 0; row < table.getRowCount(); row++) {
                rows.add(table.getValueAt(row, 0) + "|" + table.getValueAt(row, 1) + "|" + table.getValueAt(row, 3));
            }
            return rows;
        });
    }

    private static <T> T await(Class<T> type) throws Exception {
        Gui.waitFor(() -> type.isInstance(Gui.current()));
        Gui.idle();
        return type.cast(Gui.current());
    }

    private static AuthorisationProfileViewScreen view(String user, String name) throws Exception {
        AuthorisationProfileListScreen list = list(user);
        int row = 0;
        // Linear search by name prefix. The trailing bar stops a name from matching a longer name
        // that begins with it. The profile must be listed, or get throws once the search runs past
        // the last row.
        while (!rows(list).get(row).startsWith(name + "|")) {
            row++;
        }
        // The row comes from view values, so it is already a view index and can go straight to
        // doubleClickRow.
        Gui.doubleClickRow(Gui.find(list, SBTable3.class).get(0), row);
        return await(AuthorisationProfileViewScreen.class);
    }

    private static List<String> listAfter(Container screen, String button) throws Exception {
        Gui.click(screen, button);
        // Waits for the list screen that the button leads back to, then returns its rows for a
        // contains check.
        return rows(await(AuthorisationProfileListScreen.class));
    }

    /** Opens the rule editor from the create screen and types the limit and the rule. */
    private static AddRulesScreen editRule(AuthorisationProfileCreateScreen create, long limit, String rule) throws Exception {
        Gui.click(create, "AddRule");
        AddRulesScreen editor = await(AddRulesScreen.class);
        Gui.onSwing(() -> {
            // Both fields are set in one Swing task: the limit goes into the first amount field
            // and the rule into the editor pane. The save button's state depends on the rule text.
            Gui.find(editor, SBAmountFormattedField.class).get(0).setValue(limit);
            Gui.find(editor, JEditorPane.class).get(0).setText(rule);
            return null;
        });
        return editor;
    }

    private static boolean saveEnabled(AddRulesScreen editor) throws Exception {
        // Looks the save button up by component name on the Swing thread. get fails the test if no
        // such button exists.
        return Gui.onSwing(() -> Gui.find(editor, AbstractButton.class).stream()
                .filter(button -> "save".equals(button.getName())).findFirst().get().isEnabled());
    }

    @Test
    void aProfileCreatedWithARuleIsListedAwaitingAuthorisation() throws Exception {
        Gui.click(list("AUDIT02"), "createAuthProfile");
        AuthorisationProfileCreateScreen create = await(AuthorisationProfileCreateScreen.class);
        // The rule is saved first, which returns to the create screen. Only then are the name and
        // the ZAR currency filled in.
        Gui.click(editRule(create, 30000L, "\"Signatory\" and \"Manager\""), "save");
        await(AuthorisationProfileCreateScreen.class);
        Gui.onSwing(() -> {
            Gui.find(create, SBTextField.class).get(0).setText("Standing orders");
            Gui.find(create, SBJComboBox.class).get(0).setSelectedItem("ZAR");
            return null;
        });
        assertTrue(listAfter(create, "createAuthProfile").contains("Standing orders||Create awaiting authorisation"));
        assertEquals(List.of("30000|\"Signatory\" and \"Manager\""), rules(view("AUDIT02", "Standing orders")));
    }

    @Test
    void theRuleEditorRefusesARuleThatDoesNotParseOrNamesAnUnknownClassAndCreateAnEmptyOrTakenName() throws Exception {
        Gui.click(list("AUDIT02"), "createAuthProfile");
        AuthorisationProfileCreateScreen create = await(AuthorisationProfileCreateScreen.class);
        // An unbalanced bracket disables save. A well-formed rule that names an unknown class also
        // disables save and puts the reason in the editor's tooltip. A single known class lets
        // save through.
        AddRulesScreen editor = editRule(create, 1000L, "\"Signatory\" and (");
        assertFalse(saveEnabled(editor), "a rule that does not parse");
        Gui.onSwing(() -> {
            Gui.find(editor, JEditorPane.class).get(0).setText("\"Signatory\" and \"Nobody\"");
            return null;
        });
        assertFalse(saveEnabled(editor), "an unknown class");
        assertTrue(Gui.find(editor, JEditorPane.class).get(0).getToolTipText().contains("Unknown authorisation class Nobody."));
        Gui.onSwing(() -> {
            Gui.find(editor, JEditorPane.class).get(0).setText("\"Signatory\"");
            return null;
        });
        Gui.click(editor, "save");
        await(AuthorisationProfileCreateScreen.class);
        // With a rule but no name, create is refused with the mandatory-name message. A name
        // already held by a seeded profile is refused too, and the create screen stays current.
        Gui.click(create, "createAuthProfile");
        assertTrue(Gui.shownText().contains("Profile name is mandatory."));
        Gui.onSwing(() -> {
            Gui.find(create, SBTextField.class).get(0).setText("Night payments");
            Gui.find(create, SBJComboBox.class).get(0).setSelectedItem("ZAR");
            return null;
        });
        Gui.click(create, "createAuthProfile");
        assertTrue(Gui.shownText().contains("An authorisation profile named Night payments exists already."));
        assertTrue(Gui.current() instanceof AuthorisationProfileCreateScreen);
    }

    /** The view's rules as limit|expression. */
    private static List<String> rules(AuthorisationProfileViewScreen view) throws Exception {
        SBTable3 table = Gui.find(view, SBTable3.class).get(0);
        return Gui.onSwing(() -> {
            List<String> rules = new ArrayList<String>();
            for (int row = 0; row < table.getRowCount(); row++) {
                // Column 0 holds the limit and column 1 the rule expression, read in view order.
                rules.add(table.getValueAt(row, 0) + "|" + table.getValueAt(row, 1));
            }
            return rules;
        });
    }

    @Test
    void theViewShowsTheProfileAndItsRules() throws Exception {
        AuthorisationProfileViewScreen view = view("AUDIT02", "Night payments");
        assertTrue(Gui.shownText().contains("Night payments"));
        assertEquals(List.of("20000|\"Manager\""), rules(view));
    }

    private static void update(String name, String description) throws Exception {
        Gui.click(view("AUDIT02", name), "updateAuthProfile");
        AuthorisationProfileUpdateScreen update = await(AuthorisationProfileUpdateScreen.class);
        Gui.onSwing(() -> {
            // The description is the second text field of the update screen, index 1. The name
            // field is left as it was.
            Gui.find(update, SBTextField.class).get(1).setText(description);
            return null;
        });
        Gui.click(update, "updateAuthProfile");
        await(AuthorisationProfileListScreen.class);
    }

    @Test
    void anUpdateIsSavedAwaitingAuthorisation() throws Exception {
        update("Night payments", "Manager alone after hours");
        assertTrue(rows((Container) Gui.current()).contains("Night payments|Manager alone after hours|Update awaiting authorisation"));
    }

    @Test
    void aDeclinedCreateIsRepaired() throws Exception {
        Gui.click(view("AUDIT02", "Cash limits"), "repairAuthProfile");
        AuthorisationProfileUpdateScreen repair = await(AuthorisationProfileUpdateScreen.class);
        assertTrue(listAfter(repair, "updateAuthProfile").contains("Cash limits|Declined when created|Create awaiting authorisation"));
    }

    @Test
    void aDeleteIsConfirmedAndAwaitsAuthorisation() throws Exception {
        // Delete asks for confirmation, which is answered with Delete. The profile stays listed
        // with the delete pending.
        Gui.pressAndAnswer(view("AUDIT02", "Old payments"), "deleteAuthProfile", "Delete");
        assertTrue(rows(await(AuthorisationProfileListScreen.class)).contains("Old payments|No longer used|Delete awaiting authorisation"));
    }

    @Test
    void anotherUserAuthorisesAChangeAndItsInitiatorAuditsIt(@TempDir Path dir) throws Exception {
        update("Weekend payments", "Two signatories on Saturdays");
        view("AUDIT02", "Weekend payments");
        assertTrue(Gui.shownText().contains("You initiated this event, so you may not authorise it."));
        assertTrue(listAfter(view("AUDIT01", "Weekend payments"), "Authorise")
                .contains("Weekend payments|Two signatories on Saturdays|Active"));
        // The audit writes its report into the directory named by cva.reports. The property is
        // cleared in finally so that later tests never write into this temporary directory.
        System.setProperty("cva.reports", dir.toString());
        try {
            Gui.pressAndAnswer(view("AUDIT02", "Weekend payments"), "Audit", "Proceed");
        } finally {
            System.clearProperty("cva.reports");
        }
        await(AuthorisationProfileListScreen.class);
        File[] reports = dir.toFile().listFiles();
        // Only the first file is read, so the directory must hold just this one report. It is
        // decoded as ISO-8859-1.
        String report = new String(Files.readAllBytes(reports[0].toPath()), "ISO-8859-1");
        assertTrue(reports[0].getName().startsWith("AuditAuthProfile") && report.contains("EntityName: Weekend payments"), report);
        view("AUDIT01", "Weekend payments");
        assertFalse(Gui.onSwing(() -> Gui.find((Container) Gui.current(), AbstractButton.class).stream()
                .filter(button -> "Audit".equals(button.getName())).findFirst().get().isEnabled()), "audited");
    }

    @Test
    void aDeclinedUpdateIsUndone() throws Exception {
        update("Salary payments", "Anybody for salaries");
        assertTrue(listAfter(view("AUDIT01", "Salary payments"), "Decline")
                .contains("Salary payments|Manager for salaries|Active"));
    }
}
