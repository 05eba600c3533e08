package za.co.sb.admin.client.cva.agreements.model;

import za.co.sb.core.client.model.Model;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

/**
 * Class for AgreementList model
 */
public class AgreementListModel extends Model
{

    /** Instantiates a new model instance. */
    public AgreementListModel(String module, String function, long refreshRate, boolean isCacheable)
    {
        // All constructors pass their arguments straight to Model and keep no state of their own.
        super(module, function, refreshRate, isCacheable);
    }

    /** Instantiates a new model instance. */
    public AgreementListModel(
        String module, String function, String method, boolean remote)
    {
        super(module, function, method, remote);
    }

    /** Instantiates a new model instance. */
    public AgreementListModel(
        String module, String function, String method, long refreshRate, boolean isCacheable, boolean remote)
    {
        super(module, function, method, refreshRate, isCacheable, remote);
    }

    /** Instantiates a new model instance. */
    public AgreementListModel(String module, String function)
    {
        super(module, function);
    }

    /** CRUD operations are not supported by this model */
    public ResultTO doCRUD(AbstractCRUDTO crudTO)
    {
        // This model makes no server call here and always returns null, so callers of doCRUD must
        // cope with a null result.
        return null;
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
