/*
 * Drives an administrative screen for one person's token credential and the strong-authentication
 * devices linked to it. Setup runs fetchInitializationData, which loads the credential through the
 * flow controller. Then setInitializationDataOnScreen derives a state description, fills labels
 * and bound fields, loads the device table when strong authentication is on, and enables only the
 * buttons that the state, authorisation status and user permissions allow. The loaded
 * TokenCredentialsTO is shared state that every later step reads. Clicks reach notifyAction and
 * validateScreen, which confirm with dialogs and fill request objects that getCRUDTO and
 * fetchReportTO hand back to the flow.
 */
package za.co.sb.admin.client.cva.customerperson.view;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import za.co.sb.admin.cva.to.credentials.CVATokenCredentialCRUDTO;
import za.co.sb.admin.cva.to.staticauthorisations.StaticAuthorisationEventListQueryTO;
import za.co.sb.admin.strongauth.cva.to.CredentialHistoryTO;
import za.co.sb.admin.strongauth.cva.to.NokNokDeleteRegRequestTO;
import za.co.sb.admin.strongauth.cva.to.NokNokDeviceListTO;
import za.co.sb.admin.strongauth.cva.to.NokNokDeviceTO;
import za.co.sb.admin.strongauth.cva.to.NokNokRegistrationTO;
import za.co.sb.admin.to.auditlog.AuditRecordTO;
import za.co.sb.admin.to.credentials.CredentialsQueryTO;
import za.co.sb.admin.to.credentials.TokenCredentialsTO;
import za.co.sb.admin.to.person.PersonTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventListTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventTO;
import za.co.sb.cashmanutils.common_utils.StringUtils;
import za.co.sb.core.authentication.to.CredentialConstantsTO;
import za.co.sb.core.client.authentication.AccessPermissionsSingleton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.checkbox.SBI18NCheckbox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.databinderadapter.DataBinder;
import za.co.sb.core.client.components.databinderadapter.DataBindingException;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.field.SimpleField;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.EditableCellController;
import za.co.sb.core.client.components.table.SBAbstractTable3;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.table.SBTableModel3;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.internationalizer.UnableToFindInternationalizationKeyException;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.SBDateFormats;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.core.common.to.StringTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

/**
 * Abstract base for the token credential screen. Subclasses must build and assign the protected
 * panels before setup runs, because every lookup here goes through findField or findComponent on
 * those panels, using the key constants below.
 */
public abstract class AbstractGo3TokenCredentialsView extends SimpleFieldContainer implements ScreenComponent {


	private static final long serialVersionUID = -951839010361387003L;
	private static final Logger LOG = Logger.getLogger(AbstractGo3TokenCredentialsView.class.getName());

	/**
	 * Permission keys passed to AccessPermissionsSingleton.hasPermission, each gating a group of
	 * buttons. The delink key also gates the device checkbox, the unlink table cell and device
	 * removal.
	 */
	private static final String SELF_ADMIN_CREDENTIAL_DELINK = "SelfAdminCredentialStatusDelink";
	private static final String SELF_ADMIN_CREDENTIAL_RESET = "SelfAdminCredentialStatusReset";
	private static final String SELF_ADMIN_CREDENTIAL_LOCK = "SelfAdminCredentialStatusLock";
	private static final String SELF_ADMIN_BACKUP_ORDER = "SelfAdminCredentialStatusBackupOrder";
	private static final String SELF_ADMIN_CREDENTIAL_AUTHORISE = "SelfAdminCredentialStatusAuthorise";
	private static final String SELF_ADMIN_CREDENTIAL_AUDIT = "SelfAdminCredentialStatusAudit";
	/**
	 * Marker column key. A row with a non-blank value under it has its unlink cell disabled by the
	 * table's cell controller, and the column itself is hidden.
	 */
	private static final String HIDE_ACTION_COLUMN = "HiddenActionColumn";
	/**
	 * Hidden table column holding the device id; the selection listener copies it into
	 * deviceHandler.
	 */
	private static final String HANDLE="Handle";
	/**
	 * Component names inside pnlStrongAuthButton, looked up with findComponent to switch the
	 * strong-auth buttons on and off.
	 */
	private static final String BACKUP_BTN="backupButton";
	private static final String AUDIT_BTN="auditButton";
	private static final String DECLINE_BTN="declineButton";
	private static final String AUTHORISE_BTN="authoriseButton";
	private static final String SAVE_BTN="saveButton";
	private static final String REMOVE_BTN="removeButton";
	private static final String AUDIT ="Audit";
	private static final String RESYNC = "Re-sync";
	private static final String INI_RESYNC = "INIreSync";
	private static final String INI_TOKEN = "INItoken";
	/**
	 * INI_VASCO and INI_VASCOGO3 hold the same key. The checks that swap this label for the
	 * INI_TOKEN label, and back again, therefore compare against the same translated text.
	 */
	private static final String INI_VASCO = "INIvascoGo3Caps";
	private static final String INI_VASCOGO3 = "INIvascoGo3Caps";
	private static final String INI_CANCEL = "INIcancel";
	private static final String INI_PROCEED = "INIproceed";
	private static final String INI_WARNING = "INIwarning";
	/**
	 * Field keys looked up with findField in the strong-auth containers and the checkbox panel to
	 * reach their labels and the device-registered checkbox.
	 */
	protected static final String BACKUP_USE_COUNTER="backupUseCounter";
	protected static final String BACKUP_EXPIRY_DATE = "backupExpiryDateStr";
	protected static final String ERROR_COUNTER = "errorCounter";
	protected static final String RESYNC_COUNTER = "resyncCounter";
	/**
	 * Action fired to the flow controller after an audit report has been prepared.
	 */
	protected static final String CLOSE = "Close";
	protected static final String STATE_DESCRIPTION="stateDescription";
	protected static final String CREDENTIAL_NAME = "credentialName";
	/**
	 * Action name for device removal. validateScreen routes it to the confirmation dialog, and the
	 * same string names the flow controller request that deletes the registration.
	 */
	protected static final String REMOVE_DEVICE = "RemoveDevice";
	protected static final String DEVICE_REGISTERED = "deviceRegistered";

	/**
	 * Query the caller sets before fetchInitializationData. It supplies the user id and mobile
	 * number, and gets the person key written back into it.
	 */
	private CredentialsQueryTO credentialsQueryTO;
	/**
	 * Credential currently shown. It is replaced on each setup and read by every button rule,
	 * validation and request builder below.
	 */
	private TokenCredentialsTO tokenCredentialsTO;
	/**
	 * Only read and written through its getter and setter; no logic in this class reads it.
	 */
	private String personEndorseStatus=null;
	/**
	 * Request object created lazily and then reused across actions. authoriseCredential and
	 * updateStrongAuth overwrite its fields, and getCRUDTO returns it.
	 */
	private CVATokenCredentialCRUDTO tokenCredentialCRUDTO;
	private SBLabel credentialLbl = new SBLabel();
	private SBLabel statusLbl = new SBLabel();
	private SBLabel backupExpiryLbl = new SBLabel();
	private SBLabel backupUseCounterLbl = new SBLabel();
	private SBLabel backupReissueLbl = new SBLabel();
	private SBLabel errorCounterLbl = new SBLabel();
	private SBLabel reSyncCounterLbl = new SBLabel();
	private String displayCredentialName = null;
	/**
	 * Person whose credential is shown. It must be set before validateScreen or fetchReportTO,
	 * because both dereference it.
	 */
	private PersonTO customerPersonTO;
	/**
	 * First authorisation event found for the credential. setUpReportData fills it and
	 * fetchReportTO returns it; it keeps its old value when a later lookup finds no events.
	 */
	protected StaticAuthorisationEventTO authorisationEventTO;

