// Stand-in for the bank framework's graphics helpers.
package za.co.sb.core.client.utils.graphics;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class GraphicUtils {

    /** The icon as an ImageIcon, painted into an image where it is none; null for null. */
    public static ImageIcon convertIconToImageIcon(Icon icon) {
        if (icon == null || icon instanceof ImageIcon) {
            return (ImageIcon) icon;
        }
        BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
        icon.paintIcon(null, image.getGraphics(), 0, 0);
        return new ImageIcon(image);
    }
}
