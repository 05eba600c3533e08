/*
 * Client-side model for entity type reference data. The constructors pass the namespace, context,
 * cache name, refresh interval and offline flags straight to Model. The read methods delegate to
 * Model's server fetches: getTableData yields a Data object and getTransferObject a transfer
 * object. The forms that take an argument forward the caller's transfer object to the same fetch.
 */
package za.co.sb.admin.client.cva.reference.model;

import za.co.sb.core.client.model.Model;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.reference.to.EntityTypeListTO;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

public class EntityTypeModel extends Model {
    public EntityTypeModel(String namespaceAlias, String contextName,
            long referenceDataRateInMillis, boolean supportedInOffLine) {
        super(namespaceAlias, contextName, referenceDataRateInMillis,
                supportedInOffLine);
    }

    public EntityTypeModel(String namespaceAlias, String contextName,
            String cacheObjectName, boolean supportedInOffLine) {
        super(namespaceAlias, contextName, cacheObjectName,
                supportedInOffLine);
    }

    public EntityTypeModel(String namespaceAlias, String contextName,
            String cacheObjectName, long referenceDataRateInMillis,
            boolean supportedInOffLine, boolean readObject) {
        super(namespaceAlias, contextName, cacheObjectName,
                referenceDataRateInMillis, supportedInOffLine, readObject);
    }

    public EntityTypeModel(String namespaceAlias, String contextName) {
        super(namespaceAlias, contextName);
    }

    public ResultTO doCRUD(AbstractCRUDTO crudTO) {
        return null;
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

    /**
     * The cast makes any server reply that is not an EntityTypeListTO fail here with a
     * ClassCastException, before it reaches the caller.
     */
    @Override
    public TransferObject getTransferObject(TransferObject transferObject) {
        return (EntityTypeListTO) getTransferObjectFromServer(transferObject);
    }

}
