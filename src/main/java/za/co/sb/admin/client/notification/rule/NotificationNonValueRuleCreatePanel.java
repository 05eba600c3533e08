/*
 * Builds a rule that notifies of one event type, chosen from a list the server supplies. The
 * lifecycle runs in order: layout creates an empty combo, fetchInitializationData asks the server
 * for the event types, and setInitializationDataOnScreen fills the combo with them. getCRUDTO then
 * builds a fresh rule from the fields on each call, and getTitleKey and getRule are protected
 * hooks for subclasses.
 */
package za.co.sb.admin.client.notification.rule;

import java.awt.BorderLayout;

import za.co.sb.admin.client.notification.NotificationPanels;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.platform.to.notification.NotificationListTO;
import za.co.sb.platform.to.notification.rule.NotificationRuleCRUDTO;
import za.co.sb.platform.to.notification.rule.NotificationRuleTO;

/**
 * Creates a non-value rule: a notification of one of the events the server knows.
 */
public class NotificationNonValueRuleCreatePanel extends SBPanel implements ScreenComponent {
    private static final long serialVersionUID = 1L;
    protected final SBTextField txtName = new SBTextField();
    /**
     * Starts empty; its items arrive only through setInitializationDataOnScreen.
     */
    protected final SBJComboBox cbEventType = new SBJComboBox();

    protected String getTitleKey() {
        return "INIcreateNonValueRule";
    }

    public void initializeAndLayoutComponents() {
        setLayout(new BorderLayout());
        setBorder(new SBI18NTitledBorder(getTitleKey()));
        txtName.setColumns(30);
        // Unlike the other create screens, this combo has no items yet when the form is built.
        add(NotificationPanels.form("INInotificationName", txtName, "INIeventType", cbEventType), BorderLayout.NORTH);
        add(NotificationPanels.buttons("Save", "Cancel"), BorderLayout.SOUTH);
    }

    public Object fetchInitializationData() {
        // Asks the flow controller for the NotificationEventTypes model without any query object.
        return FlowFactory.getInstance().getFlowController().getTO("NotificationEventTypes");
    }

    @SuppressWarnings("unchecked")
    public void setInitializationDataOnScreen(Object dataFromFetch) {
        // The cast expects a list TO of strings; each string becomes one combo item, in the order
        // received.
        for (String eventType : ((NotificationListTO<String>) dataFromFetch).getList()) {
            cbEventType.addItem(eventType);
        }
    }

    public void notifyAction(String actionKey) {
    }

    /** The rule as the fields give it. */
    protected NotificationRuleTO getRule() {
        NotificationRuleTO rule = new NotificationRuleTO();
        rule.setCustomerKey(UserSingleton.getCustomerKey());
        // Marks the rule as non-value through the constant that NotificationNonValueRuleSLVPanel
        // declares.
        rule.setRuleType(NotificationNonValueRuleSLVPanel.NON_VALUE_RULE);
        rule.setNotificationName(txtName.getText().trim());
        rule.setEventType((String) cbEventType.getSelectedItem());
        return rule;
    }

    public AbstractCRUDTO getCRUDTO() {
        NotificationRuleCRUDTO crudTO = new NotificationRuleCRUDTO();
        crudTO.setNotificationRule(getRule());
        return crudTO;
    }
}
