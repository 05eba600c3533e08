/*
 * Shows a searchable table of error codes, with Search, Reset, Export and Print buttons.
 * initializeAndLayoutComponents builds the table from an XML resource and lays out the search
 * panel, table and button panel. Search and Reset fetch a list from the flow controller using the
 * error-code and status filters, and filter() then translates each row, drops rows whose
 * description lacks the typed text, and fills the table. filter() also builds a report TO and
 * enables Export and Print only when rows remain. getErrorCodeReportTO sorts that report list in
 * the table's sort order and marks every fifth row with a block style.
 */
package za.co.sb.admin.client.cva.errorcodes.view;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import za.co.sb.admin.client.cva.errorcodes.model.ErrorCodeComparator;
import za.co.sb.admin.cva.to.branch.AuditActionTO;
import za.co.sb.admin.to.errorcode.ErrorCodeListQueryTO;
import za.co.sb.admin.to.errorcode.ErrorCodeListTO;
import za.co.sb.admin.to.errorcode.ErrorCodeReportTO;
import za.co.sb.admin.to.errorcode.ErrorCodeTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;

/**
 * View listing error codes, with search filters and export/print buttons.
 */
public class CVAErrorCodeListView extends SBPanel implements ScreenComponent {
    
    /**
     * Group size for report row styling: sortReportTO styles indices 4, 9, 14 and so on, so each
     * fifth row gets the block style.
     */
    public static final int BLOCK_SIZE = 5;
    /**
     * Style name set on each fifth report row in sortReportTO; clearStyle removes it again before
     * each sort.
     */
    public static final String BLOCKS_SLYLE = "Blocks";
    /**
     * Message domain used by filter() to look up localized descriptions by error code and
     * localized status text by status code.
     */
    public static final String DOMAIN = "ErrorCodes";
    /**
     * Maximum length of the error-code text field, enforced by the document installed in
     * getTxtErrorCode.
     */
    public static final int CODE_LENGTH = 2;
    
    /** Table constants */
    
    public static final String ERRORCODE = "ErrorCode";
    /**
     * Data key for the description column; together with ERRORCODE, STATUS and LAST_MODIFIED_DATE
     * it names the values put into each row in populateErrorCodeListTable.
     */
    public static final String ERRORDESCR = "Description";
    public static final String LAST_MODIFIED_DATE = "LastModifiedDate";
    public static final String STATUS = "Status";
    /**
     * Localized status labels shown in the combo box, looked up once when the class loads;
     * translateStatus compares the selected item against these exact strings.
     */
    public static final String ACTIVE = Internationalizer.getInstance().retrieveValue("INIactive");
    public static final String UPDATED = Internationalizer.getInstance().retrieveValue("INIupdated");
    public static final String NEW = Internationalizer.getInstance().retrieveValue("INInew");
    /**
     * Single-letter status codes put into the query by getFilters, chosen by translateStatus from
     * the matching localized label.
     */
    public static final String A_ACTIVE = "A";
    public static final String U_UPDATED = "U";
    public static final String N_NEW = "N";
    
    /**
     * Result of the last fetch; filter() rewrites its descriptions and statuses and removes
     * non-matching rows from its list in place, so it holds only the shown rows until the next
     * fetch replaces it.
     */
    private ErrorCodeListTO errorCodes = null;
    /**
     * Report data for Export and Print, rebuilt by fillReportTO after each non-empty filter and
     * lazily created by both getters.
     */
    private ErrorCodeReportTO errorCodeReportTO = null;
    /** The error codes list panel. */
    private SBPanel pnlMain = null;
    /** The search panel. */
    private SBPanel searchPnl = null;
    /** The button panel. */
    private SBPanel buttonPnl = null;
    /**The search panel's action buttons (Search and Reset)*/    
    private SBPanel searchButtonPnl = null;
    /** The table containing error codes data. */
    private SBScrollableTable3 tblErrorCodeList = null;
    /** The Error code search text field. */
    private SBTextField txtErrorCode = null;
    /** The error description search text field. */
    private SBTextField txtErrorDescription = null;
    /** The status code combobox. */
    private SBJComboBox cbStatus = null;
    /** The error code label. */
    private SBI18NLabel lblErrorCode = null;
    /** The error description label. */
    private SBI18NLabel lblErrorDescription = null;
    /** The message label. */
    private SBLabel lblRowFilter = null;
    /** The Status label. */
    private SBI18NLabel lblStatus = null;
    /** The Search button. */
    private SBNavButton btnSearch = null;
    /** The Reset button. */
    private SBNavButton btnReset = null;
    /** The Export button. */
    private SBNavButton btnExport = null;
    /** The Print button. */
    private SBNavButton btnPrint = null;
    /** Border for filter. */
    private SBI18NTitledBorder borderFilter = null;
    /** the class name. */
    private String className = null;
    /** the logger */
    private Logger log;

