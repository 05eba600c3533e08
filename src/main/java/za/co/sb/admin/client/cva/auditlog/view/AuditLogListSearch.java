/*
 * Builds an audit log search screen with filter fields, a date and time range, two exclusion
 * checkboxes, a result table, and Print and Export buttons. setInitializationDataOnScreen reads
 * the lists that fetchInitializationData loads. getFilters and reset read component fields that
 * only initializeAndLayoutComponents creates, so those calls must come first. Search validates the
 * dates, sends getFilters to the AuditLogList flow in a background task, and fills the table
 * through populateAuditRecordListTable. notifyAction maps selected table rows back to the stored
 * result list and fetches AuditLogDetails per row, building the detail, print and export data that
 * its getters expose.
 */
package za.co.sb.admin.client.cva.auditlog.view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;

import za.co.sb.admin.to.auditlog.AuditRecordListQueryTO;
import za.co.sb.admin.to.auditlog.AuditRecordListTO;
import za.co.sb.admin.to.auditlog.AuditRecordTO;
import za.co.sb.core.client.authentication.login.ClientLogout;
import za.co.sb.core.client.comms.JNLPValues;
import za.co.sb.core.client.comms.PostException;
import za.co.sb.core.client.components.border.SBI18NMandatoryTitledBorder;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.calendar.SBCalendarTextField;
import za.co.sb.core.client.components.calendar.SBDateFormattedField;
import za.co.sb.core.client.components.checkbox.SBCheckbox;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.containers.SBButtonPanel;
import za.co.sb.core.client.components.containers.SBI18NHyperlinkDialog;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.components.spinner.DateSpinner;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;
import za.co.sb.core.client.coreexceptions.TanzaniteRuntimeException;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.client.utils.String.StringUtils;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.DateUtilities;
import za.co.sb.core.client.utils.timezone.SBDateFormats;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.core.common.to.LongParamQueryTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.reference.to.EntityTypeListTO;
import za.co.sb.core.reference.to.EntityTypeTO;
import za.co.sb.core.reference.to.FunctionListTO;
import za.co.sb.core.reference.to.FunctionTO;

/**
 * <pre>
 *  Search and table view screen for the audit log list.
 * </pre>
 */

public class AuditLogListSearch extends SBPanel implements ScreenComponent {

    /**
     * Default serial Version UID.
     */

    private static final long serialVersionUID = 1L;

    /*
     * Record count used to display the message if the records retrived are above the configured record count.
     */
    private static final Long RECORD_COUNT = 1000L;

    /**
     * searchCriteriaPanel
     */
    private SBPanel searchCriteriaPanel = null;

    /**
     * for search filter
     **/
    private SBPanel searchFieldPanel = null;

    /**
     * to merge both dateTimePanel and checkbox(exclude View and exclude Search)
     **/
    private SBPanel mergerPanel = null;

    /** creating textfield */
    private SBTextField userNameTextField = null;

    /** creating combo box */
    private SBJComboBox functionComboTable = null;

    /** creating combo box */
    private SBJComboBox entityTypeComboTable = null;

    /** creating textfield */
    private SBTextField entityNameTextField = null;

    /**
     * Holds the from and to date and time fields under the mandatory titled border;
     * getDateTimePanel builds it once and reuses it on later calls.
     */
    private SBPanel dateTimePanel = null;

    /**
     * Holds the exclude-search and exclude-view checkboxes with their labels beside them;
     * getCheckBoxPanel builds it once and reuses it.
     */
    private SBPanel checkBoxPanel = null;

    /**
     * Field Component created for a 'fromDate' Field
     */
    private SBCalendarTextField fromDateTextField = null;

    /**
     * Field Component created for a 'fromTimeTextField' Field
     */
    private DateSpinner fromTimeField = null;

    /**
     * Field Component created for a 'toTimeTextField' Field
     */
    private DateSpinner toTimeField = null;

    /**
     * Field Component created for a 'toDateTextField' Field
     */
    private SBCalendarTextField toDateTextField = null;

    /**
     * Field Component created for a 'auditLogSearchButtonPanel' Field
     */
    private SBButtonPanel auditLogSearchButtonPanel = null;

    /**
     * 'searchBtn' SB18N Button
     **/
    private SBI18NButton searchButton = null;

    /**
     * 'restBtn' SB18N Button
     **/
    private SBI18NButton resetButton = null;

    /**
     * Checkbox Label for Exclude Search
     **/
    private SBCheckbox excludeSearch = null;

    /**
     * Checkbox Label for Exclude View
     **/
    private SBCheckbox excludeView = null;

    /**
     * Titled border around the whole search criteria panel, with its title taken from the
     * INIsearchAuditLog key, so it frames the filters, the dates and the buttons.
     */
    private SBI18NTitledBorder borderFilter = new SBI18NTitledBorder("INIsearchAuditLog");

    /**
     * Mandatory-style titled border placed on the date and time panel; validateFieldValues treats
     * both the from and to dates as required, reporting gERRmandatoryField when either is empty.
     */
    private SBI18NMandatoryTitledBorder dateAndTimeBorder = new SBI18NMandatoryTitledBorder("INIdateAndTime");

    /**
     * Creating the table
     */
    private SBScrollableTable3 tblAuditLog = null;

    Date formettedFromDate = null;

    Date formettedDateForTime = null;

    /**
     * Entity name of the selected audit record.
     */
    protected String entityName = null;

    /**
     * Class name passed as the source class to each logp call here, so the entry and exit trace
     * lines name this class.
     */
    private String className = AuditLogListSearch.class.getName();

    /**
     * Logger from the client logging factory, used for INFO entry and exit tracing and for SEVERE
     * entries when entity loading fails.
     */
    private Logger log = LoggerFactory.getLoggerComponent().getLogger(className);

    /**
     * Last search result that came back non-null; notifyAction uses the model row number as an
     * index into its list. Only the search task writes it, so a failed search leaves the earlier
     * list here while the table is emptied.
     */
    private AuditRecordListTO auditRecordListTO = null;

    /**
     * Summary record of the row last opened by double-click, kept for getAuditRecordTO; any action
     * notifyAction does not recognise resets it to null.
     */
    private AuditRecordTO auditRecordTO = null;

    /**
     * Label built on the INIall key, used only so getI18NAll can hand out its translated text.
     */
    private SBI18NLabel lblAll = new SBI18NLabel("INIall");

    /**
     * Free-text filter sent as the user role in the query; it sits under the label built from the
     * INIuserAccount key.
     */
    private SBTextField userRoleTextField = null;

    /**
     * Free-text filter sent as the user ID in the query when it holds non-blank text.
     */
    private SBTextField userIdTextField = null;

    /**
     * Entity types loaded by retrieveEntityList from the LoadEntities flow;
     * setInitializationDataOnScreen reads it to fill the entity type combo and i18NEntityTypes.
     */
    private EntityTypeListTO entityTypeListTO = null;

    /**
     * Functions loaded by retrieveFunctionList from the LoadFunctions flow;
     * setInitializationDataOnScreen reads it to fill the function combo and i18NFunctions.
     */
    private FunctionListTO functionListTO = null;

    /**
     * Result of the latest filter call, null when the query threw a TanzaniteBusinessException;
     * the search task's updateScreen reads it to choose between filling the table and showing
     * ERRloadingFailure.
     */
    private AuditRecordListTO auditRecordTo = null;

    /**
     * Detail list fetched from the AuditLogDetails flow for the double-clicked row, exposed
     * through getAuditRecordEventTO and cleared by unrecognised actions.
     */
    private AuditRecordListTO auditRecordEventTO = null;

    /**
     * Width in pixels given as preferred, maximum and current width to each filter text field and
     * combo through setSBComponetsDimension.
     */
    private int componentWidth = 150;

    /**
     * Maps each translated entity type label shown in the combo back to the raw entity code sent
     * in the query. For example, the translation of INIall maps back to the code All.
     */
    private HashMap<String, String> i18NEntityTypes = new HashMap<String, String>();

    /**
     * Maps each translated function label shown in the combo back to the raw function code that
     * getFilters places in the query.
     */
    private HashMap<String, String> i18NFunctions = new HashMap<String, String>();

    /**
     * Print button, created lazily and disabled at first; the table's mouse listener enables it
     * when a press leaves at least one row selected.
     */
    private SBNavButton printBtn = null;

    private SBNavButton exportBtn = null;

    /**
     * Panel holding the Export and Print buttons in one row, placed at the east side of grid row 5
     * of the main panel.
     */
    private SBPanel bottomBtnPanel = null;

    /**
     * Print data built by notifyAction for the Print action: one summary record per selected row,
     * carrying its report text, formatted date and the BIC of the first record.
     */
    private AuditRecordListTO auditRecordListForReportTO;

    /**
     * Export data built by notifyAction for the Export action, holding the whole AuditLogDetails
     * list fetched for each selected row.
     */
    private AuditRecordListTO auditRecordListForExportTO;

    /**
     * Creates the button on first call, sized 100 by 22 and disabled. Later calls return the same
     * instance, or whatever setPrintBtn stored before it.
     */
    public SBNavButton getPrintBtn() {
        if (printBtn == null) {
            printBtn = new SBNavButton("Print", "PAY_INIprint");
            printBtn.setPreferredSize(new Dimension(100, 22));
            printBtn.setEnabled(false);
        }
        return printBtn;
    }

    /**
     * Replaces the stored print button. The mouse listener and the reset button read this field
     * directly, so a replacement set after layout is the one they enable and disable, not the one
     * on screen.
     */
    public void setPrintBtn(SBNavButton printBtn) {
        this.printBtn = printBtn;
    }

    /**
     * Same lazy creation as getPrintBtn: 100 by 22 pixels and disabled until a mouse press leaves
     * a table row selected.
     */
    public SBNavButton getExportBtn() {
        if (exportBtn == null) {
            exportBtn = new SBNavButton("Export", "PAY_INIexport");
            exportBtn.setPreferredSize(new Dimension(100, 22));
            exportBtn.setEnabled(false);
        }
        return exportBtn;
    }

    public void setExportBtn(SBNavButton exportBtn) {
        this.exportBtn = exportBtn;
    }

    /**
     * Returns what the last Export action built, or null before any export has run.
     */
    public AuditRecordListTO getAuditRecordListForExportTO() {
        return auditRecordListForExportTO;
    }

    public void setAuditRecordListForExportTO(AuditRecordListTO auditRecordListForExportTO) {
        this.auditRecordListForExportTO = auditRecordListForExportTO;
    }

    /**
     * Returns what the last Print action built, or null before any print has run.
     */
    public AuditRecordListTO getAuditRecordListForReportTO() {
        return auditRecordListForReportTO;
    }

    public void setAuditRecordListForReportTO(AuditRecordListTO auditRecordListForReportTO) {
        this.auditRecordListForReportTO = auditRecordListForReportTO;
    }

    /**
     * This method is for initialising and laying out all the components
     */
    @Override
    public void initializeAndLayoutComponents() {
        // All creation and layout happens in initialize; this lifecycle entry point only delegates
        // to it.
        initialize();

    }

