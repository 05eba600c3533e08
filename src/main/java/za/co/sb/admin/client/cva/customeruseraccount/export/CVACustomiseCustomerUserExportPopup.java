/*
 * Wraps a CustomiseCustomerUserExportPopupPanel as a screen component so the customer user export
 * can be customised in a popup. Layout puts the panel's main panel in the centre, and data and
 * action calls go straight to that panel. No data is fetched. The chosen export fields are stored
 * separately here through setSelectedFields and getSelectedFields, and are not handed to the
 * wrapped panel.
 */
package za.co.sb.admin.client.cva.customeruseraccount.export;

import java.awt.BorderLayout;
import java.util.EnumSet;

import za.co.sb.admin.client.customer.useraccount.export.CustomiseCustomerUserExportPopupPanel;
import za.co.sb.admin.client.customer.useraccount.export.ExportField;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.ScreenComponent;

/**
 * Implementation of the {@link ScreenComponent} for the popup used to customise the customer user export
 */
public class CVACustomiseCustomerUserExportPopup extends SBPanel implements ScreenComponent {

	private static final long serialVersionUID = -6141396082137962292L;
	
	/**
	 * Created lazily by its getter, so all methods share the one instance.
	 */
	private CustomiseCustomerUserExportPopupPanel customiseCustomerUserExportPopup = null;
	/**
	 * Null until setSelectedFields is called; the reference is stored exactly as given.
	 */
	private EnumSet<ExportField> selectedFields;

	@Override
	public void initializeAndLayoutComponents() {
		setLayout(new BorderLayout());
		add(getCustomiseCustomerUserExportPopup().getMainPanel(), BorderLayout.CENTER);
	}

	@Override
	public Object fetchInitializationData() {
		// This popup loads no data of its own.
		return null;
	}

	@Override
	public void setInitializationDataOnScreen(Object dataFromFetch) {
		getCustomiseCustomerUserExportPopup().setInitializationDataOnScreen(dataFromFetch);
	}

	@Override
	public void notifyAction(String actionKey) {
		getCustomiseCustomerUserExportPopup().notifyAction(actionKey);
	}

	public CustomiseCustomerUserExportPopupPanel getCustomiseCustomerUserExportPopup() {
		if(customiseCustomerUserExportPopup==null){
			customiseCustomerUserExportPopup = new CustomiseCustomerUserExportPopupPanel();
		}
		return customiseCustomerUserExportPopup;
	}
	public void setSelectedFields(EnumSet<ExportField> fields) {
		this.selectedFields = fields;
	}
	public EnumSet<ExportField> getSelectedFields(){
		return selectedFields;
	}


}
