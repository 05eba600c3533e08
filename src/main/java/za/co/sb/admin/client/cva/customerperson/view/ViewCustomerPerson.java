/*
 * Shows a customer person's details on the CVA screens, adding a credential history view and a
 * delete button on top of AbstractViewCustomerPerson. initializeAndLayoutComponents builds and
 * lays out the child views, and personTO must already be set because the credential history view
 * takes its person key from it. fetchInitializationData loads the parent data and then the
 * history, and setInitializationDataOnScreen fills the screen and sets the button states.
 * notifyAction turns credential double-clicks into a CredentialsQueryTO and an endorse status,
 * held in fields that callers read through the getters. It passes history actions on to the
 * credential history view.
 */
package za.co.sb.admin.client.cva.customerperson.view;

import java.awt.BorderLayout;

import javax.swing.Box;

import za.co.sb.admin.client.user.view.AddressDetailsView;
import za.co.sb.admin.to.credentials.CredentialsQueryTO;
import za.co.sb.admin.to.tokenorder.TokenOrderHistoryDetailedTO;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.field.SimpleField;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.TransferObjectUtil;

public class ViewCustomerPerson extends AbstractViewCustomerPerson {
	
	SimpleFieldContainer pnlPersonDetails;
	SimpleFieldContainer pnlContactInfo;
	SimpleFieldContainer pnlPhysicalAddress;
	SimpleFieldContainer pnlPostalAddress;
	SimpleFieldContainer pnlAddress;
	
	/**
	 * Built by notifyAction for the password or credentials double-click actions, and replaced on
	 * each such action; it stays null until one occurs.
	 */
	private CredentialsQueryTO credentialsQueryTO;
	/**
	 * Holds the text of personTO's action captured at the last credential double-click; null
	 * before any.
	 */
	private String personEndorseStatus = null;
	
	private Object dataForCredentialHistoryView;
	
	@Override
	public void initializeAndLayoutComponents() {
		
		addressDetailsView = new AddressDetailsView();
		addressDetailsView.initializeAndLayoutComponents();
		
		viewUserDetailPnl = new CVAViewUserDetailsPanel();
		viewUserDetailPnl.initializeAndLayoutComponents();
		
		userContactDetailsView = new CVAUserContactDetails();
		userContactDetailsView.initializeAndLayoutComponents();
		
		credentialHistoryView = new CredentialHistoryView();
		
		// personTO must be non-null at this point, so it has to be set before layout;
		// fetchInitializationData sets the key again from getPersonKey.
		credentialHistoryView.setPersonKey(personTO.getPersonKey());
		
		credentialHistoryView.initializeAndLayoutComponents();
	
		
		// The child views are created and laid out before initialize() runs; only then is the
		// delete panel added to btnPanel.
		initialize();
		btnPanel.add(getDeletePanel(), BorderLayout.CENTER);
	}
	
	/**
	 * Creates the panel holding the delete button on the first call and returns that same panel on
	 * later calls.
	 */
	private SBPanel getDeletePanel() {
		if(deletePanel==null){
			deletePanel = new SBPanel();
			deletePanel.add(getBtnDelete());
		}
		return deletePanel;
	}
	
	@Override
	public Object fetchInitializationData() {
		// Parent data is loaded first, then the history view reloads for getPersonKey(). The
		// method returns null, and setInitializationDataOnScreen does not use its argument.
		super.fetchInitializationData();
		credentialHistoryView.setPersonKey(getPersonKey());
		credentialHistoryView.fetchInitializationData();
		return null;
	}

	@Override
	public void setInitializationDataOnScreen(Object dataFromFetch) {
		
		populateDataOnDetailsScreen();
		
		// The history view is shown without its extra search options.
		credentialHistoryView.setMoreSearchOptionSet(false);
		credentialHistoryView.setInitializationDataOnScreen(dataForCredentialHistoryView);
		enableOrDisableEditDeleteEnableSuspendButton();
		
		// When the authorise status is ACR, in any letter case, the edit button is replaced by the
		// repair button in the edit panel. getAuthoriseStatus must be non-null for this check.
		if (null != personTO && personTO.getAuthoriseStatus().equalsIgnoreCase("ACR")) {
			editPanel.remove(btnEdit);
			editPanel.add(getBtnRepair());
		}
	}	
	
	/*
	 * Edit and delete are only enabled when the person's action is N;
	 * edit additionally stays disabled for suspended persons.
	 */
	private void enableOrDisableEditDeleteEnableSuspendButton() {
		// Only an edit button whose action command is Update is changed. For example, action N on
		// a suspended person leaves edit disabled and delete enabled. In the non-N branch the
		// delete button keeps whatever state it had.
		if (personTO.getAction().equalsIgnoreCase("N")){
			if (getBtnEdit().getActionCommand().equalsIgnoreCase("Update")){
				if (personTO.isSuspended()) {
					getBtnEdit().setEnabled(false);
				} else {
					getBtnEdit().setEnabled(true);
				}
			}
			getBtnDelete().setEnabled(true);
		} else {
			if (getBtnEdit().getActionCommand().equalsIgnoreCase("Update")){
				getBtnEdit().setEnabled(false);
			}
		}
	}	
	
