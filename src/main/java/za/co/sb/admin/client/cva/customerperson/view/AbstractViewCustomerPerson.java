package za.co.sb.admin.client.cva.customerperson.view;

import java.awt.Dimension;
import java.util.List;
import java.util.logging.Level;

import za.co.sb.admin.client.user.panels.AbstractViewUserDetailsPanel;
import za.co.sb.admin.client.user.view.AbstractUserContactDetails;
import za.co.sb.admin.client.user.view.AbstractUserDetailView;
import za.co.sb.admin.client.user.view.UserUtilities;
import za.co.sb.admin.cva.to.customer.CVACustomerPersonKeysOnlyTO;
import za.co.sb.admin.cva.to.customer.CVACustomerTO;
import za.co.sb.admin.to.credentials.TokenCredentialsTO;
import za.co.sb.admin.to.custdetails.BICCodeQueryTO;
import za.co.sb.admin.to.person.PersonCRUDTO;
import za.co.sb.admin.to.person.PersonListQueryTO;
import za.co.sb.admin.to.person.PersonTO;
import za.co.sb.admin.to.tokenorder.TokenOrderListTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.reference.to.BICCodeTO;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

/**
* View of a customer person for the ViewCustomerPerson client.
*/

public class AbstractViewCustomerPerson extends AbstractUserDetailView {


	/**<p> The Width for the different components. </p>*/
	int componentWidth = 180;

	/**<p> The personKey. </p>*/
	Long personKey = null;

	/**<p> The customerDesignatedPerson. </p>*/
	boolean customerDesignatedPerson = false;

	/**<p> The credential Panel. </p>*/
	private CredentialPanel passCredentialPnl;

	/**<p> The personCRUDTO. </p>*/
	private PersonCRUDTO personCRUDTO = null;

	/**<p> The delErrorMessage. </p>*/
	private String delErrorMessage;

	/**<p> The userName. </p>*/
	private String userName = null;


	/**
	 * <p>Method for fetching the initialization data.</p>
	 *
	 * @return the initialization data.
	 * 
	 */
	public Object fetchInitializationData() {

		// The key and designated flag are read before the query is built, so they must be set
		// through their setters before this runs.
		personKey = getPersonKey();
		customerDesignatedPerson  = isCustomerDesignated();

		//Prepare data for identificationType and languageTypeList box
		retrieveIdentificationTypeList();
		retrieveLanguageList();

		PersonListQueryTO personListQueryTO = new PersonListQueryTO();
		personListQueryTO.setPersonKey(personKey);
		personListQueryTO.setCustomerKey(UserSingleton.getCustomerKey());
		// This fills the inherited personTO that fetchReportTO, getCredentialPanel and
		// validateScreen all read, so this method has to run before any of them.
		personTO =  (PersonTO) FlowFactory.getInstance().getFlowController().getTO("ViewCustomerPerson",personListQueryTO);
		// The designated flag passed in overrides whatever the returned TO carried.
		personTO.setDesignated(customerDesignatedPerson);
		return personTO;
	}
	/**
	 * Method for fetching the report data.
	 * @param objectFromSetup
	 * @param buttonPressed
	 *
	 * @return the report data.
	 */
	public TransferObject fetchReportTO(Object objectFromSetup, String buttonPressed) {
		// Only "Print", in any case, adds the BIC and customer name. Other buttons get the TO
		// unchanged. A null buttonPressed throws here.
		if (buttonPressed.equalsIgnoreCase("Print")) 
		{
			BICCodeQueryTO biccodeQueryTO = new BICCodeQueryTO();
			biccodeQueryTO.setCustomerKey(UserSingleton.getCustomerKey()); 
			BICCodeTO bicCode = (BICCodeTO) FlowFactory.getInstance().getFlowController().getTO("SWIFTBIC", biccodeQueryTO);
			String bic = bicCode.getBicCode();
			personTO.setBic(bic);		
			personTO.setCustomerName(UserSingleton.getCustomerName());

		}
		return personTO;
	}	

	/**
	 * @param personKey The personKey to set.
	 */
	public void setPersonKey(Long personKey) {
		this.personKey = personKey;
	}

	/**
	 * @return Returns the personKey.
	 */
	public Long getPersonKey() {
		return personKey;
	}

	/**
	 * @return Returns whether the person is customer designated.
	 */
	public boolean isCustomerDesignated() {
		return customerDesignatedPerson;
	}

	/**
	 * @param customerDesignatedPerson Whether the person is customer designated.
	 */
	public void setCustomerDesignated(boolean customerDesignatedPerson) {
		this.customerDesignatedPerson = customerDesignatedPerson;
	}

