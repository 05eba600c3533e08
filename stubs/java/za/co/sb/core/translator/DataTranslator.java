// Stand-in for the bank framework's translator between transfer objects and the server link's module data.
package za.co.sb.core.translator;

import za.co.sb.core.client.model.FunctionActionMessage;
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
}
