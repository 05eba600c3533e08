package za.co.sb.admin.client.cva.agreements.model;

import za.co.sb.core.client.model.Model;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

/**
 * Class for ServiceAgreementCRUD model
 */
public class ServiceAgreementCRUDModel extends Model
{

    /** Instantiates a new model instance. */
    public ServiceAgreementCRUDModel(String module, String function, long refreshRate, boolean isCacheable)
    {
        // All constructors pass their arguments straight to Model and keep no state of their own.
        super(module, function, refreshRate, isCacheable);
    }

    /** Instantiates a new model instance. */
    public ServiceAgreementCRUDModel(String module, String function, String method, boolean remote)
    {
        super(module, function, method, remote);
    }

    /** Instantiates a new model instance. */
    public ServiceAgreementCRUDModel(String module, String function, String method, long refreshRate, boolean isCacheable, boolean remote)
    {
        super(module, function, method, refreshRate, isCacheable, remote);
    }

    /** Instantiates a new model instance. */
    public ServiceAgreementCRUDModel(String module, String function)
    {
        super(module, function);
    }

    /** Update data on the server using the CRUD operations on the server side */
    public ResultTO doCRUD(AbstractCRUDTO crudTO)
    {
        // Unlike the list models, this one forwards the CRUD request to the server and returns
        // whatever result comes back.
        return doCRUDServer(crudTO);
    }

    /** Retrieves the table data from the server */
    public Data getTableData()
    {
        // Every getter delegates to Model with no caching or conversion in this class.
        return getDataObjectFromServer();
    }

    /** Retrieves the table data from the server */
    public Data getTableData(TransferObject transferObject)
    {
        return getDataObjectFromServer(transferObject);
    }

    /** Retrieves a transfer object  */
    @Override
    public TransferObject getTransferObject()
    {
        return getTransferObjectFromServer();
    }

    /** Retrieves a transfer object  */
    @Override
    public TransferObject getTransferObject(TransferObject transferObject)
    {
        return getTransferObjectFromServer(transferObject);
    }
}