	/**
	 * @return Returns the personTO.
	 */
	public PersonTO getPersonTO() {
		return personTO;
	}

	/**
	 * <p>Method for initializing the layout components
	 * </p>
	 * @return void
	 */
	public void initializeAndLayoutComponents() {

	}

	/**
	 * <p>
	 * Set the data for the initialization to be used on the screen. Note that
	 * this method is advisory and that it cannot be guaranteed that the data
	 * supplied will be used on the screen.
	 * </p>
	 *
	 * @param dataFromFetch
	 *
	 */
	public void setInitializationDataOnScreen(Object dataFromFetch) {

	}

	/**
	 * <p>Signals that an action has been made.</p>
	 * 
	 * @param actionKey the key representing the action made
	 */
	public void notifyAction(String actionKey) {

	}

	/**
	 * Method to return the credential panel object.
	 *
	 * @return CredentialsPanel
	 */
	@Override
	protected CredentialPanel getCredentialPanel() {

		// The panel is built once and bound to the personTO current at that first call. It is not
		// rebuilt if personTO is replaced later.
		if(passCredentialPnl ==null){

			//To fetch the credential data for password/physical Credential.
			passCredentialPnl = new CredentialPanel();
			passCredentialPnl.setEnabled(false);
			passCredentialPnl.setCustomerPersonTO(personTO);
		}
		return(passCredentialPnl);
	}

	/**
	 * <p>Method to set the credential data to the bean for other components</p>
	 * @return void
	 */
	protected void setCredentialData() {
		getCredentialPanel().setCredentialListData();
	}
	
	/**
	 * <p>Method to return the contact details panel</p>
	 *
	 * @return AbstractUserContactDetails
	 */
	protected AbstractUserContactDetails getContactDetails() {
		return new CVAUserContactDetails();
	}

	/**
	 * <p>Method for returning a Update button</p>
	 *
	 * @return an <code>SBNavButton</code>.
	 */
	protected SBNavButton getBtnEdit() {
		// faps is shared by the button getters and emptied on every call. Entries are added only
		// when this button is first built, so after later calls faps is left empty.
		faps.clear();

		if(btnEdit == null){
			faps.add("SelfAdminPersonUpdate");
			faps.add("SelfAdminPersonView");
			btnEdit = new SBNavButton("Update", "INIupdate", faps);
			btnEdit.setPreferredSize(new Dimension(100, 22));
			UserUtilities.setSBComponetsDimension(btnEdit, 80);
			// The screen mode is set only when the button is first created, not on later calls.
			setScreenMode("Update");
		}
		return btnEdit;
	}
	
	/**
	 * <p>Method for returning a Repair button</p>
	 *
	 * @return an <code>SBNavButton</code>.
	 */
	protected SBNavButton getBtnRepair() {
		
		// Unlike the Update button, faps is refilled on every call, even when the button already
		// exists.
		faps.clear();
		faps.add("SelfAdminPersonView");
		faps.add("SelfAdminPersonRepair");
		if(btnRepair == null){
			btnRepair = new SBNavButton("Repair", "INIrepair", faps);
			btnRepair.setPreferredSize(new Dimension(100, 22));
			UserUtilities.setSBComponetsDimension(btnRepair, 80);
			setScreenMode("Update");
		}
		return btnRepair;
	}


	/**
	 * <p>Method for returning a Delete button</p>
	 *
	 * @return an <code>SBNavButton</code>.
	 */
	protected SBNavButton getBtnDelete() {
		faps.clear();
		faps.add("SelfAdminPersonView");
		faps.add("SelfAdminPersonDelete");
		if(btnDelete == null){
			btnDelete = new SBNavButton("Delete", "INIdelete", faps);
			btnDelete.setPreferredSize(new Dimension(100, 22));
			UserUtilities.setSBComponetsDimension(btnDelete, 80);
			setScreenMode("Delete");
		}
		return btnDelete;
	}
	
	/**
	 * <p>Method for returning the view user details panel</p>
	 *
	 * @return AbstractViewUserDetailsPanel
	 */
	protected AbstractViewUserDetailsPanel getViewUserDetailPnl(){
		if(viewUserDetailPnl ==null){
			viewUserDetailPnl =  new CVAViewUserDetailsPanel();
		}
		return viewUserDetailPnl;
	}

