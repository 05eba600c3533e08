/*
 * Holds one cancellation request for a stop payment: its own key, the key of the stop payment it
 * cancels, a reason, a status, and who created it and when.
 */
package za.co.sb.admin.to.stoppayment;

import java.util.Date;
import za.co.sb.core.to.TransferObject;

/**
 * A request to cancel a stop payment. Status P awaits authorisation, A is authorised, D declined.
 */
public class StopPaymentCancelTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * cancelKey keys this request and stopPaymentKey keys the stop payment. Both are nullable
     * Longs, and nothing here checks that stopPaymentKey names an existing stop payment.
     */
    private Long cancelKey;
    private Long stopPaymentKey;
    private String reason;
    /**
     * The status is a free String, and the P, A and D codes are not enforced here.
     */
    private String status;
    /**
     * The date is kept by reference, so changes to the Date after setCreatedDate show through
     * getCreatedDate.
     */
    private Date createdDate;
    private String createdBy;

    public Long getCancelKey() {
        return cancelKey;
    }

    public void setCancelKey(Long cancelKey) {
        this.cancelKey = cancelKey;
    }

    public Long getStopPaymentKey() {
        return stopPaymentKey;
    }

    public void setStopPaymentKey(Long stopPaymentKey) {
        this.stopPaymentKey = stopPaymentKey;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }
}
