// Stand-in for the bank framework's panel; a screen's messages go through it to the window that holds the screen.
package za.co.sb.core.client.components.containers;

import javax.swing.JPanel;

import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;

public class SBPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    public SBPanel() {
        super();
    }

    public void setMessage(SBMessage message) {
        FlowFactory.getInstance().getFlowController().setMessage(this, message);
    }

    public void resetMessage() {
        FlowFactory.getInstance().getFlowController().resetMessage(this);
    }
}
