/*
 * Drives the customer billing-account screens end to end: the read-only view, the update screen
 * and the pick-lists it opens. Navigation goes through the flow controller. fire raises a named
 * action, waits until a screen of the expected class is current and returns that screen, so a test
 * can chain from the view to the update screen to popups and back. Tables are told apart by column
 * count: 8 in the view and the from-account lists, 9 in the update screen, 7 in the selection
 * popups. Rows are read by data key, not by column index.
 */
package za.co.sb.admin.client.cva.billingaccounts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;

import za.co.sb.admin.client.cva.Gui;
import za.co.sb.admin.client.cva.billingaccounts.view.AddAccountPopup;
import za.co.sb.admin.client.cva.billingaccounts.view.BillingSelectAccountsPopup;
import za.co.sb.admin.client.cva.billingaccounts.view.BillingViewSelectFromAccountsPopup;
import za.co.sb.admin.client.cva.billingaccounts.view.CustomerBillingAccount;
import za.co.sb.admin.client.cva.billingaccounts.view.SelectFromAccountsPopup;
import za.co.sb.admin.client.cva.billingaccounts.view.UpdateCustomerBillingAccount;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textfield.SBTextField;

class BillingAccountsTest {

    private static CustomerBillingAccount open() throws Exception {
        Gui.start();
        return Gui.openFromMenu("BillingAccounts", CustomerBillingAccount.class);
    }

    private static <T> T fire(String action, Class<T> type) throws Exception {
        FlowFactory.getInstance().getFlowController().fireAction(action);
        // The wait ends once a screen of that class is current; Gui.idle then gives it time to
        // settle before the cast.
        Gui.waitFor(() -> type.isInstance(Gui.current()));
        Gui.idle();
        return type.cast(Gui.current());
    }

    /** The table of the screen that holds rows of the given column count. */
    private static SBTable3 table(Object screen, int columns) {
        for (SBTable3 table : Gui.find((Container) screen, SBTable3.class)) {
            // The first table with that many columns is returned.
            if (table.getColumnCount() == columns) {
                return table;
            }
        }
        throw new AssertionError("No table of " + columns + " columns");
    }

    /** Each row's values of the keys, joined with '|'. */
    private static List<String> rows(SBTable3 table, String... keys) throws Exception {
        return Gui.onSwing(() -> {
            List<String> rows = new ArrayList<String>();
            for (int i = 0; i < table.getRowCount(); i++) {
                List<String> values = new ArrayList<String>();
                for (String key : keys) {
                    // Values come from the row's data by key, independent of column order. For
                    // example, "000123456|true|2" joins an account number, its non-transactional
                    // flag and its from-account count.
                    values.add(table.getDataForRow(i).getValue(key));
                }
                rows.add(String.join("|", values));
            }
            return rows;
        });
    }

    private static int rowOf(SBTable3 table, String accountNumber) throws Exception {
        // Gives -1 when the number is not listed. Selecting row -1 in select or viewFromAccounts
        // then fails, because JTable rejects an out-of-range row.
        return rows(table, "AccountNumber").indexOf(accountNumber);
    }

    private static void select(SBTable3 table, int row) throws Exception {
        Gui.onSwing(() -> {
            table.setRowSelectionInterval(row, row);
            return null;
        });
    }

    private static void search(Container popup, String number, String name) throws Exception {
        // The first text field takes the account number and the second takes the name.
        List<SBTextField> fields = Gui.find(popup, SBTextField.class);
        Gui.onSwing(() -> {
            fields.get(0).setText(number);
            fields.get(1).setText(name);
            for (AbstractButton button : Gui.find(popup, AbstractButton.class)) {
                if ("Search".equals(button.getText())) {
                    button.doClick();
                }
            }
            return null;
        });
        Gui.idle();
    }

