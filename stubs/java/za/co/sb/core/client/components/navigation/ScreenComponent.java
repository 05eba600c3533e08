// Stand-in for the bank framework's screen life cycle, as the flow controller drives it.
package za.co.sb.core.client.components.navigation;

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

    /** Asked before a back action that saves nothing; true keeps the screen open. */
    default boolean abortBackEvent() {
        return false;
    }

    /** Runs off the Swing thread when the screen is returned to; its result goes to setNotifyReturnDataOnScreen. */
    default Object fetchNotifyReturnData(String originalActionKey) {
        return null;
    }

    default void setNotifyReturnDataOnScreen(String originalActionKey, Object dataFromFetch) {
    }
}
