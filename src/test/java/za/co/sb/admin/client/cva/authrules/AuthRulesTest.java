/*
 * Drives the auth-rules maintenance screen and its add-rule popup end to end through the running
 * client, using the Gui helper and the Swing event thread. Reads and changes of components go
 * through Gui.onSwing. Clicks that raise a modal dialog are queued with invokeLater and then
 * answered by answer, because a blocking call would wait on the dialog. open starts the client,
 * opens the screen from the menu and waits until its table has rows; addRule waits in the same way
 * until the popup's class list is filled. Tests that leave the popup open close it with cancel,
 * which waits until the maintenance screen is current again.
 */
package za.co.sb.admin.client.cva.authrules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.jupiter.api.Test;

import za.co.sb.admin.client.cva.Gui;
import za.co.sb.admin.client.cva.authrules.view.AddRulesScreen;
import za.co.sb.admin.client.cva.authrules.view.CompletionPopupWindow;
import za.co.sb.admin.client.cva.authrules.view.MaintainAuthRules;
import za.co.sb.core.client.authentication.SignIn;
import za.co.sb.core.client.components.list.SBList;
import za.co.sb.core.client.components.table.SBTable3;

class AuthRulesTest {

    private static MaintainAuthRules open() throws Exception {
        Gui.start();
        MaintainAuthRules screen = Gui.openFromMenu("AuthRules", MaintainAuthRules.class);
        // The rows arrive after the screen opens, so reading any earlier could find an empty
        // table.
        Gui.waitFor(() -> table(screen).getRowCount() > 0);
        return screen;
    }

    private static SBTable3 table(Container screen) {
        // The first table found is taken as the rule table. Its columns 0, 1 and 2 hold the entity
        // action, the rule and the audit flag.
        return Gui.find(screen, SBTable3.class).get(0);
    }

    /** The rule and audit flag of the table's entity-action row. */
    private static List<Object> row(MaintainAuthRules screen, String entityAction) throws Exception {
        SBTable3 table = table(screen);
        return Gui.onSwing(() -> {
            for (int row = 0; row < table.getRowCount(); row++) {
                if (entityAction.equals(table.getValueAt(row, 0))) {
                    // The flag is turned into a string so the row compares equal to lists of plain
                    // strings such as "false".
                    return Arrays.asList(table.getValueAt(row, 1), String.valueOf(table.getValueAt(row, 2)));
                }
            }
            throw new AssertionError("No row " + entityAction);
        });
    }

    /** Picks a rule in the combo of the row, as a user who clicked into the table does. */
    private static void chooseRule(MaintainAuthRules screen, String entityAction, String rule) throws Exception {
        SBTable3 table = table(screen);
        // Queued rather than waited on, because choosing "No authorisation" opens a confirmation
        // dialog that would block the call. Gui.idle afterwards gives the queued work time to run
        // before the test reads the table.
        SwingUtilities.invokeLater(() -> {
            table.dispatchEvent(new FocusEvent(table, FocusEvent.FOCUS_GAINED));
            for (int row = 0; row < table.getRowCount(); row++) {
                if (entityAction.equals(table.getValueAt(row, 0))) {
                    table.editCellAt(row, 1);
                    ((JComboBox<?>) table.getEditorComponent()).setSelectedIndex(indexOf(table, rule));
                }
            }
        });
        Gui.idle();
    }

    private static int indexOf(SBTable3 table, String rule) {
        JComboBox<?> combo = (JComboBox<?>) table.getEditorComponent();
        for (int i = 0; i < combo.getItemCount(); i++) {
            if (rule.equals(combo.getItemAt(i).toString())) {
                return i;
            }
        }
        throw new AssertionError("No rule " + rule);
    }

    /** The rules the combo of the row offers. */
    private static List<Object> offered(MaintainAuthRules screen, String entityAction) throws Exception {
        SBTable3 table = table(screen);
        return Gui.onSwing(() -> {
            for (int row = 0; row < table.getRowCount(); row++) {
                if (entityAction.equals(table.getValueAt(row, 0))) {
                    // Starts editing only to reach the row's combo editor. The edit is cancelled
                    // after the items are read, so no value is written back.
                    table.editCellAt(row, 1);
                }
            }
            JComboBox<?> combo = (JComboBox<?>) table.getEditorComponent();
            List<Object> rules = new ArrayList<Object>();
            for (int i = 0; i < combo.getItemCount(); i++) {
                rules.add(combo.getItemAt(i).toString());
            }
            table.getCellEditor().cancelCellEditing();
            return rules;
        });
    }

