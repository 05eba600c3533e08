/*
 * Shows one stop payment and any cancellation request as label and value rows, and prepares an
 * authorise or decline request for it. The record comes in through setSpCancelTO, which also sets
 * the two flags from its statuses. fetchInitializationData just returns that record, so it must be
 * set before the screen loads. The screen fill draws the rows, enables Authorise and Decline only
 * when something awaits authorisation, and notes a stop payment that is already cancelled. Either
 * button builds a cancellation CRUD object wrapping a stop-payment CRUD object, both with the same
 * action, read back through getSPCancelCRUDTO.
 */
package za.co.sb.admin.client.stoppayment.view;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import za.co.sb.admin.to.stoppayment.StopPaymentCRUDTO;
import za.co.sb.admin.to.stoppayment.StopPaymentCancelCRUDTO;
import za.co.sb.admin.to.stoppayment.StopPaymentCancelTO;
import za.co.sb.admin.to.stoppayment.StopPaymentPlusCancelTO;
import za.co.sb.admin.to.stoppayment.StopPaymentQueryTO;
import za.co.sb.admin.to.stoppayment.StopPaymentTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;

/**
 * The details of a stop payment and of its cancellation request. A stop payment that awaits
 * authorisation, or whose cancellation awaits it, can be authorised or declined here; the cancelled
 * flag says which of the two the save is for.
 */
public class StopPaymentDetails extends SBPanel implements ScreenComponent {

    private static final long serialVersionUID = 1L;

    /**
     * Maps status codes to display text; a code missing from the map shows as empty.
     */
    private final Map<String, String> statusMap = StopPaymentListView.statusMap();
    private StopPaymentQueryTO spTO;
    private StopPaymentPlusCancelTO spCancelTO;
    /**
     * Starts as an empty request, and a button press replaces it with a filled one.
     */
    private StopPaymentCancelCRUDTO sPCancelCRUDTO = new StopPaymentCancelCRUDTO();
    /**
     * True when the cancellation request awaits authorisation; setSpCancelTO sets it.
     */
    private boolean cancelled;
    /**
     * True when the stop payment itself is cancelled; it only drives an information message.
     */
    private boolean stopPaymentCancelled;

    private SBPanel fields;
    private SBNavButton btnAuthorise;
    private SBNavButton btnDecline;

    public void initializeAndLayoutComponents() {
        setLayout(new BorderLayout());
        fields = new SBPanel();
        fields.setLayout(new GridBagLayout());
        fields.setBorder(new SBI18NTitledBorder("INIstopPaymentDetails"));
        add(fields, BorderLayout.NORTH);
        SBPanel buttons = new SBPanel();
        buttons.setLayout(new FlowLayout(FlowLayout.RIGHT));
        btnAuthorise = new SBNavButton("Authorise", "INIauthorise", 120, 22);
        btnDecline = new SBNavButton("Decline", "INIdecline", 120, 22);
        buttons.add(btnAuthorise);
        buttons.add(btnDecline);
        buttons.add(new SBNavButton("BackToList", "INIbackToList", 120, 22));
        add(buttons, BorderLayout.SOUTH);
    }

    public Object fetchInitializationData() {
        return getSpCancelTO();
    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
        StopPaymentPlusCancelTO data = (StopPaymentPlusCancelTO) dataFromFetch;
        StopPaymentTO sp = data.getStopPayment();
        // Each addRow returns the next grid row, so rows stack in call order and the cancellation
        // rows come only after the stop payment's.
        int row = 0;
        row = addRow(row, "INIstopPaymentKey", sp.getStopPaymentKey());
        row = addRow(row, "INIaccountNumber", sp.getAccountNumber());
        row = addRow(row, "INIchequeNumber", sp.getChequeNumber());
        row = addRow(row, "INIamount", sp.getAmount());
        row = addRow(row, "INIpayee", sp.getPayee());
        row = addRow(row, "INIreason", sp.getReason());
        row = addRow(row, "INIstopPaymentStatus", statusMap.get(sp.getStatus()));
        row = addRow(row, "INIcreatedBy", sp.getCreatedBy());
        row = addRow(row, "INIcreatedDate", date(sp.getCreatedDate()));
        StopPaymentCancelTO cancel = data.getCancel();
        if (cancel != null) {
            row = addRow(row, "INIcancellationReason", cancel.getReason());
            row = addRow(row, "INIcancellationStatus", statusMap.get(cancel.getStatus()));
            row = addRow(row, "INIcancellationRequestedBy", cancel.getCreatedBy());
        }
        // Either a pending cancellation or a stop payment still awaiting authorisation enables the
        // buttons. Example: status AWAITING with no cancellation enables both, while a cancelled
        // stop payment with no pending cancellation disables both.
        boolean awaiting = getCancelled() || StopPaymentListView.AWAITING.equals(sp.getStatus());
        btnAuthorise.setEnabled(awaiting);
        btnDecline.setEnabled(awaiting);
        if (stopPaymentCancelled) {
            setMessage(new SBMessage(SBMessage.INFORMATION, "MSGstopPaymentIsCancelled"));
        }
        // The rows are added after layout, so the panel must be revalidated for them to show.
        revalidate();
    }