	/**
	 * Validates the screen for the Delete action
	 *
	 * @return true if valid data is entered
	 */
	public boolean validateScreen(String action) {

		logger.logp(Level.FINE, className, "validateScreen", "Entering into validateScreen() method");

		// Only "Delete" is validated. Any other action returns true with no checks.
		if("Delete".equals(action)){
			SBMessage messageError;
			// The CRUD TO is registered before the confirmation dialog, so it stays set even if
			// the user cancels.
			personCRUDTO = new PersonCRUDTO();
			personCRUDTO.setPersonKey(personTO.getPersonKey());
			personCRUDTO.setPersonID(personTO.getPersonID());
			personCRUDTO.setPersonName(personTO.getFirstName());
			personCRUDTO.setAction(action);
			setCRUDTO(personCRUDTO);
			//Message For Confirmation
			String[] params = { "user", personTO.getPersonID() };
			SBMessage message = new SBMessage(SBMessage.WARNING, "WRNconfirmEntityDeletion", params);
			String[] options = { "INIdelete", "INIcancel" };
			// Index 0 is the first option, "INIdelete". Any other choice, including closing the
			// dialog, rejects the delete.
			int optionSelected = SBI18NDisplayDialog.showI18NOptionsDialog(message, "INIconfirmUserDelete", 0, 2, options);
			if (optionSelected == 0) {
				// Clears any earlier message before the checks below may set a new one.
				resetMessage();
				// Checks run in order: device credential, then token orders, then the customer
				// designation rules. The first failure stops the delete.
				if (isPhysicalDeviceLinkedToToken(personTO)) {
					messageError = new SBMessage(SBMessage.ERROR,"ERRCantDeleteUserCredentialDeviceAssociated",""); 
					setMessage(messageError);
					return false;
				}

				else if(isUserLinkedToTokenOrder(getPersonKey())){
					messageError = new SBMessage(SBMessage.ERROR,"gERRUserLinkedToToken","");
					setMessage(messageError);
					return false;
				}
				//Rule on customer designated user
				return statusCheckeBeforeDelete();
			}
			return false;
		}
		logger.logp(Level.FINE, className, "validateScreen", "Exiting from validateScreen() method");
		return true;
	}
	
	/**
	 * <p>check to see then the user is linked to any token order.</p>
	 * <p>If user is linked to any token order do not allow user to be deleted</p>
	 * @return true if the user is linked to any token order
	 */
	private boolean isUserLinkedToTokenOrder(Long personKey){
		PersonListQueryTO queryTO = new PersonListQueryTO();
		queryTO.setPersonKey(personKey);
		TokenOrderListTO tokenOrderListTO  =(TokenOrderListTO)FlowFactory.getInstance().getFlowController().getTO("UserLinkedTokenOrder", queryTO);
		
		// Any non-null list, even an empty one, counts as linked.
		return (tokenOrderListTO.getList() != null);
		
		
	}

	/**
	 * Rules on customer designated user while deleting
	 * @return true if no error occurs
	 */
	private boolean statusCheckeBeforeDelete(){
		// A null or empty customer list passes without any prompt. Otherwise the user must confirm
		// once here and may be asked again in chkStatusBeforeDelete.
		List listOfPersonsCustomer=personTO.getCustPersons();
		boolean status=false;

		if(listOfPersonsCustomer!=null && !listOfPersonsCustomer.isEmpty()){

			if (!listOfPersonsCustomer.isEmpty()) {
				String[] paramsIn = { getUserName() };
				SBMessage messageIn = new SBMessage(SBMessage.WARNING, "WRNuserLinkedToCustomers", paramsIn);
				String[] optionsIn = { "INIproceed", "INIcancel" };
				int optionSelectedIn = SBI18NDisplayDialog.showI18NOptionsDialog(messageIn, "INIconfirmUserDelete", 0, 2, optionsIn);
				// Index 0 is "INIproceed". Cancel leaves status false.
				if (optionSelectedIn == 0) {
					status=chkStatusBeforeDelete();
				}
			}
			else{
				status=chkStatusBeforeDelete();
			}
		}
		else{
			status=true;
		}
		return status;
	}


	/**
	 * @return Returns the delErrorMessage.
	 */
	public String getDelErrorMessage() {
		return delErrorMessage;
	}

	/**
	 * @param delErrorMessage The delErrorMessage to set.
	 */
	public void setDelErrorMessage(String delErrorMessage) {
		this.delErrorMessage = delErrorMessage;
	}



