/*
 * Holds an agreement's banking-service links in a list that starts empty. The getter returns the
 * live list and the setter stores the caller's list without copying, so both sides share later
 * changes.
 */
package za.co.sb.admin.to.agreement;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/** The banking services of an agreement. */
public class AgreementBankingServicesListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private List<AgreementBankingServiceTO> agreementBankingServices = new ArrayList<AgreementBankingServiceTO>();

    public List<AgreementBankingServiceTO> getAgreementBankingServices() {
        return agreementBankingServices;
    }

    public void setAgreementBankingServices(List<AgreementBankingServiceTO> agreementBankingServices) {
        this.agreementBankingServices = agreementBankingServices;
    }
}
