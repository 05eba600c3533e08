// Stand-in for the bank framework's transfer object helpers.
package za.co.sb.core.to;

import java.lang.reflect.Method;

import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;

public class TransferObjectUtil {

    /** A row of the transfer object's properties: each getter getXxx() gives the value of key Xxx. */
    public static Data returnAsData(TransferObject transferObject) {
        Data data = new DataImpl();
        for (Method getter : transferObject.getClass().getMethods()) {
            String name = getter.getName();
            if (name.startsWith("get") && name.length() > 3 && getter.getParameterCount() == 0
                    && getter.getDeclaringClass() != Object.class) {
                try {
                    Object value = getter.invoke(transferObject);
                    data.addValue(name.substring(3), value == null ? null : String.valueOf(value));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot read " + name, e);
                }
            }
        }
        return data;
    }

    /**
     * A new transfer object of the template's class whose properties are the row's values (key Xxx
     * to setXxx): text, numbers, booleans, and dates given as their milliseconds.
     */
    public static TransferObject returnInstanceFromData(TransferObject template, Data data) {
        try {
            TransferObject instance = template.getClass().getConstructor().newInstance();
            for (Method setter : instance.getClass().getMethods()) {
                String name = setter.getName();
                if (!name.startsWith("set") || setter.getParameterCount() != 1 || data == null) {
                    continue;
                }
                String value = data.getValue(name.substring(3));
                if (value == null || value.isEmpty()) {
                    continue;
                }
                Class<?> type = setter.getParameterTypes()[0];
                Object converted = type == String.class ? value
                        : type == long.class || type == Long.class ? Long.valueOf(value)
                        : type == int.class || type == Integer.class ? Integer.valueOf(value)
                        : type == boolean.class || type == Boolean.class ? Boolean.valueOf(value)
                        : type == java.util.Date.class ? new java.util.Date(Long.parseLong(value)) : null;
                if (converted != null) {
                    setter.invoke(instance, converted);
                }
            }
            return instance;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make a " + template.getClass().getName(), e);
        }
    }
}
