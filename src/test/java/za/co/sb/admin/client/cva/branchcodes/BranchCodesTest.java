/*
 * Drives the branch-code list: a search by country and bank name, export of the branches found,
 * and paging as the table scrolls. open waits for the first rows. search sets both filters and
 * clicks Search on the event thread. Buttons are checked by component name.
 */
package za.co.sb.admin.client.cva.branchcodes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;

import za.co.sb.admin.client.cva.Gui;
import za.co.sb.admin.client.cva.branchcodes.view.BranchCodesExportPopup;
import za.co.sb.admin.client.cva.branchcodes.view.CVABranchCodesListView;
import za.co.sb.admin.to.branch.BranchReportTO;
import za.co.sb.admin.to.branch.BranchTO;
import za.co.sb.core.client.components.combobox.SBComboBoxValue;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textfield.SBTextField;

class BranchCodesTest {

    private CVABranchCodesListView open() throws Exception {
        Gui.start();
        CVABranchCodesListView view = Gui.openFromMenu("BranchCodes", CVABranchCodesListView.class);
        // Waits for the first rows so that a search starts from a loaded list.
        Gui.waitFor(() -> rows(view) > 0);
        return view;
    }

    private static int rows(CVABranchCodesListView view) {
        return Gui.find(view, SBTable3.class).get(0).getRowCount();
    }

    /** Picks the country, types the bank name and clicks Search. */
    private static void search(CVABranchCodesListView view, String countryCode, String bankName) throws Exception {
        Gui.onSwing(() -> {
            SBJComboBox countries = Gui.find(view, SBJComboBox.class).get(0);
            for (int i = 0; i < countries.getItemCount(); i++) {
                // Countries are matched by the code held in each combo value; with no match, the
                // previously selected country stays selected.
                if (countryCode.equals(((SBComboBoxValue<?>) countries.getItemAt(i)).getValue())) {
                    countries.setSelectedIndex(i);
                }
            }
            // The first text field is the bank-name filter.
            Gui.find(view, SBTextField.class).get(0).setText(bankName);
            for (AbstractButton button : Gui.find(view, AbstractButton.class)) {
                if ("Search".equals(button.getText())) {
                    button.doClick();
                }
            }
            return null;
        });
        Gui.idle();
    }

    private static boolean enabled(CVABranchCodesListView view, String name) {
        for (AbstractButton button : Gui.find(view, AbstractButton.class)) {
            if (name.equals(button.getName())) {
                return button.isEnabled();
            }
        }
        throw new AssertionError("No button " + name);
    }

    @Test
    void aSearchListsTheCountrysBranchesAndExportReportsThemWithTheCustomersBic() throws Exception {
        CVABranchCodesListView view = open();
        search(view, "BW", "");
        assertEquals(2, rows(view));
        assertTrue(enabled(view, "Export") && enabled(view, "Print"));

        Gui.click(view, "Export");
        Gui.waitFor(() -> Gui.current() instanceof BranchCodesExportPopup);
        // The export popup carries the report built from the search: the country name, the
        // customer's BIC and the two branches found.
        BranchReportTO report = ((BranchCodesExportPopup) Gui.current()).getBranchReportTO();
        assertEquals("Botswana", report.getCountryNameSearch());
        assertEquals("SBZAZAJJXXX", report.getBic());
        List<BranchTO> branches = report.getBranches();
        assertEquals(2, branches.size());
        assertEquals("Stanbic Bank Botswana", branches.get(0).getBankName());
        FlowFactory.getInstance().getFlowController().fireAction("Close");
        Gui.waitFor(() -> Gui.current() == view);
    }

    @Test
    void theListLoadsThePagesItNeedsAsItIsScrolled() throws Exception {
        CVABranchCodesListView view = open();
        search(view, "ZA", "");
        SBTable3 table = Gui.find(view, SBTable3.class).get(0);
        int shown = rows(view);
        // The first page brings only part of the 60 rows, between 25 and 59.
        assertTrue(shown >= 25 && shown < 60, String.valueOf(shown));
        // Scrolls to the last row at most five times and stops once all 60 rows are loaded. Each
        // scroll lets the table ask for the next page, and Gui.idle gives that page time to
        // arrive.
        for (int i = 0; i < 5 && rows(view) < 60; i++) {
            Gui.onSwing(() -> {
                table.scrollRectToVisible(table.getCellRect(table.getRowCount() - 1, 0, true));
                return null;
            });
            Gui.idle();
        }
        assertEquals(60, rows(view));
    }

    @Test
    void aFilterThatMatchesNothingSaysSoAndLeavesExportAndPrintDisabled() throws Exception {
        CVABranchCodesListView view = open();
        search(view, "KE", "Nedbank");

        // Export and Print stay disabled because no rows matched.
        assertTrue(Gui.shownText().contains("No results match the search."));
        assertFalse(enabled(view, "Export"));
        assertFalse(enabled(view, "Print"));
    }
}
