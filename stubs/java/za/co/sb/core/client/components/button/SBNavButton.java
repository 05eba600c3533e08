// Stand-in for the bank framework's navigation button: a click fires its action through the flow controller.
package za.co.sb.core.client.components.button;

import java.awt.Dimension;

import za.co.sb.core.client.components.navigation.FlowFactory;
import java.util.List;
import za.co.sb.core.client.authentication.AccessPermissionsSingleton;

public class SBNavButton extends SBI18NButton {
    private static final long serialVersionUID = 1L;
    private final String actionKey;

    public SBNavButton(String actionKey, String key) {
        super(key);
        this.actionKey = actionKey;
        setName(actionKey);
        addActionListener(e -> FlowFactory.getInstance().getFlowController().fireAction(this.actionKey));
    }

    /** Listeners added later run before this one, so theirs finish their set-up before the action fires. */
    public SBNavButton(String actionKey, String key, int width, int height) {
        this(actionKey, key);
        setPreferredSize(new Dimension(width, height));
    }

    /** Enabled only for a user who holds one of the permissions, where any are named. */
    public SBNavButton(String actionKey, String key, List<String> permissions) {
        this(actionKey, key);
        boolean permitted = permissions.isEmpty();
        for (String permission : permissions) {
            permitted |= AccessPermissionsSingleton.getInstance().hasPermission(permission);
        }
        setEnabled(permitted);
    }
}
