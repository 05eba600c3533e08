/*
 * Pairs an account type code with its description. Both are plain strings, null until set, and
 * nothing here keeps them consistent with each other or with AccountTO.accountType.
 */
package za.co.sb.admin.to.account;

import za.co.sb.core.to.TransferObject;

/**
 * A kind of banking account: its code and description.
 */
public class AccountTypeTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String accountTypeCode;
    private String accountTypeDescription;

    public String getAccountTypeCode() {
        return accountTypeCode;
    }

    public void setAccountTypeCode(String accountTypeCode) {
        this.accountTypeCode = accountTypeCode;
    }

    public String getAccountTypeDescription() {
        return accountTypeDescription;
    }

    public void setAccountTypeDescription(String accountTypeDescription) {
        this.accountTypeDescription = accountTypeDescription;
    }
}