	/**
	 * Nothing in this class assigns these panels. They must be non-null and hold the named fields
	 * before setInitializationDataOnScreen, enableStrongAuthButtons or addListeners run. The
	 * fields of vascoMainPnl are bound from the credential object.
	 */
	protected SimpleFieldContainer vascoMainPnl,commonPnl, strongAuthMainPnl, strongAuthCredentialPnl;
	protected SimpleFieldContainer  pnlCheckboxContainer;
	protected SimpleField credentialField, strongAuthCredentialField;
	protected SimpleFieldContainer pnlStrongAuthButton;
	protected SimpleFieldContainer  pnlCredentialDetailsContainer;
	protected SimpleFieldContainer pnlStrongAuthCredentialContainer, pnlStrongAuthResyncContainer, pnlStrongAuthBackupContainer;
	protected SBPanel pnlDeviceContainer;
	protected  SimpleFieldContainer pnlStrongAuthContainer;
	/**
	 * Records which backup action was clicked, for readers of getScreenName.
	 */
	private String screenName=null;
	/**
	 * Id and display name of the device row last selected in the table, set by the selection
	 * listener. deviceHandler feeds the unlink request in notifyAction and stays null until a row
	 * is picked.
	 */
	private String deviceHandler=null;
	private String deviceName=null;
	/**
	 * Device list from the last fetch. The strong-auth button rules read its registrations, so it
	 * must be loaded before enableStrongAuthButtons whenever strong authentication is on.
	 */
	NokNokDeviceListTO deviceListTO;
	/**
	 * Delete request created once and reused; each removal overwrites its history entry and user
	 * name.
	 */
	NokNokDeleteRegRequestTO deviceDeleleReqTO;
	/**
	 * Both are set lazily by getTblDeviceList. model is kept so the selection listener can check
	 * the row data.
	 */
	private SBScrollableTable3 tblDeviceList;
	private SBTableModel3 model;


	/**
	 * The first constructor argument is the action name compared in notifyAction and
	 * validateScreen; the second is the label key. enableButtons switches each button off and back
	 * on according to state and permission.
	 */
	protected SBNavButton activateButton = new SBNavButton("Activate", "INIactivate");
	protected SBNavButton reSyncButton  = new SBNavButton(AbstractGo3TokenCredentialsView.RESYNC, "INIreSync");
	protected SBNavButton delinkButton  = new SBNavButton("De-link", "INIdeLink");
	protected SBNavButton lockButton  = new SBNavButton("Lock", "INIlock");
	protected SBNavButton backupButton  = new SBNavButton("Backup", "INIbackUp");
	protected SBNavButton auditButton  = new SBNavButton(AbstractGo3TokenCredentialsView.AUDIT, "INIaudit");
	protected SBNavButton authoriseButton  = new SBNavButton("Authorise", "INIauthorise");
	protected SBNavButton declineButton  = new SBNavButton("Decline", "INIdecline");
    SBNavButton orderButton  = new SBNavButton("Order", "INIorder");

	public String getDisplayCredentialName() {
		return displayCredentialName;
	}
	public void setDisplayCredentialName(String displayCredentialName) {
		this.displayCredentialName = displayCredentialName;
	}
	public CredentialsQueryTO getCredentialsQueryTO() {
		return credentialsQueryTO;
	}
	public void setCredentialsQueryTO(CredentialsQueryTO credentialsQueryTO) {
		this.credentialsQueryTO = credentialsQueryTO;
	}
	public TokenCredentialsTO getTokenCredentialsTO() {
		return tokenCredentialsTO;
	}
	public void setTokenCredentialsTO(TokenCredentialsTO tokenCredentialsTO) {
		this.tokenCredentialsTO = tokenCredentialsTO;
	}
	public String getPersonEndorseStatus() {
		return personEndorseStatus;
	}
	public void setPersonEndorseStatus(String personEndorseStatus) {
		this.personEndorseStatus = personEndorseStatus;
	}
	public SBLabel getCredentialLbl() {
		return credentialLbl;
	}
	public void setCredentialLbl(SBLabel credentialLbl) {
		this.credentialLbl = credentialLbl;
	}
	public SBLabel getStatusLbl() {
		return statusLbl;
	}
	public void setStatusLbl(SBLabel statusLbl) {
		this.statusLbl = statusLbl;
	}
	public SBLabel getBackupExpiryLbl() {
		return backupExpiryLbl;
	}
	public void setBackupExpiryLbl(SBLabel backupExpiryLbl) {
		this.backupExpiryLbl = backupExpiryLbl;
	}
	public SBLabel getBackupUseCounterLbl() {
		return backupUseCounterLbl;
	}
	public void setBackupUseCounterLbl(SBLabel backupUseCounterLbl) {
		this.backupUseCounterLbl = backupUseCounterLbl;
	}
	public SBLabel getBackupReissueLbl() {
		return backupReissueLbl;
	}
	public void setBackupReissueLbl(SBLabel backupReissueLbl) {
		this.backupReissueLbl = backupReissueLbl;
	}
	public SBLabel getErrorCounterLbl() {
		return errorCounterLbl;
	}
	public void setErrorCounterLbl(SBLabel errorCounterLbl) {
		this.errorCounterLbl = errorCounterLbl;
	}
	public SBLabel getReSyncCounterLbl() {
		return reSyncCounterLbl;
	}
	public void setReSyncCounterLbl(SBLabel reSyncCounterLbl) {
		this.reSyncCounterLbl = reSyncCounterLbl;
	}
	/**
	 * The person set here is read by validateScreen for its linked customers and by
	 * setUpReportData for its first name.
	 */
	public PersonTO getPersonTO() {
		return customerPersonTO;
	}
	public void setPersonTO(PersonTO customerPersonTO) {
		this.customerPersonTO = customerPersonTO;
	}
	public SBNavButton getActivateButton() {
		return activateButton;
	}
	public void setActivateButton(SBNavButton activateButton) {
		this.activateButton = activateButton;
	}
	public SBNavButton getReSyncButton() {
		return reSyncButton;
	}
	public void setReSyncButton(SBNavButton reSyncButton) {
		this.reSyncButton = reSyncButton;
	}
	public SBNavButton getDelinkButton() {
		return delinkButton;
	}
	public void setDelinkButton(SBNavButton delinkButton) {
		this.delinkButton = delinkButton;
	}
	public SBNavButton getLockButton() {
		return lockButton;
	}
	public void setLockButton(SBNavButton lockButton) {
		this.lockButton = lockButton;
	}
	public SBNavButton getBackupButton() {
		return backupButton;
	}
	public void setBackupButton(SBNavButton backupButton) {
		this.backupButton = backupButton;
	}

