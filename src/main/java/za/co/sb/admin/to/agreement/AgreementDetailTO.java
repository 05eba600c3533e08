/*
 * Presents one agreement with its customer, name, description, pending action and authorisation
 * status, suspension flag, and the accounts and banking services it holds. It keeps agreementKey,
 * agreementEntityKey and agreementVersion, which are all boxed and independent, so a reader must
 * know which key the filler set. Both lists start empty and are returned live, and suspended
 * defaults to false.
 */
package za.co.sb.admin.to.agreement;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/** A service agreement with its accounts and banking services. */
public class AgreementDetailTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Separate from agreementEntityKey; nothing here copies one into the other, so either can be
     * null while the other is set.
     */
    private Long agreementKey;
    private Long agreementEntityKey;
    private Long agreementVersion;
    private Long customerKey;
    private String agreementName;
    private String description;
    private String action;
    /**
     * Authorisation status as text, read alongside action; this class never derives one from the
     * other.
     */
    private String authoriseStatus;
    /**
     * Primitive, so an agreement whose flag was never set reads as not suspended.
     */
    private boolean suspended;
    private List<AgreementAccountTO> listOfAgreementAccounts = new ArrayList<AgreementAccountTO>();
    /**
     * Starts empty like the accounts list. Each entry carries its own agreementKey, which this
     * class does not compare with its own keys.
     */
    private List<AgreementBankingServiceTO> listOfAgreementBankingServices = new ArrayList<AgreementBankingServiceTO>();

    public Long getAgreementKey() {
        return agreementKey;
    }

    public void setAgreementKey(Long agreementKey) {
        this.agreementKey = agreementKey;
    }

    public Long getAgreementEntityKey() {
        return agreementEntityKey;
    }

    public void setAgreementEntityKey(Long agreementEntityKey) {
        this.agreementEntityKey = agreementEntityKey;
    }

    public Long getAgreementVersion() {
        return agreementVersion;
    }

    public void setAgreementVersion(Long agreementVersion) {
        this.agreementVersion = agreementVersion;
    }

    public Long getCustomerKey() {
        return customerKey;
    }

    public void setCustomerKey(Long customerKey) {
        this.customerKey = customerKey;
    }

    public String getAgreementName() {
        return agreementName;
    }

    public void setAgreementName(String agreementName) {
        this.agreementName = agreementName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAuthoriseStatus() {
        return authoriseStatus;
    }

    public void setAuthoriseStatus(String authoriseStatus) {
        this.authoriseStatus = authoriseStatus;
    }

    public boolean isSuspended() {
        return suspended;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public List<AgreementAccountTO> getListOfAgreementAccounts() {
        return listOfAgreementAccounts;
    }

    public void setListOfAgreementAccounts(List<AgreementAccountTO> listOfAgreementAccounts) {
        this.listOfAgreementAccounts = listOfAgreementAccounts;
    }

    public List<AgreementBankingServiceTO> getListOfAgreementBankingServices() {
        return listOfAgreementBankingServices;
    }

    public void setListOfAgreementBankingServices(List<AgreementBankingServiceTO> listOfAgreementBankingServices) {
        this.listOfAgreementBankingServices = listOfAgreementBankingServices;
    }
}
