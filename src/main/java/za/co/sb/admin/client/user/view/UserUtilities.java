package za.co.sb.admin.client.user.view;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * Helpers of the user administration screens.
 */
public class UserUtilities {

    /**
     * Sets all four sizes of the component to 1 x 22; the width is not used, so callers set the
     * width they want afterwards.
     */
    public static void setSBComponetsDimension(JComponent component, int width) {
        component.setPreferredSize(new Dimension(1, 22));
        component.setMaximumSize(new Dimension(1, 22));
        component.setMinimumSize(new Dimension(1, 22));
        component.setSize(new Dimension(1, 22));
    }
}
