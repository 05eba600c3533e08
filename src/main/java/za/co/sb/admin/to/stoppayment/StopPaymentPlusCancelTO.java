/*
 * Pairs a stop payment with its cancellation request. cancel stays null when there is no request,
 * so code reading a row must check it before use; both objects are held by reference.
 */
package za.co.sb.admin.to.stoppayment;

import za.co.sb.core.to.TransferObject;

/**
 * A stop payment with its cancellation request, if it has one: a row of the stop payment list.
 */
public class StopPaymentPlusCancelTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private StopPaymentTO stopPayment;
    private StopPaymentCancelTO cancel;

    public StopPaymentTO getStopPayment() {
        return stopPayment;
    }

    public void setStopPayment(StopPaymentTO stopPayment) {
        this.stopPayment = stopPayment;
    }

    public StopPaymentCancelTO getCancel() {
        return cancel;
    }

    public void setCancel(StopPaymentCancelTO cancel) {
        this.cancel = cancel;
    }
}
