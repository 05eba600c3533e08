/*
 * Concrete Model that makes the superclass's server calls available to callers: CRUD operations,
 * table data reads and transfer-object reads, each read with or without a transfer object to pass
 * along. Every constructor hands its arguments straight to the matching Model constructor.
 */
package za.co.sb.admin.client.cva.tokenorder.model;

import za.co.sb.core.client.model.Model;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

public class GenericModel extends Model {

    public GenericModel(String name, String filter, String viewName, long refreshInterval, boolean allowPartialRead,
            boolean checkTransaction) {
        super(name, filter, viewName, refreshInterval, allowPartialRead, checkTransaction);
    }

    public GenericModel(String name, String filter, long refreshInterval, boolean allowPartialRead) {
        super(name, filter, refreshInterval, allowPartialRead);
    }

    public GenericModel(String name, String filter, String viewName, boolean checkTransaction) {
        super(name, filter, viewName, checkTransaction);
    }

    public GenericModel(String name, String filter) {
        super(name, filter);
    }

    public ResultTO doCRUD(AbstractCRUDTO crudTO) {
        return doCRUDServer(crudTO);
    }

    /**
     * Both getTableData overloads return the Data object from getDataObjectFromServer; the second
     * also passes along the caller's transfer object.
     */
    public Data getTableData() {
        return getDataObjectFromServer();
    }

    public Data getTableData(TransferObject to) {
        return getDataObjectFromServer(to);
    }

    @Override
    public TransferObject getTransferObject() {
        return getTransferObjectFromServer();
    }

    @Override
    public TransferObject getTransferObject(TransferObject to) {
        return getTransferObjectFromServer(to);
    }
}
