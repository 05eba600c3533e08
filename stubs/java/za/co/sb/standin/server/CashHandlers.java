// Admin server stand-in: cash stores (standin/cashstores.txt, cashcentres.txt) and cash deposit types (standin/cashdeposittypes.txt, agreements.txt, accounts.txt).
package za.co.sb.standin.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import za.co.sb.admin.to.account.AccountInfoListTO;
import za.co.sb.admin.to.account.AccountInfoQueryTO;
import za.co.sb.admin.to.account.AccountInfoTO;
import za.co.sb.admin.to.agreement.AgreementLightTO;
import za.co.sb.admin.to.agreement.AgreementQueryTO;
import za.co.sb.admin.to.agreement.AgreementResultTO;
import za.co.sb.admin.to.auditlog.AuditRecordListTO;
import za.co.sb.admin.to.auditlog.AuditRecordTO;
import za.co.sb.admin.to.cashdeposit.CashCentreListTO;
import za.co.sb.admin.to.cashdeposit.CashCentreRequestListQueryTO;
import za.co.sb.admin.to.cashdeposit.CashCentreTO;
import za.co.sb.admin.to.cashdeposit.CashDepositTypeCRUDTO;
import za.co.sb.admin.to.cashdeposit.CashDepositTypeDetailsTO;
import za.co.sb.admin.to.cashdeposit.CashDepositTypeListTO;
import za.co.sb.admin.to.cashdeposit.CashDepositTypeQueryTO;
import za.co.sb.admin.to.cashdeposit.CashStoreCRUDTO;
import za.co.sb.admin.to.cashdeposit.CashStoreListTO;
import za.co.sb.admin.to.cashdeposit.CashStoreRequestListQueryTO;
import za.co.sb.admin.cva.to.staticauthorisations.StaticAuthorisationEventListQueryTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventListTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventTO;

class CashHandlers {
    static final String STORES = "cashstores";
    static final String TYPES = "cashdeposittypes";
    /** The columns of a row's authorisation state: who changed it when, and who authorised or declined the change when. */
    private static final List<String> STATE = Arrays.asList("authoriseStatus", "authAction", "initiator", "actionReason",
            "changedDate", "decidedBy", "decidedDate", "decision");
    /** The prefix of the columns that keep a row's values before a pending update. */
    private static final String BEFORE = "before.";

