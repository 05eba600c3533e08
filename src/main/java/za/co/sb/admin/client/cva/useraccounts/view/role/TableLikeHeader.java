/*
 * Draws a label styled as a table column header. It paints a three-colour vertical gradient, an
 * optional icon scaled to 15x15, text cut short with "..." when it would not fit, and a light left
 * and dark right edge line. paintComponent rebuilds cached state only when needed: a height change
 * rebuilds the gradient paint and the scaled icon, while a change in width, sorter or render mode,
 * or icon re-fits the text. The width and height fields hold the size from the last rebuild, and
 * every painting helper draws against them.
 */
package za.co.sb.admin.client.cva.useraccounts.view.role;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.LinearGradientPaint;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;

import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.table.header.SBTableHeaderRenderer3.RenderMode;
import za.co.sb.core.client.components.table.header.SBTableHeaderRenderer3.SorterMode;
import za.co.sb.core.client.utils.graphics.GraphicUtils;

class TableLikeHeader extends SBLabel {

    private JTableHeader header;
    private ImageIcon displayIcon;
    private String displayText;
    private BufferedImage gradientPixelImage;
    private int width;
    private int height;
    /**
     * Set by setIcon so that the next paint re-fits the text around the new icon width.
     */
    private boolean iconChanged;

    private RenderMode renderMode;
    /**
     * Snapshots taken in formatText, so paintComponent can tell that a mode changed since the text
     * was last fitted.
     */
    private RenderMode previousRendermode;
    private SorterMode sorterMode;
    private SorterMode previousSorterMode;
    private int headerHorizontalPadding = 7;
    private int sortIndicatorSize = 7;
    private final Color UNSELECTED_MIDDLE_COLOUR = new Color(110, 154, 194);
    private final Color UNSELECTED_BOTTOM_COLOUR = new Color(68, 122, 171);
    private final Color UNSELECTED_TOP_COLOUR = new Color(153, 186, 217);
    private final Color[] UNSELECTED_COLOURS = new Color[]{UNSELECTED_TOP_COLOUR, UNSELECTED_MIDDLE_COLOUR, UNSELECTED_BOTTOM_COLOUR};
    private LinearGradientPaint unselectedPaint;
    private final Font UNSELECTED_FONT = new Font("Tahoma", Font.PLAIN, 11);
    private final Color UNSELECTED_FONT_COLOUR = Color.WHITE;
    private final Color UNSELECTED_LEFT_BORDER_COLOUR = new Color(157, 220, 255);
    private final Color UNSELECTED_RIGHT_BORDER_COLOUR = new Color(77, 107, 135);

    private int iconHeight = 15;
    private int iconWidth = 15;

    public TableLikeHeader(String text) {
        setHorizontalAlignment(SBLabel.LEFT);
        setText(text);
        setPreferredSize(new Dimension(100, 22));

        renderMode = RenderMode.NORMAL;
        previousRendermode = RenderMode.NORMAL;
        sorterMode = SorterMode.UNSORTED;
        previousSorterMode = SorterMode.UNSORTED;
        displayText = "";
        displayIcon = null;
        width = 0;
        height = 0;
        iconChanged = false;
        // Not opaque, so Swing leaves all drawing of the header area to paintComponent.
        setOpaque(false);
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        int tmpWidth = getWidth();
        int tmpHeight = getHeight();

        // Height is compared with the value cached by the last rebuild, so the gradient and icon
        // are rebuilt only after a size change.
        if (tmpHeight != height) {
            formatIconAndPaint();
        }
        if (tmpWidth != width || sorterMode != previousSorterMode || renderMode != previousRendermode || (tmpHeight != height && displayIcon != null) || iconChanged) {
            formatText();
        }

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        paintBackground(g2, unselectedPaint);
        paintIconAndText(g2, UNSELECTED_FONT, UNSELECTED_FONT_COLOUR, displayIcon);
        paintBorder(g2, UNSELECTED_LEFT_BORDER_COLOUR, UNSELECTED_RIGHT_BORDER_COLOUR);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
    }

