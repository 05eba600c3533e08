/*
 * Carries a decision on a cancellation request together with a nested save of the stop payment, so
 * one request can act on both records.
 */
package za.co.sb.admin.to.stoppayment;

import za.co.sb.core.to.AbstractCRUDTO;

/**
 * A save of a stop payment's cancellation request (action Authorise or Decline), holding the save of the stop payment itself.
 */
public class StopPaymentCancelCRUDTO extends AbstractCRUDTO {
    private static final long serialVersionUID = 1L;
    private String action;
    /**
     * The cancellation request is null until set and, unlike stopPaymentCRUDTO, it has no default.
     */
    private StopPaymentCancelTO cancel;
    /**
     * This starts as a fresh StopPaymentCRUDTO, so getStopPaymentCRUDTO never returns null unless
     * null is set. The nested object's action and stopPayment still start null.
     */
    private StopPaymentCRUDTO stopPaymentCRUDTO = new StopPaymentCRUDTO();

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public StopPaymentCancelTO getCancel() {
        return cancel;
    }

    public void setCancel(StopPaymentCancelTO cancel) {
        this.cancel = cancel;
    }

    public StopPaymentCRUDTO getStopPaymentCRUDTO() {
        return stopPaymentCRUDTO;
    }

    public void setStopPaymentCRUDTO(StopPaymentCRUDTO stopPaymentCRUDTO) {
        this.stopPaymentCRUDTO = stopPaymentCRUDTO;
    }
}