    static void register(final AdminServer server) {
        server.register("CashStores", "CashCentreList", new Handler() {
            public Object handle(Object request, Store store) {
                CashCentreRequestListQueryTO query = (CashCentreRequestListQueryTO) request;
                CashCentreListTO result = new CashCentreListTO();
                for (Map<String, String> row : store.rows("cashcentres")) {
                    if (query.getName() == null || row.get("name").toUpperCase().contains(query.getName().toUpperCase())) {
                        CashCentreTO centre = new CashCentreTO();
                        centre.setCashCentreKey(Long.valueOf(row.get("cashCentreKey")));
                        centre.setName(row.get("name"));
                        result.getList().add(centre);
                    }
                }
                return result;
            }
        });
        server.register("CashStores", "CashStoreList", new Handler() {
            public Object handle(Object request, Store store) {
                CashStoreRequestListQueryTO query = (CashStoreRequestListQueryTO) request;
                CashStoreListTO result = new CashStoreListTO();
                for (Map<String, String> row : store.rows(STORES)) {
                    if (matches(row.get("customerKey"), query.getCustomerKey())
                            && matches(row.get("entityKey"), query.getEntityKey())) {
                        result.getList().add(cashStore(server, store, row));
                    }
                }
                return result;
            }
        });
        server.register("CashStores", "CashStoreCRUD", new Handler() {
            public Object handle(Object request, Store store) {
                CashStoreCRUDTO to = (CashStoreCRUDTO) request;
                Map<String, String> row = "create".equals(to.getAction()) ? new LinkedHashMap<String, String>()
                        : find(store, STORES, "entityKey", to.getEntityKey());
                if ("update".equals(to.getAction())) {
                    keep(row);
                }
                if ("create".equals(to.getAction()) || "update".equals(to.getAction())) {
                    row.put("customerKey", String.valueOf(to.getCustomerKey()));
                    row.put("number", String.valueOf(to.getNumber()));
                    row.put("name", to.getName());
                    row.put("cashCentreKey", String.valueOf(to.getCashCentreKey()));
                }
                if ("create".equals(to.getAction())) {
                    row.put("entityKey", String.valueOf(store.nextKey(STORES, "entityKey")));
                    row.put("actionReason", "");
                    store.insert(STORES, row);
                }
                act(server, store, STORES, row, to.getAction(), to.getActionReason());
                server.audit("CashStore", to.getAction(), row.get("number") + " " + row.get("name"));
                return null;
            }
        });
        server.register("CashDepositTypes", "CDTFetchAgreements", new Handler() {
            public Object handle(Object request, Store store) {
                AgreementQueryTO query = (AgreementQueryTO) request;
                AgreementResultTO result = new AgreementResultTO();
                for (Map<String, String> row : store.rows("agreements")) {
                    if (matches(row.get("customerKey"), query.getCustomerKey()) && (query.getBankingService() == null
                            || Arrays.asList(row.get("bankingServices").split(",")).contains(query.getBankingService()))) {
                        result.getAgreements().add(agreement(row));
                    }
                }
                return result;
            }
        });
        server.register("CashDepositTypes", "FetchAccountsForAgreement", new Handler() {
            public Object handle(Object request, Store store) {
                AccountInfoListTO result = new AccountInfoListTO();
                for (Map<String, String> row : store.rows("accounts")) {
                    if (matches(row.get("agreementKey"), ((AccountInfoQueryTO) request).getAgreementKey())) {
                        result.getAccounts().add(account(row));
                    }
                }
                return result;
            }
        });
        server.register("CashDepositTypes", "CashDepositTypeList", new Handler() {
            public Object handle(Object request, Store store) {
                CashDepositTypeQueryTO query = (CashDepositTypeQueryTO) request;
                CashDepositTypeListTO result = new CashDepositTypeListTO();
                for (Map<String, String> row : store.rows(TYPES)) {
                    if (matches(row.get("customerKey"), query.getCustomerKey())
                            && matches(row.get("cashDepositTypeKey"), query.getEntityKey())) {
                        result.getList().add(cashDepositType(server, store, row));
                    }
                }
                return result;
            }
        });
        server.register("CashDepositTypes", "CashDepositTypeDetails", new Handler() {
            public Object handle(Object request, Store store) {
                Long key = ((CashDepositTypeQueryTO) request).getEntityKey();
                return cashDepositType(server, store, find(store, TYPES, "cashDepositTypeKey", key));
            }
        });
        server.register("CashDepositTypes", "CashDepositTypeCRUD", new Handler() {
            public Object handle(Object request, Store store) {
                CashDepositTypeCRUDTO to = (CashDepositTypeCRUDTO) request;
                String action = to.getAction() == null ? "create" : to.getAction();
                Map<String, String> row = "create".equals(action) ? new LinkedHashMap<String, String>()
                        : find(store, TYPES, "cashDepositTypeKey", to.getCashDepositTypeKey());
                if ("update".equals(action)) {
                    keep(row);
                }
                if ("create".equals(action) || "update".equals(action) || "repair".equals(action)) {
                    row.put("customerKey", String.valueOf(to.getCustomerKey()));
                    row.put("name", to.getCashDepositTypeName());
                    row.put("description", to.getDescription());
                    row.put("agreementKey", String.valueOf(to.getAgreementKey()));
                    row.put("sameDay", String.valueOf(to.isSameDay()));
                    row.put("backDated", String.valueOf(to.isBackDated()));
                    row.put("hostToHostReference", to.getHostToHostReference());
                    row.put("accountKeys", join(to.getAccountKeys()));
                    row.put("storeKeys", join(to.getStoreKeys()));
                    row.put("whenModified", Store.text(new Date()));
                    row.put("versionNumber", String.valueOf(row.containsKey("versionNumber")
                            ? Long.parseLong(row.get("versionNumber")) + 1 : 1));
                }
                if ("create".equals(action)) {
                    row.put("cashDepositTypeKey", String.valueOf(store.nextKey(TYPES, "cashDepositTypeKey")));
                    row.put("dateCreated", row.get("whenModified"));
                    store.insert(TYPES, row);
                }
                act(server, store, TYPES, row, action, null);
                server.audit("CashDepositType", action, row.get("name"));
                return null;
            }
        });
        server.register("CashStores", "AuditCashStoreReportDetails", new Handler() {
            public Object handle(Object request, Store store) {
                return authorisationEvent(store, STORES, "entityKey", (StaticAuthorisationEventListQueryTO) request);
            }
        });
        server.register("CashDepositTypes", "AuditCashDepositTypeReportDetails", new Handler() {
            public Object handle(Object request, Store store) {
                return authorisationEvent(store, TYPES, "cashDepositTypeKey", (StaticAuthorisationEventListQueryTO) request);
            }
        });
        // The details screen sends these with the type's key and name only, the action being the function's.
        for (final String action : new String[] { "delete", "authorise", "decline", "audit" }) {
            String function = Character.toUpperCase(action.charAt(0)) + action.substring(1) + "CashDepositType";
            server.register("CashDepositTypes", function, new Handler() {
                public Object handle(Object request, Store store) {
                    CashDepositTypeCRUDTO to = (CashDepositTypeCRUDTO) request;
                    Map<String, String> row = find(store, TYPES, "cashDepositTypeKey", to.getCashDepositTypeKey());
                    act(server, store, TYPES, row, action, null);
                    server.audit("CashDepositType", action, row.get("name"));
                    return null;
                }
            });
        }
    }

