package za.co.sb.admin.client.user.view;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * Helpers shared by the admin screens.
 */
public class UserUtilities {

    /**
     * Gives a component the width asked for and the standard height of 22; its minimum width of 1
     * lets a layout shrink it when space is short.
     */
    public static void setSBComponetsDimension(JComponent component, int width) {
        component.setPreferredSize(new Dimension(width, 22));
        component.setMaximumSize(new Dimension(width, 22));
        component.setMinimumSize(new Dimension(1, 22));
        component.setSize(new Dimension(width, 22));
    }
}
