/*
 * Provides a concrete Model whose constructors pass their arguments unchanged to the matching
 * Model constructors. Its public methods all forward to an inherited server helper of the same
 * shape, so callers get whatever that helper returns.
 */
package za.co.sb.admin.client.cva.ftsbranch.model;

import za.co.sb.core.client.model.Model;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

public class GenericModel extends Model {

	public GenericModel(String module, String function, String method,
			long refreshRate, boolean isCacheable, boolean remote) {
		super(module, function, method, refreshRate, isCacheable, remote);
	}

	public GenericModel(String module, String function, long refreshRate,
			boolean isCacheable) {
		super(module, function, refreshRate, isCacheable);
	}

	public GenericModel(String module, String function, String method,
			boolean remote) {
		super(module, function, method, remote);
	}

	public GenericModel(String module, String function) {
		super(module, function);
	}

	public ResultTO doCRUD(AbstractCRUDTO abstractCRUDTO) {
		return doCRUDServer(abstractCRUDTO);
	}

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

	@Override
	public TransferObject getTransferObject(TransferObject to) {
		return getTransferObjectFromServer(to);
	}

}
