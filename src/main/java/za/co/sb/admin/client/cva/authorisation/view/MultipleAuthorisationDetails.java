/*
 * Shows pending static authorisation events in a table, with Authorise Selected, Decline Selected
 * and Cancel buttons below it. The caller stores a StaticAuthorisationEventListTO with
 * setAuthorisationEventListTO. fetchInitializationData hands that list back, and
 * setInitializationDataOnScreen turns it into table rows while filling a map from entity-key
 * string to event. notifyAction turns an action key into screen state: the double-clicked event,
 * or a list CRUDTO that asks to authorise each event in the stored list. Failed items come back
 * through setCRUDTO or fetchNotifyReturnData and are redrawn from the same key map. overrideIssues
 * collapses any issues into one generic error and disables the two action buttons.
 */
package za.co.sb.admin.client.cva.authorisation.view;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import za.co.sb.admin.client.utils.AuthorisationCommonUtil;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventCRUDTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventListCRUDTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventListTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBErrorTable;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTableModel3;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.common.to.IssueTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

public class MultipleAuthorisationDetails extends SBPanel implements ScreenComponent {

	private static final long serialVersionUID = -4426559413313707918L;

	private SBPanel pnlMain = null;

	private SBPanel buttonPanel = null;
	
	private SBPanel authoriseDeclinePanel = null;
	
	private SBNavButton buttonDecline = null;

	private SBNavButton buttonAuthorise = null;

	private SBNavButton btnCancel = null;
	
	private SBScrollableTable3 tblMultipleAuthrisationDetail = null;

	/**
	 * The title is an internationalisation key that the titled border resolves; it frames the
	 * whole main panel.
	 */
	private SBI18NTitledBorder borderFilter = new SBI18NTitledBorder("INIauthoriseEvents");
	
	/**
	 * Must be set before the screen fetches its initialisation data; notifyAction reads it again
	 * when building the authorise request.
	 */
	private StaticAuthorisationEventListTO authorisationEventListTO = null;
	
	/**
	 * Replaced with a fresh object on every non-empty notifyAction, so after any action other than
	 * AuthoriseSelected getCRUDTO returns an empty list CRUDTO.
	 */
	private StaticAuthorisationEventListCRUDTO eventListCRUDTO = null;
	
	/**
	 * Only written through its setter; fetchNotifyReturnData reads it after a decline to show the
	 * failed items.
	 */
	private StaticAuthorisationEventListCRUDTO eventErrorListCRUDTO = null;
	
	/**
	 * Holds the event picked by double-clicking a row; it stays unchanged when no row is selected.
	 */
	private StaticAuthorisationEventTO authorisationEventTO;

	/**
	 * Keyed by entityKey.toString(), the same string stored in each row's EntityKey column.
	 * Entries are never removed, so a repeated key keeps the event put last.
	 */
	private HashMap<String, StaticAuthorisationEventTO> authorisationEventTOMap = new HashMap<String, StaticAuthorisationEventTO>();
	
	/**
	 * Set to "Authorisation" by a row double-click; otherwise it stays null unless the setter is
	 * used.
	 */
	private String auditOrAuthorise = null;
	
	public void initializeAndLayoutComponents() {

		setup();

	}

	public Object fetchInitializationData() {

		return getAuthorisationEventListTO();
	}

	/**
	 * Expects the value returned by fetchInitializationData; a null list TO fails on the
	 * getAuthorisationList call.
	 */
	public void setInitializationDataOnScreen(Object dataFromFetch) {

		StaticAuthorisationEventListTO list = (StaticAuthorisationEventListTO) dataFromFetch;
		populateMultipleAuthorisationDetailTable(list.getAuthorisationList());
	}

	/**
	 * Main setup
	 */
	protected void setup() {

		// A one-cell grid makes the main panel fill the whole screen.
		setLayout(new GridLayout(1, 1));
		add(getMainPanel());

	}

	/**
	 * Initialise components
	 */
	private void initialiseComponents() {

		// Column definitions come from an XML resource on the context class loader's classpath.
		// Wrapping the table in SBErrorTable provides the ErrorReason column that the populate
		// methods hide.
		InputStream inputStream = Thread.currentThread().getContextClassLoader()
				.getResourceAsStream("ch_multipleAuthorisationDetailsTable.xml");
		tblMultipleAuthrisationDetail = new SBScrollableTable3(new SBErrorTable(inputStream));

	}

