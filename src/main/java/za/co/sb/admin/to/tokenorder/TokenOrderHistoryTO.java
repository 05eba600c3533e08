/*
 * Holds one status change of a token order as three independent values, each null until set.
 */
package za.co.sb.admin.to.tokenorder;

import za.co.sb.core.to.TransferObject;

/**
 * A status a token order took, with when (epoch milliseconds) and why.
 */
public class TokenOrderHistoryTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String orderStatus;
    /**
     * Boxed, so null means the time was not set; unboxing it then throws NullPointerException.
     */
    private Long whenModified;
    private String reason;

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public Long getWhenModified() {
        return whenModified;
    }

    public void setWhenModified(Long whenModified) {
        this.whenModified = whenModified;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
