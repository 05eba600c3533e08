/*
 * Popup panel for picking combination rows. When initialization data arrives it disables the
 * add-selected button and fills the combination table, and once addListeners has run the button
 * stays enabled only while rows are selected. Most ScreenComponent and PopupAddPanel callbacks are
 * empty here or return null.
 */
package za.co.sb.admin.client.cva.tokenorder.view;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.navigation.PopupAddPanel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

public class AbstractSelectCombinationsPopupView extends SimpleFieldContainer 
	implements ScreenComponent, PopupAddPanel {

	public Object fetchInitializationData() {
		return null;
	}
	
	@Override
	public AbstractCRUDTO getCRUDTO() {
		return null;
	}
	
	@Override
	public void initializeScreen() {
	}
	
	/**
	 * Disables the add button before the table is filled, so it stays off until a selection event
	 * from the listener in addListeners turns it on.
	 */
	public void setInitializationDataOnScreen(Object dataFromFetch) {
		((SBNavButton) findComponent("addSelectedButton")).setEnabled(false);
		populateCombinationsTable();
	}

	public void notifyAction(String action) {
	}
	
	public void populateCombinationsTable() {
	}
	
	public void notifyReturn(String action) {
	}
	
	@Override
	public void setCRUDTO(TransferObject crudTO) {
	}
	
	public void addListeners() {
		// The add button is only enabled while at least one combination row is selected
		((SBScrollableTable3) this.findComponent("combination")).getSBTable3().getSelectionModel().addListSelectionListener(new ListSelectionListener() {

			@Override
			public void valueChanged(ListSelectionEvent listSelectionEvent) {
				// The table is looked up by name on every event, so it must stay registered as
				// combination; a selected row count of zero disables the button.
				if(((SBScrollableTable3) AbstractSelectCombinationsPopupView.this.findComponent("combination")).getSBTable3().getSelectedRowCount() <= 0) {
					((SBNavButton) AbstractSelectCombinationsPopupView.this.findComponent("addSelectedButton")).setEnabled(false);
				}else {
					((SBNavButton) AbstractSelectCombinationsPopupView.this.findComponent("addSelectedButton")).setEnabled(true);
				}
			}
		});
		
	}
	
	public void processPopupAddResult(Object resultObject) {
	}
	
	public void initializeAndLayoutComponents() {
	}	
	
}