    /**
     * This method is used to retrieve the initial data (e.g. load combo boxes)
     */
    @Override
    public Object fetchInitializationData() {
        // Loads both reference lists into fields instead of returning them, so the null return
        // means setInitializationDataOnScreen ignores its argument and reads entityTypeListTO and
        // functionListTO. A failed load shows an error dialog and throws TanzaniteRuntimeException
        // out of this call.
        retrieveEntityList();
        retrieveFunctionList();
        return null;
    }

    /**
     * This method is for setting the UI selected values on the screen loading
     */
    @Override
    public void setInitializationDataOnScreen(Object dataFromFetch) {

        /**
         * Retrieve Entity Combo List
         */
        List entityTOs = entityTypeListTO.getEntities();
        // Populate entityTypeComboTable
        if (entityTOs != null && !entityTOs.isEmpty()) {
            // Collects translated-label-to-code pairs. The TreeMap below sorts them by label, so
            // the combo lists entity types alphabetically in the user's language. Two codes with
            // the same translation keep only the later one, both here and in i18NEntityTypes.
            HashMap hashMap = new HashMap();
            for (int i = 0; i < entityTOs.size(); i++) {
                EntityTypeTO eventEntityTypeObj = (EntityTypeTO) entityTOs.get(i);
                String entity = eventEntityTypeObj.getEntity();
                String retrieveEntityValue = null;
                // The All entry, matched ignoring case, uses the shared INIall key rather than a
                // generated entity key, so getFilters can recognise its label and send no entity
                // type filter.
                if (entity.equalsIgnoreCase("All")) {
                    retrieveEntityValue = Internationalizer.getInstance().retrieveValue("INIall");
                } else {
                    // Other entities get their label from a key that I18NAuditLogUtil builds from
                    // the INI_entityType prefix and the raw code.
                    retrieveEntityValue = Internationalizer.getInstance().retrieveValue(I18NAuditLogUtil.generateKey("INI_entityType", entity));
                }
                hashMap.put(retrieveEntityValue, entity);
                i18NEntityTypes.put(retrieveEntityValue, entity);
            }
            Map map = new TreeMap(hashMap);
            Iterator itr = map.entrySet().iterator();
            while (itr.hasNext()) {
                Map.Entry entry = (Map.Entry) itr.next();
                // Only labels go into the combo; the codes stay in i18NEntityTypes, which
                // getFilters uses to turn a selected label back into a code.
                getEntityTypeComboTable().addItem(entry.getKey());
            }
            // Leaves the combo with no selection, which getFilters treats like All and sends as a
            // null entity type.
            getEntityTypeComboTable().setSelectedIndex(-1);
        }

        // Functions keep the order in which the list holds them; unlike entity types, they are not
        // sorted by label.
        List functionTOs = functionListTO.getFunctions();
        // Populate functionComboTable
        if (functionTOs != null && !functionTOs.isEmpty()) {
            Iterator iterator = functionTOs.iterator();
            while (iterator.hasNext()) {
                FunctionTO functionTO = (FunctionTO) iterator.next();

                // Export is left out of the combo. This matches getFilters, which always sets
                // excludeExportFunctions to true, and populateAuditRecordListTable, which gives
                // Export records no row.
                if (!"Export".equals(functionTO.getFunction())) {
                    String function = functionTO.getFunction();
                    // Each label comes from a key built from the INI_function prefix and the raw
                    // code, and the label-to-code pair is stored in i18NFunctions for getFilters.
                    String retrieveFunctionValue = Internationalizer.getInstance().retrieveValue(I18NAuditLogUtil.generateKey("INI_function", function));
                    getFunctionComboTable().addItem(retrieveFunctionValue);
                    i18NFunctions.put(retrieveFunctionValue, function);
                }

            }
            // No preselected function, so getFilters sends a null function until the user picks
            // one.
            getFunctionComboTable().setSelectedIndex(-1);
        }
    }

    /**
     * This method for setting the layout and add all the components
     */
    protected void initialize() {

        log.logp(Level.INFO, className, "initialize", "Entering in to initialize");
        /**
         * For tblAuditLog auditLogSearchPanel
         */
        GridBagConstraints tblAuditLogConstraints = new GridBagConstraints();
        // The table gets weight 1.0 in both directions and fills both ways, so it takes the space
        // left by the search panel above and the button row below. It spans grid rows 2 and 3.
        tblAuditLogConstraints.insets = new Insets(5, 5, 5, 5);
        tblAuditLogConstraints.gridx = 0;
        tblAuditLogConstraints.gridy = 2;
        tblAuditLogConstraints.weightx = 1.0;
        tblAuditLogConstraints.weighty = 1.0;
        tblAuditLogConstraints.gridheight = 2;
        tblAuditLogConstraints.fill = GridBagConstraints.BOTH;

        /**
         * For searchCriteriaPanel auditLogSearchPanel
         */
        GridBagConstraints getSearchCriteriaPnlConstraints = new GridBagConstraints();
        // The search criteria panel sits in row 0 and widens with the window. It has no weighty,
        // so it does not compete with the table for extra height, and its zero bottom inset keeps
        // it close to the table.
        getSearchCriteriaPnlConstraints.insets = new Insets(5, 5, 0, 5);
        getSearchCriteriaPnlConstraints.gridx = 0;
        getSearchCriteriaPnlConstraints.gridy = 0;
        getSearchCriteriaPnlConstraints.weightx = 1.0;
        getSearchCriteriaPnlConstraints.anchor = GridBagConstraints.NORTHWEST;
        getSearchCriteriaPnlConstraints.fill = GridBagConstraints.BOTH;

        /**
         * For export and print button panel auditLogSearchPanel
         */
        GridBagConstraints btnPanelGrid = new GridBagConstraints();
        // The button row in row 5 has zero weight, so it keeps its preferred size and is placed at
        // the right edge by the east anchor.
        btnPanelGrid.gridx = 0;
        btnPanelGrid.gridy = 5;
        btnPanelGrid.weightx = 0.0;
        btnPanelGrid.weighty = 0.0;
        btnPanelGrid.anchor = GridBagConstraints.EAST;
        btnPanelGrid.fill = GridBagConstraints.EAST;

        // initialiseComponents must run first. It creates tblAuditLog, which the add call below
        // uses, and it sets a BorderLayout that the GridBagLayout set next replaces.
        initialiseComponents();
        setLayout(new GridBagLayout());
        add(getSearchCriteriaPanel(), getSearchCriteriaPnlConstraints);
        add(tblAuditLog, tblAuditLogConstraints);
        // getBottomBtnPanel creates the Export and Print buttons. The table's mouse listener and
        // the reset button then use them through their fields.
        add(getBottomBtnPanel(), btnPanelGrid);
        log.logp(Level.INFO, className, "initialize", "Exiting from initialize");
    }

    /**
     * Loads the table definition from the ch_cvaAuditLogListTable.xml classpath resource through
     * the context class loader and wraps it in a scrollable table. It then adds a mouse listener
     * that keeps Export and Print in step with the row selection.
     */
    private void initialiseComponents() {

        log.logp(Level.INFO, className, "initializeComponents", "Entering in to initializeComponents");
        /**
         * creating the table
         */
        InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("ch_cvaAuditLogListTable.xml");
        // getResourceAsStream returns null when the resource is not on the classpath, and that
        // value goes straight into the SBTable3 constructor.
        tblAuditLog = new SBScrollableTable3(new SBTable3(inputStream));
        // This layout lasts only until initialize sets a GridBagLayout right after this method
        // returns; the GridBagLayout is the one the components are added under.
        setLayout(new BorderLayout());

        tblAuditLog.getSBTable3().addMouseListener(new MouseListener() {
            @Override
            public void mouseReleased(MouseEvent e) {

            }

            @Override
            public void mousePressed(MouseEvent e) {
                // Reads the selection on each press. At least one selected row enables both
                // buttons; none disables both. For example, a shift-click that leaves three rows
                // selected enables Print and Export, and both then work on all three rows.
                int count = tblAuditLog.getSBAbstractTable3().getSelectedRowCount();
                if (count > 0) {
                    // These fields are filled by getBottomBtnPanel during initialize, which
                    // finishes before the panel is shown and can receive mouse presses.
                    exportBtn.setEnabled(true);
                    printBtn.setEnabled(true);
                } else {
                    exportBtn.setEnabled(false);
                    printBtn.setEnabled(false);
                }

            }

            @Override
            public void mouseExited(MouseEvent e) {

            }

            @Override
            public void mouseEntered(MouseEvent e) {

            }

            @Override
            public void mouseClicked(MouseEvent e) {

            }
        });

        log.logp(Level.INFO, className, "initialiseComponents", "Exiting from initialiseComponents");
    }

    private SBPanel getBottomBtnPanel() {

        // Built once. Export is in column 1 and Print in column 2 of a one-row grid, both anchored
        // south-east with zero weight, so each keeps its 100 by 22 preferred size.
        if (bottomBtnPanel == null) {
            bottomBtnPanel = new SBPanel();
            bottomBtnPanel.setLayout(new GridBagLayout());
            FluentGridBagHelper bagHelper = new FluentGridBagHelper(bottomBtnPanel);
            bagHelper.x(1).y(0).anchorSE().insets(0, 1, 2, 1).weightX(0).weightY(0).addSimpleField("Export", getExportBtn(), false, FillBehavior.NONE, null);
            bagHelper.x(2).y(0).anchorSE().insets(0, 2, 2, 1).weightX(0).weightY(0).addSimpleField("Print", getPrintBtn(), false, FillBehavior.NONE, null);

        }
        return bottomBtnPanel;
    }

    /**
     * This method for setting the layout for Search Criteria Panel
     * 
     * @return SBPanel
     */
    private SBPanel getSearchCriteriaPanel() {

        log.logp(Level.INFO, className, "getSearchCriteriaPanel", "Entering in to getSearchCriteriaPanel");
        // Built once. Its rows are the filter fields (row 0, two columns wide), the date, time and
        // checkbox group (row 1), and the Search and Reset buttons (row 2).
        if (searchCriteriaPanel == null) {

            GridBagConstraints getAuditLogSearchBtnPnlConstraints = new GridBagConstraints();
            getAuditLogSearchBtnPnlConstraints.gridx = 0;
            getAuditLogSearchBtnPnlConstraints.gridy = 2;
            getAuditLogSearchBtnPnlConstraints.anchor = GridBagConstraints.NORTHWEST;

            GridBagConstraints getMergetPnlConstraints = new GridBagConstraints();
            getMergetPnlConstraints.insets = new Insets(1, 1, 1, 9);
            getMergetPnlConstraints.gridx = 0;
            getMergetPnlConstraints.gridy = 1;
            getMergetPnlConstraints.weightx = 0.0;
            getMergetPnlConstraints.anchor = GridBagConstraints.NORTHWEST;
            getMergetPnlConstraints.fill = GridBagConstraints.NONE;

            GridBagConstraints getSearchFieldPnlConstraints = new GridBagConstraints();
            getSearchFieldPnlConstraints.insets = new Insets(1, 1, 1, 9);
            getSearchFieldPnlConstraints.gridx = 0;
            getSearchFieldPnlConstraints.gridy = 0;
            getSearchFieldPnlConstraints.gridwidth = 2;
            getSearchFieldPnlConstraints.weighty = 1.0;
            getSearchFieldPnlConstraints.weightx = 1.0;
            getSearchFieldPnlConstraints.fill = GridBagConstraints.VERTICAL;
            getSearchFieldPnlConstraints.anchor = GridBagConstraints.NORTHWEST;

            searchCriteriaPanel = new SBPanel();
            searchCriteriaPanel.setLayout(new GridBagLayout());
            // The filter border wraps all three rows, so its title frames the buttons as well as
            // the fields.
            searchCriteriaPanel.setBorder(borderFilter);
            searchCriteriaPanel.add(getSearchFieldPanel(), getSearchFieldPnlConstraints);
            searchCriteriaPanel.add(getMerger(), getMergetPnlConstraints);
            searchCriteriaPanel.add(getAuditLogSearchButtonPanel(), getAuditLogSearchBtnPnlConstraints);

        }
        log.logp(Level.INFO, className, "getSearchCriteriaPanel", "Exiting from getSearchCriteriaPanel");
        return searchCriteriaPanel;
    }

