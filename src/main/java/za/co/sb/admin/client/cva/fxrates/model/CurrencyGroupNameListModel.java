/*
 * Model subclass that adds no state or logic of its own. Each constructor passes its settings
 * unchanged to Model, and each getter hands the request to an inherited Model fetch method, either
 * without input or with the caller's transfer object.
 */
package za.co.sb.admin.client.cva.fxrates.model;

import za.co.sb.core.client.model.Model;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

public class CurrencyGroupNameListModel extends Model {

	public CurrencyGroupNameListModel(String moduleName, String methodName) {
		super(moduleName, methodName);
		
	}

	public CurrencyGroupNameListModel(String moduleName, String methodName,
			long refreshRate, boolean isCacheable) {
		super(moduleName, methodName, refreshRate, isCacheable);
		
	}

	public CurrencyGroupNameListModel(String moduleName, String methodName,
			String stringifiedInParam, boolean isCacheable) {
		super(moduleName, methodName, stringifiedInParam, isCacheable);
		
	}

	/**
	 * This is the fullest overload. It forwards the input string, refresh rate and both cache
	 * flags in the same order Model takes them.
	 */
	public CurrencyGroupNameListModel(String moduleName, String methodName,
			String stringifiedInParam, long refreshRate, boolean isCacheable,
			boolean isCacheParams) {
		super(moduleName, methodName, stringifiedInParam, refreshRate,
				isCacheable, isCacheParams);

	}

	/**
	 * Table data comes only from the inherited fetch, so any change in how rows are loaded belongs
	 * in Model.
	 */
	public Data getTableData() {
		return getDataObjectFromServer();
	}

	public Data getTableData(TransferObject to) {
		return getDataObjectFromServer(to);
	}

	@Override
	public TransferObject getTransferObject() {
		return getTransferObjectFromServer();
	}

	/**
	 * Passes the caller's transfer object through untouched, so Model's fetch alone decides what
	 * the result holds.
	 */
	@Override
	public TransferObject getTransferObject(TransferObject to) {
		return getTransferObjectFromServer(to);
	}

	public ResultTO doCRUD(AbstractCRUDTO crudTO) {
		return null;
	}

}
