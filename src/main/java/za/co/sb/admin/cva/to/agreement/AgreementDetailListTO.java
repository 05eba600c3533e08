/*
 * Pairs an agreement's service list with its account list.
 */
package za.co.sb.admin.cva.to.agreement;

import za.co.sb.core.to.TransferObject;

/** An agreement's accounts and banking services. */
public class AgreementDetailListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Neither list object has an initial value, so both are null until set.
     */
    private AgreementProductListTO agreementProductListTO;
    private AgreementAccountListTO agreementAccountListTO;

    public AgreementProductListTO getAgreementProductListTO() {
        return agreementProductListTO;
    }

    public void setAgreementProductListTO(AgreementProductListTO agreementProductListTO) {
        this.agreementProductListTO = agreementProductListTO;
    }

    public AgreementAccountListTO getAgreementAccountListTO() {
        return agreementAccountListTO;
    }

    public void setAgreementAccountListTO(AgreementAccountListTO agreementAccountListTO) {
        this.agreementAccountListTO = agreementAccountListTO;
    }
}