	//**************** OnclickBtnHandling***********************//
	public void notifyAction(String notifyAction) {
		// Audit, Authorise and Decline all just refresh the CRUD request through
		// authoriseCredential; the flow then collects it with getCRUDTO.
		if (AUDIT.equals(notifyAction) || ("Authorise").equals(notifyAction)|| ("Decline").equals(notifyAction)){
			authoriseCredential();
		}
		// Copies the device id of the selected row, stored by the table listener, and the query's
		// user id onto the shown credential so the unlink request carries them. If no row was
		// selected, the handler copied is null.
		if ("UnlinkDeviceClick".equals(notifyAction)) {
			tokenCredentialsTO=this.getTokenCredentialsTO();
			tokenCredentialsTO.setDeviceHandler(this.deviceHandler);
			tokenCredentialsTO.setUserId(credentialsQueryTO.getUserId());
			this.setTokenCredentialsTO(tokenCredentialsTO);
		}
		// Both backup actions only record the action name as the screen name.
		if ("BackupStrongAuth".equals(notifyAction)) {
			this.setScreenName(notifyAction);
		}
		if ("Backup".equals(notifyAction)) {
			this.setScreenName(notifyAction);
		}

	}

	/**
	 * Report data is rebuilt on every call, and then the support text is derived from that event.
	 * The returned event can be null if no authorisation event has ever been found.
	 */
	public TransferObject fetchReportTO(Object objectFromSetup, String action) {
		setUpReportData();
		setSupportTextData();
		// The comparison ignores case, so "audit" also makes the flow close the screen once the
		// data is prepared.
		if (action != null && AUDIT.equalsIgnoreCase(action)) {
			FlowFactory.getInstance().getFlowController().fireAction(CLOSE);
		}
		return authorisationEventTO;
	}

	private void setUpReportData() {
		// Events are looked up by the credential key and a fixed domain type name. Only the first
		// event in the returned list is kept, and its entity name and type are replaced with the
		// person's first name and the token label.
		StaticAuthorisationEventListQueryTO authListQueryTO = new StaticAuthorisationEventListQueryTO() ;
		authListQueryTO.setTargetEntityKey(this.getCredentialsQueryTO().getCredentialKey());
		authListQueryTO.setTargetEntityType("za.co.sb.channel.domain.VascoGo3TokenCredentialStatus");
		StaticAuthorisationEventListTO authorisationListTO = (StaticAuthorisationEventListTO)FlowFactory.getInstance().getFlowController().getTO("TokenAuthorisationEventDetails",authListQueryTO);
		if(authorisationListTO != null && authorisationListTO.getList() != null && !authorisationListTO.getList().isEmpty()){
			authorisationEventTO = (StaticAuthorisationEventTO) authorisationListTO.getList().get(0);
	 		authorisationEventTO.setEntityName(customerPersonTO.getFirstName());
			// getSimpleEntityName strips any dotted prefix from the translated label; a label with
			// no dot passes through unchanged.
			authorisationEventTO.setSimpleEntityType(getSimpleEntityName(Internationalizer.getInstance().retrieveValue(INI_TOKEN)));
		}
	}

	/**
	 * Get the class name without the package name
	 * @param entityClassName The class name including the package name
	 * @return The class name without the package name
	 */
	private String getSimpleEntityName(String entityClassName) {
		// Example: "a.b.Token" has its last dot at 3 and gives "Token"; "Token" gives -1 and
		// returns itself; ".Token" gives 0, which fails dot > 0, so it is returned whole. Null in
		// gives null out.
		if(entityClassName != null) {
			int dot = entityClassName.lastIndexOf('.');
			return dot > 0 ? entityClassName.substring(dot + 1) : entityClassName;
		}
		return null;
	}

	private void setSupportTextData() {
		// Support text is set only when the event has a non-empty audit record list; otherwise the
		// event keeps whatever support text it already had.
		if(authorisationEventTO != null && authorisationEventTO.getAuditRecordListTO() != null){
			List detailsList = authorisationEventTO.getAuditRecordListTO().getAuditRecordList();
			if(detailsList!=null && !detailsList.isEmpty()){
				Iterator iterator = detailsList.iterator();
				StringBuffer supportText = new StringBuffer();
				supportTextExtractor(iterator, supportText);
				authorisationEventTO.setSupportTextReport(supportText);
			}
		}
	}

	/**
	 * Each audit record becomes one translated line, using the subcategory key when present and
	 * the category key otherwise, with tokens cleaned by getTokens. A missing translation appends
	 * the exception message with no trailing newline, so the next record continues on the same
	 * line.
	 */
	private void supportTextExtractor(Iterator iterator, StringBuffer supportText) {
		while(iterator.hasNext()){
			AuditRecordTO arto = (AuditRecordTO) iterator.next();
			try{
				if(arto.getMessageSubCategory() == null){
					supportText.append(Internationalizer.getInstance().retreiveIssueValueForAuditFormatting(arto.getMessageDomain(),arto.getMessageCategory(), getTokens(arto.getTokens()))+"\n");
				}else{
					supportText.append(Internationalizer.getInstance().retreiveIssueValueForAuditFormatting(arto.getMessageDomain(),arto.getMessageSubCategory(), getTokens(arto.getTokens()))+"\n");
				}
			}catch(UnableToFindInternationalizationKeyException e){
				supportText.append(e.getMessage());
			}
		}
	}

	/**
	 * Changes and returns the same array, and index 0 must be non-null because equalsIgnoreCase is
	 * called on it. From index 1 on, nulls become empty strings. Index 0 is replaced by the
	 * INI_TOKEN label when it equals the INI_VASCOGO3 label. Example: {"<vascoGo3 label>", null,
	 * "x"} becomes {"<token label>", "", "x"}.
	 */
	private String[] getTokens(String[] data) {
		for(int i = 1; i < data.length; i++){
			data[i] = data[i] == null ? "" : data[i];
		}
		if(data[0].equalsIgnoreCase(Internationalizer.getInstance().retrieveValue(INI_VASCOGO3))){
			data[0] = Internationalizer.getInstance().retrieveValue(INI_TOKEN);
		}
		return data;
	}

	/**
	 * Copies the keys, name and decline reason of the shown credential into the shared CRUD
	 * request, so tokenCredentialsTO must already be loaded. Fields set earlier by
	 * updateStrongAuth, such as the enable flag and display name, stay as they were.
	 */
	public void authoriseCredential(){
		if(tokenCredentialCRUDTO==null){
			tokenCredentialCRUDTO = new CVATokenCredentialCRUDTO();
		}
		tokenCredentialCRUDTO.setPersonKey(tokenCredentialsTO.getPersonKey());
		tokenCredentialCRUDTO.setEntityKey(tokenCredentialsTO.getEntityKey());
		tokenCredentialCRUDTO.setCredentialName(tokenCredentialsTO.getCredentialName());
		tokenCredentialCRUDTO.setDeclineReason(tokenCredentialsTO.getDeclineReason());
	}

	@Override
	public AbstractCRUDTO getCRUDTO() {
		// Returns null until authoriseCredential or updateStrongAuth has run at least once.
		return tokenCredentialCRUDTO;
	}

	//****************Initialization of Screen***********************//
	public Object fetchInitializationData() {
		// Requires credentialsQueryTO to be set. The query's mobile number is copied onto the
		// loaded credential, and the loaded person key is written back into the query for later
		// requests. The returned object is what setInitializationDataOnScreen receives.
		tokenCredentialsTO = (TokenCredentialsTO) (Object) FlowFactory.getInstance().getFlowController().getTO("TokenCredentials", this.getCredentialsQueryTO());
		tokenCredentialsTO.setMobileNo(credentialsQueryTO.getMobileNumber());
		credentialsQueryTO.setPersonKey(tokenCredentialsTO.getPersonKey());
		return tokenCredentialsTO;
	}

