/*
 * Shows a searchable list of token orders in a Swing panel. The panel holds a create button, a
 * search panel, a table whose columns come from an XML resource, and print and export buttons.
 * Search criteria from the search panel go into a TokenOrderQueryTO, which is sent through the
 * flow controller under the key "CVATokenOrderList", and the returned TokenOrderListTO fills the
 * table through setUpTable. Selection changes enable or disable print and export, and the export
 * path rebuilds tokenOrderListTO from the selected rows; a table navigation action records the
 * chosen order number and fires a flow action picked by the order's status. setup must run before
 * addListeners, because the listeners and setUpTable read the searchPnl and tblTokenOrders fields
 * directly, and only setup's lazy getters create them.
 */
package za.co.sb.admin.client.cva.tokenorder.view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.InputStream;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import za.co.sb.admin.to.tokenorder.TokenOrderCRUDTO;
import za.co.sb.admin.to.tokenorder.TokenOrderListTO;
import za.co.sb.admin.to.tokenorder.TokenOrderQueryTO;
import za.co.sb.admin.to.tokenorder.TokenOrderTO;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.calendar.SBCalendarTextField;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.components.table.NavigationActionController;
import za.co.sb.core.client.components.table.SBAbstractTable3;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.table3.xml.Action;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;
import za.co.sb.core.client.coreexceptions.TanzaniteRuntimeException;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.SBDateFormats;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;

/**
 * CVATokenOrderListView class Provides token order list view for CVA Administration.
 *
 */
public class CVATokenOrderListView extends SBPanel implements ScreenComponent {

    /**
     * Used only for warnings: date parse failures in print and export, and failures in date
     * validation.
     */
    private static final Logger LOG = Logger.getLogger(CVATokenOrderListView.class.getName());
    /**
     * Created lazily by getSBScrollableTable; setUpTable reads this field directly, so the getter
     * must have run first (setup does this).
     */
    private SBScrollableTable3 tblTokenOrders = null;
    private SBNavButton createTokenBtn = null;
    private SBPanel bottomBtnPanel = null;
    /**
     * Created lazily by getSearchPnl; addListeners and setUpTable dereference the field itself, so
     * getSearchPnl must be called before them.
     */
    protected CVATokenOrderSearchPanel searchPnl = null;
    private SBPanel btnHolderPanel = null;
    private SBPanel btnPanel = null;
    /**
     * Validation errors for the current search; validateOrderDate replaces it with a new list on
     * each call, and the search button's setup step cancels the fetch while it is non-empty.
     */
    private List<SBMessage> message = new ArrayList<SBMessage>();
    /**
     * Set from the selected row by the showUserDetails and showOrderStatus local actions.
     */
    private Long selectedOrderNumber = null;
    /**
     * Query criteria; setUpQuery writes into this instance instead of creating one, so callers
     * assign a fresh TokenOrderQueryTO first.
     */
    private TokenOrderQueryTO tokenOrderQueryTO;
    /**
     * Holds either the list fetched from the server or a list rebuilt from the selected rows by
     * Print or by updateExportButtonState, whichever ran last.
     */
    private TokenOrderListTO tokenOrderListTO;
    /**
     * Created by whichever of getPrintBtn or getExportBtn runs first; getBottomBtnPanel calls
     * getPrintBtn first, so the list holds "CustomerAdminCustomerUserPrint".
     */
    private ArrayList<String> fapList;
    private SBNavButton exportBtn;
    private SBNavButton printBtn;
    /**
     * Rebuilt from scratch by Print and by the export state update; each selected row adds one
     * TokenOrderTO.
     */
    private ArrayList<TokenOrderTO> tokenOrderTOList = new ArrayList<TokenOrderTO>();
    private TokenOrderTO tokenOrderTO = new TokenOrderTO();
    /**
     * Records whether the export button came up enabled when built, because the button is then
     * disabled until a row is selected.
     */
    private boolean hasExportFAP;
    /**
     * Records whether the print button came up enabled when built; updatePrintButtonState uses it
     * to re-enable the button on selection.
     */
    private boolean hasPrintFAP;
    /**
     * Set by setUpTable when no search criterion at all was given, and used there to suppress the
     * "no matching results" message.
     */
    boolean isInvalidSearch = false;
    private String orderNo;
    /**
     * Set by the navigation action and by setUpTable from the search field; setUpTable leaves it
     * unchanged when the field is empty, so an earlier value still counts as a criterion.
     */
    private Long orderNumber = null;
    /**
     * String form of orderNumber, set on each table navigation action.
     */
    private String brdCumOrderNumber;
    /**
     * Taken from the first order of the initial fetch; null or empty results leave the earlier
     * value.
     */
    private Long customerKey;
    private TokenOrderCRUDTO crudTo;
    /**
     * notifyReturn shows a success message when this is "Yes" (any case) and then resets it to
     * "No".
     */
    private String valueChanged = null;

    /**
     * The BIC code set on printed token order lists.
     */
    public static final String BIC = "SBZAZAJJ";
    /**
     * Translation key whose translated text reset selects in the order-status combo box.
     */
    private static final String ALL_KEY = "INIall";

    /**
     * Builds the layout and wires the listeners; ScreenComponent callers use this as the entry
     * point before fetching data.
     */
    public void initializeAndLayoutComponents() {
        this.initialiseComponents();
    }

