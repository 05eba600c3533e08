/*
 * Popup for picking those accounts of one agreement that are not on the cash deposit type yet. The
 * caller must call setAgreement before fetchInitializationData, which queries
 * FetchAccountsForAgreement with the agreement key. setAlreadySelectedAccounts must come before
 * setInitializationDataOnScreen, which drops every account whose key is in that list. After
 * AddSelected, the screen below reads the chosen rows through getSelectedAccountData.
 */
package za.co.sb.admin.client.cashdeposittype.view;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;

import za.co.sb.admin.to.account.AccountInfoListTO;
import za.co.sb.admin.to.account.AccountInfoQueryTO;
import za.co.sb.admin.to.account.AccountInfoTO;
import za.co.sb.admin.to.agreement.AgreementLightTO;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.datamodel.Data;

/**
 * Popup listing the accounts of the agreement that are not chosen yet; AddSelected hands the
 * selected rows to the screen below it.
 */
public class SelectAccountsPopup extends SBPanel implements ScreenComponent {
    private static final long serialVersionUID = 1L;

    private SBTable3 table;
    private AgreementLightTO agreement;
    /**
     * Keys of the accounts already chosen. The empty default shows every fetched account, and the
     * setter keeps the caller's own list, not a copy.
     */
    private List<Long> alreadySelectedAccounts = new ArrayList<Long>();

    /**
     * The table is built here rather than in a constructor, so it stays null until the screen
     * lifecycle calls this method.
     */
    public void initializeAndLayoutComponents() {
        setLayout(new BorderLayout());
        table = new SBTable3(Thread.currentThread().getContextClassLoader()
                .getResourceAsStream("ch_cashDepositTypeAccountsTable.xml"));
        add(new JScrollPane(table), BorderLayout.CENTER);
        SBPanel buttons = new SBPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(new SBNavButton("AddSelected", "INIaddSelected"));
        buttons.add(new SBNavButton("Close", "INIcancel"));
        add(buttons, BorderLayout.SOUTH);
    }

    public Object fetchInitializationData() {
        AccountInfoQueryTO query = new AccountInfoQueryTO();
        query.setAgreementKey(agreement.getAgreementKey());
        return FlowFactory.getInstance().getFlowController().getTO("FetchAccountsForAgreement", query);
    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
        List<Data> rows = new ArrayList<Data>();
        for (AccountInfoTO account : ((AccountInfoListTO) dataFromFetch).getAccounts()) {
            // Keys are compared with Long.equals, so an account with key 7 is hidden whenever 7 is
            // in the list, whatever the row order.
            if (!alreadySelectedAccounts.contains(account.getAccountKey())) {
                rows.add(CashDepositTypeEditableView.accountRow(account));
            }
        }
        table.setData(rows);
    }

    /**
     * Left empty: no action changes this popup's state.
     */
    public void notifyAction(String actionKey) {
    }

    public ArrayList<Data> getSelectedAccountData() {
        ArrayList<Data> selected = new ArrayList<Data>();
        for (int row : table.getSelectedRows()) {
            selected.add(table.getDataForRow(row));
        }
        return selected;
    }

    public String getScreenName() {
        return "SelectAccountsPopup";
    }

    public void setAgreement(AgreementLightTO agreement) {
        this.agreement = agreement;
    }

    public void setAlreadySelectedAccounts(List<Long> alreadySelectedAccounts) {
        this.alreadySelectedAccounts = alreadySelectedAccounts;
    }
}
