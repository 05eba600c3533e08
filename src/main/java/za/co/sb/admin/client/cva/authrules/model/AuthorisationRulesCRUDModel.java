package za.co.sb.admin.client.cva.authrules.model;

import za.co.sb.core.client.model.Model;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

/**
 * Client model for authorisation rules. Every method hands straight to a server-side helper of the
 * base Model, and the constructors only pass their settings through.
 */
public class AuthorisationRulesCRUDModel extends Model {

	public AuthorisationRulesCRUDModel(String modelName, String locatorPrefix, long refreshRate, boolean isCacheable) {
		super(modelName, locatorPrefix, refreshRate, isCacheable);
	}

	public AuthorisationRulesCRUDModel(String modelName, String locatorPrefix, String remoteGateway, boolean remoteMethod) {
		super(modelName, locatorPrefix, remoteGateway, remoteMethod);
	}

	public AuthorisationRulesCRUDModel(String modelName, String locatorPrefix, String remoteGateway, long refreshRate, boolean isCacheable,
			boolean remoteMethod) {
		super(modelName, locatorPrefix, remoteGateway, refreshRate, isCacheable, remoteMethod);
	}

	public AuthorisationRulesCRUDModel(String modelName, String locatorPrefix) {
		super(modelName, locatorPrefix);
	}

	/**
	 * Executes the CRUD operation on the server.
	 * @param crudTO
	 * @return ResultTO
	 */
	public ResultTO doCRUD(AbstractCRUDTO crudTO) {
		return doCRUDServer( crudTO );
	}
	
	/**
	 * Gets the table data from the server.
	 */
	public Data getTableData() {
		return getDataObjectFromServer();
	}

	/**
	 * Gets the table data from the server for the given transfer object.
	 * @param transferObjectTO
	 */
	public Data getTableData(TransferObject transferObjectTO) {
		return getDataObjectFromServer(transferObjectTO);
	}
	
	/**
	 * Gets the transfer object from the server.
	 */
	@Override
	public TransferObject getTransferObject() {
		// Overrides the base accessor so that both getTransferObject forms go to the server.
		return getTransferObjectFromServer();
	}
	
	/**
	 * Gets the transfer object from the server for the given transfer object.
	 */
	@Override
	public TransferObject getTransferObject(TransferObject transferObjectTO) {
		return getTransferObjectFromServer( transferObjectTO );
	}
	
}
