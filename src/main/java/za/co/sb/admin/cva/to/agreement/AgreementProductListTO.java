/*
 * Wraps the banking services of one agreement in a single transfer object.
 */
package za.co.sb.admin.cva.to.agreement;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/** The banking services of an agreement. */
public class AgreementProductListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Starts empty rather than null, and the getter returns this same list.
     */
    private List<AgreementProductDetailTO> agreementProductList = new ArrayList<AgreementProductDetailTO>();

    public List<AgreementProductDetailTO> getAgreementProductList() {
        return agreementProductList;
    }

    public void setAgreementProductList(List<AgreementProductDetailTO> agreementProductList) {
        this.agreementProductList = agreementProductList;
    }
}
