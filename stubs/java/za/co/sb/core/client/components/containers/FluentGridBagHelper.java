// Stand-in for the bank framework's fluent GridBagLayout builder: constraints set once stay for the next components, add moves one cell on.
package za.co.sb.core.client.components.containers;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JComponent;

import za.co.sb.core.client.components.databinderadapter.DataBinderAdapter;
import za.co.sb.core.client.components.field.Field;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.field.SimpleField;
import za.co.sb.core.client.components.field.SimpleFieldContainer;

public class FluentGridBagHelper {
    private final Container container;
    private final GridBagConstraints constraints = new GridBagConstraints();

    public FluentGridBagHelper(Container container) {
        this.container = container;
        if (!(container.getLayout() instanceof GridBagLayout)) {
            container.setLayout(new GridBagLayout());
        }
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.insets = new Insets(0, 0, 0, 0);
    }

    /**
     * Adds the component in the current cell, then moves to the cell after it. A field container
     * knows the fields added to it, and those of the field containers added to it.
     */
    public FluentGridBagHelper add(Component component) {
        if (component instanceof Field && container instanceof SimpleFieldContainer
                && !((SimpleFieldContainer) container).getFields().contains(component)) {
            ((SimpleFieldContainer) container).getFields().add((Field) component);
        }
        if (component instanceof SimpleFieldContainer && container instanceof SimpleFieldContainer) {
            for (Field field : ((SimpleFieldContainer) component).getFields()) {
                if (!((SimpleFieldContainer) container).getFields().contains(field)) {
                    ((SimpleFieldContainer) container).getFields().add(field);
                }
            }
        }
        container.add(component, constraints.clone());
        constraints.gridx += Math.max(1, constraints.gridwidth);
        return this;
    }

    public FluentGridBagHelper addSimpleField(String name, JComponent component, boolean mandatory,
            FillBehavior fillBehavior, String labelKey) {
        return add(new SimpleField(name, component, mandatory, fillBehavior, labelKey));
    }

    public FluentGridBagHelper addSimpleField(String name, JComponent component, boolean mandatory,
            FillBehavior fillBehavior, String labelKey, DataBinderAdapter dataBinderAdapter) {
        return add(new SimpleField(name, component, mandatory, fillBehavior, labelKey, dataBinderAdapter));
    }

    /** Adds an empty space of that width. */
    public FluentGridBagHelper addSpace(int width) {
        return add(Box.createRigidArea(new Dimension(width, 0)));
    }

    /** Moves to the first column of the next row. */
    public FluentGridBagHelper newRow() {
        constraints.gridx = 0;
        constraints.gridy++;
        return this;
    }

    public FluentGridBagHelper x(int x) {
        constraints.gridx = x;
        return this;
    }

    public FluentGridBagHelper y(int y) {
        constraints.gridy = y;
        return this;
    }

    public FluentGridBagHelper gridWidth(int width) {
        constraints.gridwidth = width;
        return this;
    }

    public FluentGridBagHelper gridHeight(int height) {
        constraints.gridheight = height;
        return this;
    }

    public FluentGridBagHelper weightX(double weight) {
        constraints.weightx = weight;
        return this;
    }

    public FluentGridBagHelper weightY(double weight) {
        constraints.weighty = weight;
        return this;
    }

    public FluentGridBagHelper insets(int top, int left, int bottom, int right) {
        constraints.insets = new Insets(top, left, bottom, right);
        return this;
    }

    public FluentGridBagHelper insetTop(int top) {
        constraints.insets = new Insets(top, constraints.insets.left, constraints.insets.bottom, constraints.insets.right);
        return this;
    }

    public FluentGridBagHelper insetLeft(int left) {
        constraints.insets = new Insets(constraints.insets.top, left, constraints.insets.bottom, constraints.insets.right);
        return this;
    }

    public FluentGridBagHelper insetBottom(int bottom) {
        constraints.insets = new Insets(constraints.insets.top, constraints.insets.left, bottom, constraints.insets.right);
        return this;
    }

    public FluentGridBagHelper insetRight(int right) {
        constraints.insets = new Insets(constraints.insets.top, constraints.insets.left, constraints.insets.bottom, right);
        return this;
    }

    public FluentGridBagHelper fillNone() {
        return fill(GridBagConstraints.NONE);
    }

    public FluentGridBagHelper fillHoriz() {
        return fill(GridBagConstraints.HORIZONTAL);
    }

    public FluentGridBagHelper fillVert() {
        return fill(GridBagConstraints.VERTICAL);
    }

    public FluentGridBagHelper fillBoth() {
        return fill(GridBagConstraints.BOTH);
    }

    public FluentGridBagHelper anchorC() {
        return anchor(GridBagConstraints.CENTER);
    }

    public FluentGridBagHelper anchorE() {
        return anchor(GridBagConstraints.EAST);
    }

    public FluentGridBagHelper anchorW() {
        return anchor(GridBagConstraints.WEST);
    }

    public FluentGridBagHelper anchorS() {
        return anchor(GridBagConstraints.SOUTH);
    }

    public FluentGridBagHelper anchorNE() {
        return anchor(GridBagConstraints.NORTHEAST);
    }

    public FluentGridBagHelper anchorNW() {
        return anchor(GridBagConstraints.NORTHWEST);
    }

    public FluentGridBagHelper anchorSE() {
        return anchor(GridBagConstraints.SOUTHEAST);
    }

    public FluentGridBagHelper anchorSW() {
        return anchor(GridBagConstraints.SOUTHWEST);
    }

    private FluentGridBagHelper fill(int fill) {
        constraints.fill = fill;
        return this;
    }

    private FluentGridBagHelper anchor(int anchor) {
        constraints.anchor = anchor;
        return this;
    }
}
