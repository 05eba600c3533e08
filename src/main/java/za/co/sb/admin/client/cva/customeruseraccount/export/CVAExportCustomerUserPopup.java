/*
 * Shows an ExportCustomerUserPopupPanel in a popup for exporting customer user accounts, with its
 * main panel in the centre and its buttons along the bottom. Callers set the single account and
 * the account list on this wrapper. When the screen is filled, both are handed to the panel after
 * the panel's own setInitializationDataOnScreen call. Actions go straight to the panel, and no
 * data is fetched here.
 */
package za.co.sb.admin.client.cva.customeruseraccount.export;

import java.awt.BorderLayout;

import za.co.sb.admin.client.customer.useraccount.export.ExportCustomerUserPopupPanel;
import za.co.sb.admin.to.customeruseraccount.CustomerUserAccountListTO;
import za.co.sb.admin.to.customeruseraccount.CustomerUserAccountTO;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.ScreenComponent;

public class CVAExportCustomerUserPopup extends SBPanel implements ScreenComponent {

	private static final long serialVersionUID = 490820474908222842L;
	
	/**
	 * Created lazily by its getter, so layout, data and actions all use the same panel.
	 */
	private ExportCustomerUserPopupPanel exportCustomerUserPopupPanel = null;
	/**
	 * Held here until setInitializationDataOnScreen copies it to the panel, so a value set later
	 * reaches the panel only when the screen is filled again.
	 */
	private CustomerUserAccountTO customerUserAccountTO;
	private CustomerUserAccountListTO customerUserAccountListTO;
	
	@Override
	public void initializeAndLayoutComponents() {
	    setLayout(new BorderLayout());
	    add(getExportCustomerUserPopupPanel().getMainPanel(),BorderLayout.CENTER);
	    add(getExportCustomerUserPopupPanel().getButtonPanel(),BorderLayout.SOUTH);
	}

	@Override
	public Object fetchInitializationData() {
				
		return null;
	}

	@Override
	public void setInitializationDataOnScreen(Object dataFromFetch) {
		getExportCustomerUserPopupPanel().setInitializationDataOnScreen(dataFromFetch);
		// Runs after the panel's own initialisation, so the panel ends up holding the TOs set on
		// this wrapper.
		setRequiredDataOnScreen();
	}
	
	@Override
	public void notifyAction(String actionKey) {
		
		getExportCustomerUserPopupPanel().notifyAction(actionKey);
	}
	
	/**
	 * Either TO is null if its setter was never called, and that null is passed on to the panel as
	 * is.
	 */
	private void setRequiredDataOnScreen(){
		getExportCustomerUserPopupPanel().setCustomerUserAccountListTO(getCustomerUserAccountListTO());
		getExportCustomerUserPopupPanel().setCustomerUserAccountTO(getCustomerUserAccountTO());
	}
	
	public ExportCustomerUserPopupPanel getExportCustomerUserPopupPanel() {
		if(exportCustomerUserPopupPanel==null){
			exportCustomerUserPopupPanel = new ExportCustomerUserPopupPanel();
		}
		return exportCustomerUserPopupPanel;
	}

	public CustomerUserAccountTO getCustomerUserAccountTO() {
		return customerUserAccountTO;
	}

	public void setCustomerUserAccountTO(CustomerUserAccountTO customerUserAccountTO) {
		this.customerUserAccountTO = customerUserAccountTO;
	}

	public CustomerUserAccountListTO getCustomerUserAccountListTO() {
		return customerUserAccountListTO;
	}

	public void setCustomerUserAccountListTO(
			CustomerUserAccountListTO customerUserAccountListTO) {
		this.customerUserAccountListTO = customerUserAccountListTO;
	}
	
}
