/*
 * Carries the one agreement key the account query filters on; as a boxed Long it stays null until
 * set, and this class does not reject null.
 */
package za.co.sb.admin.to.account;

import za.co.sb.core.to.TransferObject;

/** Query of the accounts of an agreement. */
public class AccountInfoQueryTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private Long agreementKey;

    public Long getAgreementKey() {
        return agreementKey;
    }

    public void setAgreementKey(Long agreementKey) {
        this.agreementKey = agreementKey;
    }
}