    /**
     * Method to initialize the components on the panel.
     */
    protected void initialiseComponents() {
        // Order matters: setup creates searchPnl via getSearchPnl, and addListeners then calls
        // methods on that field.
        this.setup();
        this.addListeners();
    }

    /**
     * Lays out the button panel, search panel, table and bottom button panel.
     */
    private void setup() {
        // Table goes in grid row 2, fills both directions and takes all extra space (both weights
        // 1).
        GridBagConstraints tableConstraints = new GridBagConstraints();
        tableConstraints.fill = GridBagConstraints.BOTH;
        tableConstraints.gridx = 0;
        tableConstraints.gridy = 2;
        tableConstraints.ipadx = 0;
        tableConstraints.ipady = 0;
        tableConstraints.weightx = 1;
        tableConstraints.weighty = 1;
        tableConstraints.anchor = GridBagConstraints.NORTHWEST;
        tableConstraints.insets = new Insets(0, 10, 10, 10);

        // Search panel in row 1 spans two columns and stretches horizontally only, since weighty
        // is 0.
        GridBagConstraints searchConstraints = new GridBagConstraints();
        searchConstraints.insets = new Insets(0, 10, 0, 10); // top, left, bottom, right
        searchConstraints.gridy = 1;
        searchConstraints.ipadx = 0;
        searchConstraints.anchor = GridBagConstraints.NORTHWEST;
        searchConstraints.fill = GridBagConstraints.BOTH;
        searchConstraints.weightx = 1;
        searchConstraints.weighty = 0;
        searchConstraints.gridwidth = 2;
        searchConstraints.gridx = 0;

        // Top button panel in row 0, anchored top-left with no fill or weight.
        GridBagConstraints btnConstraints = new GridBagConstraints();
        btnConstraints.insets = new Insets(0, 10, 0, 10); // top, left, bottom, right
        btnConstraints.gridy = 0;
        btnConstraints.ipadx = 0;
        btnConstraints.ipady = 0;
        btnConstraints.anchor = GridBagConstraints.NORTHWEST;
        btnConstraints.gridx = 0;

        // Print and export panel in row 5, anchored to the east with no weight; empty rows between
        // take no space.
        GridBagConstraints bottomConstraints = new GridBagConstraints();
        bottomConstraints.gridx = 0;
        bottomConstraints.gridy = 5;
        bottomConstraints.weightx = 0;
        bottomConstraints.weighty = 0;
        bottomConstraints.fill = GridBagConstraints.EAST;
        bottomConstraints.anchor = GridBagConstraints.EAST;

        this.setLayout(new GridBagLayout());

        this.add(this.getBtnPanel(), btnConstraints);
        this.add(this.getSearchPnl(), searchConstraints);
        this.add(this.getSBScrollableTable(), tableConstraints);
        this.add(this.getBottomBtnPanel(), bottomConstraints);
        this.getSearchPnl().requestFocus();
    }

    /**
     * Provides the scrollable SBTable3.
     *
     * @return SBScrollableTable3
     */
    private SBScrollableTable3 getSBScrollableTable() {
        // Built once, so the selection listener and hidden columns are set up a single time.
        if (this.tblTokenOrders == null) {
            // Column layout comes from an XML resource found through the thread's context class
            // loader.
            InputStream inputStream = Thread.currentThread().getContextClassLoader()
                    .getResourceAsStream("ch_CVAViewTokenOrdersListTable.xml");
            this.tblTokenOrders = new SBScrollableTable3(new SBTable3(inputStream));
            // Every selection change recomputes both buttons; the export update also rebuilds
            // tokenOrderListTO from the selected rows.
            this.tblTokenOrders.getSBAbstractTable3().getSelectionModel()
                    .addListSelectionListener(new ListSelectionListener() {
                        public void valueChanged(ListSelectionEvent lstSelEvnt) {
                            CVATokenOrderListView.this.updateExportButtonState();
                            CVATokenOrderListView.this.updatePrintButtonState();
                        }
                    });
            // These columns are hidden but still filled by setUpTable, and Print and export read
            // them through getValueAt.
            this.tblTokenOrders.getSBAbstractTable3().hideColumn("BillingExemption");
            this.tblTokenOrders.getSBAbstractTable3().hideColumn("Reason");
        }
        return tblTokenOrders;
    }

    /**
     * Provides the Token Order List search panel.
     *
     * @return CVATokenOrderSearchPanel.
     */
    public CVATokenOrderSearchPanel getSearchPnl() {
        if (this.searchPnl == null) {
            this.searchPnl = new CVATokenOrderSearchPanel();
        }
        return this.searchPnl;
    }

    /**
     * Fetches the token order list for the current search criteria.
     *
     */
    public Object fetchInitializationData() {
        // A new TO is assigned first because setUpQuery fills the field in place; otherwise
        // criteria from an earlier query would remain.
        this.tokenOrderQueryTO = new TokenOrderQueryTO();
        this.tokenOrderQueryTO = setUpQuery();
        // Same flow key as fetchTokenOrderList; the result is handed back as the fetched data for
        // setInitializationDataOnScreen.
        this.tokenOrderListTO = (TokenOrderListTO) FlowFactory.getInstance().getFlowController()
                .getTO("CVATokenOrderList", this.tokenOrderQueryTO);
        return tokenOrderListTO;
    }

