/*
 * Client-side model for an audit log list: each constructor hands its settings unchanged to Model,
 * and the table-data and transfer-object getters delegate to Model's server fetch methods, with or
 * without a parameter transfer object.
 */
package za.co.sb.admin.client.cva.auditlog.model;

import za.co.sb.core.client.model.Model;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

public class AuditLogListModel extends Model
{

   public AuditLogListModel(String module, String function, long refreshRate,
	 boolean isCacheable)
   {
      super(module, function, refreshRate, isCacheable);
   }

   public AuditLogListModel(String module, String function, String method,
	 boolean runRemote)
   {
      super(module, function, method, runRemote);
   }

   public AuditLogListModel(String module, String function, String method,
	 long refreshRate, boolean isCacheable, boolean runRemote)
   {
      super(module, function, method, refreshRate, isCacheable, runRemote);
   }

   public AuditLogListModel(String module, String function)
   {
      super(module, function);
   }

   public Data getTableData()
   {
      return getDataObjectFromServer();
   }
   /**
    * Like getTableData(), but forwards params to getDataObjectFromServer so the fetch carries
    * them.
    */
   public Data getTableData(TransferObject params)
   {
      return getDataObjectFromServer(params);
   }


   @Override
   public TransferObject getTransferObject()
   {
      return getTransferObjectFromServer();
   }

   /**
    * Overrides Model's version so the transfer object comes from getTransferObjectFromServer with
    * the given params.
    */
   @Override
   public TransferObject getTransferObject(TransferObject params)
   {
      return getTransferObjectFromServer(params);
   }

   public ResultTO doCRUD(AbstractCRUDTO crudTO)
   {
      return null;
   }

}