	/**
	 * 
	 * Creates the main panel
	 * 
	 * @return SBPanel pnlMain
	 * 
	 */
	private SBPanel getMainPanel() {

		// Built once; later calls return the same panel, so repeated setup calls reuse these
		// components.
		if (pnlMain == null) {

			// LAYOUT CONSTRAINT FOR cutomer Authrisation Detail TABLE
			GridBagConstraints tblCustomerListConstraints = new GridBagConstraints();
			// The table sits in grid row 1 with both weights at 1.0, so it takes all spare space.
			// The button row below only stretches horizontally.
			tblCustomerListConstraints.insets = new Insets(10, 15, 10, 10);
			tblCustomerListConstraints.gridx = 0;
			tblCustomerListConstraints.gridy = 1;
			tblCustomerListConstraints.anchor = GridBagConstraints.NORTHWEST;
			tblCustomerListConstraints.fill = GridBagConstraints.BOTH;
			tblCustomerListConstraints.weightx = 1.0;
			tblCustomerListConstraints.weighty = 1.0;

			GridBagConstraints pnlButtonConstraints = new GridBagConstraints();
			pnlButtonConstraints.insets = new Insets(4, 15, 7, 13);
			pnlButtonConstraints.gridx = 0;
			pnlButtonConstraints.gridy = 3;
			pnlButtonConstraints.anchor = GridBagConstraints.NORTHWEST;
			pnlButtonConstraints.fill = GridBagConstraints.HORIZONTAL;
			pnlButtonConstraints.weightx = 1.0;

			pnlMain = new SBPanel();

			pnlMain.setLayout(new GridBagLayout());

			pnlMain.setBorder(borderFilter);

			// Must run before the add below, because the table field is only created here.
			initialiseComponents();

			pnlMain.add(tblMultipleAuthrisationDetail, tblCustomerListConstraints);
			pnlMain.add(getButtonPanel(), pnlButtonConstraints);

		}
		return pnlMain;
	}

	/**
	 * Get button panel to set the Cancel Button
	 * 
	 * @return the pnlButton
	 */
	private SBPanel getButtonPanel() {

		if (buttonPanel == null) {

			buttonPanel = new SBPanel();
			BorderLayout borderLayout = new BorderLayout();
			borderLayout.setHgap(0);

			buttonPanel.setLayout(borderLayout);
			// Cancel sits at the right edge and the authorise/decline pair at the left, so the two
			// groups stay apart as the panel widens.
			buttonPanel.add(getBtnCancel(), BorderLayout.EAST);
			buttonPanel.add(getBtnAuthoriseAndDecline(), BorderLayout.WEST);
		}

		return buttonPanel;
	}

	/**
	 * Get the panel holding the Authorise and Decline buttons
	 * 
	 * @return the authoriseDeclinePanel
	 */
	private Component getBtnAuthoriseAndDecline() {

		if (authoriseDeclinePanel == null) {

			BorderLayout borderLayout = new BorderLayout();
			// A 10-pixel gap separates Authorise from Decline.
			borderLayout.setHgap(10);
			authoriseDeclinePanel = new SBPanel();

			authoriseDeclinePanel.setLayout(borderLayout);
			authoriseDeclinePanel.add(getBtnAuthorise(), BorderLayout.WEST);
			authoriseDeclinePanel.add(getBtnDecline(), BorderLayout.EAST);
		}

		return authoriseDeclinePanel;
	}
	
	private SBNavButton getBtnDecline() {

		if (buttonDecline == null) {

			// The first argument matches the action key that notifyAction tests for a decline; the
			// second is the label key.
			buttonDecline = new SBNavButton("DeclineSelected", "INIdeclineSelected");
		}
		return buttonDecline;
	}

	private SBNavButton getBtnAuthorise() {

		if (buttonAuthorise == null) {

			// "AuthoriseSelected" is the key notifyAction matches to build the authorise request.
			buttonAuthorise = new SBNavButton("AuthoriseSelected", "INIauthoriseSelected");
		}
		return buttonAuthorise;
	}

	/**
	 * Get the button for cancel
	 * 
	 * @return the btnCancel
	 */
	private SBNavButton getBtnCancel() {

		if (btnCancel == null) {

			// notifyAction has no branch for "Cancel" beyond resetting eventListCRUDTO.
			btnCancel = new SBNavButton("Cancel", "INIcancel");
		}
		return btnCancel;
	}