    /**
     * This method is called on completion of fetchInitializationData method.
     */
    public void setInitializationDataOnScreen(Object dataFromFetch) {
        // Fills the table even for a null result, in which case setUpTable clears it.
        this.tokenOrderListTO = (TokenOrderListTO) dataFromFetch;
        setUpTable(this.tokenOrderListTO);
        // Only the first order's customer key is kept; a null or empty list keeps the earlier key.
        if (null != tokenOrderListTO && tokenOrderListTO.getTokenOrders() != null
                && !tokenOrderListTO.getTokenOrders().isEmpty()) {
            setCustomerKey(this.tokenOrderListTO.getTokenOrders().get(0).getCustomerKey());
        }
        // Installs a new controller each time initial data is shown, replacing any earlier one on
        // the table.
        this.setupNavigationActionControllerOnTable();
    }

    /**
     * Sets up the way the navigation actions will be handled.
     *
     */
    public void setupNavigationActionControllerOnTable() {
        this.getSBScrollableTable().getSBAbstractTable3()
                .setNavigationActionController(new NavigationActionController() {
                    public void actionTriggeredOnTable(Action action, Collection<Data> selectedRows,
                                                       SBAbstractTable3 source) {
                        // Works from the table's current selected row, not from the selectedRows
                        // collection passed in.
                        SBTable3 table = CVATokenOrderListView.this.getSBScrollableTable().getSBTable3();
                        int row = table.getSelectedRow();
                        String orderStatus = (String) table.getValueAt(row, "OrderStatus");
                        // Order numbers are stored as strings in the table, so they are parsed
                        // back to Long here.
                        CVATokenOrderListView.this.setOrderNumber(Long.valueOf(((String) table
                                .getValueAt(row, "OrderNumber"))));
                        CVATokenOrderListView.this.setBrdCumOrderNumber(CVATokenOrderListView.this.getOrderNumber()
                                .toString());
                        // OrderStatus cells hold text translated through Internationalizer, so
                        // these literals are compared (ignoring case) with the displayed status;
                        // any status other than the two listed fires "Update".
                        if ("Awaiting customer repair".equalsIgnoreCase(orderStatus)) {
                            FlowFactory.getInstance().getFlowController().fireAction("CreateLateral");
                        } else if ("Pending customer approval".equalsIgnoreCase(orderStatus)) {
                            FlowFactory.getInstance().getFlowController().fireAction("ApproveOrder");
                        } else {
                            FlowFactory.getInstance().getFlowController().fireAction("Update");
                        }
                    }
                });
    }

    /**
     * Handles the local actions triggered on the screen.
     *
     */
    public void notifyAction(String actionKey) {

        // Each action key is tested by its own if; the two show actions match ignoring case, while
        // Print matches case-sensitively.
        if ("showUserDetails".equalsIgnoreCase(actionKey)) {
            SBTable3 table = getSBScrollableTable().getSBTable3();
            int row = table.getSelectedRow();
            // A row of -1 means nothing is selected, and the stored order number is then left
            // unchanged.
            if (row != -1) {
                setSelectedOrderNumber(Long.valueOf(((String) table.getValueAt(row, "OrderNumber"))));
            }
        }

        if ("showOrderStatus".equalsIgnoreCase(actionKey)) {
            SBTable3 table = getSBScrollableTable().getSBTable3();
            int row = table.getSelectedRow();
            if (row != -1) {
                // Keeps both the string and the parsed Long form of the same order number.
                orderNo = (String) table.getValueAt(row, "OrderNumber");
                setOrderNo(orderNo);
                setSelectedOrderNumber(Long.valueOf(((String) table.getValueAt(row, "OrderNumber"))));
            }
        }

        // Rebuilds tokenOrderListTO from every selected row, tagged with the BIC constant,
        // replacing any fetched list.
        if ("Print".equals(actionKey)) {
            SBTable3 table = getSBScrollableTable().getSBTable3();
            tokenOrderTOList = new ArrayList<TokenOrderTO>();
            tokenOrderListTO = new TokenOrderListTO();
            tokenOrderListTO.setBicCode(CVATokenOrderListView.BIC);
            for (int row : table.getSelectedRows()) {
                tokenOrderTO = new TokenOrderTO();
                String orderNumber = (String) table.getValueAt(row, "OrderNumber");
                String orderType = (String) table.getValueAt(row, "OrderType");
                // "Y" in any case becomes "Yes"; any other value, including null, becomes "No".
                String charge = (String) table.getValueAt(row, "BillingExemption");
                Date orderDate = (Date) table.getValueAt(row, "OrderDate");
                String whenModified = (String) table.getValueAt(row, "WhenModified");
                String orderStatus = (String) table.getValueAt(row, "OrderStatus");
                String reason = (String) table.getValueAt(row, "Reason");
                tokenOrderTO.setOrderNo(Long.valueOf(orderNumber));
                tokenOrderTO.setOrderType(orderType);
                if ("Y".equalsIgnoreCase(charge)) {
                    tokenOrderTO.setBillingExemption("Yes");
                } else {
                    tokenOrderTO.setBillingExemption("No");
                }
                tokenOrderTO.setOrderDate(orderDate.getTime());
                // Parses the WhenModified text as day/month/year, 12-hour time and zone; on a
                // parse failure only a warning is logged and date stays null.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss zzz");
                Date date = null;
                try {
                    date = sdf.parse(whenModified);
                } catch (ParseException e) {
                    LOG.warning("Parse exception occurred");
                }
                tokenOrderTO.setWhenModified(new Timestamp(date.getTime()));
                // Keeps the raw displayed text next to the parsed timestamp; the export path sets
                // only the timestamp.
                tokenOrderTO.setStsDateTime(whenModified);
                tokenOrderTO.setOrderStatus(orderStatus);
                tokenOrderTO.setReason(reason);
                tokenOrderTOList.add(tokenOrderTO);
            }
            tokenOrderListTO.setTokenOrderList(tokenOrderTOList);
        }
    }