    /**
     * This method for setting the layout for Merger (calender & checkbox) Panel
     * 
     * @return SBPanel
     */
    private SBPanel getMerger() {

        log.logp(Level.INFO, className, "getMergerPanel", "Entering in to getMergerPanel");

        // Built once. The date and time panel sits in column 0 and the checkbox panel in column 1
        // to its right, both with zero weight, so neither grows when the window widens.
        if (mergerPanel == null) {

            GridBagConstraints getCheckBoxPnlConstraints = new GridBagConstraints();
            getCheckBoxPnlConstraints.gridx = 1;
            getCheckBoxPnlConstraints.gridy = 0;
            getCheckBoxPnlConstraints.weightx = 0.0;
            getCheckBoxPnlConstraints.anchor = GridBagConstraints.WEST;
            getCheckBoxPnlConstraints.fill = GridBagConstraints.NONE;

            GridBagConstraints getDateTimePnlConstraints = new GridBagConstraints();
            getDateTimePnlConstraints.insets = new Insets(7, 5, 1, 20);
            getDateTimePnlConstraints.gridx = 0;
            getDateTimePnlConstraints.gridy = 0;
            getDateTimePnlConstraints.weightx = 0.0;
            // ipadx adds 200 pixels to the date panel's minimum and preferred width in this grid,
            // on top of the fixed widths of its four fields.
            getDateTimePnlConstraints.ipadx = 200;
            getDateTimePnlConstraints.anchor = GridBagConstraints.NORTHWEST;
            getDateTimePnlConstraints.fill = GridBagConstraints.HORIZONTAL;

            mergerPanel = new SBPanel();
            mergerPanel.setLayout(new GridBagLayout());
            mergerPanel.add(getDateTimePanel(), getDateTimePnlConstraints);
            mergerPanel.add(getCheckBoxPanel(), getCheckBoxPnlConstraints);
        }
        log.logp(Level.INFO, className, "getMergerPanel", "Exiting from getMergerPanel");
        return mergerPanel;
    }

    /**
     * This method for setting the layout for the search field panel
     * 
     * @return SBPanel
     */    
    private SBPanel getSearchFieldPanel() {

        log.logp(Level.INFO, className, "getSearchFieldPanel", "Entering in to getSearchFieldPanel");

        // Built once. Labels go in rows 0 and 3 and their fields in rows 2 and 4, so each field
        // sits below its label. The top pair of rows holds user name, user ID and user role in
        // columns 0, 1 and 3; the lower pair holds entity type, entity name and function.
        if (searchFieldPanel == null) {

            GridBagConstraints lblUserIdConstraints = new GridBagConstraints();
            lblUserIdConstraints.insets = new Insets(1, 19, 1, 92);
            lblUserIdConstraints.gridx = 1;
            lblUserIdConstraints.gridy = 0;
            lblUserIdConstraints.anchor = GridBagConstraints.NORTHWEST;
            lblUserIdConstraints.fill = GridBagConstraints.NONE;

            GridBagConstraints getUserIdConstraints = new GridBagConstraints();
            getUserIdConstraints.insets = new Insets(1, 19, 7, 23);
            getUserIdConstraints.gridx = 1;
            getUserIdConstraints.gridy = 2;
            getUserIdConstraints.weightx = 1.0;
            getUserIdConstraints.anchor = GridBagConstraints.NORTHWEST;
            getUserIdConstraints.fill = GridBagConstraints.HORIZONTAL;

            GridBagConstraints getUserRoleConstraints = new GridBagConstraints();
            getUserRoleConstraints.insets = new Insets(1, 19, 7, 23);
            getUserRoleConstraints.gridx = 3;
            getUserRoleConstraints.gridy = 2;
            getUserRoleConstraints.weightx = 1.0;
            getUserRoleConstraints.anchor = GridBagConstraints.NORTHWEST;
            getUserRoleConstraints.fill = GridBagConstraints.HORIZONTAL;

            GridBagConstraints lblUserRoleConstraints = new GridBagConstraints();
            lblUserRoleConstraints.insets = new Insets(1, 19, 1, 92);
            lblUserRoleConstraints.gridx = 3;
            lblUserRoleConstraints.gridy = 0;
            lblUserRoleConstraints.anchor = GridBagConstraints.NORTHWEST;

            GridBagConstraints getEntityNameConstraints = new GridBagConstraints();
            getEntityNameConstraints.insets = new Insets(1, 20, 2, 23);
            getEntityNameConstraints.gridx = 1;
            getEntityNameConstraints.gridy = 4;
            getEntityNameConstraints.weightx = 1.0;
            getEntityNameConstraints.fill = GridBagConstraints.HORIZONTAL;
            getEntityNameConstraints.anchor = GridBagConstraints.NORTHWEST;

            GridBagConstraints getEntityTypeConstraints = new GridBagConstraints();
            getEntityTypeConstraints.insets = new Insets(1, 5, 2, 21);
            getEntityTypeConstraints.gridx = 0;
            getEntityTypeConstraints.gridy = 4;
            getEntityTypeConstraints.weightx = 1.0;
            getEntityTypeConstraints.fill = GridBagConstraints.HORIZONTAL;
            getEntityTypeConstraints.anchor = GridBagConstraints.NORTHWEST;

            GridBagConstraints lblEntityNameConstraints = new GridBagConstraints();
            lblEntityNameConstraints.insets = new Insets(1, 19, 1, 92);
            lblEntityNameConstraints.gridx = 1;
            lblEntityNameConstraints.gridy = 3;
            lblEntityNameConstraints.anchor = GridBagConstraints.NORTHWEST;

            GridBagConstraints lblEntityTypeConstraints = new GridBagConstraints();
            lblEntityTypeConstraints.insets = new Insets(1, 5, 1, 72);
            lblEntityTypeConstraints.gridx = 0;
            lblEntityTypeConstraints.gridy = 3;
            lblEntityTypeConstraints.anchor = GridBagConstraints.NORTHWEST;
            lblEntityTypeConstraints.fill = GridBagConstraints.NONE;

            GridBagConstraints getFunctionConstraints = new GridBagConstraints();
            getFunctionConstraints.insets = new Insets(1, 19, 7, 23);
            getFunctionConstraints.gridx = 3;
            getFunctionConstraints.gridy = 4;
            getFunctionConstraints.gridwidth = 1;
            // The function combo has zero horizontal weight, so unlike the neighbouring fields it
            // gets no share of extra width.
            getFunctionConstraints.weightx = 0.0;
            getFunctionConstraints.fill = GridBagConstraints.HORIZONTAL;
            getFunctionConstraints.anchor = GridBagConstraints.NORTHWEST;

            GridBagConstraints lblFunctionConstraints = new GridBagConstraints();
            lblFunctionConstraints.insets = new Insets(1, 19, 1, 92);
            lblFunctionConstraints.gridx = 3;
            lblFunctionConstraints.gridy = 3;
            lblFunctionConstraints.anchor = GridBagConstraints.NORTHWEST;
            lblFunctionConstraints.fill = GridBagConstraints.NONE;

            GridBagConstraints getCustomerNameConstraints = new GridBagConstraints();
            getCustomerNameConstraints.insets = new Insets(1, 19, 7, 23);
            getCustomerNameConstraints.gridx = 4;
            getCustomerNameConstraints.gridy = 2;
            getCustomerNameConstraints.weightx = 1.0;
            getCustomerNameConstraints.fill = GridBagConstraints.HORIZONTAL;
            getCustomerNameConstraints.anchor = GridBagConstraints.NORTHWEST;

            GridBagConstraints lblCustomerNameConstraints = new GridBagConstraints();
            lblCustomerNameConstraints.insets = new Insets(1, 19, 1, 92);
            lblCustomerNameConstraints.gridx = 4;
            lblCustomerNameConstraints.gridy = 0;
            lblCustomerNameConstraints.anchor = GridBagConstraints.NORTHWEST;
            lblCustomerNameConstraints.fill = GridBagConstraints.NONE;

            GridBagConstraints getUserNameConstraints = new GridBagConstraints();
            getUserNameConstraints.fill = GridBagConstraints.HORIZONTAL;
            getUserNameConstraints.insets = new Insets(1, 5, 7, 20);
            getUserNameConstraints.gridx = 0;
            getUserNameConstraints.gridy = 2;
            getUserNameConstraints.weightx = 1.0;
            getUserNameConstraints.anchor = GridBagConstraints.NORTHWEST;

            GridBagConstraints lblUserNameConstraints = new GridBagConstraints();
            lblUserNameConstraints.insets = new Insets(1, 5, 1, 72);
            lblUserNameConstraints.gridx = 0;
            lblUserNameConstraints.gridy = 0;
            lblUserNameConstraints.anchor = GridBagConstraints.NORTHWEST;
            lblUserNameConstraints.fill = GridBagConstraints.NONE;

            SBI18NLabel lblCustomerName = new SBI18NLabel();

            SBI18NLabel lblEntityName = new SBI18NLabel();
            lblEntityName.setText("INIentityName");

            SBI18NLabel lblEntityType = new SBI18NLabel();
            lblEntityType.setText("INIentityType");

            SBI18NLabel lblFunction = new SBI18NLabel();
            lblFunction.setText("INIfunction");

            SBI18NLabel lblCustomerMame = new SBI18NLabel();
            lblCustomerMame.setText("INIcustomerName");

            SBI18NLabel lblUserName = new SBI18NLabel();
            lblUserName.setText("INIuserName");

            SBI18NLabel lblUserRole = new SBI18NLabel();
            // The user role field is laid out under this label, which uses the INIuserAccount key.
            lblUserRole.setText("INIuserAccount");

            SBI18NLabel lblUserId = new SBI18NLabel();
            lblUserId.setText("INIuserID");

            // Components are added in a different order from their grid positions. GridBagLayout
            // places each one by its own constraints, so the add order does not move anything on
            // screen.
            searchFieldPanel = new SBPanel();
            searchFieldPanel.setLayout(new GridBagLayout());
            searchFieldPanel.add(lblUserName, lblUserNameConstraints);
            searchFieldPanel.add(getUserNameTextField(), getUserNameConstraints);
            searchFieldPanel.add(lblCustomerName, lblCustomerNameConstraints);
            searchFieldPanel.add(lblFunction, lblFunctionConstraints);
            searchFieldPanel.add(getFunctionComboTable(), getFunctionConstraints);
            searchFieldPanel.add(lblEntityType, lblEntityTypeConstraints);
            searchFieldPanel.add(lblEntityName, lblEntityNameConstraints);
            searchFieldPanel.add(getEntityTypeComboTable(), getEntityTypeConstraints);
            searchFieldPanel.add(getEntityNameTextField(), getEntityNameConstraints);
            searchFieldPanel.add(lblUserRole, lblUserRoleConstraints);
            searchFieldPanel.add(getUserRoleTextField(), getUserRoleConstraints);
            searchFieldPanel.add(getUserIdTextField(), getUserIdConstraints);
            searchFieldPanel.add(lblUserId, lblUserIdConstraints);

        }
        log.logp(Level.INFO, className, "getSearchFieldPanel", "Exiting from getSearchFieldPanel");
        return searchFieldPanel;
    }

