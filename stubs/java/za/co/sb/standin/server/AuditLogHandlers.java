// Admin server stand-in: the audit log of the signed-in user's customer (the rows AdminServer.audit writes), its search, an event's records and the entity types and functions it is filtered on.
package za.co.sb.standin.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import za.co.sb.admin.to.auditlog.AuditRecordListQueryTO;
import za.co.sb.admin.to.auditlog.AuditRecordListTO;
import za.co.sb.admin.to.auditlog.AuditRecordTO;
import za.co.sb.core.common.to.LongParamQueryTO;
import za.co.sb.core.reference.to.EntityTypeListTO;
import za.co.sb.core.reference.to.EntityTypeTO;
import za.co.sb.core.reference.to.FunctionListTO;
import za.co.sb.core.reference.to.FunctionTO;

/**
 * Every user of the stand-in is a customer user; the user account of a record is the display code of
 * the customer the user acted for. An event's one record is described by the AuditLog domain's
 * AUDITevent message with the tokens detail, entity, function and user id.
 */
class AuditLogHandlers {
    static final String CUSTOMER_USER = "customeruser";

    static void register(final AdminServer server) {
        server.register("AuditLog", "AuditLogList", new Handler() {
            public Object handle(Object request, Store store) {
                AuditRecordListQueryTO query = (AuditRecordListQueryTO) request;
                AuditRecordListTO result = new AuditRecordListTO();
                for (Map<String, String> row : customerRows(server, store)) {
                    AuditRecordTO record = record(store, row);
                    if (matches(query, record)) {
                        result.getAuditRecordList().add(record);
                    }
                }
                Collections.reverse(result.getAuditRecordList());
                return result;
            }
        });
        server.register("AuditLog", "AuditLogDetails", new Handler() {
            public Object handle(Object request, Store store) {
                Long key = ((LongParamQueryTO) request).getInputParam();
                AuditRecordListTO result = new AuditRecordListTO();
                for (Map<String, String> row : customerRows(server, store)) {
                    if (String.valueOf(key).equals(row.get("auditKey"))) {
                        result.getAuditRecordList().add(record(store, row));
                    }
                }
                return result;
            }
        });
        server.register("AuditLog", "LoadEntities", new Handler() {
            public Object handle(Object request, Store store) {
                EntityTypeListTO result = new EntityTypeListTO();
                for (String entity : codes(server, store, "auditentitytypes", "entity")) {
                    EntityTypeTO type = new EntityTypeTO();
                    type.setEntity(entity);
                    result.getEntities().add(type);
                }
                return result;
            }
        });
        server.register("AuditLog", "LoadFunctions", new Handler() {
            public Object handle(Object request, Store store) {
                FunctionListTO result = new FunctionListTO();
                for (String code : codes(server, store, "auditfunctions", "action")) {
                    FunctionTO function = new FunctionTO();
                    function.setFunction(code);
                    result.getFunctions().add(function);
                }
                return result;
            }
        });
    }

    /** The reference list's codes, then any other that the customer's audit log holds in the column. */
    private static Set<String> codes(AdminServer server, Store store, String table, String column) {
        Set<String> codes = new LinkedHashSet<String>();
        for (Map<String, String> row : store.rows(table)) {
            codes.add(row.get(column));
        }
        for (Map<String, String> row : customerRows(server, store)) {
            codes.add(row.get(column));
        }
        return codes;
    }

    private static List<Map<String, String>> customerRows(AdminServer server, Store store) {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (Map<String, String> row : store.rows("auditlog")) {
            if (row.get("customerKey").equals(server.getSignedInUser().get("customerKey"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static AuditRecordTO record(Store store, Map<String, String> row) {
        Map<String, String> user = find(store, "users", "personId", row.get("personId"));
        Map<String, String> customer = find(store, "customers", "customerKey", row.get("customerKey"));
        Map<String, String> bic = find(store, "customerbics", "customerKey", row.get("customerKey"));
        AuditRecordTO record = new AuditRecordTO();
        record.setAuditEventID(Long.valueOf(row.get("auditKey")));
        record.setEntityType(row.get("entity"));
        record.setEntityName(row.get("detail"));
        record.setFunction(row.get("action"));
        record.setDate(Store.date(row.get("date")).getTime());
        record.setUserId(row.get("personId"));
        record.setUserName(user == null ? null : user.get("firstName") + " " + user.get("surname"));
        record.setUserType(CUSTOMER_USER);
        record.setUserRole(customer == null ? null : customer.get("displayCode"));
        record.setCustomerName(customer == null ? null : customer.get("name"));
        record.setBic(bic == null ? null : bic.get("bicCode"));
        record.setText("{" + row.get("entity") + "=" + row.get("detail") + "}");
        record.setMessageDomain("AuditLog");
        record.setMessageCategory("AUDITevent");
        record.setTokens(new String[] { row.get("detail"), row.get("entity"), row.get("action"), row.get("personId"),
                null, null, null, null, null, null });
        return record;
    }

    private static boolean matches(AuditRecordListQueryTO query, AuditRecordTO record) {
        String function = record.getFunction();
        return (query.getUserType() == null || query.getUserType().equals(record.getUserType()))
                && contains(record.getUserName(), query.getUserName())
                && contains(record.getUserId(), query.getUserId())
                && contains(record.getUserRole(), query.getUserRole())
                && (query.getEntityType() == null || query.getEntityType().equals(record.getEntityType()))
                && contains(record.getEntityName(), query.getEntityName())
                && (query.getFunction() == null || query.getFunction().equals(function))
                && !(query.isExcludeSearchFunctions() && "Search".equals(function))
                && !(query.isExcludeViewFunctions() && "View".equals(function))
                && !(query.isExcludeExportFunctions() && "Export".equals(function))
                && (query.getFromDate() == null || record.getDate() >= query.getFromDate().getTime())
                && (query.getToDate() == null || record.getDate() <= query.getToDate().getTime());
    }

    /** Whether the value holds the text, in any case; no text holds for every value. */
    private static boolean contains(String value, String text) {
        return text == null || value != null && value.toUpperCase().contains(text.toUpperCase());
    }

    private static Map<String, String> find(Store store, String table, String column, String value) {
        for (Map<String, String> row : store.rows(table)) {
            if (row.get(column).equals(value)) {
                return row;
            }
        }
        return null;
    }
}
