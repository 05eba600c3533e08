/*
 * Shows one password credential's details and works out which credential-status actions the
 * current user may take. fetchInitializationData loads the credential through the flow controller.
 * setInitializationDataOnScreen then adds a localized state description, binds the credential to
 * the fields and enables buttons from its state, authorisation status, action and the user's
 * permissions. validateScreen asks for confirmation before an audit, or before a status change for
 * a person linked to several customer persons. notifyAction fills the CRUD object for Audit,
 * Authorise and Decline, and fetchReportTO finds the credential's authorisation event and attaches
 * its formatted audit text.
 */
package za.co.sb.admin.client.cva.customerperson.view;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import za.co.sb.admin.cva.to.credentials.CVAPasswordCredentialCRUDTO;
import za.co.sb.admin.cva.to.staticauthorisations.StaticAuthorisationEventListQueryTO;
import za.co.sb.admin.to.auditlog.AuditRecordTO;
import za.co.sb.admin.to.credentials.CredentialsQueryTO;
import za.co.sb.admin.to.credentials.PasswordCredentialsTO;
import za.co.sb.admin.to.person.PersonCRUDTO;
import za.co.sb.admin.to.person.PersonTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventListTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventTO;
import za.co.sb.core.client.authentication.AccessPermissionsSingleton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.databinderadapter.DataBinder;
import za.co.sb.core.client.components.databinderadapter.DataBindingException;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.internationalizer.UnableToFindInternationalizationKeyException;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.SBDateFormats;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

/**
 * The fields below are state shared across the screen callbacks. setCredentialsQueryTO and
 * setPersonTO must be called before reporting or validating, since those paths read them without
 * null checks.
 */
public abstract class AbstractCredentialPasswordDetailsView extends SimpleFieldContainer  implements ScreenComponent{
	
	private static final Logger log = Logger.getLogger(AbstractCredentialPasswordDetailsView.class.getName());

	/**
	 * Credential being shown; filled by fetchInitializationData or the setters and read by
	 * authoriseCredential, enableButtons and validateScreen.
	 */
	PasswordCredentialsTO passwordCredentialsTO;
	/**
	 * CRUD object handed back through getCRUDTO; null until authoriseCredential runs or the setter
	 * is used.
	 */
	CVAPasswordCredentialCRUDTO passwordCredentialCRUDTO;
	CredentialsQueryTO credentialsQueryTO;
    private PersonCRUDTO personCRUDTO;
    private PersonTO personTO;
    /**
     * Only read and written through its getter and setter in this class.
     */
    private String personEndorseStatus = null;
    
    /**
     * Authorisation event found by setUpReportData; it is kept between calls, so a lookup that
     * finds nothing leaves the previous value in place.
     */
    protected StaticAuthorisationEventTO authorisationEventTO;
	
	
	public Object fetchInitializationData() {
		// Asks the flow controller for the CredentialPasswordDetailsModel with the query object as
		// input, and keeps the result in the field the other callbacks read.
		passwordCredentialsTO = (PasswordCredentialsTO) FlowFactory.getInstance().getFlowController().getTO("CredentialPasswordDetailsModel",getCredentialsQueryTO());
		return passwordCredentialsTO;
	}
	
	
	public CredentialsQueryTO getCredentialsQueryTO() {
		return credentialsQueryTO;
	}

	public PasswordCredentialsTO getPasswordCredentialsTO(){
		return passwordCredentialsTO;
	}
	
	public void setPasswordCredentialsTO(PasswordCredentialsTO  passwordCredentialsTO){
		this.passwordCredentialsTO =  passwordCredentialsTO;
	}

	
	

	/**
	 * Retrieves the CRUDTO
	 * 
	*/
	@Override
	public AbstractCRUDTO getCRUDTO() {
		
		// Same as returning the field: null until a CRUD object has been built or set.
		if(passwordCredentialCRUDTO != null) {
			return passwordCredentialCRUDTO;
		}
		
		return null;
	}