    /**
     * Lazily creates the user name filter field at componentWidth by 22 pixels; getFilters and
     * reset read the field directly, so this must have run first.
     */
    private SBTextField getUserNameTextField() {
        if (userNameTextField == null) {
            userNameTextField = new SBTextField("userNameTextField");
            setSBComponetsDimension(userNameTextField, componentWidth);
        }
        return userNameTextField;
    }

    // populate this once your initialization data is received.
    private SBJComboBox getFunctionComboTable() {
        // Items are translated labels, not codes; getFilters uses i18NFunctions to turn the
        // selected label back into the function code.
        if (functionComboTable == null) {
            functionComboTable = new SBJComboBox();
            setSBComponetsDimension(functionComboTable, componentWidth);
        }
        return functionComboTable;

    }

    // populate this once your initialization data is received.
    private SBJComboBox getEntityTypeComboTable() {
        // Items are translated labels, sorted by the TreeMap in setInitializationDataOnScreen;
        // i18NEntityTypes turns the selected label back into the entity code.
        if (entityTypeComboTable == null) {
            entityTypeComboTable = new SBJComboBox();
            setSBComponetsDimension(entityTypeComboTable, componentWidth);
        }
        return entityTypeComboTable;
    }

    /**
     * Lazily creates the entity name filter field at componentWidth by 22 pixels, read directly by
     * getFilters and reset.
     */
    private SBTextField getEntityNameTextField() {
        if (entityNameTextField == null) {
            entityNameTextField = new SBTextField("entityNameTextField");
            setSBComponetsDimension(entityNameTextField, componentWidth);
        }
        return entityNameTextField;
    }

    /**
     * This method for setting the layout for Date and Time Panel
     * 
     * @return SBPanel
     */
    private SBPanel getDateTimePanel() {

        log.logp(Level.INFO, className, "getDateTimePanel", "Entering in to getDateTimePanel");

        // Built once. From date, from time, to date and to time fill columns 0 to 3 of one row.
        // The From and To labels share cells 0 and 2 with the date fields: a 40-pixel bottom inset
        // holds each label near the top of its cell, while the fields get a 15-pixel top inset
        // below it.
        if (dateTimePanel == null) {

            GridBagConstraints getToDateConstraints = new GridBagConstraints();
            getToDateConstraints.insets = new Insets(15, 5, 7, 4);
            getToDateConstraints.gridx = 2;
            getToDateConstraints.gridy = 0;
            getToDateConstraints.anchor = GridBagConstraints.NORTHWEST;
            getToDateConstraints.weightx = 1.0;
            getToDateConstraints.weighty = 1.0;
            getToDateConstraints.fill = GridBagConstraints.BOTH;

            GridBagConstraints getTimeConstraints = new GridBagConstraints();
            getTimeConstraints.insets = new Insets(15, 3, 5, 20);
            getTimeConstraints.gridx = 3;
            getTimeConstraints.gridy = 0;
            getTimeConstraints.weightx = 1.0;
            getTimeConstraints.anchor = GridBagConstraints.NORTHWEST;
            getTimeConstraints.fill = GridBagConstraints.HORIZONTAL;

            GridBagConstraints lblToConstraints = new GridBagConstraints();
            lblToConstraints.insets = new Insets(0, 5, 40, 10);
            lblToConstraints.gridx = 2;
            lblToConstraints.gridy = 0;
            lblToConstraints.anchor = GridBagConstraints.NORTHWEST;
            lblToConstraints.fill = GridBagConstraints.HORIZONTAL;
            lblToConstraints.weightx = 1.0;

            GridBagConstraints getFromTimeConstraints = new GridBagConstraints();
            getFromTimeConstraints.insets = new Insets(15, 5, 5, 20);
            getFromTimeConstraints.gridx = 1;
            getFromTimeConstraints.gridy = 0;
            getFromTimeConstraints.weightx = 1.0;
            getFromTimeConstraints.fill = GridBagConstraints.HORIZONTAL;
            getFromTimeConstraints.anchor = GridBagConstraints.NORTHWEST;

            GridBagConstraints getFromDateConstraints = new GridBagConstraints();
            getFromDateConstraints.insets = new Insets(15, 1, 7, 4);
            getFromDateConstraints.gridx = 0;
            getFromDateConstraints.gridy = 0;
            getFromDateConstraints.anchor = GridBagConstraints.NORTHWEST;
            getFromDateConstraints.weightx = 1.0;
            getFromDateConstraints.weighty = 1.0;
            getFromDateConstraints.fill = GridBagConstraints.BOTH;

            GridBagConstraints lblFromConstraints = new GridBagConstraints();
            lblFromConstraints.insets = new Insets(0, 1, 40, 4);
            lblFromConstraints.gridx = 0;
            lblFromConstraints.gridy = 0;
            lblFromConstraints.anchor = GridBagConstraints.NORTHWEST;
            lblFromConstraints.fill = GridBagConstraints.NONE;
            lblFromConstraints.weightx = 0.0;

            SBI18NLabel lblTo = new SBI18NLabel();
            lblTo.setText("INIto");

            SBI18NLabel lblFrom = new SBI18NLabel();
            lblFrom.setText("INIfrom");

            dateTimePanel = new SBPanel();
            dateTimePanel.setLayout(new GridBagLayout());
            dateTimePanel.setBorder(dateAndTimeBorder);
            dateTimePanel.add(lblFrom, lblFromConstraints);
            dateTimePanel.add(getFromDateTextField(), getFromDateConstraints);
            dateTimePanel.add(getFromTimeField(), getFromTimeConstraints);
            dateTimePanel.add(lblTo, lblToConstraints);
            dateTimePanel.add(getToTimeField(), getTimeConstraints);
            dateTimePanel.add(getToDateTextField(), getToDateConstraints);

        }
        log.logp(Level.INFO, className, "getDateTimePanel", "Exiting from getDateTimePanel");
        return dateTimePanel;
    }

    /**
     * This method for setting the layout for CheckBox Panel
     * 
     * @return SBPanel
     */
    private SBPanel getCheckBoxPanel() {

        log.logp(Level.INFO, className, "getCheckBoxPanel", "Entering in to getCheckBoxPanel");

        // Built once. Both checkboxes start selected, so the first search excludes search and view
        // functions unless the user clears them; reset selects them again.
        if (checkBoxPanel == null) {

            GridBagConstraints chkBoxSearchConstraints = new GridBagConstraints();
            chkBoxSearchConstraints.gridx = 0;
            chkBoxSearchConstraints.gridy = 0;
            chkBoxSearchConstraints.insets = new Insets(5, 5, 0, 0);
            chkBoxSearchConstraints.anchor = GridBagConstraints.NORTHWEST;

            GridBagConstraints chkBoxViewConstraints = new GridBagConstraints();
            chkBoxViewConstraints.gridx = 0;
            chkBoxViewConstraints.gridy = 1;
            chkBoxViewConstraints.insets = new Insets(5, 5, 0, 0);
            chkBoxViewConstraints.anchor = GridBagConstraints.NORTHWEST;

            GridBagConstraints lblExcludeViewConstraints = new GridBagConstraints();
            lblExcludeViewConstraints.anchor = GridBagConstraints.NORTHWEST;
            lblExcludeViewConstraints.gridy = 1;
            lblExcludeViewConstraints.gridx = 1;
            lblExcludeViewConstraints.insets = new Insets(5, 5, 0, 0);

            GridBagConstraints lblExcludeSearchConstraints = new GridBagConstraints();
            lblExcludeSearchConstraints.anchor = GridBagConstraints.NORTHWEST;
            lblExcludeSearchConstraints.gridy = 0;
            lblExcludeSearchConstraints.gridx = 1;
            lblExcludeSearchConstraints.insets = new Insets(5, 5, 0, 0);

            excludeSearch = new SBCheckbox();
            excludeSearch.setSelected(true);

            excludeView = new SBCheckbox();
            excludeView.setSelected(true);

            SBI18NLabel lblExcludeView = new SBI18NLabel();
            lblExcludeView.setText("INIexcludeView");

            SBI18NLabel lblExcludeSearch = new SBI18NLabel();
            lblExcludeSearch.setText("INIexcludeSearch");

            checkBoxPanel = new SBPanel();
            checkBoxPanel.setLayout(new GridBagLayout());
            checkBoxPanel.add(excludeSearch, chkBoxSearchConstraints);
            checkBoxPanel.add(excludeView, chkBoxViewConstraints);
            checkBoxPanel.add(lblExcludeSearch, lblExcludeSearchConstraints);
            checkBoxPanel.add(lblExcludeView, lblExcludeViewConstraints);

        }
        log.logp(Level.INFO, className, "getCheckBoxPanel", "Exiting from getCheckBoxPanel");
        return checkBoxPanel;
    }

    /**
     * @return the from date field, defaulting to one day before today
     */
    private SBCalendarTextField getFromDateTextField() {
        // Defaults the from date to one day before today in the user's time zone and fixes it at
        // 60 by 22 pixels. reset calls the field's own reset to restore its default.
        if (fromDateTextField == null) {
            fromDateTextField = new SBCalendarTextField(DateUtilities.shiftDate(new Date(), Calendar.DAY_OF_MONTH, -1), SBTimeZones.USER);
            fromDateTextField.setPreferredSize(new Dimension(60, 22));
            fromDateTextField.setMaximumSize(new Dimension(60, 22));
            fromDateTextField.setMinimumSize(new Dimension(60, 22));
            fromDateTextField.setSize(new Dimension(60, 22));

        }
        return fromDateTextField;

    }

    /**
     * @return a Spinner allowing the user to see a time
     */
    private DateSpinner getFromTimeField() {
        if (fromTimeField == null) {
            // Defaults the from time to the value DateConverter2.minimizeTime gives for now in the
            // user's zone. reset sets the same kind of value again, so the default range starts on
            // the day before today at that time.
            fromTimeField = new DateSpinner(SBDateFormats.SHORT, DateConverter2.minimizeTime(new Date(), SBTimeZones.USER), SBTimeZones.USER);
            fromTimeField.setPreferredSize(new Dimension(30, 22));
            fromTimeField.setMaximumSize(new Dimension(30, 22));
            fromTimeField.setMinimumSize(new Dimension(30, 22));
            fromTimeField.setSize(new Dimension(30, 22));
        }
        return fromTimeField;
    }

