/*
 * Static helpers shared by the customer user account screens. One method passes fetches through to
 * the flow controller, one turns account transfer objects into table rows, and two build a
 * right-aligned button row and a two-column label/component form. The class keeps no state, so its
 * methods can be called in any order from any screen.
 */
package za.co.sb.admin.client.customeruseraccount.view;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import za.co.sb.admin.to.customerrole.CustomerRoleListTO;
import za.co.sb.admin.to.customerrole.CustomerRoleTO;
import za.co.sb.admin.to.customeruseraccount.CustomerUserAccountTO;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.to.TransferObject;

/**
 * What the user account screens share: their server calls, forms, button rows and table rows.
 */
final class CustomerUserAccountScreens {

    /**
     * The constructor is private because the class only holds static methods and is never
     * instantiated.
     */
    private CustomerUserAccountScreens() {
    }

    /**
     * Fetches a transfer object through the shared flow controller for the named model. Both
     * account data and the pick list of users without an account go through here.
     */
    static TransferObject getTO(String modelName, TransferObject query) {
        return FlowFactory.getInstance().getFlowController().getTO(modelName, query);
    }

    /** The names of the roles, comma separated. */
    static String roleNames(CustomerRoleListTO roles) {
        List<String> names = new ArrayList<String>();
        for (CustomerRoleTO role : roles.getList()) {
            names.add(role.getRoleName());
        }
        // An empty role list gives an empty string; the roles Admin and Viewer give "Admin,
        // Viewer".
        return String.join(", ", names);
    }

    /** A row a user account: user ID, name, roles and status. */
    static List<Data> rows(List<CustomerUserAccountTO> accounts) {
        List<Data> rows = new ArrayList<Data>();
        for (CustomerUserAccountTO account : accounts) {
            Data data = new DataImpl();
            data.addValue("id", String.valueOf(account.getEntityKey()));
            data.addValue("UserName", account.getPerson().getUserName());
            data.addValue("FullName", account.getPerson().getFullName());
            data.addValue("Roles", roleNames(account.getRoles()));
            // The status column shows the account's action translated by the internationalizer,
            // not a separate status field.
            data.addValue("Status", Internationalizer.getInstance().retreiveEntityStatus(account.getAction()));
            rows.add(data);
        }
        return rows;
    }

    /** A row of navigation buttons; each action's label is its i18n key INI<action>. */
    static SBPanel buttons(String... actionKeys) {
        SBPanel panel = new SBPanel();
        panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        for (String actionKey : actionKeys) {
            // The label key is built from the action key with its first letter lower-cased: "Save"
            // gives "INIsave" and "Cancel" gives "INIcancel". Each action key needs at least one
            // character, because charAt(0) reads it.
            panel.add(new SBNavButton(actionKey, "INI" + Character.toLowerCase(actionKey.charAt(0)) + actionKey.substring(1)));
        }
        return panel;
    }

    /** A form of label keys, each followed by its component. */
    static SBPanel form(Object... labelKeysAndComponents) {
        SBPanel panel = new SBPanel();
        panel.setLayout(new GridBagLayout());
        // The arguments must come in label-key/component pairs. The pair at i and i + 1 goes on
        // grid row i / 2, so the third pair (i = 4) lands on row 2.
        for (int i = 0; i < labelKeysAndComponents.length; i += 2) {
            // Labels sit in column 0 at their natural size, anchored to the top left.
            panel.add(new SBI18NLabel((String) labelKeysAndComponents[i]), new GridBagConstraints(0, i / 2, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(4, 8, 4, 8), 0, 0));
            // Components fill column 1 horizontally and take all extra width (weightx 1), so a
            // wider form stretches the inputs and not the labels.
            panel.add((JComponent) labelKeysAndComponents[i + 1], new GridBagConstraints(1, i / 2, 1, 1, 1, 0,
                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(4, 8, 4, 8), 0, 0));
        }
        return panel;
    }
}
