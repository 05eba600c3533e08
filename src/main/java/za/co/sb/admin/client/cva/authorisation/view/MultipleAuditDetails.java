/*
 * Displays a table of pending authorisation events so that a user can audit them together, confirm
 * the audit, and see which ones failed. The screen framework calls setup to build the panel, then
 * gets the event list from fetchInitializationData and hands it back to
 * setInitializationDataOnScreen, which fills the table. populateMultipleAuditListTable and
 * setCRUDTO both write rows, and both record each event in authorisationEventTOMap by its entity
 * key. notifyAction looks rows up in that map and builds the request list that getCRUDTO returns.
 * fetchReportTO adds audit records and readable support text to every event, in place, for a
 * report.
 */
package za.co.sb.admin.client.cva.authorisation.view;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.BoxLayout;

import za.co.sb.admin.client.utils.AuthorisationCommonUtil;
import za.co.sb.admin.cva.to.staticauthorisations.StaticAuthorisationEventListQueryTO;
import za.co.sb.admin.to.auditlog.AuditRecordListTO;
import za.co.sb.admin.to.auditlog.AuditRecordTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventCRUDTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventListCRUDTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventListTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBErrorTable;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTableModel3;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.internationalizer.UnableToFindInternationalizationKeyException;
import za.co.sb.core.common.to.IssueTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.ListQueryTransferObject;
import za.co.sb.core.to.ListTransferObject;
import za.co.sb.core.to.TransferObject;

/**
 * A panel that also acts as one screen in the navigation flow. Its table, buttons and lookup map
 * are created once and then reused on every call.
 */