    /**
     * @return a Spinner allowing the user to see a time
     */
    private DateSpinner getToTimeField() {
        if (toTimeField == null) {
            // Defaults the to time to the moment the spinner is created. reset sets it to the
            // current time of the reset, so the default range always ends at the latest reset or
            // creation.
            toTimeField = new DateSpinner(SBDateFormats.SHORT, new Date(), SBTimeZones.USER);
            toTimeField.setPreferredSize(new Dimension(30, 22));
            toTimeField.setMaximumSize(new Dimension(30, 22));
            toTimeField.setMinimumSize(new Dimension(30, 22));
            toTimeField.setSize(new Dimension(30, 22));
        }
        return toTimeField;
    }

    private SBCalendarTextField getToDateTextField() {
        if (toDateTextField == null) {
            // Defaults the to date to today in the user's time zone. With the to time, the default
            // range ends today at the spinner's time.
            toDateTextField = new SBCalendarTextField(new Date(), SBTimeZones.USER);
            toDateTextField.setPreferredSize(new Dimension(60, 22));
            toDateTextField.setMaximumSize(new Dimension(60, 22));
            toDateTextField.setMinimumSize(new Dimension(60, 22));
            toDateTextField.setSize(new Dimension(60, 22));
        }
        return toDateTextField;

    }

    /**
     * This method for adding Search and Reset Button
     * 
     * @return SBButtonPanel
     */
    private SBButtonPanel getAuditLogSearchButtonPanel() {
        log.logp(Level.INFO, className, "getAuditLogSearchPanel", "Entering in to getAuditLogSearchPanel");
        // Built once, with Search in column 0 and Reset in column 1 of a single row; both widen
        // with extra space.
        if (auditLogSearchButtonPanel == null) {

            GridBagConstraints resetBtnConstraints = new GridBagConstraints();
            // The 675-pixel right inset leaves a wide empty strip to the right of Reset inside its
            // grid cell.
            resetBtnConstraints.insets = new Insets(16, 0, 5, 675);
            resetBtnConstraints.gridy = 0;
            resetBtnConstraints.anchor = GridBagConstraints.NORTHWEST;
            resetBtnConstraints.weightx = 1.0;
            resetBtnConstraints.fill = GridBagConstraints.HORIZONTAL;
            resetBtnConstraints.gridx = 1;

            GridBagConstraints searchBtnConstraints = new GridBagConstraints();
            searchBtnConstraints.insets = new Insets(16, 15, 5, 12);
            searchBtnConstraints.gridy = 0;
            searchBtnConstraints.anchor = GridBagConstraints.NORTHWEST;
            searchBtnConstraints.weightx = 1.0;
            searchBtnConstraints.fill = GridBagConstraints.HORIZONTAL;
            // This assignment replaces the insets set a few lines above, so Search is laid out
            // with 16, 6, 15 and 7.
            searchBtnConstraints.insets = new Insets(16, 6, 15, 7);
            searchBtnConstraints.fill = GridBagConstraints.HORIZONTAL;
            searchBtnConstraints.gridx = 0;

            auditLogSearchButtonPanel = new SBButtonPanel();
            auditLogSearchButtonPanel.setLayout(new GridBagLayout());
            auditLogSearchButtonPanel.add(getSearchButton(), searchBtnConstraints);
            auditLogSearchButtonPanel.add(getResetButton(), resetBtnConstraints);

        }

        log.logp(Level.INFO, className, "getAuditLogSearchPanel", "Exiting from getauditLogSearchPanel");
        return auditLogSearchButtonPanel;

    }

    private SBI18NButton getSearchButton() {

        if (searchButton == null) {
            searchButton = new SBI18NButton("INIsearch");
            // The search runs as a ThreadedActionListener with setup, background and screen-update
            // steps. updateScreen reads auditRecordTo, which only the background step sets through
            // filter.
            searchButton.addActionListener(new ThreadedActionListener() {

                @Override
                public boolean setupForBackgroundTask(ThreadedActionContext actionContext) {
                    super.setupForBackgroundTask(actionContext);

                    // When validation fails, validateDateFieldValues has already shown its
                    // messages and marked the fields. The table is then cleared and reset, so rows
                    // from an earlier search do not stay beside the errors, and false is returned.
                    if (!validateDateFieldValues()) {
                        if (tblAuditLog.getSBTable3().getRowCount() > 0) {
                            tblAuditLog.getSBTable3().removeAllRows();
                            tblAuditLog.resetTable();
                        }
                        return false;
                    }
                    // Clears earlier information or error messages once the dates pass, before the
                    // query starts.
                    resetMessage();
                    return true;
                }

                @Override
                public Object performBackgroundTask(ThreadedActionContext actionContext) {
                    super.performBackgroundTask(actionContext);

                    // filter leaves the query result in auditRecordTo, or null when building or
                    // running the query threw a TanzaniteBusinessException.
                    filter();
                    // Only a non-null result replaces auditRecordListTO, the list that
                    // notifyAction indexes with model row numbers for double-click, print and
                    // export.
                    if (auditRecordTo != null) {
                        setAuditRecordListTO(auditRecordTo);
                    }
                    return null;
                }

                @Override
                public void updateScreen(ThreadedActionContext actionContext) {
                    super.updateScreen(actionContext);

                    // A null result empties the table and shows ERRloadingFailure as an error,
                    // instead of the no-results information message.
                    if (auditRecordTo == null) {
                        populateAuditRecordListTable(null);
                        showErrorMessage("ERRloadingFailure");
                        return;
                    }
                    // populateAuditRecordListTable gives no row to records whose function is null
                    // or Export, so the counts checked below are of rows the table shows, not of
                    // records returned.
                    populateAuditRecordListTable(auditRecordTo.getAuditRecordList());
                    // The count comes from the table sorter's view. Zero shown rows gives
                    // MSGnoMatchingResults as an information message.
                    if (tblAuditLog.getSBTable3().getSorter().getViewRowCount() == 0) {
                        SBMessage[] message = new SBMessage[1];
                        message[0] = new SBMessage(SBMessage.INFORMATION, "MSGnoMatchingResults");
                        setMessage(message[0]);
                    } else if (tblAuditLog.getSBTable3().getSorter().getViewRowCount() > RECORD_COUNT) {
                        // Above RECORD_COUNT shown rows, the table is emptied and
                        // MSGTooManyRecordsFound is shown with the count as its parameter. For
                        // example, 1001 rows clear the table, while exactly 1000 stay. The Long
                        // constant is unboxed for the comparison.
                        tblAuditLog.getSBTable3().setData(null);
                        SBMessage message = new SBMessage(SBMessage.INFORMATION, "MSGTooManyRecordsFound", new String[] { RECORD_COUNT.toString() });
                        setMessage(message);
                    }
                }

            });

        }
        return searchButton;

    }

