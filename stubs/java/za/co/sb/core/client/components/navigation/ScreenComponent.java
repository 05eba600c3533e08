// Stand-in for the bank framework's screen life cycle, as the flow controller drives it.
package za.co.sb.core.client.components.navigation;

import java.util.List;

import za.co.sb.core.common.to.IssueTO;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

public interface ScreenComponent {

    /** Called once the screen is constructed, before its components are laid out. */
    default void initializeScreen() {
    }

    void initializeAndLayoutComponents();

    /** Runs off the Swing thread; its result goes to setInitializationDataOnScreen. */
    Object fetchInitializationData();

    void setInitializationDataOnScreen(Object dataFromFetch);

    void notifyAction(String actionKey);

    default boolean validateScreen(String actionKey) {
        return true;
    }

    default AbstractCRUDTO getCRUDTO() {
        return null;
    }

    default void setCRUDTO(TransferObject transferObject) {
    }

    /** Hears of the issues of a refused save: true goes on as if there were none, false shows them and stays. */
    default boolean overrideIssues(String actionKey, List<IssueTO> issues) {
        return false;
    }

    /** Called after the action's move is made. */
    default void notifyActionDone(String actionKey) {
    }

    /** On the screen returned to: the action that had opened the screen just closed. */
    default void setupForNotifyReturn(String originalActionKey) {
    }

    /** Runs off the Swing thread after setupForNotifyReturn; its result goes to setNotifyReturnDataOnScreen. */
    default Object fetchNotifyReturnData(String originalActionKey) {
        return null;
    }

    default void setNotifyReturnDataOnScreen(String originalActionKey, Object dataFromFetch) {
    }

    /** The transfer object that a report action renders; null renders nothing. */
    default TransferObject fetchReportTO(Object objectFromSetup, String action) {
        return null;
    }

    default void reportRendered(String action) {
    }
}
