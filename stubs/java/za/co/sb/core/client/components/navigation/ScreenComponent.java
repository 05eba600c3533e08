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

    /** When the screen is shown again after the screen or popup opened over it closes: first this, */
    default void setupForNotifyReturn(String originalActionKey) {
    }

    /** then this, off the Swing thread, */
    default Object fetchNotifyReturnData(String originalActionKey) {
        return null;
    }

    /** then this with what it fetched, */
    default void setNotifyReturnDataOnScreen(String originalActionKey, Object dataFromFetch) {
    }

    /** and last this. */
    default void notifyReturn(String originalActionKey) {
    }

    /** Hears of the issues of a refused save: true goes on as if there were none, false shows them and stays. */
    default boolean overrideIssues(String actionKey, List<IssueTO> issues) {
        return false;
    }

    /** Called after the action's move is made. */
    default void notifyActionDone(String actionKey) {
    }

    /** The transfer object that a report action renders; null renders nothing. */
    default TransferObject fetchReportTO(Object objectFromSetup, String action) {
        return null;
    }

    default void reportRendered(String action) {
    }

    /** Asked before a back action that saves nothing; true keeps the screen open. */
    default boolean abortBackEvent() {
        return false;
    }

    /** After an action that keeps the screen (kind stay): first this, off the Swing thread, */
    default Object fetchNotifyData(String originalActionKey) {
        return null;
    }

    /** then this with what it fetched. */
    default void setNotifyDataOnScreen(String originalActionKey, Object dataFromFetch) {
    }

    /** Where a screen hangs its listeners on its components, once they are laid out. */
    default void attachListeners() {
    }

    /** Shows the screen's errors in a popup; the stand-in's screens show them in their messages. */
    default void showErrorPopup() {
    }

    /** Whether the text of the described field is valid. */
    default Boolean validateInputTextField(String description, String value) {
        return true;
    }

    /** Fills the screen's table with what a search fetched. */
    default void populateTableWithData(Object data) {
    }
}
