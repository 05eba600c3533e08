/*
 * Checks the participating agent bank search screen. open waits until the first list has loaded,
 * and search sets the service type combo (index 1) and the status combo (index 0) and clicks
 * Search, all in one onSwing call. The tests count the rows a search leaves, open a bank's detail
 * through the flow controller's double-click action, and check which service types enable the
 * third text field.
 */
package za.co.sb.admin.client.cva.participatingagentbank;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;

import za.co.sb.admin.client.cva.Gui;
import za.co.sb.admin.client.cva.participatingagentbank.view.ParticipatingAgentBankDetail;
import za.co.sb.admin.client.cva.participatingagentbank.view.SearchParticipatingAgentBank;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.table.SBTable3;

class ParticipatingAgentBanksTest {

    private SearchParticipatingAgentBank open() throws Exception {
        Gui.start();
        SearchParticipatingAgentBank view = Gui.openFromMenu("ParticipatingAgentBanks", SearchParticipatingAgentBank.class);
        // Without this wait, the first row count could be read before the list has loaded.
        Gui.waitFor(() -> table(view).getRowCount() > 0);
        return view;
    }

    private static SBTable3 table(SearchParticipatingAgentBank view) {
        return Gui.find(view, SBTable3.class).get(0);
    }

    /** Picks the status (combo 0) and service type (combo 1) and clicks Search. */
    private static void search(SearchParticipatingAgentBank view, String serviceType, int status) throws Exception {
        Gui.onSwing(() -> {
            // An index of -1 clears the status combo's selection, so a search then filters on
            // service type alone.
            Gui.find(view, SBJComboBox.class).get(1).setSelectedItem(serviceType);
            Gui.find(view, SBJComboBox.class).get(0).setSelectedIndex(status);
            for (AbstractButton button : Gui.find(view, AbstractButton.class)) {
                if ("Search".equals(button.getText())) {
                    button.doClick();
                }
            }
            return null;
        });
        Gui.idle();
    }

    @Test
    void aSearchListsTheMatchingBanksAndADoubleClickOpensOnesDetail() throws Exception {
        SearchParticipatingAgentBank view = open();
        // With no filter set, the starting list holds eight banks.
        assertEquals(8, table(view).getRowCount());

        search(view, "EAPS", -1);
        // EAPS alone leaves two banks; the second one shows a pending update in column 4.
        assertEquals(2, table(view).getRowCount());
        assertEquals("Update awaiting authorisation", table(view).getValueAt(1, 4));

        Gui.onSwing(() -> {
            table(view).setRowSelectionInterval(0, 0);
            // Selects the first row and fires DoubleClickAction through the flow controller, the
            // same action a double click on the table fires.
            FlowFactory.getInstance().getFlowController().fireAction("DoubleClickAction");
            return null;
        });
        Gui.waitFor(() -> Gui.current() instanceof ParticipatingAgentBankDetail);
        Gui.idle();
        String shown = Gui.shownText();
        // The detail screen shows the bank's name and its code 31000.
        assertTrue(shown.contains("Stanbic Bank Kenya") && shown.contains("31000"), shown);

        Gui.click((ParticipatingAgentBankDetail) Gui.current(), "BackToList");
        Gui.waitFor(() -> Gui.current() == view);
    }

    @Test
    void theStatusFilterSeparatesActiveFromInactiveBanks() throws Exception {
        SearchParticipatingAgentBank view = open();
        // Status index 1 with the service type All leaves a single bank in column 1.
        search(view, "All", 1);
        assertEquals(1, table(view).getRowCount());
        assertEquals("Bank Windhoek", table(view).getValueAt(0, 1));

        search(view, "AVS-R", 0);
        assertEquals(0, table(view).getRowCount());
        // Status index 0 with AVS-R matches nothing, and the screen reports it.
        assertTrue(Gui.shownText().contains("No results match the search."));
    }

    @Test
    void theSortCodeFilterIsOnlyOpenForAllAndEaps() throws Exception {
        SearchParticipatingAgentBank view = open();
        search(view, "RTGS", -1);
        // The text field at index 2 is disabled after an RTGS search and enabled after an EAPS
        // search.
        assertFalse(Gui.find(view, za.co.sb.core.client.components.textfield.SBTextField.class).get(2).isEnabled());
        search(view, "EAPS", -1);
        assertTrue(Gui.find(view, za.co.sb.core.client.components.textfield.SBTextField.class).get(2).isEnabled());
    }
}
