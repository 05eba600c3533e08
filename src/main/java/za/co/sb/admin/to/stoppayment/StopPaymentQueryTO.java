/*
 * Holds four optional string filters for listing stop payments, all null until set. There is no
 * key or date filter in this class.
 */
package za.co.sb.admin.to.stoppayment;

import za.co.sb.core.to.TransferObject;

/**
 * The filters of the stop payment list; a null field does not filter.
 */
public class StopPaymentQueryTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Account and cheque numbers are Strings, so leading zeros survive and no numeric parsing
     * happens here.
     */
    private String accountNumber;
    private String chequeNumber;
    /**
     * status applies to the stop payment itself, while cancellationStatus applies to its
     * cancellation request. They are separate fields, and either may be null.
     */
    private String status;
    private String cancellationStatus;

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getChequeNumber() {
        return chequeNumber;
    }

    public void setChequeNumber(String chequeNumber) {
        this.chequeNumber = chequeNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCancellationStatus() {
        return cancellationStatus;
    }

    public void setCancellationStatus(String cancellationStatus) {
        this.cancellationStatus = cancellationStatus;
    }
}
