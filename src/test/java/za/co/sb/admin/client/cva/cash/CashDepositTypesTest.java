package za.co.sb.admin.client.cva.cash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;

import org.junit.jupiter.api.Test;

import za.co.sb.admin.client.cashdeposittype.view.SelectAccountsPopup;
import za.co.sb.admin.client.cashdeposittype.view.SelectStoresPopup;
import za.co.sb.admin.client.cva.Gui;
import za.co.sb.admin.client.cva.cashdeposittype.view.CVACashDepositTypeCreate;
import za.co.sb.admin.client.cva.cashdeposittype.view.CVACashDepositTypeListView;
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
        Gui.waitFor(() -> popup.isInstance(Gui.current()));
        Gui.idle();
        ScreenComponent shown = Gui.current();
        Gui.onSwing(() -> {
            Gui.find((java.awt.Container) shown, SBTable3.class).get(0).setRowSelectionInterval(0, 0);
            return null;
        });
        Gui.click((java.awt.Container) shown, "AddSelected");
        Gui.waitFor(() -> Gui.current() == screen);
    }

    private static AbstractButton button(CVACashDepositTypeCreate screen, String name) {
        for (AbstractButton button : Gui.find(screen, AbstractButton.class)) {
            if (name.equals(button.getName())) {
                return button;
            }
        }
        throw new AssertionError(name);
    }

    private static void name(CVACashDepositTypeCreate screen, String name, String description) throws Exception {
        List<SBTextField> fields = Gui.find(screen, SBTextField.class);
        Gui.onSwing(() -> {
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
        assertFalse(button(screen, "Save").isEnabled());
        addFirstRow(screen, "SelectAccounts", SelectAccountsPopup.class);
        assertFalse(button(screen, "Save").isEnabled());
        addFirstRow(screen, "SelectStores", SelectStoresPopup.class);
        assertTrue(button(screen, "Save").isEnabled());
        assertEquals(1, screen.getAlreadySelectedAccounts().size());

        name(screen, "Weekend takings", "Takings of Saturdays and Sundays");
        JCheckBox backDated = (JCheckBox) button(screen, "BackDated");
        Gui.onSwing(() -> {
            backDated.doClick();
            return null;
        });
        assertFalse(((JCheckBox) button(screen, "SameDay")).isSelected());
        Gui.click(screen, "Save");

        Gui.waitFor(() -> Gui.current() instanceof CVACashDepositTypeListView);
        Gui.idle();
        List<String> rows = CashStoresTest.rows((CVACashDepositTypeListView) Gui.current());
        assertTrue(rows.contains("Weekend takings|Takings of Saturdays and Sundays|Acacia Cash Management|No|"
                + "Awaiting authorisation"), rows.toString());
    }

    @Test
    void removingTheLastAccountDisablesSaveAndTheCreateScreenSaysWhatIsMissing() throws Exception {
        CVACashDepositTypeCreate screen = openCreate();
        addFirstRow(screen, "SelectAccounts", SelectAccountsPopup.class);
        addFirstRow(screen, "SelectStores", SelectStoresPopup.class);
        Gui.onSwing(() -> {
            Gui.find(screen, SBTable3.class).get(0).setRowSelectionInterval(0, 0);
            return null;
        });
        Gui.click(screen, "RemoveAccounts");
        assertFalse(button(screen, "Save").isEnabled());
        addFirstRow(screen, "SelectAccounts", SelectAccountsPopup.class);

        name(screen, "", "Float top-ups");
        Gui.click(screen, "Save");
        assertTrue(Gui.shownText().contains("Name is mandatory."));
        assertFalse(Gui.shownText().contains("several errors"));

        name(screen, "", "");
        Gui.click(screen, "Save");
        String shown = Gui.shownText();
        assertTrue(shown.contains("The data has several errors") && shown.contains("Description is mandatory."), shown);
        assertTrue(Gui.current() instanceof CVACashDepositTypeCreate);
    }
}
