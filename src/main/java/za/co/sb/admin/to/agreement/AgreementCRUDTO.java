/*
 * Carries an agreement change on top of AbstractCRUDTO: the entity key and version, the owning
 * customer, name and description, the requested action, and the accounts and banking services the
 * agreement should hold. Both lists start empty, so a request with no accounts or services sends
 * empty lists rather than null unless a setter passes null. Unlike AgreementDetailTO it has no
 * authorisation status or suspended flag.
 */
package za.co.sb.admin.to.agreement;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.AbstractCRUDTO;

/** An update of a service agreement: its name, description, accounts and banking services. */
public class AgreementCRUDTO extends AbstractCRUDTO {
    private static final long serialVersionUID = 1L;
    private Long entityKey;
    /**
     * Boxed, so null until set; nothing in this class increments or checks it.
     */
    private Long version;
    private Long customerKey;
    private String agreementName;
    private String description;
    /**
     * Free-text action code; no allowed values are checked here.
     */
    private String action;
    /**
     * Returned live: adding to the list obtained from getListOfAgreementAccounts changes this
     * request directly.
     */
    private List<AgreementAccountTO> listOfAgreementAccounts = new ArrayList<AgreementAccountTO>();
    private List<AgreementBankingServiceTO> listOfAgreementBankingServices = new ArrayList<AgreementBankingServiceTO>();

    public Long getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(Long entityKey) {
        this.entityKey = entityKey;
    }

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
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
