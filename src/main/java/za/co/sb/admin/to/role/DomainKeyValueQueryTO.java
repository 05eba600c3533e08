/*
 * Names the entity types to list through eight independent boolean flags, plus an optional context
 * key. Each flag defaults to false, so a new query asks for nothing until its setters are called,
 * and any mix of flags may be set together. The context key is a boxed Long that stays null when
 * unset, which tells a query without a customer context apart from one that has a key.
 */
package za.co.sb.admin.to.role;

import za.co.sb.core.to.TransferObject;

/**
 * Asks for every entity of the types flagged, of the context's customer where one is given.
 */
public class DomainKeyValueQueryTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * These flags are primitives and cannot be null, so an unset flag reads as false rather than
     * as missing.
     */
    private boolean listBanks;
    private boolean listCurrencyGroups;
    private boolean listInstruments;
    private boolean listBankDepartments;
    private boolean listCustomerGroups;
    private boolean listTransferTypes;
    private boolean listPaymentTypes;
    private boolean listCustomerAccountGroups;
    /**
     * Boxed so that null can mean no context; unboxing it into a long without a null check throws
     * NullPointerException.
     */
    private Long contextKey;

    public boolean isListBanks() {
        return listBanks;
    }

    public void setListBanks(boolean listBanks) {
        this.listBanks = listBanks;
    }

    public boolean isListCurrencyGroups() {
        return listCurrencyGroups;
    }

    public void setListCurrencyGroups(boolean listCurrencyGroups) {
        this.listCurrencyGroups = listCurrencyGroups;
    }

    public boolean isListInstruments() {
        return listInstruments;
    }

    public void setListInstruments(boolean listInstruments) {
        this.listInstruments = listInstruments;
    }

    public boolean isListBankDepartments() {
        return listBankDepartments;
    }

    public void setListBankDepartments(boolean listBankDepartments) {
        this.listBankDepartments = listBankDepartments;
    }

    public boolean isListCustomerGroups() {
        return listCustomerGroups;
    }

    public void setListCustomerGroups(boolean listCustomerGroups) {
        this.listCustomerGroups = listCustomerGroups;
    }

    public boolean isListTransferTypes() {
        return listTransferTypes;
    }

    public void setListTransferTypes(boolean listTransferTypes) {
        this.listTransferTypes = listTransferTypes;
    }

    public boolean isListPaymentTypes() {
        return listPaymentTypes;
    }

    public void setListPaymentTypes(boolean listPaymentTypes) {
        this.listPaymentTypes = listPaymentTypes;
    }

    public boolean isListCustomerAccountGroups() {
        return listCustomerAccountGroups;
    }

    public void setListCustomerAccountGroups(boolean listCustomerAccountGroups) {
        this.listCustomerAccountGroups = listCustomerAccountGroups;
    }

    public Long getContextKey() {
        return contextKey;
    }

    public void setContextKey(Long contextKey) {
        this.contextKey = contextKey;
    }
}
