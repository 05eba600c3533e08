/*
 * Builds a Swing screen that searches static authorisation events and lists them in a table. The
 * screen has a radio-button filter group, either a single-field simple search or a multi-field
 * advanced search, and Search and Reset buttons. setup lays out the widgets lazily through
 * getMainPanel. fetchInitializationData then picks the default radio button, fills the entity-type
 * and event-function combos from the flow controller, and fetches the first list, which
 * setInitializationDataOnScreen shows. Every list fetch calls getFilters, which turns the current
 * widget values into a fresh query in listQueryTo and passes it to getTO("AuthorisationList"). The
 * result is kept in staticAuthorisationEventListTO, where the display code and notifyAction read
 * it back.
 */
package za.co.sb.admin.client.cva.authorisation.view;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;

import za.co.sb.admin.client.utils.AuthorisationCommonUtil;
import za.co.sb.admin.cva.to.staticauthorisations.StaticAuthorisationEventListQueryTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventFunctionListTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventFunctionTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventListTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventTypeListTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventTypeTO;
import za.co.sb.core.client.authentication.login.ClientLogout;
import za.co.sb.core.client.comms.JNLPValues;
import za.co.sb.core.client.comms.PostException;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBI18NRadioButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBDateRangePanel;
import za.co.sb.core.client.components.containers.SBI18NHyperlinkDialog;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.hyperlink.SBI18NHyperLink;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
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
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;

/**
 * The ScreenComponent methods come in fetch/set pairs. The fetch method calls the flow controller
 * and stores the result in a field. The set method updates the widgets from that field rather than
 * from the object it is handed.
 */
