/*
 * Caches one list of key-value entities per kind of role entity, fetched from the server through a
 * helper, so repeated panel builds reuse a single result. Each constant flags its kind on a value
 * query, takes its own list from the reply, and adds keys to its own slot in a key-list query.
 * fetchEntities runs a query only while a constant's list is null or empty, and
 * clearAllCachedEntityData resets every constant so the next fetch queries again. Enum constants
 * are single instances, so the cached lists are shared by every caller.
 */
package za.co.sb.admin.client.cva.useraccounts.view.role;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.admin.to.role.DomainKeyListQueryTO;
import za.co.sb.admin.to.role.DomainKeyTO;
import za.co.sb.admin.to.role.DomainKeyValueListTO;
import za.co.sb.admin.to.role.DomainKeyValueQueryTO;
import za.co.sb.admin.to.role.DomainKeyValueTO;
import za.co.sb.admin.to.role.RoleDapMetaTO;

enum EntityListCache {
    /**
     * Besides its own key field, BANK also claims deptParentKey, so an all-in-parent DAP whose
     * view field is deptParentKey resolves to the bank list.
     */
    BANK("Bank", new String[]{"bankKey", "deptParentKey"}) {
        @Override
        DomainKeyValueQueryTO prepareQueryTO(DomainKeyValueQueryTO domainKeyValueQueryTO) {
            domainKeyValueQueryTO.setListBanks(true);
            return domainKeyValueQueryTO;
        }

        @Override
        void updateEntities(DomainKeyValueListTO domainKeyValueListTO) {
            this.entities = domainKeyValueListTO.getBankList();
        }

        @Override
        DomainKeyListQueryTO prepareQueryTO(DomainKeyListQueryTO domainKeyListQueryTO, DomainKeyTO domainKeyTO) {
            // Adds the key only when no equal key is already in the list, so repeated calls with
            // the same key leave one entry; every constant follows this pattern on its own list.
            if (!domainKeyListQueryTO.getBankKeyList().contains(domainKeyTO)) {
                domainKeyListQueryTO.getBankKeyList().add(domainKeyTO);
            }
            return domainKeyListQueryTO;
        }
    },
    CURRENCY_GROUP("CurrencyGroup", new String[]{"currencyGroupKey"}) {
        @Override
        DomainKeyValueQueryTO prepareQueryTO(DomainKeyValueQueryTO domainKeyValueQueryTO) {
            domainKeyValueQueryTO.setListCurrencyGroups(true);
            return domainKeyValueQueryTO;
        }

        @Override
        void updateEntities(DomainKeyValueListTO domainKeyValueListTO) {
            this.entities = domainKeyValueListTO.getCurrencyGroupList();
        }

        @Override
        DomainKeyListQueryTO prepareQueryTO(DomainKeyListQueryTO domainKeyListQueryTO, DomainKeyTO domainKeyTO) {
            if (!domainKeyListQueryTO.getCurrencyGroupKeyList().contains(domainKeyTO)) {
                domainKeyListQueryTO.getCurrencyGroupKeyList().add(domainKeyTO);
            }
            return domainKeyListQueryTO;
        }
    },
    INSTRUMENT("Instrument", new String[]{"instrumentKey"}) {
        @Override
        DomainKeyValueQueryTO prepareQueryTO(DomainKeyValueQueryTO domainKeyValueQueryTO) {
            domainKeyValueQueryTO.setListInstruments(true);
            return domainKeyValueQueryTO;
        }

        @Override
        void updateEntities(DomainKeyValueListTO domainKeyValueListTO) {
            this.entities = domainKeyValueListTO.getInstrumentList();
        }

        @Override
        DomainKeyListQueryTO prepareQueryTO(DomainKeyListQueryTO domainKeyListQueryTO, DomainKeyTO domainKeyTO) {
            if (!domainKeyListQueryTO.getInstrumentKeyList().contains(domainKeyTO)) {
                domainKeyListQueryTO.getInstrumentKeyList().add(domainKeyTO);
            }
            return domainKeyListQueryTO;
        }
    },
    BANK_DEPARTMENT("BankDepartment", new String[]{"bankDepartmentKey"}) {
        @Override
        DomainKeyValueQueryTO prepareQueryTO(DomainKeyValueQueryTO domainKeyValueQueryTO) {
            // Asks for banks in the same round trip only while the BANK cache is empty;
            // updateEntities below then fills BANK from the same reply.
            domainKeyValueQueryTO.setListBanks(BANK.isEmpty());
            domainKeyValueQueryTO.setListBankDepartments(true);
            return domainKeyValueQueryTO;
        }

        @Override
        void updateEntities(DomainKeyValueListTO domainKeyValueListTO) {
            // Fills BANK only while it is still empty, which matches the flag set in
            // prepareQueryTO, so a bank list that is already loaded is kept.
            if (BANK.isEmpty()) {
                BANK.entities = domainKeyValueListTO.getBankList();
            }
            this.entities = domainKeyValueListTO.getBankDepartmentList();
        }

        @Override
        DomainKeyListQueryTO prepareQueryTO(DomainKeyListQueryTO domainKeyListQueryTO, DomainKeyTO domainKeyTO) {
            if (!domainKeyListQueryTO.getBankDepartmentKeyList().contains(domainKeyTO)) {
                domainKeyListQueryTO.getBankDepartmentKeyList().add(domainKeyTO);
            }
            return domainKeyListQueryTO;
        }
    },
    CUSTOMER_GROUP("CustomerGroup", new String[]{"customerGroupKey"}) {
        @Override
        DomainKeyValueQueryTO prepareQueryTO(DomainKeyValueQueryTO domainKeyValueQueryTO) {
            // Same as BANK_DEPARTMENT: banks are requested only while BANK is empty.
            domainKeyValueQueryTO.setListBanks(BANK.isEmpty());
            domainKeyValueQueryTO.setListCustomerGroups(true);
            return domainKeyValueQueryTO;
        }

        @Override
        void updateEntities(DomainKeyValueListTO domainKeyValueListTO) {
            if (BANK.isEmpty()) {
                BANK.entities = domainKeyValueListTO.getBankList();
            }
            this.entities = domainKeyValueListTO.getCustomerGroupList();
        }

        @Override
        DomainKeyListQueryTO prepareQueryTO(DomainKeyListQueryTO domainKeyListQueryTO, DomainKeyTO domainKeyTO) {
            if (!domainKeyListQueryTO.getCustomerGroupKeyList().contains(domainKeyTO)) {
                domainKeyListQueryTO.getCustomerGroupKeyList().add(domainKeyTO);
            }
            return domainKeyListQueryTO;
        }
    },
    TRANSFER_TYPE("TransferType", new String[]{"transferTypeKey"}) {
        @Override
        DomainKeyValueQueryTO prepareQueryTO(DomainKeyValueQueryTO domainKeyValueQueryTO) {
            domainKeyValueQueryTO.setListTransferTypes(true);
            return domainKeyValueQueryTO;
        }

        @Override
        void updateEntities(DomainKeyValueListTO domainKeyValueListTO) {
            this.entities = domainKeyValueListTO.getTransferTypesList();
        }

        @Override
        DomainKeyListQueryTO prepareQueryTO(DomainKeyListQueryTO domainKeyListQueryTO, DomainKeyTO domainKeyTO) {
            if (!domainKeyListQueryTO.getTransferTypeKeyList().contains(domainKeyTO)) {
                domainKeyListQueryTO.getTransferTypeKeyList().add(domainKeyTO);
            }
            return domainKeyListQueryTO;
        }
    },
    PAYMENT_TYPE("PaymentType", new String[]{"paymentTypeKey"}) {
        @Override
        DomainKeyValueQueryTO prepareQueryTO(DomainKeyValueQueryTO domainKeyValueQueryTO) {
            domainKeyValueQueryTO.setListPaymentTypes(true);
            return domainKeyValueQueryTO;
        }

        @Override
        void updateEntities(DomainKeyValueListTO domainKeyValueListTO) {
            this.entities = domainKeyValueListTO.getPaymentTypesList();
        }

        @Override
        DomainKeyListQueryTO prepareQueryTO(DomainKeyListQueryTO domainKeyListQueryTO, DomainKeyTO domainKeyTO) {
            if (!domainKeyListQueryTO.getPaymentTypeKeyList().contains(domainKeyTO)) {
                domainKeyListQueryTO.getPaymentTypeKeyList().add(domainKeyTO);
            }
            return domainKeyListQueryTO;
        }
    },
    CUSTOMER_ACCOUNT_GROUP("CustomerAccountGroup", new String[]{"customerAccountGroupKey"}) {
        @Override
        DomainKeyValueQueryTO prepareQueryTO(DomainKeyValueQueryTO domainKeyValueQueryTO) {
            domainKeyValueQueryTO.setListCustomerAccountGroups(true);
            return domainKeyValueQueryTO;
        }

        @Override
        void updateEntities(DomainKeyValueListTO domainKeyValueListTO) {

            this.entities = domainKeyValueListTO.getCustomerAccountGroupList();
        }

        @Override
        DomainKeyListQueryTO prepareQueryTO(DomainKeyListQueryTO domainKeyListQueryTO, DomainKeyTO domainKeyTO) {
            if (!domainKeyListQueryTO.getCustomerAccountGroupKeyList().contains(domainKeyTO)) {
                domainKeyListQueryTO.getCustomerAccountGroupKeyList().add(domainKeyTO);
            }
            return domainKeyListQueryTO;
        }
    };