	@Override
	public boolean validateScreen(String action){
		// Messages and error markers are cleared before any check, so only this action's outcome
		// is shown.
		super.validateScreen(action);
		resetMessage();
		resetFieldsInError();
        // Re-sync is refused once the stored counter reaches MAX_RESYNC_COUNTER, and the maximum
        // is passed as the message parameter. For example, a counter equal to the maximum returns
        // false here without any dialog.
        if (RESYNC.equalsIgnoreCase(action)){
   	   tokenCredentialsTO=this.getTokenCredentialsTO();
		if(tokenCredentialsTO.getResyncCounter() >= CredentialConstantsTO.MAX_RESYNC_COUNTER ){
	   List<SBMessage> errorMessages = new ArrayList<SBMessage>();
	   String params[];
	   params = new String[1];
	   params[0] = String.valueOf(CredentialConstantsTO.MAX_RESYNC_COUNTER);
	   errorMessages.add(new SBMessage(SBMessage.ERROR, "ERRreSyncNotAllowed", params));
	   setMessages(errorMessages);
	   return false;
		}}
        // Audit asks for confirmation. Option index 0 is Proceed, so only that choice lets the
        // action continue, and none of the later checks run for audit.
        if (action!=null && AUDIT.equalsIgnoreCase(action)){
        	SBMessage message = new SBMessage (SBMessage.WARNING, "WRNauditConfirmation");
        	String[] options = { INI_PROCEED, INI_CANCEL };
        	int optionSelected = SBI18NDisplayDialog.showI18NOptionsDialog(message, "INIauditConfirmation", 0, 2, options);
    		return (optionSelected == 0);
        }

		//If  Remove Device button clicked
		if (REMOVE_DEVICE.equals(action)) {
			// The device is deleted inside the confirmation step, so the removal has already
			// happened when this returns true.
			return validateRemoveDevices();
		}
		//If  StrongAuth Opt in/out clicked
		if ("switchStrongAuth".equals(action)) {
			// Likewise, the CRUD request is filled during validation when the user chooses to
			// proceed.
			return validateSwithStrongAuth();
		}
		// Status-changing actions on a person linked to other customers need a warning confirmed
		// first. Unlike the re-sync check above, these action names are compared with exact case.
		// Any other action passes.
		if (customerPersonTO.getCustPersons() != null && 
			!customerPersonTO.getCustPersons().isEmpty() && 
			(RESYNC.equals(action) || "Activate".equals(action) || "Lock".equals(action) || "De-link".equals(action))) {
			String credentialName = Internationalizer.getInstance().retrieveValue(INI_TOKEN);
			String [] params={credentialName};
			SBMessage message = new SBMessage (SBMessage.WARNING, "WRNCreStatusChangeMultipleCustomers", params);
			String[] options = { INI_PROCEED, INI_CANCEL };
			int optionSelected = SBI18NDisplayDialog.showI18NOptionsDialog(message, INI_WARNING, 0, 2, options);
			return (optionSelected == 0);
		}
		return true;
	}
	
	/**
	 * Index 0 of the options is Proceed; cancelling leaves the CRUD request untouched.
	 */
	private boolean validateSwithStrongAuth() {
		SBMessage message = new SBMessage (SBMessage.WARNING, "WRNconfirmDisableStrongAuth");
		String[] options = { INI_PROCEED, INI_CANCEL };
		int optionSelected = SBI18NDisplayDialog.showI18NOptionsDialog(message, INI_WARNING, 0, 2, options);
		if (optionSelected == 0) {
			updateStrongAuth();
			return true;
		}
		return false;
	}
	

	private boolean validateRemoveDevices() {
		SBMessage message = new SBMessage (SBMessage.WARNING, "WRNconfirmRemoveDevice");
		// Option 0 here is the remove button label rather than Proceed, but index 0 still means go
		// ahead.
		String[] options = { "INIremoveButton", INI_CANCEL };
		int optionSelected = SBI18NDisplayDialog.showI18NOptionsDialog(message, INI_WARNING, 0, 2, options);
		if (optionSelected == 0) {
			removeStrongAuthDevice();
			return true;
		}
		return false;
		
	}

		/**
		 * Fills the shared CRUD request for the opt in/out change. The display name swaps the
		 * INI_VASCO label for the token label, and the enable flag is read from the checkbox at
		 * this moment. The credential name must be non-null.
		 */
		private void updateStrongAuth() {
		if(tokenCredentialCRUDTO==null){
			tokenCredentialCRUDTO = new CVATokenCredentialCRUDTO();
		}
		tokenCredentialCRUDTO.setPersonKey(tokenCredentialsTO.getPersonKey());
		tokenCredentialCRUDTO.setEntityKey(tokenCredentialsTO.getEntityKey());
		if(tokenCredentialsTO.getCredentialName().equalsIgnoreCase(Internationalizer.getInstance().retrieveValue(INI_VASCO))){
			tokenCredentialCRUDTO.setDisplayCredentialName(Internationalizer.getInstance().retrieveValue(INI_TOKEN));
		}else{
			tokenCredentialCRUDTO.setDisplayCredentialName(tokenCredentialsTO.getCredentialName());
		}
		tokenCredentialCRUDTO.setCredentialName(tokenCredentialsTO.getCredentialName());
		tokenCredentialCRUDTO.setEnableStrongAuth(((SBI18NCheckbox)pnlCheckboxContainer.findField(DEVICE_REGISTERED).getComponent()).isSelected());
	}
	/**
	 * Builds a removal request whose history entry records the state before removal, the
	 * credential name, the person key and a fixed action id, addressed by the query's user id.
	 */
	private void removeStrongAuthDevice() {
		if(deviceDeleleReqTO==null){
			deviceDeleleReqTO = new NokNokDeleteRegRequestTO();
		}	
		CredentialHistoryTO credentialHistoryTO = new CredentialHistoryTO();
		credentialHistoryTO.setPrevState(tokenCredentialsTO.getState());
		credentialHistoryTO.setCredentialName(tokenCredentialsTO.getCredentialName());
		credentialHistoryTO.setActionId(393L);
		credentialHistoryTO.setPersonKey(tokenCredentialsTO.getPersonKey());
		deviceDeleleReqTO.setCredentialHistory(credentialHistoryTO);
		deviceDeleleReqTO.setUserName(credentialsQueryTO.getUserId());
		StringTO stringTO = (StringTO) FlowFactory.getInstance().getFlowController().getTO(REMOVE_DEVICE, deviceDeleleReqTO);
		// Only a response value of "4000" is acted on. The same StringTO is reused to carry the
		// user id for a fresh device list, the table is redrawn, and the remove button is
		// re-enabled. Any other value, or a null response, leaves the screen unchanged and shows
		// no message.
		if (stringTO != null && "4000".equals(stringTO.getValue())) {
			stringTO.setValue(credentialsQueryTO.getUserId());
			deviceListTO = fetchDeviceList(stringTO);
			setTableData(deviceListTO.getRegistrations());
			pnlStrongAuthButton.findComponent(REMOVE_BTN).setEnabled(true);
			this.setMessage(new SBMessage (-1, "MSGDeviceDeleted"));
		}
	}