	/**
	 * initialise the components on the screen
	 */
	@Override
	public void initializeScreen() {

	}
	
	public void notifyAction(String notifyAction) {
		
		// All three actions need the same CRUD content; which action fired is not recorded here.
		if("Audit".equals(notifyAction) || "Authorise".equals(notifyAction) ||"Decline".equals(notifyAction)) {
			authoriseCredential();
		}
	}
	

	    public TransferObject fetchReportTO(Object objectFromSetup, String action){

	        // Order matters: setSupportTextData reads the event that setUpReportData has just
	        // stored.
	        setUpReportData();
	        setSupportTextData();
	        // For an audit the flow is closed once the report data is built.
	        if ((action) != null && ("Audit".equalsIgnoreCase(action))) {
	            FlowFactory.getInstance().getFlowController().fireAction("Close");
	        }
	        // Null when no event has been found on this or any earlier call.
	        return authorisationEventTO;
	    }
	    
	    private void setUpReportData() {
	    	
	    	StaticAuthorisationEventListQueryTO authListQueryTO = new StaticAuthorisationEventListQueryTO();
	        // The query selects authorisation events whose target is this credential's key, with
	        // the password-credential-status entity type.
	        authListQueryTO.setTargetEntityKey(getCredentialsQueryTO().getCredentialKey());
	        authListQueryTO.setTargetEntityType("za.co.sb.channel.domain.PasswordCredentialStatus");
	        StaticAuthorisationEventListTO authorisationListTO = (StaticAuthorisationEventListTO) FlowFactory.getInstance().getFlowController().getTO("PasswordAuthorisationEventDetails", authListQueryTO);
	    	
	        // Only the first entry is used; an empty or missing list keeps whatever event was
	        // stored before.
	        if (authorisationListTO != null && authorisationListTO.getList() != null && authorisationListTO.getList().size() > 0) {
	        	authorisationEventTO = (StaticAuthorisationEventTO) authorisationListTO.getList().get(0);					        
	        	// personTO must already be set, otherwise this throws a NullPointerException.
	        	authorisationEventTO.setEntityName(personTO.getFirstName());
	        	// The entity type shown is the localized INIpassword text cut down to what follows
	        	// its last dot.
	        	authorisationEventTO.setSimpleEntityType(getSimpleEntityName(Internationalizer.getInstance().retrieveValue("INIpassword")));
	        }
	    	    	
	    }
	    
	    /**
	     * Returns the text after the last dot, e.g. 'a.b.Password' gives 'Password'. A string with
	     * no dot, or whose only dot is at index 0 such as '.x', comes back whole; null gives null.
	     */
	    private String getSimpleEntityName(String entityClassName) {
	        if (entityClassName != null) {
	            int dot = entityClassName.lastIndexOf('.');
	            return (dot > 0) ? entityClassName.substring(dot + 1) : entityClassName;
	        }
	        return null;
	    }
	    
	    private void setSupportTextData() {
	        
	        // Nothing happens without an event and its audit list, so the report may carry no
	        // support text.
	        if (authorisationEventTO != null && authorisationEventTO.getAuditRecordListTO() != null) {
	            List detailsList = authorisationEventTO.getAuditRecordListTO().getAuditRecordList();
	            if (detailsList != null && detailsList.size() > 0) {
	                Iterator iterator = detailsList.iterator();
	                StringBuffer supportText = new StringBuffer();
	                // Builds one line per audit record, each ended with a newline.
	                while (iterator.hasNext()) {
	                    AuditRecordTO arto = (AuditRecordTO) iterator.next();
	                    try {
	                            // When a sub-category is present, it is the key looked up instead
	                            // of the category.
	                            if (arto.getMessageSubCategory() == null) {
	                                supportText.append(Internationalizer.getInstance().retreiveIssueValueForAuditFormatting(arto.getMessageDomain(), arto.getMessageCategory(), (String[])getTokens(arto.getTokens())) + "\n");
	                            } else {
	                                supportText.append(Internationalizer.getInstance().retreiveIssueValueForAuditFormatting(arto.getMessageDomain(), arto.getMessageSubCategory(), (String[])getTokens(arto.getTokens())) + "\n");
	                            }
	                    } catch (UnableToFindInternationalizationKeyException e) {
	                         // A missing key adds the exception message in place of the line, with
	                         // no newline after it.
	                         supportText.append(e.getMessage());
	                    }
	                }
	                authorisationEventTO.setSupportTextReport(supportText);
	            }
	        }
	    }
	   