	@Override
	public void notifyAction(String notifyAction) {
		// A password double-click builds a query for the PASSWORD credential currently selected in
		// the credential panel, tied to this person.
		if ("PasswordDoubleClickAction".equalsIgnoreCase(notifyAction)) {
			credentialsQueryTO = new CredentialsQueryTO();
			credentialsQueryTO.setCredential("PASSWORD");
			credentialsQueryTO.setCredentialKey(getCredentialPanel().getEntityKey());
			credentialsQueryTO.setPersonKey(personTO.getPersonKey());
			setCredentialsQueryTO(credentialsQueryTO);
			setPersonEndorseStatus(personTO.getAction().toString());
		}else if ("ViewTokenOrderHistoryDetails".equals(notifyAction)){
			// Takes the row chosen in the token order history table, builds a
			// TokenOrderHistoryDetailedTO from it through TransferObjectUtil, and stores it as the
			// history view's selected entry.
			Data rowData = credentialHistoryView.getTblTokenOrderHistory().getSBTable3().getTableDataForAction();
			credentialHistoryView.setSelectedHistoryTO((TokenOrderHistoryDetailedTO) TransferObjectUtil.returnInstanceFromData(credentialHistoryView.getDeviceOrderHistoryTO(), rowData));
		}else if ("CredentialPasswordHistoryDoubleClick".equals(notifyAction)){
			// The history view handles the double-click first; its resulting full TO is then
			// copied here and its person key is reset to this person.
			credentialHistoryView.notifyAction(notifyAction);
			setCredentialHistoryFullTO(credentialHistoryView.getCredentialHistoryFullTO());
			credentialHistoryView.setPersonKey(personTO.getPersonKey());
		}else if ("CredentialTokenHistoryDoubleClick".equals(notifyAction)){
			credentialHistoryView.notifyAction(notifyAction);
			setCredentialHistoryFullTO(credentialHistoryView.getCredentialHistoryFullTO());
			credentialHistoryView.setPersonKey(personTO.getPersonKey());
		}
		// This is a separate if rather than part of the else chain, but the two keys differ, so at
		// most one branch runs per call. This query also carries the user ID and mobile number, so
		// personTO's contact details must be non-null.
		if ("CredentialsDoubleClickAction".equalsIgnoreCase(notifyAction)) {
			credentialsQueryTO = new CredentialsQueryTO();
			credentialsQueryTO.setCredential("VASCOGO3");			
			credentialsQueryTO.setCredentialKey(getCredentialPanel().getEntityKey());
			credentialsQueryTO.setPersonKey(personTO.getPersonKey()); 
			credentialsQueryTO.setUserId(personTO.getPersonID());
			credentialsQueryTO.setMobileNumber(personTO.getPersonContactDetailsTO().getMobileNumber());
			setCredentialsQueryTO(credentialsQueryTO);
			setPersonEndorseStatus(personTO.getAction().toString());
		}
	}
	
	/**
	 * Glue with weightX 1 takes the spare width on the left, pushing Print, Export and BackToList
	 * to the right; weightX is reset to 0 so the buttons keep their own size.
	 */
	private SimpleFieldContainer getPrintButtonPanel(){
		SimpleFieldContainer buttonPanel = new SimpleFieldContainer();
		FluentGridBagHelper buttonPanelHelper = new FluentGridBagHelper(buttonPanel);
		buttonPanelHelper.anchorE()
			.weightX(1)
			.add(Box.createGlue())
			.fillNone()
			.weightX(0)
				.add(new SimpleField("Print", new SBNavButton("Print", "INIprint"), false, FillBehavior.HORIZONTAL, null))
				.add(new SimpleField("Export", new SBNavButton("Export", "INIexport"), false, FillBehavior.HORIZONTAL, null))
				.add(new SimpleField("BackToList", new SBNavButton("BackToList", "INIbackToList"), false, FillBehavior.NONE, null))
			;
		return buttonPanel;
	}

    /**
     * Wraps a newly built print button row in a new panel on every call.
     */
    protected SBPanel getButtonPanel() {
        SBPanel panel = new SBPanel();
        panel.add(getPrintButtonPanel());
        return panel;
    }
    
	public CredentialsQueryTO getCredentialsQueryTO() {
		return credentialsQueryTO;
	}

	public void setCredentialsQueryTO(CredentialsQueryTO credentialsQueryTO) {
		this.credentialsQueryTO = credentialsQueryTO;
	}

	public String getPersonEndorseStatus() {
		return personEndorseStatus;
	}

	public void setPersonEndorseStatus(String personEndorseStatus) {
		this.personEndorseStatus = personEndorseStatus;
	}

	/**
	 * Reads the value from the credential history view; this class keeps no copy of its own.
	 */
	public TokenOrderHistoryDetailedTO getDeviceOrderHistoryTO() {
		return credentialHistoryView.getDeviceOrderHistoryTO();
	}
	
	/**
	 * Reloads the data and redraws the screen; null is passed because
	 * setInitializationDataOnScreen ignores its argument.
	 */
	@Deprecated
	public void notifyReturn(String originalActionKey) {
		fetchInitializationData(); //reload data
		setInitializationDataOnScreen(null);
		
	}

	

}
