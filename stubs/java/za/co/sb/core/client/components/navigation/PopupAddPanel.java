// Stand-in for the bank framework's popup that hands what it adds to the screen under it.
package za.co.sb.core.client.components.navigation;

public interface PopupAddPanel {

    /** Takes the result of what the popup added. */
    void processPopupAddResult(Object result);
}
