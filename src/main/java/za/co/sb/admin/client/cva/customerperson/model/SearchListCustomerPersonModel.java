package za.co.sb.admin.client.cva.customerperson.model;

import za.co.sb.core.client.model.Model;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

/**
 * A read-only model for the customer person search list. Table data and transfer objects are
 * fetched from the server through Model's helpers, and nothing is written back.
 */
public class SearchListCustomerPersonModel extends Model{

	/**
	 * Constructor with the super called and refresh rate and caching specified.
	 */
	public SearchListCustomerPersonModel(String module, String function,
			long refreshRate, boolean isCacheable) {
		super(module, function, refreshRate, isCacheable);
	}

	/**
	 * Constructor with the super called.
	 */
	public SearchListCustomerPersonModel(String module, String function,
			String method, boolean remote) {
		super(module, function, method, remote);
	}

	/**
	 * Constructor with the super called and refresh rate and caching specified.
	 */
	public SearchListCustomerPersonModel(String module, String function,
			String method, long refreshRate, boolean isCacheable, boolean remote) {
		super(module, function, method, refreshRate, isCacheable, remote);
	}

	/**
	 * Constructor with the super called.
	 */
	public SearchListCustomerPersonModel(String module, String function) {
		super(module, function);
	}

	/**
	 * Override of Model's abstract doCRUD. No operation in this case.
	 */
	public ResultTO doCRUD(AbstractCRUDTO object) {
		// No CRUD is done through this model. Callers get null rather than a ResultTO.
		return null;
	}

	/**
	 * Override of Model's abstract getTableData
	 */
	public Data getTableData() {
		return getDataObjectFromServer();
	}

	/**
	 * Override of Model's abstract getTableData
	 */
	public Data getTableData(TransferObject query) {
		// The query TO is passed through unchanged to narrow the server fetch.
		return getDataObjectFromServer(query);
	}

	/**
	 * Override of Model's getTransferObject
	 */
	@Override
	public TransferObject getTransferObject() {
		return getTransferObjectFromServer();
	}

	/**
	 * Override of Model's getTransferObject
	 */
	@Override
	public TransferObject getTransferObject(TransferObject query) {
		return getTransferObjectFromServer(query);
	}

	
}
