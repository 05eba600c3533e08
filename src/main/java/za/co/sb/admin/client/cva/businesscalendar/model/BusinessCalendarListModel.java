package za.co.sb.admin.client.cva.businesscalendar.model;

import za.co.sb.core.client.model.Model;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

/**
 * Thin list model for business calendars. Every fetch goes straight to the matching Model call,
 * and the constructors pass their arguments through unchanged. The model never writes anything,
 * because doCRUD does nothing.
 */
public class BusinessCalendarListModel extends Model {
	public BusinessCalendarListModel(String module, String function, long refreshRate, boolean isCacheable) {
		super(module, function, refreshRate, isCacheable);
	}

	public BusinessCalendarListModel(String module, String function, String method, boolean remote) {
		super(module, function, method, remote);
	}

	public BusinessCalendarListModel(String module, String function, String method, long refreshRate, boolean isCacheable, boolean remote) {
		super(module, function, method, refreshRate, isCacheable, remote);
	}

	public BusinessCalendarListModel(String module, String function) {
		super(module, function);
	}

	/** This function gets the table data from server
	 *
	 * @return Data - table data
	 */
	public Data getTableData(){
		return getDataObjectFromServer();
	}

	/** This function gets the table data from server
	 *
	 * @return Data - table data
	 */
	public Data getTableData(TransferObject params){
		return getDataObjectFromServer(params);
	}

	/** This function gets the transfer object from server
	 *
	 * @return TransferObject - transfer object from the server
	 */
	public TransferObject getTransferObject(){
		return getTransferObjectFromServer();
	}

	/** This function gets the transfer object from server
	 *
	 * @return TransferObject - transfer object from the server
	 */
	public TransferObject getTransferObject(TransferObject params){
		return getTransferObjectFromServer(params);
	}

	/** Hook for creating, updating and deleting of records; not used by this model.
	 *
	 * @param crudTO - parameters for controlling the screen.
	 * @return ResultTO - always null
	 */

	public ResultTO doCRUD(AbstractCRUDTO crudTO){
		return null;
	}
}