    /**
     * Left-aligned flow panel holding the create button; built once.
     */
    public SBPanel getBtnHolderPanel() {
        if (this.btnHolderPanel == null) {
            this.btnHolderPanel = new SBPanel();
            this.btnHolderPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
            this.btnHolderPanel.add(getCreateTokenBtn());
        }
        return this.btnHolderPanel;
    }

    /**
     * Provides the create token order button.
     *
     * @return the SBNavButton for the create token order button
     */
    public SBNavButton getCreateTokenBtn() {
        // The button gets a single permission, SelfAdminTokenOrderCreate, and the action key
        // "INICreateTokenOrder".
        if (this.createTokenBtn == null) {
            List<String> faps = new ArrayList<String>();
            faps.clear();
            faps.add("SelfAdminTokenOrderCreate");
            this.createTokenBtn = new SBNavButton("Create", "INICreateTokenOrder", faps);
        }
        return this.createTokenBtn;
    }

    /**
     * Provides a panel to hold the buttons.
     *
     * @return SBPanel
     */
    public SBPanel getBtnPanel() {
        // Places the button holder at the top of a BorderLayout panel; built once.
        if (this.btnPanel == null) {
            this.btnPanel = new SBPanel();
            this.btnPanel.setLayout(new BorderLayout());
            this.btnPanel.add(getBtnHolderPanel(), BorderLayout.NORTH);
        }
        return this.btnPanel;
    }

    /**
     * Provides a panel to hold the buttons.
     *
     * @return SBPanel
     */
    private SBPanel getBottomBtnPanel() {
        // Print goes in column 1 and export in column 2 of one row, both anchored south-east with
        // no weight or fill.
        if (this.bottomBtnPanel == null) {
            this.bottomBtnPanel = new SBPanel();
            this.bottomBtnPanel.setLayout(new GridBagLayout());

            FluentGridBagHelper bagHelper = new FluentGridBagHelper(bottomBtnPanel);
            bagHelper.x(1).y(0).anchorSE().insets(0, 1, 2, 1).weightX(0f).weightY(0f)
                    .addSimpleField("PrintButton", getPrintBtn(), false, FillBehavior.NONE, null);
            bagHelper.x(2).y(0).anchorSE().insets(0, 2, 2, 1).weightX(0f).weightY(0f)
                    .addSimpleField("Export", getExportBtn(), false, FillBehavior.NONE, null);

        }
        return this.bottomBtnPanel;
    }

    /**
     * Provides the print button.
     *
     * @return the SBNavButton for the print button
     */
    private SBNavButton getPrintBtn() {

        // Shared with getExportBtn; only the first caller decides the list's content.
        if (fapList == null) {
            fapList = new ArrayList<String>();
            fapList.add("CustomerAdminCustomerUserPrint");
        }
        if (printBtn == null) {
            printBtn = new SBNavButton("Print", "INIprint", fapList);

            // The enabled state of the freshly built button is stored in hasPrintFAP, then the
            // button is disabled until a selection exists.
            if (printBtn.isEnabled()) {
                hasPrintFAP = true;
                printBtn.setEnabled(false);
            }
        }
        return printBtn;
    }

    /**
     * Gets the export btn.
     *
     * @return the export btn
     */
    private SBNavButton getExportBtn() {

        if (fapList == null) {
            fapList = new ArrayList<String>();
            fapList.add("CustomerAdminCustomerUserExport");
        }
        if (exportBtn == null) {
            List<String> exportFaps = new ArrayList<String>();
            exportFaps.add("CustomerAdminCustomerUserExport");
            // Unlike print, export uses its own one-entry permission list and a fixed 100 by 22
            // preferred size.
            exportBtn = new SBNavButton("Export", "PAY_INIexport", exportFaps);
            exportBtn.setPreferredSize(new Dimension(100, 22));
            // Same pattern as print: the initial enabled state is stored in hasExportFAP, and the
            // button starts disabled.
            if (exportBtn.isEnabled()) {
                hasExportFAP = true;
                exportBtn.setEnabled(false);
            }
        }
        return exportBtn;
    }

