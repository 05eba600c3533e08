/*
 * Helps a role-editing view turn role records into lists of DomainKeyValueTO items it can show and
 * select. It deep-copies a role with its FAP and DAP records, builds one entity query from the
 * role's ENTITY and ALL_IN_PARENT DAP records, and resolves DAP records against entity lists into
 * items whose names join parent and child or carry an "all in" label. Entity lists come either
 * from the shared EntityListCache or from the per-instance entityImpls, which
 * setCachedIndividualEntities must fill before findIndividualCachedEntities runs. Subclasses
 * supply every localized string through the abstract i18n methods, which receive an I18NLookup
 * context.
 */
package za.co.sb.admin.client.cva.useraccounts.view.role;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.admin.to.role.DomainKeyListQueryTO;
import za.co.sb.admin.to.role.DomainKeyTO;
import za.co.sb.admin.to.role.DomainKeyValueListTO;
import za.co.sb.admin.to.role.DomainKeyValueTO;
import za.co.sb.admin.to.role.RoleAssemblyTO;
import za.co.sb.admin.to.role.RoleDapImplTO;
import za.co.sb.admin.to.role.RoleDapMetaTO;
import za.co.sb.admin.to.role.RoleFapImplTO;
import za.co.sb.admin.to.role.RoleFapMetaTO;
import za.co.sb.admin.to.role.RoleImplTO;

/**
 * Shared logic for the role view; the i18n lookups are left to subclasses.
 */
public abstract class RoleHelperAbstract {

    /**
     * Some of the DAP meta record I18N lookups need to be context aware.
     */
    public enum I18NLookup {
        /**
         * Each constant is passed as the context argument to the context-aware i18n methods; its
         * lowercase string is held in value and read through getValue.
         */
        BANK("bank"), CUSTOMER("customer");
        private String value;

