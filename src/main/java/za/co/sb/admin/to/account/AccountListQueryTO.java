/*
 * Adds account filter texts and a customer key to the paging that ListQueryTransferObject
 * supplies. The class only stores the values and does no matching itself.
 */
package za.co.sb.admin.to.account;

import za.co.sb.core.to.ListQueryTransferObject;

/**
 * Filters of a customer's banking account list: the texts each account's name, number, bank, BIC
 * and sort code must contain (empty for any); the page comes from the list query.
 */
public class AccountListQueryTO extends ListQueryTransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * The filter texts are stored exactly as given; this class neither trims them nor turns null
     * into empty.
     */
    private String accountName;
    private String accountNumber;
    private String bankName;
    private String swiftBICCode;
    private String sortCode;
    /**
     * A primitive long, so an unset key reads as 0 rather than null; through this field, key 0
     * cannot be told apart from a key that was never set.
     */
    private long customerKey;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getSwiftBICCode() {
        return swiftBICCode;
    }

    public void setSwiftBICCode(String swiftBICCode) {
        this.swiftBICCode = swiftBICCode;
    }

    public String getSortCode() {
        return sortCode;
    }

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }

    public long getCustomerKey() {
        return customerKey;
    }

    public void setCustomerKey(long customerKey) {
        this.customerKey = customerKey;
    }
}
