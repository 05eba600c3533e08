// Stand-in for the bank framework's screen that takes what a popup over it adds.
package za.co.sb.core.client.components.navigation;

public interface PopupAddParentPanel {

    /** Called when a popup over the screen closes with what it handed on. */
    Object processPopupAdd();
}
