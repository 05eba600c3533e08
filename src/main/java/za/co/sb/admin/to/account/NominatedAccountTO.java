/*
 * Extends AccountTO with the billing-account role: its own nominated key, a non-transactional flag
 * and the from-accounts billed to it. Each from-account is a plain AccountTO whose fromAccountKey
 * and fees fields describe its billing.
 */
package za.co.sb.admin.to.account;

import java.util.List;

/**
 * A nominated billing account: an account of the customer's, its nominated billing account key, whether it
 * is the non-transactional one, and the from-accounts whose fees it is billed.
 */
public class NominatedAccountTO extends AccountTO {
    private static final long serialVersionUID = 1L;
    private Long nominatedBillingAccountKey;
    /**
     * Primitive, so it reads false until set.
     */
    private boolean nonTranascational;
    /**
     * Not initialised, unlike the lists in the other classes here, so getFromAccounts returns null
     * until setFromAccounts is called.
     */
    private List<AccountTO> fromAccounts;

    public Long getNominatedBillingAccountKey() {
        return nominatedBillingAccountKey;
    }

    public void setNominatedBillingAccountKey(Long nominatedBillingAccountKey) {
        this.nominatedBillingAccountKey = nominatedBillingAccountKey;
    }

    public boolean isNonTranascational() {
        return nonTranascational;
    }

    public void setNonTranascational(boolean nonTranascational) {
        this.nonTranascational = nonTranascational;
    }

    public List<AccountTO> getFromAccounts() {
        return fromAccounts;
    }

    public void setFromAccounts(List<AccountTO> fromAccounts) {
        this.fromAccounts = fromAccounts;
    }
}