public class MultipleAuditDetails extends SBPanel implements
		ScreenComponent {

	private static final long serialVersionUID = -6740487274475042191L;

	private SBPanel pnlMain = null;

	private SBPanel buttonPanel = null;

	private SBNavButton buttonAudit = null;

	private SBNavButton btnCancel = null;

	/**
	 * Created only inside getMainPanel, so setup must run before any method that fills or reads
	 * the table.
	 */
	private SBScrollableTable3 tblMultipleAuditDetails = null;

	private SBI18NTitledBorder borderFilter = new SBI18NTitledBorder(
			"INIauditEvents");

	/**
	 * Must be set through setAuthorisationEventListTO before the framework calls
	 * fetchInitializationData. Otherwise a null is cast and dereferenced in
	 * setInitializationDataOnScreen.
	 */
	private StaticAuthorisationEventListTO authorisationEventListTO = null;

	/**
	 * Replaced with a new, empty instance on every non-empty notifyAction, and only filled in for
	 * the AuditSelected action.
	 */
	private StaticAuthorisationEventListCRUDTO eventListCRUDTO = null;

	private SBPanel buttonMultipleAuditReportPanel = null;

	/**
	 * The event picked by the last double-click on a table row. It stays null until a row has been
	 * selected.
	 */
	private StaticAuthorisationEventTO authorisationEventTO;

	/**
	 * Keyed by the string form of each event's entity key. Two events with the same key keep only
	 * the later one.
	 */
	private HashMap<String, StaticAuthorisationEventTO> authorisationEventTOMap = new HashMap<String, StaticAuthorisationEventTO>();

	/**
	 * Set to "Audit" by a row double-click. No method in this class clears it.
	 */
	private String auditOrAuthorise = null;

	/* (non-Javadoc)
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#initializeAndLayoutComponents()
	 */
	public void initializeAndLayoutComponents() {
		// Builds the whole component tree the first time, since every panel getter is lazy.
		setup();	

	}

	/* (non-Javadoc)
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#fetchInitializationData()
	 */
	public Object fetchInitializationData() {

		// Returns the injected list unchanged. No service call is made here.
		return getAuthorisationEventListTO();
	}

	/* (non-Javadoc)
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#setInitializationDataOnScreen(java.lang.Object)
	 */
	public void setInitializationDataOnScreen(Object dataFromFetch) {
		
		// Expects the object from fetchInitializationData and throws if that object is null.
		populateMultipleAuditListTable(((StaticAuthorisationEventListTO) dataFromFetch)
				.getAuthorisationList());
	}

	protected void setup() {

		// A 1x1 grid lets the main panel fill the whole screen area.
		this.setLayout(new GridLayout(1, 1));
		this.add(getMainPanel());

	}

	/**
	 * Builds the table from a layout definition on the classpath. Its column names, such as
	 * EntityKey and ErrorReason, are the keys used in the Data rows below.
	 */
	private void initialiseComponents() {
		// Looks the resource up through the thread's context class loader. If it is not found, a
		// null stream goes to SBErrorTable.
		InputStream inputStream = Thread.currentThread().getContextClassLoader()
        .getResourceAsStream("ch_multipleAuditDetailsTable.xml");
		tblMultipleAuditDetails = new SBScrollableTable3(new SBErrorTable(inputStream));

	}

	/**
	 * Lays out three rows with GridBagLayout: the table in row 1, the navigation buttons in row 3,
	 * and the report panel in row 4. Rows 0 and 2 hold nothing, so they take up no space.
	 */
	private SBPanel getMainPanel() {

		if (pnlMain == null) {

			// Table constraints
			GridBagConstraints tblCustomerListConstraints = new GridBagConstraints();
			tblCustomerListConstraints.insets = new Insets(10, 15, 10, 10);
			tblCustomerListConstraints.gridx = 0;
			tblCustomerListConstraints.gridy = 1;
			tblCustomerListConstraints.anchor = GridBagConstraints.NORTHWEST;
			tblCustomerListConstraints.fill = GridBagConstraints.BOTH;
			tblCustomerListConstraints.weightx = 1.0d;
			// Only the table has a vertical weight, so it takes all extra height when the window
			// grows, and the button rows keep their preferred height.
			tblCustomerListConstraints.weighty = 1.0d;

			// Button panel constraints
			GridBagConstraints pnlButtonConstraints = new GridBagConstraints();
			pnlButtonConstraints.insets = new Insets(4, 15, 7, 13);
			pnlButtonConstraints.gridx = 0;
			pnlButtonConstraints.gridy = 3;
			pnlButtonConstraints.anchor = GridBagConstraints.NORTHWEST;
			pnlButtonConstraints.fill = GridBagConstraints.HORIZONTAL;
			pnlButtonConstraints.weightx = 1.0d;

			// Button MultipleAuditReport panel constraints
			GridBagConstraints pnlMultipleAuditReportConstraints = new GridBagConstraints();
			pnlMultipleAuditReportConstraints.insets = new Insets(4, 15, 7, 13);
			pnlMultipleAuditReportConstraints.gridx = 0;
			pnlMultipleAuditReportConstraints.gridy = 4;
			pnlMultipleAuditReportConstraints.anchor = GridBagConstraints.NORTHWEST;
			pnlMultipleAuditReportConstraints.fill = GridBagConstraints.HORIZONTAL;
			pnlMultipleAuditReportConstraints.weightx = 1.0d;

			pnlMain = new SBPanel();
			pnlMain.setLayout(new GridBagLayout());
			// The titled border is built from an internationalisation key in the field
			// initialiser.
			pnlMain.setBorder(borderFilter);

			// Initialise components
			initialiseComponents();

			// Add all components to main panel.
			pnlMain.add(tblMultipleAuditDetails, tblCustomerListConstraints);
			// The button getters create the buttons here, so buttonAudit is non-null after setup,
			// which overrideIssues relies on.
			pnlMain.add(getButtonPanel(), pnlButtonConstraints);
			pnlMain.add(getPnlMultipleAuditReport(),
					pnlMultipleAuditReportConstraints);

		}

		return pnlMain;
	}

	private SBPanel getButtonPanel() {

		if (buttonPanel == null) {
			buttonPanel = new SBPanel();
			BorderLayout borderLayout = new BorderLayout();
			borderLayout.setHgap(0);
			buttonPanel.setLayout(borderLayout);
			// Cancel goes on the right and the audit button on the left. A horizontal gap of zero
			// puts nothing between the regions.
			buttonPanel.add(getBtnCancel(), BorderLayout.EAST);
			buttonPanel.add(getBtnProceed(), BorderLayout.WEST);
		}

		return buttonPanel;
	}

	private SBPanel getPnlMultipleAuditReport() {

		if (buttonMultipleAuditReportPanel == null) {

			buttonMultipleAuditReportPanel = new SBPanel();
			// BoxLayout needs its target container. The nested getter call returns the panel just
			// assigned, because the field is no longer null. Nothing is ever added to this panel.
			buttonMultipleAuditReportPanel.setLayout(new BoxLayout(
					getPnlMultipleAuditReport(), BoxLayout.X_AXIS));

		}

		return buttonMultipleAuditReportPanel;
	}

	/**
	 * Enriches every event in the injected list in place, then returns that same list as the
	 * report data. Each event gets three things in order: its audit records, its entity type cut
	 * down to the simple class name, and the support text built from those records. The order
	 * matters because setSupportTextData reads the records set in the step before it.
	 */
	public TransferObject fetchReportTO(Object objectFromSetup, String action) {
		
		if(authorisationEventListTO!=null){
			List<StaticAuthorisationEventTO> detailsList=  authorisationEventListTO.getAuthorisationList();
			
			if (detailsList != null && !detailsList.isEmpty()) {
				for(StaticAuthorisationEventTO authEventTO : detailsList){
					
					authEventTO.setAuditRecordListTO(fetchAuditRecordsForAuthEvent(authEventTO));
					// Overwrites the stored entity type. Calling this again has no further effect,
					// because a simple name contains no dot.
					authEventTO.setEntityType(getSimpleEntityName(authEventTO.getEntityType()));
					setSupportTextData(authEventTO);
											   
				}
			}
		}
		// Fires the Cancel action on the flow controller before the report object is returned.
		FlowFactory.getInstance().getFlowController().fireAction("Cancel");
		return authorisationEventListTO;

	}

	/**
	 * Returns null when the event is null or its audit event id is zero or negative.
	 * setSupportTextData then leaves the support text unset.
	 */
	private AuditRecordListTO fetchAuditRecordsForAuthEvent(
			StaticAuthorisationEventTO staticAuthTO) {

		AuditRecordListTO auditRecordListTO = null;
		StaticAuthorisationEventListQueryTO staticAuthListQuery = null;

		if (staticAuthTO != null && staticAuthTO.getAuditEventId()>0) {
			staticAuthListQuery = new StaticAuthorisationEventListQueryTO();
			staticAuthListQuery.setAuditEventId(staticAuthTO
					.getAuditEventId());
			
			auditRecordListTO = (AuditRecordListTO) fetchDesignatedListTO(
					"AuthorisationDetail", staticAuthListQuery);
		}

		return auditRecordListTO;
	}

	/**
	 * Asks the flow controller for a list by model name. A null or empty model name gives null
	 * without any call.
	 */
	private ListTransferObject fetchDesignatedListTO(String model,
			ListQueryTransferObject listQueryTO) {

		ListTransferObject listTO = null;
		
		if (model != null && model.length() > 0) {	
			listTO = (ListTransferObject) FlowFactory.getInstance()
					.getFlowController().getTO(model, listQueryTO);
		}

		return listTO;
	}
	
	/**
	 * Normalises a token array for message formatting. The input must have at least ten entries,
	 * or the indexing throws. Any entries after the tenth are dropped, and each null becomes an
	 * empty string. For example, {null, "x", null, ...} becomes {"", "x", "", ...}.
	 */
	private String[] getTokens(String[] data){
        String token0=data[0];
        String token1=data[1];
        String token2=data[2];
        String token3=data[3];
        String token4=data[4];
        String token5=data[5];
        String token6=data[6];
        String token7=data[7];
        String token8=data[8];
        String token9=data[9];
        token0 = token0 == null ? "" : token0;
        token1 = token1 == null ? "" : token1;
        token2 = token2 == null ? "" : token2;
        token3 = token3 == null ? "" : token3;
        token4 = token4 == null ? "" : token4;
        token5 = token5 == null ? "" : token5;
        token6 = token6 == null ? "" : token6;
        token7 = token7 == null ? "" : token7;
        token8 = token8 == null ? "" : token8;
        token9 = token9 == null ? "" : token9;
        // The comparison ignores case, and only the first token is checked against the localised
        // value and swapped.
        if (token0.equalsIgnoreCase(Internationalizer.getInstance()
                .retrieveValue("INIvascoGo3Caps"))) {
            token0 = Internationalizer.getInstance().retrieveValue("INItoken");
        }
        String[] tokens ={token0,token1,token2,token3,token4,token5,token6,token7,token8,token9};		   
        return tokens;
   } 

	
	/**
	 * Builds one formatted line per audit record and stores the result on the event. If there are
	 * no records, or the list is empty, the event's support text is left as it was.
	 */
	private void setSupportTextData(StaticAuthorisationEventTO authorisationEventTO){
		  if(authorisationEventTO.getAuditRecordListTO()!=null) {
			  List detailsList=authorisationEventTO.getAuditRecordListTO().getAuditRecordList();
			  if (detailsList!= null&& !detailsList.isEmpty()) {
				  Iterator iterator = detailsList.iterator();			
				  StringBuffer supportText=new StringBuffer(); 
				  while (iterator.hasNext()){
					  AuditRecordTO arto=(AuditRecordTO)iterator.next();
					  try {
						  // The message sub-category is used as the key when present, and the
						  // category otherwise.
						  if (arto.getMessageSubCategory()==null){
							  supportText.append(Internationalizer.getInstance().retreiveIssueValueForAuditFormatting( arto.getMessageDomain(),
									  arto.getMessageCategory(),getTokens( arto.getTokens()))+"\n");
						  }
						  else {
							  supportText.append(Internationalizer.getInstance().retreiveIssueValueForAuditFormatting(arto.getMessageDomain(),
									  arto.getMessageSubCategory(),getTokens( arto.getTokens()))+"\n");
						  }
					  } catch (UnableToFindInternationalizationKeyException e) {					
						  // A missing key does not stop the loop. The exception message goes into
						  // the text in place of that line, with no newline after it.
						  supportText.append(e.getMessage());
					  }					
				  }
				  
				  authorisationEventTO.setSupportTextReport(supportText);					
			  }
		  }
	  }
	
	/**
	 * The first constructor argument, AuditSelected, is the action name that notifyAction and
	 * validateScreen test for.
	 */
	private SBNavButton getBtnProceed() {

		if (buttonAudit == null) {

			buttonAudit = new SBNavButton("AuditSelected", "INIauditSelected");

		}

		return buttonAudit;
	}

	private SBNavButton getBtnCancel() {
		if (btnCancel == null) {
			btnCancel = new SBNavButton("Cancel", "INIcancel");
		}

		return btnCancel;
	}

	/**
	 * Rebuilds the table from scratch, one row per event, and registers each event in the lookup
	 * map. A null or empty list adds an information message and sets empty table data.
	 */
	public void populateMultipleAuditListTable(
			List<StaticAuthorisationEventTO> eventList) {
				
				List<SBMessage> messagesToDislpay = new ArrayList<SBMessage>();
				Data data=null;
				List<Data> dataListForAuditEvent=new ArrayList<Data>();
				List<SBMessage> displayMessages= getMessages();
				
				if(eventList!=null && !eventList.isEmpty()){
					
				  for(StaticAuthorisationEventTO authEventTO : eventList){
					
						// Throws if an event has no entity key, since toString is called on it.
						// The same key string is stored in the EntityKey column so double-clicks
						// can find the event again.
						authorisationEventTOMap.put(authEventTO.getEntityKey().toString(), authEventTO);
						data=new DataImpl();
						// Every row starts as selected for audit.
						data.addValue("SelectAudit",String.valueOf(true));
						data.addValue("Date",String.valueOf(authEventTO.getDate().getTime()));
						data.addValue("UserName", authEventTO.getUserName());
						// Shown in plural form, unlike setCRUDTO, which shows the simple entity
						// type as it is.
						data.addValue("SimpleEntityType",AuthorisationCommonUtil.pluralize(authEventTO.getSimpleEntityType()));
						data.addValue("EntityName",authEventTO.getEntityName());
						
						
						// Single-letter action codes are matched without regard to case and mapped
						// to localised labels. Any code not listed, such as "Z", falls through to
						// the INIactive label. A null action throws.
						if(authEventTO.getAction().equalsIgnoreCase("C")){
							data.addValue("EventFunction",Internationalizer.getInstance().retrieveValue("INIcreate"));
						}
						else if (authEventTO.getAction().equalsIgnoreCase("U")){
							data.addValue("EventFunction",Internationalizer.getInstance().retrieveValue("INIupdate"));
						}
						else if (authEventTO.getAction().equalsIgnoreCase("D")){
							data.addValue("EventFunction",Internationalizer.getInstance().retrieveValue("INIdelete"));
						}
						else if (authEventTO.getAction().equalsIgnoreCase("S")){
							data.addValue("EventFunction",Internationalizer.getInstance().retrieveValue("INIsuspend"));
						}
						else if (authEventTO.getAction().equalsIgnoreCase("A")){
							data.addValue("EventFunction",Internationalizer.getInstance().retrieveValue("INIactivate"));
						}
						else if (authEventTO.getAction().equalsIgnoreCase("R")){
							data.addValue("EventFunction",Internationalizer.getInstance().retrieveValue("INIrepair"));
						}
						else if (authEventTO.getAction().equalsIgnoreCase("X")){
							data.addValue("EventFunction",Internationalizer.getInstance().retrieveValue("INIdecline"));
						}
						else if (authEventTO.getAction().equalsIgnoreCase("T")){
							data.addValue("EventFunction",Internationalizer.getInstance().retrieveValue("INIAdd"));
						}
						else{
							data.addValue("EventFunction",Internationalizer.getInstance().retrieveValue("INIactive"));
						}
						
						data.addValue("EntityName",authEventTO.getEntityName());
						data.addValue("PersonName", authEventTO
								.getPersonId());
						data.addValue("EntityKey",authEventTO.getEntityKey().toString());
						data.addValue("Action", "View auditors");
						
						dataListForAuditEvent.add(data);
					
				  }
				}else {
					
					// Appended to the messages already on the screen, so earlier messages are
					// kept.
					SBMessage message=new SBMessage(SBMessage.INFORMATION,"gMSGnoMatchingResults");
					displayMessages.add(message);
					setMessages(displayMessages);
					
				}
				tblMultipleAuditDetails.getSBTable3().setData(dataListForAuditEvent);
				// The error-reason column only makes sense after a failed submission, so it is
				// hidden on the first load.
				tblMultipleAuditDetails.getSBErrorTable().hideColumn("ErrorReason");
			

	}

	/**
	 * Handles actions from the table and the buttons. Null or empty actions are ignored. Every
	 * other action first resets the CRUD transfer object.
	 */
	public void notifyAction(String notifyAction) {

		if (notifyAction == null || notifyAction.equals("")) {

			return;

		}
		else {
			eventListCRUDTO=new StaticAuthorisationEventListCRUDTO();
			if("DateAndTimeDoubleClickAction".equals(notifyAction) ||"ActionDoubleClick".equalsIgnoreCase(notifyAction)){
								
				SBTableModel3 model = tblMultipleAuditDetails.getSBTable3().getTableModel();
				List<Data> dataValue=model.getData();
				StaticAuthorisationEventTO authEventTO=null;
				int selectedRow=tblMultipleAuditDetails.getSBTable3().getSelectedRow();
				if(selectedRow!=-1){
				// Converts the view row to the model row, so a sorted or filtered table still
				// finds the right Data entry.
				int mrow=tblMultipleAuditDetails.getSBTable3().convertRowIndexToModel(selectedRow);
				// The event comes from the map, not the table. A key that is missing from the map
				// gives a null selected event.
				authEventTO=authorisationEventTOMap.get(dataValue.get(mrow).getValue("EntityKey"));
				setAuthorisationEventTO(authEventTO);
				setAuditOrAuthorise("Audit");
				}
				
				
			}
				
			// Puts every event from the injected list into the request, whatever the SelectAudit
			// column shows. Only the identifying fields are copied.
			if(notifyAction.equalsIgnoreCase("AuditSelected") && authorisationEventListTO!=null){
				
				List<StaticAuthorisationEventTO> eventList= authorisationEventListTO.getAuthorisationList();
				List<StaticAuthorisationEventCRUDTO> crudList=new ArrayList<StaticAuthorisationEventCRUDTO>();
				if(eventList!=null && !eventList.isEmpty()){
				  for(StaticAuthorisationEventTO authEventTO : eventList){
					  StaticAuthorisationEventCRUDTO eventCRUDTO=new StaticAuthorisationEventCRUDTO();
					  eventCRUDTO.setEntityName(authEventTO.getEntityName());
					  eventCRUDTO.setSimpleEntityType(authEventTO.getSimpleEntityType());
					  eventCRUDTO.setEntityType(authEventTO.getEntityType());
					  eventCRUDTO.setEntityKey(authEventTO.getEntityKey());
					  eventCRUDTO.setTargetEntityKey(authEventTO.getTargetEntityKey());
					  crudList.add(eventCRUDTO);
				  }
				}
				eventListCRUDTO.setAuthorisationListCRUD(crudList);
				setEventListCRUDTO(eventListCRUDTO);		
				
			}
		}

	}
	
	/**
	 * Asks for confirmation only before AuditSelected. All other actions pass without a prompt.
	 */
	public boolean validateScreen(String action) {
		if (action != null &&action.equalsIgnoreCase("AuditSelected")){
			SBMessage message=new SBMessage(SBMessage.WARNING,"WRNmultipleAuditConfirmation");
			String[] options = {"INIproceed", "INIcancel"};
			int optionSelected = SBI18NDisplayDialog.showI18NOptionsDialog(message,"INIauditConfirmation",
				0, 2, options);
			// The options are indexed in array order, so 0 means INIproceed. Cancelling or closing
			// the dialog returns false and stops the action.
			return optionSelected == 0;
		}
		return true;
	}
	
	/**
	 * Returns the text after the last dot, so "a.b.Customer" becomes "Customer". A name with no
	 * dot, or with a dot only at index 0, is returned unchanged. A null name throws.
	 */
	private String getSimpleEntityName(String entityClassName) {
		int dot = entityClassName.lastIndexOf('.');
		return (dot > 0) ? entityClassName.substring(dot + 1) : entityClassName;
	}
	
	/**
	 * Returns whatever the last notifyAction left. After an action other than AuditSelected, that
	 * is an empty list object.
	 */
	public AbstractCRUDTO getCRUDTO() {

		return eventListCRUDTO;
	}

	/**
	 * Receives the submission result. It rebuilds the table with only the events whose action is
	 * not "Success" and that can be found in the lookup map, so successful events drop out of the
	 * list. A null result changes nothing.
	 */
	public void setCRUDTO(TransferObject transferObject) {
		if(transferObject!=null){
			super.setCRUDTO(transferObject);
			List<StaticAuthorisationEventCRUDTO> list =	((StaticAuthorisationEventListCRUDTO) transferObject).getAuthorisationListCRUD();
			StaticAuthorisationEventTO authEventTO;
			Data data;
			List<Data> dataListForAuditEvent=new ArrayList<Data>();
			if(list!=null && !list.isEmpty()){
				
				for(StaticAuthorisationEventCRUDTO crudTO : list){
					
					
				  // The comparison ignores case, and a CRUD entry with a null action throws.
				  if (!crudTO.getAction().equalsIgnoreCase("Success")){	
					authEventTO=authorisationEventTOMap.get(crudTO.getEntityKey().toString());
					// Result entries whose key was never loaded are skipped without a message.
					if(authEventTO!=null){
					data=new DataImpl();
					data.addValue("SelectAudit",String.valueOf(true));
					data.addValue("Date",String.valueOf(authEventTO.getDate().getTime()));
					data.addValue("CustomerName", authEventTO.getCustomerName());
					data.addValue("SimpleEntityType",authEventTO.getSimpleEntityType());
					data.addValue("EntityName",authEventTO.getEntityName());
					
					
					if(authEventTO.getAction().equalsIgnoreCase("C")){
						data.addValue("EventFunction",Internationalizer.getInstance().retrieveValue("INIcreate"));
					}
					else if (authEventTO.getAction().equalsIgnoreCase("U")){
						data.addValue("EventFunction",Internationalizer.getInstance().retrieveValue("INIupdate"));
					}
					else if (authEventTO.getAction().equalsIgnoreCase("D")){
						data.addValue("EventFunction",Internationalizer.getInstance().retrieveValue("INIdelete"));
					}
					else if (authEventTO.getAction().equalsIgnoreCase("S")){
						data.addValue("EventFunction",Internationalizer.getInstance().retrieveValue("INIsuspend"));
					}
					else if (authEventTO.getAction().equalsIgnoreCase("A")){
						data.addValue("EventFunction",Internationalizer.getInstance().retrieveValue("INIactivate"));
					}
					else if (authEventTO.getAction().equalsIgnoreCase("R")){
						data.addValue("EventFunction",Internationalizer.getInstance().retrieveValue("INIrepair"));
					}
					else if (authEventTO.getAction().equalsIgnoreCase("X")){
						data.addValue("EventFunction",Internationalizer.getInstance().retrieveValue("INIdecline"));
					}
					else if (authEventTO.getAction().equalsIgnoreCase("T")){
						data.addValue("EventFunction",Internationalizer.getInstance().retrieveValue("INIAdd"));
					}
					else{
						data.addValue("EventFunction",Internationalizer.getInstance().retrieveValue("INIactive"));
					}
					
					data.addValue("EntityName",authEventTO.getEntityName());
					data.addValue("PersonName", authEventTO.getPersonId());
					data.addValue("EntityKey",authEventTO.getEntityKey().toString());
					// Rows here link to authorisers, while rows built on first load link to
					// auditors.
					data.addValue("Action", "View authorisers");
					data.addValue("ErrorReason", "Error");
					
					dataListForAuditEvent.add(data);
					
				  }
				 }
				}
					
			}
			
			// Writes through the error table rather than getSBTable3, but still hides the
			// error-reason column.
			tblMultipleAuditDetails.getSBErrorTable().setData(dataListForAuditEvent);
			tblMultipleAuditDetails.getSBErrorTable().hideColumn("ErrorReason");
		}
	}
	
	/**
	 * Replaces all returned issues with a single generic error in the caller's list, which is
	 * changed in place. The audit button is disabled so the same submission cannot be sent again.
	 * Empty or null issues are left alone. The method returns false in every case.
	 */
	public boolean overrideIssues(String actionKey, List<IssueTO> issues) {
		if(issues!=null && !issues.isEmpty())
		{
			resetMessage();
			IssueTO newIssue = new IssueTO();
			newIssue.setMessage(Internationalizer.getInstance().retrieveValue("gERRMultipleAuditFailed"));
			newIssue.setConstraint(null);
			newIssue.setDomain(null);
			newIssue.setIssueType("ERROR");
			issues.clear();
			issues.add(newIssue);
			// disable audit button as the transaction has failed.
			buttonAudit.setEnabled(false);
			
		}
		return false;
		
	}

	/**
	 * @return the authorisationEventListTO
	 */
	public StaticAuthorisationEventListTO getAuthorisationEventListTO() {
		return authorisationEventListTO;
	}

	/**
	 * @param authorisationEventListTO the authorisationEventListTO to set
	 */
	public void setAuthorisationEventListTO(StaticAuthorisationEventListTO authorisationEventListTO) {
		this.authorisationEventListTO = authorisationEventListTO;
	}

	/**
	 * @return the eventListCRUDTO
	 */
	public StaticAuthorisationEventListCRUDTO getEventListCRUDTO() {
		return eventListCRUDTO;
	}

	/**
	 * @param eventListCRUDTO the eventListCRUDTO to set
	 */
	public void setEventListCRUDTO(StaticAuthorisationEventListCRUDTO eventListCRUDTO) {
		this.eventListCRUDTO = eventListCRUDTO;
	}

	/**
	 * @return the authorisationEventTOMap
	 */
	public HashMap<String, StaticAuthorisationEventTO> getAuthorisationEventTOMap() {
		return authorisationEventTOMap;
	}

	/**
	 * @param authorisationEventTOMap the authorisationEventTOMap to set
	 */
	public void setAuthorisationEventTOMap(HashMap<String, StaticAuthorisationEventTO> authorisationEventTOMap) {
		// Replacing the map drops every event already registered, until the table is populated
		// again.
		this.authorisationEventTOMap = authorisationEventTOMap;
	}

	public StaticAuthorisationEventTO getAuthorisationEventTO() {
		return authorisationEventTO;
	}

	public void setAuthorisationEventTO(StaticAuthorisationEventTO authorisationEventTO) {
		this.authorisationEventTO = authorisationEventTO;
	}

	/**
	 * @return the auditOrAuthorise
	 */
	public String getAuditOrAuthorise() {
		return auditOrAuthorise;
	}

	/**
	 * @param auditOrAuthorise the auditOrAuthorise to set
	 */
	public void setAuditOrAuthorise(String auditOrAuthorise) {
		this.auditOrAuthorise = auditOrAuthorise;
	}

	
}
