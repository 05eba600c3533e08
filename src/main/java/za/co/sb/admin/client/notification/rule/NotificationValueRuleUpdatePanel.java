/*
 * Edits a value rule in the create form. setNotificationRule must come before the screen fill,
 * which writes the rule's fields, and before getRule, which copies the key and status over.
 */
package za.co.sb.admin.client.notification.rule;

import java.util.ArrayList;

import za.co.sb.platform.to.notification.rule.NotificationRuleCRUDTO;
import za.co.sb.platform.to.notification.rule.NotificationRuleTO;

/**
 * Updates a value rule: the create form, filled with the rule's values.
 */
public class NotificationValueRuleUpdatePanel extends NotificationValueRuleCreatePanel {
    private static final long serialVersionUID = 1L;
    private NotificationRuleTO notificationRule;

    public void setNotificationRule(NotificationRuleCRUDTO notificationRule) {
        this.notificationRule = notificationRule.getNotificationRule();
    }

    protected String getTitleKey() {
        return "INIupdateValueRule";
    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
        txtName.setText(notificationRule.getNotificationName());
        cbTransactionType.setSelectedItem(notificationRule.getTransactionType());
        // A null amount shows as empty. toPlainString avoids exponent form, so 1E+3 shows as 1000.
        txtAmount.setText(notificationRule.getAmount() == null ? "" : notificationRule.getAmount().toPlainString());
        // The covered accounts are set before the parent's fill, because that fill draws the
        // covered table. It is a copy, so edits on screen leave the fetched rule's list alone.
        accounts = new ArrayList<>(notificationRule.getAccounts());
        super.setInitializationDataOnScreen(dataFromFetch);
    }

    protected NotificationRuleTO getRule() {
        NotificationRuleTO rule = super.getRule();
        rule.setRuleKey(notificationRule.getRuleKey());
        rule.setStatus(notificationRule.getStatus());
        return rule;
    }
}
