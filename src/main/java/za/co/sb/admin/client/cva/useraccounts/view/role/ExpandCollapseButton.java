/*
 * Draws a flat toggle button that shows the tree expand or collapse icon, followed by a dotted
 * horizontal line when asked, and a dashed frame around the icon while it has focus. The expanded
 * flag only chooses the icon; callers change it with setExpanded.
 */
package za.co.sb.admin.client.cva.useraccounts.view.role;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.UIManager;

import za.co.sb.core.client.components.button.SBI18NButton;

class ExpandCollapseButton extends SBI18NButton {
    private final Icon EXPAND_ICON = UIManager.getIcon("Tree.expandedIcon");
    private final Icon COLLAPSE_ICON = UIManager.getIcon("Tree.collapsedIcon");
    private boolean expanded;
    private boolean showDots = true;

    public ExpandCollapseButton(boolean showDots) {
        this.showDots = showDots;

        setOpaque(false);
        setIconTextGap(0);
        setContentAreaFilled(false);
        setBorderPainted(false);
        // Sets the collapsed icon before the first paint; paintComponent needs this because it
        // reads getIcon() without a null check.
        setExpanded(false);

        if (showDots) {
            setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 10));
        } else {
            setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 3));
        }
    }

    @Override
    protected void paintComponent(Graphics graphics) {
        Graphics2D graphics2D = (Graphics2D) graphics.create();
        int x = getInsets().left + 1;
        int y = getInsets().top;
        int width = Math.round(getWidth() - getInsets().left);
        int height = Math.round(getHeight() - getInsets().top - getInsets().bottom);
        // Centres the icon vertically: with a content height of 20 and an icon 9 high, (20 - 9) /
        // 2 = 5 in integer division, so the icon sits 5 pixels below the top inset.
        int iconPosY = Math.round(y + (height - getIcon().getIconHeight()) / 2);
        getIcon().paintIcon(this, graphics2D, x, iconPosY);

        if (showDots) {
            // Dashes of 3 on and 3 off, running along the vertical middle from the icon's right
            // edge to the component's right side.
            graphics2D.setStroke(new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 10, new float[]{3, 3}, 0));
            graphics2D.drawLine(x + getIcon().getIconWidth(), y + height / 2, x + width, y + height / 2);
        }

        if (hasFocus()) {
            graphics2D.setColor(new Color(75, 99, 167));
            graphics2D.setStroke(new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 10, new float[]{2, 1}, 0));
            graphics2D.drawRect(x - 2, iconPosY - 2, getIcon().getIconWidth() + 3, getIcon().getIconHeight() + 3);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        setIcon(expanded ? EXPAND_ICON : COLLAPSE_ICON);
    }
}
