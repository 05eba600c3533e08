/*
 * Shows a customer's stop payments in a table, each with its cancellation if it has one.
 * fetchInitializationData builds a StopPaymentQueryTO from the filter fields, keeps it in spTO and
 * asks the flow controller for "StopPaymentList". setInitializationDataOnScreen then fills the
 * table through show, which keeps the list in stopPayments so that table rows can be mapped back
 * to records. notifyAction handles Search, Reset and View. notifyReturn fetches the list again
 * after a save and reports the record that setCRUDTO received. Status codes are turned into labels
 * and back through spEntityStatusMap.
 */
package za.co.sb.admin.client.stoppayment.view;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import za.co.sb.admin.client.user.view.UserUtilities;
import za.co.sb.admin.to.stoppayment.StopPaymentCancelTO;
import za.co.sb.admin.to.stoppayment.StopPaymentListTO;
import za.co.sb.admin.to.stoppayment.StopPaymentPlusCancelTO;
import za.co.sb.admin.to.stoppayment.StopPaymentQueryTO;
import za.co.sb.admin.to.stoppayment.StopPaymentReportTO;
import za.co.sb.admin.to.stoppayment.StopPaymentTO;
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
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.to.TransferObject;

/**
 * The customer's stop payments, filtered on account, cheque number, stop payment status and
 * cancellation status; a row opens its details, Create a new stop payment, Export the list.
 */
public class StopPaymentListView extends SBPanel implements ScreenComponent {

    private static final long serialVersionUID = 1L;

    /**
     * The status codes that the server and the dashboard use. statusMap keeps them in this order,
     * which is also the order of the status boxes.
     */
    public static final String AWAITING = "FMA";
    public static final String AUTHORISED = "A";
    public static final String DECLINED = "D";
    public static final String CANCELLED = "X";

    /** A status code (as the server and the dashboard name it) to the entry of the status boxes. */
    protected Map<String, String> spEntityStatusMap = statusMap();

    /**
     * The query of the last fetch; getStopPaymentReportTO puts it into the export report.
     */
    private StopPaymentQueryTO spTO = new StopPaymentQueryTO();
    /**
     * The record picked by View, read through getSpCancelTO by the screen that opens next.
     */
    private StopPaymentPlusCancelTO spCancelTO;
    /**
     * A status code to preselect on the next fetch only; fetchInitializationData clears it once it
     * is applied.
     */
    private String statusFromDashboard;
    /**
     * The list the table was last filled from. Table rows map into it by model index, so it must
     * always be the list the table shows.
     */
    private StopPaymentListTO stopPayments;
    /**
     * The server's reply to a save. notifyReturn uses it once and then clears it.
     */
    private TransferObject savedTO;

    private SBTextField txtAccount;
    private SBTextField txtCheque;
    private SBJComboBox stopPaymentStatusCbx;
    private SBJComboBox cancellationPaymentStatusCbx;
    private SBScrollableTable3 table;

    /**
     * Builds a new LinkedHashMap on every call, so the order awaiting, authorised, declined,
     * cancelled is kept and the labels come from Internationalizer at that moment. The export
     * popup uses the same map for its labels.
     */
    public static Map<String, String> statusMap() {
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put(AWAITING, Internationalizer.getInstance().retrieveValue("INIawaitingAuthorisation"));
        map.put(AUTHORISED, Internationalizer.getInstance().retrieveValue("INIauthorised"));
        map.put(DECLINED, Internationalizer.getInstance().retrieveValue("INIdeclined"));
        map.put(CANCELLED, Internationalizer.getInstance().retrieveValue("INIcancelled"));
        return map;
    }