    /** Double-clicks the from-accounts link of the account's row. */
    private static void viewFromAccounts(SBTable3 table, String accountNumber) throws Exception {
        int row = rowOf(table, accountNumber);
        Gui.onSwing(() -> {
            table.setRowSelectionInterval(row, row);
            // Column 7 holds the from-accounts link. After the row is selected, a MOUSE_CLICKED
            // event with a click count of 2, at a point just inside the cell, acts as the
            // double-click.
            java.awt.Rectangle cell = table.getCellRect(row, 7, true);
            table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_CLICKED,
                    System.currentTimeMillis(), 0, cell.x + 2, cell.y + 2, 2, false));
            return null;
        });
        Gui.waitFor(() -> Gui.current() instanceof BillingViewSelectFromAccountsPopup);
        Gui.idle();
    }

    @Test
    void theViewShowsTheBillingAccountsAndTheFromAccountsOfOne() throws Exception {
        CustomerBillingAccount view = open();
        SBTable3 accounts = table(view, 8);
        assertTrue(rows(accounts, "AccountNumber", "NonTransactional", "FromAccountCount")
                .contains("000123456|true|2"), rows(accounts, "AccountNumber").toString());

        viewFromAccounts(accounts, "000123456");
        assertEquals(List.of("000123464|Fixed", "000223344|Variable"),
                rows(table(Gui.current(), 8), "AccountNumber", "Fees"));
        fire("Close", CustomerBillingAccount.class);
    }

    @Test
    void anAddedAccountWithItsFromAccountsAndFeesIsSavedAndShownInTheView() throws Exception {
        open();
        UpdateCustomerBillingAccount update = fire("update", UpdateCustomerBillingAccount.class);
        BillingSelectAccountsPopup select = fire("addAccount", BillingSelectAccountsPopup.class);
        SBTable3 offered = table(select, 7);
        // The offered list leaves out accounts that are already billing accounts, such as
        // 000123456.
        assertFalse(rows(offered, "AccountNumber").contains("000123456"));
        select(offered, rowOf(offered, "000778899"));
        fire("AddAccounts", UpdateCustomerBillingAccount.class);

        SBTable3 accounts = table(update, 9);
        int added = rowOf(accounts, "000778899");
        select(accounts, added);
        SelectFromAccountsPopup from = fire("SelectFrom", SelectFromAccountsPopup.class);
        AddAccountPopup add = fire("AddBillingAccount", AddAccountPopup.class);
        SBTable3 agreementAccounts = table(add, 7);
        // An account that is already a from-account of 000123456 is not offered again.
        assertFalse(rows(agreementAccounts, "AccountNumber").contains("000123464"));
        select(agreementAccounts, rowOf(agreementAccounts, "000445566"));
        fire("AddSelected", SelectFromAccountsPopup.class);
        SBTable3 chosen = table(from, 8);
        assertEquals(List.of("000445566|Fixed"), rows(chosen, "AccountNumber", "Fees"));
        Gui.onSwing(() -> {
            // Changes the fee of the only chosen row through the model; column 7 holds the fee
            // type.
            chosen.getTableModel().setValueAt("Variable", 0, 7);
            return null;
        });
        fire("Close", UpdateCustomerBillingAccount.class);
        // After the close, column 8 of the new row reads "Edit from accounts", and Save on the
        // update screen is enabled.
        assertEquals("Edit from accounts", accounts.getTableModel().getValueAt(added, 8));
        assertTrue(Gui.find(update, AbstractButton.class).stream()
                .anyMatch(button -> "Save".equals(button.getName()) && button.isEnabled()));
        fire("Save", CustomerBillingAccount.class);

        CustomerBillingAccount view = (CustomerBillingAccount) Gui.current();
        SBTable3 saved = table(view, 8);
        // The saved account shows a from-account count of 1, and its fee keeps the "Variable"
        // change.
        assertTrue(rows(saved, "AccountNumber", "FromAccountCount").contains("000778899|1"));
        viewFromAccounts(saved, "000778899");
        assertEquals(List.of("000445566|Variable"), rows(table(Gui.current(), 8), "AccountNumber", "Fees"));
        fire("Close", CustomerBillingAccount.class);
    }

    @Test
    void theNonTransactionalAccountIsNotRemoved() throws Exception {
        open();
        UpdateCustomerBillingAccount update = fire("update", UpdateCustomerBillingAccount.class);
        SBTable3 accounts = table(update, 9);
        select(accounts, rowOf(accounts, "000123456"));
        // Removing the non-transactional account is refused: the row stays, and the message gives
        // the reason.
        Gui.click(update, "removeAccount");
        assertTrue(rows(accounts, "AccountNumber").contains("000123456"));
        assertTrue(Gui.shownText().contains("One billing account must be the non-transactional account."),
                Gui.shownText());
    }

    @Test
    void theSearchStripFiltersByNumberAndNameAndSaysWhenNothingMatches() throws Exception {
        open();
        fire("update", UpdateCustomerBillingAccount.class);
        BillingSelectAccountsPopup select = fire("addAccount", BillingSelectAccountsPopup.class);
        SBTable3 offered = table(select, 7);
        search(select, "0006", "durban");
        assertEquals(List.of("000667788"), rows(offered, "AccountNumber"));
        search(select, "999", "");
        assertEquals(0, offered.getRowCount());
        assertTrue(Gui.shownText().contains("No results match the search."));
        fire("Close", UpdateCustomerBillingAccount.class);
    }

    @Test
    void addingWithNothingSelectedAddsNoAccount() throws Exception {
        open();
        UpdateCustomerBillingAccount update = fire("update", UpdateCustomerBillingAccount.class);
        int before = table(update, 9).getRowCount();
        BillingSelectAccountsPopup select = fire("addAccount", BillingSelectAccountsPopup.class);
        for (AbstractButton button : Gui.find(select, AbstractButton.class)) {
            if ("AddAccounts".equals(button.getName())) {
                // With nothing selected the add button is disabled. Firing its action through the
                // flow controller anyway still adds no row.
                assertFalse(button.isEnabled());
            }
        }
        fire("AddAccounts", UpdateCustomerBillingAccount.class);
        assertEquals(before, table(update, 9).getRowCount());
    }
}
