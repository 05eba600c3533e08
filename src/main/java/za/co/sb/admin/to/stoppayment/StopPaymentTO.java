/*
 * Holds one stop payment: account, cheque, amount, payee, reason, status, and who created it and
 * when, with a nullable key for the record.
 */
package za.co.sb.admin.to.stoppayment;

import java.math.BigDecimal;
import java.util.Date;
import za.co.sb.core.to.TransferObject;

/**
 * A stop payment: a cheque on one of the customer's accounts that the bank must not pay. Status P awaits authorisation, A is authorised, D declined, X cancelled.
 */
public class StopPaymentTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * The key is null until set. Because it is a Long, unboxing an unset key into a long throws
     * NullPointerException.
     */
    private Long stopPaymentKey;
    private String accountNumber;
    /**
     * The cheque number is kept as text, so leading zeros are preserved, and no check that it is
     * numeric is made here.
     */
    private String chequeNumber;
    /**
     * BigDecimal keeps the amount exact, with no binary floating-point rounding, and it may be
     * null. BigDecimal.equals also compares scale, so 10.0 and 10.00 are not equal, while
     * compareTo treats them as equal.
     */
    private BigDecimal amount;
    private String payee;
    private String reason;
    /**
     * The status is a free String, and the P, A, D and X codes are not enforced here.
     */
    private String status;
    /**
     * The Date is kept and returned by reference, so mutating it elsewhere changes this record's
     * date.
     */
    private Date createdDate;
    private String createdBy;

    public Long getStopPaymentKey() {
        return stopPaymentKey;
    }

    public void setStopPaymentKey(Long stopPaymentKey) {
        this.stopPaymentKey = stopPaymentKey;
    }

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

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getPayee() {
        return payee;
    }

    public void setPayee(String payee) {
        this.payee = payee;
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
