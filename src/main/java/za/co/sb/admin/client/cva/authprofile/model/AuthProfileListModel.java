package za.co.sb.admin.client.cva.authprofile.model;

import za.co.sb.core.client.model.Model;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

/**
 * This is the model for the Authorization Profile table.
 * It extends the model in the core code and implements
 * getTransferObject and doCRUD.
 */

public class AuthProfileListModel extends Model  {

  /**
   * Constructor with refresh rate and cacheability.
   *
   * @param module      module.
   * @param function    function.
   * @param refreshRate refresh rate.
   * @param isCacheable cacheability.
   */
  public AuthProfileListModel(String module, String function, long refreshRate,
                    boolean isCacheable) {
    // All constructors pass their arguments straight to Model, and this class adds no state of its
    // own.
    super(module, function, refreshRate, isCacheable);
  }

  /**
   * Constructor that takes method name.
   *
   * @param module      name of module.
   * @param function    name of function.
   * @param method      name of method.
   * @param refreshRate refresh rate.
   * @param isCacheable cacheability.
   * @param remote      whether the call is remote.
   */
  public AuthProfileListModel(String module, String function, String method,
                    long refreshRate, boolean isCacheable,
                    boolean remote) {
    super(module, function, method, refreshRate, isCacheable, remote);
  }

  /**
   * Constructor that takes method name.
   *
   * @param module   name of module.
   * @param function name of function.
   * @param method   name of method.
   * @param remote   whether the call is remote.
   */
  public AuthProfileListModel(String module, String function, String method,
                    boolean remote) {
    super(module, function, method, remote);
  }

  /**
   * Default Constructor.
   *
   * @param module   module.
   * @param function function.
   */
  public AuthProfileListModel(String module, String function) {
    super(module, function);
  }

  /**
   * The base server call's result is returned unchanged.
   */
  public ResultTO doCRUD(AbstractCRUDTO transferObject) {
    return doCRUDServer(transferObject);
  }

  /**
   * This method will return the data in the appropriate format to post on page.
   * @return Data
   *
   */
    public Data getTableData() {
    return getDataObjectFromServer();
  }

  /**
   * This method will return the data in the appropriate format to post on page.
   * @return Data
   *
   */
  public Data getTableData(TransferObject o) {
      // The transfer object is passed to the server so it can shape the returned table data.
      return getDataObjectFromServer(o);
  }

  /**
   * This method will get the transfer object.
   *
   * @return the transfer object from the server.
   */
  @Override
  public TransferObject getTransferObject() {
    // Unlike the CRUD and view models, there is no cast here, so any TransferObject the server
    // sends is returned as is.
    return getTransferObjectFromServer();
  }

  @Override
  public TransferObject getTransferObject(TransferObject obj) {
    // The request object is forwarded unchanged, and there is no narrowing cast on the result.
    return getTransferObjectFromServer(obj);
  }
}
