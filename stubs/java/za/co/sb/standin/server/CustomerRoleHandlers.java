// Admin server stand-in: the customer's roles (standin/customerroles.txt, rolefaps.txt, roledapimpls.txt), the function actions and data access they can grant (rolefunctions.txt, roledaps.txt) and the entities that data access names (roleentities.txt, currencygroups.txt).
package za.co.sb.standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import za.co.sb.admin.to.customerrole.CustomerRoleCRUDTO;
import za.co.sb.admin.to.customerrole.CustomerRoleListQueryTO;
import za.co.sb.admin.to.customerrole.CustomerRoleListTO;
import za.co.sb.admin.to.customerrole.CustomerRoleTO;
import za.co.sb.admin.to.role.DomainKeyListQueryTO;
import za.co.sb.admin.to.role.DomainKeyTO;
import za.co.sb.admin.to.role.DomainKeyValueListTO;
import za.co.sb.admin.to.role.DomainKeyValueQueryTO;
import za.co.sb.admin.to.role.DomainKeyValueTO;
import za.co.sb.admin.to.role.RoleAssemblyTO;
import za.co.sb.admin.to.role.RoleDapImplTO;
import za.co.sb.admin.to.role.RoleDapMetaTO;
import za.co.sb.admin.to.role.RoleFapImplTO;
import za.co.sb.admin.to.role.RoleFapMetaTO;
import za.co.sb.admin.to.role.RoleImplTO;
import za.co.sb.admin.to.role.RoleMetaTO;
import za.co.sb.core.common.to.EntityKeyQueryTO;
import za.co.sb.core.common.to.IssueTO;
import za.co.sb.core.common.to.ResultTO;

class CustomerRoleHandlers {
    static final String ROLES = "customerroles";
    static final String FAPS = "rolefaps";
    static final String DAPS = "roledapimpls";
    /** The function actions of this module make a role a self-admin person's role. */
    static final String SELF_ADMIN_MODULE = "SelfAdmin";

    static void register(final AdminServer server) {
        server.register("CustomerRoles", "CustomerRoleList", new Handler() {
            public Object handle(Object request, Store store) {
                CustomerRoleListQueryTO query = (CustomerRoleListQueryTO) request;
                CustomerRoleListTO result = new CustomerRoleListTO();
                for (Map<String, String> row : store.rows(ROLES)) {
                    if (row.get("customerKey").equals(String.valueOf(query.getCustomerKey())) && (query.getRoleName() == null
                            || row.get("roleName").toUpperCase().contains(query.getRoleName().toUpperCase()))) {
                        CustomerRoleTO role = new CustomerRoleTO();
                        role.setId(Long.valueOf(row.get("roleKey")));
                        role.setRoleName(row.get("roleName"));
                        role.setDescription(row.get("description"));
                        role.setAction(row.get("action"));
                        role.setAuthoriseStatus(row.get("authoriseStatus"));
                        role.setSelfAdmin(selfAdmin(store, row.get("roleKey")) ? 'Y' : 'N');
                        result.getList().add(role);
                    }
                }
                return result;
            }
        });
        server.register("CustomerRoles", "CustomerRoleMeta", new Handler() {
            public Object handle(Object request, Store store) {
                return meta(store);
            }
        });
        server.register("CustomerRoles", "CustomerRoleDetails", new Handler() {
            public Object handle(Object request, Store store) {
                Map<String, String> row = find(store, ROLES, "roleKey", ((EntityKeyQueryTO) request).getEntityKey());
                RoleAssemblyTO assembly = new RoleAssemblyTO();
                assembly.setRoleImplTO(role(store, row));
                assembly.setRoleMetaTO(meta(store));
                server.audit("CustomerRole", "View", row.get("roleName"));
                return assembly;
            }
        });
        server.register("CustomerRoles", "CustomerRoleCRUD", new Handler() {
            public Object handle(Object request, Store store) {
                return save(server, store, (CustomerRoleCRUDTO) request);
            }
        });
        server.register("CustomerRoles", "RoleEntities", new Handler() {
            public Object handle(Object request, Store store) {
                DomainKeyValueQueryTO query = (DomainKeyValueQueryTO) request;
                DomainKeyValueListTO result = new DomainKeyValueListTO();
                fill(store, query.isListCurrencyGroups(), "CurrencyGroup", null, result.getCurrencyGroupList());
                fill(store, query.isListPaymentTypes(), "PaymentType", null, result.getPaymentTypesList());
                fill(store, query.isListTransferTypes(), "TransferType", null, result.getTransferTypesList());
                fill(store, query.isListCustomerAccountGroups(), "CustomerAccountGroup", null, result.getCustomerAccountGroupList());
                return result;
            }
        });
        server.register("CustomerRoles", "ResolveRoleEntities", new Handler() {
            public Object handle(Object request, Store store) {
                DomainKeyListQueryTO query = (DomainKeyListQueryTO) request;
                DomainKeyValueListTO result = new DomainKeyValueListTO();
                fill(store, true, "CurrencyGroup", query.getCurrencyGroupKeyList(), result.getCurrencyGroupList());
                fill(store, true, "PaymentType", query.getPaymentTypeKeyList(), result.getPaymentTypesList());
                fill(store, true, "TransferType", query.getTransferTypeKeyList(), result.getTransferTypesList());
                fill(store, true, "CustomerAccountGroup", query.getCustomerAccountGroupKeyList(), result.getCustomerAccountGroupList());
                return result;
            }
        });
    }

