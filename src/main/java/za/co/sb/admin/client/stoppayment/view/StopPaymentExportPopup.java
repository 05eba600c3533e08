/*
 * Writes the stop payments of a report as text through a FileProvider: first a header row, then
 * one row per stop payment in the order the report holds them. createSections gives the factory
 * the eight fixed column widths. process turns status codes into display labels through
 * StopPaymentListView.statusMap and formats the creation date as dd/MM/yyyy.
 * setStopPaymentReportTO must be called before process, because process reads the report's list
 * directly.
 */
package za.co.sb.admin.client.stoppayment.view;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import za.co.sb.admin.client.common.view.CommonExportPopup;
import za.co.sb.admin.to.stoppayment.StopPaymentPlusCancelTO;
import za.co.sb.admin.to.stoppayment.StopPaymentReportTO;
import za.co.sb.admin.to.stoppayment.StopPaymentTO;
import za.co.sb.core.client.utils.fileformat.Column;
import za.co.sb.core.client.utils.fileformat.FileProvider;
import za.co.sb.core.client.utils.fileformat.SectionFactory;

/**
 * Exports the listed stop payments to a comma-separated or fixed-width text file the user picks.
 */
public class StopPaymentExportPopup extends CommonExportPopup {

    private static final long serialVersionUID = 1L;
    /**
     * The widths of the eight fixed-width columns, in the order process writes them: key 8,
     * account 14, cheque 10, amount 12, payee 24, status 24, cancellation 24, created 12. Any
     * change to the columns must keep this array, the header and the row arrays in step.
     */
    private static final int[] LENGTHS = { 8, 14, 10, 12, 24, 24, 24, 12 };

    private StopPaymentReportTO stopPaymentReportTO;

    public boolean isBVA() {
        return false;
    }

    public void createSections(SectionFactory factory, List<List<Column>> sections) {
        sections.add(factory.createSection(LENGTHS));
    }

    /** Writes a header line and a line a stop payment. */
    public void process(FileProvider out) {
        // The labels are read at export time. A status code missing from the map gives a null
        // cell.
        Map<String, String> status = StopPaymentListView.statusMap();
        out.writeNext(new String[] { "Key", "Account", "Cheque", "Amount", "Payee", "Status", "Cancellation", "Created" });
        SimpleDateFormat date = new SimpleDateFormat("dd/MM/yyyy");
        for (StopPaymentPlusCancelTO row : stopPaymentReportTO.getStopPayments()) {
            StopPaymentTO sp = row.getStopPayment();
            // A stop payment with no cancellation gets an empty cancellation cell, not a label.
            out.writeNext(new String[] { String.valueOf(sp.getStopPaymentKey()), sp.getAccountNumber(),
                    sp.getChequeNumber(), String.valueOf(sp.getAmount()), sp.getPayee(), status.get(sp.getStatus()),
                    row.getCancel() == null ? "" : status.get(row.getCancel().getStatus()),
                    date.format(sp.getCreatedDate()) });
        }
    }

    public void setStopPaymentReportTO(StopPaymentReportTO stopPaymentReportTO) {
        this.stopPaymentReportTO = stopPaymentReportTO;
    }
}
