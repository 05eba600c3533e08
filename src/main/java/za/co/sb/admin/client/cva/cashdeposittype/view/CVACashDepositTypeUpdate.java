/*
 * Lets the user edit an existing cash deposit type on one editable view, which
 * initializeAndLayoutComponents builds while registering this screen as listener on its accounts,
 * stores and host-to-host tabs. fetchInitializationData loads the customer's agreements through
 * the flow controller, and setInitializationDataOnScreen gives the view those agreements and then
 * the record held in cashDepositTypeDetailsTO. getCRUDTO merges the edited form values with that
 * record's identity and status fields. Popup results come back through screenName and the
 * selected-data fields, and processPopupAdd inserts them into the tables.
 * setCashDepositTypeDetailsTO must be called before setInitializationDataOnScreen and getCRUDTO,
 * since both read that field.
 */
package za.co.sb.admin.client.cva.cashdeposittype.view;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import org.apache.commons.collections.CollectionUtils;

import za.co.sb.admin.client.cashdeposittype.view.AccountSelectionPanel;
import za.co.sb.admin.client.cashdeposittype.view.CashDepositTypeEditableView;
import za.co.sb.admin.client.cashdeposittype.view.CashDepositTypeHostToHostDetails;
import za.co.sb.admin.client.cashdeposittype.view.StoreSelectionPanel;
import za.co.sb.admin.to.account.AccountInfoListTO;
import za.co.sb.admin.to.account.AccountInfoQueryTO;
import za.co.sb.admin.to.agreement.AgreementLightTO;
import za.co.sb.admin.to.agreement.AgreementQueryTO;
import za.co.sb.admin.to.agreement.AgreementResultTO;
import za.co.sb.admin.to.cashdeposit.CashDepositTypeCRUDTO;
import za.co.sb.admin.to.cashdeposit.CashDepositTypeDetailsTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.PopupAddParentPanel;
import za.co.sb.core.client.components.navigation.SBTitledMessages;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.datamodel.Data;

