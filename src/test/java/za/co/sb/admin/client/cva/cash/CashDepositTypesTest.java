/*
 * Drives the cash deposit type screens of the GUI: listing types, creating one with accounts and
 * stores chosen in popups, authorising or declining a change, updating, repairing, deleting and
 * auditing. Creation starts from the list: openCreate fires CreateCashDepositType on the flow
 * controller. details opens a listed type by its name, and list waits for the list view that each
 * action leads back to. Rows are compared as the pipe-joined strings that CashStoresTest.rows
 * builds, so every expected row names each column in table order.
 */
package za.co.sb.admin.client.cva.cash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import za.co.sb.admin.client.cashdeposittype.view.SelectAccountsPopup;
import za.co.sb.admin.client.cashdeposittype.view.SelectStoresPopup;
import za.co.sb.admin.client.cva.Gui;
import za.co.sb.admin.client.cva.cashdeposittype.view.CVACashDepositTypeCreate;
import za.co.sb.admin.client.cva.cashdeposittype.view.CVACashDepositTypeDetails;
import za.co.sb.admin.client.cva.cashdeposittype.view.CVACashDepositTypeListView;
import za.co.sb.admin.client.cva.cashdeposittype.view.CVACashDepositTypeUpdate;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textfield.SBTextField;

class CashDepositTypesTest {

    private static CVACashDepositTypeListView open() throws Exception {
        Gui.start();
        return Gui.openFromMenu("CashDepositTypeList", CVACashDepositTypeListView.class);
    }

    private static CVACashDepositTypeCreate openCreate() throws Exception {
        // The create action is fired only after the list is open, so the create screen is reached
        // from the list.
        open();
        FlowFactory.getInstance().getFlowController().fireAction("CreateCashDepositType");
        Gui.waitFor(() -> Gui.current() instanceof CVACashDepositTypeCreate);
        Gui.idle();
        return (CVACashDepositTypeCreate) Gui.current();
    }

    /** Opens a popup with the button, selects its first row and adds it. */
    private static void addFirstRow(CVACashDepositTypeCreate screen, String button, Class<?> popup)
            throws Exception {
        Gui.click(screen, button);
        // The popup is matched with isInstance because each caller passes a different popup class.
        Gui.waitFor(() -> popup.isInstance(Gui.current()));
        Gui.idle();
        ScreenComponent shown = Gui.current();
        Gui.onSwing(() -> {
            // Only the first row of the popup's first table is selected, so the item added depends
            // on the popup's row order.
            Gui.find((java.awt.Container) shown, SBTable3.class).get(0).setRowSelectionInterval(0, 0);
            return null;
        });
        Gui.click((java.awt.Container) shown, "AddSelected");
        // Waiting until the create screen is current again makes sure the added row is in place
        // before the caller checks Save.
        Gui.waitFor(() -> Gui.current() == screen);
    }

    private static AbstractButton button(CVACashDepositTypeCreate screen, String name) {
        for (AbstractButton button : Gui.find(screen, AbstractButton.class)) {
            // Buttons are matched by component name, not by label; an unknown name fails the test
            // with an AssertionError that carries the name.
            if (name.equals(button.getName())) {
                return button;
            }
        }
        throw new AssertionError(name);
    }

    private static void name(java.awt.Container screen, String name, String description) throws Exception {
        List<SBTextField> fields = Gui.find(screen, SBTextField.class);
        Gui.onSwing(() -> {
            // The first text field takes the name and the second the description, so this helper
            // depends on that field order.
            fields.get(0).setText(name);
            fields.get(1).setText(description);
            return null;
        });
    }

    @Test
    void theListShowsTheCustomersCashDepositTypes() throws Exception {
        List<String> rows = CashStoresTest.rows(open());
        assertTrue(rows.contains("Daily takings|Store takings banked daily|Acacia Cash Management|Yes|Active"),
                rows.toString());
    }

    @Test
    void aTypeWithAnAccountAndAStoreIsSavedAndListed() throws Exception {
        CVACashDepositTypeCreate screen = openCreate();
        // Save stays disabled until both an account and a store are chosen: it is disabled at
        // first, still disabled with only an account, and enabled once a store is added.
        assertFalse(button(screen, "Save").isEnabled());
        addFirstRow(screen, "SelectAccounts", SelectAccountsPopup.class);
        assertFalse(button(screen, "Save").isEnabled());
        addFirstRow(screen, "SelectStores", SelectStoresPopup.class);
        assertTrue(button(screen, "Save").isEnabled());
        assertEquals(1, screen.getAlreadySelectedAccounts().size());

        name(screen, "Weekend takings", "Takings of Saturdays and Sundays");
        JCheckBox backDated = (JCheckBox) button(screen, "BackDated");
        Gui.onSwing(() -> {
            // Checking BackDated is expected to leave SameDay unselected.
            backDated.doClick();
            return null;
        });
        assertFalse(((JCheckBox) button(screen, "SameDay")).isSelected());
        Gui.click(screen, "Save");

        Gui.waitFor(() -> Gui.current() instanceof CVACashDepositTypeListView);
        Gui.idle();
        List<String> rows = CashStoresTest.rows((CVACashDepositTypeListView) Gui.current());
        // A newly saved type is listed as Awaiting authorisation rather than Active.
        assertTrue(rows.contains("Weekend takings|Takings of Saturdays and Sundays|Acacia Cash Management|No|"
                + "Awaiting authorisation"), rows.toString());
    }

