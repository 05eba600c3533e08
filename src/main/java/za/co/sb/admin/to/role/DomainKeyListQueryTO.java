/*
 * Groups eight independent lists of DomainKeyTO into one query object, one list per entity type:
 * banks, currency groups, instruments, bank departments, customer groups, transfer types, payment
 * types and customer account groups. Each list starts empty, so a caller fills only the types it
 * needs and leaves the rest empty rather than null. The getters return the live lists, so callers
 * add keys straight into them, and the setters replace a list outright. Because DomainKeyTO is
 * equal by entity key, a caller can test membership with contains before adding.
 */
package za.co.sb.admin.to.role;

import java.util.ArrayList;
import java.util.List;
import za.co.sb.core.to.TransferObject;

/**
 * Asks for the entities of these keys, a list an entity type (the entities a role's data access names).
 */
public class DomainKeyListQueryTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Since every list starts empty, a reader can iterate any type without a null check, as long
     * as no setter has been given null.
     */
    private List<DomainKeyTO> bankKeyList = new ArrayList<DomainKeyTO>();
    private List<DomainKeyTO> currencyGroupKeyList = new ArrayList<DomainKeyTO>();
    private List<DomainKeyTO> instrumentKeyList = new ArrayList<DomainKeyTO>();
    private List<DomainKeyTO> bankDepartmentKeyList = new ArrayList<DomainKeyTO>();
    private List<DomainKeyTO> customerGroupKeyList = new ArrayList<DomainKeyTO>();
    private List<DomainKeyTO> transferTypeKeyList = new ArrayList<DomainKeyTO>();
    private List<DomainKeyTO> paymentTypeKeyList = new ArrayList<DomainKeyTO>();
    private List<DomainKeyTO> customerAccountGroupKeyList = new ArrayList<DomainKeyTO>();

    public List<DomainKeyTO> getBankKeyList() {
        return bankKeyList;
    }

    /**
     * Replaces the list reference itself without copying it, so later changes the caller makes to
     * the passed list show here.
     */
    public void setBankKeyList(List<DomainKeyTO> bankKeyList) {
        this.bankKeyList = bankKeyList;
    }

    public List<DomainKeyTO> getCurrencyGroupKeyList() {
        return currencyGroupKeyList;
    }

    public void setCurrencyGroupKeyList(List<DomainKeyTO> currencyGroupKeyList) {
        this.currencyGroupKeyList = currencyGroupKeyList;
    }

    public List<DomainKeyTO> getInstrumentKeyList() {
        return instrumentKeyList;
    }

    public void setInstrumentKeyList(List<DomainKeyTO> instrumentKeyList) {
        this.instrumentKeyList = instrumentKeyList;
    }

    public List<DomainKeyTO> getBankDepartmentKeyList() {
        return bankDepartmentKeyList;
    }

    public void setBankDepartmentKeyList(List<DomainKeyTO> bankDepartmentKeyList) {
        this.bankDepartmentKeyList = bankDepartmentKeyList;
    }

    public List<DomainKeyTO> getCustomerGroupKeyList() {
        return customerGroupKeyList;
    }

    public void setCustomerGroupKeyList(List<DomainKeyTO> customerGroupKeyList) {
        this.customerGroupKeyList = customerGroupKeyList;
    }

    public List<DomainKeyTO> getTransferTypeKeyList() {
        return transferTypeKeyList;
    }

    public void setTransferTypeKeyList(List<DomainKeyTO> transferTypeKeyList) {
        this.transferTypeKeyList = transferTypeKeyList;
    }

    public List<DomainKeyTO> getPaymentTypeKeyList() {
        return paymentTypeKeyList;
    }

    public void setPaymentTypeKeyList(List<DomainKeyTO> paymentTypeKeyList) {
        this.paymentTypeKeyList = paymentTypeKeyList;
    }

    public List<DomainKeyTO> getCustomerAccountGroupKeyList() {
        return customerAccountGroupKeyList;
    }

    public void setCustomerAccountGroupKeyList(List<DomainKeyTO> customerAccountGroupKeyList) {
        this.customerAccountGroupKeyList = customerAccountGroupKeyList;
    }
}
