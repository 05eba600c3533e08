/*
 * Client-side read model whose getTableData and getTransferObject overloads each forward to the
 * matching fetch inherited from Model, with or without a parameter object. doCRUD makes no server
 * call. The four constructors hand their settings to the superclass unchanged.
 */
package za.co.sb.admin.client.cva.endorsements.model;

import za.co.sb.core.client.model.Model;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

public class EndorsmentDetailsModel extends Model{


     public EndorsmentDetailsModel(String module, String function) {
        super(module, function);
    }

    public EndorsmentDetailsModel(String module, String function, long refreshRate, boolean isCacheable) {
        super(module, function, refreshRate, isCacheable);
    }

    public EndorsmentDetailsModel(String module, String function, String method, boolean remote) {
        super(module, function, method, remote);
    }

    public EndorsmentDetailsModel(String module, String function, String method, long refreshRate, boolean isCacheable, boolean remote) {
        super(module, function, method, refreshRate, isCacheable, remote);
    }

    public ResultTO doCRUD(AbstractCRUDTO crudTO) {
       return null;

    }

    public Data getTableData() {
        return getDataObjectFromServer();
    }
     /**
      * The parameter object is passed through untouched, so the returned data depends only on how
      * the inherited fetch and the server use it.
      */
     public Data getTableData(TransferObject params) {
      return getDataObjectFromServer(params);
    }

    public TransferObject getTransferObject() {
        return getTransferObjectFromServer();
    }

    public TransferObject getTransferObject(TransferObject params) {
      return getTransferObjectFromServer(params);
    }
}
