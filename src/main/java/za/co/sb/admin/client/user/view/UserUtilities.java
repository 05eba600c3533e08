/*
 * Two stateless Swing helpers for the admin screens, so their calls may come in any order. One
 * fixes a component's size. The other reads a JavaBean's properties through java.beans
 * introspection and writes each value into the container field with the same name. For each field,
 * the component's Swing type decides whether the value becomes a check box selection or text.
 */
package za.co.sb.admin.client.user.view;

import java.awt.Dimension;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import za.co.sb.core.client.components.field.Field;
import za.co.sb.core.client.components.field.SimpleFieldContainer;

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
        // The current size is set along with the preferred, maximum and minimum sizes, so the
        // component already has the width before any layout manager sizes it.
        component.setSize(new Dimension(width, 22));
    }

    /**
     * Shows the bean's properties in the container's fields of the same names: the text of a label
     * or text field, the selection of a check box. Fields no property names are left as they are.
     */
    public static void showProperties(SimpleFieldContainer container, Object bean) {
        // A null bean returns before introspection, so every field keeps its current content
        // instead of being cleared.
        if (bean == null) {
            return;
        }
        try {
            // The property list includes class, which comes from Object.getClass, so a container
            // field named class would show the bean's class.
            BeanInfo info = Introspector.getBeanInfo(bean.getClass());
            for (PropertyDescriptor property : info.getPropertyDescriptors()) {
                Field field = container.findField(property.getName());
                // Properties with no getter are skipped, so a property that only has a setter
                // leaves its field as it is.
                if (field == null || property.getReadMethod() == null) {
                    continue;
                }
                Object value = property.getReadMethod().invoke(bean);
                JComponent component = field.getComponent();
                // Only the first matching branch runs, and a component of any other type is left
                // unchanged. For a check box, only Boolean.TRUE selects it, so null or a
                // non-Boolean value unchecks it. For a text field, an Integer 5 becomes "5" and
                // null becomes an empty string.
                if (component instanceof AbstractButton) {
                    ((AbstractButton) component).setSelected(Boolean.TRUE.equals(value));
                } else if (component instanceof JLabel) {
                    ((JLabel) component).setText(value == null ? "" : String.valueOf(value));
                } else if (component instanceof JTextComponent) {
                    ((JTextComponent) component).setText(value == null ? "" : String.valueOf(value));
                }
            }
        } catch (ReflectiveOperationException | java.beans.IntrospectionException e) {
            // The first failing getter ends the whole loop. Fields set before it keep their new
            // values and later fields keep their old ones, and the cause is kept on the
            // IllegalStateException.
            throw new IllegalStateException("Cannot show " + bean.getClass().getName(), e);
        }
    }
}
