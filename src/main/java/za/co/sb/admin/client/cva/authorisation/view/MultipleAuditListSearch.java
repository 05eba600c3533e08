/*
 * A Swing search screen that lets a user filter static audit events by user account, entity type,
 * event function, entity name, initiator user id and a date range. It shows the matches in a table
 * with tick boxes and lets the user pick some of them for a later step. Layout is built lazily:
 * setup adds getMainPanel, which creates the filter panel, the table and the Proceed button once
 * and caches every component in fields. The caller must set entityTypeMap and eventFunctionMap
 * before fetchInitializationData fills the two combos, and must lay the screen out before filter,
 * getFilters or reset run, because those read the component fields directly. Search validates the
 * inputs, then filter sends the query from getFilters through the flow controller, and
 * populateMultipleAuditListTable fills both the table and the authorisationEventTOMap that
 * notifyAction later uses to turn selected rows back into event objects.
 */
package za.co.sb.admin.client.cva.authorisation.view;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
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
import javax.swing.JComponent;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import za.co.sb.admin.client.utils.AuthorisationCommonUtil;
import za.co.sb.admin.cva.to.staticauthorisations.StaticAuthorisationEventListQueryTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventListTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBDateRangePanel;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.table.SBTableModel3;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.to.TransferObject;

/**
 * State lives in instance fields: the search result, the event lookup map and the chosen events
 * all persist between calls until they are overwritten.
 */
