/*
 * Common list screen for the customer's notification rules of one type. Subclasses give the type
 * code, title and table definition. The query is built from the logged-in customer's key plus that
 * type, and the list comes back from NotificationPanels.getTO under the "NotificationRuleList"
 * key. The user's selection then yields either one rule or the keys of every selected rule.
 */
package za.co.sb.admin.client.notification.rule;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import za.co.sb.admin.client.notification.NotificationListPanel;
import za.co.sb.admin.client.notification.NotificationPanels;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.platform.to.notification.NotificationListTO;
import za.co.sb.platform.to.notification.rule.NotificationRuleTO;

/**
 * The customer's notification rules of one type.
 */
public abstract class NotificationRuleSLVPanel extends NotificationListPanel<NotificationRuleTO> {
    private static final long serialVersionUID = 1L;
    public static final String VIEW_ACTION = "ViewRule";
    private final Logger log;
    private final String ruleType;

    protected NotificationRuleSLVPanel(Logger log, String ruleType, String titleKey, String tableDefinition) {
        super(titleKey, tableDefinition, VIEW_ACTION, "Create", VIEW_ACTION);
        this.log = log;
        this.ruleType = ruleType;
    }

    /** The query of the list: the customer's rules of this type. */
    protected NotificationRuleTO createQuery() {
        NotificationRuleTO query = new NotificationRuleTO();
        query.setCustomerKey(UserSingleton.getCustomerKey());
        query.setRuleType(ruleType);
        return query;
    }

    protected NotificationListTO<NotificationRuleTO> fetchList() {
        log.log(Level.FINE, "Fetching the notification rules of type {0}", ruleType);
        // The cast is unchecked: the result of getTO is taken on trust to be a list of rules for
        // this query.
        @SuppressWarnings("unchecked")
        NotificationListTO<NotificationRuleTO> list = (NotificationListTO<NotificationRuleTO>) NotificationPanels
                .getTO("NotificationRuleList", createQuery());
        return list;
    }

    public NotificationRuleTO getNotificationRule() {
        return getSelected();
    }

    /** The keys of the selected rules. */
    public List<Long> getRuleKeyList() {
        // One key per selected rule, in the order getSelectedItems gives them, with duplicates
        // kept.
        List<Long> keys = new ArrayList<Long>();
        for (NotificationRuleTO rule : getSelectedItems()) {
            keys.add(rule.getRuleKey());
        }
        return keys;
    }
}
