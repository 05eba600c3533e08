/*
 * Client model for branch code lists. It delegates table data and CRUD calls to the Model
 * superclass. It overrides getTransferObjectFromServer so that it builds ModuleData, either from
 * its FunctionActionMessage or from a given transfer object. It then sends that data through the
 * server link from ServerLinkFactory and unwraps the transfer object held in the returned
 * ResultTO. Each constructor passes its arguments to the matching superclass constructor and
 * builds the FunctionActionMessage from the same values, so both describe the same module and
 * function.
 */
package za.co.sb.admin.client.cva.branchcodes.model;

import za.co.sb.core.client.comms.JNLPValues;
import za.co.sb.core.client.comms.LoginException;
import za.co.sb.core.client.comms.ServerLinkFactory;
import za.co.sb.core.client.coreexceptions.TanzaniteRuntimeException;
import za.co.sb.core.client.model.FunctionActionMessage;
import za.co.sb.core.client.model.Model;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.ModuleData;
import za.co.sb.core.datamodel.ModuleReturnData;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.ListQueryTransferObject;
import za.co.sb.core.to.SerializationType;
import za.co.sb.core.to.SerializationUtil;
import za.co.sb.core.to.TransferObject;
import za.co.sb.core.to.TransferObjectSerializer;
import za.co.sb.core.translator.DataTranslator;

public class BranchCodesListModel extends Model {
	/**
	 * Request descriptor used only by getTransferObjectFromServer, either as the source of
	 * ModuleData or as input to the DataTranslator.
	 */
	private FunctionActionMessage function = null;

	public BranchCodesListModel(String module, String function, String method,
			long refreshRate, boolean isCacheable, boolean remote) {
		super(module, function, method, refreshRate, isCacheable, remote);
		this.function = new FunctionActionMessage(module, function, method,
				refreshRate, isCacheable, remote);
	}

	public BranchCodesListModel(String module, String function, String method,
			boolean remote) {
		super(module, function, method, remote);
		this.function = new FunctionActionMessage(module, function, method, remote);
	}

	public BranchCodesListModel(String module, String function,
			long refreshRate, boolean isCacheable) {
		super(module, function, refreshRate, isCacheable);
		this.function = new FunctionActionMessage(module, function, refreshRate,
				isCacheable);
	}

	public BranchCodesListModel(String module, String function) {
		super(module, function);
		this.function = new FunctionActionMessage(module, function);
	}

	public Data getTableData() {
		return super.getDataObjectFromServer();
	}

	public Data getTableData(TransferObject transferObject) {
		return super.getDataObjectFromServer(transferObject);
	}

	@Override
	public TransferObject getTransferObject() {
		// Passing null sends the function's own ModuleData, with no serialized transfer object
		// attached.
		return getTransferObjectFromServer(null);
	}

	@Override
	public TransferObject getTransferObject(TransferObject transferObject) {
		return getTransferObjectFromServer(transferObject);
	}

	public ResultTO doCRUD(AbstractCRUDTO crudTransferObject) {
		return super.doCRUDServer(crudTransferObject);
	}

	@Override
	protected TransferObject getTransferObjectFromServer(TransferObject transferObject) {
		ModuleData moduleData = null;

		// Get the ModuleData requested.
		if (transferObject != null) {
			// A list query whose page size is 0 is changed on the caller's object to
			// Integer.MAX_VALUE, so all rows come back in one page.
			if (transferObject instanceof ListQueryTransferObject
					&& 0 == ((ListQueryTransferObject) transferObject).getPageSize()) {
				((ListQueryTransferObject) transferObject).setPageSize(Integer.MAX_VALUE);
			}
			moduleData = DataTranslator.getModuleDataFromTransferObject(function,
					transferObject, getSerializationType());
			// The transfer object is serialized with the same serialization type used to build the
			// ModuleData and is attached together with its class name.
			byte[] transferObjectBytes = new TransferObjectSerializer()
					.serialize(transferObject, getSerializationType());
			moduleData.setSerializedTransferObject(transferObjectBytes,
					(transferObject != null) ? transferObject.getClass()
							.getName() : Object.class.getName());
		} else {
			moduleData = function.getModuleData();
		}

		// Call the server/TestServer Link.
		ResultTO resultTO = null;
		try {
			// InstantiationException and LoginException are rethrown as TanzaniteRuntimeException
			// with message keys, so callers get an unchecked exception.
			ModuleReturnData moduleReturnData = ServerLinkFactory.getInstance()
					.getServerLink().process(moduleData);
			resultTO = (ResultTO) DataTranslator
					.getTransferObjectFromModuleReturnData(moduleReturnData,
							getSerializationType());
		} catch (InstantiationException e) {
			throw new TanzaniteRuntimeException("INI", e);
		} catch (LoginException ex) {
			throw new TanzaniteRuntimeException("ERRLoginError", ex);
		}
		// The server reply must translate to a ResultTO; its wrapped object is returned as the
		// TransferObject.
		return (TransferObject) resultTO.getTransferObject();
	}

	private SerializationType getSerializationType() {
		// The system property named by JNLPValues.DEFAULT_CONTENT_TYPE is read on every call, so a
		// change to it affects later requests.
		return SerializationUtil.getSerializationType(System
				.getProperty(JNLPValues.DEFAULT_CONTENT_TYPE.toString()));
	}

}