	/**
	 * Check whether customer has physical device registered
	 * @param personTO
	 * @return
	 */
	private boolean isPhysicalDeviceLinkedToToken(PersonTO personTO) {

		// No token credentials, or a state of "F" or "T", means no device. Any other state,
		// including null, counts as a device present.
		boolean devicePresent=true;

		TokenCredentialsTO tokenCredentialsTO =personTO.getTokenCredentialsTO();
		if(tokenCredentialsTO!=null){
			if("F".equals(tokenCredentialsTO.getState()) || "T".equals(tokenCredentialsTO.getState())){
				devicePresent=false;
			}
		}
		else{
			devicePresent=false;
		}	
		return devicePresent;
	}


	/**
	 * <p>Method to Set CRUDTO bean</p>
	 * @param crudTO
	 */	
	public void setCRUDTO(TransferObject crudTO) {
		// A null or non-PersonCRUDTO argument is ignored and leaves the current CRUD TO in place.
		if (crudTO instanceof PersonCRUDTO) {
			PersonCRUDTO cRUDTO = (PersonCRUDTO) crudTO;
			setPersonCRUDTO(cRUDTO);
		}
	}

	/**
	 * <p>Method to return the CRUDTO bean.</p>
	 * @return AbstractCRUDTO
	 */
	public AbstractCRUDTO getCRUDTO() {
		return personCRUDTO;
	}

	/**
	 * @return Returns the userName.
	 */
	public String getUserName() {
		return userName;
	}




	/**
	 * @param userName The userName to set.
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @return Returns the personCRUDTO.
	 */
	public PersonCRUDTO getPersonCRUDTO() {
		return personCRUDTO;
	}

	/**
	 * @param personCRUDTO The personCRUDTO to set.
	 */
	public void setPersonCRUDTO(PersonCRUDTO personCRUDTO) {
		this.personCRUDTO = personCRUDTO;
	}

	/**
	 * This method collects information to delete user and other information if user is customer designated one.
	 * @return
	 */
	private boolean chkStatusBeforeDelete(){
		logger.logp(Level.FINE, className, "ChkStatusBeforeDelete", "Entering into ChkStatusBeforeDelete() method");
		boolean status = false;
		// The user is asked for a yes/no only when this person is found among some customer's
		// persons. Otherwise the delete passes.
		if(checkCustomerDesignatedUserCount(personTO)){

			//Message for confirmationoption 
			String[] paramsIn = { getUserName() };
			SBMessage messageIn = new SBMessage(SBMessage.WARNING, "WRNonlyCustomerDesignateduser", paramsIn);
			String[] optionsIn = { "INIyes", "INIno" };
			int optionSelectedIn = SBI18NDisplayDialog.showI18NOptionsDialog(messageIn, "INIconfirmUserDelete", 0, 2, optionsIn);
			// Index 0 is "INIyes".
			if (optionSelectedIn == 0) {
				status=true;
			}
		}
		else{
			status=true;
		}
		return status;
	}


	/** * This method gets all the details of customer linked to given person
	 * @param personTO
	 * @return
	 */
	private boolean checkCustomerDesignatedUserCount(PersonTO personTO){
		CVACustomerTO customerTO;

		List customerPersonList;
		boolean status=false;

		customerPersonList=personTO.getCustPersons();

		// A null or empty list means the person is not treated as designated anywhere.
		if(customerPersonList==null || customerPersonList.isEmpty()){
			return status;
		}

		for (int i = 0; i < customerPersonList.size(); i++) {
			// Each element must be a CVACustomerTO, or the cast throws. The scan stops at the
			// first customer that contains this person.
			customerTO = (CVACustomerTO) ((List)personTO.getCustPersons()).get(i);
			status=customerStatusCheck(personTO, status, customerTO);
			if(status){
				return status;
			}
		}
		return status;
	}


	/**
	 * Checks whether the person is one of the persons of the given customer.
	 * @param personTO
	 * @param status
	 * @param customerTO
	 * @return
	 */
	private boolean customerStatusCheck(PersonTO personTO, boolean status, CVACustomerTO customerTO) {
		// getCustomerPersons() must not be null. With no persons the result is false. Otherwise
		// the incoming status is kept unless a key matches.
		int customerPersonSize =customerTO.getCustomerPersons().size();
		//should contain at least one customer(customer and designated user)
		if(customerPersonSize>=1){	
			for (int j = 0; j < customerPersonSize; j++) {
				CVACustomerPersonKeysOnlyTO personTOTemp=(CVACustomerPersonKeysOnlyTO)customerTO.getCustomerPersons().get(j);
				if(personTO.getPersonKey()==personTOTemp.getPersonKey()){
					status=true;
					return status;
				}
			}
		}
		else{
			status=false;
		}
		return status;
	}




}