	    /**
	     * Expects data to hold at least ten entries; only indexes 0 to 9 are read. Returns a new
	     * ten-element array with nulls turned into empty strings, e.g. {null, "x", ...} becomes
	     * {"", "x", ...}. The first token is replaced by the INItoken text when it matches the
	     * INIvascoGo3Caps text, ignoring case.
	     */
	    private String[] getTokens(String[] data){

	        String tokens[] = new String[10];


	        String token_0 = data[0];
	        String token_1 = data[1];
	        String token_2 = data[2];
	        String token_3 = data[3];
	        String token_4 = data[4];
	        String token_5 = data[5];
	        String token_6 = data[6];
	        String token_7 = data[7];
	        String token_8 = data[8];
	        String token_9 = data[9];

	        token_0 = token_0 == null ? "" : token_0;
	        token_1 = token_1 == null ? "" : token_1;
	        token_2 = token_2 == null ? "" : token_2;
	        token_3 = token_3 == null ? "" : token_3;
	        token_4 = token_4 == null ? "" : token_4;
	        token_5 = token_5 == null ? "" : token_5;
	        token_6 = token_6 == null ? "" : token_6;
	        token_7 = token_7 == null ? "" : token_7;
	        token_8 = token_8 == null ? "" : token_8;
	        token_9 = token_9 == null ? "" : token_9;

	        if (token_0.equalsIgnoreCase(Internationalizer.getInstance().retrieveValue("INIvascoGo3Caps"))) {
	            token_0 = Internationalizer.getInstance().retrieveValue("INItoken");
	        }

	        tokens = new String[]{
	                token_0, token_1, token_2, token_3, token_4, token_5,
	                token_6, token_7, token_8, token_9};

	        return tokens;
	    }
	    
	/**
	 * Reuses an existing CRUD object rather than creating one, so values set on it earlier and not
	 * overwritten here remain. passwordCredentialsTO must be loaded first.
	 */
	public void authoriseCredential() {
		
		if(passwordCredentialCRUDTO == null) {
			passwordCredentialCRUDTO = new CVAPasswordCredentialCRUDTO();
		}
		
		passwordCredentialCRUDTO.setPersonKey(passwordCredentialsTO.getPersonKey());
		passwordCredentialCRUDTO.setEntityKey(passwordCredentialsTO.getEntityKey());
		passwordCredentialCRUDTO.setCredentialName(passwordCredentialsTO.getCredentialName());
		passwordCredentialCRUDTO.setDeclineReason(passwordCredentialsTO.getDeclineReason());
		
	}


	public void notifyReturn(String originalActionKey) {
		//do nothing
	}

	public void setCredentialsQueryTO(CredentialsQueryTO credentialsQueryTO) {
		this.credentialsQueryTO = credentialsQueryTO;
	}