    /**
     * Only prepares the filter border, class name and logger; no component exists until
     * initializeAndLayoutComponents runs.
     */
    public CVAErrorCodeListView() {
        super();
        borderFilter = new SBI18NTitledBorder("INIsearchErrorCode");
        className = CVAErrorCodeListView.class.getName();
        log = LoggerFactory.getLoggerComponent().getLogger(className);
    }
    
    /**
     * It initializes main panel using initializeComponents() method.
     */
    public void initializeAndLayoutComponents() {
        log.logp(Level.FINE, className, "initializeAndLayoutComponents", "Entering into ErrorCodeListView.initializeAndLayoutComponents() method");
        // The table must exist before getSBPanel adds it to the main panel; until this runs
        // tblErrorCodeList is null, and reset, populateErrorCodeListTable and sortReportTO all use
        // it.
        initialiseComponents();
        setLayout(new GridLayout(1, 1));
        setSize(new Dimension(918, 286));
        add(getSBPanel());
        log.logp(Level.FINE, className, "initializeAndLayoutComponents", "Exiting from ErrorCodeListView.initializeAndLayoutComponents() method");
    }
    
    /**
     * It initialises components.
     */
    private void initialiseComponents() {
        log.logp(Level.FINE, className, "initialiseComponents", "Entering into ErrorCodeListView.initialiseComponents() method");
        // Reads the table definition through the thread's context class loader;
        // getResourceAsStream returns null if the resource is not on the classpath, and that
        // stream goes straight into SBTable3.
        InputStream inputStream = Thread.currentThread().getContextClassLoader()
                .getResourceAsStream("ch_searchErrorCodeListTable.xml");
        tblErrorCodeList = new SBScrollableTable3(new SBTable3(inputStream));
        log.logp(Level.FINE, className, "initialiseComponents", "Exiting from ErrorCodeListView.initialiseComponents() method");
    }

    /**
     * Returns the main panel of the screen
     * 
     * @return SBPanel - holding the search panel, the table and the buttons
     */
    private SBPanel getSBPanel() {
        log.logp(Level.FINE, className, "getSBPanel", "Entering into ErrorCodeListView.getSBPanel() method");
        // Built once; later calls return the same panel.
        if (pnlMain == null) {
            // The search panel takes row 0 and stretches in both directions within its cell.
            GridBagConstraints gbcSearchPanel = new GridBagConstraints();
            gbcSearchPanel.insets = new Insets(0, 15, 5, 10);
            gbcSearchPanel.gridx = 0;
            gbcSearchPanel.gridy = 0;
            gbcSearchPanel.ipadx = 0;
            gbcSearchPanel.ipady = 0;
            gbcSearchPanel.fill = GridBagConstraints.BOTH;
            gbcSearchPanel.weightx = 1.0;

            // The table in row 1 is the only cell with vertical weight, so it receives all extra
            // height when the view grows.
            GridBagConstraints gbcTable = new GridBagConstraints();
            gbcTable.insets = new Insets(10, 15, 5, 10);
            gbcTable.gridx = 0;
            gbcTable.gridy = 1;
            gbcTable.anchor = GridBagConstraints.NORTHWEST;
            gbcTable.fill = GridBagConstraints.BOTH;
            gbcTable.weightx = 1.0;
            gbcTable.weighty = 1.0;
            
            
            // Row 2 holds Export and Print with no fill, pinned to the right edge.
            GridBagConstraints pnlExportPrintConstraints = new GridBagConstraints();
            pnlExportPrintConstraints.insets = new Insets(0, 15, 5, 10);
            pnlExportPrintConstraints.gridx = 0;
            pnlExportPrintConstraints.gridy = 2;
            pnlExportPrintConstraints.ipadx = 0;
            pnlExportPrintConstraints.ipady = 0;
            pnlExportPrintConstraints.anchor = GridBagConstraints.EAST;
            pnlExportPrintConstraints.weightx = 1.0;
            pnlMain = new SBPanel();
            pnlMain.setLayout(new GridBagLayout());
            pnlMain.setSize(new Dimension(937, 106));
            pnlMain.add(getSearchPanel(), gbcSearchPanel);
            pnlMain.add(tblErrorCodeList, gbcTable);
            pnlMain.add(getButtonPanel(), pnlExportPrintConstraints);
        }
        log.logp(Level.FINE, className, "getSBPanel", "Exiting from ErrorCodeListView.getSBPanel() method");
        return pnlMain;
    }

