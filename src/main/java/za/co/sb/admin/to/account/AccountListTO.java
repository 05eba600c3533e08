/*
 * Holds a list of accounts that starts empty and exposes it twice. getAccounts and getList return
 * the same list object, so a change through either one is seen by both.
 */
package za.co.sb.admin.to.account;

import java.util.ArrayList;
import java.util.List;
import za.co.sb.core.to.ListTransferObject;

/**
 * A page (or all) of a customer's banking accounts.
 */
public class AccountListTO implements ListTransferObject {
    private static final long serialVersionUID = 1L;
    private List<AccountTO> accounts = new ArrayList<AccountTO>();

    public List<AccountTO> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<AccountTO> accounts) {
        this.accounts = accounts;
    }

    /**
     * Returns the very list that setAccounts stored, not a copy.
     */
    public List<AccountTO> getList() {
        return accounts;
    }
}
