/*
 * Read-only Model subclass whose constructors pass their arguments unchanged to Model. Its
 * table-data and transfer-object getters forward to Model's server helpers, with or without a
 * TransferObject argument, while doCRUD performs no operation.
 */
package za.co.sb.admin.client.cva.custdetails.model;

import za.co.sb.core.client.model.Model;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

public class ViewCustomerDetailsModel extends Model	
{
	public ViewCustomerDetailsModel(String modelKey, String func, long refreshRate, boolean isChacheable)
	{
		super(modelKey, func, refreshRate, isChacheable);
	}
	
	public ViewCustomerDetailsModel(String method, String func, String facadeMethod, boolean isChacheable)
	{
		super(method, func, facadeMethod, isChacheable);
	}
	
	public ViewCustomerDetailsModel(String method, String func, String facadeMethod, long refreshRate, boolean isChacheable, boolean isAllSessionVariables)
	{
		super(method, func, facadeMethod, refreshRate, isChacheable, isAllSessionVariables);
	}
	
	public ViewCustomerDetailsModel(String method, String func)
	{
		super(method,func);
	}

	/**
	 * Always returns null and ignores crudTO, so a caller that needs a ResultTO must use a model
	 * whose doCRUD forwards to the server.
	 */
	public ResultTO doCRUD(AbstractCRUDTO crudTO) 
	{
		return null;
	}

	public Data getTableData()
	{
    	return getDataObjectFromServer();
	}
	
	public Data getTableData(TransferObject transferObject)
	{
    	return getDataObjectFromServer(transferObject);
	}
	
	public TransferObject getTransferObject() 
	{
    	return getTransferObjectFromServer();
	}

	public TransferObject getTransferObject(TransferObject transferObject)
	{
    	return getTransferObjectFromServer(transferObject);
	}
 
}
