/*
 * Wraps an AccountListTO for export. The holder itself is null until set, unlike AccountListTO's
 * own list, which starts empty.
 */
package za.co.sb.admin.to.account;

import za.co.sb.core.to.TransferObject;

/**
 * The banking accounts that a list shows, for an export.
 */
public class BankingAccountsReportTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private AccountListTO accountList;

    public AccountListTO getAccountList() {
        return accountList;
    }

    public void setAccountList(AccountListTO accountList) {
        this.accountList = accountList;
    }
}
