// Stand-in for the bank framework's model: a named server call that screens reach through the flow controller.
package za.co.sb.core.client.model;

import za.co.sb.core.client.comms.LoginException;
import za.co.sb.core.client.comms.ServerLinkFactory;
import za.co.sb.core.client.coreexceptions.TanzaniteRuntimeException;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.ModuleData;
import za.co.sb.core.datamodel.ModuleReturnData;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.SerializationType;
import za.co.sb.core.to.TransferObject;
import za.co.sb.core.to.TransferObjectSerializer;
import za.co.sb.core.translator.DataTranslator;

public abstract class Model {
    private final FunctionActionMessage function;

    public Model(String module, String function, String method, long refreshRate, boolean isCacheable,
            boolean remote) {
        this.function = new FunctionActionMessage(module, function, method, refreshRate, isCacheable, remote);
    }

    public Model(String module, String function, String method, boolean remote) {
        this.function = new FunctionActionMessage(module, function, method, remote);
    }

    public Model(String module, String function, long refreshRate, boolean isCacheable) {
        this.function = new FunctionActionMessage(module, function, refreshRate, isCacheable);
    }

    public Model(String module, String function) {
        this.function = new FunctionActionMessage(module, function);
    }

    public abstract Data getTableData();

    public abstract Data getTableData(TransferObject transferObject);

    public abstract TransferObject getTransferObject();

    public abstract TransferObject getTransferObject(TransferObject transferObject);

    public abstract ResultTO doCRUD(AbstractCRUDTO crudTO);

    private SerializationType serializationType() {
        return SerializationType.JAVA;
    }

    protected TransferObject getTransferObjectFromServer() {
        return getTransferObjectFromServer(null);
    }

    protected TransferObject getTransferObjectFromServer(TransferObject transferObject) {
        return (TransferObject) callServer(transferObject).getTransferObject();
    }

    protected Data getDataObjectFromServer() {
        return getDataObjectFromServer(null);
    }

    protected Data getDataObjectFromServer(TransferObject transferObject) {
        return (Data) callServer(transferObject).getTransferObject();
    }

    protected ResultTO doCRUDServer(AbstractCRUDTO crudTO) {
        return callServer(crudTO);
    }

    private ResultTO callServer(TransferObject transferObject) {
        ModuleData moduleData = function.getModuleData();
        if (transferObject != null) {
            moduleData.setSerializedTransferObject(
                    new TransferObjectSerializer().serialize(transferObject, serializationType()),
                    transferObject.getClass().getName());
        }
        try {
            ModuleReturnData returnData = ServerLinkFactory.getInstance().getServerLink().process(moduleData);
            return (ResultTO) DataTranslator.getTransferObjectFromModuleReturnData(returnData,
                    serializationType());
        } catch (InstantiationException e) {
            throw new TanzaniteRuntimeException("INI", e);
        } catch (LoginException e) {
            throw new TanzaniteRuntimeException("ERRLoginError", e);
        }
    }
}
