/*
 * Carries a list of AgreementLightTO entries as one transfer object.
 */
package za.co.sb.admin.cva.to.agreement;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.admin.to.agreement.AgreementLightTO;
import za.co.sb.core.to.TransferObject;

/** The customer's service agreements that hold a given banking service. */
public class ServiceAgreementListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Starts empty, so a new object reports no agreements rather than null.
     */
    private List<AgreementLightTO> serviceAgreementList = new ArrayList<AgreementLightTO>();

    public List<AgreementLightTO> getServiceAgreementList() {
        return serviceAgreementList;
    }

    public void setServiceAgreementList(List<AgreementLightTO> serviceAgreementList) {
        this.serviceAgreementList = serviceAgreementList;
    }
}