    private void paintBackground(Graphics2D g2, LinearGradientPaint backgroundPaint) {
        //stretch the one-pixel-wide gradient over the whole header
        g2.drawImage(getGradientPixel(g2, backgroundPaint), 0, 0, width, height, null);
    }

    private BufferedImage getGradientPixel(Graphics2D g2, LinearGradientPaint backgroundPaint) {
        // The one-pixel column is cached and redrawn only when the component height changes, so a
        // width change costs nothing here.
        if (this.gradientPixelImage == null || getHeight() != gradientPixelImage.getHeight()) {
            gradientPixelImage = g2.getDeviceConfiguration().createCompatibleImage(1, getHeight());
            Graphics2D pixelG2 = (Graphics2D) gradientPixelImage.getGraphics();
            pixelG2.setPaint(backgroundPaint);
            pixelG2.drawLine(0, 0, 0, getHeight());
        }
        return gradientPixelImage;
    }

    private int paintIconAndText(Graphics2D g2, Font font, Color fontColour, ImageIcon icon) {
        boolean hasIcon = icon != null;
        boolean hasText = displayText != null && !displayText.equals("");
        g2.setFont(font);
        g2.setColor(fontColour);

        Rectangle2D textBounds = g2.getFont().getStringBounds(hasText ? displayText : "", g2.getFontRenderContext());
        // Centres the text box vertically and then moves up by the descent to get a baseline. For
        // example, with a height of 22, a text height of 14 and a descent of 3, the result is
        // (int)(18 + 0.5) - 3 = 15.
        int textY = (int) (((height + textBounds.getHeight()) * 0.5) + 0.5) - g2.getFontMetrics().getDescent();
        // For a 15-pixel icon in a 22-pixel header, this gives (22 - 15) / 2 - 1 = 2.
        int iconY = hasIcon ? (height - icon.getIconHeight()) / 2 - 1 : 0;

        int xPath;
        if (this.getHorizontalAlignment() == SwingConstants.LEFT) {
            //Align to left
            xPath = headerHorizontalPadding;
        } else if (this.getHorizontalAlignment() == SwingConstants.RIGHT) {
            //Align to right
            xPath = width - 1;
            // Right alignment works back from the right edge. With a width of 100, 40-pixel text
            // and a 15-pixel icon, the start is 99 - 7 - 40 - 7 - 15 = 30, so the icon sits at 30
            // and the text at 52.
            if (hasText) {
                xPath -= headerHorizontalPadding;
                xPath -= (int) (textBounds.getWidth() + 0.5);
            }
            if (hasIcon) {
                xPath -= headerHorizontalPadding;
                xPath -= icon.getIconWidth();
            }
        } else {
            //Center
            xPath = width - 1;
            // Centring removes the content width from the inner width and halves what is left.
            // With the same sizes, (99 - 15 - 7 - 40) / 2 = 18.
            if (hasIcon) {
                xPath -= icon.getIconWidth();
            }
            if (hasText) {
                xPath -= hasIcon ? headerHorizontalPadding : 0;
                xPath -= (int) (textBounds.getWidth() + 0.5);
            }
            xPath /= 2;
        }

        if (hasIcon) {
            icon.paintIcon(this, g2, xPath, iconY);
            xPath += icon.getIconWidth();
        }
        if (hasText) {
            xPath += hasIcon ? headerHorizontalPadding : 0;
            g2.drawString(displayText, xPath, textY);
            xPath += (int) (textBounds.getWidth() + 0.5);
        }
        // Returns the x just past the content, plus one padding when anything was drawn.
        return xPath + ((hasText || hasIcon) ? headerHorizontalPadding : 0);
    }

