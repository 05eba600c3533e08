/*
 * Adapts a CustomerUserAccountCreatePanel built for CVA into a popup add screen for creating
 * customer user accounts. The inner panel is made on first use, and every screen, popup,
 * validation and notify-return call goes to it. processPopupAdd sets the CVA screen type just
 * before the add. Most setters store the value here and forward it to the panel, while the getters
 * read from the panel, so callers see the panel's current values. The person key setter only
 * stores its field.
 */
package za.co.sb.admin.client.cva.customeruseraccount.view;

import java.awt.GridLayout;

import za.co.sb.admin.client.customeruseraccount.view.CustomerUserAccountCreatePanel;
import za.co.sb.admin.to.customerperson.CustomerPersonFullTO;
import za.co.sb.admin.to.customerrole.CustomerRoleListTO;
import za.co.sb.admin.to.customeruseraccount.CustomerUserAccountTO;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.PopupAddParentPanel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

/**
 * Implementation of the {@link PopupAddParentPanel} for creating CVA customer user accounts
 */

public class CVACustomerUserAccountCreate extends SBPanel implements ScreenComponent, PopupAddParentPanel {

	private static final long serialVersionUID = 7080426221829849834L;
	/**
	 * Passed to the panel's constructor, and set again as the screen type before each add.
	 */
	private static final String CVA_CONST = "CVA";
	
	/**
	 * Created lazily by getCustomerUserAccountCreatePnl, so every call shares one panel.
	 */
	private CustomerUserAccountCreatePanel customerUserAccountCreatePnl = null;
	
	/**
	 * Kept alongside the panel's copy; getCustomerPersonFullTO reads the panel's value, not this
	 * field.
	 */
	private CustomerPersonFullTO customerPersonFullTO = null;
	private CustomerUserAccountTO customerUserAccountTO = null;
	private CustomerRoleListTO customerRoleListTO = null;
	
	private String screenName=null;
	private String screenStatus=null;
	private Long custPersonKey=null;

	public CustomerUserAccountCreatePanel getCustomerUserAccountCreatePnl() {
		
		if(customerUserAccountCreatePnl == null){
			customerUserAccountCreatePnl = new CustomerUserAccountCreatePanel(CVA_CONST);
		}
		return customerUserAccountCreatePnl;
	}

	
	@Override
	public void initializeAndLayoutComponents() {
		// A one-by-one grid makes the single inner panel fill the whole popup.
		setLayout(new GridLayout(1, 1));
		add(getCustomerUserAccountCreatePnl());
		getCustomerUserAccountCreatePnl().initializeAndLayoutComponents();
	}

	@Override
	public void setInitializationDataOnScreen(Object dataFromFetch) {	
		getCustomerUserAccountCreatePnl().setInitializationDataOnScreen(dataFromFetch);
	}

	@Override
	public Object fetchInitializationData() {
		return getCustomerUserAccountCreatePnl().fetchInitializationData();			
	}

	@Override
	public void notifyAction(String actionKey) {
		getCustomerUserAccountCreatePnl().notifyAction(actionKey);		
	}


	/**
	 * @return the customerPersonFullTO
	 */
	public CustomerPersonFullTO getCustomerPersonFullTO() {
		return getCustomerUserAccountCreatePnl().getCustomerPersonFullTO();
	}


	/**
	 * @param customerPersonFullTO the customerPersonFullTO to set
	 */
	public void setCustomerPersonFullTO(CustomerPersonFullTO customerPersonFullTO) {
		this.customerPersonFullTO = customerPersonFullTO;
		getCustomerUserAccountCreatePnl().setCustomerPersonFullTO(customerPersonFullTO);
	}


	/**
	 * @return the customerUserAccountTO
	 */
	public CustomerUserAccountTO getCustomerUserAccountTO() {
		return getCustomerUserAccountCreatePnl().getCustomerUserAccountTO();
	}


	/**
	 * @param customerUserAccountTO the customerUserAccountTO to set
	 */
	public void setCustomerUserAccountTO(CustomerUserAccountTO customerUserAccountTO) {
		this.customerUserAccountTO = customerUserAccountTO;
		getCustomerUserAccountCreatePnl().setCustomerUserAccountTO(customerUserAccountTO);
	}


	/**
	 * @return the customerRoleListTO
	 */
	public CustomerRoleListTO getCustomerRoleListTO() {
		return getCustomerUserAccountCreatePnl().getCustomerRoleListTO();
	}


	/**
	 * @param customerRoleListTO the customerRoleListTO to set
	 */
	public void setCustomerRoleListTO(CustomerRoleListTO customerRoleListTO) {
		this.customerRoleListTO = customerRoleListTO;
		getCustomerUserAccountCreatePnl().setCustomerRoleListTO(customerRoleListTO);
	}


	/**
	 * @return the screenName
	 */
	public String getScreenName() {
		// Returns the panel's value, which is what setScreenName forwarded unless the panel has
		// changed it since.
		return getCustomerUserAccountCreatePnl().getScreenName();
	}


	/**
	 * @param screenName the screenName to set
	 */
	public void setScreenName(String screenName) {
		
		this.screenName = screenName;
		getCustomerUserAccountCreatePnl().setScreenName(screenName);
	}


	/**
	 * @return the screenStatus
	 */
	public String getScreenStatus() {
		return getCustomerUserAccountCreatePnl().getScreenStatus();
	}


	/**
	 * @param screenStatus the screenStatus to set
	 */
	public void setScreenStatus(String screenStatus) {
		this.screenStatus = screenStatus;
		getCustomerUserAccountCreatePnl().setScreenStatus(screenStatus);
	}


	/**
	 * @return the custPersonKey
	 */
	public Long getCustPersonKey() {
		return getCustomerUserAccountCreatePnl().getCustPersonKey();
	}


	/**
	 * @param custPersonKey the custPersonKey to set
	 */
	public void setCustPersonKey(Long custPersonKey) {
		// Unlike the other setters this one does not forward to the panel; getCustPersonKey reads
		// the panel, so it does not return the key stored here.
		this.custPersonKey = custPersonKey;
	}


	@Override
	public AbstractCRUDTO getCRUDTO() {
		// The CRUD TO lives in the panel; both the getter and the setter go through it.
		return getCustomerUserAccountCreatePnl().getCRUDTO();
	}


	@Override
	public void setCRUDTO(TransferObject transferObject) {
		getCustomerUserAccountCreatePnl().setCRUDTO(transferObject);
	}


	@Override
	public Object processPopupAdd() {	
		// The screen type is set to CVA right before the add, so the panel processes it as a CVA
		// account whatever type it held before.
		getCustomerUserAccountCreatePnl().setScreenType(CVA_CONST);
		return getCustomerUserAccountCreatePnl().processPopupAdd();
	}


	@Override
	public Object fetchNotifyReturnData(String originalActionKey) {
		// Both notify-return steps go to the panel, which fetches the data for the original action
		// key and then shows it.
		return getCustomerUserAccountCreatePnl().fetchNotifyReturnData(originalActionKey);
	}


	@Override
	public void setNotifyReturnDataOnScreen(String originalActionKey,
			Object dataFromFetch) {
		getCustomerUserAccountCreatePnl().setNotifyReturnDataOnScreen(originalActionKey, dataFromFetch);		
	}


	@Override
	public boolean validateScreen(String notifyActionKey) {
		// The panel decides whether the screen is valid for this action key, and its answer is
		// returned unchanged.
		return getCustomerUserAccountCreatePnl().validateScreen(notifyActionKey);
	}

}
