/*
 * Paints a label over a vertical gradient background, with a light one-pixel line on the left edge
 * and a dark one on the right, and then lets the superclass draw the text on top. The gradient is
 * drawn once into a 1-pixel-wide image as tall as the label, and each paint stretches that image
 * across the width. The image is rebuilt only when the height changes.
 */
package za.co.sb.admin.client.cva.useraccounts.view.role;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;

import za.co.sb.core.client.components.label.SBLabel;

/**
 * Custom FAP title label with gradient background and coloured side borders
 *
 */
class FapTitleLabel extends SBLabel
{
    private final Color UNSELECTED_LEFT_BORDER_COLOUR = new Color(157, 220, 255);
    private final Color UNSELECTED_RIGHT_BORDER_COLOUR = new Color(77, 107, 135);
    BufferedImage gradientPixelImage = null;

    public FapTitleLabel()
    {
        // Non-opaque so the superclass does not fill its background over the gradient.
        this.setOpaque(false);
        // A 5-pixel left inset keeps the text clear of the left edge line.
        this.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
    }

    private Color startGradientColor = new Color(229, 229, 226);
    private Color endGradientColor = new Color(182, 180, 169);

    @Override
    protected void paintComponent(Graphics graphics)
    {
        Graphics2D g2d = (Graphics2D) graphics.create();

        int width = this.getWidth();
        int height = this.getHeight();

        // Stretches the 1×height gradient image across the full width.
        g2d.drawImage(getGradientPixel(g2d), 0, 0, this.getWidth(), this.getHeight(), null);

        g2d.setColor(UNSELECTED_LEFT_BORDER_COLOUR);
        g2d.drawLine(0, 0, 0, height);
        g2d.setColor(UNSELECTED_RIGHT_BORDER_COLOUR);
        g2d.drawLine(width - 1, 0, width - 1, height);

        // Called last so the label text lands on top of the background and edge lines.
        super.paintComponent(graphics);
    }

    /**
     * Get the gradient pixel
     *
     * @param g2d Graphics2D
     * @return BufferedImage
     */
    private BufferedImage getGradientPixel(Graphics2D g2d)
    {
        // Only a height change forces a rebuild, because width is handled by stretching the image.
        if(gradientPixelImage == null || this.getHeight() != gradientPixelImage.getHeight())
        {
            gradientPixelImage = g2d.getDeviceConfiguration().createCompatibleImage(1, this.getHeight());
            Graphics2D pixelG2 =  (Graphics2D) gradientPixelImage.getGraphics();
            pixelG2.setPaint(new GradientPaint(0, 0, startGradientColor, 0, this.getHeight(), endGradientColor));
            pixelG2.drawLine(0, 0, 0, this.getHeight());
        }

        return gradientPixelImage;
    }
}
