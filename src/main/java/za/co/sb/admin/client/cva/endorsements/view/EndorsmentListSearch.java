/*
 * Shows a searchable table of endorsement events and hands the selected row on to the next screen.
 * The navigation framework calls fetchInitializationData, which turns the current widget values
 * into an EndorsementQueryTO through getFilters and asks the flow controller for the
 * "EndorsmentList" table data. setInitializationDataOnScreen then fills the two filter combos and
 * calls populateEndorsementTableList, which turns each EndorsementTO into a table row. The Search
 * button, the Reset button and the notify-return path repeat the same fetch-then-populate cycle. A
 * hyperlink flips checkMore between one free-text field and an advanced field panel, and
 * getFilters reads only the active set plus the radio-button filter.
 */
package za.co.sb.admin.client.cva.endorsements.view;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JFrame;

import za.co.sb.admin.cva.to.endorsements.EndorsementListTO;
import za.co.sb.admin.cva.to.endorsements.EndorsementQueryTO;
import za.co.sb.admin.cva.to.endorsements.EndorsementTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBI18NRadioButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBDateRangePanel;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.hyperlink.SBI18NHyperLink;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.NavigationDataModel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;
import za.co.sb.core.client.coreexceptions.TanzaniteRuntimeException;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.client.logging.util.CommonLogUtil;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.SBDateFormats;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.core.common.to.ValueDisplayTextTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.core.translator.DataTranslator;

/**
 * Implements ScreenComponent so the framework can drive it through the fetch, set-on-screen and
 * notify callbacks. Widgets are built lazily by their getters and cached in fields, so layout must
 * run before getFilters is called, because getFilters reads the radio buttons and text fields
 * directly from their fields.
 */