    /**
     * Sets the action listeners.
     */
    protected void addListeners() {

        // Reset clears messages and all criteria in the setup step, then re-runs the query with
        // the cleared fields in the background, and the update step fills the table.
        searchPnl.getResetBtn().addActionListener(new ThreadedActionListener() {

            /**
             * The setupForBackgroundTask
             */
            @Override
            public boolean setupForBackgroundTask(ThreadedActionContext threadedActionContext) {
                resetMessage();
                // Index -1 clears the type, so setUpQuery reads a null type and does not set one.
                searchPnl.getOrderTypeCmbox().setSelectedIndex(-1);
                searchPnl.getOrderNumber().setText(null);
                // Selects the translated "all" entry instead of clearing the status box.
                searchPnl.getOrderStatusCmbox().setSelectedItem(Internationalizer.getInstance().retrieveValue(ALL_KEY));
                searchPnl.getPnlValueDateRange().reset();
                searchPnl.getPnlValueDateRange().resetError();
                return true;
            }

            /**
             * The performBackgroundTask
             */
            @Override
            public Object performBackgroundTask(ThreadedActionContext actionContext) {
                // A new query object is needed because setUpQuery only sets fields that have
                // values, so statuses, types or dates from the last search would otherwise remain.
                tokenOrderQueryTO = new TokenOrderQueryTO();
                tokenOrderQueryTO = setUpQuery();
                if (tokenOrderQueryTO != null) {
                    return fetchTokenOrderList(tokenOrderQueryTO);
                } else {
                    return null;
                }
            }

            /**
             * The updateScreen
             */
            @Override
            public void updateScreen(ThreadedActionContext threadedActionContext) {
                // The result can be null; setUpTable then empties the table. Unlike the search
                // button, reset does not store the result in tokenOrderListTO.
                TokenOrderListTO tokenOrderListTO = (TokenOrderListTO) threadedActionContext
                        .getResultOfBackgroundTask();
                setUpTable(tokenOrderListTO);
            }
        });

        this.searchPnl.getSearchBtn().addActionListener(new ThreadedActionListener() {

            /**
             * The setupForBackgroundTask
             */
            @Override
            public boolean setupForBackgroundTask(ThreadedActionContext threadedActionContext) {
                // Clears old messages and date field errors before validating, so errors from an
                // earlier search don't block this one.
                resetMessage();
                searchPnl.getPnlValueDateRange().getToCalendarTextField().resetError();
                searchPnl.getPnlValueDateRange().getFromCalendarTextField().resetError();
                // The thrown exception is only logged; whether the search goes ahead depends on
                // whether validateOrderDate filled the message list.
                try {
                    validateOrderDate();
                } catch (TanzaniteBusinessException e1) {
                    LOG.warning("Entering CollectionServiceBean.initializeInstructionEntityServiceLocal()");
                }
                // Returns false to stop the search while validation messages exist.
                if (!message.isEmpty()) {
                    return false;
                }
                // The query is built here from the Swing fields, so the background step only makes
                // the remote call.
                tokenOrderQueryTO = new TokenOrderQueryTO();
                tokenOrderQueryTO = setUpQuery();
                return true;
            }

            /**
             * The performBackgroundTask
             */
            @Override
            public Object performBackgroundTask(ThreadedActionContext actionContext) {
                if (tokenOrderQueryTO != null) {
                    return fetchTokenOrderList(tokenOrderQueryTO);
                } else {
                    return null;
                }
            }

            /**
             * The updateScreen
             */
            @Override
            public void updateScreen(ThreadedActionContext threadedActionContext) {
                TokenOrderListTO tokenOrderListTO = (TokenOrderListTO) threadedActionContext
                        .getResultOfBackgroundTask();
                setUpTable(tokenOrderListTO);
                // Stores the fetched list, which replaces any list rebuilt from selected rows.
                setTokenOrderListTO(tokenOrderListTO);
            }
        });

    }

