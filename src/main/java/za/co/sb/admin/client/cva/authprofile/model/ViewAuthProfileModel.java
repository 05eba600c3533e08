package za.co.sb.admin.client.cva.authprofile.model;

import za.co.sb.admin.authorizationprofile.cva.to.AuthorizationProfileTO;
import za.co.sb.core.client.model.Model;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

/**
 * This is the model for Authorization Profile Viewer.
 * It extends the model in the core code.
 */
public class ViewAuthProfileModel extends Model {
  /**
   * Constructor with refresh rate and cacheability.
   *
   * @param module      module.
   * @param function    function.
   * @param refreshRate refresh rate.
   * @param isCacheable cacheability.
   */
  public ViewAuthProfileModel(String module, String function, long refreshRate,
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
  public ViewAuthProfileModel(String module, String function, String method, long refreshRate,
                                boolean isCacheable, boolean remote) {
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
  public ViewAuthProfileModel(String module, String function, String method, boolean remote) {
    super(module, function, method, remote);
  }

  /**
   * Default Constructor.
   *
   * @param module   module.
   * @param function function.
   */
  public ViewAuthProfileModel(String module, String function) {
    super(module, function);
  }

  /**
   * This method will get table data.
 * @return gets the the required table data.
   */
    public Data getTableData() {
  // Table data comes from the server with no request object.
  return getDataObjectFromServer();
  }


  public Data getTableData(TransferObject obj) {
    throw new RuntimeException("Method not implemented");
  }

  /**
   * This method will get the transfer object.
 *
   * @return the authorization profile transfer object.
   */
  @Override
  public AuthorizationProfileTO getTransferObject() {
    // The server result must be an AuthorizationProfileTO, or the cast throws ClassCastException.
    // A null result passes through unchanged.
    return (AuthorizationProfileTO) getTransferObjectFromServer();
  }

  @Override
  public AuthorizationProfileTO getTransferObject(TransferObject obj) {
    // The same cast rule applies when the request carries a transfer object.
    return (AuthorizationProfileTO) getTransferObjectFromServer(obj);
  }


  public ResultTO doCRUD(AbstractCRUDTO transferObject) {
  return null;
  }
}