public class EndorsmentListSearch extends SBPanel implements ScreenComponent
 {

	private static final long 	serialVersionUID = 1L;

	private SBPanel				searchFieldPanel = null;

	private SBPanel				buttonPanel = null;

	private SBI18NLabel			eventEntityTypeLabel = null;

	private SBI18NLabel			eventFunctionLabel = null;

	private SBI18NLabel			roleLabel = null;

	private SBI18NLabel			userNameLabel = null;

	private SBJComboBox			eventEntityTypeComboTable = null;

	private SBJComboBox			eventFunctionComboTable = null;

	private SBTextField			roleTextField = null;

	private SBTextField			commonTextField = null;

	private SBTextField			userNameTextField = null;

	private SBTextField			entityNameTextField = null;

	private SBDateRangePanel	dateAndTimePanel = null;

	private SBI18NButton		searchButton = null;

	private SBI18NButton		resetButton = null;

	/**
	 * One border instance is set on both pnlSearch and searchFieldPanel.
	 */
	private SBI18NTitledBorder	searchBorder = new SBI18NTitledBorder("INIsearchEndoresements");

	private SBI18NLabel			INIentityNameLabel = null;

	private SBScrollableTable3	tblEndorsmentList= null;

	/**
	 * Raw result of the last fetch. fetchInitializationData and fetchNotifyReturnData write it,
	 * and populateEndorsementTableList reads it rather than the object the framework passes back.
	 */
	private Data 				dataListForEndorsmentSearch;

	/**
	 * Translated form of the last fetch; it supplies the combo option lists and the endorsement
	 * rows.
	 */
	private EndorsementListTO 	endorsmentListTO;
	
	/**
	 * Its localized text is the "all" sentinel entry that getI18NAll returns for both combos.
	 */
	private SBI18NLabel			lblAll = new SBI18NLabel("INIall");

	/**
	 * Rebuilt from the selected row on every DoubleClickAction.
	 */
	private EndorsmentNavModel	endorsmentNavModel;

	/**
	 * Replaced by a new instance on every getFilters call.
	 */
	private EndorsementQueryTO	endorsementQueryTO;

	private String 				className = EndorsmentListSearch.class.getName();
	private Logger 				log = LoggerFactory.getLoggerComponent().getLogger(className);
	
	/**
	 * When endorseDatesSet is true, this date presets the date panel's from date at layout time,
	 * and the reset button always restores it when it is non-null.
	 */
	private Date				startEndorseDate = null;
	private Date				endEndorseDate = null;
	public Date getEndEndorseDate() {
		return endEndorseDate;
	}
	/**
	 * A null value is treated the same as false, because initializeAndLayoutComponents tests it
	 * for null before unboxing.
	 */
	private Boolean				endorseDatesSet = null;  //flag to denote if the EndorseDates have been set.
	Date formettedFromDate = null;
	Date formettedDateForTime = null;
	
	/**
	 * Maps the localized entity-type text shown in the combo to the value sent in the query.
	 */
	private HashMap<String, String>	eventEntityTypeMap = null;
	
	/**
	 * Maps an event function's display text to its code value for the query.
	 */
	private HashMap<String, String>	eventFunctionMap = null;

	/**
	 * Refreshed as a side effect of every getDateAndTimePanel call, so it holds the to date seen
	 * at the most recent call.
	 */
	private Date				lastToDate = null;
	public Date getLastToDate() {
		return lastToDate;
	}
	private Date				lastFromDate = null;
	public Date getLastFromDate() {
		return lastFromDate;
	}
	
	/**
	 * Message key shown when a fetch returns no rows; the search and reset listeners set it back
	 * to this key.
	 */
	private String				msgKey = "MSGnoMatchingResults";
	
	/**
	 * Built from the selected row on ActionDoubleClick and exposed through getEndorsementTO.
	 */
	private EndorsementTO		endorsementTO = null;
	
	/**
	 * Also decides which fields getFilters reads and which fields reset clears; false is the
	 * simple single-field mode.
	 */
	private boolean				checkMore = false;	//flag to determine whether to show more search options
	
	private SBI18NRadioButton 	radioBtnShowAll = null;
	
	private SBI18NRadioButton 	radioBtnEndorse = null;
	
	private SBI18NRadioButton 	radioBtnEventInitiator = null;
	
	private SBPanel				pnlFilter = null;

	private SBI18NTitledBorder	borderFilterRadio = new SBI18NTitledBorder("INIfilterBy");
		
	private SBI18NHyperLink		searchOptions = null;
	
	private SBPanel				mainPanel = null;
	
	/**
	 * Shared grid cell at row 1 of pnlSearch. The toggle link swaps pnlTop and searchFieldPanel
	 * into this same cell. It is assigned in initialize before getPnlSearch first uses it.
	 */
	private GridBagConstraints	pnlSimpleConstraints = null;
	
	private SBPanel				pnlTop = null;
	
	private SBPanel				pnlBottom = null;
	
	private SBLabel				lblRowFilter = null;
	
	private SBPanel pnlSearch = null;
	
	/**
	 * Initiator filter values sent as initiatorUser: "all" for show-all, "me" for events this user
	 * started, and "others" for events awaiting this user's endorsement.
	 */
	private static final String ALL = "all";
	
	private static final String INITIATOR_USER_ME = "me";
	
	private static final String OTHERS = "others";
		
	/**
	 * Single-letter event function codes that getFilters sends when the simple search term names a
	 * function.
	 */
	private static final String CREATE = "C";
	
	private static final String UPDATE = "U";
	
	private static final String DELETE = "D";
	
	private static final String SUSPEND = "S";
	
	private static final String ACTIVATE = "A";
	
	/**
	 * Words matched case-insensitively against the trimmed simple search term; for example "
	 * update " becomes "U".
	 */
	private static final String COPMARE_CONSTANT_CREATE = "Create";
	
	private static final String COPMARE_CONSTANT_UPDATE = "Update";
	
	private static final String COPMARE_CONSTANT_DELETE = "Delete";
	
	private static final String COPMARE_CONSTANT_SUSPEND = "Suspend";
	
	private static final String COPMARE_CONSTANT_ACTIVATE = "Activate";
	
	
/********************************* 	FLOW METHODS *********************************************/
	
	/**
	 *  Adds components to panel
	 */
	public void initializeAndLayoutComponents() 
	{
		// initialize builds mainPanel only once, so a second call adds the same panel again
		// instead of building a new one.
		add(initialize());
		// The Boolean is checked for null before unboxing. The from date is preset only when the
		// flag is true and a start date was supplied, and getDateAndTimePanel creates the date
		// panel if needed.
		if(endorseDatesSet != null && endorseDatesSet && startEndorseDate != null)
		{
			this.getDateAndTimePanel().setFromDate(startEndorseDate);
		}
	}	

	public Object fetchInitializationData() 
	{
		try {
			// The query reflects whatever the widgets hold at this moment. Any failure, including
			// a TanzaniteBusinessException from the date panel inside getFilters, surfaces as a
			// TanzaniteRuntimeException carrying only the ERRloadingFailure key.
			dataListForEndorsmentSearch = FlowFactory.getInstance().getFlowController()
			.getTableData("EndorsmentList", getFilters()); 
			
   
		} catch (Exception e) {
			
			throw new TanzaniteRuntimeException("ERRloadingFailure");
		}
		return dataListForEndorsmentSearch;
	}


	/**
	 * Ignores dataFromFetch and works from the stored dataListForEndorsmentSearch field, which
	 * fetchInitializationData has just set.
	 */
	public void setInitializationDataOnScreen(Object dataFromFetch) 
	{
		endorsmentListTO = (EndorsementListTO) (Object) DataTranslator.populateTransferObjectWith(dataListForEndorsmentSearch);
		
		//populate combos - add i18n '-- All --' value to combo
		getEventEntityTypeComboTable().addItem(getI18NAll());
		getEventEntityTypeComboTable().setSelectedItem(getI18NAll());
		getEventFunctionComboTable().addItem(getI18NAll());
		getEventFunctionComboTable().setSelectedItem(getI18NAll());
		eventEntityTypeMap = new HashMap<String, String>();
		eventFunctionMap = new HashMap<String, String>();
		List eventEntityType = endorsmentListTO.getEventEntityTypeList();
		List eventFunction = endorsmentListTO.getEventFunctionList();
		
		// Each event function is shown through its toString(), and its display text is mapped to
		// its value code for getFilters.
		int j=0;
		while(j<eventFunction.size())
		{
			ValueDisplayTextTO eventFunctionObj = (ValueDisplayTextTO) eventFunction.get(j);
			getEventFunctionComboTable().addItem(eventFunction.get(j).toString());						
			eventFunctionMap.put(eventFunctionObj.getDisplayText(), eventFunctionObj.getValue());
			j++;
		}

		// Entity types whose value has no translation in the "Endorsement" bundle return null and
		// are left out. Because the keys are translated text, two values with the same translation
		// collapse into one entry, and the later value wins.
		HashMap eventTypeMap = new HashMap();
		for(int i = 0;i < eventEntityType.size();i++) //Remove where event entity type is not available
		{
			ValueDisplayTextTO eventEntityTypeObj = (ValueDisplayTextTO) eventEntityType.get(i);
			String eventType = Internationalizer.getInstance().retreiveIssueValue("Endorsement", eventEntityTypeObj.getValue().toString(),null);
			if(eventType != null)
			{
				eventTypeMap.put(eventType, eventEntityTypeObj.getValue());
			}			
		}
		
		// Sort event type map by key
		Map eventTypeTreeMap = new TreeMap(eventTypeMap);
		Iterator iterator = eventTypeTreeMap.entrySet().iterator();
		while (iterator.hasNext())
		{
			Map.Entry entry = (Map.Entry) iterator.next();
			String eventTypeKey = (String) entry.getKey();
			String eventTypeValue = (String) entry.getValue();
							
			// The field is used directly here; it is already non-null because
			// getEventEntityTypeComboTable ran above.
			eventEntityTypeComboTable.addItem(eventTypeKey);
			eventEntityTypeMap.put(eventTypeKey,eventTypeValue);
		}		
		// Combos are filled before the table, so the filter options exist even when the result is
		// empty.
		populateEndorsementTableList();
	}
	
	/**
	 * Populates endorsement tablelist with data supplied
	 */
	private void populateEndorsementTableList()
	{
		//populate the endorsment table fetch the list of events
		endorsmentListTO = (EndorsementListTO) (Object) DataTranslator.populateTransferObjectWith(dataListForEndorsmentSearch); //get the list of EndorsementTO objects
		List<Data>	endorsmentData = new ArrayList<Data>();
		List<EndorsementTO> listOfEndorsmentTo=endorsmentListTO.getEndorsementList();
		
		if (listOfEndorsmentTo !=null && listOfEndorsmentTo.size() !=0)
		{
			log.logp(Level.FINE, className, "retreiveEndorsmentSearchList","Number of Endosement Events="+listOfEndorsmentTo.size());
			// The same localized "view endorsers" text fills the Action column of every row.
			String 	viewEndorser = Internationalizer.getInstance().retrieveValue("INIviewEndorsers");

			for (int i=0;i<listOfEndorsmentTo.size();i++)
			{
				EndorsementTO endorsmentTO=listOfEndorsmentTo.get(i);
				// The entity type and function are translated for display, while the raw entity
				// type is also kept under EntityType for ActionDoubleClick.
				String tempEventEntityType = Internationalizer.getInstance().retreiveIssueValue("Endorsement", endorsmentTO.getEventEntityType(), null);
				String eventFunctions = Internationalizer.getInstance().retreiveIssueValue("Endorsement", endorsmentTO.getEventFunction(), null);
				String tempEntityName=endorsmentTO.getEntityName();
				String tempRole=endorsmentTO.getRole();
				String tempUserName=endorsmentTO.getUserName();
				Long tempEndorsmentKey=endorsmentTO.getEndorsementKey();
				String canEntitybeEndorsed="false";
				String simpleType = endorsmentTO.getSimpleEntityType();
				String targetKey=endorsmentTO.getTargetEntityKey().toString();
				String entityType=endorsmentTO.getEventEntityType();
				// Data stores strings, so the flags become "true" or "false". notifyAction
				// compares against "true" to rebuild the booleans.
				if(endorsmentTO.getCanBeEndorsed()==true)
				{
					canEntitybeEndorsed="true";
				}

				String canEntitybeDeclined="false";
				if(endorsmentTO.getCanBeDeclined()==true)
				{
					canEntitybeDeclined="true";
				}

				Data dataImpl= new DataImpl();
				// notifyAction parses this string back with Long.parseLong into a Date, so it is
				// read as a millisecond count.
				dataImpl.addValue("DateTime", endorsmentTO.getDateTime().toString());  
				dataImpl.addValue("EventEntityType", tempEventEntityType);
				dataImpl.addValue("EventFunction", eventFunctions);
				dataImpl.addValue("EntityName", tempEntityName);
				dataImpl.addValue("Role", tempRole);
				dataImpl.addValue("UserName", tempUserName);
				dataImpl.addValue("Action", viewEndorser);
				dataImpl.addValue("EndorsementKey",tempEndorsmentKey.toString());
				dataImpl.addValue("Endorse",canEntitybeEndorsed);
				dataImpl.addValue("Decline",canEntitybeDeclined);
				dataImpl.addValue("SimpleType",simpleType);
				dataImpl.addValue("TargetKey",targetKey);
				dataImpl.addValue("EntityType",entityType);

				endorsmentData.add(dataImpl);
			}
			// The cast holds because endorsmentData was created as an ArrayList.
			tblEndorsmentList.getSBTable3().setData((ArrayList<Data>) endorsmentData);
		}
		else
		{ 
			if (!fromNotifyReturnData) //no "no results" message when the data comes from a notify return
			{
				showInformationMessage(msgKey);
			}
			// Passing null empties the table, so rows from an earlier search are not left on
			// screen.
			tblEndorsmentList.getSBTable3().setData(null);
		}
		// Clears the flag so that later button searches show the no-results message again.
		fromNotifyReturnData = false;
	}

	/**
	* This method initializes the main panel with the search panel and the endorsement table
	* 
	* @return class panel.
	*/
	protected SBPanel initialize() 
	{
		if (mainPanel == null) 
		{
			mainPanel = new SBPanel();
		
			GridBagConstraints tableConstraints = new GridBagConstraints(); 
			tableConstraints.insets = new Insets(2, 7, 12, 10);
			tableConstraints.gridy = 2;
			tableConstraints.fill = GridBagConstraints.BOTH;
			tableConstraints.weightx = 1.0;
			tableConstraints.weighty = 1.0; 
			tableConstraints.anchor = GridBagConstraints.NORTHWEST;
			tableConstraints.gridx = 0;
		
			// Assigned before getPnlSearch, which places pnlTop with these constraints.
			pnlSimpleConstraints = new GridBagConstraints();
			pnlSimpleConstraints.insets = new Insets(5, 7, 1, 10);
			pnlSimpleConstraints.gridy = 1;
			pnlSimpleConstraints.anchor = GridBagConstraints.NORTHWEST;
			pnlSimpleConstraints.fill = GridBagConstraints.HORIZONTAL;
			pnlSimpleConstraints.weightx = 0;
			pnlSimpleConstraints.gridx = 0;
		
			GridBagConstraints gridBagConstraintsForFilters = new GridBagConstraints();
			gridBagConstraintsForFilters.insets = new Insets(5, 7, 1, 10);
			gridBagConstraintsForFilters.gridy = 0;
			gridBagConstraintsForFilters.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraintsForFilters.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraintsForFilters.weightx = 1;
			gridBagConstraintsForFilters.gridx = 0;
			
			initialiseComponents();
			mainPanel.setLayout(new GridBagLayout());
			mainPanel.add(getPnlSearch(), gridBagConstraintsForFilters);
			mainPanel.add(tblEndorsmentList, tableConstraints);	
			addListeners();
		}
		return mainPanel;
	}
		
	/**
	 * Built once in three rows: the radio filters in row 0, the simple or advanced fields in row 1
	 * and the buttons in row 2. Row 1 receives pnlTop only if simple mode is active at build time;
	 * after that the link swaps the panels.
	 */
	private SBPanel getPnlSearch() 
	{
		if (pnlSearch == null) {
		
			
			GridBagConstraints  pnlButtonConstraints = new GridBagConstraints();
			pnlButtonConstraints.insets = new Insets(3, 10, 5, 0);
			pnlButtonConstraints.gridx = 0;
			pnlButtonConstraints.gridy = 2;
			pnlButtonConstraints.anchor = GridBagConstraints.NORTHWEST;
			pnlButtonConstraints.fill = GridBagConstraints.HORIZONTAL;
			pnlButtonConstraints.weightx = 1;
			
			GridBagConstraints pnlFilterConstraints = new GridBagConstraints();
			pnlFilterConstraints.insets = new Insets(4, 15, 7, 13);
			pnlFilterConstraints.gridx = 0;
			pnlFilterConstraints.gridy = 0;
			pnlFilterConstraints.anchor = GridBagConstraints.NORTHEAST;
			pnlFilterConstraints.fill = GridBagConstraints.HORIZONTAL;
			pnlFilterConstraints.weightx = 1;
			
			pnlSearch = new SBPanel();
			pnlSearch.setLayout(new GridBagLayout());
			pnlSearch.setBorder(searchBorder);
			pnlSearch.add(getPnlFilter(), pnlFilterConstraints);
			if(!checkMore)
				pnlSearch.add(getPnlTop(), pnlSimpleConstraints);
			pnlSearch.add(getPnlBottom(), pnlButtonConstraints);		
		}
		return pnlSearch;
	}
	
	/**
	 * Simple-mode row: the free-text field in column 0 and a blank label in column 1 with weight
	 * 1, which absorbs the spare width so the field stays left-aligned.
	 */
	private SBPanel getPnlTop()
	{
		log.logp(Level.FINE, className, "setup", "Entering into CustomerEndorsementsListSearch.getPnlTop() method");
		if(pnlTop == null)
		{
			GridBagConstraints lblRowFilterConstraints = new GridBagConstraints();
			lblRowFilterConstraints.insets = new Insets(5, 5, 0, 15);
			lblRowFilterConstraints.gridx = 1;
			lblRowFilterConstraints.gridy = 0;
			lblRowFilterConstraints.anchor = GridBagConstraints.NORTHEAST;
			lblRowFilterConstraints.fill = GridBagConstraints.HORIZONTAL;
			lblRowFilterConstraints.weightx = 1;
			
			GridBagConstraints txtEmptyConstraints = new GridBagConstraints();
			txtEmptyConstraints.fill = GridBagConstraints.NONE;
			txtEmptyConstraints.gridx = 0;
			txtEmptyConstraints.gridy = 0;
			txtEmptyConstraints.anchor = GridBagConstraints.NORTHWEST;
			txtEmptyConstraints.insets = new Insets(2, 5, 5, 15);
			
			pnlTop = new SBPanel();
			pnlTop.setLayout( new GridBagLayout());	

			pnlTop.add(getCommonTextField(), txtEmptyConstraints);
			pnlTop.add(getLblRowFilter(), lblRowFilterConstraints);
		}
		log.logp(Level.FINE, className, "setup", "Exiting from CustomerEndorsementsListSearch.getPnlTop() method");
		return pnlTop;
	}
	
	/**
	 * This method initializes lblRowFilter	
	 * 	
	 * @return the row filter label	
	 */
	public SBLabel getLblRowFilter() 
	{
		// A single-space label used as a layout filler.
		if (lblRowFilter == null) {
			lblRowFilter = new SBLabel(" ");
		}
		return lblRowFilter;
	}
	
	/**
	 * The Search/Reset buttons sit in column 0, the more/fewer options link in column 1, and a
	 * blank label in column 2 takes the remaining width.
	 */
	private SBPanel getPnlBottom()
	{
		if(pnlBottom == null)
		{
			pnlBottom = new SBPanel();
			pnlBottom.setLayout( new GridBagLayout());
		
			GridBagConstraints buttonPanelConstraints = new GridBagConstraints();
			buttonPanelConstraints.insets = new Insets(5, 0, 0, 0);
			buttonPanelConstraints.gridx = 0;
			buttonPanelConstraints.gridy = 0;
			buttonPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
			buttonPanelConstraints.fill = GridBagConstraints.NONE;

			GridBagConstraints searchOptionConstraints = new GridBagConstraints();
			searchOptionConstraints.insets = new Insets(10, 38, 0, 10);
			searchOptionConstraints.gridx = 1;
			searchOptionConstraints.gridy = 0;
			searchOptionConstraints.anchor = GridBagConstraints.NORTHWEST;
			searchOptionConstraints.fill = GridBagConstraints.NONE;
			searchOptionConstraints.weightx = 0 ;
			
			GridBagConstraints lblRowFilterConstraints = new GridBagConstraints();
			lblRowFilterConstraints.insets = new Insets(5, 5, 0, 10);
			lblRowFilterConstraints.gridx = 2;
			lblRowFilterConstraints.gridy = 0;
			lblRowFilterConstraints.anchor = GridBagConstraints.NORTHWEST;
			lblRowFilterConstraints.fill = GridBagConstraints.HORIZONTAL;
			lblRowFilterConstraints.weightx = 0.8;
			
			pnlBottom.add(getButtonPanel(), buttonPanelConstraints);
			pnlBottom.add(getSearchOption(), searchOptionConstraints);
			pnlBottom.add(new SBLabel(" "), lblRowFilterConstraints);
		}
		return pnlBottom;
	}
	
	/**
	 * This method initializes the link that toggles between the simple and the advanced search fields
	 * 
	 * @return class hyperlink
	 */
	private SBI18NHyperLink getSearchOption() 
	{
		if (searchOptions == null) {
			searchOptions = new SBI18NHyperLink("INImoreSearchOptions");
			searchOptions.addActionListener(new ThreadedActionListener()
			{
				public boolean setupForBackgroundTask(ThreadedActionContext actionContext) 
				{
					super.setupForBackgroundTask(actionContext);  
					if (checkMore) {
						pnlSearch.remove(getSearchFieldPanel());
						pnlSearch.add(getPnlTop(), pnlSimpleConstraints);
						searchOptions.setText("INImoreSearchOptions");
						checkMore= false;
					}	
					else {
						pnlSearch.remove(getPnlTop());
						pnlSearch.add(getSearchFieldPanel(), pnlSimpleConstraints);
						searchOptions.setText("INIfewerSearchOptions");
						checkMore= true;
					}						
					
					return checkMore;
				}
				
			});
		}
		return searchOptions;
	}
	
	/**
	 * Three radio buttons in columns 0 to 2 with a blank label in column 3 to absorb width. The
	 * ButtonGroup makes the choices mutually exclusive, and show-all starts selected.
	 */
	private SBPanel getPnlFilter() 
	{
		if (pnlFilter == null) 
		{
			
			GridBagConstraints emptyLblConstraints = new GridBagConstraints();
			emptyLblConstraints.insets = new Insets(5, 5, 0, 15);
			emptyLblConstraints.gridx = 3;
			emptyLblConstraints.gridy = 0;
			emptyLblConstraints.ipadx = 0;
			emptyLblConstraints.anchor = GridBagConstraints.NORTHWEST;
			emptyLblConstraints.fill = GridBagConstraints.HORIZONTAL;
			emptyLblConstraints.weightx = 1;

			GridBagConstraints radioEventInitiatorConstraints = new GridBagConstraints();
			radioEventInitiatorConstraints.insets = new Insets(0, 10, 5, 0);
			radioEventInitiatorConstraints.gridy = 0;
			radioEventInitiatorConstraints.ipadx = 0;
			radioEventInitiatorConstraints.ipady = 0;
			radioEventInitiatorConstraints.gridx = 2;
			radioEventInitiatorConstraints.anchor = GridBagConstraints.NORTHWEST;	
			
			GridBagConstraints radioEndorseConstraints = new GridBagConstraints();
			radioEndorseConstraints.insets = new Insets(0, 10, 5, 0);
			radioEndorseConstraints.gridy = 0;
			radioEndorseConstraints.ipadx = 0;
			radioEndorseConstraints.ipady = 0;
			radioEndorseConstraints.gridx = 1;
			radioEndorseConstraints.anchor = GridBagConstraints.NORTHWEST;	
			
			GridBagConstraints radioShowAllConstraints = new GridBagConstraints();
			radioShowAllConstraints.insets = new Insets(0, 10, 5, 0);
			radioShowAllConstraints.gridy = 0;
			radioShowAllConstraints.ipadx = 0;
			radioShowAllConstraints.ipady = 0;
			radioShowAllConstraints.gridx = 0;
			radioShowAllConstraints.anchor = GridBagConstraints.NORTHWEST;		
	
			pnlFilter = new SBPanel();
			pnlFilter.setLayout( new GridBagLayout());
			pnlFilter.setBorder(borderFilterRadio);
			pnlFilter.add(getRadioBtnShowAll(), radioShowAllConstraints);
			pnlFilter.add(getRadioBtnEndorse(), radioEndorseConstraints);
			pnlFilter.add(getRadioBtnEventInitiator(), radioEventInitiatorConstraints);
			pnlFilter.add(new SBLabel(" "), emptyLblConstraints);
			ButtonGroup buttonGroup = new ButtonGroup() ;
			buttonGroup.add(radioBtnShowAll) ;
			buttonGroup.add(radioBtnEndorse);
			buttonGroup.add(radioBtnEventInitiator);
		}
		return pnlFilter;
	}
	
	/**
	 * This method initializes TextField
	 * 
	 */
	private SBTextField getCommonTextField() 
	{
		// Fixed at 150x22 by setting the preferred, minimum, maximum and current sizes together.
		if (commonTextField == null) 
		{
			commonTextField = new SBTextField("txtEmpty");
			commonTextField.setPreferredSize(new Dimension(150, 22));
			commonTextField.setMaximumSize(new Dimension(150, 22));
			commonTextField.setMinimumSize(new Dimension(150, 22));
			commonTextField.setSize(new Dimension(150, 22));	
		}
		return commonTextField;
	}
	
	/**
	 * This method initializes radioBtnShowAll
	 * 
	 * @return the "show all events" radio button
	 */
	private SBI18NRadioButton getRadioBtnShowAll() 
	{
		// If construction fails, the error is logged and a dialog is shown. The field then stays
		// null and the method returns null.
		if (radioBtnShowAll == null) {
			try{
				radioBtnShowAll = new SBI18NRadioButton("INIshowAllEvents");
				radioBtnShowAll.setSelected(true);
				
		} catch (Exception e) {

			log.logp(Level.SEVERE, className, "getRadioBtnShowAll ", CommonLogUtil.stack2string(e));
				
			SBI18NDisplayDialog.showI18NErrorDialog(this, "ERRloadingFailure","INIerror");
			}		
		}

		return radioBtnShowAll;
	}
	
	/**
	 * This method initializes radioBtnEndorse
	 * 
	 * @return the "only show events I can endorse" radio button
	 */
	private SBI18NRadioButton getRadioBtnEndorse() 
	{
		if (radioBtnEndorse == null) {
			try{
				radioBtnEndorse = new SBI18NRadioButton("INIonlyShowEventsICanEndorse");
			} catch (Exception e) {
				log.logp(Level.SEVERE, className, "getRadioBtnEndorse ", CommonLogUtil.stack2string(e));
					
				SBI18NDisplayDialog.showI18NErrorDialog(this, "ERRloadingFailure", "INIerror");
			}
		}

		return radioBtnEndorse;
	}
	
	/**
	 * This method initializes radioBtnEventInitiator
	 * 
	 * @return the "only show events I initiated" radio button
	 */
	private SBI18NRadioButton getRadioBtnEventInitiator() 
	{
		if (radioBtnEventInitiator == null) {
			try{
				radioBtnEventInitiator = new SBI18NRadioButton("INIonlyShowEventsIInitiated");
			} catch (Exception e) {
				log.logp(Level.SEVERE, className, "getRadioBtnEndorse ", CommonLogUtil.stack2string(e));
					
				SBI18NDisplayDialog.showI18NErrorDialog(this, "ERRloadingFailure", "INIerror");
			}
		}

		return radioBtnEventInitiator;
	}
	
	/**
	 * Table columns come from the ch_endorsmentListTable.xml resource, loaded through the thread's
	 * context class loader. This panel's own layout becomes BorderLayout, so the mainPanel added
	 * later in initializeAndLayoutComponents fills it.
	 */
	private void initialiseComponents() 
	{
		log.logp(Level.FINE, className, "initialiseComponents", "Entering");
		InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("ch_endorsmentListTable.xml");
		tblEndorsmentList= new SBScrollableTable3(new SBTable3(inputStream));
		setLayout(new BorderLayout());
		log.logp(Level.FINE, className, "initialiseComponents", "Exiting");
	}
	
	//For testing
	public static void main(String[] args) {
		// Shows the panel as constructed, without initializeAndLayoutComponents, inside an 800x200
		// frame.
		EndorsmentListSearch main = new EndorsmentListSearch();
		JFrame frame = new JFrame("Transaction");
		Container contentPane = frame.getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(main, "Center");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		frame.setSize(800, 200);
		frame.setVisible(true);
	}
	public void initializeScreen() {
		
	}

	/**
	 * We go through all the filters and translate them into values that can be used to filter the result.
	 * 
	 * @return the query holding the filter values.
	 */
	
	public EndorsementQueryTO getFilters() throws TanzaniteBusinessException
	{
		// Simple example: the term "delete" sets entityName, eventEntityType, role and userName to
		// "delete" and eventFunction to "D". A term that names no function sets eventFunction to
		// null. Advanced mode requires searchFieldPanel to exist; that holds because checkMore
		// becomes true only after the toggle builds it.
		endorsementQueryTO = new EndorsementQueryTO();
		
		if (checkMore)
		{
			endorsementQueryTO.setAdvancedSearch(true);
			
			if (eventEntityTypeComboTable.getSelectedItem()!=null)
			{
				// When "all" is selected, the event entity type is not set and keeps the new query
				// object's default.
				if (!eventEntityTypeComboTable.getSelectedItem().equals(getI18NAll()))
				{
					// Looks up the selected display text; a value missing from the map gives null.
					endorsementQueryTO.setEventEntityType(eventEntityTypeMap.get(eventEntityTypeComboTable.getSelectedItem()));
					
				}
			}
			else
			{
				endorsementQueryTO.setEventEntityType(null);
			}
			
			if (eventFunctionComboTable.getSelectedItem()!=null)
			{
				if (!eventFunctionComboTable.getSelectedItem().equals(getI18NAll()))
				{
					endorsementQueryTO.setEventFunction(eventFunctionMap.get(eventFunctionComboTable.getSelectedItem()));
				}
			}
			else
			{
				endorsementQueryTO.setEventFunction(null);
			}
			
			if (entityNameTextField.getText()!= null && entityNameTextField.getText().trim().equals("")==false)
			{
				endorsementQueryTO.setEntityName(entityNameTextField.getText());
			}
			else
			{
				endorsementQueryTO.setEntityName(null);
			}
			
			if (roleTextField.getText()!= null && roleTextField.getText().trim().equals("")==false)
			{
				endorsementQueryTO.setRole(roleTextField.getText());
			}
			else
			{
				endorsementQueryTO.setRole(null);
			}
			
			if (userNameTextField.getText()!= null && userNameTextField.getText().trim().equals("")==false)
			{
				endorsementQueryTO.setUserName(userNameTextField.getText());
			}
			else
			{
				endorsementQueryTO.setUserName(null);
			}
			
			// getDateAndTimePanel also refreshes lastFromDate and lastToDate as a side effect.
			// getFromDate returns a Date, so the query receives epoch milliseconds.
			if(getDateAndTimePanel().getFromDate() != null)
			{
				endorsementQueryTO.setFromDate(getDateAndTimePanel().getFromDate().getTime());
			}
			else
			{
				endorsementQueryTO.setFromDate(null);
			}
			if(getDateAndTimePanel().getToDate() != null)
			{
				endorsementQueryTO.setToDate(getDateAndTimePanel().getToDate().getTime());
			}
			else
			{
				endorsementQueryTO.setToDate(null);
			}
		}
		else
		{
			endorsementQueryTO.setAdvancedSearch(false);
			
			if(commonTextField.getText().trim().equals("") ==false && commonTextField.getText() != null)
			{
				
				endorsementQueryTO.setEntityName(commonTextField.getText().trim());
				endorsementQueryTO.setEventEntityType(commonTextField.getText().trim());
				endorsementQueryTO.setRole(commonTextField.getText().trim());
				if (commonTextField.getText().trim().equalsIgnoreCase(COPMARE_CONSTANT_CREATE))
				{
					endorsementQueryTO.setEventFunction(CREATE);
				}
				else if (commonTextField.getText().trim().equalsIgnoreCase(COPMARE_CONSTANT_UPDATE))
				{
					endorsementQueryTO.setEventFunction(UPDATE);
				}
				else if (commonTextField.getText().trim().equalsIgnoreCase(COPMARE_CONSTANT_DELETE))
				{
					endorsementQueryTO.setEventFunction(DELETE);
				}
				else if (commonTextField.getText().trim().equalsIgnoreCase(COPMARE_CONSTANT_ACTIVATE))
				{
					endorsementQueryTO.setEventFunction(ACTIVATE);
				}
				else if (commonTextField.getText().trim().equalsIgnoreCase(COPMARE_CONSTANT_SUSPEND))
				{
					endorsementQueryTO.setEventFunction(SUSPEND);
				}
				else
				{
					endorsementQueryTO.setEventFunction(null);
				}
				endorsementQueryTO.setUserName(commonTextField.getText().trim());
			}
			else
			{
				endorsementQueryTO.setEntityName(null);
				endorsementQueryTO.setRole(null);
				endorsementQueryTO.setEventEntityType(null);
				endorsementQueryTO.setEventFunction(null);
				endorsementQueryTO.setUserName(null);
			}
		}
		
		// Show-all sends "all" with awaitingEndorsement false. The initiator radio sends "me", and
		// the remaining endorse radio sends "others", both with awaitingEndorsement true.
		if(radioBtnShowAll.isSelected()){
			endorsementQueryTO.setInitiatorUser(ALL);
			endorsementQueryTO.setAwaitingEndorsement(false);
		}else if(radioBtnEventInitiator.isSelected())
		{
			endorsementQueryTO.setInitiatorUser(INITIATOR_USER_ME);
			endorsementQueryTO.setAwaitingEndorsement(true);
			if(!checkMore && commonTextField != null &&  commonTextField.getText() == null && commonTextField.getText().trim().equals("") )
			{
				endorsementQueryTO.setUserName(null);
			}
		}else
		{
			endorsementQueryTO.setInitiatorUser(OTHERS);
			endorsementQueryTO.setAwaitingEndorsement(true);
			
			if(!checkMore && commonTextField != null &&  commonTextField.getText() == null && commonTextField.getText().trim().equals("") )
			{
				endorsementQueryTO.setUserName(null);
			}
		}
		return endorsementQueryTO;
	}
	
	/**
	 * Combo selections are compared to this text with equals, so the sentinel must be exactly the
	 * label's localized text.
	 */
	public String getI18NAll()
	{
		return lblAll.getText();
	}

	public void notifyAction(String actionKey) {
		
		// Both actions read the first selected row, so at least one row must be selected.
		if("DoubleClickAction".equals(actionKey)){
			endorsmentNavModel = new EndorsmentNavModel();
			Data tableMap = (Data) tblEndorsmentList.getSBTable3().getDataForSelectedRows().get(0);			
			
			
			// Turns the stored millisecond string into a medium date-and-time text in the user's
			// time zone.
			String dateTime = DateConverter2.renderDateAsString(new Date(Long.parseLong(tableMap.getValue("DateTime"))), SBDateFormats.MEDIUM, SBDateFormats.MEDIUM, SBTimeZones.USER);
			endorsmentNavModel.setDateAndTime(dateTime);
			endorsmentNavModel.setEventEntityType(tableMap.getValue("EventEntityType"));
			endorsmentNavModel.setEventFunction(tableMap.getValue("EventFunction"));
			endorsmentNavModel.setEntityName(tableMap.getValue("EntityName"));
			endorsmentNavModel.setRole(tableMap.getValue("Role"));
			endorsmentNavModel.setUserName(tableMap.getValue("UserName"));
			endorsmentNavModel.setEndorsmentKey(Long.parseLong(tableMap.getValue("EndorsementKey")));
			
			String canEntityBeEndorsed = tableMap.getValue("Endorse");
			String canEntityBeDeclined = tableMap.getValue("Decline");
			
			// Any value other than exactly "true", including null, gives false.
			if("true".equals(canEntityBeEndorsed))
			{
				endorsmentNavModel.setCanEntityBeEndorsed(true);
			}
			else
			{
				endorsmentNavModel.setCanEntityBeEndorsed(false);
			}
			if("true".equals(canEntityBeDeclined))
			{
				endorsmentNavModel.setCanEntityBeDeclined(true);
			}
			else
			{
				endorsmentNavModel.setCanEntityBeDeclined(false);
			}
		}else if("ActionDoubleClick".equals(actionKey))
		{
			// Copies the row's hidden keys into a new EndorsementTO, which getEndorsementTO then
			// exposes.
			Data tableMap = (Data) tblEndorsmentList.getSBTable3().getDataForSelectedRows().get(0);
			EndorsementTO endorsementTo = new EndorsementTO();
			endorsementTo.setSimpleEntityType(tableMap.getValue("SimpleType"));
			endorsementTo.setUserName(tableMap.getValue("UserName"));
			endorsementTo.setEventEntityType(tableMap.getValue("EventEntityType"));
			endorsementTo.setTargetEntityKey(Long.parseLong(tableMap.getValue("TargetKey")));
			endorsementTo.setEndorsementKey(Long.parseLong(tableMap.getValue("EndorsementKey")));
			endorsementTo.setEventEntityType(tableMap.getValue("EntityType"));
			setEndorsementTO(endorsementTo);
		}
	}
	
	/**
	 * Retrieves the endorsement list to display on the search screen
	 * 
	 * @param originalActionKey determines what action should be performed
	 * @return the endorsement list data, or null for the action double click
	 */

	public Object fetchNotifyReturnData(String originalActionKey)
	{
		super.fetchNotifyReturnData(originalActionKey);
		try {
			if (originalActionKey!= null && originalActionKey.equalsIgnoreCase("ActionDoubleClick"))
			{
				return null;  //for action double click, return nothing
			}
			else
			{
				dataListForEndorsmentSearch = FlowFactory.getInstance().getFlowController()
				.getTableData("EndorsmentList", getFilters());
			}
			
		} catch (Exception e) {
			throw new TanzaniteRuntimeException("ERRloadingFailure");
		}
		return dataListForEndorsmentSearch;
	}
	
	/**
	 * Set just before a notify-return populate so that an empty result shows no message;
	 * populateEndorsementTableList clears it afterwards.
	 */
	boolean fromNotifyReturnData = false;  //flag to denote whether the return is from notify return data
	
	public void notifyReturn(String actionKey) {
	}
	
	
	public void setNotifyReturnDataOnScreen(String originalActionKey, Object dataFromFetch) 
	{
		// The flag must be set before populating, because populateEndorsementTableList reads it
		// and then resets it.
		fromNotifyReturnData = true;
		super.setNotifyReturnDataOnScreen(originalActionKey, dataFromFetch);
		populateEndorsementTableList();
	}
	
	public void setPreviousScreenData(NavigationDataModel previousScreenData) {
		
	}

	public NavigationDataModel storeScreenData(String screenKey, Map screenData) {
		return null;
	}

	public EndorsmentNavModel getEndorsmentNavModel() {
		return endorsmentNavModel;
	}

	public void setEndorsmentNavModel(EndorsmentNavModel endorsmentNavModel) {
		this.endorsmentNavModel = endorsmentNavModel;
	}

	/**
	 * Advanced fields: row 0 holds the labels for entity type, function and entity name; row 1
	 * holds the two combos and the entity-name field. Row 2 holds the role and user labels, row 3
	 * their fields, and the date-range panel spans rows 2 and 3 in column 2. It uses the same
	 * border as pnlSearch.
	 */
	private SBPanel getSearchFieldPanel()
	{
		if(searchFieldPanel == null)
		{
			GridBagConstraints headerRowConstraints = new GridBagConstraints();
			headerRowConstraints.insets = new Insets(2, 7, 1, 10);
			headerRowConstraints.gridx = 0;
			headerRowConstraints.gridy = 0;
			headerRowConstraints.anchor = GridBagConstraints.NORTHWEST;
			headerRowConstraints.fill =  GridBagConstraints.HORIZONTAL;
			headerRowConstraints.weightx = 1;
			headerRowConstraints.insets = new Insets(2, 7, 1, 5);
			headerRowConstraints.gridwidth = 4;
			
			GridBagConstraints dateRowConstraints = new GridBagConstraints();
			dateRowConstraints.insets = new Insets(1, 5, 1, 15);
			dateRowConstraints.gridy = 1;
			dateRowConstraints.anchor = GridBagConstraints.NORTHEAST;
			dateRowConstraints.gridheight = 1;
			dateRowConstraints.fill = GridBagConstraints.HORIZONTAL;
			dateRowConstraints.gridx = 1;
			dateRowConstraints.weightx = 1;
			dateRowConstraints.gridwidth = 2;
		
			GridBagConstraints rowFillConstraints = new GridBagConstraints();
			rowFillConstraints.gridy = 1;
			rowFillConstraints.anchor = GridBagConstraints.NORTHWEST;
			rowFillConstraints.fill =  GridBagConstraints.HORIZONTAL;
			rowFillConstraints.weightx = 1;			 
			rowFillConstraints.insets = new Insets(1, 7, 1, 5);
			rowFillConstraints.gridx = 0;

			GridBagConstraints eventEntityTypeLabelConstraints = new GridBagConstraints();
			eventEntityTypeLabelConstraints.gridy = 0;
			eventEntityTypeLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
			eventEntityTypeLabelConstraints.fill =  GridBagConstraints.NONE;
			eventEntityTypeLabelConstraints.insets = new Insets(1, 7, 1, 20);
			eventEntityTypeLabelConstraints.gridx = 0;		
			
			GridBagConstraints eventEntityTypeComboConstraints = new GridBagConstraints();
			eventEntityTypeComboConstraints.gridy = 1;
			eventEntityTypeComboConstraints.anchor = GridBagConstraints.NORTHWEST;
			eventEntityTypeComboConstraints.fill =  GridBagConstraints.NONE;
			eventEntityTypeComboConstraints.insets = new Insets(1, 7, 1, 20);
			eventEntityTypeComboConstraints.gridx = 0;		
			
			GridBagConstraints eventFunctionLabelConstraints = new GridBagConstraints();
			eventFunctionLabelConstraints.gridy = 0;
			eventFunctionLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
			eventFunctionLabelConstraints.fill =  GridBagConstraints.NONE;
			eventFunctionLabelConstraints.insets = new Insets(1, 7, 1, 20);
			eventFunctionLabelConstraints.gridx = 1;		
			
			GridBagConstraints eventFunctionFieldConstraints = new GridBagConstraints();
			eventFunctionFieldConstraints.gridy = 1;
			eventFunctionFieldConstraints.anchor = GridBagConstraints.NORTHWEST;
			eventFunctionFieldConstraints.fill =  GridBagConstraints.NONE;
			eventFunctionFieldConstraints.insets = new Insets(1, 7, 1, 20);
			eventFunctionFieldConstraints.gridx = 1;
			
			GridBagConstraints entityNameLabelConstraints = new GridBagConstraints();
			entityNameLabelConstraints.gridy = 0;
			entityNameLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
			entityNameLabelConstraints.fill =  GridBagConstraints.NONE;
			entityNameLabelConstraints.insets = new Insets(1, 7, 1, 20);
			entityNameLabelConstraints.gridx = 2;
			entityNameLabelConstraints.gridwidth = 2;
			
			GridBagConstraints entityNameFieldConstraints = new GridBagConstraints();
			entityNameFieldConstraints.gridy = 1;
			entityNameFieldConstraints.anchor = GridBagConstraints.NORTHWEST;
			entityNameFieldConstraints.fill =  GridBagConstraints.NONE;
			entityNameFieldConstraints.insets = new Insets(1, 7, 1, 20);
			entityNameFieldConstraints.gridx = 2;
			entityNameFieldConstraints.gridwidth = 2;
			
			GridBagConstraints roleLabelConstraints = new GridBagConstraints();
			roleLabelConstraints.gridy = 2;
			roleLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
			roleLabelConstraints.fill =  GridBagConstraints.NONE;
			roleLabelConstraints.insets = new Insets(1, 7, 1, 20);
			roleLabelConstraints.gridx = 0;		
			
			GridBagConstraints roleFieldConstraints = new GridBagConstraints();
			roleFieldConstraints.gridy = 3;
			roleFieldConstraints.anchor = GridBagConstraints.NORTHWEST;
			roleFieldConstraints.fill =  GridBagConstraints.NONE;
			roleFieldConstraints.insets = new Insets(1, 7, 1, 20);
			roleFieldConstraints.gridx = 0;		
			
			GridBagConstraints userNameLabelConstraints = new GridBagConstraints();
			userNameLabelConstraints.gridy = 2;
			userNameLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
			userNameLabelConstraints.fill =  GridBagConstraints.NONE;
			userNameLabelConstraints.insets = new Insets(1, 7, 1, 20);
			userNameLabelConstraints.gridx = 1;		
			
			GridBagConstraints userNameFieldConstraints = new GridBagConstraints();
			userNameFieldConstraints.gridy = 3;
			userNameFieldConstraints.anchor = GridBagConstraints.NORTHWEST;
			userNameFieldConstraints.fill =  GridBagConstraints.NONE;
			userNameFieldConstraints.insets = new Insets(1, 7, 1, 20);
			userNameFieldConstraints.gridx = 1;		
			
			GridBagConstraints dateConstraints = new GridBagConstraints();
			dateConstraints.gridy = 2;
			dateConstraints.anchor = GridBagConstraints.NORTHWEST;
			dateConstraints.fill =  GridBagConstraints.NONE;
			dateConstraints.insets = new Insets(1, 7, 1, 20);
			dateConstraints.gridx = 2;		
			dateConstraints.gridwidth = 1;
			dateConstraints.gridheight = 2;
			
			GridBagConstraints lblRowFilterConstraints = new GridBagConstraints();
			lblRowFilterConstraints.gridy = 0;
			lblRowFilterConstraints.anchor = GridBagConstraints.NORTHWEST;
			lblRowFilterConstraints.fill =  GridBagConstraints.HORIZONTAL;
			lblRowFilterConstraints.insets = new Insets(1, 7, 1, 20);
			lblRowFilterConstraints.gridx = 3;
			lblRowFilterConstraints.weightx = 1;
			
			searchFieldPanel = new SBPanel();
			searchFieldPanel.setLayout(new GridBagLayout());
			searchFieldPanel.setBorder(searchBorder);
			// Every label is fixed at 200x22 by setSBComponetsDimension.
			INIentityNameLabel = new SBI18NLabel("INIentityName");
			setSBComponetsDimension(INIentityNameLabel, 200);
			userNameLabel = new SBI18NLabel("INIinitiatorUserId");
			setSBComponetsDimension(userNameLabel, 200);
			roleLabel = new SBI18NLabel("INIuserAccount");
			setSBComponetsDimension(roleLabel, 200);
			eventFunctionLabel = new SBI18NLabel("INIeventFunctions");
			setSBComponetsDimension(eventFunctionLabel, 200);
			eventEntityTypeLabel = new SBI18NLabel("INIeventEntityType");
			setSBComponetsDimension(eventEntityTypeLabel, 200);
			
			searchFieldPanel.add(eventEntityTypeLabel, eventEntityTypeLabelConstraints);
			searchFieldPanel.add(getEventEntityTypeComboTable(), eventEntityTypeComboConstraints);
			searchFieldPanel.add(eventFunctionLabel, eventFunctionLabelConstraints);
			searchFieldPanel.add(getEventFunctionComboTable(), eventFunctionFieldConstraints);
			searchFieldPanel.add(INIentityNameLabel, entityNameLabelConstraints);
			searchFieldPanel.add(getEntityNameTextField(), entityNameFieldConstraints); 
			searchFieldPanel.add(roleLabel, roleLabelConstraints);
			searchFieldPanel.add(getRoleTextField(), roleFieldConstraints);
			searchFieldPanel.add(userNameLabel, userNameLabelConstraints);
			searchFieldPanel.add(getUserNameTextField(), userNameFieldConstraints);
			searchFieldPanel.add(getDateAndTimePanel(), dateConstraints);
			searchFieldPanel.add(new SBLabel(" "), lblRowFilterConstraints);

		}

		return searchFieldPanel;
	}
	
	private SBPanel getButtonPanel() 
	{
		if(buttonPanel == null){
			buttonPanel = new SBPanel();
			// BoxLayout needs its target container. getButtonPanel() returns the field assigned
			// just above, so the nested call does not build a second panel.
			buttonPanel.setLayout(new BoxLayout(getButtonPanel(), BoxLayout.X_AXIS));
			buttonPanel.add(getSearchButton(), null);
			buttonPanel.add(Box.createHorizontalStrut(10));
			buttonPanel.add(getResetButton(), null);	
		}
		return buttonPanel;
	}

	/**
	 * This method initializes the event entity type combo box 
	 * 
	 * @return class combo box
	 */
	private SBJComboBox getEventEntityTypeComboTable() {
		// Created lazily, so setInitializationDataOnScreen can fill it before the advanced panel
		// exists.
		if (eventEntityTypeComboTable == null) {
			eventEntityTypeComboTable = new SBJComboBox();
			setSBComponetsDimension(eventEntityTypeComboTable, 200);
		}
		return eventEntityTypeComboTable;
	}
	private SBJComboBox getEventFunctionComboTable() {
		if (eventFunctionComboTable == null) {
			eventFunctionComboTable = new SBJComboBox();
			setSBComponetsDimension(eventFunctionComboTable, 200);
		}
		return eventFunctionComboTable;
	}

	/**
	 * Fixes the height at 22, the preferred and maximum width at WIDTH, and the minimum width at
	 * 1, so a layout may shrink the component almost to nothing. For example, WIDTH 200 gives a
	 * preferred size of 200x22 and a minimum of 1x22.
	 */
	public static synchronized void setSBComponetsDimension(JComponent component, int WIDTH)
{
	component.setPreferredSize(new Dimension(WIDTH, 22));
	component.setMaximumSize(new Dimension(WIDTH, 22));
	component.setMinimumSize(new Dimension(1, 22));
	component.setSize(new Dimension(WIDTH, 22));
}
	/**
	 * This method initializes TextField
	 * 
	 */
	private SBTextField getRoleTextField() 
	{
		if (roleTextField == null) 
		{
			roleTextField = new SBTextField("roleTextField");
			setSBComponetsDimension(roleTextField, 200);
		}
		return roleTextField;
	}
	
	/**
	 * This method initializes TextField
	 * 
	 */
	private SBTextField getUserNameTextField() 
	{
		if (userNameTextField == null) 
		{
			userNameTextField = new SBTextField("userNameTextField");
			setSBComponetsDimension(userNameTextField, 200);
		}
		return userNameTextField;
	}
	
	/**
	 * This method initializes TextField
	 * 
	 */
	private SBTextField getEntityNameTextField() 
	{
		if (entityNameTextField == null) 
		{
			entityNameTextField = new SBTextField("entityNameTextField");
			setSBComponetsDimension(entityNameTextField, 200);
		}
		return entityNameTextField;
	}
	
	/**
	 * This method initializes the dateRangePanel
	 */
	private SBDateRangePanel getDateAndTimePanel() 
	{
		// The panel is created without preset dates and uses the user's time zone.
		if (dateAndTimePanel == null) {
	 		dateAndTimePanel = new SBDateRangePanel("INIdate",null, null, SBTimeZones.USER);
		}
		
		//obtain the entered dates
		try {
			lastFromDate = dateAndTimePanel.getFromDate();
			lastToDate = dateAndTimePanel.getToDate();
		} catch (TanzaniteBusinessException e) {
			log.severe("TanzaniteBusinessException occured: "+e.getMessage());
		}
		
		return dateAndTimePanel;
	}
	
	public void removeMessage() 
	{
	}
	
	/**
	 * Uses the dateAndTimePanel field directly, so the panel must already exist; the search
	 * listener calls this only in advanced mode, after the panel has been built.
	 */
	public boolean validateFieldValues() 
	{
		try {
			List<SBMessage> listMessages = new ArrayList<SBMessage>();
			
			// Future to dates are rejected before the panel validates.
			dateAndTimePanel.setAllowFutureToDate(false);	
			List<SBMessage> message = dateAndTimePanel.validateFieldValues();
			
			// An empty message list means the dates are valid.
			if (message.size() <= 0)
			{
				return true;
			}
			
			removeMessage();
			listMessages.addAll(message);
			
			// One message goes through setMessage and several through setMessages.
			if (listMessages.size() == 1) 
			{
				setMessage(listMessages.get(0));
			} 
			else 
			{
				setMessages(listMessages);
			}
			return false;
		} catch (TanzaniteBusinessException tanzaniteBusinessException) {

			// A business exception from the panel is shown in a dialog and counts as failed
			// validation.
			SBI18NDisplayDialog.showInformationDialog(this, tanzaniteBusinessException.getMessage(), "Information");
			return false;

		}
	}
	
	
	/**
	 * This method initializes button	
	 * 
	 * @return SBI18NButton	
	 */
	private SBI18NButton getSearchButton() 
	{
		if (searchButton == null) 
		{
			searchButton = new SBI18NButton();
			searchButton.setText("INIsearch");
		}
		return searchButton;
	}
	
	/**
	 * This method initializes button	
	 * 	
	 * @return SBI18NButton
	 */
	private SBI18NButton getResetButton() {
		if (resetButton == null) {
			resetButton = new SBI18NButton();
			resetButton.setText("INIreset");
		}
		return resetButton;
	}
	
	/**
	 * Shows the key as an information message on this screen.
	 */
	public void showInformationMessage(String iniMessage)
	{
		SBMessage[] message = new SBMessage[1];
		message[0] = new SBMessage(SBMessage.INFORMATION,iniMessage);	// 1: information message type
		this.setMessage(message[0]);
	}
	
	/**
	 * Each listener works in three steps: setupForBackgroundTask prepares the screen,
	 * performBackgroundTask re-runs fetchInitializationData with the current filters, and
	 * updateScreen repopulates the table. Must run after getPnlBottom has created both buttons.
	 */
	protected void addListeners()
	{
		searchButton.addActionListener(new ThreadedActionListener(){
			
			public boolean setupForBackgroundTask(
					ThreadedActionContext actionContext) {
				super.setupForBackgroundTask(actionContext);

				try {

					resetMessage();
					// Advanced mode validates the date range and returns false when it is invalid.
					// Simple mode only empties the table before the new query.
					if (checkMore) {
						dateAndTimePanel.validateFieldValues();
						// validate the date range
						if (validateFieldValues()) {
							msgKey = "MSGnoMatchingResults";
							resetMessage();
						} else { // typed info not correct
							return false;
						}
					}
					/**
					 * Delete the entries in the table before searching
					 */
					else
					{
						if (tblEndorsmentList.getSBTable3().getRowCount()>0)
						{
							tblEndorsmentList.getSBTable3().removeAllRows();
							tblEndorsmentList.resetTable();
						}
						
					}
				} catch (TanzaniteBusinessException ex) {
					// A business exception here is logged and the search still goes ahead,
					// returning true.
					Logger.getLogger(EndorsmentListSearch.class.getName()).log(Level.SEVERE, null, ex);
				}
				return true;
			}

			public Object performBackgroundTask(
					ThreadedActionContext actionContext) {
				super.performBackgroundTask(actionContext);
				return fetchInitializationData(); // return the initialised data showing the list
			}
			public void updateScreen(ThreadedActionContext actionContext) {
				populateEndorsementTableList();
			}
		});
		
		resetButton.addActionListener(new ThreadedActionListener(){
			
			public boolean setupForBackgroundTask(
					ThreadedActionContext actionContext) {
				super.setupForBackgroundTask(actionContext);
				
				//reset to the defaults
				if(checkMore)
				{
					entityNameTextField.setText("");
					roleTextField.setText("");
					eventEntityTypeComboTable.setSelectedItem(getI18NAll());
					eventFunctionComboTable.setSelectedItem(getI18NAll());
					userNameTextField.setText("");
					getDateAndTimePanel().reset();
					if(startEndorseDate != null)
					{
						getDateAndTimePanel().setFromDate(startEndorseDate);
					}
				}
				else
				{
					commonTextField.setText("");
				}
				
				// In both modes the filter returns to show-all, the column order, sort and
				// messages are reset, and the query then re-runs with the defaults.
				radioBtnShowAll.setSelected(true);
				tblEndorsmentList.getSBTable3().resetColumnOrder();
				tblEndorsmentList.getSBTable3().resetSort();
				resetMessage();
				msgKey ="MSGnoMatchingResults"; 
				
				return true;  
			}

			public Object performBackgroundTask(
					ThreadedActionContext actionContext) {
				super.performBackgroundTask(actionContext);
				return fetchInitializationData(); // return the initialised data see the list
			}
			public void updateScreen(ThreadedActionContext actionContext) {
				super.updateScreen(actionContext);
				populateEndorsementTableList();
				
			}
		});
	}

	@Override
	public AbstractCRUDTO getCRUDTO() {

		// Not used in this context
		return null;
	}

	@Override
	public void setCRUDTO(TransferObject crudTO) {

		// Not used in this context
	}
	
	public void setEndEndorseDate(Date endEndorseDate) {
		this.endEndorseDate = endEndorseDate;
	}

	/**
	 * Read at layout time, together with endorseDatesSet, and again by the reset button.
	 */
	public void setStartEndorseDate(Date startEndorseDate) {
		this.startEndorseDate = startEndorseDate;
	}

	/**
	 * Read only in initializeAndLayoutComponents, so it must be set before layout to affect the
	 * initial from date.
	 */
	public void setEndorseDatesSet(Boolean endorseDatesSet) {
		this.endorseDatesSet = endorseDatesSet;
	}

	/**
	 * Returns the EndorsementTO built from the last ActionDoubleClick, or null if none has
	 * happened yet.
	 */
	public EndorsementTO getEndorsementTO() {
		return endorsementTO;
	}

	public void setEndorsementTO(EndorsementTO endorsementTO) {
		this.endorsementTO = endorsementTO;
	}
	
}
