/*
 * Static helpers that the create, update, view and search role panels call, so that their server
 * calls, layout and role panel set-up stay alike. getTO sends a query to the flow controller under
 * a model name, and populate hands a RolePanelSetupInformation to the role panel. buttons and form
 * build the button rows and two-column forms the panels place. The class holds no state and cannot
 * be instantiated.
 */
package za.co.sb.admin.client.customer.roles.view;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.JComponent;

import za.co.sb.admin.client.cva.useraccounts.view.role.EntityListCacheHelper;
import za.co.sb.admin.client.cva.useraccounts.view.role.RoleHelper;
import za.co.sb.admin.client.cva.useraccounts.view.role.RoleHelperAbstract.I18NLookup;
import za.co.sb.admin.client.cva.useraccounts.view.role.RolePanel;
import za.co.sb.admin.client.cva.useraccounts.view.role.RolePanelMode;
import za.co.sb.admin.client.cva.useraccounts.view.role.RolePanelSetupInformation;
import za.co.sb.admin.to.customerrole.CustomerRoleTO;
import za.co.sb.admin.to.role.RoleFapImplTO;
import za.co.sb.admin.to.role.RoleFapMetaTO;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.to.TransferObject;

/**
 * What the customer role screens share: their server calls, forms, button rows and the role
 * panel's set-up.
 */
final class CustomerRoleScreens {

    /**
     * Private so the class is used only through its static helpers.
     */
    private CustomerRoleScreens() {
    }

    /**
     * The model name picks what comes back, such as CustomerRoleMeta for a new role's metadata or
     * CustomerRoleList for a search; callers cast the result to the type they expect.
     */
    static TransferObject getTO(String modelName, TransferObject query) {
        return FlowFactory.getInstance().getFlowController().getTO(modelName, query);
    }

    /** A role helper that fetches the role entities through the flow controller. */
    static RoleHelper roleHelper() {
        return new RoleHelper(new EntityListCacheHelper());
    }

    /** Fills the role panel with the function actions a customer role can grant, those granted ticked. */
    static void populate(RolePanel rolePanel, RolePanelMode mode, RoleHelper roleHelper, List<RoleFapMetaTO> fapMetaTOs,
            List<RoleFapImplTO> fapImplTOs) {
        RolePanelSetupInformation setup = new RolePanelSetupInformation();
        setup.setMode(mode);
        setup.setRoleHelper(roleHelper);
        // Every customer role screen sets the same CUSTOMER lookup, whatever its mode.
        setup.setLookup(I18NLookup.CUSTOMER);
        setup.setFapMetaTOs(fapMetaTOs);
        setup.setFapImplTOs(fapImplTOs);
        rolePanel.populateRolePanel(setup);
        // Revalidates so the layout is redone for the rows populateRolePanel added.
        rolePanel.revalidate();
    }

    /** The status a role's list shows: its entity status, or the change that awaits authorisation. */
    static String status(CustomerRoleTO role) {
        // Action N shows its entity status; any other action shows the authorisation status built
        // from the action together with the authorise status.
        if ("N".equalsIgnoreCase(role.getAction())) {
            return Internationalizer.getInstance().retreiveEntityStatus(role.getAction());
        }
        return Internationalizer.getInstance().retreiveAuthorisationStatus(role.getAction(), role.getAuthoriseStatus());
    }

    /** A row of navigation buttons; each action's label is its i18n key INI<action>. */
    static SBPanel buttons(String... actionKeys) {
        SBPanel panel = new SBPanel();
        panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        for (String actionKey : actionKeys) {
            // For example, Save gets label key INIsave and BackToList gets INIbackToList, while
            // the action key itself stays unchanged; an empty action key fails at charAt(0).
            panel.add(new SBNavButton(actionKey, "INI" + Character.toLowerCase(actionKey.charAt(0)) + actionKey.substring(1)));
        }
        return panel;
    }

    /** A form of label keys, each followed by its component. */
    static SBPanel form(Object... labelKeysAndComponents) {
        SBPanel panel = new SBPanel();
        panel.setLayout(new GridBagLayout());
        // Expects pairs of a label key and then a component; pair i/2 sets the row, so the third
        // and fourth arguments form row 1. An odd count fails on the missing last component, and
        // wrong types fail at the casts.
        for (int i = 0; i < labelKeysAndComponents.length; i += 2) {
            panel.add(new SBI18NLabel((String) labelKeysAndComponents[i]), new GridBagConstraints(0, i / 2, 1, 1, 0, 0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 8, 4, 8), 0, 0));
            // Only the component column has weight 1 and fills horizontally, so extra width goes
            // to the fields while the labels keep their size.
            panel.add((JComponent) labelKeysAndComponents[i + 1], new GridBagConstraints(1, i / 2, 1, 1, 1, 0,
                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(4, 8, 4, 8), 0, 0));
        }
        return panel;
    }
}
