/*
 * Hosts the customer admin user accounts print layout as a screen component. The inner popup is
 * built in the constructor and lays its components into this panel through a FluentGridBagHelper,
 * so nothing appears until initializeAndLayoutComponents has run. The account list and the single
 * account are stored on the inner popup through the getters and setters here. Fetching, showing
 * data and handling actions do nothing.
 */
package za.co.sb.admin.client.cva.customeruseraccount.view;

import java.awt.GridBagLayout;

import za.co.sb.admin.client.customeruseraccount.view.CustomerAdminUserAccountsPrintPopup;
import za.co.sb.admin.to.customeruseraccount.CustomerUserAccountListTO;
import za.co.sb.admin.to.customeruseraccount.CustomerUserAccountTO;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.ScreenComponent;

public class CVACustomerAdminUserAccountsPrintPopup  extends SBPanel implements ScreenComponent {
	private static final long serialVersionUID = 1L;

	private CustomerAdminUserAccountsPrintPopup cAdminUserAccountsPrintPopup = null;
	
	/**
	 * Built eagerly, so the TO setters can be called before layout.
	 */
	public CVACustomerAdminUserAccountsPrintPopup(){
		cAdminUserAccountsPrintPopup = new CustomerAdminUserAccountsPrintPopup();
	}

	@Override
	public void initializeAndLayoutComponents() {
		// The layout is set before the helper is made, because the inner popup adds its components
		// to this panel through that helper.
		setLayout(new GridBagLayout());
		FluentGridBagHelper fluentGridBagHelper = new FluentGridBagHelper(this);
		cAdminUserAccountsPrintPopup.initialize(fluentGridBagHelper);
	}

	@Override
	public Object fetchInitializationData() {
		return null;
	}

	@Override
	public void setInitializationDataOnScreen(Object dataFromFetch) {
		/*data is not used*/
	}

	@Override
	public void notifyAction(String actionKey) {
		/*no actions needed*/
	}
	
	public CustomerUserAccountListTO getCustomerUserAccountListTO() {
		return cAdminUserAccountsPrintPopup.getCustomerUserAccountListTO();			
	}

	public void setCustomerUserAccountListTO(CustomerUserAccountListTO customerUserAccountListTO) {		
		cAdminUserAccountsPrintPopup.setCustomerUserAccountListTO(customerUserAccountListTO);
	}

	public CustomerUserAccountTO getCustomerUserAccountTO() {
		return cAdminUserAccountsPrintPopup.getCustomerUserAccountTO();		
	}

	public void setCustomerUserAccountTO(CustomerUserAccountTO customerUserAccountTO) {
		cAdminUserAccountsPrintPopup.setCustomerUserAccountTO(customerUserAccountTO);		
	}
}
