/*
 * Client-side model that passes every request to the server through methods inherited from Model.
 * doCRUD forwards a CRUD transfer object, and each getTableData and getTransferObject overload
 * fetches a Data or transfer object, with or without a parameter object. The four constructors
 * hand their settings to the superclass unchanged, and the class keeps no state of its own.
 */
package za.co.sb.admin.client.cva.endorsements.model;

import za.co.sb.core.client.model.Model;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

public class DeclineEndorsementModel extends Model {

   public DeclineEndorsementModel(String module, String function, long refreshRate, boolean isCacheable) {
      super(module, function, refreshRate, isCacheable);
   }

   public DeclineEndorsementModel(String module, String function, String method, boolean remote) {
      super(module, function, method, remote);
   }

   public DeclineEndorsementModel(String module, String function, String method, long refreshRate, boolean isCacheable, boolean remote) {
      super(module, function, method, refreshRate, isCacheable, remote);
   }

   public DeclineEndorsementModel(String module, String function) {
      super(module, function);
   }

   /**
    * The server's result for the given CRUD object is returned as is, with no local checks before
    * the call.
    */
   public ResultTO doCRUD(AbstractCRUDTO crudTO) {
      return doCRUDServer(crudTO);
   }

   public Data getTableData() {
      return getDataObjectFromServer();
   }
   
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
