/*
 * Holds the accounts a query found in a list that starts empty, so a query with no hits yields an
 * empty list rather than null. The setter stores the caller's list itself, not a copy.
 */
package za.co.sb.admin.to.account;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/** The accounts that a query found. */
public class AccountInfoListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private List<AccountInfoTO> accounts = new ArrayList<AccountInfoTO>();

    public List<AccountInfoTO> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<AccountInfoTO> accounts) {
        this.accounts = accounts;
    }
}