    private SBPanel getSearchPanel() {
        log.logp(Level.FINE, className, "getSearchPanel", "Entering into ErrorCodeListView.getsearchPnl() method");
        if (searchPnl == null) {
            
            // The search and reset buttons sit at gridy 6, but rows 2 to 5 are empty, so
            // GridBagLayout places them directly under the input row.
            GridBagConstraints btnPnlConstraints = new GridBagConstraints();
            btnPnlConstraints.insets = new Insets(2, 5, 5, 0);
            btnPnlConstraints.gridx = 0;
            btnPnlConstraints.gridy = 6;
            btnPnlConstraints.ipadx = 0;            
            btnPnlConstraints.anchor = GridBagConstraints.NORTHWEST;
                     
            // The row-filter label sits in column 4 of the label row with weightx 1.0, so it takes
            // the spare width and keeps the three filter columns packed on the left.
            GridBagConstraints lblRowFilterConstraints = new GridBagConstraints();
            lblRowFilterConstraints.insets = new Insets(5, 5, 0, 10);
            lblRowFilterConstraints.gridx = 4;
            lblRowFilterConstraints.gridy = 0;
            lblRowFilterConstraints.ipadx = 0;
            lblRowFilterConstraints.anchor = GridBagConstraints.NORTHEAST;
            lblRowFilterConstraints.fill = GridBagConstraints.HORIZONTAL;
            lblRowFilterConstraints.weightx = 1.0;
            
            // Inputs share row 1 with their labels above them in row 0: error code in column 0,
            // description in column 1, status in column 2.
            GridBagConstraints cmbStatusConstrains = new GridBagConstraints();
            cmbStatusConstrains.fill = GridBagConstraints.NONE;
            cmbStatusConstrains.gridx = 2;
            cmbStatusConstrains.gridy = 1;
            cmbStatusConstrains.ipadx = 0;
            cmbStatusConstrains.ipady = 0;
            cmbStatusConstrains.anchor = GridBagConstraints.NORTHWEST;
            cmbStatusConstrains.insets = new Insets(2, 5, 5, 30);

            GridBagConstraints lblStatusConstrains = new GridBagConstraints();
            lblStatusConstrains.insets = new Insets(5, 5, 0, 10);
            lblStatusConstrains.gridx = 2;
            lblStatusConstrains.gridy = 0;
            lblStatusConstrains.ipadx = 0;
            lblStatusConstrains.ipady = 0;
            lblStatusConstrains.anchor = GridBagConstraints.NORTHWEST;
            lblStatusConstrains.fill = GridBagConstraints.NONE;    
            
            GridBagConstraints txtErrorDescrConstraints = new GridBagConstraints();
            txtErrorDescrConstraints.fill = GridBagConstraints.NONE;
            txtErrorDescrConstraints.gridx = 1;
            txtErrorDescrConstraints.gridy = 1;
            txtErrorDescrConstraints.ipadx = 0;
            txtErrorDescrConstraints.ipady = 0;
            txtErrorDescrConstraints.anchor = GridBagConstraints.NORTHWEST;
            txtErrorDescrConstraints.insets = new Insets(2, 5, 5, 30);
            
            GridBagConstraints lblErrorDescrConstraints = new GridBagConstraints();
            lblErrorDescrConstraints.insets = new Insets(5, 5, 0, 10);
            lblErrorDescrConstraints.gridx = 1;
            lblErrorDescrConstraints.gridy = 0;
            lblErrorDescrConstraints.ipadx = 0;
            lblErrorDescrConstraints.ipady = 0;       
            lblErrorDescrConstraints.anchor = GridBagConstraints.NORTHWEST;
            lblErrorDescrConstraints.fill = GridBagConstraints.NONE;

            GridBagConstraints txtErrorCodeConstraints = new GridBagConstraints();
            txtErrorCodeConstraints.fill = GridBagConstraints.NONE;
            txtErrorCodeConstraints.gridx = 0;
            txtErrorCodeConstraints.gridy = 1;
            txtErrorCodeConstraints.ipadx = 0;
            txtErrorCodeConstraints.ipady = 0;
            txtErrorCodeConstraints.anchor = GridBagConstraints.NORTHWEST;
            txtErrorCodeConstraints.insets = new Insets(2, 5, 5, 30);
      
            GridBagConstraints lblErrorCodeConstraints = new GridBagConstraints();
            lblErrorCodeConstraints.insets = new Insets(5, 5, 0, 10);
            lblErrorCodeConstraints.gridx = 0;
            lblErrorCodeConstraints.gridy = 0;
            lblErrorCodeConstraints.ipadx = 0;
            lblErrorCodeConstraints.ipady = 0;        
            lblErrorCodeConstraints.anchor = GridBagConstraints.NORTHWEST;
            lblErrorCodeConstraints.fill = GridBagConstraints.NONE;        
                     
            lblErrorCode = new SBI18NLabel("INIerrorCode");
            lblErrorDescription = new SBI18NLabel("INIerrorDescription");
            lblStatus = new SBI18NLabel("INIstatus");

            searchPnl = new SBPanel();
            searchPnl.setLayout(new GridBagLayout());
            searchPnl.setBorder(borderFilter);
            searchPnl.add(lblErrorCode, lblErrorCodeConstraints);
            searchPnl.add(getTxtErrorCode(), txtErrorCodeConstraints);
            searchPnl.add(lblErrorDescription, lblErrorDescrConstraints);
            searchPnl.add(getTxtErrorDescr(), txtErrorDescrConstraints);
            searchPnl.add(lblStatus, lblStatusConstrains);
            searchPnl.add(getCmbStatus(), cmbStatusConstrains);
            searchPnl.add(getLblRowFilter(), lblRowFilterConstraints);
            searchPnl.add(getSearchButtonPanel(), btnPnlConstraints);
      
        }
        log.logp(Level.FINE, className, "getSearchPanel", "Exiting from BranchCodesView.getsearchPnl() method");
        return searchPnl;
    }

