/*
 * Client-side model for reading endorsement list data, where each getTableData and
 * getTransferObject overload delegates straight to the inherited server fetch, with or without
 * parameters. doCRUD makes no server call. The four constructors pass their arguments unchanged to
 * Model.
 */
package za.co.sb.admin.client.cva.endorsements.model;

import za.co.sb.core.client.model.Model;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

public class EndorsmentListModel extends Model{


    public EndorsmentListModel(String module, String function) {
        super(module, function);
    }

    public EndorsmentListModel(String module, String function, long refreshRate, boolean isCacheable) {
        super(module, function, refreshRate, isCacheable);
    }

    public EndorsmentListModel(String module, String function, String method, boolean remote) {
        super(module, function, method, remote);
    }

    public EndorsmentListModel(String module, String function, String method, long refreshRate, boolean isCacheable, boolean remote) {
        super(module, function, method, refreshRate, isCacheable, remote);
    }

    public ResultTO doCRUD(AbstractCRUDTO crudTO) {
       return null;

    }

    public Data getTableData() {
        return getDataObjectFromServer();
    }

    /**
     * No copy or check is made of the parameter object before it is sent, so changes the caller
     * makes to it afterwards are not guarded against here.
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
