/*
 * Displays one cash deposit type read only: seven label and value rows, with an accounts table and
 * a stores table in the grid rows below them. The constructor builds every component but leaves
 * the values empty. setInitializationDataOnScreen later casts its argument to
 * CashDepositTypeDetailsTO and fills the labels and both tables. It uses the accountRow and
 * storeRow helpers of CashDepositTypeEditableView, the same ones the selection popups use, so all
 * of these screens build rows the same way. The button panel is built here but never added to this
 * panel: the enclosing screen places it through getButtonPanel and controls Update and Repair
 * through their getters.
 */
package za.co.sb.admin.client.cashdeposittype.view;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import za.co.sb.admin.to.account.AccountInfoTO;
import za.co.sb.admin.to.cashdeposit.CashDepositTypeDetailsTO;
import za.co.sb.admin.to.cashdeposit.CashStoreCRUDTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.datamodel.Data;

/**
 * A cash deposit type, read only: its details, accounts and stores, with the Update, Repair
 * (hidden until the screen shows it), Delete and Back to list buttons.
 */
public class CashDepositTypeView extends SBPanel {
    private static final long serialVersionUID = 1L;

    /**
     * Message keys of the label column, in display order. Index i also belongs to values[i] and to
     * texts[i] in setInitializationDataOnScreen, so all three must keep the same order.
     */
    private static final String[] LABELS = { "INIcashDepositTypeName", "INIdescription", "INIagreement",
            "INIsameDay", "INIbackDated", "INIhostToHostReference", "INIauthoriseStatus" };
    private final SBLabel[] values = new SBLabel[LABELS.length];
    private final SBTable3 accountTable;
    private final SBTable3 storeTable;
    private final SBPanel buttonPanel = new SBPanel(new FlowLayout(FlowLayout.LEFT));
    private final SBNavButton btnUpdate = new SBNavButton("Update", "INIupdate");
    private final SBNavButton btnRepair = new SBNavButton("Repair", "INIrepair");

    public CashDepositTypeView() {
        super(new GridBagLayout());
        setBorder(new SBI18NTitledBorder("INIcashDepositType"));
        for (int row = 0; row < LABELS.length; row++) {
            // Labels go in column 0 and values in column 1 of the same grid row. Only the value
            // column has weightx 1.0, so it takes all the extra width.
            add(new SBI18NLabel(LABELS[row]), new GridBagConstraints(0, row, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 10), 0, 0));
            values[row] = new SBLabel("");
            values[row].setName(LABELS[row]);
            add(values[row], new GridBagConstraints(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, new Insets(5, 0, 0, 5), 0, 0));
        }
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        accountTable = new SBTable3(loader.getResourceAsStream("ch_cashDepositTypeAccountsTable.xml"));
        storeTable = new SBTable3(loader.getResourceAsStream("ch_cashDepositTypeStoresTable.xml"));
        // The tables take the two grid rows after the last label, rows 7 and 8 with the seven
        // labels, so adding a label moves them down without further changes.
        addTable(LABELS.length, "INIaccounts", accountTable);
        addTable(LABELS.length + 1, "INIstores", storeTable);
        // Repair starts hidden, and only a caller holding getBtnRepair can show it.
        btnRepair.setVisible(false);
        buttonPanel.add(btnUpdate);
        buttonPanel.add(btnRepair);
        buttonPanel.add(new SBNavButton("Delete", "INIdelete"));
        buttonPanel.add(new SBNavButton("BackToList", "INIbackToList"));
    }

    /**
     * Wraps a table in a titled scroll pane that spans both columns. Weighty 1.0 on both panes
     * makes the two tables share any extra height equally.
     */
    private void addTable(int row, String titleKey, SBTable3 table) {
        JScrollPane pane = new JScrollPane(table);
        pane.setBorder(new SBI18NTitledBorder(titleKey));
        pane.setPreferredSize(new java.awt.Dimension(500, 110));
        add(pane, new GridBagConstraints(0, row, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(5, 5, 0, 5), 0, 0));
    }

    public void setInitializationDataOnScreen(Object data) {
        CashDepositTypeDetailsTO type = (CashDepositTypeDetailsTO) data;
        Internationalizer i18n = Internationalizer.getInstance();
        String[] texts = { type.getCashDepositTypeName(), type.getDescription(), type.getAgreementName(),
                i18n.retrieveValue(type.isSameDay() ? "INIyes" : "INIno"),
                i18n.retrieveValue(type.isBackDated() ? "INIyes" : "INIno"), type.getHostToHostReference(),
                i18n.retrieveValue("INIauthStatus" + type.getAuthoriseStatus()) };
        // Texts are copied by position. If texts gets an entry with no matching LABELS entry,
        // values[i] runs past its end and throws.
        for (int i = 0; i < texts.length; i++) {
            values[i].setText(texts[i]);
        }
        // Both tables are rebuilt from scratch on every call. An empty account or store list
        // leaves that table empty.
        List<Data> accounts = new ArrayList<Data>();
        for (AccountInfoTO account : type.getAccounts()) {
            accounts.add(CashDepositTypeEditableView.accountRow(account));
        }
        accountTable.setData(accounts);
        List<Data> stores = new ArrayList<Data>();
        for (CashStoreCRUDTO store : type.getStores()) {
            stores.add(CashDepositTypeEditableView.storeRow(store));
        }
        storeTable.setData(stores);
    }

    public JPanel getButtonPanel() {
        return buttonPanel;
    }

    public SBNavButton getBtnUpdate() {
        return btnUpdate;
    }

    public SBNavButton getBtnRepair() {
        return btnRepair;
    }
}
