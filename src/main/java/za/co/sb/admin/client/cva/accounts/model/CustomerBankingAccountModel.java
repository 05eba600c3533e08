/*
 * Client-side model for customer banking accounts that answers table-data and transfer-object
 * reads by delegating to the server fetch methods it inherits from Model. The constructors only
 * pass their name, description, method, refresh, caching and remote settings on to the matching
 * Model constructors.
 */
package za.co.sb.admin.client.cva.accounts.model;

import za.co.sb.core.client.model.Model;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

public class CustomerBankingAccountModel extends Model {

	public CustomerBankingAccountModel(String strModelName, String strModelDescription,
			long lRefreshRateMillis, boolean blCacheable) {
		super(strModelName, strModelDescription, lRefreshRateMillis, blCacheable);
		
	}
	
	public CustomerBankingAccountModel(String strModelName, String strModelDescription, String strMethod,
			boolean blRemote) {
		super(strModelName, strModelDescription, strMethod, blRemote);
		
	}
	
	public CustomerBankingAccountModel(String strModelName, String strModelDescription, String strMethod,
			long lRefreshRateMillis, boolean blCacheable, boolean blRemote) {
		super(strModelName, strModelDescription, strMethod, lRefreshRateMillis, blCacheable, blRemote);
		
	}

	public CustomerBankingAccountModel(String strModelName, String strModelDescription) {
		super(strModelName, strModelDescription);
		
	}

	public ResultTO doCRUD(AbstractCRUDTO argCRUDTransferObject) {
		return null;
	}

		/**
		 * Fetches table data with no query object; the overload below passes the caller's transfer
		 * object through unchanged.
		 */
		public Data getTableData(){
		return getDataObjectFromServer();
	}
	public Data getTableData(TransferObject argTransferObject){
		return getDataObjectFromServer(argTransferObject);
	}
	/**
	 * Both transfer-object reads override Model and go straight to the inherited server fetch,
	 * with or without a query object.
	 */
	@Override
	public TransferObject getTransferObject(){
		return getTransferObjectFromServer();
	}
	@Override
	public TransferObject getTransferObject(TransferObject argTransferObject) {
		return getTransferObjectFromServer(argTransferObject);
	}

	
}
