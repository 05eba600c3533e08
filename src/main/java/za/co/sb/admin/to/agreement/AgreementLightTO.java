/*
 * Holds only an agreement's key and name, without the accounts and services that AgreementDetailTO
 * carries; both are null until set and not validated here.
 */
package za.co.sb.admin.to.agreement;

import za.co.sb.core.to.TransferObject;

/** An agreement by key and name. */
public class AgreementLightTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private Long agreementKey;
    private String agreementName;

    public Long getAgreementKey() {
        return agreementKey;
    }

    public void setAgreementKey(Long agreementKey) {
        this.agreementKey = agreementKey;
    }

    public String getAgreementName() {
        return agreementName;
    }

    public void setAgreementName(String agreementName) {
        this.agreementName = agreementName;
    }
}