        I18NLookup(String value) {
            this.setValue(value);
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Passed to EntityListCache.fetchEntities when a cached list is requested; it stays null when
     * the no-argument constructor is used.
     */
    private EntityListCacheHelperAbstract helper;

    public RoleHelperAbstract() {
    }

    public RoleHelperAbstract(EntityListCacheHelperAbstract helper) {
        this.helper = helper;
    }

    public static void clearCachedData() {
        // Static, so it clears the data held in EntityListCache for every helper, but leaves each
        // instance's entityImpls untouched.
        EntityListCache.clearAllCachedEntityData();
    }

    // resolved entities cached for the role being processed
    private DomainKeyValueListTO entityImpls;

    /**
     * Clears the cached individual entities.
     */
    public void clearCachedIndividualEntities() {
        // After this, setCachedIndividualEntities must run again before
        // findIndividualCachedEntities, which reads the lists from entityImpls.
        this.entityImpls = null;
    }

    /**
     * Creates a working copy of the role including its FAP and DAP records.
     * 
     * @param source
     */
    public RoleImplTO createCopyOfRoleImplTO(RoleImplTO source) {
        // New FAP and DAP objects are built at every level, so adding or removing records in the
        // copy's lists does not change the source's lists; role-level fields are set from the
        // source's getters.
        RoleImplTO newRoleImplTO = new RoleImplTO();
        newRoleImplTO.setBankDepartmentTO(source.getBankDepartmentTO());
        newRoleImplTO.setBankGroupId(source.getBankGroupId());
        newRoleImplTO.setContextEntityKey(source.getContextEntityKey());
        newRoleImplTO.setDescription(source.getDescription());
        newRoleImplTO.setAction(source.getAction());
        newRoleImplTO.setEntityKey(source.getEntityKey());
        newRoleImplTO.setRoleName(source.getRoleName());
        newRoleImplTO.setVersion(source.getVersion());
        List<RoleFapImplTO> newFapImpls = new ArrayList<>();
        // The source's FAP list and each FAP's DAP list must be non-null; an empty list gives an
        // empty list in the copy.
        for (RoleFapImplTO originalFapImplTO : source.getFapImplTOList()) {
            RoleFapImplTO newFapImplTO = new RoleFapImplTO();
            newFapImplTO.setEntityKey(originalFapImplTO.getEntityKey());
            newFapImplTO.setFunctionKey(originalFapImplTO.getFunctionKey());
            newFapImplTO.setRoleKey(originalFapImplTO.getRoleKey());
            newFapImplTO.setVersion(originalFapImplTO.getVersion());
            List<RoleDapImplTO> newDapImpls = new ArrayList<>();
            for (RoleDapImplTO originalDapImplTO : originalFapImplTO.getDapImplTOList()) {
                RoleDapImplTO newRoleDapImplTO = new RoleDapImplTO();
                newRoleDapImplTO.setDapEntityKey(originalDapImplTO.getDapEntityKey());
                newRoleDapImplTO.setDapValue(originalDapImplTO.getDapValue());
                newRoleDapImplTO.setDapValueType(originalDapImplTO.getDapValueType());
                newRoleDapImplTO.setEntityKey(originalDapImplTO.getEntityKey());
                newRoleDapImplTO.setOperator(originalDapImplTO.getOperator());
                newRoleDapImplTO.setVersion(originalDapImplTO.getVersion());
                newDapImpls.add(newRoleDapImplTO);
            }
            newFapImplTO.setDapImplTOList(newDapImpls);
            newFapImpls.add(newFapImplTO);
        }
        newRoleImplTO.setFapImplTOList(newFapImpls);
        return newRoleImplTO;
    }

    /**
     * Builds a query for the entities referenced by the role's ENTITY and ALL_IN_PARENT DAP records.
     * 
     * @param roleAssemblyTO
     */
    public DomainKeyListQueryTO createDomainKeyQueryTOFromRoleAssembly(RoleAssemblyTO roleAssemblyTO) {
        // prepareQueryTO returns the query to use next, so the result is reassigned for each
        // matching DAP record and the last one returned is the answer; DAP records with any other
        // operator add nothing.
        DomainKeyListQueryTO domainKeyListQueryTO = new DomainKeyListQueryTO();
        for (RoleFapImplTO roleFapImplTO : roleAssemblyTO.getRoleImplTO().getFapImplTOList()) {
            for (RoleDapImplTO roleDapImplTO : roleFapImplTO.getDapImplTOList()) {
                OperatorType operatorType = OperatorType.resolveOperatorType(roleDapImplTO.getOperator());
                if (OperatorType.ENTITY == operatorType) {
                    RoleDapMetaTO dapMetaTO = getMatchingDapMetaTO(roleAssemblyTO.getRoleMetaTO().getFapMetaTOList(), roleDapImplTO, false);
                    EntityListCache entityType = EntityListCache.resolveEntity(dapMetaTO);
                    DomainKeyTO domainKeyTO = new DomainKeyTO();
                    // The DAP value is a numeric string, e.g. "42" becomes entity key 42; a value
                    // that is not a number throws NumberFormatException.
                    domainKeyTO.setEntityKey(Long.parseLong(roleDapImplTO.getDapValue()));
                    domainKeyListQueryTO = entityType.prepareQueryTO(domainKeyListQueryTO, domainKeyTO);
                }
                // An ALL_IN_PARENT record stores a parent's key as its value and is added the same
                // way; its entity type comes from the meta record found by DAP entity key.
                if (OperatorType.ALL_IN_PARENT == operatorType) {
                    RoleDapMetaTO dapMetaTO = getMatchingDapMetaTO(roleAssemblyTO.getRoleMetaTO().getFapMetaTOList(), roleDapImplTO, true);
                    EntityListCache entityType = EntityListCache.resolveEntity(dapMetaTO);
                    DomainKeyTO domainKeyTO = new DomainKeyTO();
                    domainKeyTO.setEntityKey(Long.parseLong(roleDapImplTO.getDapValue()));
                    domainKeyListQueryTO = entityType.prepareQueryTO(domainKeyListQueryTO, domainKeyTO);
                }
            }
        }
        return domainKeyListQueryTO;
    }

    public boolean entitiesAlreadyCached(RoleDapMetaTO dapMetaTO) {
        // False when no cache entry matches the meta record, and otherwise true only if that entry
        // already holds data.
        EntityListCache entityType = EntityListCache.resolveEntity(dapMetaTO);
        if (entityType != null) {
            return !entityType.isEmpty();
        }
        return false;
    }

    public List<DomainKeyValueTO> fetchEntitiesByDapMetaTO(RoleDapMetaTO dapMetaTO) {
        // Returns null rather than an empty list when no cache entry matches, so callers must tell
        // the two apart.
        EntityListCache entityType = EntityListCache.resolveEntity(dapMetaTO);
        if (entityType != null) {
            return entityType.fetchEntities(helper);
        }
        return null;
    }

    public List<DomainKeyValueTO> filterChildrenEntities(List<DomainKeyValueTO> possibleSelectableEntities, DomainKeyValueTO parentEntity,
            List<DomainKeyValueTO> selectedDomainKeyValueTOs, String allInParentDapEntity, I18NLookup context) {
        // For each child of parentEntity not already selected, a new item is made whose name joins
        // parent and child, e.g. parent "Bank A" and child "Dept 1" give "Bank A - Dept 1". The
        // selected check tests the child itself using DomainKeyValueTO's equals.
        List<DomainKeyValueTO> filteredEntities = new ArrayList<>();
        List<DomainKeyValueTO> foundByParentEntityKey = findDomainKeyValueTOByParentEntityKey(possibleSelectableEntities, parentEntity.getEntityKey());
        for (DomainKeyValueTO childEntity : foundByParentEntityKey) {
            if (!selectedDomainKeyValueTOs.contains(childEntity)) {
                DomainKeyValueTO valueParentAndChildDisplayName = new DomainKeyValueTO();
                valueParentAndChildDisplayName.setEntityKey(childEntity.getEntityKey());
                valueParentAndChildDisplayName.setParentEntityKey(childEntity.getParentEntityKey());
                valueParentAndChildDisplayName.setDisplayName(parentEntity.getDisplayName() + " - " + childEntity.getDisplayName());
                filteredEntities.add(valueParentAndChildDisplayName);
            }
        }
        // When an all-in-parent entity name is given, one more item is added. It has no entity
        // key, only the parent's key, and is marked as a sibling. It stands for every child of
        // that parent.
        if (allInParentDapEntity != null) {
            DomainKeyValueTO allInParent = null;
            allInParent = new DomainKeyValueTO();
            allInParent.setParentEntityKey(parentEntity.getEntityKey());
            allInParent.setDisplayName(i18nAllIn(parentEntity.getDisplayName(), allInParentDapEntity, context));
            allInParent.setSibling(true);
            // don't allow duplicates
            if (!selectedDomainKeyValueTOs.contains(allInParent)) {
                filteredEntities.add(allInParent);
            }
        }
        return filteredEntities;
    }

    /**
     * Finds another DAP meta record with the same DAP entity.
     * 
     * @param dapMetaList
     * @param getTO
     * @return RoleDapMetaTO or null if none exists
     */
    public RoleDapMetaTO findAllInParentDapMetaTO(List<RoleDapMetaTO> dapMetaList, RoleDapMetaTO getTO) {
        // The reference check skips getTO itself, and the first other record with an equal DAP
        // entity wins; getTO's DAP entity must be non-null.
        for (RoleDapMetaTO dapMetaTO : dapMetaList) {
            if (getTO != dapMetaTO && getTO.getDapEntity().equals(dapMetaTO.getDapEntity())) {
                return dapMetaTO;
            }
        }
        return null;
    }

    /**
     * Returns the first DAP record, or null if there is none.
     * 
     * @param dapImplTOs
     * @return RoleDapImplTO
     */
    public RoleDapImplTO findDapImplTOtoPopulateScreen(List<RoleDapImplTO> dapImplTOs) {
        // A null list and an empty list both give null, so callers treat "no records" the same
        // either way.
        if (dapImplTOs == null || dapImplTOs.isEmpty()) {
            return null;
        }
        return dapImplTOs.get(0);
    }

    private DomainKeyValueTO findDomainKeyValueTOByEntityKey(List<DomainKeyValueTO> domainKeyValues, Long entityKey) {
        for (DomainKeyValueTO domainKeyValueTO : domainKeyValues) {
            // The first element with an equal entity key wins; every element's entity key must be
            // non-null, and a missing key gives null.
            if (domainKeyValueTO.getEntityKey().equals(entityKey)) {
                return domainKeyValueTO;
            }
        }
        return null;
    }

    private List<DomainKeyValueTO> findDomainKeyValueTOByParentEntityKey(List<DomainKeyValueTO> domainKeyValues, Long parentEntityKey) {
        List<DomainKeyValueTO> filteredDomainKeyValues = new ArrayList<>();
        for (DomainKeyValueTO domainKeyValueTO : domainKeyValues) {
            // Every element must have a non-null parent entity key, or equals is called on null
            // and throws.
            if (domainKeyValueTO.getParentEntityKey().equals(parentEntityKey)) {
                filteredDomainKeyValues.add(domainKeyValueTO);
            }
        }
        return filteredDomainKeyValues;
    }

    public RoleFapImplTO findFapImplTOByFapMetaTO(List<RoleFapImplTO> fapImplTOs, RoleFapMetaTO fapMetaTO) {
        // The FAP meta record's entity key is matched against each FAP record's function key; a
        // null meta key returns null without scanning.
        if (fapMetaTO.getEntityKey() != null) {
            for (RoleFapImplTO roleFap : fapImplTOs) {
                if (fapMetaTO.getEntityKey().equals(roleFap.getFunctionKey())) {
                    return roleFap;
                }
            }
        }
        return null;
    }

    public List<RoleFapImplTO> findFapImplTOsByFapMetaTOs(List<RoleFapImplTO> fapImplTOs, List<RoleFapMetaTO> fapMetaTOs) {
        List<RoleFapImplTO> filteredFapImpls = new ArrayList<>();
        // Results are concatenated in the order of the meta records, so a FAP record matched by
        // two meta records appears twice.
        for (RoleFapMetaTO fapMetaTO : fapMetaTOs) {
            filteredFapImpls.addAll(findFapImplTOsByFunctionKey(fapImplTOs, fapMetaTO.getEntityKey()));
        }
        return filteredFapImpls;
    }

    private List<RoleFapImplTO> findFapImplTOsByFunctionKey(List<RoleFapImplTO> fapImplTOs, Long functionKey) {
        List<RoleFapImplTO> filteredFapImplTOs = new ArrayList<>();
        // A null function key gives an empty list.
        if (functionKey != null) {
            for (RoleFapImplTO roleFap : fapImplTOs) {
                if (functionKey.equals(roleFap.getFunctionKey())) {
                    filteredFapImplTOs.add(roleFap);
                }
            }
        }
        return filteredFapImplTOs;
    }

    /**
     * Resolves the DAP records against the cached individual entities.
     * 
     * @param dapImplTOs
     * @param dapMetaTO
     * @return
     */
    public List<DomainKeyValueTO> findIndividualCachedEntities(List<RoleDapImplTO> dapImplTOs, RoleDapMetaTO dapMetaTO, I18NLookup context) {
        // Each DAP record of the meta record becomes an item: an ALL_IN_PARENT record becomes a
        // sibling "all in" item, and an ENTITY record becomes the entity itself or a "Parent -
        // Child" copy. Records whose value is not found in the list are skipped.
        List<DomainKeyValueTO> filteredEntities = new ArrayList<>();
        List<DomainKeyValueTO> possibleEntities = null;
        List<DomainKeyValueTO> parentEntities = null;
        for (RoleDapImplTO dapImplTO : dapImplTOs) {
            // The list is chosen per record from the meta record's entity type. Only
            // BANK_DEPARTMENT and CUSTOMER_GROUP set a parent list, the bank list. Other types
            // leave parentEntities at its earlier value, and the default case keeps the earlier
            // possibleEntities.
            switch (EntityListCache.resolveEntity(dapMetaTO)) {
            case BANK:
                possibleEntities = entityImpls.getBankList();
                break;
            case BANK_DEPARTMENT:
                possibleEntities = entityImpls.getBankDepartmentList();
                parentEntities = entityImpls.getBankList();
                break;
            case CURRENCY_GROUP:
                possibleEntities = entityImpls.getCurrencyGroupList();
                break;
            case CUSTOMER_GROUP:
                possibleEntities = entityImpls.getCustomerGroupList();
                parentEntities = entityImpls.getBankList();
                break;
            case INSTRUMENT:
                possibleEntities = entityImpls.getInstrumentList();
                break;
            case CUSTOMER_ACCOUNT_GROUP:
                possibleEntities = entityImpls.getCustomerAccountGroupList();
                break;
            case PAYMENT_TYPE:
                possibleEntities = entityImpls.getPaymentTypesList();
                break;
            case TRANSFER_TYPE:
                possibleEntities = entityImpls.getTransferTypesList();
                break;
            default:
                break;
            }
            // Only the records of this DAP meta record are resolved: the all-in-parent records
            // belong to the parent meta record, whose own list is the parent type's.
            if (!dapMetaTO.getDapEntityKey().equals(dapImplTO.getDapEntityKey())) {
                continue;
            }
            OperatorType operatorType = OperatorType.resolveOperatorType(dapImplTO.getOperator());
            if (OperatorType.ALL_IN_PARENT == operatorType) {
                // For ALL_IN_PARENT the DAP value holds the parent's entity key, and here it is
                // looked up in the entity's own list, which is the parent type's list.
                DomainKeyValueTO parentEntity = findDomainKeyValueTOByEntityKey(possibleEntities, Long.parseLong(dapImplTO.getDapValue()));
                if (parentEntity != null) {
                    DomainKeyValueTO allInParent = null;
                    allInParent = new DomainKeyValueTO();
                    allInParent.setParentEntityKey(parentEntity.getEntityKey());
                    allInParent.setDisplayName(i18nAllIn(parentEntity.getDisplayName(), dapMetaTO.getDapEntity(), context));
                    allInParent.setSibling(true);
                    filteredEntities.add(allInParent);
                }
            }
            // With a parent key, the name is joined with the parent found in parentEntities, e.g.
            // bank "Bank A" and customer group "Gold" give "Bank A - Gold"; without one, the
            // cached object itself is added, not a copy.
            if (OperatorType.ENTITY == operatorType) {
                DomainKeyValueTO entity = findDomainKeyValueTOByEntityKey(possibleEntities, Long.parseLong(dapImplTO.getDapValue()));
                if (entity != null) {
                    if (entity.getParentEntityKey() != null) {
                        DomainKeyValueTO parentEntity = findDomainKeyValueTOByEntityKey(parentEntities, entity.getParentEntityKey());
                        DomainKeyValueTO valueParentAndChildDisplayName = new DomainKeyValueTO();
                        valueParentAndChildDisplayName.setEntityKey(entity.getEntityKey());
                        valueParentAndChildDisplayName.setParentEntityKey(entity.getParentEntityKey());
                        valueParentAndChildDisplayName.setDisplayName(parentEntity.getDisplayName() + " - " + entity.getDisplayName());
                        filteredEntities.add(valueParentAndChildDisplayName);
                    } else {
                        filteredEntities.add(entity);
                    }
                }
            }
        }
        return filteredEntities;
    }

    /**
     * Given a dapMeta find the parent if it exists
     * 
     * @param dapMetaTO
     * @param dapMetaList
     * @return RoleDapMetaTO or null if parent does not exist
     */
    public RoleDapMetaTO findParentDapMetaTO(RoleDapMetaTO dapMetaTO, List<RoleDapMetaTO> dapMetaList) {
        // The dapMetaTO itself is skipped by reference, and only records with every radio option
        // off count as parents; the first record that passes both checks is returned.
        for (RoleDapMetaTO getTO : dapMetaList) {
            if (dapMetaTO != getTO && isParentDapMetaTO(getTO)) {
                // only parent records with the same DAP entity but another view field qualify
                if (getTO.getDapEntity().equals(dapMetaTO.getDapEntity()) && !getTO.getDapViewField().equals(dapMetaTO.getDapViewField())) {
                    return getTO;
                }
            }
        }
        return null;
    }

    public List<RoleDapImplTO> findRoleDapImplTOsByDapMetaTO(RoleFapImplTO roleFapImplTO, RoleDapMetaTO dapMetaTO) {
        List<RoleDapImplTO> filteredRoleDapImpls = new ArrayList<>();
        // A null DAP entity key on the meta record, a null FAP record or a null DAP list each give
        // an empty list instead of an exception.
        if (dapMetaTO.getDapEntityKey() != null && roleFapImplTO != null && roleFapImplTO.getDapImplTOList() != null) {
            for (RoleDapImplTO roleDapImpl : roleFapImplTO.getDapImplTOList()) {
                if (dapMetaTO.getDapEntityKey().equals(roleDapImpl.getDapEntityKey())) {
                    filteredRoleDapImpls.add(roleDapImpl);
                }
            }
        }
        return filteredRoleDapImpls;
    }

    /**
     * Works like findIndividualCachedEntities, but the caller passes both lists. ALL_IN_PARENT
     * values are looked up in the related parent list. ENTITY values are looked up in the meta
     * record's own list, and their parents in the parent list.
     */
    public List<DomainKeyValueTO> findSelectedEntitiesByDapImpls(List<RoleDapImplTO> selectedDapImpls, List<DomainKeyValueTO> allSelectableDomainKeyValueTOsForDapMetaTO,
            List<DomainKeyValueTO> allSelectableDomainKeyValueTOsForRelatedParentDap, String allInParentDapEntity, I18NLookup context) {
        List<DomainKeyValueTO> itemsSelected = new ArrayList<>();
        for (RoleDapImplTO selectedDapImpl : selectedDapImpls) {
            OperatorType operatorType = OperatorType.resolveOperatorType(selectedDapImpl.getOperator());
            // The DAP value is read as the parent's entity key, e.g. "7" finds the parent with key
            // 7 and yields an "all in" item carrying parent key 7.
            if (operatorType == OperatorType.ALL_IN_PARENT) {
                DomainKeyValueTO parentEntity = findDomainKeyValueTOByEntityKey(allSelectableDomainKeyValueTOsForRelatedParentDap,
                        Long.parseLong(selectedDapImpl.getDapValue()));
                if (parentEntity != null) {
                    DomainKeyValueTO allInParent = null;
                    allInParent = new DomainKeyValueTO();
                    allInParent.setParentEntityKey(parentEntity.getEntityKey());
                    allInParent.setDisplayName(i18nAllIn(parentEntity.getDisplayName(), allInParentDapEntity, context));
                    allInParent.setSibling(true);
                    itemsSelected.add(allInParent);
                }
            }
            if (operatorType == OperatorType.ENTITY) {
                DomainKeyValueTO dapValue = findDomainKeyValueTOByEntityKey(allSelectableDomainKeyValueTOsForDapMetaTO, Long.parseLong(selectedDapImpl.getDapValue()));
                // A found entity with a parent key gets a "Parent - Child" copy; a found entity
                // without one is added as is; an unfound value adds nothing.
                if (dapValue != null && dapValue.getParentEntityKey() != null) {
                    DomainKeyValueTO parentEntity = findDomainKeyValueTOByEntityKey(allSelectableDomainKeyValueTOsForRelatedParentDap, dapValue.getParentEntityKey());
                    DomainKeyValueTO valueParentAndChildDisplayName = new DomainKeyValueTO();
                    valueParentAndChildDisplayName.setEntityKey(dapValue.getEntityKey());
                    valueParentAndChildDisplayName.setParentEntityKey(dapValue.getParentEntityKey());
                    valueParentAndChildDisplayName.setDisplayName(parentEntity.getDisplayName() + " - " + dapValue.getDisplayName());
                    itemsSelected.add(valueParentAndChildDisplayName);
                } else if (dapValue != null) {
                    itemsSelected.add(dapValue);
                }
            }
        }
        return itemsSelected;
    }

    // returns the first DAP meta record with the DAP record's DAP entity key; findParent does not affect the lookup
    private RoleDapMetaTO getMatchingDapMetaTO(List<RoleFapMetaTO> fapMetaTOs, RoleDapImplTO dapImplTO, boolean findParent) {
        // FAP meta records without a DAP list are skipped, and the first DAP meta record across
        // all FAP meta records with an equal DAP entity key is returned; each meta record's DAP
        // entity key must be non-null.
        for (RoleFapMetaTO fapMetaTO : fapMetaTOs) {
            if (fapMetaTO.getDapMetaTOList() == null) {
                continue;
            }
            for (RoleDapMetaTO dapMetaTO : fapMetaTO.getDapMetaTOList()) {
                if (dapMetaTO.getDapEntityKey().equals(dapImplTO.getDapEntityKey())) {
                    return dapMetaTO;
                }
            }
        }
        return null;
    }

    /**
     * The abstract i18n methods below return the localized strings the view shows; the ones taking
     * an I18NLookup may vary their text with it.
     */
    public abstract String i18nFunctionAction();

    public abstract String i18nRadioNone(RoleDapMetaTO dapMetaTO);

    public abstract String i18nRadioAll(RoleDapMetaTO dapMetaTO, I18NLookup context);

    public abstract String i18nRadioOwn(RoleDapMetaTO dapMetaTO, I18NLookup context);

    public abstract String i18nRadioSelected(RoleDapMetaTO dapMetaTO, I18NLookup context);

    public abstract String i18nRadioUnassigned(RoleDapMetaTO dapMetaTO, I18NLookup context);

    public abstract String i18nDataAccess();

    public abstract String i18nDapViewField(String dapViewField, I18NLookup context);

    public abstract String i18nAction(String myString, I18NLookup context);

    public abstract String i18nEntity(String myString, I18NLookup context);

    /**
     * Gives the label of an "all in" sibling item from the parent's display name and the DAP
     * entity name; both filterChildrenEntities and the two resolving methods use it.
     */
    public abstract String i18nAllIn(String myString, String dapEntity, I18NLookup context);

    public abstract String i18nModule(String myString, I18NLookup context);

    /**
     * A parent DAP meta record has none of its radio options enabled.
     * 
     * @param roleDapMetaTO
     * @return
     */
    public boolean isParentDapMetaTO(RoleDapMetaTO roleDapMetaTO) {
        // True only when all five flags are off, so a record with any one radio option on is never
        // treated as a parent.
        return !roleDapMetaTO.isEnableAll() && !roleDapMetaTO.isEnableNone() && !roleDapMetaTO.isEnableOwn() && !roleDapMetaTO.isEnableUnassigned()
                && !roleDapMetaTO.isEnableSelection();
    }

    public List<RoleDapImplTO> populateEntityKeysForExistingDapImplTOs(List<RoleDapImplTO> originalDapImplTOList, List<RoleDapImplTO> newDapImplTOList) {
        // Copies the entity key and version from an original record onto each new record that
        // equals it in DAP entity key, value, value type and operator. Re-created records thus
        // keep the identity of the stored ones. If several originals match, the last one in the
        // list wins. New records without a match keep their own values.
        for (RoleDapImplTO newRoleDapImpl : newDapImplTOList) {
            for (RoleDapImplTO originalRoleDapImpl : originalDapImplTOList) {
                if (newRoleDapImpl.getDapEntityKey() != null && newRoleDapImpl.getDapEntityKey().equals(originalRoleDapImpl.getDapEntityKey())
                        && newRoleDapImpl.getDapValue() != null && newRoleDapImpl.getDapValue().equals(originalRoleDapImpl.getDapValue())
                        && newRoleDapImpl.getDapValueType() != null && newRoleDapImpl.getDapValueType().equals(originalRoleDapImpl.getDapValueType())
                        && newRoleDapImpl.getOperator() != null && newRoleDapImpl.getOperator() == originalRoleDapImpl.getOperator()) {
                    newRoleDapImpl.setEntityKey(originalRoleDapImpl.getEntityKey());
                    newRoleDapImpl.setVersion(originalRoleDapImpl.getVersion());
                }
            }
        }
        // The same list passed in is returned, now changed in place.
        return newDapImplTOList;
    }

    public void setCachedIndividualEntities(DomainKeyValueListTO idmResolvedEntity) {
        // Must be called before findIndividualCachedEntities, which takes every list from this
        // object.
        this.entityImpls = idmResolvedEntity;
    }

    /**
     * True when more than one non-parent DAP meta record exists.
     * 
     * @param dapMetaTOList
     * @return boolean
     */
    public boolean shouldShowNoneRadioButton(List<RoleDapMetaTO> dapMetaTOList) {
        // Counting stops at the second non-parent record, e.g. [parent, A, B] returns true at B,
        // while [parent, A] or an empty list returns false.
        int count = 0;
        for (RoleDapMetaTO roleDapMetaTO : dapMetaTOList) {
            if (isParentDapMetaTO(roleDapMetaTO)) {
                continue;
            }
            count++;
            if (count > 1) {
                return true;
            }
        }
        return false;
    }

    public List<DomainKeyValueTO> trimSelectableEntities(List<DomainKeyValueTO> allSelectableDomainKeyObjects, List<DomainKeyValueTO> selectedKeyObjects) {
        // Builds a new list in the original order without changing either input; membership uses
        // DomainKeyValueTO's equals, so equal but separate objects are also removed.
        List<DomainKeyValueTO> trimSelectableEntities = new ArrayList<>();
        for (DomainKeyValueTO selectableEntity : allSelectableDomainKeyObjects) {
            if (!selectedKeyObjects.contains(selectableEntity)) {
                trimSelectableEntities.add(selectableEntity);
            }
        }
        return trimSelectableEntities;
    }

}
