package za.co.sb.admin.client.cva.cash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import za.co.sb.admin.client.cva.Gui;
import za.co.sb.admin.client.cva.cashstore.view.CVACashStoreActionReasonPopup;
import za.co.sb.admin.client.cva.cashstore.view.CVACashStoreListView;
import za.co.sb.admin.client.cva.cashstore.view.CreateCashStore;
import za.co.sb.admin.to.cashdeposit.CashStoreCRUDTO;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textfield.SBTextField;

class CashStoresTest {

    private static CVACashStoreListView open() throws Exception {
        Gui.start();
        return Gui.openFromMenu("CashStoreList", CVACashStoreListView.class);
    }

    static List<String> rows(java.awt.Container view) throws Exception {
        SBTable3 table = Gui.find(view, SBTable3.class).get(0);
        return Gui.onSwing(() -> {
            List<String> rows = new ArrayList<String>();
            for (int row = 0; row < table.getRowCount(); row++) {
                StringBuilder text = new StringBuilder();
                for (int column = 0; column < table.getColumnCount(); column++) {
                    text.append(column == 0 ? "" : "|").append(table.getValueAt(row, column));
                }
                rows.add(text.toString());
            }
            return rows;
        });
    }

    private static CreateCashStore openCreate() throws Exception {
        open();
        FlowFactory.getInstance().getFlowController().fireAction("CreateCashStore");
        Gui.waitFor(() -> Gui.current() instanceof CreateCashStore);
        Gui.idle();
        return (CreateCashStore) Gui.current();
    }

    private static void fill(CreateCashStore screen, String number, String name, int centre) throws Exception {
        List<SBTextField> fields = Gui.find(screen, SBTextField.class);
        Gui.onSwing(() -> {
            fields.get(0).setText(number);
            fields.get(1).setText(name);
            Gui.find(screen, SBJComboBox.class).get(0).setSelectedIndex(centre);
            return null;
        });
    }

    @Test
    void theListShowsTheCustomersStoresWithTheirCashCentreAndStatus() throws Exception {
        List<String> rows = rows(open());
        assertTrue(rows.contains("101|Rosebank Store|Johannesburg Cash Centre|Active"), rows.toString());
        assertTrue(rows.contains("201|Waterfront Store|Cape Town Cash Centre|Awaiting authorisation"), rows.toString());
    }

    @Test
    void aCreatedStoreIsSavedAndTheListShowsItAwaitingAuthorisation() throws Exception {
        CreateCashStore screen = openCreate();
        fill(screen, "305", "Umhlanga Store", 2);
        Gui.click(screen, "Save");

        Gui.waitFor(() -> Gui.current() instanceof CVACashStoreListView);
        Gui.idle();
        List<String> rows = rows((CVACashStoreListView) Gui.current());
        assertTrue(rows.contains("305|Umhlanga Store|Durban Cash Centre|Awaiting authorisation"), rows.toString());
    }

    @Test
    void theCreateScreenShowsOneErrorAsItIsAndSeveralUnderASummary() throws Exception {
        CreateCashStore screen = openCreate();
        fill(screen, "12a", "Mall Store", 0);
        Gui.click(screen, "Save");
        assertTrue(Gui.shownText().contains("Store number must be a number."));
        assertFalse(Gui.shownText().contains("several errors"));

        fill(screen, "", "", -1);
        Gui.click(screen, "Save");
        String shown = Gui.shownText();
        assertTrue(shown.contains("The data has several errors: see all errors below."), shown);
        assertTrue(shown.contains("Store number is mandatory.") && shown.contains("Store name is mandatory.")
                && shown.contains("Cash centre is mandatory."), shown);
        assertTrue(Gui.current() instanceof CreateCashStore);
    }

    @Test
    void anActionReasonLeftEmptyIsRefusedAndAGivenOneTravelsWithTheStore() throws Exception {
        CashStoreCRUDTO store = new CashStoreCRUDTO();
        store.setAction("delete");
        CVACashStoreActionReasonPopup popup = Gui.onSwing(() -> {
            CVACashStoreActionReasonPopup created = new CVACashStoreActionReasonPopup();
            created.setCashStoreTO(store);
            created.initializeAndLayoutComponents();
            return created;
        });
        assertEquals("Reason for deleting the store *", popup.getLblReason().getText());

        Gui.onSwing(() -> {
            Gui.find(popup, javax.swing.JTextArea.class).get(0).setText("   ");
            return null;
        });
        assertFalse(Gui.onSwing(() -> popup.validateScreen("Submit")));

        Gui.onSwing(() -> {
            Gui.find(popup, javax.swing.JTextArea.class).get(0).setText("Store closed");
            popup.notifyAction("Submit");
            return null;
        });
        assertTrue(Gui.onSwing(() -> popup.validateScreen("Submit")));
        assertEquals("Store closed", store.getActionReason());
    }
}