	/**
	 * The order matters. The status description is computed before the labels read it. The name is
	 * swapped to the token label before the labels and binding show it. The device list is fetched
	 * before enableStrongAuthButtons reads deviceListTO.
	 */
	public void setInitializationDataOnScreen(Object dataFromFetch) {
		TokenCredentialsTO tokenCredTO = (TokenCredentialsTO) dataFromFetch;
		String endorseStatus= tokenCredTO.getAction();
		setStatusDescription(tokenCredTO, endorseStatus);
		// The date is rendered in the user's time zone into the string property shown by the
		// backup expiry label and the binding. Without a date, that string keeps its previous
		// value.
		if(tokenCredTO.getBackupExpiryDate() != null){
			String backUpExpiryDate = DateConverter2.renderDateAsString(tokenCredTO.getBackupExpiryDate(), SBDateFormats.MEDIUM, SBDateFormats.MEDIUM, SBTimeZones.USER);
			tokenCredTO.setBackupExpiryDateStr(backUpExpiryDate);
		}
		if(tokenCredTO.getCredentialName()!=null && tokenCredTO.getCredentialName().equalsIgnoreCase(Internationalizer.getInstance().retrieveValue(INI_VASCO))){
			tokenCredTO.setCredentialName(Internationalizer.getInstance().retrieveValue(INI_TOKEN));
		}
		// This also stores the object as tokenCredentialsTO, which the button rules below read.
		setStrongAuthScrrenData(tokenCredTO);
		// Any positive strongAuth value loads the device list for the query's user id. With zero,
		// deviceListTO keeps its previous value and the table is not refreshed.
		if (tokenCredTO.getStrongAuth() > 0) {
			StringTO stringTO = new StringTO();
			stringTO.setValue(credentialsQueryTO.getUserId());
			deviceListTO = fetchDeviceList(stringTO);
			setTableData(deviceListTO.getRegistrations());
		}
		try {
			// After binding, the name is swapped back to the INI_VASCOGO3 label, so the held
			// object carries that label while the screen shows the token label; updateStrongAuth
			// later compares against it. A binding failure is only logged, and the buttons are
			// still set.
			DataBinder.popuplateFieldsFromObject(vascoMainPnl.getFields(), tokenCredTO);
			if(tokenCredTO.getCredentialName()!=null && tokenCredTO.getCredentialName().equalsIgnoreCase(Internationalizer.getInstance().retrieveValue(INI_TOKEN))){
				tokenCredTO.setCredentialName(Internationalizer.getInstance().retrieveValue(INI_VASCOGO3));
			}
		} catch (DataBindingException e) {
			LOG.warning("DataBindingException occurred in AbstractGo3TokenCredentialsView.setInitializationDataOnScreen"+e.getMessage());
		}
		enableButtons();
		enableStrongAuthButtons();

	}
	/**
	 * Fetches registrations for the user id in stringTO and also stores them in deviceListTO.
	 */
	private NokNokDeviceListTO fetchDeviceList(StringTO stringTO) {
		deviceListTO=(NokNokDeviceListTO) (Object) FlowFactory.getInstance().getFlowController().getTO("StrongAuthDeviceList",stringTO);
		return deviceListTO;
	}


	/**
	 * Rebuilds every row from the registrations, and a null or empty list clears the table. Each
	 * device must be non-null. DeviceName joins info, type and OS with hyphens, so "Pixel",
	 * "phone" and "Android" give "Pixel-phone-Android".
	 */
	private void setTableData(List<NokNokRegistrationTO> list) {
		List<Data> deviceListData = new ArrayList<Data>();

		if (list != null && !list.isEmpty()) {
			Iterator<NokNokRegistrationTO> iterator = list.iterator();
			while (iterator.hasNext()) {

				Data deviceData = new DataImpl();
				NokNokRegistrationTO nokRegistrationTO =  iterator.next();
				NokNokDeviceTO deviceTO = nokRegistrationTO.getDevice();

				deviceData.addValue("DeviceName", deviceTO.getInfo() + "-" + deviceTO.getDeviceType() + "-" + deviceTO.getOs());
				deviceData.addValue("UnlinkDevice", Internationalizer.getInstance().retrieveValue("INIunlink"));
				// Users without the delink permission get the marker column, which the cell
				// controller uses to disable that row's unlink cell.
				if (!AccessPermissionsSingleton.getInstance().hasPermission(SELF_ADMIN_CREDENTIAL_DELINK)) {
					deviceData.addValue("HiddenActionColumn", "Disable this cell");

				}
				// The device id rides in the hidden Handle column and is read back when the row is
				// selected.
				deviceData.addValue("Handle", deviceTO.getId());
				deviceListData.add(deviceData);

			}
		}
		this.getTblDeviceList().getSBTable3().setData(deviceListData);

	}


	/**
	 * The checkbox is ticked only when strongAuth is exactly 2, and only the delink permission
	 * makes it editable. The counters are read with toString, so they must be non-null. Storing
	 * the object at the end makes it the credential the rest of the screen works on.
	 */
	private void setStrongAuthScrrenData(TokenCredentialsTO tokenCredentialsTO) {
		((SBI18NCheckbox)pnlCheckboxContainer.findField(DEVICE_REGISTERED).getComponent()).setSelected(tokenCredentialsTO.getStrongAuth() == 2 );
		if (AccessPermissionsSingleton.getInstance().hasPermission(SELF_ADMIN_CREDENTIAL_DELINK)) {
			((SBI18NCheckbox)pnlCheckboxContainer.findField(DEVICE_REGISTERED).getComponent()).setEnabled(true);
		} else {
			((SBI18NCheckbox)pnlCheckboxContainer.findField(DEVICE_REGISTERED).getComponent()).setEnabled(false);
		}
		((SBLabel)pnlStrongAuthCredentialContainer.findField(CREDENTIAL_NAME).getComponent()).setText(tokenCredentialsTO.getCredentialName());
		((SBLabel)pnlStrongAuthCredentialContainer.findField(STATE_DESCRIPTION).getComponent()).setText(tokenCredentialsTO.getStateDescription());
		((SBLabel)pnlStrongAuthResyncContainer.findField(ERROR_COUNTER).getComponent()).setText(tokenCredentialsTO.getErrorCounter().toString());
		((SBLabel)pnlStrongAuthResyncContainer.findField(RESYNC_COUNTER).getComponent()).setText(tokenCredentialsTO.getResyncCounter().toString());
		((SBLabel)pnlStrongAuthBackupContainer.findField(BACKUP_USE_COUNTER).getComponent()).setText(tokenCredentialsTO.getBackupUseCounter().toString());
		((SBLabel)pnlStrongAuthBackupContainer.findField(BACKUP_EXPIRY_DATE).getComponent()).setText(tokenCredentialsTO.getBackupExpiryDateStr());
		this.setTokenCredentialsTO(tokenCredentialsTO);

	}

	/**
	 * An endorse status of "N" gives the plain state label. Any other value, including null,
	 * appends " - " and the translated authorisation status; for example, state "L" gives "<locked
	 * label> - <status label>".
	 */
	private void setStatusDescription(TokenCredentialsTO tokenCredentialsTO, String endorseStatus) {
		if("N".equalsIgnoreCase(endorseStatus)){
			getStateDesciption(tokenCredentialsTO);
		}else{
			String statusDesc = Internationalizer.getInstance().retreiveAuthorisationStatus(tokenCredentialsTO.getAction(), tokenCredentialsTO.getAuthoriseStatus());
			getStateDescriptionForStatus(tokenCredentialsTO, statusDesc);
		}
	}

