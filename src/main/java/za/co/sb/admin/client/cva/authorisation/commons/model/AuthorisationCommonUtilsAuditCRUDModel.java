package za.co.sb.admin.client.cva.authorisation.commons.model;

import za.co.sb.core.client.model.Model;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

public class AuthorisationCommonUtilsAuditCRUDModel extends Model {

	public AuthorisationCommonUtilsAuditCRUDModel(String module, String function, long refreshRate, boolean isCacheable){
		super(module, function, refreshRate, isCacheable);
	}
	
	public AuthorisationCommonUtilsAuditCRUDModel(String module, String function, String method, boolean remote) {
		super(module, function, method, remote);
	}
	
	public AuthorisationCommonUtilsAuditCRUDModel(String module, String function, String method, long refreshRate, boolean isCacheable, boolean remote) {
		super(module, function, method, refreshRate, isCacheable, remote);
	}
	
	public AuthorisationCommonUtilsAuditCRUDModel(String module, String function) {
		super(module, function);
	}
	
	public ResultTO doCRUD(AbstractCRUDTO crudTO){
		return doCRUDServer(crudTO);
	}
	
	public Data getTableData(){
		return getDataObjectFromServer();
	}
	
	public Data getTableData(TransferObject to){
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
