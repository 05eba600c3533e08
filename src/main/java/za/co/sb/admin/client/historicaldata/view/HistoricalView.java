/*
 * A Swing screen that lists historical data requests, filters them and allows Download only for a
 * request that is ready. The constructor fills statusMap, and initializeAndLayoutComponents then
 * builds the search panels from lazily created fields, plus the table and buttons. The table must
 * exist before show runs. fetchInitializationData loads the data types and the first request list
 * with the current query, and setInitializationDataOnScreen puts both on screen. Search and Reset
 * rebuild the query through getFilters and fetch again. validateScreen maps the selected table row
 * to a request. notifyReturn fetches again after the create popup and names the new request that
 * setCRUDTO stored.
 */
package za.co.sb.admin.client.historicaldata.view;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import za.co.sb.admin.to.archiving.HistoricalDataRequestListQueryTO;
import za.co.sb.admin.to.archiving.HistoricalDataRequestListTO;
import za.co.sb.admin.to.archiving.HistoricalDataRequestTO;
import za.co.sb.admin.to.archiving.HistoricalDataTypeListTO;
import za.co.sb.admin.to.archiving.HistoricalDataTypeTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.to.TransferObject;

/**
 * The historical data requests, searched on data type, report type, request id, user, criteria,
 * status and the created and expiry dates. Create asks for new data; Download fetches the file of
 * a ready request.
 */
public class HistoricalView extends SBPanel implements ScreenComponent {

    private static final long serialVersionUID = 1L;
    /**
     * Request status codes; each is a key of statusMap and is compared with the status of a
     * request, as validateScreen does with READY.
     */
    public static final char SUBMITTED = 'S';
    public static final char READY = 'R';
    public static final char EXPIRED = 'E';

    /** A status entry of the status box. */
    public static class StatusItem {
        /**
         * The code sent in the query; the label is only for display.
         */
        private final char status;
        private final String label;

        public StatusItem(char status, String label) {
            this.status = status;
            this.label = label;
        }

        public char getStatus() {
            return status;
        }

        /**
         * Returning the label makes the status box show the translated text instead of an object
         * name.
         */
        public String toString() {
            return label;
        }
    }

    /** A request status to its entry in the status box. */
    protected Map<Character, StatusItem> statusMap = new LinkedHashMap<Character, StatusItem>();
    protected SBPanel pnlDefaultSearch;
    protected SBPanel pnlDate;
    /**
     * The last query built, reused by every fetch; null until fetchInitializationData or
     * getFilters first sets it.
     */
    protected HistoricalDataRequestListQueryTO searchQuertTO;
    protected Date fromDate;
    protected Date toDate;
    protected Date expiryFromDate;
    protected Date expiryToDate;

    /**
     * Kept in the same order as the data type box after its blank entry, so box index i + 1 is
     * element i here.
     */
    private final List<HistoricalDataTypeTO> dataTypes = new ArrayList<HistoricalDataTypeTO>();
    /**
     * Rows of the table in model order; validateScreen indexes it with a converted model row.
     */
    private List<HistoricalDataRequestTO> requests = new ArrayList<HistoricalDataRequestTO>();
    /**
     * Set only while a Download is validated, and kept until the next Download validation.
     */
    private HistoricalDataRequestTO selectedRequest;
    /**
     * Written by setCRUDTO, then read and cleared by notifyReturn.
     */
    private TransferObject savedTO;

    private SBJComboBox dataTypeCbx;
    private SBJComboBox reportTypeCbx;
    private SBJComboBox statusCbx;
    private SBTextField requestId;
    private SBTextField userIdItem;
    private SBTextField customerIdItem;
    private SBTextField otherCriteriaTxtItem;
    private DateRangePanel pnlCreatedDateRange;
    private DateRangePanel pnlExpiredDateRange;
    private SBScrollableTable3 table;

    /**
     * The insertion order into the LinkedHashMap fixes the status box order: blank, then
     * submitted, ready and expired.
     */
    public HistoricalView() {
        statusMap.put(SUBMITTED, new StatusItem(SUBMITTED, Internationalizer.getInstance().retrieveValue("INIsubmitted")));
        statusMap.put(READY, new StatusItem(READY, Internationalizer.getInstance().retrieveValue("INIready")));
        statusMap.put(EXPIRED, new StatusItem(EXPIRED, Internationalizer.getInstance().retrieveValue("INIexpired")));
    }