    private static List<Object> predefinedRules(MaintainAuthRules screen) throws Exception {
        // The first SBList on the screen holds the predefined rules, each shown as name, hyphen
        // and rule text, for example "Manager or signatory-\"Manager\"or\"Signatory\"".
        return elements(Gui.find(screen, SBList.class).get(0));
    }

    private static List<Object> elements(JList<?> list) throws Exception {
        return Gui.onSwing(() -> {
            List<Object> names = new ArrayList<Object>();
            for (int i = 0; i < list.getModel().getSize(); i++) {
                names.add(String.valueOf(list.getModel().getElementAt(i)));
            }
            return names;
        });
    }

    private static AddRulesScreen addRule(MaintainAuthRules screen) throws Exception {
        Gui.click(screen, "AddRule");
        Gui.waitFor(() -> Gui.current() instanceof AddRulesScreen);
        AddRulesScreen popup = (AddRulesScreen) Gui.current();
        // The popup fills its available-class list after it appears, so a class can be picked only
        // once the list has entries.
        Gui.waitFor(() -> Gui.find(popup, SBList.class).get(0).getModel().getSize() > 0);
        return popup;
    }

    private static void press(Container in, String text) throws Exception {
        Gui.onSwing(() -> {
            for (AbstractButton button : Gui.find(in, AbstractButton.class)) {
                if (text.equals(button.getText())) {
                    button.doClick();
                    return null;
                }
            }
            throw new AssertionError("No button " + text);
        });
    }

    /** Clicks the button later, for a click that opens a modal dialog. */
    private static void pressLater(Container in, String text) {
        // Runs later and without waiting, so the modal dialog the click opens does not block the
        // test thread. answer then finds that dialog and closes it.
        SwingUtilities.invokeLater(() -> Gui.find(in, AbstractButton.class).stream()
                .filter(button -> text.equals(button.getText())).findFirst().get().doClick());
    }

    private static boolean enabled(Container in, String text) throws Exception {
        return Gui.onSwing(() -> {
            for (AbstractButton button : Gui.find(in, AbstractButton.class)) {
                if (text.equals(button.getText())) {
                    return button.isEnabled();
                }
            }
            throw new AssertionError("No button " + text);
        });
    }

    /** Picks the class in the available list and adds it to the rule. */
    private static void addClass(AddRulesScreen popup, String authClass) throws Exception {
        Gui.onSwing(() -> {
            Gui.find(popup, SBList.class).get(0).setSelectedValue(authClass, false);
            return null;
        });
        press(popup, "Add class");
    }

    private static void type(AddRulesScreen popup, String name, String rule) throws Exception {
        Gui.onSwing(() -> {
            popup.getTxtAuthRuleName().setText(name);
            popup.getTxtRulexp().setText(rule);
            return null;
        });
    }

