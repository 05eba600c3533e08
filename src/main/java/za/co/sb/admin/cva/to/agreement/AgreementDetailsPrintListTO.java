/*
 * Holds what an agreement printout needs: the header values, the customer's name and BIC, and the
 * same service and account lists that AgreementDetailListTO carries.
 */
package za.co.sb.admin.cva.to.agreement;

import za.co.sb.core.to.TransferObject;

/** The printed details of an agreement. */
public class AgreementDetailsPrintListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String agreementName;
    private String agreementDescription;
    /**
     * A String passed as given; this class checks no status values.
     */
    private String agreementStatus;
    /**
     * Named as in AccountPrintListTO, so the bean property is bicCodeforPrint here too.
     */
    private String bicCodeforPrint;
    private String customerName;
    /**
     * Both lists are null until set, unlike the empty list inside each of them.
     */
    private AgreementProductListTO agreementProductListTO;
    private AgreementAccountListTO agreementAccountListTO;

    public String getAgreementName() {
        return agreementName;
    }

    public void setAgreementName(String agreementName) {
        this.agreementName = agreementName;
    }

    public String getAgreementDescription() {
        return agreementDescription;
    }

    public void setAgreementDescription(String agreementDescription) {
        this.agreementDescription = agreementDescription;
    }

    public String getAgreementStatus() {
        return agreementStatus;
    }

    public void setAgreementStatus(String agreementStatus) {
        this.agreementStatus = agreementStatus;
    }

    public String getBicCodeforPrint() {
        return bicCodeforPrint;
    }

    public void setBicCodeforPrint(String bicCodeforPrint) {
        this.bicCodeforPrint = bicCodeforPrint;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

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