    public SBLabel getLblRowFilter() {
        if (lblRowFilter == null) {
            // A single space, not an empty string, so the label keeps a text line's height in the
            // layout.
            lblRowFilter = new SBLabel(" ");            
        }
        return lblRowFilter;
    }
    
    /**
     * @return export and print panel
     */
    private SBPanel getButtonPanel() {
        if (buttonPnl == null) {
            // One constraints object is reused for both buttons; GridBagLayout copies the
            // constraints when a component is added, so changing gridx afterwards moves only the
            // next button.
            buttonPnl = new SBPanel();        
            buttonPnl.setLayout(new GridBagLayout());
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.insets = new Insets(5, 2, 2, 15);
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.anchor = GridBagConstraints.EAST;
            buttonPnl.add(getExportButton(), gbc);

            gbc.gridx = 1;
            gbc.insets = new Insets(5, 2, 2, 0);
            gbc.anchor = GridBagConstraints.EAST;
            buttonPnl.add(getPrintButton(), gbc);
    }
        return buttonPnl;
        
    }
   
     /**
     * @return exportButton
     */
    private SBNavButton getExportButton() {
        if (btnExport == null) {
            // No action listener is attached here; the button starts disabled and enableButtons
            // turns it on only after filter() finds at least one row.
            btnExport = new SBNavButton("Export","INIexport", 85, 22);
            btnExport.setEnabled(false); //Disable until data has been loaded.
        }
        return btnExport;
    }
    