    /** Creates, updates or deletes a role of the customer; another of its roles of the same name refuses a create or update. */
    private static Object save(AdminServer server, Store store, CustomerRoleCRUDTO to) {
        RoleImplTO role = to.getRoleImplTO();
        String customerKey = String.valueOf(to.getCustomerKey());
        Map<String, String> row = "create".equals(to.getAction()) ? new LinkedHashMap<String, String>()
                : find(store, ROLES, "roleKey", role.getEntityKey());
        if (!"delete".equals(to.getAction())) {
            for (Map<String, String> other : store.rows(ROLES)) {
                if (other != row && other.get("customerKey").equals(customerKey)
                        && other.get("roleName").equalsIgnoreCase(role.getRoleName())) {
                    ResultTO refused = new ResultTO();
                    IssueTO issue = new IssueTO();
                    issue.setDomain("CustomerRole");
                    issue.setConstraint("UniqueRoleName");
                    issue.setMessage("ERRroleNameInUse");
                    issue.setIssueType("ERROR");
                    refused.getIssues().add(issue);
                    return refused;
                }
            }
        }
        if ("create".equals(to.getAction())) {
            row.put("roleKey", String.valueOf(store.nextKey(ROLES, "roleKey")));
            row.put("customerKey", customerKey);
            row.put("action", "N");
            row.put("authoriseStatus", "A");
            row.put("version", "0");
            store.insert(ROLES, row);
        }
        String roleKey = row.get("roleKey");
        removeGrants(store, roleKey);
        if ("delete".equals(to.getAction())) {
            store.rows(ROLES).remove(row);
        } else {
            row.put("roleName", role.getRoleName());
            row.put("description", role.getDescription() == null ? "" : role.getDescription());
            row.put("version", String.valueOf(Long.parseLong(row.get("version")) + 1));
            for (RoleFapImplTO fap : role.getFapImplTOList()) {
                Map<String, String> fapRow = new LinkedHashMap<String, String>();
                fapRow.put("fapKey", String.valueOf(store.nextKey(FAPS, "fapKey")));
                fapRow.put("roleKey", roleKey);
                fapRow.put("functionKey", String.valueOf(fap.getFunctionKey()));
                fapRow.put("version", "1");
                store.insert(FAPS, fapRow);
                for (RoleDapImplTO dap : fap.getDapImplTOList()) {
                    Map<String, String> dapRow = new LinkedHashMap<String, String>();
                    dapRow.put("dapKey", String.valueOf(store.nextKey(DAPS, "dapKey")));
                    dapRow.put("fapKey", fapRow.get("fapKey"));
                    dapRow.put("dapEntityKey", String.valueOf(dap.getDapEntityKey()));
                    dapRow.put("operator", dap.getOperator());
                    dapRow.put("dapValue", dap.getDapValue() == null ? "" : dap.getDapValue());
                    dapRow.put("dapValueType", dap.getDapValueType() == null ? "" : dap.getDapValueType());
                    dapRow.put("version", "1");
                    store.insert(DAPS, dapRow);
                }
            }
        }
        server.audit("CustomerRole", to.getAction(), role.getRoleName());
        return "delete".equals(to.getAction()) ? null : role(store, row);
    }

    /** Removes the function actions a role grants and their data access. */
    private static void removeGrants(Store store, String roleKey) {
        List<String> fapKeys = new ArrayList<String>();
        for (Map<String, String> fap : store.rows(FAPS)) {
            if (fap.get("roleKey").equals(roleKey)) {
                fapKeys.add(fap.get("fapKey"));
            }
        }
        store.rows(FAPS).removeIf(fap -> fapKeys.contains(fap.get("fapKey")));
        store.rows(DAPS).removeIf(dap -> fapKeys.contains(dap.get("fapKey")));
    }

    private static boolean selfAdmin(Store store, String roleKey) {
        for (Map<String, String> fap : store.rows(FAPS)) {
            if (fap.get("roleKey").equals(roleKey)
                    && SELF_ADMIN_MODULE.equals(find(store, "rolefunctions", "functionKey", Long.valueOf(fap.get("functionKey"))).get("module"))) {
                return true;
            }
        }
        return false;
    }

