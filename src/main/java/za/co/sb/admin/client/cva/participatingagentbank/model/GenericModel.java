/*
 * A thin Model subclass that gives inherited server-call helpers public names: CRUD submissions,
 * table data fetches and transfer object fetches each delegate to one inherited method, with or
 * without a request transfer object.
 */
package za.co.sb.admin.client.cva.participatingagentbank.model;

import za.co.sb.core.client.model.Model;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

public class GenericModel extends Model {

	/**
	 * Each constructor passes its arguments unchanged to the matching Model constructor, so any
	 * settings it leaves out are decided by Model.
	 */
	public GenericModel(String module, String function, String method, long refreshRate, boolean isCacheable, boolean remote) {
		super(module, function, method, refreshRate, isCacheable, remote);

	}

	public GenericModel(String module, String function, long refreshRate, boolean isCacheable) {
		super(module, function, refreshRate, isCacheable);

	}

	public GenericModel(String module, String function, String method, boolean remote) {
		super(module, function, method, remote);
	
	}

	public GenericModel(String module, String function) {
		super(module, function);
	
	}

	public ResultTO doCRUD(AbstractCRUDTO to) {
		
		return doCRUDServer(to);
	}

	public Data getTableData() {
		
		return getDataObjectFromServer();
	}

	/**
	 * This overload forwards the given transfer object, while the no-argument form calls the
	 * parameterless helper.
	 */
	public Data getTableData(TransferObject to) {
			
		return  getDataObjectFromServer(to);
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
