/*
 * Pairs an action string with the stop payment it applies to. Both start null, and the stop
 * payment is kept by reference, so later changes to it show through this request.
 */
package za.co.sb.admin.to.stoppayment;

import za.co.sb.core.to.AbstractCRUDTO;

/**
 * A save of a stop payment: action Create, Authorise or Decline.
 */
public class StopPaymentCRUDTO extends AbstractCRUDTO {
    private static final long serialVersionUID = 1L;
    private String action;
    private StopPaymentTO stopPayment;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public StopPaymentTO getStopPayment() {
        return stopPayment;
    }

    public void setStopPayment(StopPaymentTO stopPayment) {
        this.stopPayment = stopPayment;
    }
}
