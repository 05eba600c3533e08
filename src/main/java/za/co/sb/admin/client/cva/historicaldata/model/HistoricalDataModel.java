/*
 * A client-side model for historical data requests whose reads and writes all go through the
 * inherited Model server helpers. The four constructors only forward module, function and caching
 * settings to Model. Both getTransferObject overloads return whatever transfer object the server
 * sends back, without narrowing its type. doCRUD passes create, update or delete requests to
 * doCRUDServer and returns its ResultTO.
 */
package za.co.sb.admin.client.cva.historicaldata.model;

import za.co.sb.core.client.model.Model;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

public class HistoricalDataModel extends Model {

	public HistoricalDataModel(String module, String function,
			String featureVersion, long refreshPeriodMilliSecs,
			boolean cacheable, boolean storeOnServer) {
		super(module, function, featureVersion, refreshPeriodMilliSecs,
				cacheable, storeOnServer);
	}

	public HistoricalDataModel(String module, String function,
			long refreshPeriodMilliSecs, boolean cacheable) {
		super(module, function, refreshPeriodMilliSecs, cacheable);
	}

	public HistoricalDataModel(String module, String function,
			String featureVersion, boolean storeOnServer) {
		super(module, function, featureVersion, storeOnServer);
	}

	public HistoricalDataModel(String module, String function) {
		super(module, function);
	}

	@Override
	public TransferObject getTransferObject() {
		return getTransferObjectFromServer();
	}
	
	@Override
	public TransferObject getTransferObject(TransferObject requestTO){
		return getTransferObjectFromServer(requestTO);
	}

	public Data getTableData() {
		return getDataObjectFromServer();
	}
	
	/**
	 * Delegates to the server, so the result and any failure come from doCRUDServer as returned.
	 */
	public ResultTO doCRUD(AbstractCRUDTO crudTO) {
		return doCRUDServer(crudTO);
	}
	
	public Data getTableData(TransferObject requestTO) {
		return getDataObjectFromServer(requestTO);
	}

}