    /**
     * Puts the label in column 0 and the value in column 1 of the given row, with "" for null; the
     * value label is named after the label key.
     */
    private int addRow(int row, String label, Object value) {
        fields.add(new SBI18NLabel(label), new GridBagConstraints(0, row, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(3, 5, 3, 20), 0, 0));
        SBLabel text = new SBLabel(value == null ? "" : String.valueOf(value));
        text.setName(label);
        fields.add(text, new GridBagConstraints(1, row, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(3, 5, 3, 5), 0, 0));
        return row + 1;
    }

    private static String date(Date date) {
        // Day, month, year and 24-hour time to the minute; a null date shows as empty.
        return date == null ? "" : new SimpleDateFormat("dd/MM/yyyy HH:mm").format(date);
    }

    /** Authorise and Decline fill the save: the cancellation request's and the stop payment's. */
    public void notifyAction(String actionKey) {
        if ("Authorise".equals(actionKey) || "Decline".equals(actionKey)) {
            // Both inner objects carry the button's key as their action. The cancellation part is
            // null when the record has no cancellation.
            StopPaymentCancelCRUDTO crud = new StopPaymentCancelCRUDTO();
            crud.setAction(actionKey);
            crud.setCancel(getSpCancelTO().getCancel());
            StopPaymentCRUDTO spCrud = new StopPaymentCRUDTO();
            spCrud.setAction(actionKey);
            spCrud.setStopPayment(getSpCancelTO().getStopPayment());
            crud.setStopPaymentCRUDTO(spCrud);
            setSPCancelCRUDTO(crud);
        }
    }

    public boolean validateScreen(String actionKey) {
        // Repeats the test that enables the buttons, so Authorise or Decline on a record that
        // awaits nothing stops with ERRnothingAwaitsAuthorisation.
        if (("Authorise".equals(actionKey) || "Decline".equals(actionKey)) && !getCancelled()
                && !StopPaymentListView.AWAITING.equals(getSpCancelTO().getStopPayment().getStatus())) {
            setMessage(new SBMessage(SBMessage.ERROR, "ERRnothingAwaitsAuthorisation"));
            return false;
        }
        return true;
    }

    public void setSpTO(StopPaymentQueryTO spTO) {
        this.spTO = spTO;
    }

    public StopPaymentCancelCRUDTO getSPCancelCRUDTO() {
        return sPCancelCRUDTO;
    }

    public void setSPCancelCRUDTO(StopPaymentCancelCRUDTO cRUDTO) {
        this.sPCancelCRUDTO = cRUDTO;
    }

    public boolean getCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setStopPaymentCancelled(boolean stopPaymentCancelled) {
        this.stopPaymentCancelled = stopPaymentCancelled;
    }

    public StopPaymentPlusCancelTO getSpCancelTO() {
        return spCancelTO;
    }

    /** The record shown; a cancellation request that awaits authorisation makes the save the cancellation's. */
    public void setSpCancelTO(StopPaymentPlusCancelTO spCancelTO) {
        this.spCancelTO = spCancelTO;
        StopPaymentCancelTO cancel = spCancelTO.getCancel();
        // A cancellation counts only while its status is AWAITING; a record with no cancellation
        // gives false.
        setCancelled(cancel != null && StopPaymentListView.AWAITING.equals(cancel.getStatus()));
        setStopPaymentCancelled(StopPaymentListView.CANCELLED.equals(spCancelTO.getStopPayment().getStatus()));
    }
}
