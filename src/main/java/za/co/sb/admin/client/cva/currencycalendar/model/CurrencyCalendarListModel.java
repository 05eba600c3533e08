/*
 * Client-side model that fetches data from the server through the inherited Model helpers. The
 * constructors pass module, function, method, refresh-rate, cache and remote settings straight to
 * the superclass. Each getter delegates to getDataObjectFromServer or getTransferObjectFromServer,
 * with or without a parameter object.
 */
package za.co.sb.admin.client.cva.currencycalendar.model;

import za.co.sb.core.client.model.Model;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

public class CurrencyCalendarListModel extends Model {

	public CurrencyCalendarListModel(String module, String function,
			long refreshRate, boolean isCacheable) {
		super(module, function, refreshRate, isCacheable);
	}

	public CurrencyCalendarListModel(String module, String function,
			String method, boolean remote) {
		super(module, function, method, remote);
	}

	public CurrencyCalendarListModel(String module, String function,
			String method, long refreshRate, boolean isCacheable, boolean remote) {
		super(module, function, method, refreshRate, isCacheable, remote);
	}

	public CurrencyCalendarListModel(String module, String function) {
		super(module, function);
	}

	public Data getTableData() {
		return this.getDataObjectFromServer();
	}

	public Data getTableData(TransferObject params) {
		return this.getDataObjectFromServer(params);
	}

	@Override
	public TransferObject getTransferObject() {
		return this.getTransferObjectFromServer();
	}

	@Override
	public TransferObject getTransferObject(TransferObject arg0) {
		return this.getTransferObjectFromServer(arg0);
	}

	/**
	 * Returns null for every CRUD request, whatever the input.
	 */
	public ResultTO doCRUD(AbstractCRUDTO crudTO) {
		return null;
	}

}