	/**
	 * The parameter is edited in place, while enableButtons reads the field. Both must refer to
	 * the same object, as they do when the flow passes back what fetchInitializationData returned.
	 */
	public void setInitializationDataOnScreen(Object passwordCredentialTO) {
		PasswordCredentialsTO passwordCredentialsTO = (PasswordCredentialsTO) passwordCredentialTO;

		String action = passwordCredentialsTO.getAction();
		// Action "N" shows only the state label. Any other action appends " - " and the
		// authorisation status text. A state outside A, T, F, L and P leaves the description
		// unchanged.
		if("N".equalsIgnoreCase(action)) {
			if("A".equalsIgnoreCase(passwordCredentialsTO.getState())) {
				passwordCredentialsTO.setStateDescription(Internationalizer.getInstance().retrieveValue("INIactive"));
			}
			if("T".equalsIgnoreCase(passwordCredentialsTO.getState())) {
				passwordCredentialsTO.setStateDescription(Internationalizer.getInstance().retrieveValue("INIcredentialStateToBePassword"));
			}
			if("F".equalsIgnoreCase(passwordCredentialsTO.getState())) {
				passwordCredentialsTO.setStateDescription(Internationalizer.getInstance().retrieveValue("INIcredentialStateFirstAccessPassword"));
			}
			if("L".equalsIgnoreCase(passwordCredentialsTO.getState())) {
				passwordCredentialsTO.setStateDescription(Internationalizer.getInstance().retrieveValue("INIlocked"));
			}
			if("P".equalsIgnoreCase(passwordCredentialsTO.getState())) {
				passwordCredentialsTO.setStateDescription(Internationalizer.getInstance().retrieveValue("INIcredentialStatePreActivationPassword"));
			}			
		} else {
			// The status text depends on both the action and the authorisation status.
			String statusDesc = Internationalizer.getInstance().retreiveAuthorisationStatus(passwordCredentialsTO.getAction(), passwordCredentialsTO.getAuthoriseStatus());
			if("A".equalsIgnoreCase(passwordCredentialsTO.getState())) {
				passwordCredentialsTO.setStateDescription(Internationalizer.getInstance().retrieveValue("INIactive") + " - " + statusDesc);
			}
			if("T".equalsIgnoreCase(passwordCredentialsTO.getState())) {
				passwordCredentialsTO.setStateDescription(Internationalizer.getInstance().retrieveValue("INIcredentialStateToBePassword") + " - " + statusDesc);
			}
			if("F".equalsIgnoreCase(passwordCredentialsTO.getState())) {
				passwordCredentialsTO.setStateDescription(Internationalizer.getInstance().retrieveValue("INIcredentialStateFirstAccessPassword") + " - " + statusDesc);
			}
			if("L".equalsIgnoreCase(passwordCredentialsTO.getState())) {
				passwordCredentialsTO.setStateDescription(Internationalizer.getInstance().retrieveValue("INIlocked") + " - " + statusDesc);
			}
			if("P".equalsIgnoreCase(passwordCredentialsTO.getState())) {
				passwordCredentialsTO.setStateDescription(Internationalizer.getInstance().retrieveValue("INIcredentialStatePreActivationPassword") + " - " + statusDesc);
			}			
		}
		
		// Formats the date in the server time zone; without a date the string field keeps its
		// earlier value.
		if(passwordCredentialsTO.getLastPasswordChangeDate() != null) {
			String lastPwdChangeDate = DateConverter2.renderDateAsString(passwordCredentialsTO.getLastPasswordChangeDate(), SBDateFormats.MEDIUM, SBDateFormats.LONG, SBTimeZones.SERVER);
			passwordCredentialsTO.setLastPasswordChangeDateStr(lastPwdChangeDate);
		}
		
		// A name matching the INIpasswordCaps text, ignoring case, is replaced by the INIpassword
		// text before binding.
		if(passwordCredentialsTO.getCredentialName() != null && passwordCredentialsTO.getCredentialName().equalsIgnoreCase(Internationalizer.getInstance().retrieveValue("INIpasswordCaps"))){
			passwordCredentialsTO.setCredentialName(Internationalizer.getInstance().retrieveValue("INIpassword"));
		}
		try {
			// Binding failures are only logged; the buttons are still set up afterwards.
			DataBinder.popuplateFieldsFromObject(getFields(), passwordCredentialsTO);
		} catch (DataBindingException e) {
			log.warning("DataBindingException occurred in AbstractCredentialPasswordDetailsView.setInitializationDataOnScreen" + e.getMessage());
		}
		enableButtons();
	}

