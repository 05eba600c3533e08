/*
 * A client-side model that fetches historical data types from the server by delegating every read
 * to the inherited Model helpers. The constructors pass their configuration unchanged to the Model
 * constructor with the same parameters. The request-based getTransferObject narrows the server
 * result to a HistoricalDataTypeListTO. The getTableData overloads return server table data,
 * either unfiltered or for a given request.
 */
package za.co.sb.admin.client.cva.historicaldata.model;

import za.co.sb.admin.to.archiving.HistoricalDataTypeListTO;
import za.co.sb.core.client.model.Model;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

public class DataTypeModel extends Model {

	public DataTypeModel(String module, String function,
			long refreshPeriodMilliSecs, boolean cacheable) {
		super(module, function, refreshPeriodMilliSecs, cacheable);
	}

	public DataTypeModel(String module, String function, String featureVersion, boolean storeOnServer) {
		super(module, function, featureVersion, storeOnServer);
	}

	public DataTypeModel(String module, String function,
			String featureVersion, long refreshPeriodMilliSecs,
			boolean cacheable, boolean storeOnServer) {
		super(module, function, featureVersion, refreshPeriodMilliSecs,
				cacheable, storeOnServer);
	}

	public DataTypeModel(String module, String function) {
		super(module, function);
	}

	@Override
	public TransferObject getTransferObject() {
		return getTransferObjectFromServer();
	}
	
	@Override
	public HistoricalDataTypeListTO getTransferObject(TransferObject requestTO){
		return (HistoricalDataTypeListTO) getTransferObjectFromServer(requestTO);
	}

	public Data getTableData() {
		return getDataObjectFromServer();
	}
	
	public ResultTO doCRUD(AbstractCRUDTO crudTO) {
		return null;
	}
	
	/**
	 * Same as the no-argument getTableData, but the request object is passed to the server so it
	 * can narrow the returned rows.
	 */
	public Data getTableData(TransferObject requestTO) {
		return getDataObjectFromServer(requestTO);
	}

}