public class AuthorisationListSearch extends SBPanel implements
	ScreenComponent {

    private static final long serialVersionUID = -2283423211490184085L;
    /**
     * Passed to setSBComponetsDimension for every text field and combo, so each one has a
     * preferred and maximum width of 150 pixels at a fixed height of 22.
     */
    private static final int LABEL_WIDTH = 150;
    /**
     * getFilters sends one of these four values as the query's initiatorUser, depending on the
     * selected radio button: ALL for show all, AUDIT, AUTHORISE, and ME for events the user
     * initiated that are awaiting authorisation.
     */
    private static final String AUTHORISE = "AUTHORISE";
    private static final String AUDIT = "AUDIT";
    private static final String INITIATOR_USER_ME = "ME";
    private static final String ALL = "ALL";
    private SBPanel pnlMain = null;
    private SBPanel pnlTop = null;
    private SBPanel pnlFilter = null;
    private SBPanel pnlSimple = null;
    private SBPanel pnlSearch = null;
    private SBPanel pnlBottom = null;
    private SBPanel pnlNavButton = null;
    private SBI18NRadioButton radioBtnShowAll = null;
    private SBI18NRadioButton radioBtnCanAudit = null;
    private SBI18NRadioButton radioBtnCanAuthorise = null;
    private SBI18NRadioButton radioBtnEventInitiator = null;
    private SBTextField txtUserAccount = null;
    private SBJComboBox cbxEventEntityType = null;
    private SBJComboBox cbxEventFunction = null;
    private SBTextField txtEntityName = null;
    private SBTextField txtInitiatorUserId = null;
    private SBTextField txtEmpty = null;
    private SBDateRangePanel dateRangePanel;
    private SBLabel lblRowFilter = null;
    private SBI18NButton buttonSearch = null;
    private SBI18NButton buttonReset = null;
    private SBNavButton buttonMultipleAudit = null;
    private SBNavButton buttonMultipleAuthorisation = null;
    private SBScrollableTable3 tblAuthorisationList = null;
    /**
     * The titled border resolved from this key frames the whole search panel, while
     * borderFilterRadio frames only the radio-button row.
     */
    private SBI18NTitledBorder borderFilter = new SBI18NTitledBorder(
	    "INIsearchAuthorisation");
    private SBI18NTitledBorder borderFilterRadio = new SBI18NTitledBorder(
	    "INIfilterBy");
    private String className = AuthorisationListSearch.class.getName();
    private Logger log = LoggerFactory.getLoggerComponent().getLogger(
	    className);
    private SBPanel buttonPanel = null;
    private SBI18NHyperLink searchOptions = null;
    /**
     * False while the simple single-field search (pnlTop) is shown, true while the advanced panel
     * (pnlSimple) is shown. Only the hyperlink listener flips it. It decides which fields
     * getFilters and reset read, and whether Search validates dates first.
     */
    private boolean checkMore = false;
    /**
     * pnlTop and pnlSimple share these constraints, so the two panels swap into the same cell
     * (column 0, row 1) of pnlSearch. getMainPanel must build them before getPnlSearch adds pnlTop
     * with them.
     */
    private GridBagConstraints pnlSimpleConstraints = null;

    /**
     * A copy of the date-range start. getDateRangePanel refreshes it on every call. A Search that
     * passes date validation first sets it to null and then sets it again, so an emptied date
     * field also clears the stored date.
     */
    private Date lastFromDate = null;

    public Date getLastFromDate() {
	return lastFromDate;
    }

    private Date lastToDate = null;

    public Date getLastToDate() {
	return lastToDate;
    }

    private String entityName = null;
    /**
     * getFilters replaces this with a new object each time it runs, and the flow controller's
     * getTO receives whatever it holds at that moment.
     */
    private StaticAuthorisationEventListQueryTO listQueryTo = null;
    private StaticAuthorisationEventTO authorisationEventTO;

    /**
     * The last list result. Background tasks write it, and updateScreen,
     * setInitializationDataOnScreen and notifyAction read it. notifyAction indexes its list with
     * table model rows, so it must be the same result the table was last filled from.
     */
    private StaticAuthorisationEventListTO staticAuthorisationEventListTO = null;
    /**
     * Maps the combo's display text to the full entity type name. fetchEvenEntityType fills it and
     * getFilters reads it to turn a selected item back into the value the server expects.
     */
    private HashMap<String, String> entityTypeMap = new HashMap<String, String>();
    /**
     * Maps the internationalised function text shown in the combo to its action code, for example
     * the text for Create to "C". Filled by fetchEventFunction and read by getFilters.
     */
    private HashMap<String, String> eventFunctionMap = new HashMap<String, String>();
    private Long cusID = null;
    private String dashboardType = null;
    /**
     * Holds "Audit" or "Authorisation". notifyAction sets it from the row's status or from the
     * column that was double-clicked.
     */
    private String auditOrAuthorise = null;

    /**
     * Must run before fetchInitializationData, because getFilters reads the radio buttons and
     * txtEmpty through their fields rather than through their lazy getters. Those fields are only
     * non-null once setup has built the panels.
     */
    public void initializeAndLayoutComponents() {
	setup();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * za.co.sb.core.client.components.navigation.ScreenComponent#fetchInitializationData
     * ()
     */

    public Object fetchInitializationData() {
	// The dashboard type is compared ignoring case, so "viewauthorisation" also selects the
	// authorise filter. A null or any other value selects the audit filter. The radios share a
	// ButtonGroup, so selecting one clears the others.
	if (getDashboardType() != null
		&& "ViewAuthorisation".equalsIgnoreCase(getDashboardType())) {
	    getRadioBtnCanAuthorise().setSelected(true);
	    getRadioBtnCanAudit().setSelected(false);
	} else {
	    getRadioBtnCanAuthorise().setSelected(false);
	    getRadioBtnCanAudit().setSelected(true);
	}
	// Both combo lookups run before the list fetch. Either can throw TanzaniteRuntimeException,
	// which ends this method before the list is requested.
	fetchEvenEntityType();
	fetchEventFunction();
	fetchAuthAuditEvents();
	return null;
    }

    /**
     * getFilters assigns its own new query to listQueryTo, so the object getTO receives is the one
     * getFilters built. The result goes into the field because fetchInitializationData returns
     * null and the display step reads the field instead.
     */
    private void fetchAuthAuditEvents() {
	listQueryTo = new StaticAuthorisationEventListQueryTO();
	getFilters();
	staticAuthorisationEventListTO = (StaticAuthorisationEventListTO) FlowFactory
		.getInstance().getFlowController()
		.getTO("AuthorisationList", listQueryTo);
	setStaticAuthorisationEventListTO(staticAuthorisationEventListTO);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * za.co.sb.core.client.components.navigation.ScreenComponent#setInitializationDataOnScreen
     * (java.lang.Object)
     */

    public void setInitializationDataOnScreen(Object dataFromFetch) {

	// The fetched list comes from the field, not from dataFromFetch. When the server reports too
	// many records, only the message is shown and the table is emptied.
	if (staticAuthorisationEventListTO.isLimitExceeded()) {
	    // An empty list removes the rows of any previous search, so stale results do not appear
	    // under the too-many-records error.
	    tblAuthorisationList.getSBTable3().setData(new ArrayList<Data>());
	    List<SBMessage> displayMessages = new ArrayList<SBMessage>();
	    SBMessage message = new SBMessage(SBMessage.ERROR,
		    "gERRauthorisationTooManyRecords");
	    displayMessages.add(message);
	    removeDuplicateMessages(displayMessages);
	    setMessages(displayMessages);
	} else {
	    // populateTable also covers an empty or null list by adding a no-matching-results message.
	    populateTable(staticAuthorisationEventListTO
		    .getAuthorisationList());
	}
    }

    /**
     * This method defines the panel layout and adds various components.
     *
     * @see SBPanel
     */
    protected void setup() {
	log.logp(Level.FINE, className, "setup",
		"Entering into CustomerEndorsementsListSearch.Setup() method");
	// A one-by-one GridLayout makes the main panel fill the whole component.
	this.setLayout(new GridLayout(1, 1));
	this.add(getMainPanel());
	log.logp(Level.FINE,
		className,
		"setup",
		"Exiting from CustomerEndorsementsListSearch.Setup() method");
    }

    /**
     * Loads the table definition from a classpath resource through the context class loader. This
     * runs only once, from inside getMainPanel's null check, so the table and the rows later set
     * on it by populateTable always belong to this one SBTable3.
     */
    private void initialiseComponents() {
	InputStream inputStream = Thread.currentThread()
		.getContextClassLoader()
		.getResourceAsStream("ch_authorisationEventList.xml");
	tblAuthorisationList = new SBScrollableTable3(new SBTable3(inputStream));
    }

    /**
     * This method creates SBPanel
     *
     * @see SBPanel
     * @return pnlMain
     */
    private SBPanel getMainPanel() {
	log.logp(Level.FINE, className, "getSBPanel",
		"Entering into CustomerEndorsementsListSearch.getSBPanel() method");

	// The panel tree is built only on the first call; later calls return the cached panel without
	// rebuilding it.
	if (pnlMain == null) {

	    // These constraints have to exist before getPnlSearch runs, because getPnlSearch adds
	    // pnlTop using them.
	    pnlSimpleConstraints = new GridBagConstraints();
	    pnlSimpleConstraints.insets = new Insets(0, 10, 7, 13);
	    pnlSimpleConstraints.gridx = 0;
	    pnlSimpleConstraints.gridy = 1;
	    pnlSimpleConstraints.anchor = GridBagConstraints.NORTHWEST;
	    pnlSimpleConstraints.fill = GridBagConstraints.HORIZONTAL;
	    pnlSimpleConstraints.weightx = 1.0;

	    // The table sits in row 2 with fill BOTH and weighty 1.0. It is the only child here with a
	    // vertical weight, so any extra height goes to the table.
	    GridBagConstraints tblCustomerListConstraints = new GridBagConstraints();
	    tblCustomerListConstraints.insets = new Insets(10, 15, 10, 10);
	    tblCustomerListConstraints.gridx = 0;
	    tblCustomerListConstraints.gridy = 2;
	    tblCustomerListConstraints.ipadx = 0;
	    tblCustomerListConstraints.anchor = GridBagConstraints.NORTHWEST;
	    tblCustomerListConstraints.fill = GridBagConstraints.BOTH;
	    tblCustomerListConstraints.weightx = 1.0;
	    tblCustomerListConstraints.weighty = 1.0;

	    GridBagConstraints pnlSearchConstraints = new GridBagConstraints();
	    pnlSearchConstraints.insets = new Insets(4, 15, 7, 13);
	    pnlSearchConstraints.gridx = 0;
	    pnlSearchConstraints.gridy = 1;
	    pnlSearchConstraints.anchor = GridBagConstraints.NORTHWEST;
	    pnlSearchConstraints.fill = GridBagConstraints.HORIZONTAL;
	    pnlSearchConstraints.weightx = 1.0;

	    GridBagConstraints pnlNavButtonConstraints = new GridBagConstraints();
	    pnlNavButtonConstraints.insets = new Insets(4, 15, 7, 13);
	    pnlNavButtonConstraints.gridx = 0;
	    pnlNavButtonConstraints.gridy = 0;
	    pnlNavButtonConstraints.anchor = GridBagConstraints.NORTHWEST;
	    pnlNavButtonConstraints.fill = GridBagConstraints.HORIZONTAL;
	    pnlNavButtonConstraints.weightx = 1.0;

	    pnlMain = new SBPanel();
	    pnlMain.setLayout(new GridBagLayout());
	    // Rows from top to bottom: navigation buttons in row 0, search panel in row 1, results
	    // table in row 2.
	    pnlMain.add(getPnlNavButton(), pnlNavButtonConstraints);
	    pnlMain.add(getPnlSearch(), pnlSearchConstraints);
	    // Must run before the add below, since tblAuthorisationList stays null until
	    // initialiseComponents creates it.
	    initialiseComponents();
	    pnlMain.add(tblAuthorisationList, tblCustomerListConstraints);
	}
	log.logp(Level.FINE, className, "getSBPanel",
		"Exiting from CustomerEndorsementsListSearch.getSBPanel() method");
	return pnlMain;
    }

    /**
     * This method creates SBPanel
     *
     * @see SBPanel
     * @return pnlFilter
     */
    private SBPanel getPnlFilter() {

	if (pnlFilter == null) {

	    // A blank label in column 4 with weightx 1.0 takes up the remaining width. The radio
	    // buttons have no weight, so they stay packed to the left.
	    GridBagConstraints emptyLblConstraints = new GridBagConstraints();
	    emptyLblConstraints.insets = new Insets(5, 5, 0, 15);
	    emptyLblConstraints.gridx = 4;
	    emptyLblConstraints.gridy = 0;
	    emptyLblConstraints.anchor = GridBagConstraints.NORTHWEST;
	    emptyLblConstraints.fill = GridBagConstraints.HORIZONTAL;
	    emptyLblConstraints.weightx = 1.0;

	    GridBagConstraints radioEventInitiatorConstraints = new GridBagConstraints();
	    radioEventInitiatorConstraints.insets = new Insets(0, 10, 5, 0);
	    radioEventInitiatorConstraints.gridy = 0;
	    radioEventInitiatorConstraints.gridx = 3;
	    radioEventInitiatorConstraints.anchor = GridBagConstraints.NORTHWEST;

	    GridBagConstraints radioCanAuthoriseConstraints = new GridBagConstraints();
	    radioCanAuthoriseConstraints.insets = new Insets(0, 10, 5, 0);
	    radioCanAuthoriseConstraints.gridy = 0;
	    radioCanAuthoriseConstraints.gridx = 2;
	    radioCanAuthoriseConstraints.anchor = GridBagConstraints.NORTHWEST;

	    GridBagConstraints radioEndorseConstraints = new GridBagConstraints();
	    radioEndorseConstraints.insets = new Insets(0, 10, 5, 0);
	    radioEndorseConstraints.gridy = 0;
	    radioEndorseConstraints.gridx = 1;
	    radioEndorseConstraints.anchor = GridBagConstraints.NORTHWEST;

	    GridBagConstraints radioShowAllConstraints = new GridBagConstraints();
	    radioShowAllConstraints.insets = new Insets(0, 10, 5, 0);
	    radioShowAllConstraints.gridy = 0;
	    radioShowAllConstraints.gridx = 0;
	    radioShowAllConstraints.anchor = GridBagConstraints.NORTHWEST;

	    pnlFilter = new SBPanel();
	    pnlFilter.setLayout(new GridBagLayout());
	    pnlFilter.setBorder(borderFilterRadio);
	    // Left to right the radios are: show all, can audit, can authorise, and initiated by me,
	    // in columns 0 to 3.
	    pnlFilter.add(getRadioBtnShowAll(), radioShowAllConstraints);
	    pnlFilter.add(getRadioBtnCanAudit(), radioEndorseConstraints);
	    pnlFilter.add(getRadioBtnCanAuthorise(),
		    radioCanAuthoriseConstraints);
	    pnlFilter.add(getRadioBtnEventInitiator(),
		    radioEventInitiatorConstraints);
	    pnlFilter.add(new SBLabel(" "), emptyLblConstraints);

	    // The ButtonGroup makes the four radios mutually exclusive. This is what lets reset and
	    // fetchInitializationData pick a filter by calling setSelected(true) on a single button.
	    ButtonGroup buttonGroup = new ButtonGroup();
	    buttonGroup.add(radioBtnShowAll);
	    buttonGroup.add(radioBtnCanAudit);
	    buttonGroup.add(radioBtnCanAuthorise);
	    buttonGroup.add(radioBtnEventInitiator);
	}
	return pnlFilter;
    }

    /**
     * This method creates SBPanel
     *
     * @see SBPanel
     * @return pnlSearch
     */
    private SBPanel getPnlSearch() {

	if (pnlSearch == null) {

	    // The filter radios go in row 0, the simple or advanced fields in row 1, and the buttons
	    // and hyperlink in row 2.
	    GridBagConstraints pnlButtonConstraints = new GridBagConstraints();
	    pnlButtonConstraints.insets = new Insets(3, 10, 5, 0);
	    pnlButtonConstraints.gridx = 0;
	    pnlButtonConstraints.gridy = 2;
	    pnlButtonConstraints.anchor = GridBagConstraints.NORTHWEST;
	    pnlButtonConstraints.fill = GridBagConstraints.HORIZONTAL;
	    pnlButtonConstraints.weightx = 1.0;

	    GridBagConstraints pnlFilterConstraints = new GridBagConstraints();
	    pnlFilterConstraints.insets = new Insets(4, 15, 7, 13);
	    pnlFilterConstraints.gridx = 0;
	    pnlFilterConstraints.gridy = 0;
	    pnlFilterConstraints.anchor = GridBagConstraints.NORTHEAST;
	    pnlFilterConstraints.fill = GridBagConstraints.HORIZONTAL;
	    pnlFilterConstraints.weightx = 1.0;

	    pnlSearch = new SBPanel();
	    pnlSearch.setLayout(new GridBagLayout());
	    pnlSearch.setBorder(borderFilter);
	    pnlSearch.add(getPnlFilter(), pnlFilterConstraints);

	    // checkMore is false when setup first builds this panel, so pnlTop goes in here. pnlSimple
	    // is added later, only by the hyperlink listener.
	    if (!checkMore) {
		pnlSearch.add(getPnlTop(), pnlSimpleConstraints);
	    }

	    pnlSearch.add(getPnlBottom(), pnlButtonConstraints);
	}
	return pnlSearch;
    }

    /**
     * This method creates SBPanel
     *
     * @see SBPanel
     * @return pnlSimple;
     */
    private SBPanel getPnlSimple() {
	// Built on the first switch to advanced search. txtUserAccount, txtEntityName,
	// txtInitiatorUserId and the date panel exist only after this runs. getFilters and reset read
	// them only while checkMore is true, and checkMore is set right after this panel is added.
	if (pnlSimple == null) {

	    GridBagConstraints btnPnlConstraints = new GridBagConstraints();
	    btnPnlConstraints.insets = new Insets(3, 10, 5, 5);
	    btnPnlConstraints.gridx = 0;
	    btnPnlConstraints.gridy = 4;
	    btnPnlConstraints.ipadx = 0;
	    btnPnlConstraints.anchor = GridBagConstraints.NORTHWEST;

	    GridBagConstraints lblRowFilterConstraints = new GridBagConstraints();
	    lblRowFilterConstraints.insets = new Insets(5, 5, 0, 20);
	    lblRowFilterConstraints.gridx = 2;
	    lblRowFilterConstraints.gridy = 3;
	    lblRowFilterConstraints.ipadx = 0;
	    lblRowFilterConstraints.anchor = GridBagConstraints.NORTHEAST;
	    lblRowFilterConstraints.fill = GridBagConstraints.HORIZONTAL;
	    lblRowFilterConstraints.weightx = 1.0;

	    GridBagConstraints txtInitiatorUserIdConstraints = new GridBagConstraints();
	    txtInitiatorUserIdConstraints.fill = GridBagConstraints.NONE;
	    txtInitiatorUserIdConstraints.gridx = 1;
	    txtInitiatorUserIdConstraints.gridy = 3;
	    txtInitiatorUserIdConstraints.anchor = GridBagConstraints.NORTHWEST;
	    txtInitiatorUserIdConstraints.insets = new Insets(2, 5, 5, 20);

	    GridBagConstraints initiatorUserIdConstraints = new GridBagConstraints();
	    initiatorUserIdConstraints.insets = new Insets(5, 5, 0, 15);
	    initiatorUserIdConstraints.gridx = 1;
	    initiatorUserIdConstraints.gridy = 2;
	    initiatorUserIdConstraints.anchor = GridBagConstraints.NORTHWEST;
	    initiatorUserIdConstraints.fill = GridBagConstraints.NONE;

	    GridBagConstraints txtEntityNameConstraints = new GridBagConstraints();
	    txtEntityNameConstraints.fill = GridBagConstraints.NONE;
	    txtEntityNameConstraints.gridx = 0;
	    txtEntityNameConstraints.gridy = 3;
	    txtEntityNameConstraints.anchor = GridBagConstraints.NORTHWEST;
	    txtEntityNameConstraints.insets = new Insets(2, 5, 5, 20);

	    GridBagConstraints entityNameConstraints = new GridBagConstraints();
	    entityNameConstraints.insets = new Insets(5, 5, 0, 15);
	    entityNameConstraints.gridx = 0;
	    entityNameConstraints.gridy = 2;
	    entityNameConstraints.anchor = GridBagConstraints.NORTHWEST;
	    entityNameConstraints.fill = GridBagConstraints.NONE;

	    GridBagConstraints lblEmptyConstraints = new GridBagConstraints();
	    lblEmptyConstraints.insets = new Insets(5, 5, 0, 20);
	    lblEmptyConstraints.gridx = 4;
	    lblEmptyConstraints.gridy = 0;
	    lblEmptyConstraints.ipadx = 0;
	    lblEmptyConstraints.anchor = GridBagConstraints.NORTHEAST;
	    lblEmptyConstraints.fill = GridBagConstraints.HORIZONTAL;
	    lblEmptyConstraints.weightx = 1.0;

	    // The date range sits in column 3 and spans rows 0 to 3 (gridheight 4), beside three
	    // columns of labels and inputs. Its weightx lets it take extra width.
	    GridBagConstraints dateRangePanelConstraints = new GridBagConstraints();
	    dateRangePanelConstraints.insets = new Insets(12, 5, 0, 2);
	    dateRangePanelConstraints.gridy = 0;
	    dateRangePanelConstraints.anchor = GridBagConstraints.NORTHWEST;
	    dateRangePanelConstraints.fill = GridBagConstraints.HORIZONTAL;
	    dateRangePanelConstraints.weightx = 1.0;
	    dateRangePanelConstraints.gridx = 3;
	    dateRangePanelConstraints.gridheight = 4;

	    // The layout puts labels in row 0 and inputs in row 1 for user, entity type and function
	    // (columns 0 to 2). The entity name and initiator labels go in row 2, with their fields in
	    // row 3 (columns 0 and 1).
	    GridBagConstraints cbxEventFunctionConstraints = new GridBagConstraints();
	    cbxEventFunctionConstraints.fill = GridBagConstraints.NONE;
	    cbxEventFunctionConstraints.gridx = 2;
	    cbxEventFunctionConstraints.gridy = 1;
	    cbxEventFunctionConstraints.anchor = GridBagConstraints.NORTHWEST;
	    cbxEventFunctionConstraints.insets = new Insets(2, 5, 5, 20);

	    GridBagConstraints eventFunctionConstraints = new GridBagConstraints();
	    eventFunctionConstraints.insets = new Insets(5, 5, 0, 15);
	    eventFunctionConstraints.gridy = 0;
	    eventFunctionConstraints.anchor = GridBagConstraints.NORTHWEST;
	    eventFunctionConstraints.fill = GridBagConstraints.NONE;
	    eventFunctionConstraints.gridx = 2;

	    GridBagConstraints cbxEventEntityTypeConstraints = new GridBagConstraints();
	    cbxEventEntityTypeConstraints.fill = GridBagConstraints.NONE;
	    cbxEventEntityTypeConstraints.gridx = 1;
	    cbxEventEntityTypeConstraints.gridy = 1;
	    cbxEventEntityTypeConstraints.anchor = GridBagConstraints.NORTHWEST;
	    cbxEventEntityTypeConstraints.insets = new Insets(2, 5, 5, 20);

	    GridBagConstraints eventEntityTypeConstraints = new GridBagConstraints();
	    eventEntityTypeConstraints.insets = new Insets(5, 5, 0, 15);
	    eventEntityTypeConstraints.gridx = 1;
	    eventEntityTypeConstraints.gridy = 0;
	    eventEntityTypeConstraints.anchor = GridBagConstraints.NORTHWEST;
	    eventEntityTypeConstraints.fill = GridBagConstraints.NONE;

	    GridBagConstraints txtUserAccountConstraints = new GridBagConstraints();
	    txtUserAccountConstraints.fill = GridBagConstraints.NONE;
	    txtUserAccountConstraints.gridx = 0;
	    txtUserAccountConstraints.gridy = 1;
	    txtUserAccountConstraints.anchor = GridBagConstraints.NORTHWEST;
	    txtUserAccountConstraints.insets = new Insets(2, 5, 5, 20);

	    GridBagConstraints userAccountConstraints = new GridBagConstraints();
	    userAccountConstraints.insets = new Insets(5, 5, 0, 15);
	    userAccountConstraints.gridx = 0;
	    userAccountConstraints.gridy = 0;
	    userAccountConstraints.anchor = GridBagConstraints.NORTHWEST;
	    userAccountConstraints.fill = GridBagConstraints.NONE;

	    SBI18NLabel lblUserAccount = new SBI18NLabel("INIuserAccount");
	    SBI18NLabel lblEventEntityType = new SBI18NLabel(
		    "INIeventEntityType");
	    SBI18NLabel lblEventFunction = new SBI18NLabel("INIeventFunctions");
	    // dateRangePanel is assigned here, before getDateRangePanel is called below. That getter's
	    // own "INIvalueDate" creation therefore does not run on this path. The getter still copies
	    // the panel's current dates into lastFromDate and lastToDate.
	    dateRangePanel = new SBDateRangePanel("INIdateAndTime", null, null,
		    false, SBTimeZones.USER);
	    SBI18NLabel lblEntityName = new SBI18NLabel("INIentityName");
	    SBI18NLabel lblInitiatorUserId = new SBI18NLabel("INIinitiatorUserId");

	    pnlSimple = new SBPanel();
	    pnlSimple.setLayout(new GridBagLayout());

	    pnlSimple.add(lblUserAccount, userAccountConstraints);
	    pnlSimple.add(getTxtUserAccount(), txtUserAccountConstraints);
	    pnlSimple.add(lblEventEntityType, eventEntityTypeConstraints);
	    pnlSimple
		    .add(getCbxEventEntityType(), cbxEventEntityTypeConstraints);
	    pnlSimple.add(lblEventFunction, eventFunctionConstraints);
	    pnlSimple.add(getCbxEventFunction(), cbxEventFunctionConstraints);
	    pnlSimple.add(getDateRangePanel(), dateRangePanelConstraints);
	    pnlSimple.add(lblEntityName, entityNameConstraints);
	    pnlSimple.add(getTxtEntityName(), txtEntityNameConstraints);
	    pnlSimple.add(lblInitiatorUserId, initiatorUserIdConstraints);
	    pnlSimple.add(getTxtInitiatorUserId(), txtInitiatorUserIdConstraints);
	}

	return pnlSimple;
    }

    /**
     * This method creates SBPanel
     *
     * @see SBPanel
     * @return pnlTop
     */
    private SBPanel getPnlTop() {
	log.logp(Level.FINE, className, "setup",
		"Entering into CustomerEndorsementsListSearch.getPnlTop() method");

	// pnlTop holds only the simple-search field txtEmpty and a blank label. The label's weightx of
	// 1.0 keeps the field at the left edge.
	if (pnlTop == null) {

	    GridBagConstraints lblRowFilterConstraints = new GridBagConstraints();
	    lblRowFilterConstraints.insets = new Insets(5, 5, 0, 15);
	    lblRowFilterConstraints.gridx = 1;
	    lblRowFilterConstraints.gridy = 0;
	    lblRowFilterConstraints.anchor = GridBagConstraints.NORTHEAST;
	    lblRowFilterConstraints.fill = GridBagConstraints.HORIZONTAL;
	    lblRowFilterConstraints.weightx = 1.0;

	    GridBagConstraints txtEmptyConstraints = new GridBagConstraints();
	    txtEmptyConstraints.fill = GridBagConstraints.NONE;
	    txtEmptyConstraints.gridx = 0;
	    txtEmptyConstraints.gridy = 0;
	    txtEmptyConstraints.anchor = GridBagConstraints.NORTHWEST;
	    txtEmptyConstraints.insets = new Insets(2, 5, 5, 15);

	    pnlTop = new SBPanel();
	    pnlTop.setLayout(new GridBagLayout());

	    pnlTop.add(getTxtEmpty(), txtEmptyConstraints);
	    pnlTop.add(getLblRowFilter(), lblRowFilterConstraints);
	}
	log.logp(Level.FINE, className, "setup",
		"Exiting from CustomerEndorsementsListSearch.getPnlTop() method");

	return pnlTop;
    }

    /**
     * This method creates SBPanel
     *
     * @see SBPanel
     * @return pnlBottom
     */
    private SBPanel getPnlBottom() {

	if (pnlBottom == null) {
	    // pnlBottom puts the Search and Reset buttons in column 0, the more/fewer options
	    // hyperlink in column 1, and a filler label in column 2.
	    pnlBottom = new SBPanel();
	    pnlBottom.setLayout(new GridBagLayout());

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
	    searchOptionConstraints.weightx = 0;

	    GridBagConstraints lblRowFilterConstraints = new GridBagConstraints();
	    lblRowFilterConstraints.insets = new Insets(5, 5, 0, 10);
	    lblRowFilterConstraints.gridx = 2;
	    lblRowFilterConstraints.gridy = 0;
	    lblRowFilterConstraints.anchor = GridBagConstraints.NORTHWEST;
	    lblRowFilterConstraints.fill = GridBagConstraints.HORIZONTAL;
	    // The filler label's 0.8 weight takes up the spare width, so the buttons and the hyperlink
	    // stay on the left.
	    lblRowFilterConstraints.weightx = 0.8;

	    pnlBottom.add(getButtonPanel(), buttonPanelConstraints);
	    pnlBottom.add(getSearchOption(), searchOptionConstraints);
	    pnlBottom.add(new SBLabel(" "), lblRowFilterConstraints);
	}
	return pnlBottom;

    }

    private SBPanel getPnlNavButton() {

	if (pnlNavButton == null) {
	    // A horizontal box holding the two navigation buttons with a 10-pixel gap between them.
	    pnlNavButton = new SBPanel();
	    pnlNavButton.setLayout(new BoxLayout(pnlNavButton,
		    BoxLayout.X_AXIS));
	    pnlNavButton.add(getBtnMultipleAudit(), null);
	    pnlNavButton.add(Box.createHorizontalStrut(10));
	    pnlNavButton.add(getBtnMultipleAuthorisation(), null);
	}
	return pnlNavButton;
    }

    private SBNavButton getBtnMultipleAudit() {
	if (buttonMultipleAudit == null) {
	    buttonMultipleAudit = new SBNavButton("MultipleAudit",
		    "INImultipleAudit");
	    // Setting the same 150 by 22 size as preferred, minimum and maximum keeps BoxLayout from
	    // stretching or shrinking the button, because BoxLayout honours the maximum size.
	    buttonMultipleAudit.setPreferredSize(new Dimension(150, 22));
	    buttonMultipleAudit.setMaximumSize(new Dimension(150, 22));
	    buttonMultipleAudit.setMinimumSize(new Dimension(150, 22));
	    buttonMultipleAudit.setSize(new Dimension(150, 22));
	}
	return buttonMultipleAudit;
    }

    private SBNavButton getBtnMultipleAuthorisation() {
	if (buttonMultipleAuthorisation == null) {
	    buttonMultipleAuthorisation = new SBNavButton(
		    "MultipleAuthorisation", "INImultipleAuthorisation");
	    buttonMultipleAuthorisation.setPreferredSize(new Dimension(150, 22));
	    buttonMultipleAuthorisation.setMaximumSize(new Dimension(150, 22));
	    buttonMultipleAuthorisation.setMinimumSize(new Dimension(150, 22));
	    buttonMultipleAuthorisation.setSize(new Dimension(150, 22));
	}
	return buttonMultipleAuthorisation;
    }

    /**
     * This method creates SBI18NHyperLink
     *
     * @see SBI18NHyperLink
     * @return searchOptions
     */
    private SBI18NHyperLink getSearchOption() {

	// Created once, with a single listener that toggles between the simple and advanced search
	// panels.
	if (searchOptions == null) {
	    searchOptions = new SBI18NHyperLink("INImoreSearchOptions");
	    searchOptions.addActionListener(new ThreadedActionListener() {

		@Override
		public boolean setupForBackgroundTask(
			ThreadedActionContext actionContext) {
		    super.setupForBackgroundTask(actionContext);
		    // Both branches reuse pnlSimpleConstraints, so each panel replaces the other in the
		    // same cell. The panels are cached, so field values typed into the hidden panel are
		    // kept. The hyperlink text switches between the more and fewer options keys. The
		    // method returns true after switching to advanced and false after switching back.
		    if (checkMore) {
			pnlSearch.remove(getPnlSimple());
			pnlSearch.add(getPnlTop(), pnlSimpleConstraints);
			searchOptions.setText("INImoreSearchOptions");
			checkMore = false;
		    } else {
			pnlSearch.remove(getPnlTop());
			pnlSearch.add(getPnlSimple(), pnlSimpleConstraints);
			searchOptions.setText("INIfewerSearchOptions");
			checkMore = true;
		    }
		    return checkMore;
		}

	    });
	}
	return searchOptions;
    }

    /**
     * This method creates SBPanel
     *
     * @see SBPanel
     * @return buttonPanel
     */
    private SBPanel getButtonPanel() {
	if (buttonPanel == null) {
	    buttonPanel = new SBPanel();
	    // buttonPanel is already assigned at this point, so the nested getButtonPanel call returns
	    // the same panel and BoxLayout targets it.
	    buttonPanel.setLayout(new BoxLayout(getButtonPanel(),
		    BoxLayout.X_AXIS));
	    buttonPanel.add(getBtnSearch(), null);
	    buttonPanel.add(Box.createHorizontalStrut(10));
	    buttonPanel.add(getBtnReset(), null);
	}
	return buttonPanel;
    }

    /**
     * This method creates SBI18NRadioButton
     *
     * @see SBI18NRadioButton
     * @return radioBtnShowAll
     */
    private SBI18NRadioButton getRadioBtnShowAll() {

	// If construction throws, the stack trace is logged, an error dialog is shown, and null is
	// returned because the field was never assigned. The three radio getters below handle failures
	// the same way.
	if (radioBtnShowAll == null) {
	    try {
		radioBtnShowAll = new SBI18NRadioButton("INIshowAllEvents");
	    } catch (Exception e) {
		log.logp(Level.SEVERE, className, "getRadioBtnShowAll ",
			CommonLogUtil.stack2string(e));
		SBI18NDisplayDialog.showI18NErrorDialog(this,
			"ERRloadingFailure", "INIerror");
	    }
	}
	return radioBtnShowAll;
    }

    /**
     * This method creates SBI18NRadioButton
     *
     * @see SBI18NRadioButton
     * @return radioBtnCanAudit
     */
    private SBI18NRadioButton getRadioBtnCanAudit() {
	if (radioBtnCanAudit == null) {
	    try {
		radioBtnCanAudit = new SBI18NRadioButton(
			"INIonlyShowEventsICanAudit");
		// The audit filter starts selected when it is created. fetchInitializationData and reset
		// then set the selection they need explicitly.
		radioBtnCanAudit.setSelected(true);
	    } catch (Exception e) {
		log.logp(Level.SEVERE, className, "getRadioBtnEndorse ",
			CommonLogUtil.stack2string(e));
		SBI18NDisplayDialog.showI18NErrorDialog(this,
			"ERRloadingFailure", "INIerror");
	    }
	}
	return radioBtnCanAudit;
    }

    /**
     * This method creates SBI18NRadioButton
     *
     * @see SBI18NRadioButton
     * @return radioBtnCanAuthorise
     */
    private SBI18NRadioButton getRadioBtnCanAuthorise() {
	if (radioBtnCanAuthorise == null) {
	    try {
		radioBtnCanAuthorise = new SBI18NRadioButton(
			"INIonlyShowEventsICanAuth");
	    } catch (Exception e) {
		log.logp(Level.SEVERE, className, "getRadioBtnEndorse ",
			CommonLogUtil.stack2string(e));
		SBI18NDisplayDialog.showI18NErrorDialog(this,
			"ERRloadingFailure", "INIerror");
	    }
	}
	return radioBtnCanAuthorise;
    }

    /**
     * This method creates SBI18NRadioButton
     *
     * @see SBI18NRadioButton
     * @return radioBtnEventInitiator
     */
    private SBI18NRadioButton getRadioBtnEventInitiator() {

	if (radioBtnEventInitiator == null) {
	    try {
		radioBtnEventInitiator = new SBI18NRadioButton(
			"INIonlyShowEventsIInitiated");
	    } catch (Exception e) {
		log.logp(Level.SEVERE, className, "getRadioBtnEndorse ",
			CommonLogUtil.stack2string(e));
		SBI18NDisplayDialog.showI18NErrorDialog(this,
			"ERRloadingFailure", "INIerror");
	    }
	}
	return radioBtnEventInitiator;
    }

    /**
     * This method creates SBJComboBox
     *
     * @see SBJComboBox
     * @return cbxEventEntityType
     */
    private SBJComboBox getCbxEventEntityType() {
	// Created empty. fetchEvenEntityType adds the items and may run before pnlSimple exists.
	// getPnlSimple later places this same, already-filled combo.
	if (cbxEventEntityType == null) {
	    cbxEventEntityType = new SBJComboBox();
	    setSBComponetsDimension(cbxEventEntityType, LABEL_WIDTH);

	}
	return cbxEventEntityType;
    }

    /**
     * This method creates SBTextField
     *
     * @see SBTextField
     * @return txtUserAccount
     */
    private SBTextField getTxtUserAccount() {
	if (txtUserAccount == null) {
	    txtUserAccount = new SBTextField("txtUserAccount");
	    setSBComponetsDimension(txtUserAccount, LABEL_WIDTH);
	}
	return txtUserAccount;
    }

    /**
     * This method creates SBTextField
     *
     * @see SBTextField
     * @return txtEmpty
     */
    private SBTextField getTxtEmpty() {
	if (txtEmpty == null) {
	    // The single simple-search field. getFilters copies its trimmed text into five criteria of
	    // the query at once.
	    txtEmpty = new SBTextField("txtEmpty");
	    setSBComponetsDimension(txtEmpty, LABEL_WIDTH);
	}
	return txtEmpty;
    }

    /**
     * This method creates SBJComboBox
     *
     * @see SBJComboBox
     * @return cbxEventFunction;
     */
    private SBJComboBox getCbxEventFunction() {
	if (cbxEventFunction == null) {
	    cbxEventFunction = new SBJComboBox();
	    setSBComponetsDimension(cbxEventFunction, LABEL_WIDTH);
	    // Index -1 leaves nothing selected, and getFilters treats -1 as no event-function filter.
	    cbxEventFunction.setSelectedIndex(-1);

	}
	return cbxEventFunction;
    }

    /**
     * This method creates SBTextField
     *
     * @see SBTextField
     * @return txtEntityName
     */
    private SBTextField getTxtEntityName() {
	if (txtEntityName == null) {
	    txtEntityName = new SBTextField("txtEntityName");
	    setSBComponetsDimension(txtEntityName, LABEL_WIDTH);
	}
	return txtEntityName;
    }

    /**
     * This method creates SBTextField
     *
     * @see SBTextField
     * @return txtInitiatorUserId;
     */
    private SBTextField getTxtInitiatorUserId() {
	if (txtInitiatorUserId == null) {
	    txtInitiatorUserId = new SBTextField("txtInitiatorUserId");
	    setSBComponetsDimension(txtInitiatorUserId, LABEL_WIDTH);
	}
	return txtInitiatorUserId;
    }

    /**
     * This method creates SBLabel
     *
     * @see SBLabel
     * @return lblRowFilter
     */
    public SBLabel getLblRowFilter() {
	// A blank placeholder label used in pnlTop. It is created once and shared through this public
	// getter.
	if (lblRowFilter == null) {
	    lblRowFilter = new SBLabel(" ");

	}
	return lblRowFilter;
    }

    /**
     * This method creates SBDateRangePanel
     *
     * @see SBDateRangePanel
     * @return dateRangePanel
     */

    private SBDateRangePanel getDateRangePanel() {
	if (dateRangePanel == null) {
	    dateRangePanel = new SBDateRangePanel("INIvalueDate", null, null,
		    false, SBTimeZones.USER);
	}
	// Every call also records the panel's current dates. If reading them throws
	// TanzaniteBusinessException, the error is logged and the panel is still returned. A failure
	// on getFromDate leaves both stored dates unchanged, while a failure on getToDate leaves only
	// lastToDate unchanged.
	try {
	    lastFromDate = dateRangePanel.getFromDate();
	    lastToDate = dateRangePanel.getToDate();
	} catch (TanzaniteBusinessException e) {
	    log.severe("TanzaniteBusinessException occured: " + e.getMessage());
	}
	return dateRangePanel;
    }

    /**
     * This method creates SBI18NButton
     *
     * @see SBI18NButton
     * @return buttonSearch
     */
    private SBI18NButton getBtnSearch() {
	// Runs in three phases. Setup clears messages and, in advanced mode, validates the dates. The
	// background phase rebuilds the query and fetches the list. updateScreen shows the result.
	if (buttonSearch == null) {
	    buttonSearch = new SBI18NButton("INIsearch");
	    buttonSearch.addActionListener(new ThreadedActionListener() {

		@Override
		public boolean setupForBackgroundTask(
			ThreadedActionContext actionContext) {
		    super.setupForBackgroundTask(actionContext);

		    // Messages from the previous search are removed before any new validation messages are
		    // set.
		    resetMessage();

		    // Only advanced search validates; the simple search falls through to the final return
		    // true without checks.
		    if (checkMore) {
			try {
			    // Future dates are rejected at both ends of the range before validateFieldValues
			    // runs.
			    dateRangePanel.setAllowFutureFromDate(false);
			    dateRangePanel.setAllowFutureToDate(false);

			    List<SBMessage> validateFieldValues = dateRangePanel
				    .validateFieldValues();

			    if (validateFieldValues.isEmpty()) {
				// Both stored dates are cleared first, so an empty field does not leave the date
				// from the previous search behind.
				lastFromDate = null;
				lastToDate = null;
				if (dateRangePanel.getFromDate() != null) {
				    lastFromDate = dateRangePanel
					    .getFromDate();
				}
				if (dateRangePanel.getToDate() != null) {
				    lastToDate = dateRangePanel
					    .getToDate();
				}
				return true;
			    } else {
				// Each pass begins with resetMessage, so every pass clears what the previous pass
				// set. An MSGinvalidDateRange code (compared ignoring case) is shown as the single
				// message gERRinvalidDateRange. Any other code makes the whole validation list the
				// displayed messages.
				for (int i = 0; i < validateFieldValues.size(); i++) {
				    resetMessage();
				    ArrayList<SBMessage> errorMessages = new ArrayList<SBMessage>();
				    SBMessage msg = validateFieldValues.get(i);
				    String msgCode = msg.getMessageCode();
				    if (msgCode
					    .equalsIgnoreCase("MSGinvalidDateRange")) {
					SBMessage futureFromDateMsg = new SBMessage(
						SBMessage.ERROR, "gERRinvalidDateRange",
						new String[] {});
					errorMessages.add(futureFromDateMsg);
					setMessages(errorMessages);
				    } else {
					setMessages(validateFieldValues);
				    }
				}
				// When the dates are invalid, existing rows are removed and the table is reset, so
				// results from an earlier query are not shown beside the errors. Setup then
				// returns false.
				if (tblAuthorisationList.getSBTable3()
					.getRowCount() > 0) {
				    tblAuthorisationList.getSBTable3()
					    .removeAllRows();
				    tblAuthorisationList.resetTable();
				}
				return false;
			    }
			} catch (TanzaniteBusinessException ex) {
			    Logger.getLogger(AuthorisationListSearch.class
				    .getName()).log(Level.SEVERE, null, ex);
			}
		    }
		    return true;
		}

		@Override
		public Object performBackgroundTask(
			ThreadedActionContext arg0) {
		    super.performBackgroundTask(arg0);
		    // The query is rebuilt from the field state at the moment the background task runs.
		    // As on the initial load, the limit-exceeded flag is checked before the table is
		    // filled.
		    getFilters();
		    // The result is stored in the shared field as well as returned, because updateScreen
		    // reads it from the field.
		    staticAuthorisationEventListTO = (StaticAuthorisationEventListTO) FlowFactory
			    .getInstance().getFlowController()
			    .getTO("AuthorisationList", listQueryTo);
		    return staticAuthorisationEventListTO;
		}

		@Override
		public void updateScreen(ThreadedActionContext arg0) {
		    super.updateScreen(arg0);
		    // Reusing setInitializationDataOnScreen gives searches the same too-many-records and
		    // no-results handling as the initial load.
		    AuthorisationListSearch.this
			    .setInitializationDataOnScreen(staticAuthorisationEventListTO);
		}
	    });
	}
	return buttonSearch;
    }

    /**
     * This method creates SBI18NButton
     *
     * @see SBI18NButton
     * @return buttonReset;
     */
    private SBI18NButton getBtnReset() {
	if (buttonReset == null) {
	    buttonReset = new SBI18NButton("INIreset");
	    buttonReset.addActionListener(new ThreadedActionListener() {
		@Override
		public boolean setupForBackgroundTask(
			ThreadedActionContext actionContext) {
		    super.setupForBackgroundTask(actionContext);
		    // Clearing the widgets here, before the background phase calls getFilters, makes the
		    // refetch use the defaults: the audit filter and empty search fields.
		    reset();
		    return true;
		}

		@Override
		public Object performBackgroundTask(
			ThreadedActionContext actionContext) {
		    super.performBackgroundTask(actionContext);
		    getFilters();
		    staticAuthorisationEventListTO = (StaticAuthorisationEventListTO) FlowFactory
			    .getInstance().getFlowController()
			    .getTO("AuthorisationList", listQueryTo);
		    return staticAuthorisationEventListTO;
		}

		@Override
		public void updateScreen(ThreadedActionContext arg0) {
		    super.updateScreen(arg0);
		    AuthorisationListSearch.this
			    .setInitializationDataOnScreen(staticAuthorisationEventListTO);
		}
	    });
	}
	return buttonReset;
    }

    /**
     * This method fetch Even Entity Type
	* 
    */

    private void fetchEvenEntityType() {
	try {

	    // Asks the flow controller for the entity-type list, sending an empty query object.
	    StaticAuthorisationEventTypeListTO eventTypeListTO = (StaticAuthorisationEventTypeListTO) (Object) FlowFactory
		    .getInstance().getFlowController()
		    .getTO("AuthorisationEventEntityList",
			    new StaticAuthorisationEventListQueryTO());

	    List<StaticAuthorisationEventTypeTO> entityTOs = eventTypeListTO
		    .getAuthorisationEventTypeList();

	    // A null or empty list leaves the combo empty without any message.
	    if (entityTOs != null && !entityTOs.isEmpty()) {
		// Sorts by the full entity type with case-sensitive String.compareTo. Uppercase letters
		// sort before lowercase, so "pkg.Zeta" comes before "pkg.alpha". The order follows the
		// full name, including its package, not the text displayed.
		Collections.sort(entityTOs,
			new Comparator<StaticAuthorisationEventTypeTO>() {
			    @Override
			    public int compare(
				    StaticAuthorisationEventTypeTO eventTypeTO1,
				    StaticAuthorisationEventTypeTO eventTypeTO2) {
				return eventTypeTO1.getEntityType().compareTo(
					eventTypeTO2.getEntityType());
			    }
			});

		Iterator<StaticAuthorisationEventTypeTO> iterator = entityTOs
			.iterator();
		while (iterator.hasNext()) {
		    StaticAuthorisationEventTypeTO entityTypeTO = iterator
			    .next();
		    // The map key is the text the combo shows, the pluralised, internationalised simple
		    // name, and the value is the full entity type the server expects.
		    String eventType = AuthorisationCommonUtil
			    .pluralize(getSimpleEntityName(entityTypeTO
				    .getEntityType()));
		    // For a type "pkg.Account", getSimpleEntityName gives "Account", which is pluralised
		    // and looked up under "gINI". If two types produce the same display text, the map
		    // keeps the later one while the combo lists both entries.
		    entityTypeMap.put(Internationalizer.getInstance().retrieveValue(
			    "gINI", eventType), entityTypeTO
			    .getEntityType());
		    getCbxEventEntityType().addItem(
			    Internationalizer.getInstance().retrieveValue(
				    "gINI", eventType));
		}
		// No type is preselected, so getFilters sends no entity-type filter until the user picks
		// one.
		getCbxEventEntityType().setSelectedIndex(-1);
	    }
	} catch (PostException postException) {
	    // For the no-permissions key, the glasspane is lifted so the dialog can be used, and then
	    // put back. The user is then logged out and the JVM exits with status 0. A PostException
	    // with any other key ends the method with no further action.
	    if (postException.getIniKey().equals("gERR403NoPermissions")) {
		FlowFactory.getInstance().getFlowController()
			.deactivateGlasspane();
		new SBI18NHyperlinkDialog(
			"gINInewBusinessOnline",
			postException.getIniKey(),
			"gINInewBusinessOnlineClientCare",
			System.getProperty(JNLPValues.CONTACT_DETAILS_LOCATION
				.toString()), null, null,
			SBI18NHyperlinkDialog.DisplayIcon.ERROR).showDialog();

		FlowFactory.getInstance().getFlowController().activateGlasspane();

		ClientLogout clientLogout = new ClientLogout();
		clientLogout.logout();
		System.exit(0);
	    }
	} catch (Exception e) {
	    // Any other failure shows the loading error dialog and throws TanzaniteRuntimeException,
	    // which propagates out of fetchInitializationData.
	    SBI18NDisplayDialog.showI18NErrorDialog(this, "ERRloadingFailure",
		    "INIerror");
	    throw new TanzaniteRuntimeException("ERRloadingFailure");
	}
    }

    /**
     * This class sorts the names in a case insensitive manner.
     */
    class SortNames implements Comparator<String> {
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	@Override
	public int compare(String value1, String value2) {
	    // Orders strings ignoring case, so "apple" comes before "Banana", even though plain
	    // compareTo would put "B" first.
	    return value1.compareToIgnoreCase(value2);
	}
    }

    /**
     * This method fetch Event Function
     * 
     */
    private void fetchEventFunction() {
	try {

	    // Asks the flow controller for the event-function list, sending an empty query object.
	    StaticAuthorisationEventFunctionListTO functionEventListTO = (StaticAuthorisationEventFunctionListTO) (Object) FlowFactory
		    .getInstance().getFlowController()
		    .getTO("AuthorisationEventFunctionList",
			    new StaticAuthorisationEventListQueryTO());

	    List<StaticAuthorisationEventFunctionTO> functionTOs = functionEventListTO
		    .getAuthorisationEventFunctionList();
	    if (functionTOs != null && !functionTOs.isEmpty()) {

		// Sorts by action description with case-sensitive String.compareTo before the combo is
		// filled.
		Collections.sort(functionTOs,
			new Comparator<StaticAuthorisationEventFunctionTO>() {
			    @Override
			    public int compare(
				    StaticAuthorisationEventFunctionTO functionTO1,
				    StaticAuthorisationEventFunctionTO functionTO2) {
				return functionTO1.getActionDescription()
					.compareTo(
						functionTO2
							.getActionDescription());
			    }
			});
		Iterator<StaticAuthorisationEventFunctionTO> iterator = functionTOs
			.iterator();
		while (iterator.hasNext()) {
		    StaticAuthorisationEventFunctionTO functionTO = iterator
			    .next();
		    // Functions with a null action code or the code "N" (in any case) never reach the
		    // combo or the map.
		    if (functionTO.getActionCode() != null
			    && !functionTO.getActionCode().equalsIgnoreCase("N")) {
			// Capitalises the description: "UPDATE" becomes "U" plus "pdate", giving "Update",
			// which is then the lookup key under "gINI". An empty description makes substring
			// throw, and the catch below turns that into the loading error.
			String eventFunction = functionTO
				.getActionDescription()
				.substring(0, 1).toUpperCase()
				+ functionTO
					.getActionDescription().substring(1)
					.toLowerCase();
			String i18NEventFunction = Internationalizer
				.getInstance().retrieveValue("gINI",
					eventFunction);
			// Maps the shown text to the action code. If two codes produce the same text, the
			// later code wins in the map while both texts appear in the combo.
			eventFunctionMap.put(i18NEventFunction,
				functionTO.getActionCode());
			getCbxEventFunction().addItem(i18NEventFunction);
		    }
		}
		// The argument is the map this method just filled, so the field keeps pointing to the same
		// map.
		setEventFunctionMap(eventFunctionMap);
		getCbxEventFunction().setSelectedIndex(-1);
	    }
	} catch (Exception e) {

	    // Every failure is logged, shown as the loading error dialog, and rethrown as
	    // TanzaniteRuntimeException.
	    log.severe("Exception occurred in AuthorisationListSearch.fetchEventFunction"
		    + e);
	    SBI18NDisplayDialog.showI18NErrorDialog(this, "ERRloadingFailure",
		    "INIerror");
	    throw new TanzaniteRuntimeException("ERRloadingFailure");
	}
    }

    /**
     * Method that handles all of the filter processing Tasks.
     * <ul>
     * <li>Search via advance or easy search</li>
     * <li>Process Initiated and auditable events
     */
    public void getFilters() {
	// A new query is built on every call, and each call starts from the current customer ID taken
	// from the flow controller's customer context.
	listQueryTo = new StaticAuthorisationEventListQueryTO();
	listQueryTo.setEntityCustomerKey(FlowFactory.getInstance()
		.getFlowController().getCustomerContext().getCustomerId());
	/*
	 * Search filters
	 */
	if (checkMore) {
	    listQueryTo.setAdvancedSearch(true);
	    // Text that is blank after trimming becomes null, so that criterion is left out. Otherwise
	    // the trimmed text is sent, for example "  abc " becomes "abc". The three text fields
	    // below follow the same rule.
	    if (!(txtUserAccount.getText().trim().equals(""))
		    && txtUserAccount.getText() != null) {
		listQueryTo.setUserName(txtUserAccount.getText().trim());
	    } else {
		listQueryTo.setUserName(null);
	    }

	    // The selected display text is mapped back through entityTypeMap to the full type name.
	    // Text that is not in the map gives null.
	    if (cbxEventEntityType.getSelectedIndex() != -1
		    && cbxEventEntityType.getSelectedItem() != null) {
		listQueryTo.setEntityType(entityTypeMap.get(cbxEventEntityType
			.getSelectedItem().toString()));
	    } else {
		listQueryTo.setEntityType(null);
	    }

	    // The selected function text is mapped back through eventFunctionMap to its action code,
	    // with -1 or no selection meaning no function filter.
	    if (cbxEventFunction.getSelectedIndex() != -1
		    && cbxEventFunction.getSelectedItem() != null) {
		listQueryTo.setEventFunction(eventFunctionMap.get(cbxEventFunction
			.getSelectedItem().toString()));
	    } else {
		listQueryTo.setEventFunction(null);
	    }

	    if (!(txtEntityName.getText().trim().equals(""))
		    && txtEntityName.getText() != null) {
		listQueryTo.setEntityName(txtEntityName.getText().trim());
	    } else {
		listQueryTo.setEntityName(null);
	    }

	    if (!(txtInitiatorUserId.getText().trim().equals(""))
		    && txtInitiatorUserId.getText() != null) {
		listQueryTo.setInitiatorUserId(txtInitiatorUserId.getText()
			.trim());
	    } else {
		listQueryTo.setInitiatorUserId(null);
	    }

	    try {
		List<SBMessage> validateFieldValues = dateRangePanel
			.validateFieldValues();
		// The dates are copied only when validation passes. When it fails, this new query's date
		// fields are never set.
		if (validateFieldValues.isEmpty()) {
		    if (dateRangePanel.getFromDate() != null) {
			Date frmDate = dateRangePanel.getFromDate();
			listQueryTo.setFromDate(frmDate);
		    } else {
			listQueryTo.setFromDate(null);
		    }
		    if (dateRangePanel.getToDate() != null) {
			Date toDate = dateRangePanel.getToDate();
			listQueryTo.setToDate(toDate);
		    } else {
			listQueryTo.setToDate(null);
		    }
		}
	    } catch (TanzaniteBusinessException ex) {
		Logger.getLogger(AuthorisationListSearch.class.getName()).log(
			Level.SEVERE, null, ex);
	    }
	} else {
	    listQueryTo.setAdvancedSearch(false);
	    // Simple search matches one text against several criteria: the trimmed text becomes the
	    // entity name, user name, entity type and initiator user ID.
	    if (!(txtEmpty.getText().trim().equals(""))
		    && txtEmpty.getText() != null) {
		listQueryTo.setEntityName(txtEmpty.getText().trim());
		listQueryTo.setUserName(txtEmpty.getText().trim());
		listQueryTo.setEntityType(txtEmpty.getText().trim());
		// Function words are matched ignoring case: "  update " becomes "U". Activate and Enable
		// both map to "A", and any other text sends no function filter.
		if (txtEmpty.getText().trim().equalsIgnoreCase("Create")) {
		    listQueryTo.setEventFunction("C");
		} else if (txtEmpty.getText().trim().equalsIgnoreCase("Update")) {
		    listQueryTo.setEventFunction("U");
		} else if (txtEmpty.getText().trim().equalsIgnoreCase("Delete")) {
		    listQueryTo.setEventFunction("D");
		} else if (txtEmpty.getText().trim().equalsIgnoreCase("Activate")) {
		    listQueryTo.setEventFunction("A");
		} else if (txtEmpty.getText().trim().equalsIgnoreCase("Suspend")) {
		    listQueryTo.setEventFunction("S");
		} else if (txtEmpty.getText().trim().equalsIgnoreCase("Enable")) {
		    listQueryTo.setEventFunction("A");
		} else {
		    listQueryTo.setEventFunction(null);
		}
		listQueryTo.setInitiatorUserId(txtEmpty.getText().trim());
	    } else {
		// A blank simple search clears all five text-based criteria.
		listQueryTo.setEntityName(null);
		listQueryTo.setUserName(null);
		listQueryTo.setEntityType(null);
		listQueryTo.setEventFunction(null);
		listQueryTo.setInitiatorUserId(null);
	    }
	}

	/*
	 * Filter processing task
	 */
	if (radioBtnShowAll.isSelected()) {
	    listQueryTo.setInitiatorUser(ALL);
	    listQueryTo.setAwaitingAuthorisation(false);
	} else if (radioBtnCanAudit.isSelected()) {
	    listQueryTo.setInitiatorUser(AUDIT);
	    listQueryTo.setAwaitingAuthorisation(false);
	    if (!checkMore && txtEmpty != null && txtEmpty.getText() == null
		    && txtEmpty.getText().trim().equals("")) {
		listQueryTo.setInitiatorUserId(null);
	    }
	} else if (radioBtnCanAuthorise.isSelected()) {
	    listQueryTo.setInitiatorUser(AUTHORISE);
	    listQueryTo.setAwaitingAuthorisation(false);
	    if (!checkMore && txtEmpty != null && txtEmpty.getText() == null
		    && txtEmpty.getText().trim().equals("")) {
		listQueryTo.setInitiatorUserId(null);
	    }
	} else {
	    // This branch covers the initiated-by-me radio button and also the case where no radio
	    // button is selected.
	    listQueryTo.setInitiatorUser(INITIATOR_USER_ME);
	    listQueryTo.setAwaitingAuthorisation(true);
	    if (!checkMore && txtEmpty != null && txtEmpty.getText() == null
		    && txtEmpty.getText().trim().equals("")) {
		listQueryTo.setInitiatorUserId(null);
	    }
	}
    }

    /**
     * A public entry point that clears the screen messages through resetMessage.
     */
    public void removeMessage() {
	resetMessage();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * za.co.sb.core.client.components.navigation.ScreenComponent#fetchNotifyReturnData
     * (java.lang.String)
     */

    @Override
    public Object fetchNotifyReturnData(String notifyReturn) {
	// The case-insensitive "ActionDoubleClick" key returns null, so setNotifyReturnDataOnScreen
	// does nothing and the current table stays as it is. A null key falls through and refetches.
	if (notifyReturn != null
		&& notifyReturn.equalsIgnoreCase("ActionDoubleClick")) {
	    return null;
	}
	// Every other return refetches the list with the filters currently on screen.
	getFilters();
	staticAuthorisationEventListTO = (StaticAuthorisationEventListTO) FlowFactory
		.getInstance().getFlowController()
		.getTO("AuthorisationList", listQueryTo);
	return staticAuthorisationEventListTO;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * za.co.sb.core.client.components.navigation.ScreenComponent#setNotifyReturnDataOnScreen
     * (java.lang.String, java.lang.Object)
     */
    @Override
    public void setNotifyReturnDataOnScreen(String originalActionKey,
	    Object dataFromFetch) {
	// After fetchNotifyReturnData, the field and dataFromFetch are the same object, so the table
	// shows exactly what was fetched.
	if (dataFromFetch != null) {
	    setInitializationDataOnScreen(staticAuthorisationEventListTO);
	}
    }

    /**
     * Reset Filter task.
     */
    public void reset() {

	// Only the fields of the visible mode are cleared. The hidden mode's fields keep their values
	// until the user switches back and resets again.
	if (checkMore) {
	    txtUserAccount.setText("");
	    cbxEventEntityType.setSelectedIndex(-1);
	    cbxEventFunction.setSelectedIndex(-1);
	    txtEntityName.setText("");
	    txtInitiatorUserId.setText("");
	    dateRangePanel.reset();
	} else {
	    txtEmpty.setText("");
	}
	radioBtnShowAll.setSelected(false);
	// Selecting the audit filter lets the ButtonGroup deselect the can-authorise button, which is
	// not cleared explicitly here.
	radioBtnCanAudit.setSelected(true);
	radioBtnEventInitiator.setSelected(false);
	resetMessage();
	// Column order and sort are restored, but the rows stay until the following fetch replaces
	// them.
	tblAuthorisationList.getSBTable3().resetColumnOrder();
	tblAuthorisationList.getSBTable3().resetSort();
    }

    /*
     * Remove messages
     */
    private void removeDuplicateMessages(List<SBMessage> aggregateMessages) {
	// Removes later repeats from the given list in place, comparing with equals and keeping the
	// first occurrence, so [A, B, A] becomes [A, B]. Nothing is removed when getMessages returns
	// null. The list of already-seen messages is scanned for every element.
	List<SBMessage> displayMessages = new ArrayList<SBMessage>();
	if (getMessages() != null) {
	    for (Iterator<SBMessage> iter = aggregateMessages.iterator(); iter
		    .hasNext();) {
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
     * A linear scan using SBMessage.equals; it returns true at the first equal message found.
     */
    private boolean messageAlreadyDisplayed(List<SBMessage> displayMessages,
	    SBMessage message) {
	for (SBMessage displayMessage : displayMessages) {
	    if (displayMessage.equals(message)) {
		return true;
	    }
	}
	return false;
    }

    /**
     * This method populates authorisationList and sets it to the table
     *
     * @param dataList
     */
    public void populateTable(List<StaticAuthorisationEventTO> dataList) {

	// Builds one Data row per event, in list order. notifyAction relies on this when it maps a
	// model row index back into the fetched list.
	List<Data> dataListForEndorsement = new ArrayList<Data>();
	List<SBMessage> messagesToDislpay = new ArrayList<SBMessage>();
	List<SBMessage> displayMessages = getMessages();

	if (dataList != null && !dataList.isEmpty()) {
	    StaticAuthorisationEventTO authEventTO = null;
	    Data data = null;

	    Iterator<StaticAuthorisationEventTO> iterator = dataList.iterator();
	    while (iterator.hasNext()) {
		authEventTO = iterator.next();

		data = new DataImpl();
		// The date is stored as epoch milliseconds in text form. A Date 1000 ms after the epoch
		// becomes "1000".
		data.addValue("Date",
			String.valueOf(authEventTO.getDate().getTime()));
		data.addValue("UserName", authEventTO.getUserName());
		// The SimpleEntityType column gets a value only when the server sent one. It is first
		// converted through AuthorisationCommonUtil and then internationalised under "gINI".
		if (authEventTO.getSimpleEntityType() != null) {
		    String simpleEntityType = AuthorisationCommonUtil
			    .fromServerEventTypeConversion(authEventTO
				    .getSimpleEntityType());
		    data.addValue("SimpleEntityType",
			    Internationalizer.getInstance().retrieveValue(
				    "gINI", simpleEntityType));
		}
		data.addValue("EntityName", authEventTO.getEntityName());
		String statusValue = null;
		// Adding the condition to differentiate action type New from
		// update
		if (authEventTO.getAction().equals("N")) {
		    statusValue = Internationalizer.getInstance()
			    .retreiveEntityStatus(authEventTO.getAction());
		} else {
		    statusValue = Internationalizer.getInstance()
			    .retreiveAuthorisationStatus(
				    authEventTO.getAction(),
				    authEventTO.getAuthoriseStatus());
		}
		data.addValue("Status", statusValue);
		data.addValue("PersonName", authEventTO.getPersonId());
		// Maps each action code to a label key: C create, U update, D delete, S suspend, A
		// activate, R repair, X decline, T INIAdd. Any other code, including N, gets INIactive.
		if (authEventTO.getAction().equals("C")) {
		    data.addValue("EventFunction",
			    Internationalizer.getInstance().retrieveValue(
				    "INIcreate"));
		} else if (authEventTO.getAction().equals("U")) {
		    data.addValue("EventFunction",
			    Internationalizer.getInstance().retrieveValue(
				    "INIupdate"));
		} else if (authEventTO.getAction().equals("D")) {
		    data.addValue("EventFunction",
			    Internationalizer.getInstance().retrieveValue(
				    "INIdelete"));
		} else if (authEventTO.getAction().equals("S")) {
		    data.addValue("EventFunction",
			    Internationalizer.getInstance().retrieveValue(
				    "INIsuspend"));
		} else if (authEventTO.getAction().equals("A")) {
		    data.addValue("EventFunction",
			    Internationalizer.getInstance().retrieveValue(
				    "INIactivate"));
		} else if (authEventTO.getAction().equals("R")) {
		    data.addValue("EventFunction",
			    Internationalizer.getInstance().retrieveValue(
				    "INIrepair"));
		} else if (authEventTO.getAction().equals("X")) {
		    data.addValue("EventFunction",
			    Internationalizer.getInstance().retrieveValue(
				    "INIdecline"));
		} else if (authEventTO.getAction().equals("T")) {
		    data.addValue("EventFunction",
			    Internationalizer.getInstance().retrieveValue(
				    "INIAdd"));
		} else {
		    data.addValue("EventFunction",
			    Internationalizer.getInstance().retrieveValue(
				    "INIactive"));
		}
		// Each row's Audit and Authorise cells hold fixed link texts. notifyAction reacts to
		// double clicks on them through its action keys.
		data.addValue("Audit",
			Internationalizer.getInstance().retrieveValue(
				"INIviewAuditors"));
		data.addValue("Authorise",
			Internationalizer.getInstance().retrieveValue(
				"INIviewAuthorisers"));
		dataListForEndorsement.add(data);
	    }
	} else {
	    // The no-results notice is appended to the messages already returned by getMessages, and
	    // duplicates are then removed before the list is set again.
	    SBMessage message = new SBMessage(SBMessage.INFORMATION, "gMSGnoMatchingResults");
	    displayMessages.add(message);
	    removeDuplicateMessages(displayMessages);
	    setMessages(displayMessages);
	}

	// Always runs, so an empty result also replaces the previous rows with none.
	tblAuthorisationList.getSBTable3().setData(dataListForEndorsement);
    }

    /**
     * Method used in conjunction with the SBNavButton. Identifies the selected
     * table row which is then passed on as a TO to the next step in the flow.
     */
    public void notifyAction(String notifyAction) {
	// A null or empty action key is ignored.
	if (notifyAction != null && !notifyAction.equals("")) {
	    if ("DateAndTimeDoubleClickAction".equals(notifyAction)) {
		int selectedRow = tblAuthorisationList.getSBTable3()
			.getSelectedRow();

		if (selectedRow != -1) {
		    // The selected view row is converted to its model row, because sorting can reorder the
		    // view. The model row equals the list position, because populateTable adds rows in
		    // list order. If no row is selected (-1), nothing changes.
		    int modelRowIndex = tblAuthorisationList.getSBTable3()
			    .convertRowIndexToModel(selectedRow);
		    authorisationEventTO = (StaticAuthorisationEventTO) staticAuthorisationEventListTO
			    .getAuthorisationList().get(modelRowIndex);
		    // An authorise status of "ACI" (ignoring case) opens the event as an audit; any other
		    // status opens it as an authorisation.
		    if ("ACI".equalsIgnoreCase(authorisationEventTO
			    .getAuthoriseStatus())) {
			setAuditOrAuthorise("Audit");
		    } else {
			setAuditOrAuthorise("Authorisation");
		    }
		    setAuthorisationEventTO(authorisationEventTO);
		}
	    }
	    // The authorise key is matched case-sensitively and the audit key ignoring case. The key
	    // alone decides between Audit and Authorisation, whatever the row's status.
	    if ("ActionAuthoriseDoubleClick".equals(notifyAction)
		    || "ActionAuditDoubleClick".equalsIgnoreCase(notifyAction)) {
		// The action key tells whether the audit or the authorise
		// column was used.
		int selectedRow = tblAuthorisationList.getSBTable3()
			.getSelectedRow();
		if (selectedRow != -1) {
		    int modelRowIndex = tblAuthorisationList.getSBTable3()
			    .convertRowIndexToModel(selectedRow);
		    authorisationEventTO = (StaticAuthorisationEventTO) staticAuthorisationEventListTO
			    .getAuthorisationList().get(modelRowIndex);
		    if (notifyAction.equalsIgnoreCase("ActionAuditDoubleClick")) {
			setAuditOrAuthorise("Audit");
		    } else {
			setAuditOrAuthorise("Authorisation");
		    }
		    setAuthorisationEventTO(authorisationEventTO);
		}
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
     * This method is called to set the component dimensions.
     *
     * @param componentToResize
     * @param width
     */
    public static synchronized void setSBComponetsDimension(
	    JComponent componentToResize, int width) {
	// Fixes the height at 22. Width 150 gives a preferred and maximum size of 150 by 22, while the
	// minimum of 1 by 22 lets the layout shrink the width.
	componentToResize.setPreferredSize(new Dimension(width, 22));
	componentToResize.setMaximumSize(new Dimension(width, 22));
	componentToResize.setMinimumSize(new Dimension(1, 22));
	componentToResize.setSize(new Dimension(width, 22));
    }

    private String getSimpleEntityName(String entityClassName) {

	// "pkg.sub.Account" becomes "Account". A name with no dot, or whose only dot is at index 0, is
	// returned unchanged, and "pkg." gives an empty string.
	int dot = entityClassName.lastIndexOf('.');
	return (dot > 0 ? entityClassName.substring(dot + 1) : entityClassName);

    }

    public void setEntityTypeMap(HashMap<String, String> entityTypeMap) {
	// Replaces the lookup getFilters uses for the selected entity type; the combo's items are not
	// changed.
	this.entityTypeMap = entityTypeMap;
    }

    public HashMap<String, String> getEntityTypeMap() {
	return entityTypeMap;
    }

    public Long getCusID() {
	return cusID;
    }

    public void setCusID(Long cusID) {
	this.cusID = cusID;
    }

    public StaticAuthorisationEventTO getAuthorisationEventTO() {
	return authorisationEventTO;
    }

    /**
     * Holds the event chosen by notifyAction. auditOrAuthorise is set alongside it and says how
     * the event should be opened.
     */
    public void setAuthorisationEventTO(
	    StaticAuthorisationEventTO authorisationEventTO) {
	this.authorisationEventTO = authorisationEventTO;
    }

    public HashMap<String, String> getEventFunctionMap() {
	return eventFunctionMap;
    }

    public void setEventFunctionMap(HashMap<String, String> eventFunctionMap) {
	this.eventFunctionMap = eventFunctionMap;
    }

    public String getDashboardType() {
	return dashboardType;
    }

    public void setDashboardType(String dashboardType) {
	this.dashboardType = dashboardType;
    }

    public String getAuditOrAuthorise() {
	return auditOrAuthorise;
    }

    public void setAuditOrAuthorise(String auditOrAuthorise) {
	this.auditOrAuthorise = auditOrAuthorise;
    }

    public StaticAuthorisationEventListTO getStaticAuthorisationEventListTO() {
	return staticAuthorisationEventListTO;
    }

    public void setStaticAuthorisationEventListTO(
	    StaticAuthorisationEventListTO staticAuthorisationEventListTO) {
	this.staticAuthorisationEventListTO = staticAuthorisationEventListTO;
    }

}