	/**
	 * A state outside the eight codes listed leaves the description as it was. Each check is
	 * separate, but a state can match only one.
	 */
	private void getStateDescriptionForStatus(TokenCredentialsTO tokenCredentialsTO, String statusDesc) {
		if("A".equalsIgnoreCase(tokenCredentialsTO.getState())){
			tokenCredentialsTO.setStateDescription(Internationalizer.getInstance().retrieveValue("INIactive")+" - "+statusDesc);
		}
		if("T".equalsIgnoreCase(tokenCredentialsTO.getState())){
			tokenCredentialsTO.setStateDescription(Internationalizer.getInstance().retrieveValue("INIcredentialStateToBeToken")+" - "+statusDesc);
		}
		if("F".equalsIgnoreCase(tokenCredentialsTO.getState())){
			tokenCredentialsTO.setStateDescription(Internationalizer.getInstance().retrieveValue("INIcredentialStateFirstAccessToken")+" - "+statusDesc);
		}
		if("L".equalsIgnoreCase(tokenCredentialsTO.getState())){
			tokenCredentialsTO.setStateDescription(Internationalizer.getInstance().retrieveValue("INIlocked")+" - "+statusDesc);
		}
		if("P".equalsIgnoreCase(tokenCredentialsTO.getState())){
			tokenCredentialsTO.setStateDescription(Internationalizer.getInstance().retrieveValue("INIcredentialStatePreActivationToken")+" - "+statusDesc);
		}
		if("B".equalsIgnoreCase(tokenCredentialsTO.getState())){
			tokenCredentialsTO.setStateDescription(Internationalizer.getInstance().retrieveValue("INIcredentialStateBackupreissueToken")+" - "+statusDesc);
		}
		if("R".equalsIgnoreCase(tokenCredentialsTO.getState())){
			tokenCredentialsTO.setStateDescription(Internationalizer.getInstance().retrieveValue(INI_RESYNC)+" - "+statusDesc);
		}
		if("M".equalsIgnoreCase(tokenCredentialsTO.getState())){
			tokenCredentialsTO.setStateDescription(Internationalizer.getInstance().retrieveValue("INIbackupTemp")+" - "+statusDesc);
		}
	}

	/**
	 * Same state-to-label mapping as above without the status suffix, so the two lists have to be
	 * kept in step when a state is added.
	 */
	private void getStateDesciption(TokenCredentialsTO tokenCredentialsTO) {
		if("A".equalsIgnoreCase(tokenCredentialsTO.getState())){
			tokenCredentialsTO.setStateDescription(Internationalizer.getInstance().retrieveValue("INIactive"));
		}
		if("T".equalsIgnoreCase(tokenCredentialsTO.getState())){
			tokenCredentialsTO.setStateDescription(Internationalizer.getInstance().retrieveValue("INIcredentialStateToBeToken"));
		}
		if("F".equalsIgnoreCase(tokenCredentialsTO.getState())){
			tokenCredentialsTO.setStateDescription(Internationalizer.getInstance().retrieveValue("INIcredentialStateFirstAccessToken"));
		}
		if("L".equalsIgnoreCase(tokenCredentialsTO.getState())){
			tokenCredentialsTO.setStateDescription(Internationalizer.getInstance().retrieveValue("INIlocked"));
		}
		if("P".equalsIgnoreCase(tokenCredentialsTO.getState())){
			tokenCredentialsTO.setStateDescription(Internationalizer.getInstance().retrieveValue("INIcredentialStatePreActivationToken"));
		}
		if("B".equalsIgnoreCase(tokenCredentialsTO.getState())){
			tokenCredentialsTO.setStateDescription(Internationalizer.getInstance().retrieveValue("INIcredentialStateBackupreissueToken"));
		}
		if("R".equalsIgnoreCase(tokenCredentialsTO.getState())){
			tokenCredentialsTO.setStateDescription(Internationalizer.getInstance().retrieveValue(INI_RESYNC));
		}
		if("M".equalsIgnoreCase(tokenCredentialsTO.getState())){
			tokenCredentialsTO.setStateDescription(Internationalizer.getInstance().retrieveValue("INIbackupTemp"));
		}
	}

	/**
	 * Every main button starts disabled, so a credential that fails the outer test shows none
	 * enabled. Buttons come back only when strongAuth is zero and token data exists. Authorise,
	 * Decline and Audit follow the authorisation status. Then per-state rules apply when the
	 * endorsement status is "N"; otherwise only Lock can return, for states A, R and M.
	 */
	private void enableButtons() {
		String statusCode = tokenCredentialsTO.getState();
		String endorsementStatus = tokenCredentialsTO.getAction();
		String authStatus = tokenCredentialsTO.getAuthoriseStatus();

		//**************buttons down then need to check of init********//
		activateButton.setEnabled(false);
		reSyncButton.setEnabled(false);
		delinkButton.setEnabled(false);
		lockButton.setEnabled(false);
		backupButton.setEnabled(false);
		orderButton.setEnabled(false);
		authoriseButton.setEnabled(false);
		auditButton.setEnabled(false);
		declineButton.setEnabled(false);
		if (tokenCredentialsTO.getStrongAuth() == 0 && tokenCredentialsTO.getTokenData() != null) {
			enableAuthoriseBtn(authStatus);
			// Each per-state helper tests a single code, so only the one matching statusCode
			// enables anything. States T and F enable nothing here, and B enables only De-link.
			if ("N".equalsIgnoreCase(endorsementStatus)) {

				enableBtnForPreActiveStatus(statusCode);

				enableBtnForActiveStatus(statusCode);

				enableBtnForLockedStatus(statusCode);

				enableBtnForResyncStatus(statusCode);

				enableBtnForBackupTempStatus(statusCode);

				if (("B".equals(statusCode))&& AccessPermissionsSingleton.getInstance().hasPermission(SELF_ADMIN_CREDENTIAL_DELINK)) {
					delinkButton.setEnabled(true);
				}
			} else {
				if ("A".equals(statusCode)||"R".equals(statusCode)||"M".equals(statusCode)) {
					if (AccessPermissionsSingleton.getInstance().hasPermission(SELF_ADMIN_CREDENTIAL_LOCK)) {

						lockButton.setEnabled(true);
					}
				}
			}
		}

	}

	/**
	 * In the re-sync state, De-link follows its permission, and Backup needs a mobile number. Here
	 * an empty number still passes, unlike the A and M rules.
	 */
	private void enableBtnForResyncStatus(String statusCode) {
		if ("R".equals(statusCode)) {
			if (AccessPermissionsSingleton.getInstance().hasPermission(SELF_ADMIN_CREDENTIAL_DELINK)) {
				delinkButton.setEnabled(true);
			}
			if (  tokenCredentialsTO.getMobileNo() != null			&& AccessPermissionsSingleton.getInstance().hasPermission(SELF_ADMIN_BACKUP_ORDER)) {
				backupButton.setEnabled(true);
			}
		}
	}

	/**
	 * In the pre-activation state, Activate and De-link each follow their own permission.
	 */
	private void enableBtnForPreActiveStatus(String statusCode) {
		if ("P".equals(statusCode)) {
			if(AccessPermissionsSingleton.getInstance().hasPermission("SelfAdminCredentialStatusActivate")){
				activateButton.setEnabled(true);
			}
			if (AccessPermissionsSingleton.getInstance().hasPermission(SELF_ADMIN_CREDENTIAL_DELINK)) {
				delinkButton.setEnabled(true);
			}
		}
	}

