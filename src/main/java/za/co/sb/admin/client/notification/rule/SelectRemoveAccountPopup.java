/*
 * Popup that shows the available accounts in a table and records which rows the user picked and
 * whether to add or drop them. The caller sets the available accounts before the screen fill,
 * which draws them. Select or Remove then captures the choice, and the caller reads it back
 * through getSelectedAccounts and getSelectedAction. The static rows helper also shapes the create
 * panel's covered-accounts table.
 */
package za.co.sb.admin.client.notification.rule;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import za.co.sb.admin.client.notification.NotificationPanels;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.datamodel.Data;
import za.co.sb.platform.to.notification.account.NotificationAccountTO;

/**
 * Picks accounts for a value rule: Select adds the chosen accounts to the rule, Remove takes them off.
 */
public class SelectRemoveAccountPopup extends SBPanel implements ScreenComponent {
    private static final long serialVersionUID = 1L;

    /** What the rule does with the chosen accounts. */
    public enum Action {
        SELECT, REMOVE
    }

    private List<NotificationAccountTO> availableAccounts = new ArrayList<NotificationAccountTO>();
    private List<NotificationAccountTO> selectedAccounts = new ArrayList<NotificationAccountTO>();
    /**
     * Null until Select or Remove is pressed; Cancel leaves it unchanged.
     */
    private Action selectedAction;
    private SBTable3 table;

    public void initializeAndLayoutComponents() {
        setLayout(new BorderLayout());
        table = NotificationPanels.table("ch_notificationRuleAccountsTable.xml");
        SBScrollableTable3 scroll = new SBScrollableTable3(table);
        scroll.setPreferredSize(new Dimension(520, 160));
        add(scroll, BorderLayout.CENTER);
        add(NotificationPanels.buttons("Select", "Remove", "Cancel"), BorderLayout.SOUTH);
    }

    public Object fetchInitializationData() {
        return null;
    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
        // Draws the list that was set last, or an empty table if none was set.
        table.setData(rows(availableAccounts));
    }

    /**
     * One row per account, in list order, with number, name and type.
     */
    static List<Data> rows(List<NotificationAccountTO> accounts) {
        List<Data> rows = new ArrayList<Data>();
        for (NotificationAccountTO account : accounts) {
            rows.add(NotificationPanels.row("AccountNumber", account.getAccountNumber(), "AccountName",
                    account.getAccountName(), "AccountType", account.getAccountType()));
        }
        return rows;
    }

    /** Select and Remove take the chosen rows with them. */
    public void notifyAction(String actionKey) {
        if ("Select".equals(actionKey) || "Remove".equals(actionKey)) {
            selectedAction = "Select".equals(actionKey) ? Action.SELECT : Action.REMOVE;
            // A fresh list on each press, so an earlier choice is not mixed in; pressing with no
            // rows selected gives an empty list.
            selectedAccounts = new ArrayList<NotificationAccountTO>();
            // Each view row is mapped to its model row, so sorting the table still picks the right
            // account. This relies on the model rows following availableAccounts in order, as the
            // screen fill draws them.
            for (int row : table.getSelectedRows()) {
                selectedAccounts.add(availableAccounts.get(table.convertRowIndexToModel(row)));
            }
        }
    }

    public void setAvailableAccounts(List<NotificationAccountTO> availableAccounts) {
        this.availableAccounts = availableAccounts;
    }

    public List<NotificationAccountTO> getSelectedAccounts() {
        return selectedAccounts;
    }

    public Action getSelectedAction() {
        return selectedAction;
    }
}
