/*
 * Client-side model for the customer dashboard that gets its data from the server through the
 * inherited Model plumbing. Each constructor hands its module, function and optional method,
 * refresh rate, caching and remote flags straight to Model. The no-argument getTransferObject
 * fetches from the server and narrows the result to CustomerDashboardTO.
 */
package za.co.sb.admin.client.cva.dashboard.model;

import za.co.sb.admin.cva.to.dashboard.CustomerDashboardTO;
import za.co.sb.core.client.model.Model;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

public class CustomerDashboardModel extends Model {

	public CustomerDashboardModel(String module, String function,
			long refreshRate, boolean isCacheable) {
		super(module, function, refreshRate, isCacheable);
	}

	public CustomerDashboardModel(String module, String function, String method, boolean remote) {
		super(module, function, method, remote);
	}

	public CustomerDashboardModel(String module, String function,
			String method, long refreshRate, boolean isCacheable, boolean remote) {
		super(module, function, method, refreshRate, isCacheable, remote);
	}

	public CustomerDashboardModel(String module, String function) {
		super(module, function);
	}

	public Data getTableData() {
		throw new RuntimeException("Method not implemented");
	}

	public Data getTableData(TransferObject params) {
		throw new RuntimeException("Method not implemented");
	}

	@Override
	public CustomerDashboardTO getTransferObject() {
		// The cast throws ClassCastException if the server returns another transfer object type,
		// so the configured function must yield a CustomerDashboardTO.
		return (CustomerDashboardTO) getTransferObjectFromServer();
	}

	public ResultTO doCRUD(AbstractCRUDTO crudTO) {
		return null;
	}

	@Override
	public TransferObject getTransferObject(TransferObject params) {
		throw new RuntimeException("Method not implemented");
	}

}