    public void initializeAndLayoutComponents() {
        setLayout(new BorderLayout());
        SBPanel search = new SBPanel();
        search.setLayout(new GridBagLayout());
        search.setBorder(new SBI18NTitledBorder("INIsearchStopPayments"));
        String[] labels = { "INIaccountNumber", "INIchequeNumber", "INIstopPaymentStatus", "INIcancellationStatus" };
        java.awt.Component[] fields = { getTxtAccount(), getTxtCheque(), getStopPaymentStatusCbx(),
                getCancellationPaymentStatusCbx() };
        // Each label goes in row 0 and its field in row 1 of the same column. Only the last column
        // gets weightx 1, so it takes the spare width and the fields stay packed to the left.
        for (int i = 0; i < labels.length; i++) {
            UserUtilities.setSBComponetsDimension((javax.swing.JComponent) fields[i], 170);
            search.add(new SBI18NLabel(labels[i]), new GridBagConstraints(i, 0, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 10), 0, 0));
            search.add(fields[i], new GridBagConstraints(i, 1, 1, 1, i == labels.length - 1 ? 1 : 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(2, 5, 5, 15), 0, 0));
        }
        SBPanel searchButtons = new SBPanel();
        searchButtons.setLayout(new FlowLayout(FlowLayout.LEFT));
        // The action keys given to these buttons are the strings that notifyAction and
        // validateScreen compare against.
        searchButtons.add(new SBNavButton("Search", "INIsearch", 85, 22));
        searchButtons.add(new SBNavButton("Reset", "INIreset", 85, 22));
        search.add(searchButtons, new GridBagConstraints(0, 2, 4, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        add(search, BorderLayout.NORTH);

        // The table's layout comes from the ch_stopPaymentListTable.xml resource, loaded through
        // the context class loader.
        table = new SBScrollableTable3(new SBTable3(
                Thread.currentThread().getContextClassLoader().getResourceAsStream("ch_stopPaymentListTable.xml")));
        add(table, BorderLayout.CENTER);

        SBPanel buttons = new SBPanel();
        buttons.setLayout(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(new SBNavButton("Create", "INIcreate", 85, 22));
        buttons.add(new SBNavButton("View", "INIview", 85, 22));
        buttons.add(new SBNavButton("Export", "INIexport", 85, 22));
        add(buttons, BorderLayout.SOUTH);
    }

    public SBTextField getTxtAccount() {
        if (txtAccount == null) {
            txtAccount = new SBTextField();
        }
        return txtAccount;
    }

    public SBTextField getTxtCheque() {
        if (txtCheque == null) {
            txtCheque = new SBTextField();
        }
        return txtCheque;
    }

    /**
     * The empty first item means no status filter: statusCode finds no label equal to "" and
     * returns null.
     */
    public SBJComboBox getStopPaymentStatusCbx() {
        if (stopPaymentStatusCbx == null) {
            stopPaymentStatusCbx = new SBJComboBox();
            stopPaymentStatusCbx.addItem("");
            for (String label : spEntityStatusMap.values()) {
                stopPaymentStatusCbx.addItem(label);
            }
        }
        return stopPaymentStatusCbx;
    }

    /**
     * Cancellation filters offer a blank entry plus awaiting, authorised and declined; CANCELLED
     * is left out.
     */
    public SBJComboBox getCancellationPaymentStatusCbx() {
        if (cancellationPaymentStatusCbx == null) {
            cancellationPaymentStatusCbx = new SBJComboBox();
            cancellationPaymentStatusCbx.addItem("");
            for (String code : new String[] { AWAITING, AUTHORISED, DECLINED }) {
                cancellationPaymentStatusCbx.addItem(spEntityStatusMap.get(code));
            }
        }
        return cancellationPaymentStatusCbx;
    }

    /** The query built from the filters; a blank filter is left off. */
    public StopPaymentQueryTO getFilters() {
        // For example, the account " 123 " becomes "123", a blank cheque number becomes null, and
        // the blank status entry becomes null.
        StopPaymentQueryTO query = new StopPaymentQueryTO();
        query.setAccountNumber(blankToNull(getTxtAccount().getText()));
        query.setChequeNumber(blankToNull(getTxtCheque().getText()));
        query.setStatus(statusCode(getStopPaymentStatusCbx().getSelectedItem()));
        query.setCancellationStatus(statusCode(getCancellationPaymentStatusCbx().getSelectedItem()));
        return query;
    }

    /**
     * Looks up a code from its label by walking the map. A blank, unknown or null label matches no
     * value and gives null. If two codes shared a label, the first in map order would win.
     */
    private String statusCode(Object label) {
        for (Map.Entry<String, String> entry : spEntityStatusMap.entrySet()) {
            if (entry.getValue().equals(label)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Trims the text; text that is empty or only whitespace becomes null.
     */
    private static String blankToNull(String text) {
        return text == null || text.trim().isEmpty() ? null : text.trim();
    }

    public Object fetchInitializationData() {
        // The dashboard status is applied by selecting its label in the status box, so getFilters
        // picks it up. It is then cleared so that later searches use the user's own choice.
        if (statusFromDashboard != null) {
            getStopPaymentStatusCbx().setSelectedItem(spEntityStatusMap.get(statusFromDashboard));
            statusFromDashboard = null;
        }
        // The query is stored before the fetch so that an export reports the same criteria that
        // produced the rows.
        setSpTO(getFilters());
        return FlowFactory.getInstance().getFlowController().getTO("StopPaymentList", getSpTO());
    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
        show((StopPaymentListTO) dataFromFetch);
    }

    private void refresh() {
        setInitializationDataOnScreen(fetchInitializationData());
    }

    private void show(StopPaymentListTO list) {
        stopPayments = list;
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        List<Data> rows = new ArrayList<Data>();
        // Rows are built in list order, so at first a row's index equals its index in
        // stopPayments. Codes become labels, and a stop payment without a cancellation gets an
        // empty cancellation cell.
        for (StopPaymentPlusCancelTO row : list.getList()) {
            StopPaymentTO sp = row.getStopPayment();
            Data data = new DataImpl();
            data.addValue("Key", sp.getStopPaymentKey());
            data.addValue("Account", sp.getAccountNumber());
            data.addValue("Cheque", sp.getChequeNumber());
            data.addValue("Amount", sp.getAmount());
            data.addValue("Payee", sp.getPayee());
            data.addValue("Status", spEntityStatusMap.get(sp.getStatus()));
            data.addValue("Cancellation", row.getCancel() == null ? "" : spEntityStatusMap.get(row.getCancel().getStatus()));
            data.addValue("Created", format.format(sp.getCreatedDate()));
            rows.add(data);
        }
        table.getSBTable3().setData(rows);
        // The old message is cleared first, so only the no-results notice, if any, is left
        // showing.
        resetMessage();
        if (rows.isEmpty()) {
            setMessage(new SBMessage(SBMessage.INFORMATION, "MSGnoMatchingResults"));
        }
    }

    public void notifyAction(String actionKey) {
        // Reset empties every filter and then falls through to the refresh below, so the list is
        // fetched again without filters.
        if ("Reset".equals(actionKey)) {
            getTxtAccount().setText("");
            getTxtCheque().setText("");
            getStopPaymentStatusCbx().setSelectedIndex(0);
            getCancellationPaymentStatusCbx().setSelectedIndex(0);
        }
        if ("Search".equals(actionKey) || "Reset".equals(actionKey)) {
            refresh();
        }
        if ("View".equals(actionKey)) {
            int row = table.getSBTable3().getSelectedRow();
            // The selected view row is converted to its model index because the table may be
            // sorted; view row 0 may be model row 3. validateScreen has already refused View with
            // no selection, so the null branch is a fallback.
            setSpCancelTO(row < 0 ? null : stopPayments.getList().get(table.getSBTable3().convertRowIndexToModel(row)));
        }
    }

    public boolean validateScreen(String actionKey) {
        // Only View needs a check: it fails when no row is selected, and the other actions always
        // pass.
        if ("View".equals(actionKey) && table.getSBTable3().getSelectedRow() < 0) {
            resetMessage();
            setMessage(new SBMessage(SBMessage.ERROR, "ERRselectStopPayment"));
            return false;
        }
        return true;
    }

    /** Back from a save: the list is fetched again and the saved record named. */
    public void notifyReturn(String returnKey) {
        // The refresh runs first because show calls resetMessage, which would wipe the
        // saved-record message if it came afterwards.
        refresh();
        if (savedTO instanceof StopPaymentTO) {
            StopPaymentTO saved = (StopPaymentTO) savedTO;
            setMessage(new SBMessage(SBMessage.INFORMATION, "MSGstopPaymentSaved",
                    new Object[] { String.valueOf(saved.getStopPaymentKey()), spEntityStatusMap.get(saved.getStatus()) }));
        } else if (savedTO instanceof StopPaymentCancelTO) {
            StopPaymentCancelTO saved = (StopPaymentCancelTO) savedTO;
            setMessage(new SBMessage(SBMessage.INFORMATION, "MSGstopPaymentCancelSaved",
                    new Object[] { String.valueOf(saved.getStopPaymentKey()), spEntityStatusMap.get(saved.getStatus()) }));
        }
        // Cleared so that a later return without a save shows no stale message.
        savedTO = null;
    }

    /** The server's reply to a save made on the screen that returned here. */
    public void setCRUDTO(TransferObject crudTO) {
        savedTO = crudTO;
    }

    /**
     * Collects the records in the table's current view order, each mapped to its model index,
     * together with the query that fetched them.
     */
    public StopPaymentReportTO getStopPaymentReportTO() {
        StopPaymentReportTO report = new StopPaymentReportTO();
        report.setQuery(getSpTO());
        for (int row = 0; row < table.getSBTable3().getRowCount(); row++) {
            report.getStopPayments().add(stopPayments.getList().get(table.getSBTable3().convertRowIndexToModel(row)));
        }
        return report;
    }

    public StopPaymentQueryTO getSpTO() {
        return spTO;
    }

    public void setSpTO(StopPaymentQueryTO spTO) {
        this.spTO = spTO;
    }

    public StopPaymentPlusCancelTO getSpCancelTO() {
        return spCancelTO;
    }

    public void setSpCancelTO(StopPaymentPlusCancelTO spCancelTO) {
        this.spCancelTO = spCancelTO;
    }

    /**
     * Read and cleared by the next fetchInitializationData.
     */
    public void setStatusFromDashboard(String statusFromDashboard) {
        this.statusFromDashboard = statusFromDashboard;
    }
}
