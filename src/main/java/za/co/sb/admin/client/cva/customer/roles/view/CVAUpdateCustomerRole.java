/*
 * Adapts UpdateCustomerRolePanel, constructed with "CVA", to the ScreenComponent interface. Every
 * screen callback forwards to one lazily created inner panel, which also holds the role name and
 * RoleAssemblyTO exposed here. The constructor lays out the inner panel's components in advance,
 * so initializeAndLayoutComponents only adds it to a 1x1 GridLayout that stretches it to fill this
 * panel.
 */
package za.co.sb.admin.client.cva.customer.roles.view;

import java.awt.GridLayout;

import za.co.sb.admin.client.customer.roles.view.UpdateCustomerRolePanel;
import za.co.sb.admin.to.role.RoleAssemblyTO;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

public class CVAUpdateCustomerRole extends SBPanel implements ScreenComponent {

	private static final long serialVersionUID = -8663245726341958289L;
	private UpdateCustomerRolePanel updateCustomerRolePnl = null;
	private static final String CVA_CONST = "CVA";
	
	/**
	 * Going through the getter creates the inner panel before its own layout is built.
	 */
	public CVAUpdateCustomerRole(){
		getUpdateCustomerRolePnl().initializeAndLayoutComponents();
	}
	public void initializeAndLayoutComponents() {
		setLayout(new GridLayout(1, 1));
		add(getUpdateCustomerRolePnl());
	}

	public Object fetchInitializationData() {
		return getUpdateCustomerRolePnl().fetchInitializationData();
	}

	public void setInitializationDataOnScreen(Object dataFromFetch) {
		getUpdateCustomerRolePnl().setInitializationDataOnScreen(dataFromFetch);
	}

	public void notifyAction(String actionKey) {
		getUpdateCustomerRolePnl().notifyAction(actionKey);
	}

	@Override
	public boolean validateScreen(String action) {
		return getUpdateCustomerRolePnl().validateScreen(action);
	}
	
	public boolean abortBackEvent() {
		return getUpdateCustomerRolePnl().abortBackEvent();
	}

	@Override
	public AbstractCRUDTO getCRUDTO() {
		return getUpdateCustomerRolePnl().getCRUDTO();
	}

	@Override
	public void setCRUDTO(TransferObject transferObject) {
		getUpdateCustomerRolePnl().setCRUDTO(transferObject);
	}

	public void setRoleName(String roleName) {
		getUpdateCustomerRolePnl().setRoleName(roleName);
	}

	public String getRoleName() {
		return getUpdateCustomerRolePnl().getRoleName();
	}
	
	/**
	 * The role assembly is stored on the inner panel, so this accessor pair reads and writes that
	 * panel's state.
	 */
	public RoleAssemblyTO getRoleAssemblyTO() {
		return getUpdateCustomerRolePnl().getRoleAssemblyTO();
	}

	public void setRoleAssemblyTO(RoleAssemblyTO roleAssemblyTO) {
		getUpdateCustomerRolePnl().setRoleAssemblyTO(roleAssemblyTO);
	}

	public String getEntityName() {
		return getUpdateCustomerRolePnl().getEntityName();
	}

	/**
	 * Created on first use with "CVA". Every later call returns the same instance, so all
	 * delegated state stays in one panel.
	 */
	public UpdateCustomerRolePanel getUpdateCustomerRolePnl() {
		if (updateCustomerRolePnl == null) {
			updateCustomerRolePnl = new UpdateCustomerRolePanel(CVA_CONST);
		}
		return updateCustomerRolePnl;
	}
}
