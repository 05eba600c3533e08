/*
 * Client-side model for the dashboard profile that sends all its server traffic through the
 * inherited Model helpers. The constructors pass module, function and the optional method, refresh
 * rate, cache and remote settings to the superclass. getTransferObject, with or without
 * parameters, and doCRUD forward to the matching server calls and return their results unchanged.
 */
package za.co.sb.admin.client.cva.dashboard.model;

import za.co.sb.core.client.model.Model;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

public class DashboardProfileModel extends Model {

	public DashboardProfileModel(String module, String function) {
		super(module, function);
	}

	public DashboardProfileModel(String module, String function, long refreshRate, boolean isCacheable) {
		super(module, function, refreshRate, isCacheable);
	}

	public DashboardProfileModel(String module, String function, String method, boolean remote) {
		super(module, function, method, remote);
	}

	public DashboardProfileModel(String module, String function, String method, long refreshRate, boolean isCacheable,
			boolean remote) {
		super(module, function, method, refreshRate, isCacheable, remote);
	}

	@Override
	public TransferObject getTransferObject() {
		return getTransferObjectFromServer();
	}

	@Override
	public TransferObject getTransferObject(TransferObject params) {
		// Passes params to the server call as given; nothing is checked or copied here.
		return getTransferObjectFromServer(params);
	}

	public Data getTableData() {
		throw new RuntimeException("Method not implemented");
	}

	public Data getTableData(TransferObject params) {
		throw new RuntimeException("Method not implemented");
	}

	public ResultTO doCRUD(AbstractCRUDTO t) {
		return doCRUDServer(t);
	}

}