    /**
     * Sets up the table.
     *
     * @param tokenOrderListTO
     */
    public void setUpTable(TokenOrderListTO tokenOrderListTO) {
        // Turns each TokenOrderTO into a Data row keyed by column names. Orders are first put in a
        // HashMap by order number, so duplicates collapse: orders 101, 102, 101 give two rows,
        // with the second 101 kept. Row order follows HashMap iteration, not the server order.
        List<Data> tokenOrderList = new ArrayList<Data>();
        HashMap<String, TokenOrderTO> tokenOrderMap = new HashMap<String, TokenOrderTO>();
        if (tokenOrderListTO != null && tokenOrderListTO.getTokenOrders() != null) {
            for (TokenOrderTO tokenOrderTO : tokenOrderListTO.getTokenOrders()) {
                tokenOrderMap.put(tokenOrderTO.getOrderNo().toString(), tokenOrderTO);
            }
            Set<String> keySet = tokenOrderMap.keySet();
            Internationalizer i18nInstance = Internationalizer.getInstance();
            for (String key : keySet) {
                TokenOrderTO tokenOrderTO = tokenOrderMap.get(key);
                Data data = new DataImpl();
                data.addValue("OrderNumber", tokenOrderTO.getOrderNo().toString());
                // Type and status go through the "gINI" translation group, so the table shows
                // translated text instead of raw codes.
                data.addValue("OrderType",
                        i18nInstance.retrieveValue("gINI", tokenOrderTO.getOrderType().toString()));
                data.addValue("UserDetails", Internationalizer.getInstance().retrieveValue("INIviewDetails"));
                data.addValue("OrderDate", tokenOrderTO.getOrderDate().toString());
                data.addValue("OrderStatus", Internationalizer.getInstance().retrieveValue("gINI",
                        tokenOrderTO.getOrderStatus()));
                // Renders the modification time in the user's time zone with short date and long
                // time; Print and export parse this text back.
                String whenModified = String.format(DateConverter2.renderDateAsString(
                        tokenOrderTO.getWhenModified(), SBDateFormats.SHORT, SBDateFormats.LONG, SBTimeZones.USER));
                data.addValue("WhenModified", whenModified);
                data.addValue("Reason", tokenOrderTO.getReason());
                data.addValue("BillingExemption", tokenOrderTO.getBillingExemption());
                tokenOrderList.add(data);
            }
        }
        // Runs even when the list is null or empty, which clears the table.
        this.tblTokenOrders.getSBTable3().setData(tokenOrderList);
        if (!searchPnl.getOrderNumber().getText().equalsIgnoreCase("")) {
            orderNumber = Long.valueOf(searchPnl.getOrderNumber().getText().trim());
        }
        String status = (String) searchPnl.getOrderStatusCmbox().getSelectedItem();
        String type = (String) searchPnl.getOrderTypeCmbox().getSelectedItem();
        // The search counts as invalid only when there are no dates, no type, an empty status and
        // no order number; it then shows the mandatory-criteria message instead of "no results".
        if ((determineCorrectOrderFromDate() == null && determineCorrectOrderToDate() == null) && type == null
                && status.isEmpty() && orderNumber == null) {
            isInvalidSearch = true;
            showInformationMessage("gMSGMandatory");
        } else {
            isInvalidSearch = false;
        }
        // "No matching results" appears only for an empty table, no pending messages and a valid
        // search.
        if (this.tblTokenOrders.getSBTable3().getRowCount() == 0 && message.size() == 0 && isInvalidSearch != true) {
            showInformationMessage("gMSGnoMatchingResults");
        }
    }

    /**
     * To show information message
     *
     * @param message
     */
    public void showInformationMessage(String message) {
        // Shows one information message built from the given key through the inherited setMessage.
        SBMessage[] messages = new SBMessage[1];
        messages[0] = new SBMessage(SBMessage.INFORMATION, message);
        setMessage(messages[0]);
    }

    /**
     * Fetches Token Order List from bank server
     *
     * @param queryTO
     *
     * @return Object
     */
    public Object fetchTokenOrderList(TokenOrderQueryTO queryTO) {
        // Same flow key as fetchInitializationData; the result is a TokenOrderListTO returned as
        // Object.
        return FlowFactory.getInstance().getFlowController().getTO("CVATokenOrderList", queryTO);
    }

    /**
     * Sets the query criteria
     */
    public TokenOrderQueryTO setUpQuery() {

        // Requires tokenOrderQueryTO to be non-null; dates are stored as epoch milliseconds, and
        // each date helper reads the panel again on every call.
        if (determineCorrectOrderToDate() != null) {
            Date orderToDate = determineCorrectOrderToDate();
            tokenOrderQueryTO.setOrderToDate(orderToDate.getTime());
        }
        if (determineCorrectOrderFromDate() != null) {
            Date orderFromDate = determineCorrectOrderFromDate();
            tokenOrderQueryTO.setOrderFromDate(orderFromDate.getTime());
        }

        // The status box shows translated text; getI18NMap maps it back to the value used in the
        // query, and text with no mapping leaves the status unset.
        String status = (String) searchPnl.getI18NMap().get((String) searchPnl.getOrderStatusCmbox().getSelectedItem());

        if (status != null && status.isEmpty() != true) {
            tokenOrderQueryTO.setOrderStatus(status);
        }

        String type = (String) searchPnl.getOrderTypeCmbox().getSelectedItem();
        if (type != null && type.isEmpty() != true) {
            tokenOrderQueryTO.setOrderType(type);
        }
        // A blank field sets the order number to null explicitly; otherwise the trimmed text is
        // parsed as a Long.
        if (!searchPnl.getOrderNumber().getText().equalsIgnoreCase("")) {
            tokenOrderQueryTO.setOrderNumber(Long.valueOf(searchPnl.getOrderNumber().getText().trim()));
        } else {
            tokenOrderQueryTO.setOrderNumber(null);
        }
        return tokenOrderQueryTO;
    }

    /**
     * Returns the to date entered in the date range panel, or null if none was entered.
     */
    private Date determineCorrectOrderToDate() {

        // The panel's getter throws a checked TanzaniteBusinessException; it is rethrown as a
        // runtime exception with the same message, so callers need no throws clause.
        Long orderToDate;
        try {
            // collect entered toDate
            if (searchPnl.getPnlValueDateRange().getToDate() == null) {
                orderToDate = null;
            } else {
                orderToDate = searchPnl.getPnlValueDateRange().getToDate().getTime();
            }
        } catch (TanzaniteBusinessException toDateException) {
            throw new TanzaniteRuntimeException(toDateException.getMessage());
        }

        // Returns a new Date built from the millisecond value, or null when no date was entered.
        return orderToDate != null ? new Date(orderToDate.longValue()) : null;
    }

