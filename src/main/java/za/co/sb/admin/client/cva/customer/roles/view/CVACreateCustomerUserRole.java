/*
 * Adapts CreateCustomerUserRolePanel, constructed with "CVA", to the ScreenComponent interface.
 * Every callback and accessor forwards to one lazily created inner panel. The constructor already
 * lays out the inner panel's own components, so initializeAndLayoutComponents only adds it to this
 * panel in a 1x1 GridLayout, which stretches it to fill the screen.
 */
package za.co.sb.admin.client.cva.customer.roles.view;

import java.awt.GridLayout;

import za.co.sb.admin.client.customer.roles.view.CreateCustomerUserRolePanel;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

public class CVACreateCustomerUserRole extends SBPanel implements ScreenComponent {
	
	private static final long serialVersionUID = -5642642629083517245L;
	
	/**
	 * Passed to the inner panel's constructor.
	 */
	private static final String CVA_CONST = "CVA";
	private CreateCustomerUserRolePanel createCustomerRolePnl = null;
	
	/**
	 * Calling through the getter creates the inner panel before its layout method runs, so the
	 * panel exists before any delegation.
	 */
	public CVACreateCustomerUserRole() {
		getCreateCustomerRolePnl().initializeAndLayoutComponents();
	}

	public void initializeAndLayoutComponents() {
		setLayout(new GridLayout(1, 1));
		add(getCreateCustomerRolePnl());
	}

	public Object fetchInitializationData() {
		return getCreateCustomerRolePnl().fetchInitializationData();
	}

	public void setInitializationDataOnScreen(Object dataFromFetch) {
		getCreateCustomerRolePnl().setInitializationDataOnScreen(dataFromFetch);
	}

	public void notifyAction(String actionKey) {
		getCreateCustomerRolePnl().notifyAction(actionKey);
	}

	@Override
	public boolean validateScreen(String action) {
		return getCreateCustomerRolePnl().validateScreen(action);
	}
	
	public boolean abortBackEvent() {
		return getCreateCustomerRolePnl().abortBackEvent();
	}

	/**
	 * Created on first use. The same instance then serves every delegating method, so all screen
	 * state lives in it.
	 */
	public CreateCustomerUserRolePanel getCreateCustomerRolePnl() {
		if (createCustomerRolePnl == null) {
			createCustomerRolePnl = new CreateCustomerUserRolePanel(CVA_CONST);
		}
		return createCustomerRolePnl;
	}
	
	public String getRoleName() {
		return getCreateCustomerRolePnl().getRoleName();
	}

	public String getEntityName() {
		return getCreateCustomerRolePnl().getEntityName();
	}

	@Override
	public AbstractCRUDTO getCRUDTO() {
		return getCreateCustomerRolePnl().getCRUDTO();
	}

	@Override
	public void setCRUDTO(TransferObject transferObject) {
		getCreateCustomerRolePnl().setCRUDTO(transferObject);
	}
}
