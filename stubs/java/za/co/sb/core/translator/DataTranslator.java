// Stand-in for the bank framework's translator between transfer objects and the server link's module data.
package za.co.sb.core.translator;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.client.model.FunctionActionMessage;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.datamodel.ModuleData;
import za.co.sb.core.datamodel.ModuleReturnData;
import za.co.sb.core.to.SerializationType;
import za.co.sb.core.to.TransferObject;
import za.co.sb.core.to.TransferObjectSerializer;

public class DataTranslator {

    public static ModuleData getModuleDataFromTransferObject(FunctionActionMessage function,
            TransferObject transferObject, SerializationType type) {
        return function.getModuleData();
    }

    public static Object getTransferObjectFromModuleReturnData(ModuleReturnData returnData,
            SerializationType type) throws InstantiationException {
        if (returnData == null) {
            throw new InstantiationException("The server returned nothing");
        }
        return new TransferObjectSerializer().deserialize(returnData.getSerializedResult(), type);
    }

    /** One row a transfer object: each getter's value under the property's name (getName or isName gives "Name"). */
    public static List<Data> getListOfDataFromTOList(List<?> transferObjects) {
        List<Data> rows = new ArrayList<Data>();
        if (transferObjects == null) {
            return rows;
        }
        for (Object transferObject : transferObjects) {
            Data row = new DataImpl();
            for (Method getter : transferObject.getClass().getMethods()) {
                String name = getter.getName();
                int start = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
                if (start == 0 || name.length() == start || getter.getParameterCount() != 0
                        || getter.getDeclaringClass() == Object.class) {
                    continue;
                }
                try {
                    row.addValue(name.substring(start), getter.invoke(transferObject));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot read " + name, e);
                }
            }
            rows.add(row);
        }
        return rows;
    }
}
