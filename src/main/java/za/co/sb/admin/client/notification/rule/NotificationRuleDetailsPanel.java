/*
 * Shows one notification rule read-only, with Update, Print and BackToList buttons; subclasses
 * only supply the label and value pairs through getFields. The rule and title key are fixed at
 * construction and serve the layout, the CRUD object and the print report alike. Nothing is
 * fetched or loaded on screen, since the rule is already held. The CRUD object and the report both
 * wrap that same rule.
 */
package za.co.sb.admin.client.notification.rule;

import java.awt.BorderLayout;
import java.util.Date;

import za.co.sb.admin.client.notification.NotificationPanels;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.platform.to.notification.NotificationAuditReportTO;
import za.co.sb.platform.to.notification.rule.NotificationRuleCRUDTO;
import za.co.sb.platform.to.notification.rule.NotificationRuleTO;

/**
 * The details of a notification rule; its report names the rule, who printed it and when.
 */
public abstract class NotificationRuleDetailsPanel extends SBPanel implements ScreenComponent {
    private static final long serialVersionUID = 1L;
    protected final NotificationRuleTO notificationRule;
    /**
     * Used both as the border title and as the report's name.
     */
    private final String titleKey;

    protected NotificationRuleDetailsPanel(NotificationRuleTO notificationRule, String titleKey) {
        this.notificationRule = notificationRule;
        this.titleKey = titleKey;
    }

    /** The label keys and values of the rule's fields. */
    protected abstract Object[] getFields();

    public void initializeAndLayoutComponents() {
        setLayout(new BorderLayout());
        setBorder(new SBI18NTitledBorder(titleKey));
        // getFields is read once, at layout, so the form shows the rule's values as they were
        // then.
        add(NotificationPanels.form(getFields()), BorderLayout.NORTH);
        add(NotificationPanels.buttons("Update", "Print", "BackToList"), BorderLayout.SOUTH);
    }

    public Object fetchInitializationData() {
        return null;
    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
    }

    public void notifyAction(String actionKey) {
    }

    public AbstractCRUDTO getCRUDTO() {
        NotificationRuleCRUDTO crudTO = new NotificationRuleCRUDTO();
        crudTO.setNotificationRule(notificationRule);
        return crudTO;
    }

    /**
     * Builds a new report on each call, stamped with the current user's person id and the current
     * time, and adds this one rule to its rule list.
     */
    public NotificationAuditReportTO getReportTo() {
        NotificationAuditReportTO report = new NotificationAuditReportTO();
        report.setReportName(titleKey);
        report.setPrintedBy(UserSingleton.getPersonId());
        report.setPrintedDate(new Date());
        report.getRules().add(notificationRule);
        return report;
    }

    /**
     * Ignores both arguments and returns the same one-rule report.
     */
    public TransferObject fetchReportTO(Object objectFromSetup, String action) {
        return getReportTo();
    }
}
