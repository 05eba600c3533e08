/*
 * Joins one banking service to one agreement. It holds the join's own key and version, the
 * agreement and service keys, the full BankingServiceTO, and the attribute values set for that
 * service on the agreement. The service appears both as bankingServiceKey and inside
 * bankingServiceTO, and nothing here keeps the two in step, so code that sets one should set the
 * other. The attribute list starts empty and is returned live.
 */
package za.co.sb.admin.to.agreement;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.admin.to.bankingservice.BankingServiceTO;
import za.co.sb.core.to.TransferObject;

/** A banking service on an agreement, with the values of its attributes. */
public class AgreementBankingServiceTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Key of the join itself, distinct from agreementKey and bankingServiceKey; boxed and null
     * until set.
     */
    private Long agreementBankingServiceEntityKey;
    private Long agreementBankingServiceVersion;
    private Long agreementKey;
    /**
     * Stored apart from bankingServiceTO; this class never derives either one from the other.
     */
    private Long bankingServiceKey;
    private BankingServiceTO bankingServiceTO;
    /**
     * Starts empty, so a service with no attributes yields an empty list; the setter can still
     * store null here.
     */
    private List<AgreementServiceAttributeTO> agreementServiceAttributeTOList = new ArrayList<AgreementServiceAttributeTO>();

    public Long getAgreementBankingServiceEntityKey() {
        return agreementBankingServiceEntityKey;
    }

    public void setAgreementBankingServiceEntityKey(Long agreementBankingServiceEntityKey) {
        this.agreementBankingServiceEntityKey = agreementBankingServiceEntityKey;
    }

    public Long getAgreementBankingServiceVersion() {
        return agreementBankingServiceVersion;
    }

    public void setAgreementBankingServiceVersion(Long agreementBankingServiceVersion) {
        this.agreementBankingServiceVersion = agreementBankingServiceVersion;
    }

    public Long getAgreementKey() {
        return agreementKey;
    }

    public void setAgreementKey(Long agreementKey) {
        this.agreementKey = agreementKey;
    }

    public Long getBankingServiceKey() {
        return bankingServiceKey;
    }

    public void setBankingServiceKey(Long bankingServiceKey) {
        this.bankingServiceKey = bankingServiceKey;
    }

    public BankingServiceTO getBankingServiceTO() {
        return bankingServiceTO;
    }

    public void setBankingServiceTO(BankingServiceTO bankingServiceTO) {
        this.bankingServiceTO = bankingServiceTO;
    }

    public List<AgreementServiceAttributeTO> getAgreementServiceAttributeTOList() {
        return agreementServiceAttributeTOList;
    }

    public void setAgreementServiceAttributeTOList(List<AgreementServiceAttributeTO> agreementServiceAttributeTOList) {
        this.agreementServiceAttributeTOList = agreementServiceAttributeTOList;
    }
}