    /**
     * @return printButton
     */
    private SBNavButton getPrintButton() {
        if (btnPrint == null) {
            btnPrint = new SBNavButton("Print","INIprint", 85, 22);
            // Print asks the flow controller for the "ErrorCodeAuditRecord" TO with an audit
            // action named "Print" and ignores what comes back.
            btnPrint.addActionListener(new ActionListener() {
                
                @Override
                public void actionPerformed(ActionEvent actionEvent) {
                    
                    AuditActionTO action = new AuditActionTO();
                    action.setAction("Print");          
                    FlowFactory.getInstance().getFlowController().getTO("ErrorCodeAuditRecord", action);
                }
            });
            
            btnPrint.setEnabled(false); //Disable until data has been loaded.
        }
        return btnPrint;
    }

    /**
     * @return error code search field.
     */
    private SBTextField getTxtErrorCode() {
        if (txtErrorCode == null) {
            txtErrorCode = new SBTextField();
            setComponetDimension(txtErrorCode, 150);
            // The custom document accepts an insertion only if the whole resulting text fits
            // CODE_LENGTH; it does not truncate. With "1" already typed, pasting "23" gives 1 + 2
            // = 3 > 2, so nothing is inserted; an empty string from setText("") always passes.
            txtErrorCode.setDocument(new PlainDocument() {
                @Override
                public void insertString(int offs, String str, AttributeSet attr) throws BadLocationException {
                    if ((getLength() + str.length()) <= CODE_LENGTH) {
                        super.insertString(offs, str, attr);
                    }
                }
            });
        }
        return txtErrorCode;
    }

    /**
     * @return error description search field.
     */
    private SBTextField getTxtErrorDescr() {
        if (txtErrorDescription == null) {
            txtErrorDescription = new SBTextField();
            setComponetDimension(txtErrorDescription, 150);
        }
        return txtErrorDescription;
    }

    /**
     * @return status combo box.
     */
    private SBJComboBox getCmbStatus() {
        if (cbStatus == null) {            
            cbStatus = new SBJComboBox();
            // The empty first entry stands for no status filter; reset selects it by index 0, and
            // translateStatus maps it to null.
            cbStatus.addItem("");
            cbStatus.addItem(ACTIVE);
            cbStatus.addItem(UPDATED);
            cbStatus.addItem(NEW);
            setComponetDimension(cbStatus, 150);
        }
        return cbStatus;
    }

    /**
     * Sets the size of a component.
     * 
     * @param component
     * @param width
     */
    private void setComponetDimension(JComponent component, int width) {
        // Every filter input is 22 pixels high; the minimum width of 1 lets GridBagLayout shrink a
        // field instead of hiding it when space runs short.
        component.setPreferredSize(new Dimension(width, 22));
        component.setMaximumSize(new Dimension(width, 22));
        component.setMinimumSize(new Dimension(1, 22));
        component.setSize(new Dimension(width, 22));
    }
  /**
     * Add Search and Reset buttons to the searchButtonPnl
     */
     private SBPanel getSearchButtonPanel(){
        if(searchButtonPnl == null){
            searchButtonPnl = new SBPanel();
            searchButtonPnl.setLayout(new GridBagLayout());
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.insets = new Insets(0, 0, 0, 10);
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.anchor = GridBagConstraints.WEST;
            // Search goes in column 0 and Reset in column 1; the right inset of 10 separates them.
            searchButtonPnl.add(getBtnSearch(), gbc);
            searchButtonPnl.add(Box.createHorizontalStrut(10));
            gbc.gridx = 1;
            searchButtonPnl.add(getBtnReset(), gbc);
        }
        return searchButtonPnl;
    }
    
        
    /**
     * @return search button.
     */
    private SBNavButton getBtnSearch() {
        if (btnSearch == null) {
            btnSearch = new SBNavButton("Search", "INIsearch", 85, 22);
            // Only the fetch runs in the background setup; it stores errorCodes but does not touch
            // the table, which is refreshed by filter() when notifyAction receives "Search".
            btnSearch.addActionListener(new ThreadedActionListener() {
                @Override
                public boolean setupForBackgroundTask(ThreadedActionContext actionContext) {
                    super.setupForBackgroundTask(actionContext);
                    CVAErrorCodeListView.this.fetchErrorCodes();
                    return true;
                }
            });
        }
        return btnSearch;
    }
    
