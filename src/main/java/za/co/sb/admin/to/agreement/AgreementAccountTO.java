/*
 * Links one account to an agreement, holding the link's own key and version, the nested AccountTO
 * and one attribute name/value pair. All fields are null until set. The nested account is held by
 * reference, so changes made through getAccountTO change what this object carries.
 */
package za.co.sb.admin.to.agreement;

import za.co.sb.admin.to.account.AccountTO;
import za.co.sb.core.to.TransferObject;

/** An account linked to an agreement. */
public class AgreementAccountTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private Long agreementAccountKey;
    /**
     * Version of the link record, kept apart from its key; nothing here increments or checks it.
     */
    private Long agreementAccountVersion;
    private AccountTO accountTO;
    /**
     * The attribute name and value are stored as a pair of independent strings; this class does
     * not require them to be set together.
     */
    private String attributeName;
    private String attributeValue;

    public Long getAgreementAccountKey() {
        return agreementAccountKey;
    }

    public void setAgreementAccountKey(Long agreementAccountKey) {
        this.agreementAccountKey = agreementAccountKey;
    }

    public Long getAgreementAccountVersion() {
        return agreementAccountVersion;
    }

    public void setAgreementAccountVersion(Long agreementAccountVersion) {
        this.agreementAccountVersion = agreementAccountVersion;
    }

    public AccountTO getAccountTO() {
        return accountTO;
    }

    public void setAccountTO(AccountTO accountTO) {
        this.accountTO = accountTO;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }
}