	/**
	 * Populate multiple authorisation detail table
	 * 
	 * @param eventList
	 *            List of authorisation events being setup for multiple authorisation
	 */
	private void populateMultipleAuthorisationDetailTable(List<StaticAuthorisationEventTO> eventList) {

		List<Data> dataListForAuthorisationEvent = new ArrayList<Data>();
		Data data;
		// Starts from the screen's current messages, so the no-results notice is added to them
		// rather than replacing them.
		List<SBMessage> displayMessages = getMessages();

		if (eventList != null && !eventList.isEmpty()) {

			for(StaticAuthorisationEventTO authEventTO : eventList) {

				// The map entry lets notifyAction and populateErrorListTable get back to the full
				// event from the key string in a row.
				authorisationEventTOMap.put(authEventTO.getEntityKey().toString(), authEventTO);
				data = new DataImpl();

				// Every row starts with its selection box ticked.
				data.addValue("SelectAudit", String.valueOf(true));
				// The date is stored as epoch milliseconds in string form, for example
				// 1700000000000.
				data.addValue("Date", String.valueOf(authEventTO.getDate().getTime()));
				data.addValue("UserName", authEventTO.getUserName());
				// The entity type is shown in plural form.
				data.addValue("SimpleEntityType", AuthorisationCommonUtil.pluralize(authEventTO.getSimpleEntityType()));
				data.addValue("EntityName", authEventTO.getEntityName());

				// Each one-letter action code is matched case-insensitively to a localised label;
				// for example "u" or "U" gives INIupdate. Any code not listed falls through to
				// INIactive, and a null action throws.
				if (authEventTO.getAction().equalsIgnoreCase("C")) {
					data.addValue("EventFunction", Internationalizer.getInstance().retrieveValue("INIcreate"));
				} else if (authEventTO.getAction().equalsIgnoreCase("U")) {
					data.addValue("EventFunction", Internationalizer.getInstance().retrieveValue("INIupdate"));
				} else if (authEventTO.getAction().equalsIgnoreCase("D")) {
					data.addValue("EventFunction", Internationalizer.getInstance().retrieveValue("INIdelete"));
				} else if (authEventTO.getAction().equalsIgnoreCase("S")) {
					data.addValue("EventFunction", Internationalizer.getInstance().retrieveValue("INIsuspend"));
				} else if (authEventTO.getAction().equalsIgnoreCase("A")) {
					data.addValue("EventFunction", Internationalizer.getInstance().retrieveValue("INIactivate"));
				} else if (authEventTO.getAction().equalsIgnoreCase("R")) {
					data.addValue("EventFunction", Internationalizer.getInstance().retrieveValue("INIrepair"));
				} else if (authEventTO.getAction().equalsIgnoreCase("X")) {
					data.addValue("EventFunction", Internationalizer.getInstance().retrieveValue("INIdecline"));
				} else if (authEventTO.getAction().equalsIgnoreCase("T")) {
					data.addValue("EventFunction", Internationalizer.getInstance().retrieveValue("INIAdd"));
				} else {
					data.addValue("EventFunction", Internationalizer.getInstance().retrieveValue("INIactive"));
				}
				data.addValue("EntityName", authEventTO.getEntityName());
				data.addValue("PersonName", authEventTO.getPersonId());
				data.addValue("EntityKey", authEventTO.getEntityKey().toString());
				// Every row gets the same fixed Action text, which gives the double-click target
				// for the ActionDoubleClick key.
				data.addValue("Action", "View authorisers");

				dataListForAuthorisationEvent.add(data);
			}

		} else {
			// A null or empty list adds an information message, and the table is still cleared
			// below with an empty row list.
			SBMessage message = new SBMessage(SBMessage.INFORMATION, "gMSGnoMatchingResults");
			displayMessages.add(message);
			setMessages(displayMessages);

		}

		// setData replaces all rows. ErrorReason is hidden because this normal view has no
		// failures to show.
		tblMultipleAuthrisationDetail.getSBTable3().setData(dataListForAuthorisationEvent);
		tblMultipleAuthrisationDetail.getSBErrorTable().hideColumn("ErrorReason");
	}

