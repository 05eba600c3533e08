/*
 * Wraps the accounts of one agreement in a single transfer object.
 */
package za.co.sb.admin.cva.to.agreement;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/** The accounts of an agreement. */
public class AgreementAccountListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Starts empty rather than null, and the getter returns this same list.
     */
    private List<AgreementAccountDetailTO> agreementAccounts = new ArrayList<AgreementAccountDetailTO>();

    public List<AgreementAccountDetailTO> getAgreementAccounts() {
        return agreementAccounts;
    }

    public void setAgreementAccounts(List<AgreementAccountDetailTO> agreementAccounts) {
        this.agreementAccounts = agreementAccounts;
    }
}