    /**
     * The record's pending (or, with action N, its last) authorisation event, for the audit report: who
     * made the change and when, for which customer, and the authorisation or decline that followed it.
     */
    static StaticAuthorisationEventListTO authorisationEvent(Store store, String table, String column,
            StaticAuthorisationEventListQueryTO query) {
        Map<String, String> row = find(store, table, column, query.getTargetEntityKey());
        String customer = AuthenticationHandlers.customer(store, row.get("customerKey")).get("name");
        Map<String, String> initiator = find(store, "users", "personKey", Long.valueOf(row.get("initiator")));
        StaticAuthorisationEventTO event = new StaticAuthorisationEventTO();
        event.setEntityType(query.getTargetEntityType());
        event.setEntityKey(query.getTargetEntityKey());
        event.setTargetEntityKey(query.getTargetEntityKey());
        event.setEntityName(row.get("name"));
        event.setAction(row.get("authAction"));
        event.setAuthoriseStatus(row.get("authoriseStatus"));
        event.setUserName(initiator.get("firstName") + " " + initiator.get("surname"));
        event.setPersonId(initiator.get("personId"));
        event.setDate(Store.date(row.get("changedDate")));
        event.setCustomerName(customer);
        if ("N".equals(row.get("authAction")) && row.get("decidedBy") != null && !row.get("decidedBy").isEmpty()) {
            String entity = query.getTargetEntityType().substring(query.getTargetEntityType().lastIndexOf('.') + 1);
            Map<String, String> decider = find(store, "users", "personKey", Long.valueOf(row.get("decidedBy")));
            String function = AdminServer.function(row.get("decision"));
            AuditRecordTO decision = new AuditRecordTO();
            decision.setEntityType(entity);
            decision.setEntityName(row.get("name"));
            decision.setFunction(function);
            decision.setDate(Store.date(row.get("decidedDate")).getTime());
            decision.setUserId(decider.get("personId"));
            decision.setUserName(decider.get("firstName") + " " + decider.get("surname"));
            decision.setCustomerName(customer);
            decision.setMessageDomain("AuditLog");
            decision.setMessageCategory("AUDITevent");
            decision.setTokens(new String[] { row.get("name"), entity, function,
                    decider.get("personId") });
            event.setAuditRecordListTO(new AuditRecordListTO());
            event.getAuditRecordListTO().getAuditRecordList().add(decision);
        }
        StaticAuthorisationEventListTO result = new StaticAuthorisationEventListTO();
        result.addAuthorisation(event);
        return result;
    }

    /** Keeps the row's values before an update in its before. columns, for a decline to put back. */
    static void keep(Map<String, String> row) {
        for (String column : new ArrayList<String>(row.keySet())) {
            if (!STATE.contains(column) && !column.startsWith(BEFORE) && !row.containsKey(BEFORE + column)) {
                row.put(BEFORE + column, row.get(column));
            }
        }
    }

    /**
     * A create, update, delete or repair waits for another user's authorisation; authorise makes
     * it active (or removes a deleted row) and drops the values an update kept, decline sends a
     * create or repair, never authorised, back for repair and otherwise puts back the values the
     * row had before. Each records
     * who did it and when. The file mapper templates take the same steps.
     */
    static void act(AdminServer server, Store store, String table, Map<String, String> row, String action,
            String reason) {
        if (reason != null) {
            row.put("actionReason", reason);
        }
        switch (action) {
        case "create":
        case "update":
        case "delete":
        case "repair":
            row.put("authoriseStatus", "create".equals(action) || "repair".equals(action) ? "ACA" : "PCA");
            row.put("authAction", action.substring(0, 1).toUpperCase());
            row.put("initiator", server.getSignedInUser().get("personKey"));
            row.put("changedDate", Store.text(new Date()));
            row.put("decidedBy", "");
            break;
        case "authorise":
            if ("D".equals(row.get("authAction"))) {
                store.rows(table).remove(row);
            }
            row.keySet().removeIf(column -> column.startsWith(BEFORE));
            decided(server, row, action, "ACI");
            break;
        case "decline":
            for (String column : new ArrayList<String>(row.keySet())) {
                if (column.startsWith(BEFORE)) {
                    row.put(column.substring(BEFORE.length()), row.remove(column));
                }
            }
            decided(server, row, action, "C".equals(row.get("authAction")) || "R".equals(row.get("authAction")) ? "ACR" : "ACI");
            break;
        default:
            break;
        }
    }

