// Stand-in for the bank framework's navigation button: a click fires its action through the flow controller.
package za.co.sb.core.client.components.button;

import java.awt.Dimension;

import za.co.sb.core.client.components.navigation.FlowFactory;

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

    private java.util.List<String> faps;

    /** A button for users who hold every function access permission of the list; for others it stays disabled. */
    public SBNavButton(String actionKey, String key, java.util.List<String> faps) {
        this(actionKey, key);
        this.faps = new java.util.ArrayList<String>(faps);
        setActionCommand(actionKey);
        setEnabled(true);
    }

    public void setEnabled(boolean enabled) {
        if (faps != null) {
            for (String fap : faps) {
                enabled &= za.co.sb.core.client.authentication.AccessPermissionsSingleton.getInstance().hasPermission(fap);
            }
        }
        super.setEnabled(enabled);
    }
}
