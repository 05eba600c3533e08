/*
 * Builds the accounts tab of a cash deposit type: an agreement combo box above a table of accounts
 * laid out from ch_cashDepositTypeAccountsTable.xml, with Select accounts and Remove buttons
 * below. Combo items are added in the same order as the agreements list, so a combo index picks
 * the same agreement in that list. setAgreements must therefore be called before selectAgreement
 * or getCurrentlySelectedAgreement can find anything. Each event of the table model is passed on
 * to every registered AccountsChangedListener.
 */
package za.co.sb.admin.client.cashdeposittype.view;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;

import za.co.sb.admin.to.agreement.AgreementLightTO;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.datamodel.Data;

/**
 * The accounts tab of a cash deposit type: the agreement the type is for and the accounts of it
 * that deposits go to. Select accounts fires SelectAccounts; Remove takes the selected rows out.
 * Listeners hear of every change of the accounts.
 */
public class AccountSelectionPanel extends SBPanel {
    private static final long serialVersionUID = 1L;

    /** Told when the accounts of the panel change. */
    public interface AccountsChangedListener {
        void accountsChanged(AccountSelectionPanel panel);
    }

    private final List<AccountsChangedListener> listeners = new ArrayList<AccountsChangedListener>();
    private final SBJComboBox cbxAgreement = new SBJComboBox();
    private final SBTable3 accountTable;
    /**
     * Kept in step with the combo box items by setAgreements, so index i of both is the same
     * agreement.
     */
    private List<AgreementLightTO> agreements = new ArrayList<AgreementLightTO>();

    public AccountSelectionPanel() {
        super(new BorderLayout());
        SBPanel agreement = new SBPanel(new FlowLayout(FlowLayout.LEFT));
        agreement.add(new SBI18NLabel("INIagreement", true, 0));
        cbxAgreement.setName("Agreement");
        agreement.add(cbxAgreement);
        add(agreement, BorderLayout.NORTH);
        // Reads the table layout from a resource through the current thread's context class
        // loader.
        accountTable = new SBTable3(Thread.currentThread().getContextClassLoader()
                .getResourceAsStream("ch_cashDepositTypeAccountsTable.xml"));
        // Every event of the table model calls each listener in the order it was added; the
        // listener gets this panel, not the event.
        accountTable.getTableModel().addTableModelListener(e -> {
            for (AccountsChangedListener listener : listeners) {
                listener.accountsChanged(this);
            }
        });
        add(new JScrollPane(accountTable), BorderLayout.CENTER);
        SBPanel buttons = new SBPanel(new FlowLayout(FlowLayout.LEFT));
        // This button gets no handler here; it only fires SelectAccounts for the screen to handle.
        buttons.add(new SBNavButton("SelectAccounts", "INIselectAccounts"));
        SBI18NButton remove = new SBI18NButton("INIremove");
        remove.setName("RemoveAccounts");
        remove.addActionListener(e -> removeSelectedRows(accountTable));
        buttons.add(remove);
        add(buttons, BorderLayout.SOUTH);
    }

    public void addAccountsChangedListener(AccountsChangedListener listener) {
        listeners.add(listener);
    }

    public void setAgreements(List<AgreementLightTO> agreements) {
        this.agreements = agreements;
        // Clears the old items first, so the combo indexes start at 0 again and match the new
        // list.
        cbxAgreement.removeAllItems();
        for (AgreementLightTO agreement : agreements) {
            cbxAgreement.addItem(agreement.getAgreementName());
        }
    }

    public void selectAgreement(Long agreementKey) {
        // Compares with equals, so a null agreementKey matches nothing. With no match the
        // selection stays as it was. The loop does not stop at a match, so if two agreements share
        // a key, the last one is chosen.
        for (int i = 0; i < agreements.size(); i++) {
            if (agreements.get(i).getAgreementKey().equals(agreementKey)) {
                cbxAgreement.setSelectedIndex(i);
            }
        }
    }

    /** The agreement chosen, or null when there is none. */
    public AgreementLightTO getCurrentlySelectedAgreement() {
        int index = cbxAgreement.getSelectedIndex();
        // A negative index means nothing is chosen and gives null; any other index reads the
        // agreement at that position in the parallel list.
        return index < 0 ? null : agreements.get(index);
    }

    public SBTable3 getAccountTable() {
        return accountTable;
    }

    public List<Long> getSelectedAccountsIds() {
        // Returns the key of every row in the table, not only the rows the user has highlighted:
        // for rows with keys 7 and 9 it gives [7, 9].
        return keys(accountTable, "AccountKey");
    }

    static List<Long> keys(SBTable3 table, String key) {
        List<Long> keys = new ArrayList<Long>();
        for (int row = 0; row < table.getRowCount(); row++) {
            // The AccountKey value goes through Long.valueOf, so every row must hold a key there.
            keys.add(Long.valueOf(table.getDataForRow(row).getValue(key)));
        }
        return keys;
    }

    static void removeSelectedRows(SBTable3 table) {
        // Collects the rows to keep first and then replaces the table data once, rather than
        // deleting rows while the loop still counts them. For example, with rows 1 and 2 of four
        // selected, rows 0 and 3 are kept.
        List<Data> kept = new ArrayList<Data>();
        for (int row = 0; row < table.getRowCount(); row++) {
            if (!table.isRowSelected(row)) {
                kept.add(table.getDataForRow(row));
            }
        }
        table.setData(kept);
    }
}
