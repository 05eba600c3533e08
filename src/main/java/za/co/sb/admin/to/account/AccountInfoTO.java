/*
 * One row of an agreement's account list: an internal key plus the number and name shown for it,
 * all null until set.
 */
package za.co.sb.admin.to.account;

import za.co.sb.core.to.TransferObject;

/** An account of an agreement. */
public class AccountInfoTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Boxed, so a row can lack a key; nothing in this class ensures it is filled.
     */
    private Long accountKey;
    private String accountNumber;
    private String accountName;

    public Long getAccountKey() {
        return accountKey;
    }

    public void setAccountKey(Long accountKey) {
        this.accountKey = accountKey;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }
}