@SuppressWarnings("serial")
public class MultipleAuditListSearch extends SBPanel implements
		ScreenComponent {
	private static final long serialVersionUID = -1988336420146475324L;
	/**
	 * Width in pixels given to every input field and combo through setSBComponetsDimension; their
	 * height is fixed at 22.
	 */
	private static final int LABEL_WIDTH = 150;
	/**
	 * Key passed to the flow controller's getTO in filter to fetch the audit event list.
	 */
	private static final String MODELKEY = "MultipleAuditList";

	/**
	 * Sent as the initiator user on every query built by getFilters, unlike the "AUTHORISE" value
	 * used by fetchReportTO.
	 */
	private static final String AUDIT = "AUDIT";
	
	private SBPanel pnlMain = null;
	private SBPanel pnlSimple = null;
	private SBPanel pnlSearch = null;
	private SBPanel pnlBottom = null;
	private SBPanel buttonProceedPanel = null;
	private SBPanel buttonMultipleAuditReportPanel = null;
	private SBTextField txtUserAccount = null;
	private SBJComboBox cbxEventEntityType = null;
	private SBJComboBox cbxEventFunction = null;
	private SBTextField txtEntityName = null;
	private SBTextField txtInitiatorUserId = null;
	private SBDateRangePanel dateRangePanel = null;
	private SBLabel lblRowFilter = null;
	private SBI18NButton buttonSearch = null;
	private SBI18NButton buttonReset = null;
	private SBNavButton buttonProceed = null;
	
	/**
	 * Created in initialiseComponents from an XML table definition; its rows carry the SelectAudit
	 * and EntityKey values and the display columns written by populateMultipleAuditListTable.
	 */
	private SBScrollableTable3 tblMultipleAuditList = null;
	private SBI18NTitledBorder borderFilter = new SBI18NTitledBorder(
    	"INIsearchAudit");
	private String className = MultipleAuditListSearch.class.getName();
	private Logger log = LoggerFactory.getLoggerComponent()
			.getLogger(className);
    private SBPanel buttonPanel = null;
    protected String screenStatus = null;
    /**
     * From date last read from the date range panel; it is set on every call to getDateRangePanel
     * and by a Search whose date validation passes, where an empty from date leaves it null.
     */
    private Date lastFromDate = null;
    /**
     * Returns the from date captured by getDateRangePanel or by the last Search that passed
     * validation; may be null.
     */
    public Date getLastFromDate() {
		return lastFromDate;
	}
	public Date getLastToDate() {
		return lastToDate;
	}
	private Date lastToDate = null;
	/**
	 * Event chosen by double-clicking a row, set in notifyAction; null until then.
	 */
	private StaticAuthorisationEventTO authorisationEventTO;
	private String entityName = null;
	/**
	 * Shared by two paths: filter stores the fetched search result here, and a Proceed in
	 * notifyAction replaces it with a new list holding only the ticked events.
	 */
	private StaticAuthorisationEventListTO authorisationEventListTO = null;
	/**
	 * Maps translation keys, looked up under "gINI" to produce the combo labels, to the value sent
	 * as the entity type filter; replaced as a whole by setEntityTypeMap.
	 */
	private HashMap<String, String> entityTypeMap = new HashMap<String, String>();
	/**
	 * Same key-to-value layout as entityTypeMap, used for the event function combo and its filter
	 * value.
	 */
	private HashMap<String, String> eventFunctionMap = new HashMap<String, String>();
	/**
	 * Maps each entity key string to the event fetched for it; populateMultipleAuditListTable
	 * fills it and notifyAction reads it through each row's EntityKey value. Entries are added and
	 * never removed, so they build up over searches, and two events with the same key leave only
	 * the later one.
	 */
	private HashMap <String, StaticAuthorisationEventTO> authorisationEventTOMap = new HashMap<String, StaticAuthorisationEventTO>();
	/**
	 * Set to "Audit" when a row is double-clicked; otherwise null unless it is set from outside.
	 */
	private String auditOrAuthorise = null;

	/**
	 * Adds the GUI components to the JPanel
	 */
	public void initializeAndLayoutComponents() {
		// Only builds the layout; the combos are filled separately by fetchInitializationData,
		// which can run before or after this because both use the lazy combo getters.
		setup();
    }
    
	/**
	 * Fills the entity type and event function combos from the two maps. The maps must be set
	 * first or the combos stay empty, and a second call appends another copy of every item.
	 * Returns null, so setInitializationDataOnScreen has nothing to apply.
	 */
	public Object fetchInitializationData() {
		fetchEvenEntityType();
		fetchEventFunction();
		return null;
	}

	public void setInitializationDataOnScreen(Object dataFromFetch) {
	}
	/**
	 * Method setup.
	 */
	protected void setup() {
		log.logp(Level.FINE, className, "setup",
				"Entering into EndorsementsListSearch.Setup() method");
		// A 1x1 GridLayout makes the main panel fill the whole of this panel.
		setLayout(new GridLayout(1, 1));
	    add(getMainPanel());
		log.logp(Level.FINE, className, "setup",
				"Exiting from EndorsementsListSearch.Setup() method");
	}
	
	/**
	 * @Method : initialiseComponents.
	 * 
	 */
	private void initialiseComponents() {
    	
		// Reads the table definition from the classpath through the thread context class loader
		// and hands the stream to SBTable3, which builds the columns. This runs only from
		// getMainPanel, inside its null check, so the table and its listener are created once.
		InputStream inputStream = Thread.currentThread().
			getContextClassLoader().getResourceAsStream
			("ch_multipleAuditListTable.xml");
		
		tblMultipleAuditList = new SBScrollableTable3(
				new SBTable3(inputStream));
		// Keeps the Proceed button in step with the tick boxes. Each model change recounts the
		// rows whose SelectAudit value parses as true (Boolean.valueOf ignores case), enabling
		// Proceed for one or more and disabling it for none. For example, three rows holding
		// "false", "true", "false" give a count of 1, so Proceed is enabled.
		tblMultipleAuditList.getSBTable3().getModel()
			.addTableModelListener(
				new TableModelListener() {
		public void tableChanged(TableModelEvent tableModelEvent) {
			SBTableModel3 model = MultipleAuditListSearch.this
				.tblMultipleAuditList.getSBTable3().getTableModel();
			List<Data> dataValue = (List<Data>) model.getData();
			int selectCount = 0;
			// When the model holds no rows or null data, the button state is left as it was; reset
			// and an empty search disable it themselves.
			if (dataValue != null && !dataValue.isEmpty()) {
				for (int i = 0; i < dataValue.size(); i++) {
					if (Boolean.valueOf(dataValue.get(i).getValue(
							"SelectAudit"))) {
						selectCount = selectCount + 1;
					}
				}
		if (selectCount > 0) {
			MultipleAuditListSearch.this.buttonProceed.setEnabled(true);
						} else {
				MultipleAuditListSearch.this.buttonProceed
					.setEnabled(false);
						}
					}
				}
		});
    } 
	
	/**
	 * @Method : getMainPanel.
	 * 
	 * @return SBPanel
	 */
    private SBPanel getMainPanel() {
    	// Builds the screen once and returns the cached panel afterwards. The grid uses rows 1 to
    	// 4: the filter panel at row 1, the table at row 2 taking all spare width and height
    	// (weightx and weighty 1, fill BOTH), Proceed at row 3 and the report button panel at row
    	// 4. Row 0 is left empty.
    	log.logp(Level.FINE, className, "getSBPanel",
    	"Entering into EndorsementsListSearch.getSBPanel() method");
    	if (pnlMain == null) {

            GridBagConstraints tblCustomerListConstraints = null;
            tblCustomerListConstraints = new GridBagConstraints();
            tblCustomerListConstraints.insets = new Insets(10, 15, 10, 10);
            tblCustomerListConstraints.gridx = 0;
            tblCustomerListConstraints.gridy = 2;
            tblCustomerListConstraints.anchor = GridBagConstraints.NORTHWEST;
            tblCustomerListConstraints.fill = GridBagConstraints.BOTH;
            tblCustomerListConstraints.weightx = 1.0;
            tblCustomerListConstraints.weighty = 1.0;

    	GridBagConstraints pnlSearchConstraints = null;
        pnlSearchConstraints = new GridBagConstraints();
    	pnlSearchConstraints.insets = new Insets(4, 15, 7, 13);
        pnlSearchConstraints.gridx = 0;
        pnlSearchConstraints.gridy = 1;
        pnlSearchConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSearchConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlSearchConstraints.weightx = 1.0;
        
        GridBagConstraints pnlProceedConstraints = null;
        pnlProceedConstraints = new GridBagConstraints();
    	pnlProceedConstraints.insets = new Insets(4, 15, 7, 13);
        pnlProceedConstraints.gridx = 0;
        pnlProceedConstraints.gridy = 3;
        pnlProceedConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlProceedConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlProceedConstraints.weightx = 1.0;
        
        GridBagConstraints pnlMultipleAuditReportConstraints = null;
        pnlMultipleAuditReportConstraints = new GridBagConstraints();
    	pnlMultipleAuditReportConstraints.insets = new Insets(4, 15, 7, 13);
        pnlMultipleAuditReportConstraints.gridx = 0;
        pnlMultipleAuditReportConstraints.gridy = 4;
        pnlMultipleAuditReportConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlMultipleAuditReportConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlMultipleAuditReportConstraints.weightx = 1.0;

 		pnlMain = new SBPanel();
        pnlMain.setLayout(new GridBagLayout());
		pnlMain.add(getPnlSearch(), pnlSearchConstraints);
		// The table field is null until this runs, so initialiseComponents must come before the
		// table is added on the next line.
		initialiseComponents();
		pnlMain.add(tblMultipleAuditList, tblCustomerListConstraints);
		pnlMain.add(getPnlProceed(), pnlProceedConstraints);
		pnlMain.add(getPnlMultipleAuditReport(), pnlMultipleAuditReportConstraints);
		}
    	log.logp(Level.FINE, className, "getSBPanel",
				"Exiting from EndorsementsListSearch.getSBPanel() method");
		return pnlMain;
    }

	/**
	 * @Method : getPnlProceed.
	 * 
	 * @return SBPanel
	 */
	private SBPanel getPnlProceed() {
        // The field is assigned before setLayout, so the nested getPnlProceed call returns this
        // same new panel instead of recursing, which gives BoxLayout its target container.
        if (buttonProceedPanel == null) {
        	buttonProceedPanel = new SBPanel();
        	buttonProceedPanel
        		.setLayout(new BoxLayout(getPnlProceed(), BoxLayout.X_AXIS));
        	buttonProceedPanel.add(getBtnProceed(), null);
        }
        return buttonProceedPanel;
    }
	/**
	 * @Method : getPnlMultipleAuditReport.
	 * 
	 * @return SBPanel
	 */
	private SBPanel getPnlMultipleAuditReport() {
        // Same self-call pattern as getPnlProceed; the panel gets a horizontal BoxLayout but no
        // children.
        if (buttonMultipleAuditReportPanel == null) {
        	buttonMultipleAuditReportPanel = new SBPanel();
        	buttonMultipleAuditReportPanel
        		.setLayout(new BoxLayout(getPnlMultipleAuditReport(), BoxLayout.X_AXIS));
        }
        return buttonMultipleAuditReportPanel;
    }
	/**
	 * @Method : getBtnProceed.
	 * 
	 * @return SBNavButton
	 */
	private SBNavButton getBtnProceed() {
        // Starts disabled and is enabled only by the table model listener, when at least one row
        // is ticked.
        if (buttonProceed == null) {
            buttonProceed = new SBNavButton("Proceed", "INIproceedWithMultipleAudit");
            buttonProceed.setEnabled(false);
        }
        return buttonProceed;
    }
	
    /**
	 * @Method : getPnlSearch.
	 * 
	 * @return SBPanel
	 */
	private SBPanel getPnlSearch() {
		// The filter panel wraps getPnlBottom in the titled border "INIsearchAudit" at grid cell
		// 0,0.
		if (pnlSearch == null) {
			GridBagConstraints pnlButtonConstraints = null;
		    pnlButtonConstraints = new GridBagConstraints();
		    pnlButtonConstraints.insets = new Insets(3, 10, 5, 0);
		    pnlButtonConstraints.gridx = 0;
		    pnlButtonConstraints.gridy = 0;
		    pnlButtonConstraints.anchor = GridBagConstraints.NORTHWEST;
		    pnlButtonConstraints.fill = GridBagConstraints.HORIZONTAL;
		    pnlButtonConstraints.weightx = 1.0;

 			pnlSearch = new SBPanel();
 			pnlSearch.setLayout(new GridBagLayout());
 			pnlSearch.setBorder(borderFilter);
			pnlSearch.add(getPnlBottom(), pnlButtonConstraints);
		}
		return pnlSearch;
	}
	
	/**
	 * @Method : getPnlSimple.
	 * 
	 * @return SBPanel
	 */
	private SBPanel getPnlSimple() {
        // Lays out four columns. Column 0 holds user account (label at row 0, field at row 1) and
        // entity name (rows 2 and 3). Column 1 holds entity type (rows 0 and 1) and initiator user
        // id (rows 2 and 3). Column 2 holds event function in rows 0 and 1, and column 3 holds the
        // date range panel across rows 0 to 3, with weightx 1 so it takes the extra width.
        if (pnlSimple == null) {
        	
        	GridBagConstraints txtInitiatorUserIdConstraints = null; 
    		txtInitiatorUserIdConstraints = new GridBagConstraints();
    		txtInitiatorUserIdConstraints.fill = GridBagConstraints.HORIZONTAL;
    		txtInitiatorUserIdConstraints.gridx = 1;
    		txtInitiatorUserIdConstraints.gridy = 3;
    		txtInitiatorUserIdConstraints.anchor = GridBagConstraints.NORTHWEST;
    		txtInitiatorUserIdConstraints.insets = new Insets(2, 5, 5, 20);
        
    		GridBagConstraints initiatorUserIdConstraints = null; 
    		initiatorUserIdConstraints = new GridBagConstraints();
    		initiatorUserIdConstraints.insets = new Insets(5, 5, 0, 15);
    		initiatorUserIdConstraints.gridx = 1;
    		initiatorUserIdConstraints.gridy = 2;
    		initiatorUserIdConstraints.anchor = GridBagConstraints.NORTHWEST;
    		initiatorUserIdConstraints.fill = GridBagConstraints.HORIZONTAL;
        
    		GridBagConstraints txtEntityNameConstraints = null; 
    		txtEntityNameConstraints = new GridBagConstraints();
    		txtEntityNameConstraints.fill = GridBagConstraints.HORIZONTAL;
    		txtEntityNameConstraints.gridx = 0;
    		txtEntityNameConstraints.gridy = 3;
    		txtEntityNameConstraints.anchor = GridBagConstraints.NORTHWEST;
    		txtEntityNameConstraints.insets = new Insets(2, 5, 5, 20);
        
    		GridBagConstraints entityNameConstraints = null; 
    		entityNameConstraints = new GridBagConstraints();
    		entityNameConstraints.insets = new Insets(5, 5, 0, 15);
    		entityNameConstraints.gridx = 0;
    		entityNameConstraints.gridy = 2;
    		entityNameConstraints.anchor = GridBagConstraints.NORTHWEST;
    		entityNameConstraints.fill = GridBagConstraints.HORIZONTAL;
        
    		GridBagConstraints dateRangePanelConstraints = null; 
    		dateRangePanelConstraints = new GridBagConstraints();
    		dateRangePanelConstraints.insets = new Insets(12, 5, 0, 2);
    		dateRangePanelConstraints.gridy = 0;
    		dateRangePanelConstraints.anchor = GridBagConstraints.NORTHWEST;
    		dateRangePanelConstraints.fill = GridBagConstraints.HORIZONTAL;
    		dateRangePanelConstraints.weightx = 1.0;
    		dateRangePanelConstraints.gridx = 3;
    		dateRangePanelConstraints.gridheight = 4;
        
    		GridBagConstraints cbxEventFunctionConstraints = null; 
    		cbxEventFunctionConstraints = new GridBagConstraints();
    		cbxEventFunctionConstraints.fill = GridBagConstraints.HORIZONTAL;
    		cbxEventFunctionConstraints.gridx = 2;
    		cbxEventFunctionConstraints.gridy = 1;
    		cbxEventFunctionConstraints.anchor = GridBagConstraints.NORTHWEST;
    		cbxEventFunctionConstraints.insets = new Insets(2, 5, 5, 20);
        
        
    		GridBagConstraints eventFunctionConstraints = null; 
    		eventFunctionConstraints = new GridBagConstraints();
    		eventFunctionConstraints.insets = new Insets(5, 5, 0, 15);
    		eventFunctionConstraints.gridy = 0;
    		eventFunctionConstraints.anchor = GridBagConstraints.NORTHWEST;
    		eventFunctionConstraints.fill = GridBagConstraints.HORIZONTAL;
    		eventFunctionConstraints.gridx = 2;
        
    		GridBagConstraints cbxEventEntityTypeConstraints = null; 
    		cbxEventEntityTypeConstraints = new GridBagConstraints();
    		cbxEventEntityTypeConstraints.fill = GridBagConstraints.HORIZONTAL;
    		cbxEventEntityTypeConstraints.gridx = 1;
    		cbxEventEntityTypeConstraints.gridy = 1;
    		cbxEventEntityTypeConstraints.anchor = GridBagConstraints.NORTHWEST;
    		cbxEventEntityTypeConstraints.insets = new Insets(2, 5, 5, 20);
        
    		GridBagConstraints eventEntityTypeConstraints = null; 
    		eventEntityTypeConstraints = new GridBagConstraints();
    		eventEntityTypeConstraints.insets = new Insets(5, 5, 0, 15);
    		eventEntityTypeConstraints.gridx = 1;
    		eventEntityTypeConstraints.gridy = 0;
    		eventEntityTypeConstraints.anchor = GridBagConstraints.NORTHWEST;
    		eventEntityTypeConstraints.fill = GridBagConstraints.HORIZONTAL;
        
    		GridBagConstraints txtUserAccountConstraints = null; 
    		txtUserAccountConstraints = new GridBagConstraints();
    		txtUserAccountConstraints.fill = GridBagConstraints.HORIZONTAL;
    		txtUserAccountConstraints.gridx = 0;
    		txtUserAccountConstraints.gridy = 1;
    		txtUserAccountConstraints.anchor = GridBagConstraints.NORTHWEST;
    		txtUserAccountConstraints.insets = new Insets(2, 5, 5, 20);
    		
    		GridBagConstraints userAccountConstraints = null; 
    		userAccountConstraints = new GridBagConstraints();
    		userAccountConstraints.insets = new Insets(5, 5, 0, 15);
    		userAccountConstraints.gridx = 0;
    		userAccountConstraints.gridy = 0;
    		userAccountConstraints.anchor = GridBagConstraints.NORTHWEST;
    		userAccountConstraints.fill = GridBagConstraints.HORIZONTAL;
    		
    	    SBI18NLabel lblUserAccount = new SBI18NLabel("INIuserAccount"); 
    		SBI18NLabel lblEventEntityType = new SBI18NLabel("INIeventEntityType");
    		SBI18NLabel lblEventFunction = new SBI18NLabel("INIeventFunctions");
    		// The date range panel is created here with the "INIdateAndTime" title, so when
    		// getDateRangePanel is called below its own null branch is skipped and the
    		// "INIvalueDate" title is not used on this path.
    		dateRangePanel = new SBDateRangePanel("INIdateAndTime",
    				null, null, false, SBTimeZones.USER);
    		SBI18NLabel lblEntityName = new SBI18NLabel("INIentityName");
        	SBI18NLabel lblInitiatorUserId = new SBI18NLabel("INIinitiatorUserId"); 
        	

            pnlSimple = new SBPanel();
            pnlSimple.setLayout(new GridBagLayout());
			pnlSimple.add(lblUserAccount,userAccountConstraints);
			pnlSimple.add(getTxtUserAccount(), txtUserAccountConstraints);
			pnlSimple.add(lblEventEntityType, eventEntityTypeConstraints);
			pnlSimple.add(getCbxEventEntityType(), cbxEventEntityTypeConstraints);
			pnlSimple.add(lblEventFunction, eventFunctionConstraints);
			pnlSimple.add(getCbxEventFunction(), cbxEventFunctionConstraints);
			// getDateRangePanel also copies the panel's current dates into lastFromDate and
			// lastToDate as a side effect.
			pnlSimple.add(getDateRangePanel(), dateRangePanelConstraints);
			pnlSimple.add(lblEntityName, entityNameConstraints);
			pnlSimple.add(getTxtEntityName(), txtEntityNameConstraints);	
			pnlSimple.add(lblInitiatorUserId, initiatorUserIdConstraints);
			pnlSimple.add(getTxtInitiatorUserId(), txtInitiatorUserIdConstraints);
		}
        return pnlSimple;
    }
	
	/**
	 * @Method : getPnlBottom.
	 * 
	 * @return SBPanel
	 */
	private SBPanel getPnlBottom() {
	    // Search and Reset go below the filter fields: the button panel is placed at grid row 1
	    // and the fields at row 0, even though the button panel is added first.
	    if (pnlBottom == null) {
	    	pnlBottom = new SBPanel();
	    	pnlBottom.setLayout(new GridBagLayout());
	    	
    		GridBagConstraints buttonPanelConstraints = null; 
    		buttonPanelConstraints = new GridBagConstraints();
    		buttonPanelConstraints.insets = new Insets(5, 0, 0, 0);
    		buttonPanelConstraints.gridx = 0;
    		buttonPanelConstraints.gridy = 1;
    		buttonPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
    		buttonPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
    		buttonPanelConstraints.weightx = 1.0;

    		GridBagConstraints searchOptionConstraints = null; 
    		searchOptionConstraints = new GridBagConstraints();
    		searchOptionConstraints.insets = new Insets(5, 0, 0, 0);
    		searchOptionConstraints.gridx = 0;
    		searchOptionConstraints.gridy = 0;
    		searchOptionConstraints.anchor = GridBagConstraints.NORTHWEST;
    		searchOptionConstraints.fill = GridBagConstraints.HORIZONTAL;
    		searchOptionConstraints.weightx = 1.0;

    		pnlBottom.add(getButtonPanel(), buttonPanelConstraints);
    		pnlBottom.add(getPnlSimple(), searchOptionConstraints);
		}
    
		return pnlBottom;
	}

	/**
	 * @Method : getButtonPanel.
	 * 
	 * @return SBPanel
	 */
	private SBPanel getButtonPanel() {
        // The field is assigned before the nested getButtonPanel call, so that call returns the
        // new panel; Search and Reset sit side by side with a 10 pixel strut between them.
        if (buttonPanel == null) {
        	buttonPanel = new SBPanel();
        	buttonPanel.setLayout(new BoxLayout(
        			getButtonPanel(), BoxLayout.X_AXIS));
        	buttonPanel.add(getBtnSearch(), null);
        	buttonPanel.add(Box.createHorizontalStrut(10));
        	buttonPanel.add(getBtnReset(), null);
        }
        return buttonPanel;
    }

	/**
	 * @Method : getCbxEventEntityType.
	 * 
	 * @return SBJComboBox
	 */
	private SBJComboBox getCbxEventEntityType() {
        // No selection is cleared here; fetchEvenEntityType sets the index to -1 after adding the
        // items.
        if (cbxEventEntityType == null) {
        	cbxEventEntityType = new SBJComboBox();
        	setSBComponetsDimension(cbxEventEntityType, LABEL_WIDTH);
		}
        return cbxEventEntityType;
    }
	
	/**
	 * @Method : getTxtUserAccount.
	 * 
	 * @return SBTextField
	 */
	private SBTextField getTxtUserAccount() {
        if (txtUserAccount == null) {
        	txtUserAccount = new SBTextField("txtUserAccount");
        	setSBComponetsDimension(txtUserAccount, LABEL_WIDTH);
		}
        return txtUserAccount;
    }
  
	/**
	 * @Method : getCbxEventFunction.
	 * 
	 * @return SBJComboBox
	 */
	private SBJComboBox getCbxEventFunction() {
        if (cbxEventFunction == null) {
        	cbxEventFunction = new SBJComboBox();
        	setSBComponetsDimension(cbxEventFunction, LABEL_WIDTH);
        	// With no items yet, index -1 means nothing is selected, so getFilters sends a null
        	// event function until the user picks one.
        	cbxEventFunction.setSelectedIndex(-1);
        }
        return cbxEventFunction;
    }
	
	/**
	 * @Method : getTxtEntityName.
	 * 
	 * @return SBTextField
	 */
	private SBTextField getTxtEntityName() {
        if (txtEntityName == null) {
        	txtEntityName = new SBTextField("txtEntityName");
        	setSBComponetsDimension(txtEntityName, LABEL_WIDTH);
        }
        return txtEntityName;
    }
	
	private SBTextField getTxtInitiatorUserId() {
        if (txtInitiatorUserId == null) {
        	txtInitiatorUserId = new SBTextField("txtInitiatorUserId");
        	setSBComponetsDimension(txtInitiatorUserId, LABEL_WIDTH);
        }
        return txtInitiatorUserId;
    }
	
	/**
	 * @Method : getLblRowFilter.
	 * 
	 * @return SBLabel
	 */
	public SBLabel getLblRowFilter() {
        if (lblRowFilter == null) {
            // Starts with a single space as its text.
            lblRowFilter = new SBLabel(" ");
        }
		return lblRowFilter;
    }

	/**
	 * Gets the date range panel and records its current from and to dates.
	 * 
	 * @return Returns dateRangePanel.
	 */
	private SBDateRangePanel getDateRangePanel() {
		// Besides creating the panel lazily, each call copies its from and to dates into
		// lastFromDate and lastToDate. If reading them throws TanzaniteBusinessException, the
		// error is logged and the two fields keep whatever was assigned before the failure.
		if (dateRangePanel == null) {
			dateRangePanel = new SBDateRangePanel("INIvalueDate",
					null, null, false, SBTimeZones.USER);
		}
		try {
			this.lastFromDate = dateRangePanel.getFromDate();
			this.lastToDate = dateRangePanel.getToDate();
		} catch (TanzaniteBusinessException e) {
			log.severe("TanzaniteBusinessException: " + e.getMessage());
		}
		return dateRangePanel;
	}

	/**
	 * @Method : getBtnSearch.
	 * 
	 * @return SBI18NButton
	 */
	private SBI18NButton getBtnSearch() {
        // Search runs in three ThreadedActionListener phases. setupForBackgroundTask validates the
        // inputs and returns false to stop the action, performBackgroundTask does no work of its
        // own, and updateScreen calls filter, so the query and the table refresh both happen in
        // updateScreen.
        if (buttonSearch == null) {
            buttonSearch = new SBI18NButton("INIsearch");
            buttonSearch
                    .addActionListener(new ThreadedActionListener() {
                        @Override
                        public boolean setupForBackgroundTask(
                                ThreadedActionContext actionContext) {
                            super.setupForBackgroundTask(actionContext);
                            resetMessage();
                            cbxEventEntityType.resetError();
                            // Entity type is mandatory: with no selection, the combo is marked in
                            // error, the screen shows ERRdropDownField with the translated field
                            // name as its parameter, and the search stops.
                            if (cbxEventEntityType.getSelectedIndex() == -1) {
                                List<SBMessage> message = new ArrayList<SBMessage>();
                                String[] params = new String[1];
                                params[0] = Internationalizer.getInstance().retrieveValue("INIeventEntityType");
                                message.add(new SBMessage(SBMessage.ERROR,
                                        "ERRdropDownField", params));
                                cbxEventEntityType.setInError("ERRdropDownField",
                                        params);

                                setMessage(new SBMessage(SBMessage.ERROR,
                                        "ERRdropDownField", params));
                                return false;
                            }

                            try {
                            	// Neither date may lie in the future; both flags are set before
                            	// validateFieldValues so that the validation checks against them.
                            	dateRangePanel.setAllowFutureFromDate(false);
                            	dateRangePanel.setAllowFutureToDate(false);
                                List<SBMessage> validateFieldValues = dateRangePanel.validateFieldValues();
                                // When the dates are valid, the last-search dates are cleared and
                                // then refilled from the panel, so an empty from or to date leaves
                                // the matching field null.
                                if (validateFieldValues.isEmpty()) {
                                    lastFromDate = null;
                                    lastToDate = null;
                                    if (dateRangePanel.getFromDate() != null) {
                                        lastFromDate = dateRangePanel.getFromDate();
                                    }
                                    if (dateRangePanel.getToDate() != null) {
                                        lastToDate = dateRangePanel.getToDate();
                                    }
                                    return true;

                                } else {
                        			// Each pass clears the screen messages before setting new
                        			// ones, so what remains shown comes from the last entry. An
                        			// MSGinvalidDateRange entry is replaced by the single message
                        			// gERRinvalidDateRange, and any other code shows the whole
                        			// validation list. Example: the entries [X,
                        			// MSGinvalidDateRange] leave only gERRinvalidDateRange on
                        			// screen.
                        			for (int i = 0; i < validateFieldValues.size(); i++) {
                        				resetMessage();
                        				List<SBMessage> errorMessages = new ArrayList<SBMessage>();
                        				SBMessage msg;
                                        msg = validateFieldValues.get(i);
                                        String msgCode = msg.getMessageCode();
                                        if (msgCode.equalsIgnoreCase(
                                           "MSGinvalidDateRange")) {
                                           SBMessage futureFromDateMsg = null;
                                           futureFromDateMsg = new SBMessage(SBMessage.ERROR,
                                                 "gERRinvalidDateRange", new String[0]);
                                           errorMessages.add(futureFromDateMsg);     
                                           setMessages(errorMessages);
                                        }else{
                                     	   setMessages(validateFieldValues);
                                        }
                                     }
                        			// A failed validation also empties a table that holds results,
                        			// so old rows do not stay next to the error.
                        			if (tblMultipleAuditList.getSBTable3().getRowCount() > 0) {
                        				tblMultipleAuditList.getSBTable3().removeAllRows();
                        				tblMultipleAuditList.resetTable();
                        			}
                        			return false;
                                }
                            } catch (TanzaniteBusinessException ex) {
                                // If reading the dates throws, the error is logged and true is
                                // returned, so the search still runs with whatever dates
                                // getFilters can read.
                                Logger.getLogger(MultipleAuditListSearch.class.getName()).log(Level.SEVERE, null, ex);
                                return true;
                            }
                        }

                        public Object performBackgroundTask(
                                        ThreadedActionContext arg0) {
                            super.performBackgroundTask(arg0);
                            return null;
                        }

                        public void updateScreen(
                                        ThreadedActionContext arg0) {
                                        super.updateScreen(arg0);
                                        // filter reads the current filter fields and replaces the
                                        // table contents.
                                        filter();
                        }
                });
		}
		return buttonSearch;
	}

	/**
	 * @Method : getBtnReset.
	 * 
	 * @return SBI18NButton
	 */
	private SBI18NButton getBtnReset() {
        if (buttonReset == null) {
            buttonReset = new SBI18NButton("INIreset");
            // The only work of this listener is reset() in the setup phase; returning true lets
            // the action continue.
            buttonReset.addActionListener(new ThreadedActionListener() {
			public boolean setupForBackgroundTask(ThreadedActionContext actionContext) {
				super.setupForBackgroundTask(actionContext);
				reset();
				return true;
			}
        });
	}
        return buttonReset;
	}
	
	/**
	 * @Method : filter.
	 */
	public void filter() {
		// Fetches the list through the flow controller under MODELKEY with the current filters. A
		// null result is stored but leaves the table and messages unchanged. A non-null result
		// always repopulates the table, even when its list is empty, and the no-results message
		// then appears.
		authorisationEventListTO = (StaticAuthorisationEventListTO)
		FlowFactory.getInstance().getFlowController()
									 .getTO(MODELKEY,getFilters());
		if (authorisationEventListTO != null) {
			populateMultipleAuditListTable(authorisationEventListTO.getAuthorisationList());
		}
	}
	
	/**
	 * Combo items are the translated labels of the map keys, added in key order through the
	 * TreeMap. getFilters matches the selected label text against the translated label of each
	 * key of entityTypeMap to find the filter value. Items are appended, not replaced, so
	 * calling this twice lists every entry twice. With a null or empty map the combo stays empty,
	 * and the Search validation can then never pass because it requires an entity type.
	 */
	private void fetchEvenEntityType() {
		if (entityTypeMap != null && entityTypeMap.size() > 0) {
			// TreeMap sorts by translation key, not by translated label. For example, keys "B1"
			// and "A2" list A2's label first, whatever the translated texts are.
			Map<String, String> sortedMap = new TreeMap<String, String>(entityTypeMap);
			
			Object[] keys = sortedMap.keySet().toArray();
			for (int i = 0; i < keys.length; i++) {
				String key = (String) keys[i];
				getCbxEventEntityType().addItem(Internationalizer.getInstance().retrieveValue("gINI", key));
			}
			getCbxEventEntityType().setSelectedIndex(-1);
		}
	}

	/**
	 * Fills the event function combo the same way as fetchEvenEntityType: the items are the "gINI"
	 * translations of the map keys in key order, appended to any existing items, with no selection
	 * afterwards. A null or empty map leaves the combo unchanged, which getFilters accepts because
	 * event function is optional.
	 */
	private void fetchEventFunction() {
		if (eventFunctionMap != null && eventFunctionMap.size() > 0) {
			Map<String, String> sortedMap = new TreeMap<String, String>(eventFunctionMap);
			Object[] keys = sortedMap.keySet().toArray();
			for (int i = 0; i < keys.length; i++) {
				String key = (String) keys[i];
				getCbxEventFunction().addItem(Internationalizer.getInstance().retrieveValue("gINI", key));
			}
			getCbxEventFunction().setSelectedIndex(-1);
		}
	}	

	/**
	 * Builds the search query from the current field values, always as an advanced search for
	 * initiator AUDIT that excludes events awaiting authorisation. Each text filter is trimmed and
	 * sent only when non-blank, otherwise null. Each combo filter is mapped back to its map value,
	 * or null when nothing is selected or no key matches.
	 */
	public StaticAuthorisationEventListQueryTO getFilters() {
		
		StaticAuthorisationEventListQueryTO listQueryTo = new StaticAuthorisationEventListQueryTO();
		listQueryTo.setAdvancedSearch(true);
		listQueryTo.setInitiatorUser(AUDIT);
		listQueryTo.setAwaitingAuthorisation(false);
		
		if (!txtUserAccount.getText().trim().equals("") && txtUserAccount.getText()!= null) {
			listQueryTo.setUserName(txtUserAccount.getText().trim());
		} else {
			listQueryTo.setUserName(null);
		}
		
		if (cbxEventEntityType.getSelectedIndex() != -1 && cbxEventEntityType.getSelectedItem() != null) {
			// The combo holds translated labels, so the selected label is matched back to the map.
			// For example, with entityTypeMap {"k" → "v"} and "k" translating to "Customer",
			// selecting "Customer" sends "v".
			listQueryTo.setEntityType(findMapValueByLabel(entityTypeMap, cbxEventEntityType.getSelectedItem()));
		} else {
			listQueryTo.setEntityType(null);
		}
		
		if (cbxEventFunction.getSelectedIndex() != -1 && cbxEventFunction.getSelectedItem() != null) {
			listQueryTo.setEventFunction(findMapValueByLabel(eventFunctionMap, cbxEventFunction.getSelectedItem()));
		} else {
			listQueryTo.setEventFunction(null);
		}
		
		if (!txtEntityName.getText().trim().equals("") && txtEntityName.getText()!= null) {
			listQueryTo.setEntityName(txtEntityName.getText().trim());
		} else {
			listQueryTo.setEntityName(null);
		}
		
		if (!txtInitiatorUserId.getText().trim().equals("") && txtInitiatorUserId.getText()!= null) {
			listQueryTo.setInitiatorUserId(txtInitiatorUserId.getText().trim());
		} else {
			listQueryTo.setInitiatorUserId(null);
		}
		
		if (cbxEventFunction.getSelectedIndex() != -1 && cbxEventFunction.getSelectedItem() != null) {
			listQueryTo.setEventFunction(findMapValueByLabel(eventFunctionMap, cbxEventFunction.getSelectedItem()));
		} else {
			listQueryTo.setEventFunction(null);
		}
		
		if (!txtEntityName.getText().trim().equals("") && txtEntityName.getText()!= null) {
			listQueryTo.setEntityName(txtEntityName.getText().trim());
		} else {
			listQueryTo.setEntityName(null);
		}
		
		if (!txtInitiatorUserId.getText().trim().equals("") && txtInitiatorUserId.getText()!= null) {
			listQueryTo.setInitiatorUserId(txtInitiatorUserId.getText().trim());
		} else {
			listQueryTo.setInitiatorUserId(null);
		}
		
		// Dates are copied only when the panel validates. On a validation error, the query's dates
		// stay as a new query object holds them, and an exception is logged while the query is
		// still returned.
		try {
			List<SBMessage> validateFieldValues = dateRangePanel.validateFieldValues();
			if (validateFieldValues.isEmpty()) {
				if (dateRangePanel.getFromDate() != null){
					Date frmDate = dateRangePanel.getFromDate();
					listQueryTo.setFromDate(frmDate);
				}else{
					listQueryTo.setFromDate(null);
				}
				if (dateRangePanel.getToDate() != null){
					Date toDate = dateRangePanel.getToDate();
					listQueryTo.setToDate(toDate);
				}else{
					listQueryTo.setToDate(null);
				}
		
			} 
		} catch (TanzaniteBusinessException ex) {
			Logger.getLogger(MultipleAuditListSearch.class.getName()).log(Level.SEVERE, null, ex);
		}
		
		return listQueryTo;
	}
	
	/**
	 * Returns the value of the map entry whose key translates to the given label, or null.
	 */
	static String findMapValueByLabel(Map<String, String> map, Object label) {
		if (map == null || label == null) {
			return null;
		}
		String text = label.toString();
		for (Map.Entry<String, String> entry : map.entrySet()) {
			if (text.equals(Internationalizer.getInstance().retrieveValue("gINI", entry.getKey()))) {
				return entry.getValue();
			}
		}
		return null;
	}

	/**
	 * Public alias for resetMessage.
	 */
	public void removeMessage() {
		resetMessage();
		}

	@Override
	public Object fetchNotifyReturnData(String notifyReturn) {
		if (notifyReturn != null && notifyReturn.equalsIgnoreCase("ActionDoubleClick")) {
			return null;
		}
		filter();
		return null;
	}

	@Override
	public void setNotifyReturnDataOnScreen(String originalActionKey,
	Object dataFromFetch) {
		// Passes the data to the superclass only when it is non-null; null data is ignored.
		if (dataFromFetch != null) {
		super.setNotifyReturnDataOnScreen(originalActionKey, dataFromFetch);
	}
  }

	/**
	 * @Method : reset.
	 */
	public void reset() {
		// Clears all filters, the messages, the entity type error and the table, disables Proceed,
		// and restores the table's column order and sort. It reads the component fields directly,
		// so the screen must be laid out first. The event lookup map and the last dates are left
		// as they are.
		txtUserAccount.setText("");
		cbxEventEntityType.setSelectedIndex(-1);
		cbxEventFunction.setSelectedIndex(-1);
		txtEntityName.setText("");
		txtInitiatorUserId.setText("");
		dateRangePanel.reset();
		resetMessage();
		cbxEventEntityType.resetError();
		buttonProceed.setEnabled(false);
		//Reset the column order of the ScrollableTable
		tblMultipleAuditList.getSBTable3().resetColumnOrder();
		tblMultipleAuditList.getSBTable3().resetSort();
		tblMultipleAuditList.getSBTable3().setData(null);
	}

	/**
	 * Removes, in place, every message equal to an earlier one in the same list and keeps the
	 * first occurrences in order; for example, [A, B, A] becomes [A, B]. Nothing is removed when
	 * getMessages() returns null. The cost grows with the square of the list size, because each
	 * message is checked against every kept one.
	 */
	private void removeDuplicateMessages(List<SBMessage> aggregateMessages) {
		List<SBMessage> displayMessages = new ArrayList<SBMessage>();
		if (getMessages() != null) {
		Iterator<SBMessage> iter = aggregateMessages.iterator();
		while (iter.hasNext()) {
			SBMessage message = iter.next();
			if (messageAlreadyDisplayed(displayMessages, message)) {
				iter.remove();
				} else {
				displayMessages.add(message);
	            }
	        }
	    }
    }

	/**
	 * Linear search using SBMessage.equals that returns true on the first match.
	 */
	private boolean messageAlreadyDisplayed(List<SBMessage> displayMessages, 
			SBMessage message) {
		Iterator<SBMessage> iter = displayMessages.iterator();
		while (iter.hasNext()) {
			SBMessage displayMessage = iter.next();
			if (displayMessage.equals(message)) {
				return true;
				}
	        }
		return false;
    }

	/**
	 * Rebuilds the table from the events and returns the rows it set. Each row starts unticked,
	 * stores the date as epoch milliseconds in text form, and translates the entity type through
	 * AuthorisationCommonUtil and "gINI". Each row also carries the entity key so notifyAction can
	 * find the event in authorisationEventTOMap. Every event needs a non-null entity key, date and
	 * action, because these are dereferenced directly.
	 */
	public List<Data> populateMultipleAuditListTable(List<StaticAuthorisationEventTO> eventList) {
		List<Data> dataListForAuthorisationEvent = new ArrayList<Data>();
		List<SBMessage> messagesToDislpay = new ArrayList<SBMessage>();
		List<SBMessage> displayMessages = getMessages();
		
		if (eventList != null && !eventList.isEmpty()) {
			Iterator<StaticAuthorisationEventTO> iterator = eventList.iterator();
			while (iterator.hasNext()) {
				StaticAuthorisationEventTO authEventTO = iterator.next();
				// The event is registered before its row is built, so the key shown in each row
				// has an entry in the map.
				authorisationEventTOMap.put(authEventTO.getEntityKey().toString(), authEventTO);
				Data data = new DataImpl();
				data.addValue("SelectAudit", String.valueOf(false));
				data.addValue("Date", String.valueOf(authEventTO.getDate().getTime()));
				data.addValue("UserName", authEventTO.getUserName());
				String simpleEntityType = AuthorisationCommonUtil
				.fromServerEventTypeConversion(authEventTO
						.getSimpleEntityType());
				data.addValue("SimpleEntityType", Internationalizer.getInstance()
                        .retrieveValue("gINI", simpleEntityType));
				data.addValue("EntityName", authEventTO.getEntityName());
				// Action codes are matched ignoring case: C create, U update, D delete, S suspend,
				// A activate, R repair, X decline and T add; any other code falls back to the
				// INIactive text.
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
				data.addValue("Action", "View auditors" );
				data.addValue("EntityKey", authEventTO.getEntityKey().toString());
				dataListForAuthorisationEvent.add(data);
			}
		} else {
			// With no events, Proceed is disabled and the no-results information message is
			// appended to the messages already shown. Duplicates are then removed, so repeated
			// empty searches show it once. The table is then set to the empty list below.
			buttonProceed.setEnabled(false);
			SBMessage message = new SBMessage(SBMessage.INFORMATION, "gMSGnoMatchingResults");
			displayMessages.add(message);
			removeDuplicateMessages(displayMessages);
			setMessages(displayMessages);
		}
		// Replaces the whole table contents, so rows from an earlier search are dropped.
		this.tblMultipleAuditList.getSBTable3().setData(dataListForAuthorisationEvent);
		return dataListForAuthorisationEvent;
	}
	
	/**
	 * @param notifyAction notifyAction
	 */
	public void notifyAction(String notifyAction) {
		// A null or empty action is ignored.
		if (notifyAction != null && !notifyAction.equals("")) {
			SBTableModel3 model = this.tblMultipleAuditList.getSBTable3().getTableModel();
			List<Data> dataValue = (List<Data>) model.getData();
			
			// DateAndTimeDoubleClickAction must match exactly, while ActionDoubleClick is matched
			// ignoring case. The selected view row is converted to a model row, so the right event
			// is found when the table is sorted; for example, view row 0 may be model row 5 after
			// a sort by date. With no row selected, nothing changes.
			if ("DateAndTimeDoubleClickAction".equals(notifyAction) || 
					"ActionDoubleClick".equalsIgnoreCase(notifyAction)) {
				StaticAuthorisationEventTO selectedAuthEventTO = null;
				int selectedRow = this.tblMultipleAuditList.getSBTable3().getSelectedRow();
				if (selectedRow != -1) {
					int modelRowIndex =
						this.tblMultipleAuditList.
									getSBTable3().convertRowIndexToModel(selectedRow);
					selectedAuthEventTO = 
						this.authorisationEventTOMap.get(dataValue.get(modelRowIndex).getValue("EntityKey"));
					this.setAuthorisationEventTO(selectedAuthEventTO);
					setAuditOrAuthorise("Audit");
				}
			}
		    // Proceed gathers the events of every ticked row, in model order, into a new list that
		    // replaces authorisationEventListTO, so the earlier search result is no longer held
		    // there.
		    if (notifyAction.equalsIgnoreCase("Proceed")) {
				this.authorisationEventListTO = new StaticAuthorisationEventListTO();		
				for (int i = 0; i < dataValue.size(); i++) {
					if (Boolean.valueOf(dataValue.get(i).getValue("SelectAudit"))) {
						StaticAuthorisationEventTO authEventTO = authorisationEventTOMap.get(dataValue.get(i).getValue("EntityKey"));
						this.authorisationEventListTO.addAuthorisation(authEventTO);
					}
				}
			this.setAuthorisationEventListTO(this.authorisationEventListTO);	
		}
	   }
    }

    public void setEntityName(String entityName) {
		this.entityName = entityName;
	}
	
    public String getEntityName() {
		return entityName;
	}
	
	/**
	 * Set the dimension for SB components
	 * @param component JComponent
	 * @param width width
	 */
	public static synchronized void setSBComponetsDimension(
			final JComponent component, 
			final int width) {
		
		// Height is fixed at 22 pixels, and the preferred and maximum width are set to the given
		// width. A minimum width of 1 lets layouts squeeze the component. The method is static and
		// synchronized on the class.
		component.setPreferredSize(new Dimension(width, 22));
		component.setMaximumSize(new Dimension(width, 22));
		component.setMinimumSize(new Dimension(1, 22));
		component.setSize(new Dimension(width, 22));
	}

	/**
	 * Must be called before fetchInitializationData for the entity type combo to get items. The
	 * map is stored by reference, so later changes by the caller show up in the getFilters
	 * lookups.
	 */
	public void setEntityTypeMap(HashMap<String, String> entityTypeMap) {
		this.entityTypeMap = entityTypeMap;
	}

	public HashMap<String, String> getEntityTypeMap() {
		return this.entityTypeMap;
	}

	public StaticAuthorisationEventListTO getAuthorisationEventListTO() {
		return authorisationEventListTO;
	}

	public void setAuthorisationEventListTO(
			StaticAuthorisationEventListTO authorisationEventListTO) {
		this.authorisationEventListTO = authorisationEventListTO;
	}

	/**
	 * Builds a query with only the "AUTHORISE" initiator set and fetches it under the
	 * "CustomoerMultipleAuditList" key. The arguments and the screen's filters do not affect it,
	 * and the fetched list is returned as it comes, possibly null.
	 */
	public TransferObject fetchReportTO(Object objectFromSetup, String action) {
		StaticAuthorisationEventListQueryTO authListQueryTO = new StaticAuthorisationEventListQueryTO();
		StaticAuthorisationEventListTO authorisationListTO = null;
		
		authListQueryTO.setInitiatorUser("AUTHORISE");
		authorisationListTO =(StaticAuthorisationEventListTO)
		FlowFactory.getInstance().
		getFlowController().getTO("CustomoerMultipleAuditList",authListQueryTO);
				
		return authorisationListTO;	
	}

	public StaticAuthorisationEventTO getAuthorisationEventTO() {
		return authorisationEventTO;
	}

	public void setAuthorisationEventTO(
			StaticAuthorisationEventTO authorisationEventTO) {
		this.authorisationEventTO = authorisationEventTO;
	}
	
	public HashMap<String, String> getEventFunctionMap() {
		return eventFunctionMap;
	}

	/**
	 * Same ordering rule as setEntityTypeMap, here for the event function combo; the map is stored
	 * by reference.
	 */
	public void setEventFunctionMap(HashMap<String, String> eventFunctionMap) {
		this.eventFunctionMap = eventFunctionMap;
	}

public String getAuditOrAuthorise() {
	return auditOrAuthorise;
}

public void setAuditOrAuthorise(String auditOrAuthorise) {
	this.auditOrAuthorise = auditOrAuthorise;
}

}
