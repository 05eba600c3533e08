package za.co.sb.admin.client.cva.msgalert.model;

import za.co.sb.core.client.model.Model;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

/**
 * The Class MessageAlertListModel. Model Implementation of MessageAlertList
 */

public class MessageAlertListModel extends Model
{

	/**
	 * Instantiates a new MessageAlertListModel.
	 * 
	 * @param moduleName
	 *            The name of the module containing the service class
	 * @param serviceName
	 *            the name of the service class
	 * @param methodName
	 *            the method this must perform
	 * @param inactivityTimeout
	 *            the minimum time between refreshes before this model will
	 *            become invalid
	 */

	public MessageAlertListModel(String moduleName, String serviceName, String methodName, long inactivityTimeout, boolean refreshCaching, boolean useMock)
	{
		// Every constructor passes its arguments unchanged to Model, and this class adds no state
		// of its own. Timeout, caching and mock settings not given here are left to Model.
		super(moduleName, serviceName, methodName, inactivityTimeout, refreshCaching, useMock);

	}

	/**
	 * Instantiates a new MessageAlertListModel.
	 * 
	 * @param moduleName
	 *            The name of the module containing the service class
	 * @param serviceName
	 *            the name of the service class
	 * @param inactivityTimeout
	 *            the minimum time between refreshes before this model will
	 *            become invalid
	 */
	public MessageAlertListModel(String moduleName, String serviceName, long inactivityTimeout, boolean refreshCaching)
	{
		super(moduleName, serviceName, inactivityTimeout, refreshCaching);
	}

	/**
	 * Instantiates a new MessageAlertListModel.
	 * 
	 * @param moduleName
	 *            The name of the module containing the service class
	 * @param serviceName
	 *            the name of the service class
	 * @param methodName
	 *            the method this must perform
	 */

	public MessageAlertListModel(String moduleName, String serviceName, String methodName, boolean useMock)
	{
		super(moduleName, serviceName, methodName, useMock);
	}

	/**
	 * Instantiates a new MessageAlertListModel.
	 * 
	 * @param moduleName
	 *            The name of the module containing the service class
	 * @param serviceName
	 *            the name of the service class
	 */
	public MessageAlertListModel(String moduleName, String serviceName)
	{
		super(moduleName, serviceName);
	}

	/**
	 * Do the CRUD Process. <br>
	 * 
	 * @param crudTO
	 *            the AbstractCRUDTO which has the data transfer objects,
	 *            actions and table to perform the method on.
	 * @return the result TO which may or may not be null
	 */
	public ResultTO doCRUD(AbstractCRUDTO crudTO)
	{
		// Each public method wraps the protected Model call of the same shape, so callers outside
		// the model can reach it. A null result from the server is passed through as is.
		return doCRUDServer(crudTO);
	}

	/**
	 * Returns an instance of Data.<br>
	 * 
	 * @return an instance of Data.
	 * @link za.co.sb.core.datamodel.Data
	 */
	public Data getTableData()
	{
		return getDataObjectFromServer();
	}

	/**
	 * Returns an instance of Data.<br>
	 * as per the TransferObject passed through
	 * 
	 * @return an instance of Data.
	 * @link za.co.sb.core.datamodel.Data
	 */
	public Data getTableData(TransferObject queryTO)
	{
		// Unlike getTableData(), the given query TO goes to the server, so the caller picks what
		// rows come back.
		return getDataObjectFromServer(queryTO);
	}

	/**
	 * Returns an instance of TransferObject
	 * 
	 * @return TransferObject
	 * @link TransferObject
	 */
	public TransferObject getTransferObject()
	{
		return getTransferObjectFromServer();
	}

	/**
	 * Returns an instance of TransferObject <br>
	 * as per the TransferObject passed through
	 * 
	 * @return an instance of TransferObject
	 * @link TransferObject
	 */
	public TransferObject getTransferObject(TransferObject transferObject)
	{
		// The argument is the query sent to the server. The returned object comes from the
		// server's reply.
		return getTransferObjectFromServer(transferObject);
	}

}
