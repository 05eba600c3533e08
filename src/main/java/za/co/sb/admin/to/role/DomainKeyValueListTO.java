/*
 * Holds the answer to an entity listing as eight lists of DomainKeyValueTO, one per entity type,
 * each entry pairing a key with its parent key and display name. Every list starts empty, so a
 * type that is never filled stays an empty list rather than null. Getters hand out the live lists
 * for filling or reading, and setters swap in the caller's list without copying it. The lists
 * match the types of DomainKeyListQueryTO one for one.
 */
package za.co.sb.admin.to.role;

import java.util.ArrayList;
import java.util.List;
import za.co.sb.core.to.TransferObject;

/**
 * Entities a type: their keys, parents and display names.
 */
public class DomainKeyValueListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private List<DomainKeyValueTO> bankList = new ArrayList<DomainKeyValueTO>();
    private List<DomainKeyValueTO> currencyGroupList = new ArrayList<DomainKeyValueTO>();
    private List<DomainKeyValueTO> instrumentList = new ArrayList<DomainKeyValueTO>();
    private List<DomainKeyValueTO> bankDepartmentList = new ArrayList<DomainKeyValueTO>();
    private List<DomainKeyValueTO> customerGroupList = new ArrayList<DomainKeyValueTO>();
    /**
     * The transfer type and payment type accessors use the plural TypesList names, unlike the
     * matching key lists of DomainKeyListQueryTO, so any mapping between the two must pair them by
     * meaning, not by name.
     */
    private List<DomainKeyValueTO> transferTypesList = new ArrayList<DomainKeyValueTO>();
    private List<DomainKeyValueTO> paymentTypesList = new ArrayList<DomainKeyValueTO>();
    private List<DomainKeyValueTO> customerAccountGroupList = new ArrayList<DomainKeyValueTO>();

    public List<DomainKeyValueTO> getBankList() {
        return bankList;
    }

    /**
     * Keeps the reference passed in; passing null here makes the getter return null despite the
     * empty default.
     */
    public void setBankList(List<DomainKeyValueTO> bankList) {
        this.bankList = bankList;
    }

    public List<DomainKeyValueTO> getCurrencyGroupList() {
        return currencyGroupList;
    }

    public void setCurrencyGroupList(List<DomainKeyValueTO> currencyGroupList) {
        this.currencyGroupList = currencyGroupList;
    }

    public List<DomainKeyValueTO> getInstrumentList() {
        return instrumentList;
    }

    public void setInstrumentList(List<DomainKeyValueTO> instrumentList) {
        this.instrumentList = instrumentList;
    }

    public List<DomainKeyValueTO> getBankDepartmentList() {
        return bankDepartmentList;
    }

    public void setBankDepartmentList(List<DomainKeyValueTO> bankDepartmentList) {
        this.bankDepartmentList = bankDepartmentList;
    }

    public List<DomainKeyValueTO> getCustomerGroupList() {
        return customerGroupList;
    }

    public void setCustomerGroupList(List<DomainKeyValueTO> customerGroupList) {
        this.customerGroupList = customerGroupList;
    }

    public List<DomainKeyValueTO> getTransferTypesList() {
        return transferTypesList;
    }

    public void setTransferTypesList(List<DomainKeyValueTO> transferTypesList) {
        this.transferTypesList = transferTypesList;
    }

    public List<DomainKeyValueTO> getPaymentTypesList() {
        return paymentTypesList;
    }

    public void setPaymentTypesList(List<DomainKeyValueTO> paymentTypesList) {
        this.paymentTypesList = paymentTypesList;
    }

    public List<DomainKeyValueTO> getCustomerAccountGroupList() {
        return customerAccountGroupList;
    }

    public void setCustomerAccountGroupList(List<DomainKeyValueTO> customerAccountGroupList) {
        this.customerAccountGroupList = customerAccountGroupList;
    }
}