    /**
     * @return reset button.
     */
    private SBNavButton getBtnReset() {
        if (btnReset == null) {
            btnReset = new SBNavButton("Reset", "INIreset", 85, 22);
            btnReset.addActionListener(new ThreadedActionListener() {
                @Override
                public void actionPerformed(ActionEvent event) {
                    CVAErrorCodeListView.this.reset();

                    super.actionPerformed(event);
                }

                @Override
                public boolean setupForBackgroundTask(ThreadedActionContext actionContext) {
                    super.setupForBackgroundTask(actionContext);
                    CVAErrorCodeListView.this.fetchErrorCodes();
                    return true;
                }
            });
        }
        return btnReset;
    }

    private void fetchErrorCodes() {         
        // Replaces the previous result entirely; the cast assumes the flow controller returns an
        // ErrorCodeListTO for "ErrorCodeList".
        errorCodes = (ErrorCodeListTO) FlowFactory.getInstance().getFlowController().getTO("ErrorCodeList", getFilters());
    }
        
    /**
     * Clears all three filters and restores the table's default column order and sort; it does not
     * fetch or refresh rows by itself.
     */
    public void reset() {    
        getTxtErrorCode().setText("");
        getTxtErrorDescr().setText("");
        getCmbStatus().setSelectedIndex(0);
        tblErrorCodeList.getSBTable3().resetColumnOrder();
        tblErrorCodeList.getSBTable3().resetSort();
    }
    
    /**
     * Translates the fetched error codes, applies the description filter and
     * shows the result in the table.
     */
    public Object filter() {
        ErrorCodeTO errorCodeTO;
        // A null fetch result or null list skips translation and the table update and only
        // disables Export and Print.
        if(errorCodes != null && errorCodes.getList() != null) {
            // The description filter is applied here on the client, not in the query, because the
            // text to match is the localized description that only exists after the lookup below.
            final String descr = getTxtErrorDescr().getText().trim();
            String str = null;
            errorCodeTO = null;
            Iterator<ErrorCodeTO> iter = errorCodes.getList().iterator();
            
            //fetch error code description through i18n
            while (iter.hasNext()) {
                errorCodeTO = iter.next();
                // The description comes from the error code as a message key in DOMAIN, formatted
                // with no arguments; the stored description is overwritten.
                str = Internationalizer.getInstance().retrieveAndFormatMessage(DOMAIN, errorCodeTO.getErrorCode(), new String[0], true);
                errorCodeTO.setDescription(str);
                
                //fetch status through i18n
                errorCodeTO.setStatus(Internationalizer.getInstance().retrieveAndFormatMessage(DOMAIN, errorCodeTO.getStatus(),new String[0]));
    
                // A blank filter keeps every row; otherwise matching is a case-insensitive
                // substring test, so "time" keeps a description reading "Timeout occurred". The
                // removal goes through the iterator, which changes the fetched list itself.
                if (!"".equals(descr) && !str.toLowerCase().contains(descr.toLowerCase())) {
                    iter.remove();
                }
            }
            populateErrorCodeListTable(errorCodes);
            // An empty list after filtering leaves the previous report TO untouched and disables
            // Export and Print; populateErrorCodeListTable has already shown the no-results
            // message.
            if (errorCodes.getList().size() > 0) {
                fillReportTO();
                enableButtons(true);
            } else {
                enableButtons(false);
            }
        } else {
            enableButtons(false);
        }
        return errorCodes;
    }
    
    
    private void fillReportTO(){
        // Dropping the old report makes getReportTO create a fresh one, so no earlier search text
        // or style survives.
        setErrorCodeReportTO(null);
        // The report holds the same list object as errorCodes, not a copy, so sorting it later
        // also reorders the fetched list.
        getReportTO().setErrorCodes(errorCodes.getList());      
        String code = getTxtErrorCode().getText().trim();
        String desc = getTxtErrorDescr().getText().trim();
        String status = (String) getCmbStatus().getSelectedItem();
        // When all three filters are blank, the report records the localized "all" text as the
        // error-code search instead of an empty string; the status here is the combo's display
        // text, not the letter code.
        if("".equals(code) && "".equals(desc) && "".equals(status)) {
            code = Internationalizer.getInstance().retrieveValue("INIall");
        }
        getReportTO().setErrorCodeSearch( code );
        getReportTO().setErrorDescrSearch(desc);
        getReportTO().setStatusSearch(status);
    }
    
    
    private void enableButtons(boolean isEnabled){
        getExportButton().setEnabled(isEnabled);
        getPrintButton().setEnabled(isEnabled);
    }
    
