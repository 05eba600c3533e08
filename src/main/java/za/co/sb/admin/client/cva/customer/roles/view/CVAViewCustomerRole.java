/*
 * Presents the shared customer-role view panel, built for the "CVA" module, as a screen component.
 * Almost every method forwards to that one panel: data fetch and display, actions, role name and
 * id, the role transfer object, the CRUD transfer object, and the self-admin flag. The screen adds
 * its own behaviour only in validation, where a Delete action must first be confirmed in a dialog.
 */
package za.co.sb.admin.client.cva.customer.roles.view;

import java.awt.GridLayout;

import za.co.sb.admin.client.customer.roles.view.ViewCustomerRolePanel;
import za.co.sb.admin.to.role.RoleAssemblyTO;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

/**
 *
 *         class to bridge between view and controller, delegates to a
 *         ViewCustomerRolePanel created for the CVA module
 */
public class CVAViewCustomerRole extends SBPanel implements ScreenComponent{
	
	private static final long serialVersionUID = 7888042031910085302L;
	private ViewCustomerRolePanel viewCustomerRolePnl = null;
	
	//Module passed to the customer role panel
	private static final String CVA_CONST="CVA";
	
	/**
	 * Initialises the panel's components here; initializeAndLayoutComponents later adds the same
	 * instance to this container, since both calls go through the lazy getter.
	 */
	public CVAViewCustomerRole(){
		getViewCustomerRolePnl().initializeAndLayoutComponents();
	}
	
	public void initializeAndLayoutComponents() {
		// A 1x1 grid lets the single wrapped panel fill this container's whole area.
		setLayout(new GridLayout(1,1));
		add(getViewCustomerRolePnl());
	}

	public Object fetchInitializationData() {
		return getViewCustomerRolePnl().fetchInitializationData();
	}

	public void setInitializationDataOnScreen(Object dataFromFetch) {
		getViewCustomerRolePnl().setInitializationDataOnScreen(dataFromFetch);
	}

	@Override
	public boolean validateScreen(String action) {
		// The role name for the warning is read through the role assembly TO and its role
		// implementation, so both must be set before a Delete is validated.
		if ("Delete".equals(action)) {
			getViewCustomerRolePnl();
			String[] params = { "customer user role", 
					getViewCustomerRolePnl().getRoleAssemblyTO().getRoleImplTO().getRoleName() };
			SBMessage message = new SBMessage(SBMessage.WARNING, "gWRNconfirmDeletion", params);
			String[] options = { "INIdelete", "INIcancel" };
			// Options are in display order, so index 0 is "INIdelete" and index 1 is "INIcancel".
			int optionSelected = SBI18NDisplayDialog.showI18NOptionsDialog(message, "gINIconfirmRoleDelete", 0, 2, options);
			// Only a choice of "INIdelete" (index 0) lets the delete go ahead; any other result
			// blocks it.
			return (optionSelected == 0) ? true : false;
		}
		// Any action other than Delete uses the superclass validation unchanged.
		return super.validateScreen(action);
	}

	public void notifyAction(String actionKey) {
		getViewCustomerRolePnl().notifyAction(actionKey);
	}
	
	public void setRoleName(String roleName){
		getViewCustomerRolePnl().setRoleName(roleName);
	}
	
	public String getRoleName(){
		return getViewCustomerRolePnl().getRoleName();
	}
	
	public Long getRoleId() {
		return getViewCustomerRolePnl().getRoleId();
	}

	public void setRoleId(Long roleId) {
		getViewCustomerRolePnl().setRoleId(roleId);
	}
	
	public RoleAssemblyTO getRoleAssemblyTO(){
		return getViewCustomerRolePnl().getRoleAssemblyTO();
	}
	
	public void setRoleAssemblyTO(RoleAssemblyTO roleAssemblyTO){
		getViewCustomerRolePnl().setRoleAssemblyTO(roleAssemblyTO);
	}

	
	/**
	 * Builds the panel on first call and returns that same instance afterwards, so every
	 * delegating method works on one shared panel.
	 */
	public ViewCustomerRolePanel getViewCustomerRolePnl() {
		if(viewCustomerRolePnl==null){
			viewCustomerRolePnl = new ViewCustomerRolePanel(CVA_CONST);
		}
		return viewCustomerRolePnl;
	}
	
	@Override
	public AbstractCRUDTO getCRUDTO() {
		return getViewCustomerRolePnl().getCRUDTO();
	}

	@Override
	public void setCRUDTO(TransferObject arg0) {
		getViewCustomerRolePnl().setCRUDTO(arg0);
	}
	
	public String getEntityName(){
		return getViewCustomerRolePnl().getEntityName();
	}
	
	public boolean isSelfAdminPerson() {
		return getViewCustomerRolePnl().isSelfAdminPerson();
	}

	public void setSelfAdminPerson(boolean selfAdminPerson) {
		getViewCustomerRolePnl().setSelfAdminPerson(selfAdminPerson);
	}
}