    /**
     * Returns the from date entered in the date range panel, or null if none was entered.
     */
    private Date determineCorrectOrderFromDate() {

        Long orderFromDate;
        try {
            // collect entered fromDate
            if (searchPnl.getPnlValueDateRange().getFromDate() == null) {
                orderFromDate = null;
            } else {
                orderFromDate = searchPnl.getPnlValueDateRange().getFromDate().getTime();
            }
        } catch (TanzaniteBusinessException fromDateException) {
            throw new TanzaniteRuntimeException(fromDateException.getMessage());
        }

        return orderFromDate != null ? new Date(orderFromDate.longValue()) : null;
    }

    /**
     * Updates the button relative to the faps
     */
    private void updatePrintButtonState() {
        // The selection listener is added when the table is built, which setup does before the
        // bottom panel creates the buttons, so the button can still be null.
        if (printBtn == null) {
            return;
        }

        SBTable3 table = this.getSBScrollableTable().getSBTable3();
        // No selection disables print; with a selection, print is enabled only if the button
        // started enabled.
        if (table.getSelectedRowCount() == 0) {
            printBtn.setEnabled(false);
            return;
        }

        printBtn.setEnabled(hasPrintFAP);
    }

    /**
     * Update export button state.
     */
    private void updateExportButtonState() {
        if (exportBtn == null) {
            return;
        }
        SBTable3 table = this.getSBScrollableTable().getSBTable3();

        if (table.getSelectedRowCount() == 0) {
            exportBtn.setEnabled(false);
            return;
        }

        // Rebuilds tokenOrderListTO from the selection on every selection change; unlike Print, it
        // sets no BIC code and no stsDateTime.
        tokenOrderTOList = new ArrayList<TokenOrderTO>();
        tokenOrderListTO = new TokenOrderListTO();

        for (int row : table.getSelectedRows()) {
            tokenOrderTO = new TokenOrderTO();
            final String OrderNumber = (String) table.getValueAt(row, "OrderNumber");
            String OrderType = (String) table.getValueAt(row, "OrderType");
            final String charge = (String) table.getValueAt(row, "BillingExemption");
            Date OrderDate = (Date) table.getValueAt(row, "OrderDate");
            String WhenModified = (String) table.getValueAt(row, "WhenModified");
            String OrderStatus = (String) table.getValueAt(row, "OrderStatus");
            String Reason = (String) table.getValueAt(row, "Reason");
            tokenOrderTO.setOrderNo(Long.valueOf(OrderNumber));
            tokenOrderTO.setOrderType(OrderType);
            if ("Y".equalsIgnoreCase(charge)) {
                tokenOrderTO.setBillingExemption("Yes");
            } else {
                tokenOrderTO.setBillingExemption("No");
            }
            tokenOrderTO.setOrderDate(OrderDate.getTime());
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss zzz");
            Date date = null;
            try {
                date = sdf.parse(WhenModified);
            } catch (ParseException e) {
                LOG.warning("Parse Exception occured");
            }
            tokenOrderTO.setWhenModified(new java.sql.Timestamp(date.getTime()));
            tokenOrderTO.setOrderStatus(OrderStatus);
            tokenOrderTO.setReason(Reason);
            tokenOrderTOList.add(tokenOrderTO);

        }
        tokenOrderListTO.setTokenOrderList(tokenOrderTOList);
        // Enabled only if the export button started enabled when built.
        exportBtn.setEnabled(hasExportFAP);
    }