    /** Answers the open option dialog with the option of that text. */
    private static void answer(Object option) throws Exception {
        List<JOptionPane> found = new ArrayList<JOptionPane>();
        // Polls until some showing JDialog contains a JOptionPane, because the dialog comes from a
        // queued click and opens at an unknown moment.
        Gui.waitFor(() -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing() && !Gui.find(window, JOptionPane.class).isEmpty()) {
                    found.add(Gui.find(window, JOptionPane.class).get(0));
                    return true;
                }
            }
            return false;
        });
        // Setting the pane's value answers the dialog: the option equal to the value counts as
        // chosen and the dialog closes. The value is either an option's text, such as "Remove
        // rule", or JOptionPane.YES_OPTION.
        SwingUtilities.invokeAndWait(() -> found.get(0).setValue(option));
        Gui.idle();
    }

    @Test
    void theRuleChosenForAnEntityActionIsSavedAndShownOnTheNextVisit() throws Exception {
        MaintainAuthRules screen = open();
        // Starting data: Person-Update has no rule and no audit, while Customer-Update has two
        // signatories with audit on.
        assertEquals(Arrays.asList("No authorisation", "false"), row(screen, "Person-Update"));
        assertEquals(Arrays.asList("Two signatories", "true"), row(screen, "Customer-Update"));

        chooseRule(screen, "Person-Update", "Manager first");
        Gui.onSwing(() -> {
            SBTable3 table = table(screen);
            for (int row = 0; row < table.getRowCount(); row++) {
                if ("Person-Update".equals(table.getValueAt(row, 0))) {
                    // Column 2 holds the audit flag, which is changed here without an editor.
                    table.setValueAt(Boolean.TRUE, row, 2);
                }
            }
            return null;
        });
        Gui.click(screen, "Save");

        // A second open reads the rows again, so it shows what Save stored; the row left untouched
        // keeps its values.
        MaintainAuthRules again = open();
        assertEquals(Arrays.asList("Manager first", "true"), row(again, "Person-Update"));
        assertEquals(Arrays.asList("Two signatories", "true"), row(again, "Customer-Update"));
    }

    @Test
    void aRuleBuiltFromClassesAndOperatorsJoinsThePredefinedRules() throws Exception {
        MaintainAuthRules screen = open();
        AddRulesScreen popup = addRule(screen);
        // The second SBList shows the rule built so far, one class or operator per entry; the
        // first SBList offers the classes to add.
        JList<?> selected = Gui.find(popup, SBList.class).get(1);

        addClass(popup, "Clerk");
        press(popup, "and");
        assertEquals(Arrays.asList("\"Clerk\"", "and"), elements(selected));
        // Clear all asks before it removes anything, and "Remove rule" confirms, which leaves the
        // rule text empty.
        pressLater(popup, "Clear all");
        answer("Remove rule");
        assertEquals("", popup.getTxtRulexp().getText());

        addClass(popup, "Manager");
        press(popup, "or");
        // A rule that ends in an operator cannot be saved.
        assertFalse(enabled(popup, "Save"));
        addClass(popup, "Clerk");
        // Undo removes only the last class added, leaving "\"Manager\"or". The builder joins parts
        // without spaces.
        press(popup, "Undo");
        assertEquals("\"Manager\"or", popup.getTxtRulexp().getText());
        addClass(popup, "Signatory");
        assertEquals(Arrays.asList("\"Manager\"", "or", "\"Signatory\""), elements(selected));
        assertTrue(enabled(popup, "Save"));
        Gui.onSwing(() -> {
            popup.getTxtAuthRuleName().setText("Manager or signatory");
            return null;
        });
        Gui.click(popup, "Save");
        Gui.waitFor(() -> Gui.current() == screen);
        Gui.idle();
        // The popup's Save only adds the rule to the screen's list. The screen's own Save stores
        // it, and the reopened screen then shows it.
        assertTrue(predefinedRules(screen).contains("Manager or signatory-\"Manager\"or\"Signatory\""),
                predefinedRules(screen).toString());

        Gui.click(screen, "Save");
        assertTrue(predefinedRules(open()).contains("Manager or signatory-\"Manager\"or\"Signatory\""));
    }

    @Test
    void ctrlSpaceOffersWhatMayFollowAndEnterInsertsIt() throws Exception {
        AddRulesScreen popup = addRule(open());
        JEditorPane editor = (JEditorPane) popup.getTxtRulexp();
        Gui.onSwing(() -> {
            editor.setText("\"Manager\" ");
            editor.setCaretPosition(editor.getDocument().getLength());
            // A key press with Ctrl held and space as the key code, sent straight to the editor,
            // opens completion. The caret sits after the trailing space, so operators are offered.
            editor.dispatchEvent(new KeyEvent(editor, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
                    KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_SPACE, ' '));
            return null;
        });
        CompletionPopupWindow completion = Gui.onSwing(() -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof CompletionPopupWindow && window.isShowing()) {
                    return (CompletionPopupWindow) window;
                }
            }
            throw new AssertionError("No completion popup");
        });
        JList<?> options = Gui.find(completion, JList.class).get(0);
        assertEquals(Arrays.asList("and", "or", "then"), elements(options));
        Gui.onSwing(() -> {
            // Enter on the list inserts the selected entry at the caret and closes the popup. Here
            // that entry is the first, "and", since nothing else was selected.
            options.dispatchEvent(new KeyEvent(options, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
                    KeyEvent.VK_ENTER, '\n'));
            return null;
        });
        assertEquals("\"Manager\" and", editor.getText());
        assertFalse(completion.isShowing());
        cancel(popup);
    }

    private static void cancel(AddRulesScreen popup) throws Exception {
        // Leaving the popup asks for confirmation; YES discards the unsaved rule and returns to
        // the maintenance screen.
        pressLater(popup, "Cancel");
        answer(JOptionPane.YES_OPTION);
        Gui.waitFor(() -> Gui.current() instanceof MaintainAuthRules);
    }

    @Test
    void aRuleThatDoesNotParseOrNamesAnUnknownClassIsMarkedAndCannotBeSaved() throws Exception {
        AddRulesScreen popup = addRule(open());
        type(popup, "Odd", "\"Manager\" and \"Nobody\"");
        StyledDocument doc = (StyledDocument) popup.getTxtRulexp().getDocument();
        // Offset 16 falls inside "Nobody" and offset 2 inside "Manager", so only the unknown class
        // is coloured red and the rest stays black.
        assertEquals(Color.RED, StyleConstants.getForeground(doc.getCharacterElement(16).getAttributes()));
        assertEquals(Color.BLACK, StyleConstants.getForeground(doc.getCharacterElement(2).getAttributes()));
        assertFalse(enabled(popup, "Save"));
        // The tool tip carries the reasons, and operator buttons such as "and" are off while the
        // rule is invalid.
        assertTrue(popup.getTxtRulexp().getToolTipText().contains("Unknown authorisation class Nobody."));
        assertFalse(enabled(popup, "and"));

        type(popup, "Odd", "\"Manager\" and \"Signatory\" or \"Clerk\"");
        assertFalse(enabled(popup, "Save"));
        assertTrue(popup.getTxtRulexp().getToolTipText().contains("Put brackets around parts joined by different operators."));

        // An unclosed bracket also blocks saving. Bracketing the "and" pair makes the same
        // operators valid.
        type(popup, "Odd", "(\"Manager\" and");
        assertFalse(enabled(popup, "Save"));
        type(popup, "Odd", "(\"Manager\" and \"Signatory\") or \"Clerk\"");
        assertTrue(enabled(popup, "Save"));
        cancel(popup);
    }

    @Test
    void saveOfTheRuleAsksForItsNameAndOneOperatorBetweenBracketedGroups() throws Exception {
        AddRulesScreen popup = addRule(open());
        // The name is a single space, so it counts as missing. The rule passes the live checks,
        // yet Save still refuses it because the bracketed groups are joined by both "then" and
        // "and".
        type(popup, " ", "(\"Manager\") then ((\"Signatory\") and (\"Clerk\"))");
        assertTrue(enabled(popup, "Save"));
        Gui.click(popup, "Save");
        // A refused save keeps the popup current and shows both messages at once.
        assertTrue(Gui.current() == popup);
        String shown = Gui.shownText();
        assertTrue(shown.contains("Rule name is mandatory."), shown);
        assertTrue(shown.contains("Groups in brackets must all be joined by the same operator."), shown);
        cancel(popup);
    }

    @Test
    void theServerRefusesANewRuleWithTheNameOfAnotherAndKeepsTheRules() throws Exception {
        MaintainAuthRules screen = open();
        AddRulesScreen popup = addRule(screen);
        // "Any signatory" is already a predefined rule. The popup accepts the duplicate name; only
        // the screen's Save refuses it.
        type(popup, "Any signatory", "\"Manager\"");
        Gui.click(popup, "Save");
        Gui.waitFor(() -> Gui.current() == screen);
        Gui.idle();

        Gui.click(screen, "Save");
        assertTrue(Gui.shownText().contains("Rule name Any signatory is in use already."), Gui.shownText());
        List<Object> rules = predefinedRules(open());
        // The reopened screen still has the old definition and not the new one, so the refused
        // rule was not stored.
        assertTrue(rules.contains("Any signatory-\"Signatory\""), rules.toString());
        assertFalse(rules.contains("Any signatory-\"Manager\""), rules.toString());
    }

    @Test
    void aRemovedRuleIsNoLongerOfferedAlsoToACustomerWithoutANoAuthorisationRule() throws Exception {
        Gui.start();
        // Runs as another signed-in user, whose customer has no "No authorisation" rule. The
        // finally block signs back in as the other user even when an assertion fails.
        SignIn.signIn("AUDIT01");
        try {
            MaintainAuthRules screen = open();
            AddRulesScreen popup = addRule(screen);
            type(popup, "Managers", "\"Manager\"");
            Gui.click(popup, "Save");
            Gui.waitFor(() -> Gui.current() == screen);
            Gui.idle();
            assertTrue(offered(screen, "Person-Update").contains("Managers"));

            Gui.onSwing(() -> {
                // The test expects the new rule at index 0 of the predefined list: it removes that
                // index and then checks that "Managers" is gone.
                Gui.find(screen, SBList.class).get(0).setSelectedIndex(0);
                return null;
            });
            pressLater(screen, "Remove rule");
            answer("Remove rule");
            assertFalse(offered(screen, "Person-Update").contains("Managers"));
        } finally {
            SignIn.signIn("ADMIN01");
        }
    }

    @Test
    void choosingNoAuthorisationAsksAndCancelKeepsTheRule() throws Exception {
        MaintainAuthRules screen = open();
        // Choosing "No authorisation" raises a confirmation, and answering "Cancel" leaves the
        // previous rule in place.
        chooseRule(screen, "Customer-Update", "No authorisation");
        answer("Cancel");
        assertEquals("Two signatories", row(screen, "Customer-Update").get(0));
    }
}
