/*
 * Reuses the non-value create form for updates. The rule to edit must be set through
 * setNotificationRule before the screen fill and before getRule, because both read it.
 */
package za.co.sb.admin.client.notification.rule;

import za.co.sb.platform.to.notification.rule.NotificationRuleCRUDTO;
import za.co.sb.platform.to.notification.rule.NotificationRuleTO;

/**
 * Updates a non-value rule: the create form, filled with the rule's values.
 */
public class NotificationNonValueRuleUpdatePanel extends NotificationNonValueRuleCreatePanel {
    private static final long serialVersionUID = 1L;
    private NotificationRuleTO notificationRule;

    public void setNotificationRule(NotificationRuleCRUDTO notificationRule) {
        // Keeps only the inner rule from the CRUD object.
        this.notificationRule = notificationRule.getNotificationRule();
    }

    protected String getTitleKey() {
        return "INIupdateNonValueRule";
    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
        // The parent's fill runs first, so the rule's name and event type are the last values
        // written to those fields.
        super.setInitializationDataOnScreen(dataFromFetch);
        txtName.setText(notificationRule.getNotificationName());
        cbEventType.setSelectedItem(notificationRule.getEventType());
    }

    protected NotificationRuleTO getRule() {
        NotificationRuleTO rule = super.getRule();
        // The form has no field for the key or status, so both are copied from the edited rule to
        // keep them on the saved one.
        rule.setRuleKey(notificationRule.getRuleKey());
        rule.setStatus(notificationRule.getStatus());
        return rule;
    }
}
