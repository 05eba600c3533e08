// Stand-in for the bank framework's transfer object helpers.
package za.co.sb.core.to;

import java.lang.reflect.Method;

import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;

public class TransferObjectUtil {

    /** A row of the transfer object's properties: each getter getXxx() gives the value of key Xxx, kept as it is. */
    public static Data returnAsData(TransferObject transferObject) {
        Data data = new DataImpl();
        for (Method getter : transferObject.getClass().getMethods()) {
            String name = getter.getName();
            if (name.startsWith("get") && name.length() > 3 && getter.getParameterCount() == 0
                    && getter.getDeclaringClass() != Object.class) {
                try {
                    Object value = getter.invoke(transferObject);
                    data.addValue(name.substring(3), value);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot read " + name, e);
                }
            }
        }
        return data;
    }

    /** Fills the transfer object from a row: each key Xxx goes to setXxx, as the value it was added as or parsed from its text. */
    public static TransferObject returnInstanceFromData(TransferObject transferObject, Data data) {
        for (Method setter : transferObject.getClass().getMethods()) {
            String name = setter.getName();
            if (!name.startsWith("set") || setter.getParameterCount() != 1
                    || !data.getValueKeyList().contains(name.substring(3))) {
                continue;
            }
            Class<?> type = setter.getParameterTypes()[0];
            Object value = data instanceof DataImpl ? ((DataImpl) data).getObject(name.substring(3))
                    : data.getValue(name.substring(3));
            try {
                if (value == null || type.isInstance(value)) {
                    if (value != null || !type.isPrimitive()) {
                        setter.invoke(transferObject, value);
                    }
                } else if (value instanceof String) {
                    Object parsed = parse((String) value, type);
                    if (parsed != null) {
                        setter.invoke(transferObject, parsed);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot set " + name, e);
            }
        }
        return transferObject;
    }

    private static Object parse(String text, Class<?> type) {
        if (type == Long.class || type == long.class) {
            return Long.valueOf(text);
        } else if (type == Integer.class || type == int.class) {
            return Integer.valueOf(text);
        } else if (type == Boolean.class || type == boolean.class) {
            return Boolean.valueOf(text);
        } else if (type == String.class) {
            return text;
        } else if (type == java.util.Date.class && text.matches("-?[0-9]+")) {
            return new java.util.Date(Long.parseLong(text));
        }
        return null;
    }
}
