/*
 * Provides a blank dashboard screen that satisfies the ScreenComponent contract. The constructor
 * only sets a 1024 by 658 size and a BorderLayout and adds no children. Every interface method is
 * either empty or returns null, so navigation calls on this screen have no effect.
 */
package za.co.sb.admin.client.cva.dashboard.view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Map;

import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.NavigationDataModel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

public class DashBoard extends SBPanel implements ScreenComponent {

	private static final long serialVersionUID = -5077135772200922400L;

	/**
	 * This is the default constructor
	 */
	public DashBoard() {
		super();
		// Unlike ChangePassword, this screen finishes its setup in the constructor.
		this.initialize();
	}

	
	/**
	 * This method initializes this
	 */
	private void initialize() {
		this.setSize(new Dimension(1024, 658));
        this.setLayout(new BorderLayout());
	}

	//-------------------------------------------------------
	// SCREEN COMPONENT INTERFACE METHODS
	//-------------------------------------------------------
	
	@Override
	public void initializeScreen() {
	}

	public void notifyAction(String actionKey) {
	}

	public void notifyReturn(String value) {
		
	}

	public void setPreviousScreenData(NavigationDataModel dataModel, String actionKey) {
		
	}

	public void setPreviousScreenData(NavigationDataModel dataModel) {
	}

	/**
	 * Returns null, so a caller that saves this screen's state before navigating gets no data
	 * model back.
	 */
	public NavigationDataModel storeScreenData(String action, Map maplinkData) {
		return null;
	}
	@Override
	public AbstractCRUDTO getCRUDTO() {
		return null;
	}

	@Override
	public void setCRUDTO(TransferObject transferObject) {
	}

	public Object fetchInitializationData() {
		return null;
	}

	/**
	 * Left empty because the constructor has already done the layout, and there are no child
	 * components to build.
	 */
	public void initializeAndLayoutComponents() {

	}

	public void setInitializationDataOnScreen(Object data) {

	}
}