    private static void decided(AdminServer server, Map<String, String> row, String decision, String status) {
        row.put("authoriseStatus", status);
        row.put("authAction", "N");
        row.put("decidedBy", server.getSignedInUser().get("personKey"));
        row.put("decidedDate", Store.text(new Date()));
        row.put("decision", decision);
    }

    private static CashStoreCRUDTO cashStore(AdminServer server, Store store, Map<String, String> row) {
        CashStoreCRUDTO to = new CashStoreCRUDTO();
        to.setEntityKey(Long.valueOf(row.get("entityKey")));
        to.setCustomerKey(Long.valueOf(row.get("customerKey")));
        to.setNumber(Long.valueOf(row.get("number")));
        to.setName(row.get("name"));
        to.setCashCentreKey(Long.valueOf(row.get("cashCentreKey")));
        to.setCashCentreName(find(store, "cashcentres", "cashCentreKey", to.getCashCentreKey()).get("name"));
        to.setAuthoriseStatus(row.get("authoriseStatus"));
        to.setAuthAction(row.get("authAction"));
        to.setActionReason(row.get("actionReason"));
        to.setInitiator(row.get("initiator").equals(server.getSignedInUser().get("personKey")));
        to.setCanAuthorise(!"N".equals(row.get("authAction")));
        to.setHasAuditDAPPermission(true);
        return to;
    }

    private static CashDepositTypeDetailsTO cashDepositType(AdminServer server, Store store, Map<String, String> row) {
        CashDepositTypeDetailsTO to = new CashDepositTypeDetailsTO();
        to.setCashDepositTypeKey(Long.valueOf(row.get("cashDepositTypeKey")));
        to.setCashDepositTypeName(row.get("name"));
        to.setDescription(row.get("description"));
        to.setAgreementKey(Long.valueOf(row.get("agreementKey")));
        to.setAgreementName(find(store, "agreements", "agreementKey", to.getAgreementKey()).get("name"));
        to.setSameDay(Boolean.parseBoolean(row.get("sameDay")));
        to.setBackDated(Boolean.parseBoolean(row.get("backDated")));
        to.setHostToHostReference(row.get("hostToHostReference"));
        for (String key : split(row.get("accountKeys"))) {
            to.getAccounts().add(account(find(store, "accounts", "accountKey", Long.valueOf(key))));
        }
        for (String key : split(row.get("storeKeys"))) {
            to.getStores().add(cashStore(server, store, find(store, STORES, "entityKey", Long.valueOf(key))));
        }
        to.setAuthoriseStatus(row.get("authoriseStatus"));
        to.setAuthAction(row.get("authAction"));
        to.setInitiator(row.get("initiator").equals(server.getSignedInUser().get("personKey")));
        to.setCanAuthorise(!"N".equals(row.get("authAction")));
        to.setHasAuditDAPPermission(true);
        to.setDateCreated(Store.date(row.get("dateCreated")));
        to.setWhenModified(Store.date(row.get("whenModified")));
        to.setVersionNumber(Long.valueOf(row.get("versionNumber")));
        return to;
    }

    private static AgreementLightTO agreement(Map<String, String> row) {
        AgreementLightTO to = new AgreementLightTO();
        to.setAgreementKey(Long.valueOf(row.get("agreementKey")));
        to.setAgreementName(row.get("name"));
        return to;
    }

    private static AccountInfoTO account(Map<String, String> row) {
        AccountInfoTO to = new AccountInfoTO();
        to.setAccountKey(Long.valueOf(row.get("accountKey")));
        to.setAccountNumber(row.get("accountNumber"));
        to.setAccountName(row.get("accountName"));
        return to;
    }

    private static Map<String, String> find(Store store, String table, String column, Long key) {
        for (Map<String, String> row : store.rows(table)) {
            if (row.get(column).equals(String.valueOf(key))) {
                return row;
            }
        }
        throw new IllegalArgumentException("No " + table + " row with " + column + " " + key);
    }

    private static boolean matches(String value, Long key) {
        return key == null || value.equals(String.valueOf(key));
    }

    private static List<String> split(String keys) {
        return keys == null || keys.isEmpty() ? new ArrayList<String>() : Arrays.asList(keys.split(","));
    }

    private static String join(List<Long> keys) {
        StringBuilder text = new StringBuilder();
        for (Long key : keys) {
            text.append(text.length() == 0 ? "" : ",").append(key);
        }
        return text.toString();
    }
}
