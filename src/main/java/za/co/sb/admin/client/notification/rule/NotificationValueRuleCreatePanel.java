/*
 * Form for a new value rule: name, transaction type (Debit or Credit), amount and a table of
 * covered accounts. The fetch loads the customer's registered notification accounts, held for
 * getAvailableAccounts. The popup's choice comes back through setSelectedAccounts and
 * setSelectedAction, and setupForNotifyReturn applies it to the covered list and redraws the
 * table. validateScreen checks that the amount parses before Save, so getRule can build the rule
 * from the fields. Update subclasses override the title key, the fill and getRule.
 */
package za.co.sb.admin.client.notification.rule;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import za.co.sb.admin.client.notification.NotificationPanels;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.platform.to.notification.NotificationListTO;
import za.co.sb.platform.to.notification.account.NotificationAccountTO;
import za.co.sb.platform.to.notification.rule.NotificationRuleCRUDTO;
import za.co.sb.platform.to.notification.rule.NotificationRuleTO;

/**
 * Creates a value rule: a notification of transactions of a kind from an amount up, on the accounts
 * chosen through SelectRemoveAccountPopup.
 */
public class NotificationValueRuleCreatePanel extends SBPanel implements ScreenComponent {
    private static final long serialVersionUID = 1L;
    public static final String SELECT_ACCOUNTS_ACTION = "SelectAccounts";
    public static final String[] TRANSACTION_TYPES = { "Debit", "Credit" };
    protected final SBTextField txtName = new SBTextField();
    protected final SBJComboBox cbTransactionType = new SBJComboBox();
    protected final SBTextField txtAmount = new SBTextField();
    private SBTable3 accountsTable;
    /**
     * Every account the customer may cover; it is replaced whole on each screen fill and is kept
     * apart from the covered accounts.
     */
    private List<NotificationAccountTO> availableAccounts = new ArrayList<NotificationAccountTO>();
    /** The accounts the rule covers. */
    protected List<NotificationAccountTO> accounts = new ArrayList<NotificationAccountTO>();
    private List<NotificationAccountTO> selectedAccounts;
    /**
     * The pending popup choice. Null means there is nothing to apply, and setupForNotifyReturn
     * clears it after use so that a second return does not apply the same accounts again.
     */
    private SelectRemoveAccountPopup.Action selectedAction;

    protected String getTitleKey() {
        return "INIcreateValueRule";
    }

    @SuppressWarnings("unchecked")
    public void initializeAndLayoutComponents() {
        setLayout(new BorderLayout());
        setBorder(new SBI18NTitledBorder(getTitleKey()));
        for (String type : TRANSACTION_TYPES) {
            cbTransactionType.addItem(type);
        }
        txtName.setColumns(30);
        // Uses the same table definition as the popup, since both tables show rows built by
        // SelectRemoveAccountPopup.rows.
        accountsTable = NotificationPanels.table("ch_notificationRuleAccountsTable.xml");
        SBScrollableTable3 scroll = new SBScrollableTable3(accountsTable);
        scroll.setPreferredSize(new Dimension(520, 120));
        add(NotificationPanels.form("INInotificationName", txtName, "INItransactionType", cbTransactionType,
                "INIamount", txtAmount, "INIaccounts", scroll), BorderLayout.NORTH);
        add(NotificationPanels.buttons(SELECT_ACCOUNTS_ACTION, "Save", "Cancel"), BorderLayout.SOUTH);
    }

    /** The accounts registered for notifications, which the rule may cover. */
    public Object fetchInitializationData() {
        NotificationAccountTO query = new NotificationAccountTO();
        query.setCustomerKey(UserSingleton.getCustomerKey());
        return NotificationPanels.getTO("NotificationAccountList", query);
    }

    @SuppressWarnings("unchecked")
    public void setInitializationDataOnScreen(Object dataFromFetch) {
        // Only the available list is replaced. The table shows the covered accounts, which start
        // empty here and which the update panel fills before calling this.
        availableAccounts = ((NotificationListTO<NotificationAccountTO>) dataFromFetch).getList();
        showAccounts();
    }

    protected void showAccounts() {
        accountsTable.setData(SelectRemoveAccountPopup.rows(accounts));
    }

    public void notifyAction(String actionKey) {
    }

    /** The amount must be a number. */
    public boolean validateScreen(String action) {
        // Only Save parses the amount; every other action passes. Example: " 12.50 " passes after
        // trimming, while "" and "12,50" both fail with ERRinvalidAmount.
        if ("Save".equals(action)) {
            try {
                new BigDecimal(txtAmount.getText().trim());
            } catch (NumberFormatException e) {
                setMessage(new SBMessage(SBMessage.ERROR, "ERRinvalidAmount"));
                return false;
            }
        }
        return true;
    }

    /** On the popup's return, adds the selected accounts to the rule or removes them. */
    public void setupForNotifyReturn(String actionKey) {
        // Any other return key, or a return with no pending action, leaves the covered list
        // unchanged.
        if (SELECT_ACCOUNTS_ACTION.equals(actionKey) && selectedAction != null) {
            // Accounts match by notification account key, so selecting one already covered adds
            // nothing and removing one not covered is skipped. Example: covered {A,B} and SELECT
            // of {B,C} gives {A,B,C}; a REMOVE of {A,C} then gives {B}.
            for (NotificationAccountTO selected : selectedAccounts) {
                NotificationAccountTO covered = find(selected);
                if (selectedAction == SelectRemoveAccountPopup.Action.SELECT && covered == null) {
                    accounts.add(selected);
                } else if (selectedAction == SelectRemoveAccountPopup.Action.REMOVE && covered != null) {
                    // Removes the covered instance that was found, which may be a different object
                    // from the selected one with the same key.
                    accounts.remove(covered);
                }
            }
            selectedAction = null;
            showAccounts();
        }
    }

    private NotificationAccountTO find(NotificationAccountTO account) {
        for (NotificationAccountTO covered : accounts) {
            // Keys are compared with equals, so two objects for one account match; the first match
            // is returned.
            if (covered.getNotificationAccountKey().equals(account.getNotificationAccountKey())) {
                return covered;
            }
        }
        return null;
    }

    /** The rule as the fields give it. */
    protected NotificationRuleTO getRule() {
        NotificationRuleTO rule = new NotificationRuleTO();
        rule.setCustomerKey(UserSingleton.getCustomerKey());
        rule.setRuleType(NotificationValueRuleSLVPanel.VALUE_RULE);
        rule.setNotificationName(txtName.getText().trim());
        rule.setTransactionType((String) cbTransactionType.getSelectedItem());
        // Parses the amount again; if validateScreen has not passed first, this throws
        // NumberFormatException.
        rule.setAmount(new BigDecimal(txtAmount.getText().trim()));
        // A copy, so later changes to the covered list on this screen do not alter a rule already
        // built.
        rule.setAccounts(new ArrayList<NotificationAccountTO>(accounts));
        return rule;
    }

    public AbstractCRUDTO getCRUDTO() {
        NotificationRuleCRUDTO crudTO = new NotificationRuleCRUDTO();
        crudTO.setNotificationRule(getRule());
        return crudTO;
    }

    public void setSelectedAccounts(List<NotificationAccountTO> selectedAccounts) {
        this.selectedAccounts = selectedAccounts;
    }

    public void setSelectedAction(SelectRemoveAccountPopup.Action selectedAction) {
        this.selectedAction = selectedAction;
    }

    public List<NotificationAccountTO> getAvailableAccounts() {
        return availableAccounts;
    }
}