    @Test
    void removingTheLastAccountDisablesSaveAndTheCreateScreenSaysWhatIsMissing() throws Exception {
        CVACashDepositTypeCreate screen = openCreate();
        addFirstRow(screen, "SelectAccounts", SelectAccountsPopup.class);
        addFirstRow(screen, "SelectStores", SelectStoresPopup.class);
        Gui.onSwing(() -> {
            // Selecting the only row of the create screen's first table and pressing
            // RemoveAccounts empties it, which disables Save again.
            Gui.find(screen, SBTable3.class).get(0).setRowSelectionInterval(0, 0);
            return null;
        });
        Gui.click(screen, "RemoveAccounts");
        assertFalse(button(screen, "Save").isEnabled());
        addFirstRow(screen, "SelectAccounts", SelectAccountsPopup.class);

        name(screen, "", "Float top-ups");
        Gui.click(screen, "Save");
        // With only one field missing, its message is shown as it is, without the several-errors
        // summary.
        assertTrue(Gui.shownText().contains("Name is mandatory."));
        assertFalse(Gui.shownText().contains("several errors"));

        name(screen, "", "");
        Gui.click(screen, "Save");
        String shown = Gui.shownText();
        // With two fields missing, the summary heads the messages, and the screen stays on create
        // because nothing was saved.
        assertTrue(shown.contains("The data has several errors") && shown.contains("Description is mandatory."), shown);
        assertTrue(Gui.current() instanceof CVACashDepositTypeCreate);
    }

    /** Opens the details of the listed type with the name. */
    private static CVACashDepositTypeDetails details(String name) throws Exception {
        CVACashDepositTypeListView list = open();
        int row = 0;
        // Rows are read again on each step and matched on the name plus the separator, so Weekly
        // would not match Weekly takings; if no row matches, get throws IndexOutOfBoundsException
        // once row passes the last index.
        while (!CashStoresTest.rows(list).get(row).startsWith(name + "|")) {
            row++;
        }
        Gui.doubleClickRow(Gui.find(list, SBTable3.class).get(0), row);
        Gui.waitFor(() -> Gui.current() instanceof CVACashDepositTypeDetails);
        Gui.idle();
        return (CVACashDepositTypeDetails) Gui.current();
    }

    private static List<String> list() throws Exception {
        // Actions on the details screen lead back to the list, so this waits for that view and for
        // idle before reading rows.
        Gui.waitFor(() -> Gui.current() instanceof CVACashDepositTypeListView);
        Gui.idle();
        return CashStoresTest.rows((CVACashDepositTypeListView) Gui.current());
    }

    @Test
    void anotherUsersChangeIsAuthorisedOrDeclined() throws Exception {
        // Authorise makes the type Active, while Decline leaves it Declined, to repair.
        Gui.click(details("Float top-ups"), "Authorise");
        assertTrue(list().contains("Float top-ups|Change float for the tills|Acacia Cash Management|No|Active"));
        Gui.click(details("Coin deposits"), "Decline");
        assertTrue(list().contains("Coin deposits|Bagged coins|Acacia Cash Management|No|Declined, to repair"));
    }

    @Test
    void anUpdateOrARepairIsSavedToWaitForAuthorisation() throws Exception {
        // A saved update is listed as Change awaiting authorisation, while a saved repair is
        // listed as Awaiting authorisation.
        Gui.click(details("Weekly takings"), "Update");
        name(update(), "Weekly takings", "Takings banked on Fridays");
        Gui.click((java.awt.Container) Gui.current(), "Save");
        assertTrue(list().contains("Weekly takings|Takings banked on Fridays|Acacia Cash Management|No|"
                + "Change awaiting authorisation"));

        Gui.click(details("Event takings"), "Repair");
        // The repair is saved without edits, so the listed description stays Takings of events.
        Gui.click(update(), "Save");
        assertTrue(list().contains("Event takings|Takings of events|Acacia Cash Management|No|Awaiting authorisation"));
    }

    private static CVACashDepositTypeUpdate update() throws Exception {
        Gui.waitFor(() -> Gui.current() instanceof CVACashDepositTypeUpdate);
        Gui.idle();
        return (CVACashDepositTypeUpdate) Gui.current();
    }

    @Test
    void aConfirmedDeleteWaitsForAuthorisation() throws Exception {
        // pressAndAnswer presses Delete and answers Yes to the confirmation, after which the type
        // waits for authorisation as a change.
        Gui.pressAndAnswer(details("Night safe"), "Delete", "Yes");
        assertTrue(list().contains("Night safe|Night safe drops|Acacia Cash Management|Yes|Change awaiting authorisation"));
    }

    @Test
    void anActiveTypeIsAuditedIntoAReport(@TempDir Path dir) throws Exception {
        // Pointing cva.reports at the fresh temp directory lets the test expect exactly one file
        // there.
        System.setProperty("cva.reports", dir.toString());
        Gui.pressAndAnswer(details("Daily takings"), "Audit", "Proceed");
        // Waiting for the list makes sure the audit action has finished before the directory is
        // read.
        list();
        File[] reports = dir.toFile().listFiles();
        assertEquals(1, reports.length);
        // The report bytes are decoded as ISO-8859-1 before the entity name is searched for.
        String report = new String(Files.readAllBytes(reports[0].toPath()), "ISO-8859-1");
        assertTrue(reports[0].getName().startsWith("AuditCashDepositType") && report.contains("EntityName: Daily takings"),
                report);
    }
}
