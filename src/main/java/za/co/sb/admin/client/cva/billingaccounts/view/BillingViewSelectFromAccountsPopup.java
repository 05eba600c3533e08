/*
 * Read-only version of SelectFromAccountsPopup for viewing billing accounts. It builds its table
 * from a view descriptor, makes no cell editable and greys out the Fees column. Its getter
 * overrides hide the add, remove, select-all and search controls. It registers no listeners,
 * fetches nothing and ignores actions.
 */
package za.co.sb.admin.client.cva.billingaccounts.view;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.hyperlink.SBI18NHyperLink;
import za.co.sb.core.client.components.table.EditableCellController;
import za.co.sb.core.client.components.table.SBAbstractTable3;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.common.to.ValueDisplayTextTO;
import za.co.sb.core.datamodel.Data;

/**
 * This class is responsible for displaying accounts in view mode in the billing accounts
 * screen. None of the fields can be edited.
 * 
 */
@SuppressWarnings("squid:CallToDeprecatedMethod")
public class BillingViewSelectFromAccountsPopup extends SelectFromAccountsPopup  {		
  
	/**
	 * Method which initialises all the components, table with the returned data by the search criteria
	 */
	@Override
	@SuppressWarnings({"rawtypes","unchecked"})
	protected void initialiseComponents(){
		 log.logp(Level.FINE, className, "setup", "Entering into ViewSelectFromAccountsPopup.initialiseComponents() method");

		// Loads the view descriptor and fills the inherited table, scroll table, selection model
		// and table model fields, so other inherited code works against this table.
		InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("ch_viewFromAccountsTable.xml");
	    table = new SBTable3(inputStream);
	    tblSelectFromAccount = new SBScrollableTable3(table);
	    
	    listModel = tblSelectFromAccount.getSBTable3().getSelectionModel();
	    model = tblSelectFromAccount.getSBTable3().getTableModel();
	    
	    List<ValueDisplayTextTO> dropDownValues = new ArrayList<ValueDisplayTextTO>();
	    // The empty list is replaced by the fee type values, which feed the combo renderer used to
	    // show Fees cells.
	    dropDownValues=getComboDataFeesType();
	    
	    FeesTypeComboRenderer comboDataProvider = new FeesTypeComboRenderer(dropDownValues);
        table.setComboRendererDataProvider(comboDataProvider);
		
        log.logp(Level.FINE, className, "setup", "Exiting from BillingViewSelectFromAccountsPopup.initialiseComponents() method");
	    
        // No cell can ever be edited. Every column stays enabled except "Fees", which shows
        // disabled.
        tblSelectFromAccount.getSBTable3().setEditableCellController(new EditableCellController() {

			@Override
			public boolean shouldCellBeEditable(int row, String colDataKey,
					Object value, Data dataForRow, SBAbstractTable3 source) {
				  return false;

			}

			@Override
			public boolean shouldCellBeEnabled(int row, String colDataKey,
					Object value, Data dataForRow, SBAbstractTable3 source) {

				if ("Fees".equals(colDataKey)){
					return false;
				}
				return true;
			}
        });
	}
	
	/**
	 * Each call hides the add button before returning the btnAddAccount field, so the button stays
	 * hidden however often it is fetched.
	 */
	@Override
	public SBNavButton getBtnAddAccount() {
		super.getBtnAddAccount().setVisible(false);
		return btnAddAccount;
	}
	
	/**
	 * Hides the remove button every time it is requested, so view mode never offers removal.
	 */
	@Override
	public SBNavButton getbtnRemoveAccount(){
		super.getbtnRemoveAccount().setVisible(false);
		return super.getbtnRemoveAccount();
	}
	
	/**
	 * Left empty so no listeners are registered on the view-mode controls.
	 */
	@Override
	public void addListeners(){
		
	}
	/**
	 * Nothing is fetched in view mode.
	 */
	@Override
	public Object fetchInitializationData(){
		return null;
	}
	
	/**
	 * Actions are ignored in view mode.
	 */
	@Override
	public void notifyAction(String actionKey){
		
	}
	 
	/**
	 * Hidden on each request, so rows cannot be bulk-selected in view mode.
	 */
	@Override
	public SBI18NButton getSelectAllBtn(){
		super.getSelectAllBtn().setVisible(false);
		return super.getSelectAllBtn();
	}
	/**
	 * Hidden on each request, so the search options cannot be opened in view mode.
	 */
	@Override
	protected SBI18NHyperLink getSearchLink(){
		super.getSearchLink().setVisible(false);
		return super.getSearchLink();
	}
	/**
	 * Created lazily and disabled on every call, so fee types cannot be changed in view mode.
	 */
	@Override
	public SBJComboBox getCbxFeesType() {
		if(combbxFeesType == null){
			combbxFeesType = new SBJComboBox();			
		}
		combbxFeesType.setEnabled(false);
		return combbxFeesType;
	}
}