    /**
     * This method will populate the error code list into its table.
     * 
     * @param errorCodeList
     */
    private void populateErrorCodeListTable(final ErrorCodeListTO errorCodeList) {
        final List<Data> dataList = new ArrayList<Data>();
        // A null or empty list produces an empty data list; the table is still reset to it below,
        // so the old rows are cleared and an information message replaces any earlier one.
        if ((errorCodeList != null) && (errorCodeList.getList() != null) && (errorCodeList.getList().size() > 0)) {
            Iterator<ErrorCodeTO> iterator = errorCodeList.getList().iterator();
            ErrorCodeTO errorCodeTO;
            while (iterator.hasNext()) {
                errorCodeTO = iterator.next();
                Data data = new DataImpl();
                // Each row is a Data map keyed by the column constants; the error code is passed
                // through String.valueOf, and the last-modified date is formatted
                // day/month/four-digit-year.
                data.addValue(ERRORCODE, String.valueOf(errorCodeTO.getErrorCode()));
                data.addValue(ERRORDESCR, errorCodeTO.getDescription());
                data.addValue(STATUS, errorCodeTO.getStatus());
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                data.addValue(LAST_MODIFIED_DATE, simpleDateFormat.format(errorCodeTO.getLastModifiedDate()));
                dataList.add(data);
            }
        } else {
            this.resetMessage();
            this.setMessage(new SBMessage(SBMessage.INFORMATION, "MSGnoMatchingResults"));
        }
        // Runs on both paths, so an empty result clears the table rather than leaving stale rows.
        tblErrorCodeList.getSBTable3().setData(dataList);
    }  

    /**
     * Builds the query from the error code and status filters
     * @return ErrorCodeListQueryTO.
     */
    public ErrorCodeListQueryTO getFilters() {
        // Only the code and status go to the server; the description filter is applied later in
        // filter().
        ErrorCodeListQueryTO listQueryTo = new ErrorCodeListQueryTO();
        final String code = getTxtErrorCode().getText().trim();
        // The status is the combo's localized text converted back to a letter code; for the empty
        // first entry translateStatus returns null, which is not equal to "", so setErrorStatus is
        // called with null.
        String status = getCmbStatus().getSelectedItem().toString();
        status = translateStatus(status);
        if (!"".equals(code)) {
            listQueryTo.setErrorCode(code);
        }
        if (!"".equals(status)) {
            listQueryTo.setErrorStatus(status);
        }
        return listQueryTo;
    }
    
    private String translateStatus(String status){
        String result = null;
        // Matches by exact string equality against the localized labels, so any other item,
        // including the empty first entry, yields null.
        if(ACTIVE.equals(status)){
            result = A_ACTIVE;
        }else if(UPDATED.equals(status)){
            result = U_UPDATED;
        }else if(NEW.equals(status)){
            result = N_NEW;
        }        
        return result;
    }    

