package za.co.sb.admin.client.cva.customeruseraccount.view;

import za.co.sb.admin.client.customeruseraccount.view.SelectCustomerUserPopUpPickList;
import za.co.sb.admin.to.customerperson.CustomerPersonFullTO;

/**
 * This popup is used to allow the search and selection of a User Details.
 * 
 * 
 */
public class CVASelectCustomerUserPopUpPickList extends SelectCustomerUserPopUpPickList {
	

	private static final long serialVersionUID = -6609078656288462976L;

	// Private fields
	private Long custPersonKey = null;

	/**
	 * These values are kept only in this subclass and are not passed to the superclass, unlike
	 * CVASelectUserPopUp.
	 */
	private CustomerPersonFullTO customerPersonFullTO = null;

	private String screenName = null;

	private static final String CVA_CONST = "CVA";

	/**
	 * Retrieves the custPersonKey.
	 * 
	 * @return the custPersonKey
	 */
	public Long getCustPersonKey() {
		// Returns only the value stored here; the superclass is not consulted.
		return custPersonKey;
	}

	/**
	 * Sets the custPersonKey.
	 * 
	 * @param custPersonKey
	 *            the custPersonKey to set.
	 */
	public void setCustPersonKey(Long custPersonKey) {
		this.custPersonKey = custPersonKey;
	}

	/**
	 * @return the customerPersonFullTO
	 */
	public CustomerPersonFullTO getCustomerPersonFullTO() {
		return customerPersonFullTO;
	}

	/**
	 * @param customerPersonFullTO
	 *            customerPersonFullTO is used to set the customerPersonFullTO
	 *            value on pop up screen
	 */
	public void setCustomerPersonFullTO(
			CustomerPersonFullTO customerPersonFullTO) {
		this.customerPersonFullTO = customerPersonFullTO;
	}

	/**
	 * @return the screen name
	 */
	public String getScreenName() {
		return screenName;
	}

	/**
	 * @param screenName
	 *            the screen name to set
	 */
	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

    /**
     * {@inheritDoc}
     */
    public void notifyAction(String notifyAction) {
    	// The screen type is set to "CVA" on every action, before the superclass handles it.
    	super.setScreenType(CVA_CONST);
        super.notifyAction(notifyAction);

    }

}