	/**
	 * In the locked state, Re-sync needs the reset permission, De-link its permission, and Backup
	 * a non-null mobile number.
	 */
	private void enableBtnForLockedStatus(String statusCode) {
		if ("L".equals(statusCode)) {
			if (AccessPermissionsSingleton.getInstance().hasPermission(SELF_ADMIN_CREDENTIAL_RESET)) {
				reSyncButton.setEnabled(true);
			}
			if (AccessPermissionsSingleton.getInstance().hasPermission(SELF_ADMIN_CREDENTIAL_DELINK)) {
				delinkButton.setEnabled(true);
			}
			if (tokenCredentialsTO.getMobileNo() != null	&& AccessPermissionsSingleton.getInstance().hasPermission(SELF_ADMIN_BACKUP_ORDER)) {
				backupButton.setEnabled(true);
			}
		}
	}

	/**
	 * In the temporary backup state, Re-sync, Lock and De-link follow their permissions, and
	 * Backup needs a non-empty mobile number.
	 */
	private void enableBtnForBackupTempStatus(String statusCode) {
		if ("M".equals(statusCode)) {
			if (AccessPermissionsSingleton.getInstance().hasPermission(SELF_ADMIN_CREDENTIAL_RESET)) {
				reSyncButton.setEnabled(true);
			}
			if (AccessPermissionsSingleton.getInstance().hasPermission(SELF_ADMIN_CREDENTIAL_LOCK)) {
				lockButton.setEnabled(true);
			}
			if (AccessPermissionsSingleton.getInstance().hasPermission(SELF_ADMIN_CREDENTIAL_DELINK)) {
				delinkButton.setEnabled(true);
			}
			if (tokenCredentialsTO.getMobileNo() != null && !"".equals(tokenCredentialsTO.getMobileNo())
					&& AccessPermissionsSingleton.getInstance().hasPermission(SELF_ADMIN_BACKUP_ORDER)) {
				backupButton.setEnabled(true);
			}
		}
	}

	/**
	 * The active state offers the same four buttons as the temporary backup state, under the same
	 * conditions.
	 */
	private void enableBtnForActiveStatus(String statusCode) {
		if ("A".equals(statusCode)) {
			if (AccessPermissionsSingleton.getInstance().hasPermission(SELF_ADMIN_CREDENTIAL_RESET)) {
				reSyncButton.setEnabled(true);
			}
			if (AccessPermissionsSingleton.getInstance().hasPermission(SELF_ADMIN_CREDENTIAL_DELINK)) {
				delinkButton.setEnabled(true);
			}
			if (AccessPermissionsSingleton.getInstance().hasPermission(SELF_ADMIN_CREDENTIAL_LOCK)) {
				lockButton.setEnabled(true);
			}
			if (tokenCredentialsTO.getMobileNo() != null && !"".equals(tokenCredentialsTO.getMobileNo()) 
					&& AccessPermissionsSingleton.getInstance().hasPermission(SELF_ADMIN_BACKUP_ORDER)) {
				backupButton.setEnabled(true);
			}
		}
	}

	/**
	 * An initiator cannot authorise their own change: Authorise stays off, Decline comes on, and
	 * an information message explains why. Other users need the authorise permission and status
	 * "ACA". Audit is independent and needs the audit permission and status "ACI".
	 */
	private void enableAuthoriseBtn(String authStatus) {
		if (tokenCredentialsTO.isCanAuthorise()) {
			if(tokenCredentialsTO.isInitiator()){
				this.resetMessage();
				this.setMessage(new SBMessage(SBMessage.INFORMATION, "gMSGauthoriseDisableForInitiator"));
				authoriseButton.setEnabled(Boolean.FALSE);
				declineButton.setEnabled(Boolean.TRUE);
			}else{
				if(AccessPermissionsSingleton.getInstance().hasPermission(SELF_ADMIN_CREDENTIAL_AUTHORISE) && authStatus!=null){
					if("ACA".equalsIgnoreCase(authStatus)){
						authoriseButton.setEnabled(Boolean.TRUE);
						declineButton.setEnabled(Boolean.TRUE);
					}
				}
			}
		}

		if (AccessPermissionsSingleton.getInstance().hasPermission(SELF_ADMIN_CREDENTIAL_AUDIT) && authStatus!=null) {
			if("ACI".equalsIgnoreCase(authStatus)){
				auditButton.setEnabled(Boolean.TRUE);
			}
		}
	}

	/**
	 * This method is used to manage Strong Auth button for enable /disable
	 */
	private void enableStrongAuthButtons() {
		// Mirrors enableButtons for the strong-auth panel, with all six buttons starting disabled.
		// Its rules run only for a positive strongAuth while enableButtons needs zero, so the two
		// panels never both get buttons enabled from state.
		String statusCode = tokenCredentialsTO.getState();
		String endorsementStatus = tokenCredentialsTO.getAction();
		String authStatus = tokenCredentialsTO.getAuthoriseStatus();

		//*******************buttons down then need to check of init******************************//
		((SBNavButton)pnlStrongAuthButton.findComponent(REMOVE_BTN)).setEnabled(false);
		((SBNavButton)pnlStrongAuthButton.findComponent(SAVE_BTN)).setEnabled(false);
		((SBNavButton)pnlStrongAuthButton.findComponent(BACKUP_BTN)).setEnabled(false);
		((SBNavButton)pnlStrongAuthButton.findComponent(AUDIT_BTN)).setEnabled(false);
		((SBNavButton)pnlStrongAuthButton.findComponent(AUTHORISE_BTN)).setEnabled(false);
		((SBNavButton)pnlStrongAuthButton.findComponent(DECLINE_BTN)).setEnabled(false);
		if (tokenCredentialsTO.getStrongAuth() > 0) {

			strongAuthAuthoriseBtn(authStatus);
			if ("N".equalsIgnoreCase(endorsementStatus)) {

				// In this panel, pre-activation only offers Decline, gated by the delink
				// permission.
				if ("P".equals(statusCode) && AccessPermissionsSingleton.getInstance().hasPermission(SELF_ADMIN_CREDENTIAL_DELINK)) {
					pnlStrongAuthButton.findComponent(DECLINE_BTN).setEnabled(true);
				}
				strongAuthActiveStatus(statusCode);
				if ("R".equals(statusCode)) {

					if (tokenCredentialsTO.getMobileNo() != null && AccessPermissionsSingleton.getInstance().hasPermission(SELF_ADMIN_BACKUP_ORDER)) {
						pnlStrongAuthButton.findComponent(BACKUP_BTN).setEnabled(true);
					}
				}
				// Save is decided last because strongAuthActiveStatus and
				// strongAuthBackupTempStatus may turn it on, and enableStrongAuthSaveButton then
				// sets its final state.
				strongAuthBackupTempStatus(statusCode);
				enableStrongAuthSaveButton();
			}

		}

	}

	/**
	 * With strongAuth 2, the box starts ticked, and Save turns on only once it is unticked.
	 * Otherwise Save needs a state among A, T, F, R, M and B plus a ticked box: strongAuth 1 with
	 * state A and the box ticked turns Save on, while state L turns it off. It also runs on every
	 * checkbox toggle, without rechecking endorsement status or permissions.
	 */
	private void enableStrongAuthSaveButton() {
		if(tokenCredentialsTO.getStrongAuth() == 2){
			if(((SBI18NCheckbox)pnlCheckboxContainer.findField(DEVICE_REGISTERED).getComponent()).isSelected()){
				((SBNavButton)pnlStrongAuthButton.findComponent(SAVE_BTN)).setEnabled(false);
			}
			else{
				((SBNavButton)pnlStrongAuthButton.findComponent(SAVE_BTN)).setEnabled(true);
			}
		}

		else{
			if(!("A".equals(tokenCredentialsTO.getState())||"T".equals(tokenCredentialsTO.getState())||"F".equals(tokenCredentialsTO.getState())
					||"R".equals(tokenCredentialsTO.getState())||"M".equals(tokenCredentialsTO.getState())||"B".equals(tokenCredentialsTO.getState()) ) 
					|| !((SBI18NCheckbox)pnlCheckboxContainer.findField(DEVICE_REGISTERED).getComponent()).isSelected() ){
				((SBNavButton)pnlStrongAuthButton.findComponent(SAVE_BTN)).setEnabled(false);

			}else{
				((SBNavButton)pnlStrongAuthButton.findComponent(SAVE_BTN)).setEnabled(true);
			}
		}
	}