    private static RoleMetaTO meta(Store store) {
        RoleMetaTO meta = new RoleMetaTO();
        for (Map<String, String> function : store.rows("rolefunctions")) {
            RoleFapMetaTO fap = new RoleFapMetaTO();
            fap.setEntityKey(Long.valueOf(function.get("functionKey")));
            fap.setModule(function.get("module"));
            fap.setEntity(function.get("entity"));
            fap.setAction(function.get("action"));
            for (Map<String, String> row : store.rows("roledaps")) {
                if (row.get("functionKey").equals(function.get("functionKey"))) {
                    RoleDapMetaTO dap = new RoleDapMetaTO();
                    dap.setDapEntityKey(Long.valueOf(row.get("dapEntityKey")));
                    dap.setDapEntity(row.get("dapEntity"));
                    dap.setDapViewField(row.get("dapViewField"));
                    dap.setEnableAll(Boolean.parseBoolean(row.get("enableAll")));
                    dap.setEnableNone(Boolean.parseBoolean(row.get("enableNone")));
                    dap.setEnableOwn(Boolean.parseBoolean(row.get("enableOwn")));
                    dap.setEnableUnassigned(Boolean.parseBoolean(row.get("enableUnassigned")));
                    dap.setEnableSelection(Boolean.parseBoolean(row.get("enableSelection")));
                    dap.setEnableAllInParent(Boolean.parseBoolean(row.get("enableAllInParent")));
                    fap.getDapMetaTOList().add(dap);
                }
            }
            meta.getFapMetaTOList().add(fap);
        }
        return meta;
    }

    private static RoleImplTO role(Store store, Map<String, String> row) {
        RoleImplTO role = new RoleImplTO();
        role.setEntityKey(Long.valueOf(row.get("roleKey")));
        role.setRoleName(row.get("roleName"));
        role.setDescription(row.get("description"));
        role.setAction(row.get("action"));
        role.setVersion(Long.valueOf(row.get("version")));
        role.setContextEntityKey(Long.valueOf(row.get("customerKey")));
        for (Map<String, String> fapRow : store.rows(FAPS)) {
            if (fapRow.get("roleKey").equals(row.get("roleKey"))) {
                RoleFapImplTO fap = new RoleFapImplTO();
                fap.setEntityKey(Long.valueOf(fapRow.get("fapKey")));
                fap.setRoleKey(role.getEntityKey());
                fap.setFunctionKey(Long.valueOf(fapRow.get("functionKey")));
                fap.setVersion(Long.valueOf(fapRow.get("version")));
                for (Map<String, String> dapRow : store.rows(DAPS)) {
                    if (dapRow.get("fapKey").equals(fapRow.get("fapKey"))) {
                        RoleDapImplTO dap = new RoleDapImplTO();
                        dap.setEntityKey(Long.valueOf(dapRow.get("dapKey")));
                        dap.setDapEntityKey(Long.valueOf(dapRow.get("dapEntityKey")));
                        dap.setOperator(dapRow.get("operator"));
                        dap.setDapValue(dapRow.get("dapValue").isEmpty() ? null : dapRow.get("dapValue"));
                        dap.setDapValueType(dapRow.get("dapValueType").isEmpty() ? null : dapRow.get("dapValueType"));
                        dap.setVersion(Long.valueOf(dapRow.get("version")));
                        fap.getDapImplTOList().add(dap);
                    }
                }
                role.getFapImplTOList().add(fap);
            }
        }
        return role;
    }

    /** Adds the entities of the type (those of the keys, where keys are given) when asked for. */
    private static void fill(Store store, boolean asked, String type, List<DomainKeyTO> keys, List<DomainKeyValueTO> into) {
        if (!asked) {
            return;
        }
        boolean currencyGroups = "CurrencyGroup".equals(type);
        for (Map<String, String> row : store.rows(currencyGroups ? "currencygroups" : "roleentities")) {
            if (!currencyGroups && !type.equals(row.get("entityType"))) {
                continue;
            }
            DomainKeyValueTO entity = new DomainKeyValueTO();
            entity.setEntityKey(Long.valueOf(row.get(currencyGroups ? "groupKey" : "entityKey")));
            entity.setDisplayName(row.get(currencyGroups ? "name" : "displayName"));
            String parent = row.get("parentEntityKey");
            entity.setParentEntityKey(parent == null || parent.isEmpty() ? null : Long.valueOf(parent));
            DomainKeyTO key = new DomainKeyTO();
            key.setEntityKey(entity.getEntityKey());
            if (keys == null || keys.contains(key)) {
                into.add(entity);
            }
        }
    }

    private static Map<String, String> find(Store store, String table, String column, Long key) {
        for (Map<String, String> row : store.rows(table)) {
            if (row.get(column).equals(String.valueOf(key))) {
                return row;
            }
        }
        throw new IllegalArgumentException("No " + table + " row of " + column + " " + key);
    }
}
