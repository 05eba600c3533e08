/*
 * Model subclass whose constructors pass their arguments unchanged to the matching Model
 * constructors. Its methods forward to Model's server helpers: doCRUD to doCRUDServer,
 * getTableData to getDataObjectFromServer and getTransferObject to getTransferObjectFromServer,
 * each with or without a TransferObject argument.
 */
package za.co.sb.admin.client.cva.custdetails.model;

import za.co.sb.core.client.model.Model;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

public class UpdateCustomerDetailsModel extends Model	
{
	public UpdateCustomerDetailsModel(String modelKey, String func, long refreshRate, boolean isChacheable)
	{
		super(modelKey, func, refreshRate, isChacheable);
	}
	
	public UpdateCustomerDetailsModel(String method, String func, String facadeMethod, boolean isChacheable)
	{
		super(method, func, facadeMethod, isChacheable);
	}
	
	public UpdateCustomerDetailsModel(String method, String func, String facadeMethod, long refreshRate, boolean isChacheable, boolean isAllSessionVariables)
	{
		super(method, func, facadeMethod, refreshRate, isChacheable, isAllSessionVariables);
	}
	
	public UpdateCustomerDetailsModel(String method, String func)
	{
		super(method,func);
	}

	/**
	 * Hands the CRUD transfer object to doCRUDServer and returns its ResultTO as is, unlike
	 * ViewCustomerDetailsModel, whose doCRUD does nothing.
	 */
	public ResultTO doCRUD(AbstractCRUDTO crudTO) 
	{
		return doCRUDServer(crudTO);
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