    private void formatIconAndPaint() {
        // Painting uses this fixed 22 rather than getHeight() for the icon position, baseline and
        // border length.
        height = 22; //fixed header height
        displayIcon = squashIcon(GraphicUtils.convertIconToImageIcon(getIcon()));

        // Stops at the top, middle and bottom map to UNSELECTED_COLOURS in order.
        final float[] DIST = {0.0f, 0.5f, 1.0f};
        unselectedPaint = new LinearGradientPaint(0, 0, 0, height, DIST, UNSELECTED_COLOURS);
    }

    private void formatText() {
        width = getWidth();
        previousSorterMode = sorterMode;
        previousRendermode = renderMode;
        iconChanged = false;
        displayText = squashText(getText());
    }

    private ImageIcon squashIcon(ImageIcon icon) {
        if (icon == null) {
            return icon;
        }
        // Every icon is forced to iconWidth by iconHeight, so layout can count on a 15-pixel icon
        // width.
        return new ImageIcon(icon.getImage().getScaledInstance(iconWidth, iconHeight, Image.SCALE_SMOOTH));
    }

    private String squashText(String text) {
        if (text == null) {
            return text;
        }
        boolean hasIcon = displayIcon != null && header.getTable().isEnabled();
        boolean isSorted = sorterMode != SorterMode.UNSORTED && header.getTable().isEnabled();
        // When the full text fits, the tooltip is cleared. Otherwise the tooltip shows the full
        // text and the label shows the shortened text.
        if (messageFitsOnRenderer(hasIcon, isSorted, text)) {
            setToolTipText(null);
            return text;
        }
        setToolTipText(text);

        String squashed = "";
        String next = "";

        if (text.length() > 1) {
            next = String.valueOf(text.charAt(1));
        }
        int i = 0;
        // Each pass appends one character while a candidate one character longer, followed by
        // "...", still fits. The final character is never taken, because the full text was already
        // found not to fit. If no candidate fits, the result is just "...".
        while (i < text.length() - 1 && messageFitsOnRenderer(hasIcon, isSorted, squashed + next + "...")) {
            squashed += text.charAt(i);
            next = String.valueOf(text.charAt(i + 1));
            i++;
        }

        return squashed + "...";
    }


    @Override
    public void setIcon(Icon icon) {
        super.setIcon(icon);
        // The icon is scaled right away, so width checks made before the next paint already use
        // the 15-pixel size.
        displayIcon = squashIcon(GraphicUtils.convertIconToImageIcon(icon));
        iconChanged = true;
    }

    private boolean messageFitsOnRenderer(boolean hasIcon, boolean isSorted, String text) {
        Graphics2D graphics2d = (Graphics2D) getGraphics();
        // With no graphics context, the text cannot be measured, so it is treated as fitting and
        // left whole.
        if (graphics2d == null) {
            return true;
        }
        FontRenderContext frc = graphics2d.getFontRenderContext();
        Rectangle2D bounds = graphics2d.getFont().getStringBounds(text, frc);

        // The budget is the text plus padding on each side, the icon and its gap, the sort
        // indicator and its gap, and 10 spare pixels. With no icon and no sorting, text fits a
        // 100-wide header only if it is under 76 pixels wide.
        return (hasIcon ? headerHorizontalPadding : 0) +
                ((hasIcon) ? (double) displayIcon.getIconWidth() : 0) +
                headerHorizontalPadding +
                bounds.getWidth() +
                headerHorizontalPadding +
                ((isSorted) ? sortIndicatorSize : 0) +
                ((isSorted) ? headerHorizontalPadding : 0) +
                10 <
                getWidth();
    }


    private void paintBorder(Graphics2D g2, Color leftBorderColour, Color rightBorderColour) {
        g2.setColor(leftBorderColour);
        // Both edge lines use the cached width, so the right line sits on the last column of the
        // last fitted width.
        g2.drawLine(0, 0, 0, height);
        g2.setColor(rightBorderColour);
        g2.drawLine(width - 1, 0, width - 1, height);
    }

}
