/*
 * Reference model that is not tied to one data type. Like the other reference models, it hands its
 * constructor settings to Model and reads through Model's server fetches. Unlike them, doCRUD
 * forwards to the server and getTransferObject returns the reply without any cast. Callers
 * therefore receive a plain TransferObject and must cast it to the type they expect.
 */
package za.co.sb.admin.client.cva.reference.model;

import za.co.sb.core.client.model.Model;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

public class GenericModel extends Model {
    public GenericModel(String namespaceAlias, String contextName,
            String cacheObjectName, long referenceDataRateInMillis,
            boolean supportedInOffLine, boolean readObject) {
        super(namespaceAlias, contextName, cacheObjectName,
                referenceDataRateInMillis, supportedInOffLine, readObject);
    }

    public GenericModel(String namespaceAlias, String contextName,
            long referenceDataRateInMillis, boolean supportedInOffLine) {
        super(namespaceAlias, contextName, referenceDataRateInMillis,
                supportedInOffLine);
    }

    public GenericModel(String namespaceAlias, String contextName,
            String cacheObjectName, boolean supportedInOffLine) {
        super(namespaceAlias, contextName, cacheObjectName,
                supportedInOffLine);
    }

    public GenericModel(String namespaceAlias, String contextName) {
        super(namespaceAlias, contextName);
    }

    /**
     * Sends the CRUD transfer object through Model's server call and returns the ResultTO from
     * that call unchanged.
     */
    public ResultTO doCRUD(AbstractCRUDTO crudTO) {
        return doCRUDServer(crudTO);
    }

    public Data getTableData() {
        return getDataObjectFromServer();
    }

    public Data getTableData(TransferObject transferObject) {
        return getDataObjectFromServer(transferObject);
    }

    @Override
    public TransferObject getTransferObject() {
        return getTransferObjectFromServer();
    }

    @Override
    public TransferObject getTransferObject(TransferObject transferObject) {
        return getTransferObjectFromServer(transferObject);
    }

}
