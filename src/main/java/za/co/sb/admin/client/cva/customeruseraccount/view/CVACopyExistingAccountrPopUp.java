/*
 * Extends the copy-existing-account popup for the CVA screens. It keeps its own copies of the
 * screen name and the customer user account TO while also passing both to the parent. It marks
 * every action with the CVA screen type before the parent handles it.
 */
package za.co.sb.admin.client.cva.customeruseraccount.view;

import za.co.sb.admin.client.customeruseraccount.view.CopyExistingAccountrPopUp;
import za.co.sb.admin.to.customeruseraccount.CustomerUserAccountTO;

public class CVACopyExistingAccountrPopUp extends CopyExistingAccountrPopUp {
	private static final long serialVersionUID = -847207458132663437L;
	
	private String screenName = null;
	private CustomerUserAccountTO customerUserAccountTO = null;
	private static final String CVA_CONST = "CVA";
	
	public String getScreenName() {
		return screenName;
	}

	@Override
	public void setScreenName(String screenName) {
		this.screenName = screenName;
		super.setScreenName(screenName);		
	}

	public CustomerUserAccountTO getCustomerUserAccountTO() {
		return customerUserAccountTO;
	}

	@Override
	public void setCustomerUserAccountTO(CustomerUserAccountTO customerUserAccountTO) {
		this.customerUserAccountTO = customerUserAccountTO;
		super.setCustomerUserAccountTO(customerUserAccountTO);	
	}
	
	@Override
	public void notifyAction(String notifyAction) {
		// Set before every action so the parent always handles it as CVA.
		super.setScreenType(CVA_CONST);
		super.notifyAction(notifyAction);
		
	}

}
