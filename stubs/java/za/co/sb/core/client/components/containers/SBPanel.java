// Stand-in for the bank framework's panel; a screen's messages go through it to the window that holds the screen.
package za.co.sb.core.client.components.containers;

import java.awt.LayoutManager;
import java.util.List;

import javax.swing.JPanel;

import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.SBTitledMessages;
import za.co.sb.core.common.to.IssueTO;
import za.co.sb.core.to.TransferObject;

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

    public SBPanel(LayoutManager layout) {
        super(layout);
    }

    /** Shows these messages after the ones shown (resetMessage takes those away), with any added to the list getMessages returns; none twice. */
    public void setMessages(List messages) {
        FlowFactory.getInstance().getFlowController().setMessages(this, messages);
    }

    /** Runs off the Swing thread when the screen is back on top; its result goes to setNotifyReturnDataOnScreen. */
    public Object fetchNotifyReturnData(String originalActionKey) {
        return null;
    }

    public void setNotifyReturnDataOnScreen(String originalActionKey, Object dataFromFetch) {
    }

    /** Shows a summary message, then the messages of each group, in place of the screen's others. */
    public void setMessages(List<SBTitledMessages> groups, String summaryKey, String[] params, int type,
            boolean showAll) {
        resetMessage();
        setMessage(new SBMessage(type, summaryKey, params));
        for (SBTitledMessages group : groups) {
            for (SBMessage message : group.getMessages()) {
                setMessage(message);
            }
        }
    }

    /** Shows a summary message, then these messages, in place of the screen's others. */
    public void setMessages(List messages, String summaryKey, String[] params, int type) {
        resetMessage();
        setMessage(new SBMessage(type, summaryKey, params));
        for (Object message : messages) {
            setMessage((SBMessage) message);
        }
    }

    /** Takes away the screen's messages. */
    public void removeMessage() {
        resetMessage();
    }

    /** The messages the screen shows, the list itself: what the caller adds to it shows at its next setMessages. */
    public List<SBMessage> getMessages() {
        return FlowFactory.getInstance().getFlowController().getMessages(this);
    }

    /** As a screen's: the issues of a refused save are shown. */
    public boolean overrideIssues(String actionKey, List<IssueTO> issues) {
        return false;
    }

    /** As a screen's: the reply of a save is not kept. */
    public void setCRUDTO(TransferObject transferObject) {
    }

    /** As a screen's: every action is valid. */
    public boolean validateScreen(String actionKey) {
        return true;
    }

    /** As a screen's: called once it is constructed, before its components are laid out. */
    public void initializeScreen() {
    }
}