    /**
     * The first argument of each SBNavButton equals a key that notifyAction or validateScreen
     * compares against, so renaming one changes which branch runs.
     */
    public void initializeAndLayoutComponents() {
        setLayout(new BorderLayout());
        SBPanel search = new SBPanel();
        search.setLayout(new GridBagLayout());
        search.setBorder(new SBI18NTitledBorder("INIsearchHistoricalData"));
        // Rows 0, 1 and 2 of the grid; weightx 1 with fill NONE keeps each panel at its natural
        // size, anchored top left.
        search.add(getPnlDefaultSearch(), new GridBagConstraints(0, 0, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        search.add(getPnlDate(), new GridBagConstraints(0, 1, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        SBPanel searchButtons = new SBPanel();
        searchButtons.setLayout(new FlowLayout(FlowLayout.LEFT));
        searchButtons.add(new SBNavButton("Search", "INIsearch", 85, 22));
        searchButtons.add(new SBNavButton("Reset", "INIreset", 85, 22));
        search.add(searchButtons, new GridBagConstraints(0, 2, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        add(search, BorderLayout.NORTH);
        // The column layout is read from a classpath resource through the context class loader.
        table = new SBScrollableTable3(new SBTable3(Thread.currentThread().getContextClassLoader()
                .getResourceAsStream("ch_historicalDataRequestListTable.xml")));
        add(table, BorderLayout.CENTER);
        SBPanel buttons = new SBPanel();
        buttons.setLayout(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(new SBNavButton("Create", "INIcreate", 95, 22));
        buttons.add(new SBNavButton("Download", "INIdownload", 110, 22));
        add(buttons, BorderLayout.SOUTH);
    }

    public SBPanel getPnlDefaultSearch() {
        // Built once, so every later call returns the same panel with the same fields.
        if (pnlDefaultSearch == null) {
            pnlDefaultSearch = new SBPanel();
            pnlDefaultSearch.setLayout(new FlowLayout(FlowLayout.LEFT));
            pnlDefaultSearch.add(getDataTypeLbl());
            pnlDefaultSearch.add(getDataTypeCbx());
            pnlDefaultSearch.add(getReportTypeLbl());
            pnlDefaultSearch.add(getReportTypeCbx());
            pnlDefaultSearch.add(getRequestIdLbl());
            pnlDefaultSearch.add(getRequestId());
            pnlDefaultSearch.add(getUserIdLbl());
            pnlDefaultSearch.add(getUserIdItem());
            pnlDefaultSearch.add(new SBI18NLabel("INIcustomerId"));
            pnlDefaultSearch.add(getCustomerIdItem());
            pnlDefaultSearch.add(getOtherCriteriaLbl());
            pnlDefaultSearch.add(getOtherCriteriaTxtItem());
        }
        return pnlDefaultSearch;
    }

    protected SBPanel getPnlDate() {
        if (pnlDate == null) {
            pnlDate = new SBPanel();
            pnlDate.setLayout(new FlowLayout(FlowLayout.LEFT));
            pnlDate.add(getPnlCreatedDateRange());
            pnlDate.add(getPnlExpiredDateRange());
            pnlDate.add(getStatusLbl());
            pnlDate.add(getStatusCbx());
        }
        return pnlDate;
    }

    public SBI18NLabel getDataTypeLbl() {
        // Each call returns a new label, so it must be added to a panel only once.
        return new SBI18NLabel("INIdataType");
    }

    public SBI18NLabel getReportTypeLbl() {
        return new SBI18NLabel("INIreportType");
    }

    public SBI18NLabel getRequestIdLbl() {
        return new SBI18NLabel("INIrequestId");
    }

    public SBI18NLabel getUserIdLbl() {
        return new SBI18NLabel("INIuserId");
    }

    public SBI18NLabel getOtherCriteriaLbl() {
        return new SBI18NLabel("INIotherCriteria");
    }

    public SBI18NLabel getStatusLbl() {
        return new SBI18NLabel("INIstatus");
    }

    /** The data types; choosing one offers its report types. */
    public SBJComboBox getDataTypeCbx() {
        if (dataTypeCbx == null) {
            dataTypeCbx = new SBJComboBox();
            dataTypeCbx.setName("DataType");
            // Any action event on this box refills the report types from the data type at its
            // index, so the blank entry leaves only the blank report type.
            dataTypeCbx.addActionListener(e -> fillReportTypes(getReportTypeCbx(), getDataType(dataTypeCbx)));
        }
        return dataTypeCbx;
    }

    public SBJComboBox getReportTypeCbx() {
        if (reportTypeCbx == null) {
            reportTypeCbx = new SBJComboBox();
            reportTypeCbx.setName("ReportType");
        }
        return reportTypeCbx;
    }

    public SBJComboBox getStatusCbx() {
        if (statusCbx == null) {
            statusCbx = new SBJComboBox();
            statusCbx.setName("Status");
            // A blank string first, so no status is chosen by default; getStatusValue maps it to
            // null.
            statusCbx.addItem("");
            for (StatusItem item : statusMap.values()) {
                statusCbx.addItem(item);
            }
        }
        return statusCbx;
    }

    public SBTextField getRequestId() {
        if (requestId == null) {
            requestId = new SBTextField();
            requestId.setName("RequestId");
        }
        return requestId;
    }

    public SBTextField getUserIdItem() {
        if (userIdItem == null) {
            userIdItem = new SBTextField();
            userIdItem.setName("UserId");
        }
        return userIdItem;
    }

    public SBTextField getCustomerIdItem() {
        if (customerIdItem == null) {
            customerIdItem = new SBTextField();
        }
        return customerIdItem;
    }

    public SBTextField getOtherCriteriaTxtItem() {
        if (otherCriteriaTxtItem == null) {
            otherCriteriaTxtItem = new SBTextField();
            otherCriteriaTxtItem.setName("OtherCriteria");
        }
        return otherCriteriaTxtItem;
    }

    public DateRangePanel getPnlCreatedDateRange() {
        if (pnlCreatedDateRange == null) {
            pnlCreatedDateRange = new DateRangePanel("INIcreatedDate");
        }
        return pnlCreatedDateRange;
    }

    public DateRangePanel getPnlExpiredDateRange() {
        if (pnlExpiredDateRange == null) {
            pnlExpiredDateRange = new DateRangePanel("INIexpiryDate");
        }
        return pnlExpiredDateRange;
    }

    public HistoricalDataRequestListQueryTO getSearchQuertTO() {
        return searchQuertTO;
    }

    /** The key of the data type chosen, or null. */
    public Long getDataTypeValue() {
        // The blank entry at index 0, or no selection, gives a null type and so a null key.
        HistoricalDataTypeTO type = getDataType(getDataTypeCbx());
        return type == null ? null : type.getKey();
    }

    public String getReportTypeValue() {
        String type = (String) getReportTypeCbx().getSelectedItem();
        // Both null and the blank entry "" mean no report type filter.
        return type == null || type.isEmpty() ? null : type;
    }

    public StatusItem getStatusValue() {
        Object item = getStatusCbx().getSelectedItem();
        return item instanceof StatusItem ? (StatusItem) item : null;
    }

    public String getUserIdTxt() {
        return getUserIdItem().getText();
    }

    public String getOtherCriteriaTxt() {
        return getOtherCriteriaTxtItem().getText();
    }

    protected boolean notEmpty(String text) {
        // Whitespace counts as empty: "  " gives false, while " a" gives true.
        return text != null && !text.trim().isEmpty();
    }

    /** The query of the filters. */
    public HistoricalDataRequestListQueryTO getFilters() {
        // A new query replaces the old one on each call, so filters cleared on screen do not
        // linger.
        searchQuertTO = new HistoricalDataRequestListQueryTO();
        searchQuertTO.setHistoricalDataTypeKey(getDataTypeValue());
        searchQuertTO.setReportType(getReportTypeValue());
        // The char code autoboxes to the Character that the query holds.
        searchQuertTO.setStatus(getStatusValue() == null ? null : getStatusValue().getStatus());
        // The check trims the text, but the text is parsed as typed. Text such as "12a" or " 12"
        // throws NumberFormatException, which notifyAction catches.
        searchQuertTO.setRequestId(notEmpty(getRequestId().getText()) ? Long.valueOf(getRequestId().getText()) : null);
        searchQuertTO.setPersonId(notEmpty(getUserIdTxt()) ? getUserIdTxt() : null);
        searchQuertTO.setCustomerId(notEmpty(getCustomerIdItem().getText()) ? getCustomerIdItem().getText() : null);
        searchQuertTO.setCriteria(notEmpty(getOtherCriteriaTxt()) ? getOtherCriteriaTxt() : null);
        // If a date range rejects its input, an error message is shown. The query is still
        // returned, with the dates set before the failure.
        try {
            searchQuertTO.setFromCreationDate(getPnlCreatedDateRange().getFromDate());
            searchQuertTO.setToCreationDate(getPnlCreatedDateRange().getToDate());
            searchQuertTO.setFromExpirationDate(getPnlExpiredDateRange().getFromDate());
            searchQuertTO.setToExpirationDate(getPnlExpiredDateRange().getToDate());
        } catch (TanzaniteBusinessException e) {
            setMessage(new SBMessage(SBMessage.ERROR, e.getMessage()));
        }
        return searchQuertTO;
    }

    /** The data types and the requests of the current query. */
    public Object fetchInitializationData() {
        // The first load runs with an empty query, so every request is fetched unfiltered.
        if (searchQuertTO == null) {
            searchQuertTO = new HistoricalDataRequestListQueryTO();
        }
        HistoricalDataTypeListTO types = (HistoricalDataTypeListTO) FlowFactory.getInstance().getFlowController()
                .getTO("HistoricalDataTypes", searchQuertTO);
        // Element 0 holds the types and element 1 the requests; setInitializationDataOnScreen
        // reads them in that order.
        return new Object[] { types, fetchRequests() };
    }

    private HistoricalDataRequestListTO fetchRequests() {
        // Uses whatever searchQuertTO holds, so it relies on fetchInitializationData or getFilters
        // having set it.
        return (HistoricalDataRequestListTO) FlowFactory.getInstance().getFlowController()
                .getTO("HistoricalDataRequestList", searchQuertTO);
    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
        Object[] data = (Object[]) dataFromFetch;
        // Clearing first stops a repeated load from doubling the list; it is filled before the box
        // so that typeAt indexes line up.
        dataTypes.clear();
        dataTypes.addAll(((HistoricalDataTypeListTO) data[0]).getList());
        fillDataTypes(getDataTypeCbx(), dataTypes);
        show((HistoricalDataRequestListTO) data[1]);
    }

    /** A blank entry, then the data type names. */
    static void fillDataTypes(SBJComboBox combo, List<HistoricalDataTypeTO> types) {
        combo.removeAllItems();
        // This blank entry at index 0 is why typeAt subtracts one.
        combo.addItem("");
        for (HistoricalDataTypeTO type : types) {
            combo.addItem(type.getName());
        }
    }

    /** A blank entry, then the report types of the data type. */
    static void fillReportTypes(SBJComboBox combo, HistoricalDataTypeTO type) {
        combo.removeAllItems();
        combo.addItem("");
        // A null type, from the blank or an unmatched index, leaves only the blank entry.
        if (type != null) {
            for (String reportType : type.getReportTypes()) {
                combo.addItem(reportType);
            }
        }
    }

    private HistoricalDataTypeTO getDataType(SBJComboBox combo) {
        return typeAt(dataTypes, combo.getSelectedIndex());
    }

    static HistoricalDataTypeTO typeAt(List<HistoricalDataTypeTO> types, int comboIndex) {
        // With three types: index 0 or -1 gives null, index 2 gives types.get(1), and index 4
        // gives null.
        return comboIndex < 1 || comboIndex > types.size() ? null : types.get(comboIndex - 1);
    }

    private void show(HistoricalDataRequestListTO list) {
        // Replaced before the rows are built, so each table row at model index i is
        // requests.get(i).
        requests = list.getList();
        // A local formatter, because SimpleDateFormat keeps state while it formats; dates show as,
        // for example, 05/03/2024.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        List<Data> rows = new ArrayList<Data>();
        for (HistoricalDataRequestTO request : requests) {
            Data data = new DataImpl();
            data.addValue("RequestId", request.getRequestId());
            data.addValue("DataType", request.getDataTypeName());
            data.addValue("ReportType", request.getReportType());
            data.addValue("Criteria", request.getCriteria());
            // A status missing from statusMap is looked up as null, and String.valueOf turns that
            // into the text "null".
            data.addValue("Status", String.valueOf(statusMap.get(request.getStatus())));
            data.addValue("RequestedBy", request.getPersonId());
            data.addValue("Created", format.format(request.getCreatedDate()));
            data.addValue("Expires", format.format(request.getExpirationDate()));
            rows.add(data);
        }
        table.getSBTable3().setData(rows);
        // The table is still cleared before this message, so an empty result leaves no old rows.
        if (rows.isEmpty()) {
            setMessage(new SBMessage(SBMessage.INFORMATION, "MSGnoMatchingResults"));
        }
    }

    public void notifyAction(String actionKey) {
        // Cleared first so that a message from the previous action does not stay next to the new
        // result.
        resetMessage();
        if ("Reset".equals(actionKey)) {
            // Index 0 is the blank entry; its action event also reduces the report types to the
            // blank entry.
            getDataTypeCbx().setSelectedIndex(0);
            getStatusCbx().setSelectedIndex(0);
            getRequestId().setText("");
            getUserIdItem().setText("");
            getCustomerIdItem().setText("");
            getOtherCriteriaTxtItem().setText("");
            getPnlCreatedDateRange().clear();
            getPnlExpiredDateRange().clear();
        }
        // Reset falls through to a search with the cleared filters, which lists requests
        // unfiltered.
        if ("Search".equals(actionKey) || "Reset".equals(actionKey)) {
            try {
                getFilters();
            } catch (NumberFormatException e) {
                setMessage(new SBMessage(SBMessage.ERROR, "ERRrequestIdNotNumeric"));
                // Returning skips the fetch, so the table keeps its previous rows.
                return;
            }
            show(fetchRequests());
        }
    }

    /** Download needs a request whose file is ready. */
    public boolean validateScreen(String actionKey) {
        if ("Download".equals(actionKey)) {
            int row = table.getSBTable3().getSelectedRow();
            // The view row is converted to a model row because sorting can reorder the table. If
            // view row 0 shows model row 3, requests.get(3) is chosen; with no selection, row is
            // -1 and the request is null.
            selectedRequest = row < 0 ? null : requests.get(table.getSBTable3().convertRowIndexToModel(row));
        }
        if ("Download".equals(actionKey)
                && (selectedRequest == null || selectedRequest.getStatus().charValue() != READY)) {
            // Reset first so that this error is the only message shown.
            resetMessage();
            setMessage(new SBMessage(SBMessage.ERROR, "ERRselectReadyRequest"));
            return false;
        }
        return true;
    }

    /** The server's reply to a request created in the popup that returned here. */
    public void setCRUDTO(TransferObject crudTO) {
        savedTO = crudTO;
    }

    /** Back from the create popup: the list is fetched again and the new request named. */
    public void notifyReturn(String returnKey) {
        // Fetched again with the last query, so the new request appears only if it matches the
        // filters still set.
        show(fetchRequests());
        // A null or any other kind of transfer object fails instanceof, so no message is shown.
        if (savedTO instanceof HistoricalDataRequestTO) {
            setMessage(new SBMessage(SBMessage.INFORMATION, "MSGhistoricalDataRequested",
                    new Object[] { String.valueOf(((HistoricalDataRequestTO) savedTO).getRequestId()) }));
        }
        // Cleared so that a later return without a create does not repeat the message.
        savedTO = null;
    }

    public HistoricalDataRequestTO getSelectedRequest() {
        return selectedRequest;
    }
}
