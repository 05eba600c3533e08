/*
 * Tests the FTS branch list, whose first table is filtered by a text field and a country combo and
 * restored by Reset. Buttons are pressed by their label text. open waits until the table has rows,
 * so no assertion runs against a list that has not loaded yet.
 */
package za.co.sb.admin.client.cva.ftsbranch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;

import za.co.sb.admin.client.cva.Gui;
import za.co.sb.admin.client.cva.ftsbranch.view.CVAFTSBranchesList;
import za.co.sb.core.client.components.combobox.SBComboTable;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textfield.SBTextField;

class FTSBranchesTest {

    private CVAFTSBranchesList open() throws Exception {
        Gui.start();
        CVAFTSBranchesList view = Gui.openFromMenu("FTSBranches", CVAFTSBranchesList.class);
        Gui.waitFor(() -> rows(view) > 0);
        return view;
    }

    /**
     * Counts the rows of the view's first SBTable3; the open, search and reset checks all rest on
     * this count.
     */
    private static int rows(CVAFTSBranchesList view) {
        return Gui.find(view, SBTable3.class).get(0).getRowCount();
    }

    /**
     * Clicks every button whose text equals text, then idles so the new results are in the table
     * before rows are counted.
     */
    private static void press(CVAFTSBranchesList view, String text) throws Exception {
        Gui.onSwing(() -> {
            for (AbstractButton button : Gui.find(view, AbstractButton.class)) {
                if (text.equals(button.getText())) {
                    button.doClick();
                }
            }
            return null;
        });
        Gui.idle();
    }

    /**
     * Sets the view's first text field and first SBComboTable, so the search text and the country
     * change together before Search is pressed.
     */
    private static void type(CVAFTSBranchesList view, String text, String country) throws Exception {
        Gui.onSwing(() -> {
            Gui.find(view, SBTextField.class).get(0).setText(text);
            Gui.find(view, SBComboTable.class).get(0).setSelectedItem(country);
            return null;
        });
    }

    @Test
    void theListOpensOnTheCustomersCountryAndSearchAndResetFilterIt() throws Exception {
        CVAFTSBranchesList view = open();
        // Opening on South Africa lists four branches.
        assertEquals(4, rows(view));
        assertEquals("South Africa", Gui.find(view, SBComboTable.class).get(0).getSelectedItem());

        // Lower-case "park" is expected to find the single branch "Parkview Branch".
        type(view, "park", "South Africa");
        press(view, "Search");
        assertEquals(1, rows(view));
        assertEquals("Parkview Branch", Gui.find(view, SBTable3.class).get(0).getValueAt(0, 1));

        // With empty text, the country choice alone filters the list.
        type(view, "", "Kenya");
        press(view, "Search");
        assertEquals("Nairobi Kenyatta", Gui.find(view, SBTable3.class).get(0).getValueAt(0, 1));

        // Reset brings back the four rows and empties the search field.
        press(view, "Reset");
        assertEquals(4, rows(view));
        assertEquals("", Gui.find(view, SBTextField.class).get(0).getText());
    }

    @Test
    void aSearchThatMatchesNothingSaysWhyByWhetherTextWasTyped() throws Exception {
        CVAFTSBranchesList view = open();
        // The two messages tell apart typed text that matched no branch and a country that has no
        // branches at all.
        type(view, "nowhere", "South Africa");
        press(view, "Search");
        assertEquals(0, rows(view));
        assertTrue(Gui.shownText().contains("No FTS branch matches the search."));

        type(view, "", "Malawi");
        press(view, "Search");
        assertTrue(Gui.shownText().contains("No FTS branches were found for the country."));
    }
}