    /**
     * @return the report TO, created if absent
     */
    public ErrorCodeReportTO getReportTO() {    
        // Creates an empty report on first use; fillReportTO relies on this right after setting
        // the field to null.
        if(errorCodeReportTO == null) {
            errorCodeReportTO = new ErrorCodeReportTO();
        }
        return errorCodeReportTO;
    }
    
    
    /**
     * @return errorCodeReportTO sorted like the table
     */
    public ErrorCodeReportTO getErrorCodeReportTO() {
        
        // Unlike getReportTO, this accessor also sorts the report list into the table's current
        // order and marks style blocks before returning it.
        if(errorCodeReportTO == null) {
            errorCodeReportTO = new ErrorCodeReportTO();
        }      
        sortReportTO();
        return errorCodeReportTO;
    }

    /**
     * @param errorCodeReportTO
     */
    public void setErrorCodeReportTO(ErrorCodeReportTO errorCodeReportTO) {
        this.errorCodeReportTO = errorCodeReportTO;
    }
    
    /**
     * It sorts the report TO
     */
    private void sortReportTO(){
        // Styles are cleared first so that block marks from an earlier sort do not stay on rows
        // that have moved.
        List<ErrorCodeTO>errorCodes = errorCodeReportTO.getErrorCodes();
        clearStyle(errorCodes);
        if(errorCodes != null){
            // The sorted column index selects an entry from the first row's value key list, and
            // that entry becomes the field name given to ErrorCodeComparator; with an empty table
            // it stays null.
            int index = tblErrorCodeList.getSBTable3().getSortColumn();
            String sortItem = null;
            if (tblErrorCodeList.getSBTable3().getModel().getRowCount() > 0) {
                sortItem = (String) ((tblErrorCodeList.getSBTable3().getDataForRow(0)).getValueKeyList().get(index));
            }
            // Ascending is the default; only a sort key for that same column on the table's sorter
            // can change it to another order.
            SortOrder order = SortOrder.ASCENDING;
            for(RowSorter.SortKey key : tblErrorCodeList.getSBTable3().getSorter().getSortKeys()){
                    if(key.getColumn() == index){
                        order = key.getSortOrder();
                    }
            }    
            if(order == SortOrder.ASCENDING){
                Collections.sort(errorCodes, new ErrorCodeComparator(sortItem));
            }else{
                // Any order other than ascending, including unsorted, uses the reversed
                // comparator.
                Collections.sort(errorCodes, Collections.reverseOrder(new ErrorCodeComparator(sortItem)));
            }
            // Starts at index 4 and steps by BLOCK_SIZE, so with 12 rows the styled indices are 4
            // and 9, the last row of each complete group of five.
            for(int i = 4; i < errorCodes.size(); i += BLOCK_SIZE ){
                errorCodes.get(i).setStyle(BLOCKS_SLYLE);
            }
        }
    }
    
    private void clearStyle(List<ErrorCodeTO> errorCodes){
        // A report created by the getter without fillReportTO may have no list, so null is
        // tolerated here and again in sortReportTO.
        if(errorCodes == null){
            return;
        }
        for(ErrorCodeTO errorTO : errorCodes){
            errorTO.setStyle(null);
        }
    }

    /**
     * Fetches the error codes and shows them filtered.
     */
    public Object fetchInitializationData() {         
        // Fetches first because filter() only works on the list fetchErrorCodes stores; the
        // returned value is the filtered list or null.
        fetchErrorCodes();
        return filter();
    }

    /**
     * Left empty: fetchInitializationData already fills the table and buttons through filter().
     */
    public void setInitializationDataOnScreen(Object dataFromFetch) {
        
    }

    /**
     * Refreshes the table after a Search or Reset action.
     */
    public void notifyAction(String actionKey) {
        // Other action keys are ignored; for Search and Reset any earlier message is cleared
        // before filter() rebuilds the table from the list just fetched.
        if("Search".equals(actionKey) || "Reset".equals(actionKey)) {
            this.resetMessage();
            filter();
        }
    }
}
