/*
 * Client-side model in which only the two getTransferObject overloads reach the server through the
 * fetch inherited from Model. The parameterised overload also narrows the reply to the endorser
 * list type. The four constructors pass their settings to the superclass unchanged.
 */
package za.co.sb.admin.client.cva.endorsements.model;

import za.co.sb.admin.cva.to.endorsements.EndorserListTO;
import za.co.sb.core.client.model.Model;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

public class EndorsementUserListModel extends Model {

   public EndorsementUserListModel(String module, String function, long refreshRate, boolean isCacheable) {
      super(module, function, refreshRate, isCacheable);
   }

   public EndorsementUserListModel(String module, String function, String method, boolean remote) {
      super(module, function, method, remote);
   }

   public EndorsementUserListModel(String module, String function, String method, long refreshRate, boolean isCacheable, boolean remote) {
      super(module, function, method, refreshRate, isCacheable, remote);
   }

   public EndorsementUserListModel(String module, String function) {
      super(module, function);
   }

     public ResultTO doCRUD(AbstractCRUDTO crudTO) {
      throw new UnsupportedOperationException("Not supported yet.");
   }

      public Data getTableData() {
      throw new UnsupportedOperationException("Not supported yet.");
   }

   public Data getTableData(TransferObject params) {
      throw new UnsupportedOperationException("Not supported yet.");
   }

 
   /**
    * Unlike the overload below, this returns the server reply uncast, so no type check happens
    * here.
    */
   public TransferObject getTransferObject() {
       return getTransferObjectFromServer();
   }

   /**
    * The reply is cast to EndorserListTO, so any other TransferObject subtype throws
    * ClassCastException here. The declared return type is still TransferObject, so callers must
    * cast again to use list-specific members.
    */
   public TransferObject getTransferObject(TransferObject params) {
      return (EndorserListTO) getTransferObjectFromServer(params);
   }
}
