// Stand-in for the bank framework's field: a named component with its label, as a field container lays it out.
package za.co.sb.core.client.components.field;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

public abstract class Field extends JPanel {
    private static final long serialVersionUID = 1L;
    private static final Border IN_ERROR = BorderFactory.createLineBorder(Color.RED);
    private final JComponent component;
    private final boolean mandatory;
    private Border normalBorder;
    private FieldState fieldState;

    protected Field(String name, JComponent component, boolean mandatory) {
        this.component = component;
        this.mandatory = mandatory;
        setName(name);
        setOpaque(false);
    }

    public JComponent getComponent() {
        return component;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    /** Gives the component this width and height, as its preferred, minimum and maximum size. */
    public void setComponentDimensions(int width, int height) {
        Dimension size = new Dimension(width, height);
        component.setPreferredSize(size);
        component.setMinimumSize(size);
        component.setMaximumSize(size);
        component.setSize(size);
        revalidate();
    }

    /** Marks the component as in error with a red border, or takes the mark off. */
    public void setInError(boolean inError) {
        if (inError && component.getBorder() != IN_ERROR) {
            normalBorder = component.getBorder();
            component.setBorder(IN_ERROR);
        } else if (!inError && component.getBorder() == IN_ERROR) {
            component.setBorder(normalBorder);
        }
    }

    public boolean isInError() {
        return component.getBorder() == IN_ERROR;
    }

    public FieldState getFieldState() {
        return fieldState;
    }

    /** Fields that show differently in a state look at it here. */
    public void setFieldState(FieldState fieldState) {
        this.fieldState = fieldState;
    }
}