	/**
	 * Notify method
	 * 
	 * @param notifyAction
	 *            -name of action to identify what data to set to send to controller
	 */
	public void notifyAction(String notifyAction) {

		// A null or empty key is ignored and leaves the previous CRUDTO in place.
		if (notifyAction == null || notifyAction.equals("")) {
			return;
		}
		
		// Resetting the CRUDTO
		eventListCRUDTO = new StaticAuthorisationEventListCRUDTO();

		// A double-click on the date or the action column selects that row's event for viewing.
		if ("DateAndTimeDoubleClickAction".equals(notifyAction)
				|| "ActionDoubleClick".equalsIgnoreCase(notifyAction)) {

			SBTableModel3 model = tblMultipleAuthrisationDetail.getSBTable3().getTableModel();
			List<Data> dataValue = model.getData();
			StaticAuthorisationEventTO selectedAuthEventTO = null;

			int selectedRow = tblMultipleAuthrisationDetail.getSBTable3().getSelectedRow();
			// -1 means no row is selected, and nothing changes.
			if (selectedRow != -1) {
				//convert the index to the model index
				int modelRowIndex = tblMultipleAuthrisationDetail.getSBTable3().convertRowIndexToModel(selectedRow);

				// The view index must be converted to a model index because the table may be
				// sorted; for example, view row 0 could be model row 3.
				selectedAuthEventTO = authorisationEventTOMap.get(dataValue.get(modelRowIndex).getValue("EntityKey"));

				setAuthorisationEventTO(selectedAuthEventTO);
				setAuditOrAuthorise("Authorisation");
			}
		}

		// This branch only stores the list TO back into the same field. eventListCRUDTO stays the
		// empty one created above, and the decline-specific table refresh happens in
		// fetchNotifyReturnData.
		if ("DeclineSelected".equals(notifyAction) && authorisationEventListTO != null) {
			setAuthorisationEventListTO(authorisationEventListTO);
		}

		// One CRUD entry is built for each event in the whole stored list, whatever the state of
		// the rows' selection boxes. A null or empty list still yields an empty CRUD list.
		if (notifyAction.equalsIgnoreCase("AuthoriseSelected") && authorisationEventListTO != null) {
			StaticAuthorisationEventCRUDTO eventCRUDTO;
			List<StaticAuthorisationEventTO> eventList = authorisationEventListTO.getAuthorisationList();
			List<StaticAuthorisationEventCRUDTO> crudList = new ArrayList<StaticAuthorisationEventCRUDTO>();

			if (eventList != null && !eventList.isEmpty()) {

				for(StaticAuthorisationEventTO authEventTO : eventList) {
					eventCRUDTO = new StaticAuthorisationEventCRUDTO();
					eventCRUDTO.setEntityName(authEventTO.getEntityName());
					eventCRUDTO.setSimpleEntityType(authEventTO.getSimpleEntityType());
					eventCRUDTO.setEntityType(authEventTO.getEntityType());
					eventCRUDTO.setEntityKey(authEventTO.getEntityKey());
					eventCRUDTO.setTargetEntityKey(authEventTO.getTargetEntityKey());
					// Only the identifying fields are copied, and each entry is marked with the
					// action "authorise".
					eventCRUDTO.setAction("authorise");

					crudList.add(eventCRUDTO);
				}
			}
			
			// Setting the list of CRUD objects on the list CRUDTO
			eventListCRUDTO.setAuthorisationListCRUD(crudList);
			
			// Storing the list CRUDTO for multiple authorisation
			setEventListCRUDTO(eventListCRUDTO);
		}
	}
	
	/**
	 * Get CRUDTO
	 */
	public AbstractCRUDTO getCRUDTO(){

		// Returns the object prepared by the last non-empty notifyAction, or null before any
		// action.
		return eventListCRUDTO;
	}

	/**
	 * @param transferObject
	 */
	@Override
	public void setCRUDTO(TransferObject transferObject) {

		// A null transfer object is ignored. Anything else must be a
		// StaticAuthorisationEventListCRUDTO, or the cast throws after super has already stored
		// it.
		if(transferObject != null){
			super.setCRUDTO(transferObject);
			populateErrorListTable(((StaticAuthorisationEventListCRUDTO)transferObject).getAuthorisationListCRUD());
		}
	}
	
	@Override
	public boolean overrideIssues(String actionKey, List<IssueTO> issues) {

		// Any non-empty issue list is cleared in place and replaced by one generic ERROR issue, so
		// the caller sees only that issue.
		if(issues != null && !issues.isEmpty()){
			resetMessage();
			IssueTO newIssue = new IssueTO();
			newIssue.setMessage(Internationalizer.getInstance().retrieveValue("gERRMultipleAuthorisationFailed"));
			newIssue.setConstraint(null);
			newIssue.setDomain(null);
			newIssue.setIssueType("ERROR");
			issues.clear();
			issues.add(newIssue);
			
			// Both buttons exist only after the main panel has been built, so this depends on
			// layout having run first.
			buttonAuthorise.setEnabled(false);
			buttonDecline.setEnabled(false);
		}

		// Always returns false, whether or not the issues were replaced.
		return false;
	}
	