	public void setPasswordCredentialTO(PasswordCredentialsTO passwordCredentialsTO) {
		this.passwordCredentialsTO = passwordCredentialsTO;
		
	}
	
	/**
	 * Every button but cancel starts disabled, and the checks below only switch buttons on. A case
	 * that matches no rule therefore leaves them all off.
	 */
	private void enableButtons(){
		String statusCode = passwordCredentialsTO.getState();
		String authStatus = passwordCredentialsTO.getAuthoriseStatus();
		String endorsementStatus = passwordCredentialsTO.getAction();
		
		//Disable all buttons initially
		((SBNavButton)findComponent("auditButton")).setEnabled(false);
		((SBNavButton)findComponent("authoriseButton")).setEnabled(false);
		((SBNavButton)findComponent("resetButton")).setEnabled(false);
		((SBNavButton)findComponent("declineButton")).setEnabled(false);
		((SBNavButton)findComponent("cancelButton")).setEnabled(true);
		((SBNavButton)findComponent("activateButton")).setEnabled(false);
		((SBNavButton)findComponent("lockButton")).setEnabled(false);
		
		// An initiator gets an information message and may only decline. Anyone else needs the
		// authorise permission and status ACA to get both authorise and decline.
		if(passwordCredentialsTO.isCanAuthorise()){
			
			if(passwordCredentialsTO.isInitiator()){
				resetMessage();
				setMessage((new SBMessage(SBMessage.INFORMATION, "gMSGauthoriseDisableForInitiator")));
				((SBNavButton)findComponent("authoriseButton")).setEnabled(false);
				((SBNavButton)findComponent("declineButton")).setEnabled(true);				
			}else{
				if (AccessPermissionsSingleton.getInstance().hasPermission("SelfAdminCredentialStatusAuthorise")) {
					if(authStatus != null && "ACA".equalsIgnoreCase(authStatus)){
						((SBNavButton)findComponent("authoriseButton")).setEnabled(true);
						((SBNavButton)findComponent("declineButton")).setEnabled(true);
					}			
				}
			}
		}
		// Audit does not depend on the authorise checks above: it needs the audit permission and
		// status ACI.
		if (AccessPermissionsSingleton.getInstance().hasPermission("SelfAdminCredentialStatusAudit")) {
			if(authStatus != null && "ACI".equalsIgnoreCase(authStatus)){
				((SBNavButton)findComponent("auditButton")).setEnabled(true);
			}
		} 
		
		
		
		
		// With action "N" the state picks the buttons, each behind its own permission: P allows
		// activate and reset, A allows lock and reset, L allows reset, and T or F keep all three
		// off. Any other action allows only lock, and only for state A. State matches here are
		// case-sensitive, unlike the branch below.
		if("N".equalsIgnoreCase(endorsementStatus)){	
			if("T".equals(statusCode) || "F".equals(statusCode)){
				((SBNavButton)findComponent("activateButton")).setEnabled(false);
				((SBNavButton)findComponent("lockButton")).setEnabled(false);			
				((SBNavButton)findComponent("resetButton")).setEnabled(false);
			}else if("P".equals(statusCode)){				
				if (AccessPermissionsSingleton.getInstance().hasPermission("SelfAdminCredentialStatusActivate")) {
					((SBNavButton)findComponent("activateButton")).setEnabled(true);
				}
				if (AccessPermissionsSingleton.getInstance().hasPermission("SelfAdminCredentialStatusReset")) {
					((SBNavButton)findComponent("resetButton")).setEnabled(true);
				}
			}else if("A".equals(statusCode)){
				if (AccessPermissionsSingleton.getInstance().hasPermission("SelfAdminCredentialStatusLock")) {
					((SBNavButton)findComponent("lockButton")).setEnabled(true);
				}
				if (AccessPermissionsSingleton.getInstance().hasPermission("SelfAdminCredentialStatusReset")) {
					((SBNavButton)findComponent("resetButton")).setEnabled(true);
				}
			}else if("L".equals(statusCode)){
				if (AccessPermissionsSingleton.getInstance().hasPermission("SelfAdminCredentialStatusReset")) {
					((SBNavButton)findComponent("resetButton")).setEnabled(true);
				}
			}
		}else if("A".equalsIgnoreCase(statusCode)){
			if (AccessPermissionsSingleton.getInstance().hasPermission("SelfAdminCredentialStatusLock")) {			
				((SBNavButton)findComponent("lockButton")).setEnabled(true);
			}
		}
		
		
	}
	
