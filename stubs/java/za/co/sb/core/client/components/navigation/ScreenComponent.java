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

    /** Called when the screen is on top again after the screen or popup over it closed with the action. */
    default void notifyReturn(String returnValue) {
    }

    /** Runs off the Swing thread after notifyReturn; the key is the action that opened the closed screen. */
    default Object fetchNotifyReturnData(String originalActionKey) {
        return null;
    }

    default void setNotifyReturnDataOnScreen(String originalActionKey, Object dataFromFetch) {
    }
}