	@Override
    public Object fetchNotifyReturnData(String originalActionKey)
    {
		// The table is redrawn only after a decline, and only when a non-empty error list has been
		// set; otherwise the work is left to super.
		if(originalActionKey != null && originalActionKey.equalsIgnoreCase("DeclineSelected")
				&& getEventErrorListCRUDTO() != null && getEventErrorListCRUDTO().getAuthorisationListCRUD() != null 
				&& !getEventErrorListCRUDTO().getAuthorisationListCRUD().isEmpty()){

			populateErrorListTable(getEventErrorListCRUDTO().getAuthorisationListCRUD());
		}
		
		return super.fetchNotifyReturnData(originalActionKey);
    }
	
	/**
	 * Populate the table with the failed authorisation items
	 * 
	 * @param authorisationListCRUD -list of the error items
	 */
	private void populateErrorListTable(List<StaticAuthorisationEventCRUDTO> authorisationListCRUD) {
		
		List<StaticAuthorisationEventCRUDTO> list = authorisationListCRUD;
		List<Data> dataListForAuthorisationEvent = new ArrayList<Data>();
		StaticAuthorisationEventTO authEventTO;
		StaticAuthorisationEventCRUDTO crudTO;
		Data data;
		List<SBMessage> displayMessages = new ArrayList<SBMessage>();

		// The failure message replaces all current messages, even when the list below turns out
		// empty.
		SBMessage message = new SBMessage(SBMessage.ERROR, "gERRMultipleAuthorisationFailed");
		displayMessages.add(message);
		setMessages(displayMessages);
		
		if (list != null && !list.isEmpty()) {
			
			for(StaticAuthorisationEventCRUDTO authEventCRUDTO : list) {
				crudTO = authEventCRUDTO;
				// Failed items are matched to events through the key map. An item whose key was
				// not loaded by populateMultipleAuthorisationDetailTable is skipped without a row,
				// and a null entity key throws.
				authEventTO = authorisationEventTOMap.get(crudTO.getEntityKey().toString());
				
				if (authEventTO != null) {
					
					data = new DataImpl();
					
					data.addValue("SelectAudit", String.valueOf(true));
					data.addValue("Date", String.valueOf(authEventTO.getDate().getTime()));
					// Unlike the normal view, these rows carry CustomerName instead of UserName,
					// and the entity type is not pluralised.
					data.addValue("CustomerName", authEventTO.getCustomerName());
					data.addValue("SimpleEntityType", authEventTO.getSimpleEntityType());
					data.addValue("EntityName", authEventTO.getEntityName());
					
					if (authEventTO.getAction().equalsIgnoreCase("C")) {
						data.addValue("EventFunction", Internationalizer.getInstance().retrieveValue("INIcreate"));
					} else if (authEventTO.getAction().equalsIgnoreCase("U")) {
						data.addValue("EventFunction", Internationalizer.getInstance().retrieveValue("INIupdate"));
					} else if (authEventTO.getAction().equalsIgnoreCase("D")) {
						data.addValue("EventFunction", Internationalizer.getInstance().retrieveValue("INIdelete"));
					} else if (authEventTO.getAction().equalsIgnoreCase("S")) {
						data.addValue("EventFunction", Internationalizer.getInstance().retrieveValue("INIsuspend"));
					} else if (authEventTO.getAction().equalsIgnoreCase("A")) {
						data.addValue("EventFunction", Internationalizer.getInstance().retrieveValue("INIactivate"));
					} else if (authEventTO.getAction().equalsIgnoreCase("R")) {
						data.addValue("EventFunction", Internationalizer.getInstance().retrieveValue("INIrepair"));
					} else if (authEventTO.getAction().equalsIgnoreCase("X")) {
						data.addValue("EventFunction", Internationalizer.getInstance().retrieveValue("INIdecline"));
					} else if (authEventTO.getAction().equalsIgnoreCase("T")) {
						data.addValue("EventFunction", Internationalizer.getInstance().retrieveValue("INIAdd"));
					} else {
						data.addValue("EventFunction", Internationalizer.getInstance().retrieveValue("INIactive"));
					}
					data.addValue("EntityName", authEventTO.getEntityName());
					data.addValue("PersonName", authEventTO.getPersonId());
					data.addValue("EntityKey", authEventTO.getEntityKey().toString());
					data.addValue("Action", "View authorisers");
					// Each failed row is marked "Error", but the column is hidden again below.
					data.addValue("ErrorReason", "Error");
					
					dataListForAuthorisationEvent.add(data);
				}
			}
		}
		
		// setData replaces the earlier rows, so only failed items remain visible.
		tblMultipleAuthrisationDetail.getSBErrorTable().setData(dataListForAuthorisationEvent);
		tblMultipleAuthrisationDetail.getSBErrorTable().hideColumn("ErrorReason");
	}