	@Override
	public boolean validateScreen(String action) {
		super.validateScreen(action);
		resetMessage();
		resetFieldsInError();
		
		// Option index 0 is Proceed, so only that choice lets the audit go ahead; any other index
		// cancels it.
		if (action != null && "Audit".equalsIgnoreCase(action)) {
			int optionSelected;
			SBMessage message = new SBMessage( SBMessage.WARNING, "WRNauditConfirmation" );
	        String[] options = { "INIproceed", "INIcancel" };
	        optionSelected = SBI18NDisplayDialog.showI18NOptionsDialog(
			        message,"INIauditConfirmation",0, 2,options );

			if (optionSelected == 0) {
				return true;
			} else {
				return false;
			}
		} else if (personTO.getCustPersons() != null && personTO.getCustPersons().size() > 1
				&& ("ResetPassword".equals(action) || "Activate".equals(action) || "Lock".equals(action))) {
				// Reset, activate and lock ask for confirmation when the person has more than one
				// customer person, with the credential name in the warning. personTO must be set
				// for any action other than Audit.
				String credentialName = passwordCredentialsTO.getCredentialName();
				String[] params ={credentialName};
	            SBMessage sbMessage = new SBMessage(SBMessage.WARNING, "WRNCreStatusChangeMultipleCustomers", params );
	            String[] options = { "INIproceed", "INIcancel" };
	            int optionSelected = SBI18NDisplayDialog.showI18NOptionsDialog(
	            		sbMessage,"INIwarning",0, 2,options );
	            if (optionSelected == 0) {
	                return true;
	            } else {
	                return false;
	            }
	        } 
		// All other actions pass without a dialog.
		return true;
	}

	/**
	 * Sets the CRUDTO object
	 * 
	 * @param crudTO
	 */
	@Override
	public void setCRUDTO(TransferObject crudTO) {
		// Only a PersonCRUDTO is kept; any other transfer object, or null, is ignored.
		if(crudTO instanceof PersonCRUDTO){
			PersonCRUDTO cRUDTO = 	(PersonCRUDTO)crudTO;
			this.setPersonCRUDTO(cRUDTO);
			
	    }
	}

	public CVAPasswordCredentialCRUDTO getPasswordCredentialCRUDTO() {
		return passwordCredentialCRUDTO;
	}


	public void setPasswordCredentialCRUDTO(
			CVAPasswordCredentialCRUDTO passwordCredentialCRUDTO) {
		this.passwordCredentialCRUDTO = passwordCredentialCRUDTO;
	}


	public PersonCRUDTO getPersonCRUDTO() {
		return personCRUDTO;
	}


	public void setPersonCRUDTO(PersonCRUDTO personCRUDTO) {
		this.personCRUDTO = personCRUDTO;
	}

    public PersonTO getPersonTO() {
        return personTO;
    }

    public void setPersonTO(PersonTO personTO) {
        this.personTO = personTO;
    }


	
	public String getPersonEndorseStatus() {
		return personEndorseStatus;
	}


	
	public void setPersonEndorseStatus(String personEndorseStatus) {
		this.personEndorseStatus = personEndorseStatus;
	}

	

	
}
