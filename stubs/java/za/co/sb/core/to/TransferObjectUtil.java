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
}
