package za.co.sb.admin.client.cva.customeruseraccount.view;

import za.co.sb.admin.client.customeruseraccount.view.CustomerUserAccountRolesPopUp;

/**
 * 
 * This popUp is used to display and manage information regarding the specific CustomerUserAccount.
 *
 */
public class CVACustomerUserAccountRolesPopUp extends CustomerUserAccountRolesPopUp {

	private static final long serialVersionUID = -5069058319153639578L;
	/**
	 * Defaults to an empty string, so getScreenName returns "" rather than null until it is set.
	 */
	private String screenName = "";
	
	private static final  String CVA_CONST = "CVA";

	/**
	 * Marks the screen type as CVA before handling the action.
	 */
    public void notifyAction(String notifyAction) {
    	// The screen type is set to "CVA" on every action, before the superclass handles it.
    	super.setScreenType(CVA_CONST);
        super.notifyAction(notifyAction);
    }
	/**
	 * 
	 * @return the screen name
	 */
	public String getScreenName() {
		return screenName;
	}

	/**
	 * 
	 * @param screenName the screen name to set
	 */
	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}
}