    /**
     * Cached list for this constant; null means never fetched or cleared. Written by
     * updateEntities, including BANK's list when BANK_DEPARTMENT or CUSTOMER_GROUP load.
     */
    List<DomainKeyValueTO> entities;
    /**
     * Matched against getDapEntity() in resolveEntity.
     */
    String dapEntity;
    /**
     * Matched against getDapViewField() when the DAP is all-in-parent.
     */
    String[] dapViewFields;

    /**
     * Sets this kind's list flag on the value query and returns the same object.
     */
    abstract DomainKeyValueQueryTO prepareQueryTO(DomainKeyValueQueryTO domainKeyValueQueryTO);

    /**
     * Adds the key to this kind's key list in the query unless an equal key is present, and
     * returns the same query.
     */
    abstract DomainKeyListQueryTO prepareQueryTO(DomainKeyListQueryTO domainKeyValueQueryTO, DomainKeyTO domainKeyTO);

    /**
     * Stores this kind's list from the reply, replacing any earlier value.
     */
    abstract void updateEntities(DomainKeyValueListTO domainKeyValueListTO);

    EntityListCache(String dapEntity, String[] dapViewFields) {
        this.dapEntity = dapEntity;
        this.dapViewFields = dapViewFields;
    }

    /**
     * Returns a new ArrayList holding the cached entries, so callers can sort or edit their copy
     * without touching the cache. An empty list counts as not loaded, so a kind with no entities
     * is queried again on every call.
     */
    List<DomainKeyValueTO> fetchEntities(EntityListCacheHelperAbstract helper) {
        if (isEmpty()) {
            // The query starts blank and each constant sets only its own flags; the customer
            // context is added only when the helper returns one.
            final DomainKeyValueQueryTO domainKeyValueQueryTO = prepareQueryTO(new DomainKeyValueQueryTO());
            if (helper.getCustomerContext() != null)
                domainKeyValueQueryTO.setContextKey(helper.getCustomerContext());

            // The reply goes to updateEntities, which keeps this constant's list and, for
            // BANK_DEPARTMENT and CUSTOMER_GROUP, may also fill BANK.
            final DomainKeyValueListTO domainKeyValueListTO = helper.getRoleEntities(domainKeyValueQueryTO);
            updateEntities(domainKeyValueListTO);
        }
        return new ArrayList<>(entities);
    }

    boolean isEmpty() {
        return (entities == null || entities.isEmpty());
    }

    /**
     * Finds the constant for a DAP by exact entity name, or, for an all-in-parent DAP, by its view
     * field; for example, a view field of bankDepartmentKey gives BANK_DEPARTMENT. Constants are
     * tried in declaration order and the first match wins; with no match the result is null, so
     * callers must handle that.
     */
    static EntityListCache resolveEntity(RoleDapMetaTO dapMetaTO) {
        if (!dapMetaTO.isEnableAllInParent()) {
            for (EntityListCache entity : values()) {
                if (entity.dapEntity.equals(dapMetaTO.getDapEntity())) {
                    return entity;
                }
            }
        } else {
            for (EntityListCache entity : values()) {
                for (String dapViewField : entity.dapViewFields) {
                    if (dapMetaTO.getDapViewField().equals(dapViewField)) {
                        return entity;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Sets every constant's list to null, so the next fetchEntities call for any kind goes back to
     * the helper.
     */
    static void clearAllCachedEntityData() {
        for (EntityListCache entityType : values()) {
            entityType.entities = null;
        }
    }

}