    private SBI18NButton getResetButton() {

        if (resetButton == null) {
            resetButton = new SBI18NButton("INIreset");

            resetButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent event) {
                    // reset clears the filters, the dates and the table. Print and Export are then
                    // disabled here, since no rows remain to act on.
                    reset();
                    exportBtn.setEnabled(false);
                    printBtn.setEnabled(false);
                }
            });

        }
        return resetButton;
    }

    /**
     * Fetches entity types from the LoadEntities flow with an empty AuditRecordListQueryTO and
     * stores the cast result in entityTypeListTO.
     */
    private void retrieveEntityList() {
        log.logp(Level.INFO, className, "retrieveEntityList", "Entering in to retrieveEntityList");
        AuditRecordListQueryTO entityTypeObj = new AuditRecordListQueryTO();
        try {
            // Loading Entities combo
            entityTypeListTO = (EntityTypeListTO) FlowFactory.getInstance().getFlowController().getTO("LoadEntities", entityTypeObj);
        } catch (PostException postException) {
            // A gERR403NoPermissions error ends the session. The glasspane is lifted while the
            // hyperlink dialog shows, with contact details read from a JNLP system property, and
            // restored after it. The user is then logged out and the JVM exits with status 0.
            if (postException.getIniKey().equals("gERR403NoPermissions")) {
                FlowFactory.getInstance().getFlowController().deactivateGlasspane();
                new SBI18NHyperlinkDialog("gINInewBusinessOnline", postException.getIniKey(), "gINInewBusinessOnlineClientCare",
                        System.getProperty(JNLPValues.CONTACT_DETAILS_LOCATION.toString()), null, null, SBI18NHyperlinkDialog.DisplayIcon.ERROR).showDialog();
                FlowFactory.getInstance().getFlowController().activateGlasspane();
                ClientLogout clientLogout = new ClientLogout();
                clientLogout.logout();
                System.exit(0);
            } else {
                // Any other PostException is logged, shown as ERRloadingFailure and rethrown as
                // TanzaniteRuntimeException. That exception leaves the method, because the sibling
                // catch below does not catch what this block throws.
                log.severe("Exception occurred in AuditLogListSearch.retrieveEntityList" + postException);
                SBI18NDisplayDialog.showI18NErrorDialog(this, "ERRloadingFailure", "INIerror");
                throw new TanzaniteRuntimeException("ERRloadingFailure", postException);
            }

        } catch (Exception e) {
            // Other failures get the same log entry, dialog and rethrow. This includes a
            // ClassCastException when the flow returns something other than an EntityTypeListTO.
            log.severe("Exception occurred in AuditLogListSearch.retrieveEntityList" + e);
            SBI18NDisplayDialog.showI18NErrorDialog(this, "ERRloadingFailure", "INIerror");
            throw new TanzaniteRuntimeException("ERRloadingFailure", e);
        }

        log.logp(Level.INFO, className, "retrieveEntityList", "Exiting from retrieveEntityList");
    }

    /**
     * Fetches functions from the LoadFunctions flow. Unlike retrieveEntityList, it handles every
     * failure alike, with no permission check, and the rethrown exception carries only the
     * ERRloadingFailure key.
     */
    private void retrieveFunctionList() {
        log.logp(Level.INFO, className, "retrieveFunctionList", "Entering in to retrieveFunctionList");
        AuditRecordListQueryTO functionObj = new AuditRecordListQueryTO();
        try {
            // Loading Functions combo
            functionListTO = (FunctionListTO) FlowFactory.getInstance().getFlowController().getTO("LoadFunctions", functionObj);

        } catch (Exception e) {
            SBI18NDisplayDialog.showI18NErrorDialog(this, "ERRloadingFailure", "INIerror");
            throw new TanzaniteRuntimeException("ERRloadingFailure");
        }
        log.logp(Level.INFO, className, "retrieveFunctionList", "Exiting from retrieveFunctionList");
    }

    /**
     * This method for performing actions
     * 
     * @param notifyAction the action to perform
     */
    @Override
    public void notifyAction(String notifyAction) {
        log.logp(Level.INFO, className, "notifyAction", "Entering in to notifyAction");
        // Double-click converts the selected view row to its model row, since sorting can reorder
        // the view, and uses that number as an index into auditRecordListTO's list.
        if ("DoubleClickAction".equals(notifyAction)) {
            AuditRecordTO auditRecordTO = null;
            AuditRecordListTO recordListTO = null;
            int selectRow = tblAuditLog.getSBTable3().getSelectedRow();
            // With no selection, -1, nothing is fetched, and the stored record, detail list and
            // entity name keep their earlier values.
            if (selectRow != -1) {
                int modelRow = tblAuditLog.getSBTable3().convertRowIndexToModel(selectRow);
                auditRecordTO = (AuditRecordTO) auditRecordListTO.getAuditRecordList().get(modelRow);
                LongParamQueryTO longParamQueryTO = new LongParamQueryTO();
                longParamQueryTO.setInputParam(auditRecordTO.getAuditEventID());
                final String getEventDetailsAction = "AuditLogDetails";
                // Details come from the AuditLogDetails flow, keyed by the record's audit event
                // ID. The result and the summary record are stored for getAuditRecordEventTO and
                // getAuditRecordTO.
                recordListTO = (AuditRecordListTO) FlowFactory.getInstance().getFlowController().getTO(getEventDetailsAction, longParamQueryTO);
                setAuditRecordEventTO(recordListTO);
                setAuditRecordTO(auditRecordTO);

                // Entity names starting with PasswordCredentialStatus become the translated
                // INIpassword text, the same translation the table applies.
                if (auditRecordTO.getEntityName().startsWith("PasswordCredentialStatus")) {
                    setEntityName(Internationalizer.getInstance().retrieveValue("INIpassword"));
                } else {
                    setEntityName(auditRecordTO.getEntityName());
                }
            }
        }

        else if ("Print".equals(notifyAction)) {

            // Print walks the selected view rows. For each one it fetches the event details and
            // builds a report text from them, and a fresh AuditRecordListTO replaces the previous
            // report data first.
            int[] model = tblAuditLog.getSBTable3().getSelectedRows();

            int length = model.length;
            ArrayList<AuditRecordTO> recordTOlist = new ArrayList<AuditRecordTO>();
            AuditRecordListTO printAuditListEventTO = null;
            auditRecordListForReportTO = new AuditRecordListTO();

            for (int i = 0; i < length; i++) {
                // reportText restarts empty for each selected row, so each record's details cover
                // only its own events.
                String reportText = "";
                int modelRow = tblAuditLog.getSBTable3().convertRowIndexToModel(model[i]);
                AuditRecordTO recordTO = (AuditRecordTO) auditRecordListTO.getAuditRecordList().get(modelRow);
                LongParamQueryTO longParamQueryTO = new LongParamQueryTO();
                longParamQueryTO.setInputParam(recordTO.getAuditEventID());
                final String getEventDetailsAction = "AuditLogDetails";
                printAuditListEventTO = (AuditRecordListTO) FlowFactory.getInstance().getFlowController().getTO(getEventDetailsAction, longParamQueryTO);
                AuditRecordTO auditRecordTO = null;
                boolean isFirstRow = true;
                StringBuilder reportTextBuilder = null;
                String textExport = null;
                // Each detail entry adds one translated line and a newline. The first uses the
                // message category as its key part; later ones use the subcategory. For example,
                // three entries give a summary line and two sub-lines, and setReportDetails is
                // called after each, so the record ends with all three.
                for (int j = 0; j < printAuditListEventTO.getList().size(); j++) {
                    auditRecordTO = (AuditRecordTO) printAuditListEventTO.getList().get(j);
                    // genarating summary
                    if (isFirstRow) {
                        textExport = Internationalizer.getInstance().retreiveIssueValueForAuditFormatting(auditRecordTO.getMessageDomain(),
                                auditRecordTO.getMessageCategory(), getTokens(auditRecordTO.getTokens()));
                        isFirstRow = false;
                    } else {
                        textExport = Internationalizer.getInstance().retreiveIssueValueForAuditFormatting(auditRecordTO.getMessageDomain(),
                                auditRecordTO.getMessageSubCategory(), getTokens(auditRecordTO.getTokens()));
                    }
                    reportTextBuilder = new StringBuilder(textExport);
                    reportTextBuilder.append("\n");
                    reportText = reportText + reportTextBuilder.toString();
                    recordTO.setReportDetails(reportText);
                }

                // The record's date is read as milliseconds and rendered in long date and long
                // time format in the user's zone for the report.
                String dateValue = DateConverter2.renderDateAsString(new Date(recordTO.getDate()), SBDateFormats.LONG, SBDateFormats.LONG, SBTimeZones.USER);
                recordTO.setDateValue(dateValue);
                // Translation for entity type
                String entityType = recordTO.getEntityType();
                // An entity type equal to the translated INIReturnedTransactionsPlural text is
                // replaced with the INIUnpaidTransactionsPlural text. The Export branch applies
                // the same swap.
                if (entityType.equals(Internationalizer.getInstance().retrieveValue("INIReturnedTransactionsPlural"))) {
                    recordTO.setEntityType(Internationalizer.getInstance().retrieveValue("INIUnpaidTransactionsPlural"));
                }
                recordTOlist.add(recordTO);
                // The list and the BIC are set again on each pass, so after the loop they hold
                // every selected record and the BIC of the first one.
                auditRecordListForReportTO.setAuditRecordList(recordTOlist);
                auditRecordListForReportTO.setBic(recordTOlist.get(0).getBic());
            }

        }

        else if ("Export".equalsIgnoreCase(notifyAction)) {
            // Export fetches the AuditLogDetails list for each selected view row. It collects the
            // whole lists, not single records, into a fresh auditRecordListForExportTO.
            int[] model = tblAuditLog.getSBTable3().getSelectedRows();
            int length = model.length;
            List<AuditRecordListTO> exportDetailsAuditRecordTO = new ArrayList<AuditRecordListTO>();
            AuditRecordListTO exportAuditListEventTO = null;
            auditRecordListForExportTO = new AuditRecordListTO();
            for (int i = 0; i < length; i++) {
                int modelRow = tblAuditLog.getSBTable3().convertRowIndexToModel(model[i]);
                AuditRecordTO recordTO = (AuditRecordTO) auditRecordListTO.getAuditRecordList().get(modelRow);
                LongParamQueryTO longParamQueryTO = new LongParamQueryTO();
                longParamQueryTO.setInputParam(recordTO.getAuditEventID());
                final String getEventDetailsAction = "AuditLogDetails";
                exportAuditListEventTO = (AuditRecordListTO) FlowFactory.getInstance().getFlowController().getTO(getEventDetailsAction, longParamQueryTO);
                // Only the first detail entry gets the returned-to-unpaid entity type swap. get(0)
                // needs the list to hold at least one entry, or it throws
                // IndexOutOfBoundsException.
                AuditRecordTO obj = (AuditRecordTO) exportAuditListEventTO.getAuditRecordList().get(0);
                String entType = obj.getEntityType();
                if (entType.equals(Internationalizer.getInstance().retrieveValue("INIReturnedTransactionsPlural"))) {
                    obj.setEntityType(Internationalizer.getInstance().retrieveValue("INIUnpaidTransactionsPlural"));
                }
                exportDetailsAuditRecordTO.add(exportAuditListEventTO);
            }
            // The setter call stores the same object already held in the field, after the
            // collected lists are attached.
            auditRecordListForExportTO.setAuditRecordList(exportDetailsAuditRecordTO);
            setAuditRecordListForExportTO(auditRecordListForExportTO);

        }

        else {
            // Any other action clears the double-clicked record and its details, so their getters
            // return null until the next double-click. The entity name is left as it was.
            setAuditRecordTO(null);
            setAuditRecordEventTO(null);
        }
    }

    /**
     * Validates the date and time field values and marks the fields in error.
     * 
     * @return List<SBMessage>
     * @throws TanzaniteBusinessException
     */
    public List<SBMessage> validateFieldValues() throws TanzaniteBusinessException {

        // Collects one message per problem and also marks the field at fault, so the caller can
        // show the list while the fields stay highlighted.
        ArrayList<SBMessage> errorMessages = new ArrayList<SBMessage>();

        // The from date's format is checked first. A format error and an empty date are reported
        // exclusively, and any exception while reading the date is reported as a format error with
        // the field's pattern.
        SBMessage errOnFromDate = getFromDateTextField().getTxtDate().validateDate();
        try {

            if (errOnFromDate != null) {
                SBMessage invalidDateMsg = new SBMessage(SBMessage.ERROR, "ERRinvalidDateFormate",
                        new String[] { Internationalizer.getInstance().retrieveValue("INIfrom"), getFromDateTextField().getTxtDate().getPattern() });
                errorMessages.add(invalidDateMsg);
                getFromDateTextField().getTxtDate().setInError("ERRinvalidDateFormate",
                        new String[] { Internationalizer.getInstance().retrieveValue("INIfrom"), getFromDateTextField().getTxtDate().getPattern() });
            } else if (fromDateTextField.getSelectedDate(SBDateFormattedField.DateType.FROM_DATE) == null) {
                // A well-formed but empty from date is reported as a mandatory field, naming it
                // with the INIfromDate text.
                SBMessage invalidDateMsg = new SBMessage(SBMessage.ERROR, "gERRmandatoryField",
                        new String[] { Internationalizer.getInstance().retrieveValue("INIfromDate") });
                errorMessages.add(invalidDateMsg);
                getFromDateTextField().getTxtDate().setInError("gERRmandatoryField",
                        new String[] { Internationalizer.getInstance().retrieveValue("INIfromDate") });
            }
        } catch (Exception e) {
            SBMessage invalidDateMsg = new SBMessage(SBMessage.ERROR, "ERRinvalidDateFormate",
                    new String[] { Internationalizer.getInstance().retrieveValue("INIfrom"), getFromDateTextField().getTxtDate().getPattern() });
            errorMessages.add(invalidDateMsg);
            getFromDateTextField().getTxtDate().setInError("ERRinvalidDateFormate",
                    new String[] { Internationalizer.getInstance().retrieveValue("INIfrom"), getFromDateTextField().getTxtDate().getPattern() });
        }

        // The to date gets the same two checks with the To texts, whatever the from result was, so
        // both dates can fail in one pass.
        SBMessage errOnToDate = getToDateTextField().getTxtDate().validateDate();
        try {
            if (errOnToDate != null) {
                SBMessage invalidDateMsg = new SBMessage(SBMessage.ERROR, "ERRinvalidDateFormate",
                        new String[] { Internationalizer.getInstance().retrieveValue("INIto"), getToDateTextField().getTxtDate().getPattern() });
                errorMessages.add(invalidDateMsg);
                getToDateTextField().getTxtDate().setInError("ERRinvalidDateFormate",
                        new String[] { Internationalizer.getInstance().retrieveValue("INIto"), getToDateTextField().getTxtDate().getPattern() });
            } else if (toDateTextField.getSelectedDate(SBDateFormattedField.DateType.TO_DATE) == null) {
                SBMessage invalidDateMsg = new SBMessage(SBMessage.ERROR, "gERRmandatoryField",
                        new String[] { Internationalizer.getInstance().retrieveValue("INItoDate") });
                errorMessages.add(invalidDateMsg);
                getToDateTextField().getTxtDate().setInError("gERRmandatoryField",
                        new String[] { Internationalizer.getInstance().retrieveValue("INItoDate") });
            }
        } catch (Exception ex) {

            SBMessage invalidDateMsg = new SBMessage(SBMessage.ERROR, "ERRinvalidDateFormate",
                    new String[] { Internationalizer.getInstance().retrieveValue("INIto"), getToDateTextField().getTxtDate().getPattern() });
            errorMessages.add(invalidDateMsg);
            getToDateTextField().getTxtDate().setInError("ERRinvalidDateFormate",
                    new String[] { Internationalizer.getInstance().retrieveValue("INIto"), getToDateTextField().getTxtDate().getPattern() });
        }

        // The range checks run only when both dates passed, because they need both combined
        // values.
        if (errorMessages.isEmpty()) {
            Date fromDate = null;
            Date toDate = null;
            Date currDate = new Date();

            // combineDateAndTime joins the calendar date with the spinner's time in the user's
            // zone. A null result falls back to the usability minimum or maximum below, so the
            // comparisons always have two dates.
            fromDate = DateConverter2.combineDateAndTime((Date) getFromDateTextField().getSelectedDate(SBDateFormattedField.DateType.FROM_DATE),
                    (Date) getFromTimeField().getValue(), SBTimeZones.USER);

            toDate = DateConverter2.combineDateAndTime((Date) getToDateTextField().getSelectedDate(SBDateFormattedField.DateType.TO_DATE), (Date) getToTimeField().getValue(),
                    SBTimeZones.USER);

            if (fromDate == null) {
                fromDate = DateConverter2.getUsabilityMinimumDate();
            }
            if (toDate == null) {
                toDate = DateConverter2.getUsabilityMaximumDate();
            }

            // A from after the to is a range error marked on the from date and time. For example,
            // from today 10:00 to today 09:00 adds MSGinvalidDateRange. The future check on from
            // runs only when the range is in order.
            if (fromDate.after(toDate)) {
                String strDateAndTime[] = { Internationalizer.getInstance().retrieveValue("INIdateAndTime") };

                getToTimeField().resetError();

                errorMessages.add(new SBMessage(SBMessage.ERROR, "MSGinvalidDateRange", strDateAndTime));
                getFromDateTextField().getTxtDate().setInError("MSGinvalidDateRange", strDateAndTime);
                getFromTimeField().setInError("MSGinvalidDateRange", strDateAndTime);

            } else if (fromDate.after(currDate)) {
                getToTimeField().resetError();

                errorMessages.add(new SBMessage(SBMessage.ERROR, "ERRdateTimeEnteredisFutureDate", new String[] { Internationalizer.getInstance()
                        .retrieveValue("INIfrom") }));
                getFromDateTextField().getTxtDate().setInError("ERRdateTimeEnteredisFutureDate",
                        new String[] { Internationalizer.getInstance().retrieveValue("INIfrom") });
                getFromTimeField().setInError("ERRdateTimeEnteredisFutureDate",
                        new String[] { Internationalizer.getInstance().retrieveValue("INIfrom") });
            }
            // A to after now is checked separately. So a reversed range with a future to yields
            // two messages, and a future from also yields a second message for the to.
            if (toDate.after(currDate)) {
                getFromTimeField().resetError();
                errorMessages.add(new SBMessage(SBMessage.ERROR, "ERRdateTimeEnteredisFutureDate", new String[] { Internationalizer.getInstance()
                        .retrieveValue("INIto") }));
                getToDateTextField().getTxtDate().setInError("ERRdateTimeEnteredisFutureDate",
                        new String[] { Internationalizer.getInstance().retrieveValue("INIto") });
                getToTimeField().setInError("ERRdateTimeEnteredisFutureDate",
                        new String[] { Internationalizer.getInstance().retrieveValue("INIto") });
            }
        }
        return errorMessages;
    }

    /**
     * This method returns the text of lblAll.
     * 
     * @return String
     */
    public String getI18NAll() {
        return lblAll.getText();
    }

    /**
     * This method for reseting the messsages
     */
    @Override
    public void removeMessage() {
        resetMessage();
    }

    /**
     * This method is for validating fields and showing mutliple errors
     * 
     * @return boolean
     **/
    public boolean validateDateFieldValues() {
        try {
            // Clears screen messages and the error marks on all four date and time fields before
            // validating, so only problems from this run remain shown.
            removeMessage();
            getFromDateTextField().getTxtDate().resetError();
            getToDateTextField().getTxtDate().resetError();
            getFromTimeField().resetError();
            getToTimeField().resetError();
            List<SBMessage> listMessages = new ArrayList<SBMessage>();
            List<SBMessage> message = validateFieldValues();

            // No messages means the dates are valid. A single message is shown on its own; two or
            // more are shown under ERRmultipleErrorsOnData with the INIviewAllErrors text as
            // parameter.
            if (message.isEmpty()) {
                return true;
            } else {
                listMessages.addAll(message);
                if (listMessages.size() == 1) {
                    setMessage(listMessages.get(0));
                } else {
                    String param[] = { Internationalizer.getInstance().retrieveValue("INIviewAllErrors") };
                    setMessages(listMessages, "ERRmultipleErrorsOnData", param, 0);
                }
            }
            return false;
        } catch (TanzaniteBusinessException tanzaniteBusinessException) {
            // A business exception from validation is shown in an information dialog, with the
            // glasspane lifted for the dialog and restored after it, and counts as failed
            // validation.
            FlowFactory.getInstance().getFlowController().deactivateGlasspane();
            SBI18NDisplayDialog.showInformationDialog(this, tanzaniteBusinessException.getMessage(), "Information");
            FlowFactory.getInstance().getFlowController().activateGlasspane();
            return false;
        }
    }

    private SBTextField getUserRoleTextField() {
        if (userRoleTextField == null) {
            userRoleTextField = new SBTextField("userRoleTextField");
            setSBComponetsDimension(userRoleTextField, componentWidth);
        }
        return userRoleTextField;
    }

    private SBTextField getUserIdTextField() {
        if (userIdTextField == null) {
            userIdTextField = new SBTextField("userIdTextField");
            setSBComponetsDimension(userIdTextField, componentWidth);
        }
        return userIdTextField;
    }

    /**
     * This method is used to reset screen
     */
    public void reset() {
        // Uses the component fields directly, so initialize must have run before reset is called.
        resetMessage();
        userNameTextField.setText("");
        userNameTextField.resetError();
        userRoleTextField.setText("");
        userRoleTextField.resetError();
        userIdTextField.setText("");
        userIdTextField.resetError();
        excludeSearch.setSelected(true);
        excludeView.setSelected(true);
        // JComboBox rejects index 0 when it has no items, so these calls need
        // setInitializationDataOnScreen to have filled both combos. The final -1 leaves no
        // selection, which getFilters sends as null.
        functionComboTable.setSelectedIndex(0);
        entityTypeComboTable.setSelectedIndex(0);
        functionComboTable.setSelectedIndex(-1);
        entityTypeComboTable.setSelectedIndex(-1);
        entityNameTextField.setText("");
        entityNameTextField.resetError();
        // The date fields return to their own defaults, and the spinners are set back to the
        // start-of-day value and the current time, restoring the default range as of this reset.
        getFromDateTextField().reset();
        getFromDateTextField().getTxtDate().resetError();
        getFromTimeField().resetError();
        getToDateTextField().getTxtDate().resetError();
        getToDateTextField().reset();
        getToTimeField().resetError();
        getFromTimeField().setValue(DateConverter2.minimizeTime(new Date(), SBTimeZones.USER));
        getToTimeField().setValue(new Date());
        // Empties the table and restores its column order and sort. auditRecordListTO and the
        // print and export data are left unchanged.
        tblAuditLog.getSBTable3().setData(null);
        tblAuditLog.getSBTable3().resetColumnOrder();
        tblAuditLog.getSBTable3().resetSort();
    }

    public void showInformationMessage(String iniMessage) {
        SBMessage[] message = new SBMessage[1];
        // Wraps the key in a single INFORMATION message and shows it in the screen's message area.
        message[0] = new SBMessage(SBMessage.INFORMATION, iniMessage);
        setMessage(message[0]);
    }

    public void showErrorMessage(String iniMessage) {
        SBMessage[] message = new SBMessage[1];
        // Wraps the key in a single ERROR message; the search task uses it to show
        // ERRloadingFailure when the query fails.
        message[0] = new SBMessage(SBMessage.ERROR, iniMessage);
        setMessage(message[0]);
    }

    /**
     * To validate the String enter by the user
     */
    public static synchronized boolean isValidInput(String strCompare) {

        // The character class matches letters, digits and whitespace, any number of times, so an
        // empty string is valid. For example, "ab 12" passes and "a-b" fails. The pattern is
        // compiled anew on each call.
        Pattern pattern = Pattern.compile("[a-zA-Z0-9[\\s]]*");

        Matcher matcher = pattern.matcher(strCompare);
        return matcher.matches();
    }

    /**
     * Fixes the height at 22 pixels and sets the preferred, maximum and current width to the given
     * value. The minimum width of 1 lets a layout shrink the component when space is short.
     */
    public static synchronized void setSBComponetsDimension(JComponent component, int width) {
        component.setPreferredSize(new Dimension(width, 22));
        component.setMaximumSize(new Dimension(width, 22));
        component.setMinimumSize(new Dimension(1, 22));
        component.setSize(new Dimension(width, 22));

    }

    /**
     * Turns audit records into table rows keyed by column name, translating entity types and
     * entity names. A null or empty list produces an empty table.
     */
    private void populateAuditRecordListTable(List<AuditRecordListTO> auditRecordLists) {
        List<Data> dataListForAuditRecord = new ArrayList<>();
        if (auditRecordLists != null && !auditRecordLists.isEmpty()) {
            // Elements are cast to AuditRecordTO when read, whatever the declared element type of
            // the list.
            Iterator iterator = (Iterator) auditRecordLists.iterator();
            while (iterator.hasNext()) {
                AuditRecordTO auditRecordTO = (AuditRecordTO) iterator.next();
                // if statement for Entity Types which are in plural
                String entityType = null;
                // Some stored entity types are compared, ignoring case, with translated texts and
                // swapped for another key's text, and the first match wins. For example, a value
                // equal to the INIpersons text is shown as the INIuser text.
                if (auditRecordTO.getEntityType() != null
                        && auditRecordTO.getEntityType().equalsIgnoreCase(Internationalizer.getInstance().retrieveValue("INIcounterParties"))) {
                    entityType = Internationalizer.getInstance().retrieveValue("INIbeneficiaries");
                } else if (auditRecordTO.getEntityType() != null
                        && auditRecordTO.getEntityType().equalsIgnoreCase(Internationalizer.getInstance().retrieveValue("INIpersons"))) {
                    entityType = Internationalizer.getInstance().retrieveValue("INIuser");
                } else if (auditRecordTO.getEntityType() != null
                        && auditRecordTO.getEntityType().equalsIgnoreCase(Internationalizer.getInstance().retrieveValue("INIcustomerUsers"))) {
                    entityType = Internationalizer.getInstance().retrieveValue("INIcustomerUserAccountsWithoutSpace");
                } else if (auditRecordTO.getEntityType() != null
                        && auditRecordTO.getEntityType().equalsIgnoreCase(Internationalizer.getInstance().retrieveValue("INIcustomerRolesWithoutSpace"))) {
                    entityType = Internationalizer.getInstance().retrieveValue("INIcustomerUserRolesWithoutSpace");
                } else if (auditRecordTO.getEntityType() != null
                        && auditRecordTO.getEntityType().equalsIgnoreCase(Internationalizer.getInstance().retrieveValue("INIownDetailWithoutSpaces"))) {
                    entityType = Internationalizer.getInstance().retrieveValue("INIownDetailsWithoutSpaces");
                } else if (auditRecordTO.getEntityType() != null
                        && auditRecordTO.getEntityType().equalsIgnoreCase(Internationalizer.getInstance().retrieveValue("INIcustomerCreditLimit"))) {
                    entityType = Internationalizer.getInstance().retrieveValue("INIcustomerCreditLimitPlural");
                } else if (auditRecordTO.getEntityType() != null
                        && auditRecordTO.getEntityType().equalsIgnoreCase(Internationalizer.getInstance().retrieveValue("INIunpaidOptionWithoutSpaces"))) {

                    entityType = Internationalizer.getInstance().retrieveValue("INIunpaidOptionsWithoutSpaces");
                } else if (auditRecordTO.getEntityType() != null && auditRecordTO.getEntityType().equalsIgnoreCase("NoticeInstructions")) {
                    // NoticeInstructions is matched as a raw code and shown with fixed English
                    // text rather than a translation.
                    entityType = "Notice instruction";

                } else {
                    // Any other type, including null, goes through a key built from the
                    // INI_entityType prefix and the raw value.
                    entityType = Internationalizer.getInstance().retrieveValue(
                            I18NAuditLogUtil.generateKey("INI_entityType", auditRecordTO.getEntityType()));

                }

                // Records with no function or with function Export get no row, so the table can
                // hold fewer rows than the list it came from.
                if (auditRecordTO.getFunction() != null && !"Export".equals(auditRecordTO.getFunction())) {
                    Data data = new DataImpl();
                    data.addValue("EntityName", auditRecordTO.getEntityName());

                    // Translation of EntityName for Entity Type = Password
                    if ((data.getValue("EntityName")).startsWith("PasswordCredentialStatus")) {
                        // Entity names starting with PasswordCredentialStatus are shown as the
                        // INIpassword text.
                        data.addValue("EntityName", Internationalizer.getInstance().retrieveValue("INIpassword"));
                    }

                    // Translation of EntityName for Entity Type = Token
                    if ((data.getValue("EntityName")).startsWith("VascoGo3TokenCredentialStatus")
                            || data.getValue("EntityName").equals("VASCOGO3")) {
                        // Token credential names, matched by the listed prefix or the exact
                        // upper-case value, are shown as the INItoken text.
                        data.addValue("EntityName", Internationalizer.getInstance().retrieveValue("INItoken"));
                    }

                    // Translation of EntityName for Entity Type = NoticeInstruction
                    if (data.getValue("EntityName") != null
                            && data.getValue("EntityName").startsWith("NoticeInstructions")) {
                        // Each NoticeInstructions occurrence in the name becomes Notice action.
                        // replaceAll reads its first argument as a regex, and this one has no
                        // special characters.
                        data.addValue("EntityName",
                                data.getValue("EntityName").replaceAll("NoticeInstructions", "Notice action"));
                    }
                    data.addValue("EntityType", entityType);
                    data.addValue("Function",
                            Internationalizer.getInstance().retrieveValue(I18NAuditLogUtil.generateKey("INI_function", auditRecordTO.getFunction())));
                    // The date is stored as the string form of the raw value, with formatting left
                    // to the table definition; a null date leaves the cell unset.
                    if (auditRecordTO.getDate() != null) {
                        data.addValue("Date", String.valueOf(auditRecordTO.getDate()));
                    }
                    data.addValue("UserName", auditRecordTO.getUserName());
                    data.addValue("UserId", auditRecordTO.getUserId());
                    data.addValue("UserRole", auditRecordTO.getUserRole());
                    dataListForAuditRecord.add(data);
                }
            }

        }
        // The table data is replaced on every call, so an empty list clears rows from an earlier
        // search.
        tblAuditLog.getSBTable3().setData(dataListForAuditRecord);

    }

    /**
     * The parameters to be passed for filter method are obtained using getFilters() method and pass them in Parameter
     **/
    public void filter() {
        try {
            // Builds the query from the current screen values and runs the AuditLogList flow,
            // leaving the result in auditRecordTo. Exceptions other than
            // TanzaniteBusinessException pass out of this method.
            auditRecordTo = (AuditRecordListTO) FlowFactory.getInstance().getFlowController()
                    .getTO("AuditLogList", getFilters());
        } catch (TanzaniteBusinessException ex) {
            // A failed query is logged through a separate java.util.logging logger for this class
            // and turns the result into null.
            Logger.getLogger(AuditLogListSearch.class.getName()).log(Level.SEVERE, null, ex);
            auditRecordTo = null;
        }

    }

    /**
     * Setter Method for auditRecordListTO
     */
    public void setAuditRecordListTO(AuditRecordListTO auditRecordListTO) {
        this.auditRecordListTO = auditRecordListTO;
    }

    /**
     * Setter Method for auditRecordTO
     */
    public void setAuditRecordTO(AuditRecordTO auditRecordTO) {
        this.auditRecordTO = auditRecordTO;
    }

    /**
     * Getter Method for auditRecordListTO
     */
    public AuditRecordListTO getAuditRecordListTO() {
        return auditRecordListTO;
    }

    public void setAuditRecordEventTO(AuditRecordListTO auditRecordEventTO) {
        this.auditRecordEventTO = auditRecordEventTO;
    }

    public AuditRecordListTO getAuditRecordEventTO() {
        return auditRecordEventTO;
    }

    /**
     * Getter Method for auditRecordTO
     */
    public AuditRecordTO getAuditRecordTO() {
        return auditRecordTO;
    }

    public void setEntityName(String entityName) {
        // Holds the display name set by a double-click, with the password translation already
        // applied.
        this.entityName = entityName;
    }

    public String getEntityName() {
        return entityName;
    }

    /**
     * For getting the search values from UI and set in the AuditRecordListQueryTO bean
     * 
     * @return recordListQueryTO
     */
    public AuditRecordListQueryTO getFilters() throws TanzaniteBusinessException {
        AuditRecordListQueryTO recordListQueryTO = new AuditRecordListQueryTO();
        // Every query is for customer users and carries a page size of -1.
        recordListQueryTO.setUserType("customeruser");
        recordListQueryTO.setPageSize(-1);

        // Text filters are sent only when non-blank after trimming, but the untrimmed text is what
        // gets sent. For example, " bob " goes out with its spaces, while "   " is not sent.
        if (userNameTextField.getText() != null && !userNameTextField.getText().trim().equals("")) {
            recordListQueryTO.setUserName(userNameTextField.getText());
        }

        if (userIdTextField.getText() != null && !userIdTextField.getText().trim().equals("")) {
            recordListQueryTO.setUserId(userIdTextField.getText());
        }

        if (userRoleTextField.getText() != null && !userRoleTextField.getText().trim().equals("")) {
            recordListQueryTO.setUserRole(userRoleTextField.getText());
        }

        // A combo selection is sent as its raw code through i18NEntityTypes. No selection, or the
        // translated All label, sends null.
        if (entityTypeComboTable.getSelectedItem() != null && entityTypeComboTable.getSelectedIndex() != -1
                && !entityTypeComboTable.getSelectedItem().equals(Internationalizer.getInstance().retrieveValue("INIall"))) {
            recordListQueryTO.setEntityType(i18NEntityTypes.get(entityTypeComboTable.getSelectedItem().toString()));
        } else {
            recordListQueryTO.setEntityType(null);
        }

        if (entityNameTextField.getText() != null && !entityNameTextField.getText().trim().equals("")) {
            recordListQueryTO.setEntityName(entityNameTextField.getText());
        }

        if (functionComboTable.getSelectedItem() != null && functionComboTable.getSelectedIndex() != -1
                && !functionComboTable.getSelectedItem().equals(Internationalizer.getInstance().retrieveValue("INIall"))) {
            // The selected function label goes out as its raw code through i18NFunctions; no
            // selection or the All label sends null.
            recordListQueryTO.setFunction(i18NFunctions.get(functionComboTable.getSelectedItem().toString()));
        } else {
            recordListQueryTO.setFunction(null);
        }

        // The two checkbox states pass straight through to the query, while export functions are
        // always excluded.
        if (excludeSearch.isSelected()) {
            recordListQueryTO.setExcludeSearchFunctions(true);

        } else {
            recordListQueryTO.setExcludeSearchFunctions(false);
        }
        if (excludeView.isSelected()) {
            recordListQueryTO.setExcludeViewFunctions(true);

        } else {
            recordListQueryTO.setExcludeViewFunctions(false);
        }
        recordListQueryTO.setExcludeExportFunctions(true);

        // Clears the time spinners' error marks; the date checks themselves are left to
        // validateFieldValues.
        getFromTimeField().resetError();
        getToTimeField().resetError();

        // Each bound is sent only when its date field holds a date, combined with the matching
        // spinner time in the user's zone. Without a date, that bound stays unset in the query.
        if (getFromDateTextField().getSelectedDate(SBDateFormattedField.DateType.FROM_DATE) != null) {
            recordListQueryTO.setFromDate(DateConverter2.combineDateAndTime((Date) getFromDateTextField().getSelectedDate(SBDateFormattedField.DateType.FROM_DATE),
                    (Date) getFromTimeField().getValue(), SBTimeZones.USER));
        }
        if (getToDateTextField().getSelectedDate(SBDateFormattedField.DateType.TO_DATE) != null) {
            recordListQueryTO.setToDate(DateConverter2.combineDateAndTime((Date) getToDateTextField().getSelectedDate(SBDateFormattedField.DateType.TO_DATE), (Date) getToTimeField()
                    .getValue(), SBTimeZones.USER));
        }

        return recordListQueryTO;
    }

    /**
     * Replaces null tokens with an empty string and translates the first token where needed.
     * 
     * @param data the raw tokens
     * @return the prepared tokens
     */
    private String[] getTokens(String[] data) {
        // Needs at least ten tokens, since indexes 0 to 9 are read directly; a shorter array
        // throws ArrayIndexOutOfBoundsException. Entries past index 9 are left out of the result.
        String token0 = data[0];
        String token1 = data[1];
        String token2 = data[2];
        String token3 = data[3];
        String token4 = data[4];
        String token5 = data[5];
        String token6 = data[6];
        String token7 = data[7];
        String token8 = data[8];
        String token9 = data[9];
        // Null tokens become empty strings, so the formatter gets text in all ten positions.
        token0 = (token0 == null ? "" : token0);
        token1 = (token1 == null ? "" : token1);
        token2 = (token2 == null ? "" : token2);
        token3 = (token3 == null ? "" : token3);
        token4 = (token4 == null ? "" : token4);
        token5 = (token5 == null ? "" : token5);
        token6 = (token6 == null ? "" : token6);
        token7 = (token7 == null ? "" : token7);
        token8 = (token8 == null ? "" : token8);
        token9 = (token9 == null ? "" : token9);
        // A first token equal, ignoring case, to the translation of this key is replaced with the
        // INItoken text.
        if (token0.equalsIgnoreCase(Internationalizer.getInstance().retrieveValue("INIvascoGo3Caps"))) {
            token0 = Internationalizer.getInstance().retrieveValue("INItoken");
        }
        // After that swap, a first token containing >, | or & is passed through
        // StringUtils.formateAuthorisationExpression before use.
        if (token0.contains(">") || token0.contains("|") || token0.contains("&")) {
            token0 = StringUtils.formateAuthorisationExpression(token0);
        }
        String[] tokens = { token0, token1, token2, token3, token4, token5, token6, token7, token8, token9 };
        return tokens;
    }
}
