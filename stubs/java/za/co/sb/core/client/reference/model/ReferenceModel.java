// Stand-in for the bank framework's reference data model: the server's reference data, fetched once.
package za.co.sb.core.client.reference.model;

import za.co.sb.core.client.model.Model;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.reference.to.ReferenceDataTO;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

public class ReferenceModel extends Model {
    private static ReferenceModel instance;
    private ReferenceDataTO referenceData;

    private ReferenceModel() {
        super("Reference", "ReferenceData");
    }

    /** The one reference model; the arguments are not used by this stand-in. */
    public static synchronized ReferenceModel getInstance(Object first, Object second) {
        if (instance == null) {
            instance = new ReferenceModel();
        }
        return instance;
    }

    public synchronized ReferenceDataTO getTransferObject() {
        if (referenceData == null) {
            referenceData = (ReferenceDataTO) getTransferObjectFromServer();
        }
        return referenceData;
    }

    public TransferObject getTransferObject(TransferObject transferObject) {
        return getTransferObject();
    }

    public Data getTableData() {
        throw new UnsupportedOperationException();
    }

    public Data getTableData(TransferObject transferObject) {
        throw new UnsupportedOperationException();
    }

    public ResultTO doCRUD(AbstractCRUDTO crudTO) {
        throw new UnsupportedOperationException();
    }
}