	/**
	 * Get authorisation event list TO
	 * 
	 * @return the authorisationEventListTO
	 */
	public StaticAuthorisationEventListTO getAuthorisationEventListTO() {
		// Returned by fetchInitializationData as the screen's initial data.
		return authorisationEventListTO;
	}

	/**
	 * Set authorisation event list TO
	 * 
	 * @param authorisationEventListTO
	 *            the authorisationEventListTO to set
	 */
	public void setAuthorisationEventListTO(StaticAuthorisationEventListTO authorisationEventListTO) {
		this.authorisationEventListTO = authorisationEventListTO;
	}

	/**
	 * Get authorisation event map, where the entity key is the key and the TO is the value
	 * 
	 * @return the authorisationEventTOMap
	 */
	public HashMap<String, StaticAuthorisationEventTO> getAuthorisationEventTOMap() {
		// Returns the live map, so callers see and change the entries the table lookups rely on.
		return authorisationEventTOMap;
	}

	/**
	 * Set authorisation event map, where the entity key is the key and the TO is the value
	 * 
	 * @param authorisationEventTOMap
	 *            the authorisationEventTOMap to set
	 */
	public void setAuthorisationEventTOMap(HashMap<String, StaticAuthorisationEventTO> authorisationEventTOMap) {
		// The populate method writes into whichever map is set here, and lookups only find events
		// loaded after the swap.
		this.authorisationEventTOMap = authorisationEventTOMap;
	}

	/**
	 * Get Event List CRUD TO
	 * 
	 * @return the eventListCRUDTO
	 */
	public StaticAuthorisationEventListCRUDTO getEventListCRUDTO() {
		return eventListCRUDTO;
	}

	/**
	 * Set Event List CRUD TO
	 * 
	 * @param eventListCRUDTO
	 *            the eventListCRUDTO to set
	 */
	public void setEventListCRUDTO(StaticAuthorisationEventListCRUDTO eventListCRUDTO) {
		// notifyAction calls this with the object already in the field after building the
		// authorise list.
		this.eventListCRUDTO = eventListCRUDTO;
	}

	/**
	 * Get the authorisation event to 
	 * 
	 * @return the authorisationEventTO
	 */
	public StaticAuthorisationEventTO getAuthorisationEventTO() {
		// Holds the double-clicked event, or null if no row has yet been double-clicked with a
		// selection.
		return authorisationEventTO;
	}

	/**
	 * Set the selected authorisation event TO
	 * 
	 * @param authorisationEventTO
	 *            the authorisationEventTO to set
	 */
	public void setAuthorisationEventTO(StaticAuthorisationEventTO authorisationEventTO) {
		this.authorisationEventTO = authorisationEventTO;
	}

	/**
	 * Get the list used to populate the error table with failed entities
	 * 
	 * @return the eventErrorListCRUDTO
	 */
	public StaticAuthorisationEventListCRUDTO getEventErrorListCRUDTO() {
		// Read by fetchNotifyReturnData when it handles a decline.
		return eventErrorListCRUDTO;
	}

	/**
	 * Set the error list used to populate the errors on the table
	 *  
	 * @param eventErrorListCRUDTO
	 *            the eventErrorListCRUDTO to set
	 */
	public void setEventErrorListCRUDTO(StaticAuthorisationEventListCRUDTO eventErrorListCRUDTO) {
		this.eventErrorListCRUDTO = eventErrorListCRUDTO;
	}

	/**
	 * Get Audit or authorise when double click on an item
	 * @return the auditOrAuthorise
	 */
	public String getAuditOrAuthorise() {
		// "Authorisation" after a row double-click, otherwise null unless set directly.
		return auditOrAuthorise;
	}

	/**
	 * Set Audit or authorise when double click on an item
	 * 
	 * @param auditOrAuthorise
	 *            the auditOrAuthorise to set
	 */
	public void setAuditOrAuthorise(String auditOrAuthorise) {
		this.auditOrAuthorise = auditOrAuthorise;
	}
}