	private void strongAuthBackupTempStatus(String statusCode) {
		if ("M".equals(statusCode)) {
			// Remove needs a loaded registration list and the delink permission; a null list
			// leaves it off.
			if (deviceListTO.getRegistrations() != null && AccessPermissionsSingleton.getInstance().hasPermission(SELF_ADMIN_CREDENTIAL_DELINK)) {
				pnlStrongAuthButton.findComponent(REMOVE_BTN).setEnabled(true);
				pnlStrongAuthButton.findComponent(SAVE_BTN).setEnabled(true);
			}

			if (tokenCredentialsTO.getMobileNo() != null && !"".equals(tokenCredentialsTO.getMobileNo())
					&& AccessPermissionsSingleton.getInstance().hasPermission(SELF_ADMIN_BACKUP_ORDER)) {
				pnlStrongAuthButton.findComponent(BACKUP_BTN).setEnabled(true);
			}
		}

	}

	private void strongAuthActiveStatus(String statusCode) {
		if ("A".equals(statusCode)) {
			// Same Remove and Backup conditions as the temporary backup state above.
			if (deviceListTO.getRegistrations() != null && AccessPermissionsSingleton.getInstance().hasPermission(SELF_ADMIN_CREDENTIAL_DELINK)) {
				pnlStrongAuthButton.findComponent(REMOVE_BTN).setEnabled(true);
				pnlStrongAuthButton.findComponent(SAVE_BTN).setEnabled(true);
			}
			if (tokenCredentialsTO.getMobileNo() != null && !"".equals(tokenCredentialsTO.getMobileNo())
					&& AccessPermissionsSingleton.getInstance().hasPermission(SELF_ADMIN_BACKUP_ORDER)) {
				pnlStrongAuthButton.findComponent(BACKUP_BTN).setEnabled(true);
			}
		}
	}

	private void strongAuthAuthoriseBtn(String authStatus) {
		// Same authorise, decline and audit rules as enableAuthoriseBtn, applied to the
		// strong-auth panel's buttons.
		if (tokenCredentialsTO.isCanAuthorise()) {
			if(tokenCredentialsTO.isInitiator()){
				this.resetMessage();
				this.setMessage(new SBMessage(SBMessage.INFORMATION, "gMSGauthoriseDisableForInitiator"));
				pnlStrongAuthButton.findComponent(AUTHORISE_BTN).setEnabled(Boolean.FALSE);	
				pnlStrongAuthButton.findComponent(DECLINE_BTN).setEnabled(Boolean.TRUE);
			}else{
				if(AccessPermissionsSingleton.getInstance().hasPermission(SELF_ADMIN_CREDENTIAL_AUTHORISE) && authStatus!=null){
					if("ACA".equalsIgnoreCase(authStatus)){
						pnlStrongAuthButton.findComponent(AUTHORISE_BTN).setEnabled(Boolean.TRUE);
						pnlStrongAuthButton.findComponent(DECLINE_BTN).setEnabled(Boolean.TRUE);
					}
				}
			}
		}

		if (AccessPermissionsSingleton.getInstance().hasPermission(SELF_ADMIN_CREDENTIAL_AUDIT) && authStatus!=null) {
			if("ACI".equalsIgnoreCase(authStatus)){
				pnlStrongAuthButton.findComponent(AUDIT_BTN).setEnabled(Boolean.TRUE);
			}
		}


	}


	/**
	 * Built once on the first call from the classpath layout file; later calls return the same
	 * table. The cell controller disables the unlink cell of marked rows and makes no cell
	 * editable.
	 */
	public SBScrollableTable3 getTblDeviceList() {
		if (tblDeviceList == null) {
			InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("ch_strongAuthTable.xml");
			SBTable3 table = new SBTable3(inputStream);
			tblDeviceList = new SBScrollableTable3(table);
			table.getModel().addTableModelListener(tblDeviceList);
			table.enableTracking(true);

			tblDeviceList.getSBAbstractTable3().getSelectionModel();
			model = tblDeviceList.getSBAbstractTable3().getTableModel();
			model.getData();
			
			tblDeviceList.getSBAbstractTable3().setEditableCellController(

							new EditableCellController() {

								@Override
								public boolean shouldCellBeEnabled(int row, String colDataKey,
										Object value, Data dataForRow,
										SBAbstractTable3 source) {

									if ("UnlinkDevice".equals(colDataKey)) {
										return !isSupplied(dataForRow,
												HIDE_ACTION_COLUMN);
									}

									return true;
								}

								@Override
								public boolean shouldCellBeEditable(int row,
										String colDataKey, Object value,
										Data dataForRow, SBAbstractTable3 source) {

									return false;
								}

							});
			// Copies the DeviceName and Handle of the selected row. The values persist after the
			// selection is cleared, so a later unlink uses the last row picked.
			tblDeviceList.getSBAbstractTable3().getSelectionModel().addListSelectionListener(new ListSelectionListener(){

				@Override
				public void valueChanged(ListSelectionEvent e) {
					// Row 0 is read before the selection count is checked, so an empty model is
					// skipped first.
					if(!model.getData().isEmpty() && ((Data) model.getData().get(0)).getValueCount()> 0 && tblDeviceList.getSBAbstractTable3().getSelectedRowCount() > 0){
						deviceName= (String) tblDeviceList.getSBAbstractTable3().getValueAt(tblDeviceList.getSBAbstractTable3().getSelectedRow(), "DeviceName");
						deviceHandler = (String) tblDeviceList.getSBAbstractTable3().getValueAt(tblDeviceList.getSBAbstractTable3().getSelectedRow(), HANDLE);
					}
				}});

			// Handle and the marker column stay in the row data but are hidden from view.
			tblDeviceList.getSBAbstractTable3().hideColumn(HANDLE);

			tblDeviceList.getSBAbstractTable3().hideColumn(HIDE_ACTION_COLUMN);
		}

		return tblDeviceList;
	}

	/**
	 * Must be called after pnlCheckboxContainer is assigned. Each call adds another listener that
	 * re-evaluates Save when the box changes.
	 */
	public void addListeners() {
		((SBI18NCheckbox)pnlCheckboxContainer.findField(DEVICE_REGISTERED).getComponent()).addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent itemEvent) {
				enableStrongAuthSaveButton();
			}
		});

	}

	/**
	 * True only when the row has the key and a non-blank value under it; a blank value counts as
	 * not supplied.
	 */
	private boolean isSupplied(Data dataForRow, String columnName) {
		return dataForRow.getValueKeyList().contains(columnName)
				&& StringUtils.isNotBlank(dataForRow.getValue(columnName));
	}
	public String getDeviceHandler() {
		return deviceHandler;
	}
	public void setDeviceHandler(String deviceHandler) {
		this.deviceHandler = deviceHandler;
	}
	public String getDeviceName() {
		return deviceName;
	}
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
	public String getScreenName() {
		return screenName;
	}
	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}
}
