/*
 * Tests the currency rates view, where a group is chosen by index in the view's first JComboBox
 * and "List rates" is pressed. The table's column titles and each row's first cell are then
 * compared as one list, so a single assertion checks both the columns a group shows and its rows
 * in order. Index 0 is the entry that has no group.
 */
package za.co.sb.admin.client.cva.fxrates;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

import za.co.sb.admin.client.cva.Gui;
import za.co.sb.admin.client.cva.fxrates.view.ViewCurrencyRates;
import za.co.sb.core.client.components.table.SBTable3;

class CurrencyRatesTest {

    private static ViewCurrencyRates open() throws Exception {
        Gui.start();
        return Gui.openFromMenu("CurrencyRates", ViewCurrencyRates.class);
    }

    /**
     * The combo selection and the button click happen in one onSwing call. idle afterwards lets
     * the relisted table settle before it is read.
     */
    private static void listRates(ViewCurrencyRates view, int group) throws Exception {
        Gui.onSwing(() -> {
            Gui.find(view, JComboBox.class).get(0).setSelectedIndex(group);
            for (AbstractButton button : Gui.find(view, AbstractButton.class)) {
                if ("List rates".equals(button.getText())) {
                    button.doClick();
                }
            }
            return null;
        });
        Gui.idle();
    }

    /** The shown column titles, then each row's currency pair. */
    private static List<Object> shown(ViewCurrencyRates view) throws Exception {
        SBTable3 table = Gui.find(view, SBTable3.class).get(0);
        return Gui.onSwing(() -> {
            List<Object> shown = new ArrayList<Object>();
            // Titles are added before the row values, so the list reads columns first and then
            // currency pairs.
            for (int column = 0; column < table.getColumnCount(); column++) {
                shown.add(table.getColumnName(column));
            }
            for (int row = 0; row < table.getRowCount(); row++) {
                shown.add(table.getValueAt(row, 0));
            }
            return shown;
        });
    }

    @Test
    void theRatesOfAGroupAreListedAgainstItsReferenceCurrency() throws Exception {
        ViewCurrencyRates view = open();
        listRates(view, 1);

        // Group 1 quotes buy and sell rates, giving six titles followed by four pairs, all against
        // ZAR.
        assertEquals(Arrays.asList("Currency", "Currency name", "Unit", "Spot rate", "Buy rate", "Sell rate",
                "USD / ZAR", "EUR / ZAR", "GBP / ZAR", "ZAR / JPY"), shown(view));
        assertTrue(Gui.shownText().contains("ZAR"));
    }

    @Test
    void onlyTheRatesAGroupQuotesAreShown() throws Exception {
        ViewCurrencyRates view = open();
        listRates(view, 2);
        // Group 2 has only a spot rate, so the buy and sell columns are dropped: four titles, then
        // three pairs.
        assertEquals(Arrays.asList("Currency", "Currency name", "Unit", "Spot rate", "ZAR / KES", "ZAR / NGN",
                "BWP / ZAR"), shown(view));

        // Listing group 1 after group 2 must bring the buy and sell columns back; subList(0, 6)
        // checks only the titles.
        listRates(view, 1);
        assertEquals(Arrays.asList("Currency", "Currency name", "Unit", "Spot rate", "Buy rate", "Sell rate"),
                shown(view).subList(0, 6));
    }

    @Test
    void listingWithoutAGroupAsksForOne() throws Exception {
        ViewCurrencyRates view = open();
        listRates(view, 0);

        assertTrue(Gui.shownText().contains("Select a currency group."));
        // Six entries in all are expected, the same number as the six titles of group 1.
        assertEquals(6, shown(view).size());
    }
}