public class CVACashDepositTypeUpdate extends SBPanel implements ScreenComponent, PopupAddParentPanel,AccountSelectionPanel.AccountsChangedListener,
StoreSelectionPanel.StoreChangedListener,CashDepositTypeHostToHostDetails.BackDatedChangedListener{

	private static final long serialVersionUID = 871295226984930909L;
	
	/**
	 * Created in initializeAndLayoutComponents; every other method that reaches the view needs
	 * that call to have run first.
	 */
	CashDepositTypeEditableView cashDepositTypeDetailsView;
	
	private static final String SAVE ="Save";
	private static final String MANUAL_ENTRY_SERVICE_NAME = "CashDepositType";
	private static final String SELECT_ACCOUNTS = "SelectAccounts";
	
	/**
	 * Only stored and returned by its accessors here.
	 */
	private String returnFromPopup = null;
	
	private String screenName;
	
	/**
	 * Rows picked in the account and store popups, filled through the setters and inserted into
	 * the tables by processPopupAdd.
	 */
	private List<Data> selectedAccountData;
	private List<Data> selectedStoreData;	
	private CashDepositTypeCRUDTO cashDepositTypeCRUDTO;
	/**
	 * Sent as the bank group id on every CRUD TO built by getCRUDTO.
	 */
	private static final String STANDARDBANK_GROUP_ID = "Standard Bank Group";
	
	/**
	 * Overwritten from the user singleton each time fetchInitializationData runs.
	 */
	private Long customerKey;
	
	/**
	 * The record being updated; supplies the key, version and status fields that getCRUDTO copies.
	 */
	private CashDepositTypeDetailsTO cashDepositTypeDetailsTO;
	
	public CashDepositTypeDetailsTO getCashDepositTypeDetailsTO() {
		return cashDepositTypeDetailsTO;
	}

	public void setCashDepositTypeDetailsTO(CashDepositTypeDetailsTO cashDepositTypeDetailsTO) {
		this.cashDepositTypeDetailsTO = cashDepositTypeDetailsTO;
	}

	@Override
	public void initializeAndLayoutComponents() {
		this.setLayout(new GridLayout(1,1));
		cashDepositTypeDetailsView = new CashDepositTypeEditableView();
		// These registrations let account and store table changes toggle the save button, and the
		// back-dated checkbox drive the same-day checkbox.
		cashDepositTypeDetailsView.getAccountsTab().addAccountsChangedListener(this); 
		cashDepositTypeDetailsView.getStoresTab().addStoreChangedListener(this);
		cashDepositTypeDetailsView.getHostToHostTab().addBackDatedChangedListener(this);
		this.add(cashDepositTypeDetailsView);
		
	}

	@Override
	public void setInitializationDataOnScreen(Object dataFromFetch) {
		// The same view method is called twice: first with the fetched agreement result, then with
		// the record being edited.
		cashDepositTypeDetailsView.setInitializationDataOnScreen(dataFromFetch);
		cashDepositTypeDetailsView.setInitializationDataOnScreen(cashDepositTypeDetailsTO);
		
	}

	@Override
	public void notifyAction(final String actionKey) {
	}

	@Override
	public Object fetchInitializationData() {
		 // The customer key is kept in a field as well as put on the query. Only agreements for
		 // the "CashDepositType" service are fetched.
		 customerKey = UserSingleton.getCustomerKey();
		 AgreementQueryTO query = new AgreementQueryTO();
		 query.setCustomerKey(customerKey);	 
		 query.setBankingService(MANUAL_ENTRY_SERVICE_NAME);
		return (AgreementResultTO) FlowFactory.getInstance()
					.getFlowController().getTO("CDTFetchAgreements", query);
	}


	@Override
	public CashDepositTypeCRUDTO getCRUDTO() {
		// The view supplies the edited values; the lines below add the customer key, the bank
		// group id and the record's key, version number, status, creation and modification times
		// and action fields, so the update is aimed at the same stored record.
		final CashDepositTypeCRUDTO crudto = cashDepositTypeDetailsView.getCRUDTO();

		 // the facade needs the current customer id, taken from
        // the user singleton, and the bank group id
		crudto.setCustomerKey(UserSingleton.getCustomerKey());
		crudto.setBankGroupId(STANDARDBANK_GROUP_ID);
		crudto.setAction(cashDepositTypeDetailsTO.getAction());
		crudto.setAuthoriseStatus(cashDepositTypeDetailsTO.getAuthoriseStatus());
		crudto.setCashDepositTypeKey(cashDepositTypeDetailsTO.getCashDepositTypeKey());
		crudto.setDateCreated(cashDepositTypeDetailsTO.getDateCreated());
		crudto.setEndorseAction(cashDepositTypeDetailsTO.getEndorseAction());
		crudto.setVersionNumber(cashDepositTypeDetailsTO.getVersionNumber());
		crudto.setStatus(cashDepositTypeDetailsTO.getStatus());
		crudto.setWhenModified(cashDepositTypeDetailsTO.getWhenModified());
		

		return crudto;
	}

	@Override
	public boolean validateScreen(String action) {
		// Save runs the view's field validation; SelectAccounts checks that the chosen agreement
		// has accounts before the popup opens; any other action passes.
		if (SAVE.equals(action)) {
			cashDepositTypeDetailsView.resetErrors();

			List<SBTitledMessages> errorMessages = cashDepositTypeDetailsView
					.validateScreenElements();
			// A single message is shown as is. Otherwise one summary message leads the full list;
			// for example, two tabs with one error each give a size of 2 and take the summary
			// path.
			if (errorMessages != null && !errorMessages.isEmpty()) {
				if (errorMessages.size() == 1
						&& errorMessages.get(0).getMessages().size() == 1)
					setMessages(errorMessages.get(0).getMessages());
				else {
					String param[] = { Internationalizer.getInstance().retrieveValue("INIviewAllErrors") };
					setMessages(errorMessages, "gERRmultipleErrorsOnData",
							param, 0, true);

					// redraw the screen so that the error/labels show up properly
					this.revalidate();
					this.repaint();
				}
				return false;
			}

		} else if (SELECT_ACCOUNTS.equals(action)) {
			final AccountInfoQueryTO query = new AccountInfoQueryTO();
			// Uses the agreement currently chosen on the accounts tab.
			query.setAgreementKey(getAgreement().getAgreementKey());

			final AccountInfoListTO agrAccList = (AccountInfoListTO) FlowFactory
					.getInstance().getFlowController()
					.getTO("FetchAccountsForAgreement", query);

			// CollectionUtils.isEmpty is true for both a null and an empty list, so either case
			// shows the warning and returns false.
			if (CollectionUtils.isEmpty(agrAccList.getAccounts())) {

				final String[] options = { "INIok" };
				SBI18NDisplayDialog.showI18NOptionsDialog(
						"gWRNCDTnoAccontsInAgreement", "INIwarning",
						JOptionPane.YES_NO_OPTION,
						JOptionPane.WARNING_MESSAGE, options);

				// redraw the screen so that the error/labels show up properly
				this.repaint();
				this.revalidate();
				return false;
			}
		}
		return true;
	}

	public boolean abortBackEvent() {
        final String[] options = { "INIyes", "INIno" };
        int returnValue = SBI18NDisplayDialog.showI18NOptionsDialog("gWRNcancel",
                                "INIwarning", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, options);
         // Returns false when the dialog result equals JOptionPane.OK_OPTION, which has the value
         // 0, the same as YES_OPTION; any other result, including a closed dialog, returns true.
         if ( returnValue == JOptionPane.OK_OPTION ) {
            // redraw the screen so that the error/labels show up properly
            this.repaint();
            this.revalidate();
            return false;
        }
        return true;
    }
	
	 /**
	  * Read live from the tab's table on each call, not cached here.
	  */
	 public List<Long> getAlreadySelectedAccounts(){
	    	return cashDepositTypeDetailsView.getAccountsTab().getSelectedAccountsIds(); 
	    }
	 
	 public List<Long> getAlreadySelectedStores(){
	    	return cashDepositTypeDetailsView.getStoresTab().getSelectedStoresIds(); 
	    }

	public AgreementLightTO getAgreement() {
		return cashDepositTypeDetailsView.getAccountsTab()
				.getCurrentlySelectedAgreement();
	} 
	 
	 public void setReturnFromPopup(String returnFromPopup) {
			this.returnFromPopup = returnFromPopup;
		}
	 public String getReturnFromPopup() {
			return this.returnFromPopup;
		}
		
	 	public String getScreenName() {
			return screenName;
		}

		public void setScreenName(String screenName) {
			this.screenName = screenName;
		}

		public List<Data> getSelectedAccountData() {
			return selectedAccountData;
		}

		/**
		 * Takes an ArrayList, though the field and the getter use List.
		 */
		public void setSelectedAccountData(ArrayList<Data> accountData) {
			this.selectedAccountData = accountData;
		}
	    
		 public List<Data> getSelectedStoreData() {
				return selectedStoreData;
			}

		public void setSelectedStoreData(List<Data> selectedStoreData) {
			this.selectedStoreData = selectedStoreData;
		}

		/**
		 * screenName says which popup returned. The accounts name is matched case-sensitively and
		 * the stores name ignoring case. Clearing it afterwards stops a second call from inserting
		 * the same rows again; any other name inserts nothing. Always returns null.
		 */
		public Object processPopupAdd() {
			if ("SelectAccountsPopup".equals(getScreenName())) {
				cashDepositTypeDetailsView.getAccountsTab().getAccountTable().insertData(getSelectedAccountData());
				setScreenName(null);
			}else if ("SelectStoresPopup".equalsIgnoreCase(getScreenName())){
				cashDepositTypeDetailsView.getStoresTab().getStoreTable().insertData(getSelectedStoreData());
				setScreenName(null);
			}
			return null;
		}

		/**
		 * Account and store table changes both lead to the same save-button recalculation.
		 */
		public void accountsChanged(AccountSelectionPanel panel) {
			setSaveButtonEnable();			
		}

		public void storesChanged(StoreSelectionPanel panel) {
			setSaveButtonEnable();
					
		}
		
		// saving needs at least one account and one store
		private void setSaveButtonEnable(){
			// For example, 2 account rows and 0 store rows give true and then false, so save is
			// disabled.
			boolean enabled = cashDepositTypeDetailsView.getAccountsTab().getAccountTable().getTableModel().getRowCount() != 0;
			enabled = enabled && (cashDepositTypeDetailsView.getStoresTab().getStoreTable().getTableModel().getRowCount() != 0);
			cashDepositTypeDetailsView.getBtnSave().setEnabled(enabled);
		}

		// a back-dated deposit type is never same-day
		@Override
		public void backDatedChanged(CashDepositTypeHostToHostDetails panel) {
			boolean backdatedValue = cashDepositTypeDetailsView.getHostToHostTab().getBackDatedValueCbx().isSelected();
			 // Ticking back-dated unticks same-day, and unticking it ticks same-day.
			 cashDepositTypeDetailsView.getDetailsPanel().getSameDayCheckBox().setSelected(!backdatedValue);
		}

		/**
		 * Held separately from the object that getCRUDTO builds from the view.
		 */
		public CashDepositTypeCRUDTO getCashDepositTypeCRUDTO() {
			return cashDepositTypeCRUDTO;
		}

		public void setCashDepositTypeCRUDTO(CashDepositTypeCRUDTO cashDepositTypeCRUDTO) {
			this.cashDepositTypeCRUDTO = cashDepositTypeCRUDTO;
		}

		public Long getCustomerKey() {
			return customerKey;
		}

		/**
		 * The next fetchInitializationData replaces a value set here.
		 */
		public void setCustomerKey(Long customerKey) {
			this.customerKey = customerKey;
		}
}
