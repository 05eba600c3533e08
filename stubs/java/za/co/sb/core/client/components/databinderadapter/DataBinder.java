// Stand-in for the bank framework's data binder: a field's name is the property path (e.g. contactDetail.phone) of its value on a transfer object.
package za.co.sb.core.client.components.databinderadapter;

import java.lang.reflect.Method;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

import za.co.sb.core.client.components.field.Field;
import za.co.sb.core.client.components.field.SimpleField;
import za.co.sb.core.client.components.textarea.SBScrollableTextArea;

/**
 * A field whose name is no property path of the object is not bound. A field with a data binder adapter
 * moves its value through the adapter; else a label or text component shows the value as text, a combo
 * box selects it, and only text components and combo boxes give a value back.
 */
public class DataBinder {

    public static void popuplateFieldsFromObject(List<Field> fields, Object object) throws DataBindingException {
        for (Field field : fields) {
            String path = field.getName();
            if (path == null || !bound(object, path)) {
                continue;
            }
            try {
                Object value = read(object, path);
                DataBinderAdapter adapter = adapter(field);
                JComponent component = field.getComponent();
                if (adapter != null) {
                    adapter.setObjectOnComponent(value);
                } else if (component instanceof JLabel) {
                    ((JLabel) component).setText(value == null ? "" : value.toString());
                } else if (component instanceof JTextComponent) {
                    ((JTextComponent) component).setText(value == null ? "" : value.toString());
                } else if (component instanceof SBScrollableTextArea) {
                    ((SBScrollableTextArea) component).setText(value == null ? "" : value.toString());
                } else if (component instanceof JComboBox) {
                    ((JComboBox<?>) component).setSelectedItem(value);
                }
            } catch (Exception e) {
                throw new DataBindingException("Cannot show " + path, e);
            }
        }
    }

    public static void popuplateObjectFromFields(List<Field> fields, Object object) throws DataBindingException {
        for (Field field : fields) {
            String path = field.getName();
            if (path == null || !bound(object, path)) {
                continue;
            }
            try {
                DataBinderAdapter adapter = adapter(field);
                JComponent component = field.getComponent();
                if (adapter != null) {
                    write(object, path, adapter.getObjectFromComponent());
                } else if (component instanceof JTextComponent) {
                    write(object, path, ((JTextComponent) component).getText());
                } else if (component instanceof SBScrollableTextArea) {
                    write(object, path, ((SBScrollableTextArea) component).getText());
                } else if (component instanceof JComboBox) {
                    write(object, path, ((JComboBox<?>) component).getSelectedItem());
                }
            } catch (Exception e) {
                throw new DataBindingException("Cannot read " + path, e);
            }
        }
    }

    private static DataBinderAdapter adapter(Field field) {
        return field instanceof SimpleField ? ((SimpleField) field).getDataBinderAdapter() : null;
    }

    /** Whether each name of the path has a getter on the type the path has reached. */
    private static boolean bound(Object object, String path) {
        Class<?> type = object.getClass();
        for (String name : path.split("\\.")) {
            Method getter = getter(type, name);
            if (getter == null) {
                return false;
            }
            type = getter.getReturnType();
        }
        return true;
    }

    /** The value at the path; null where a part of the path is null. */
    private static Object read(Object object, String path) throws ReflectiveOperationException {
        Object value = object;
        for (String name : path.split("\\.")) {
            if (value == null) {
                return null;
            }
            value = getter(value.getClass(), name).invoke(value);
        }
        return value;
    }

    /** Sets the last property of the path on the object the rest of the path reaches, where that is not null. */
    private static void write(Object object, String path, Object value) throws ReflectiveOperationException {
        int dot = path.lastIndexOf('.');
        Object owner = dot < 0 ? object : read(object, path.substring(0, dot));
        String name = path.substring(dot + 1);
        if (owner == null) {
            return;
        }
        Class<?> type = getter(owner.getClass(), name).getReturnType();
        Method setter = owner.getClass().getMethod("set" + Character.toUpperCase(name.charAt(0)) + name.substring(1), type);
        if (value instanceof String && type != String.class) {
            String text = ((String) value).trim();
            if (text.isEmpty()) {
                return;
            }
            value = type == int.class || type == Integer.class ? Integer.valueOf(text)
                    : type == long.class || type == Long.class ? Long.valueOf(text) : value;
        }
        setter.invoke(owner, value);
    }

    private static Method getter(Class<?> type, String name) {
        if (name.isEmpty()) {
            return null;
        }
        String suffix = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (String prefix : new String[] { "get", "is" }) {
            try {
                return type.getMethod(prefix + suffix);
            } catch (NoSuchMethodException e) {
                // try the next prefix
            }
        }
        return null;
    }
}