    /**
     * Validates the date range. <br>
     * Displays the message screen if you have passed an invalid date.
     */
    protected void validateOrderDate() throws TanzaniteBusinessException {

        // A new list on each call; the search button's setup step checks whether this list is
        // empty.
        message = new ArrayList<SBMessage>();

        SBCalendarTextField toDateTextField = this.searchPnl.getPnlValueDateRange().getToCalendarTextField();
        SBCalendarTextField fromDateTextField = this.searchPnl.getPnlValueDateRange().getFromCalendarTextField();

        // validate date format
        SBMessage errOnToDate = toDateTextField.getTxtDate().validateDate();
        SBMessage errOnFromDate = fromDateTextField.getTxtDate().validateDate();
        if (errOnFromDate != null) {
            String[] params = { "from", "dd/mm/yyyy" };
            fromDateTextField.setInError("gERRinvalidDateFormat", params);
            message.add(new SBMessage(SBMessage.ERROR, "gERRinvalidDateFormat", params));
            setMessages(message);
        }

        if (errOnToDate != null) {

            String[] params = { "to", "dd/mm/yyyy" };
            toDateTextField.setInError("gERRinvalidDateFormat", params);
            message.add(new SBMessage(SBMessage.ERROR, "gERRinvalidDateFormat", params));
            setMessages(message);
        }

        // Range and future-date checks run only when both formats are valid and both fields return
        // non-null text.
        if ((errOnToDate == null) && (errOnFromDate == null) && (fromDateTextField.getTxtDate().getText() != null)
                && (toDateTextField.getTxtDate().getText() != null)) {

            // validate date ranges
            if (fromDateTextField.getTxtDate().checkIfNull() || toDateTextField.getTxtDate().checkIfNull()) {
                if ((toDateTextField.getTxtDate().checkIfNull() == false)
                        && toDateTextField.getTxtDate().getDate().after(new Date()) && fromDateTextField.getTxtDate()
                        .getDate() == null) {
                    String[] params = { "to" };
                    toDateTextField.setInError("gERRdateEnteredisFutureDate", params);
                    message.add(new SBMessage(SBMessage.ERROR, "gERRdateEnteredisFutureDate", params));
                    setMessages(message);
                } else if ((fromDateTextField.getTxtDate().checkIfNull() == false)
                        && fromDateTextField.getTxtDate().getDate().after(new Date()) && toDateTextField.getTxtDate()
                        .getDate() == null) {

                    String[] params = { "from" };
                    fromDateTextField.setInError("gERRdateEnteredisFutureDate", params);
                    message.add(new SBMessage(SBMessage.ERROR, "gERRdateEnteredisFutureDate", params));
                    setMessages(message);
                }
            } else {
                // With both dates present, a reversed range is reported first; e.g. from the 10th
                // and to the 5th gives gERRinvalidDateRange, and no future-date checks run.
                if (fromDateTextField.getTxtDate().getDate().after(toDateTextField.getTxtDate().getDate())) {
                    String[] params = { Internationalizer.getInstance().retrieveValue("gERRinvalidDateRange") };
                    message.add(new SBMessage(SBMessage.ERROR, "gERRinvalidDateRange", params));
                    setMessages(message);
                } else if (toDateTextField.getTxtDate().getDate().before(fromDateTextField.getTxtDate().getDate())) {
                    String[] params = { Internationalizer.getInstance().retrieveValue("gERRinvalidDateRange") };
                    message.add(new SBMessage(SBMessage.ERROR, "gERRinvalidDateRange", params));
                    setMessages(message);
                }

                else if ((fromDateTextField.getTxtDate().checkIfNull() == false)
                        && fromDateTextField.getTxtDate().getDate().after(new Date())
                        && (toDateTextField.getTxtDate().checkIfNull() == false)
                        && toDateTextField.getTxtDate().getDate().after(new Date())) {
                    String[] params = { "from", "to" };
                    fromDateTextField.setInError("gERR_BothdateEnteredisFutureDate", params);
                    toDateTextField.setInError("gERR_BothdateEnteredisFutureDate", params);
                    message.add(new SBMessage(SBMessage.ERROR, "gERR_BothdateEnteredisFutureDate", params));
                    setMessages(message);
                } else if ((toDateTextField.getTxtDate().checkIfNull() == false)
                        && toDateTextField.getTxtDate().getDate().after(new Date())
                        && (fromDateTextField.getTxtDate().checkIfNull() == false)) {
                    String[] params = { "to" };
                    toDateTextField.setInError("gERRdateEnteredisFutureDate", params);
                    message.add(new SBMessage(SBMessage.ERROR, "gERRdateEnteredisFutureDate", params));
                    setMessages(message);
                }
            }

        }

    }

    /**
     * Refreshes the list on return and shows a success message when a change was saved.
     *
     */
    public void notifyReturn(String action) {
        // Clicking search re-runs the search with the current criteria through its
        // ThreadedActionListener, so the list is refreshed after returning.
        this.searchPnl.getSearchBtn().doClick();
        getCrudTo();
        // The success message shows once per saved change, because valueChanged is reset to "No"
        // right after.
        if (("Yes").equalsIgnoreCase(this.getValueChanged())) {
            SBMessage[] messages = new SBMessage[1];
            messages[0] = new SBMessage(4, "gMSGSuccessSave");
            setMessage(messages[0]);
        }
        setValueChanged("No");
    }

    /**
     * Returns whichever list was set last: the fetched one or one rebuilt from selected rows.
     */
    public TokenOrderListTO getTokenOrderListTO() {
        return tokenOrderListTO;
    }

    public void setTokenOrderListTO(TokenOrderListTO tokenOrderListTO) {
        this.tokenOrderListTO = tokenOrderListTO;
    }

    /**
     * Filled only by the showUserDetails and showOrderStatus actions.
     */
    public Long getSelectedOrderNumber() {
        return selectedOrderNumber;
    }

    public void setSelectedOrderNumber(Long selectedOrderNumber) {
        this.selectedOrderNumber = selectedOrderNumber;

    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String selectedOrderNumberToString) {
        this.orderNo = selectedOrderNumberToString;

    }

    public Long getOrderNumber() {
        return orderNumber;
    }

    /**
     * Also written by setUpTable from the search field, so its value depends on which happened
     * last.
     */
    public void setOrderNumber(Long orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getBrdCumOrderNumber() {
        return brdCumOrderNumber;
    }

    public void setBrdCumOrderNumber(String brdCumOrderNumber) {
        this.brdCumOrderNumber = brdCumOrderNumber;
    }

    public Long getCustomerKey() {
        return customerKey;
    }

    public void setCustomerKey(Long customerKey) {
        this.customerKey = customerKey;
    }

    public TokenOrderCRUDTO getCrudTo() {
        return crudTo;
    }

    public void setCrudTo(TokenOrderCRUDTO crudTo) {
        this.crudTo = crudTo;
    }

    public String getValueChanged() {
        return valueChanged;
    }

    /**
     * Only "Yes" (any case) has an effect, in notifyReturn.
     */
    public void setValueChanged(String valueChanged) {
        this.valueChanged = valueChanged;
    }

}
