/*
 * Wraps SearchCustomerRolePanel, constructed with "CVA", as a ScreenComponent. Unlike the create
 * and update wrappers, the inner panel is created in initializeAndLayoutComponents, so that method
 * must run before any other method here dereferences the field. notifyAction handles "showDetails"
 * by copying the id and role name of the selected table row into the inner panel. For "Print" and
 * "Export" it rewrites the report transfer object's role list, adding status and self-admin text,
 * and "Print" first stores the branch BIC code.
 */
package za.co.sb.admin.client.cva.customer.roles.view;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import za.co.sb.admin.client.customer.roles.view.SearchCustomerRolePanel;
import za.co.sb.admin.to.custdetails.BICCodeQueryTO;
import za.co.sb.admin.to.customerrole.CustomerRoleListTO;
import za.co.sb.admin.to.customerrole.CustomerRoleReportListTO;
import za.co.sb.admin.to.customerrole.CustomerRoleTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.reference.to.BICCodeTO;

public class CVASearchCustomerRole extends SBPanel implements ScreenComponent {
	
	private static final long serialVersionUID = 6225661176492476859L;
	private SearchCustomerRolePanel searchCustomerRolePnl = null;
	
	private static final String CVA_CONST = "CVA";
	
	/**
	 * Creates a new inner panel on each call and adds it to a 1x1 grid so it fills this panel.
	 */
	public void initializeAndLayoutComponents() {
		setLayout(new GridLayout(1, 1));
		searchCustomerRolePnl = new SearchCustomerRolePanel(CVA_CONST);
		add(searchCustomerRolePnl);
	}

	public Object fetchInitializationData() {
		return searchCustomerRolePnl.fetchInitializationData();
	}

	public void setInitializationDataOnScreen(Object dataFromFetch) {
		searchCustomerRolePnl.setInitializationDataOnScreen(dataFromFetch);
	}

	public void notifyAction(String actionKey) {
		// Null or empty action keys are ignored. Several of the checks below can match the same
		// key, since "Print" runs both the BIC lookup and the list rewrite.
		if (actionKey != null && !actionKey.equals("")) {
			if ("showDetails".equals(actionKey)) {
				// get selected row
				int selectedRow = searchCustomerRolePnl.getTblRolesList().getSBTable3().getSelectedRow();
				// getSelectedRow gives -1 when no row is selected, in which case no id or name is
				// set.
				if (selectedRow != -1) {
					// get role Id from value object corresponding to selected
					// row.
					Long roleID = Long.parseLong(searchCustomerRolePnl.getTblRolesList().getSBTable3().getDataForRow(
							selectedRow).getValue("id"));
					// Set role id
					setRoleId(roleID);
					setRoleName(searchCustomerRolePnl.getTblRolesList().getSBTable3().getDataForRow(selectedRow).getValue("RoleName"));
				}
			}

			if ("Print".equals(actionKey)) {
				// The BIC code is fetched through the flow controller under "SWIFTBIC", keyed by
				// the current user's customer key. It is stored for printing before the shared
				// print/export block runs.
				BICCodeQueryTO biccodeQueryTO = new BICCodeQueryTO();
				biccodeQueryTO.setCustomerKey(UserSingleton.getCustomerKey());
				//service call to get the branch BIC code
				BICCodeTO bicCode = (BICCodeTO)FlowFactory.getInstance().getFlowController().getTO("SWIFTBIC", biccodeQueryTO);
				getCRListReportTO().setBicCodeforPrint(bicCode.getBicCode());
			}
			
			if ("Print".equals(actionKey) || "Export".equals(actionKey)) {
				CustomerRoleListTO roleList = getCRListReportTO().getCustomerRolesList();
				CustomerRoleListTO roleListForReport = new CustomerRoleListTO();
				List roleListAfter = new ArrayList();
				for (Iterator iterator = roleList.getList().iterator(); iterator.hasNext();) {
					CustomerRoleTO customerRoleTO = (CustomerRoleTO) iterator.next();
					String statusValue = "";
					String entityStatus = "";
					// Any action other than "N" (compared ignoring case) takes its text from the
					// authorisation status of that action. For "N", the entity status is looked
					// up, and if it resolves to "Active" it is replaced by the internationalised
					// "INIactive" text; otherwise it is used as is.
					if (!customerRoleTO.getAction().equalsIgnoreCase("N")) {
						statusValue = Internationalizer.getInstance().retreiveAuthorisationStatus(
								customerRoleTO.getAction(), customerRoleTO.getAuthoriseStatus());
					} else {
						entityStatus = Internationalizer.getInstance().retreiveEntityStatus(
								String.valueOf(customerRoleTO.getAction()));
						if (entityStatus.equalsIgnoreCase("Active")) {
							statusValue = Internationalizer.getInstance().retrieveValue("INIactive");
						} else {
							statusValue = entityStatus;
						}
					}
					// 'Y' gives "Yes" and any other value gives "No".
					String selfAdmin = 'Y' == customerRoleTO.getSelfAdmin() ? "Yes" : "No";
					customerRoleTO.setSelfAdminForReport(selfAdmin);
					customerRoleTO.setStatusDescription(statusValue);
					// These are the same CustomerRoleTO objects that the iteration read, changed
					// in place and collected into a new list.
					roleListAfter.add(customerRoleTO);
				}
				// The rebuilt list is wrapped in a new CustomerRoleListTO and replaces the list
				// held by the report transfer object.
				roleListForReport.setCustomerRolesList(roleListAfter);
				getCRListReportTO().setCustomerRolesList(roleListForReport);
				getCRListReportTO().setCustomerRolesList(roleListForReport);
			}
		}
	}

	public void setupForNotifyReturn(String originalActionKey) {
		searchCustomerRolePnl.setupForNotifyReturn(originalActionKey);
	}

	@Override
	public Object fetchNotifyReturnData(String originalActionKey) {
		return searchCustomerRolePnl.fetchNotifyReturnData(originalActionKey);
	}

	@Override
	public void setNotifyReturnDataOnScreen(String originalActionKey, Object dataFromFetch) {
		searchCustomerRolePnl.setNotifyReturnDataOnScreen(originalActionKey, dataFromFetch);
		searchCustomerRolePnl.updateScreenWithSearchResults((CustomerRoleListTO) dataFromFetch, false);
	}
	
	/**
	 * Role id and name are stored on the inner panel; notifyAction sets them from the selected
	 * row.
	 */
	public void setRoleName(String roleName){
		searchCustomerRolePnl.setRoleName(roleName);
	}
	
	public String getRoleName(){
		return searchCustomerRolePnl.getRoleName();
	}
	
	public Long getRoleId(){
		return searchCustomerRolePnl.getRoleId();
	}
	
	public void setRoleId(Long roleId){
		searchCustomerRolePnl.setRoleId(roleId);
	}
	
	public boolean isSelfAdminPerson(){
		return searchCustomerRolePnl.isSelfAdminPerson();
	}

	public void setSelfAdminPerson(boolean selfAdminPerson){
		searchCustomerRolePnl.setSelfAdminPerson(selfAdminPerson);
	}
	
	/**
	 * The report transfer object is held by the inner panel, and notifyAction reads and replaces
	 * its list through this getter.
	 */
	public CustomerRoleReportListTO getCRListReportTO(){
		return searchCustomerRolePnl.getCRListReportTO();
	}
	
	public void setCRListReportTO(CustomerRoleReportListTO cRListReportTO){
		searchCustomerRolePnl.setCRListReportTO(cRListReportTO);
	}
}
