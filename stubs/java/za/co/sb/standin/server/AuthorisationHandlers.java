// Admin server stand-in: the authorisation events of the signed-in user's customer (standin/authorisationevents.txt, authorisationeventdetails.txt, eventfunctions.txt), their authorisers and auditors, authorise, decline and audit, one at a time or several together.
package za.co.sb.standin.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import za.co.sb.admin.cva.to.staticauthorisations.StaticAuthorisationEventListQueryTO;
import za.co.sb.admin.to.auditlog.AuditRecordListTO;
import za.co.sb.admin.to.auditlog.AuditRecordTO;
import za.co.sb.admin.to.staticauthorisations.AuditorListTO;
import za.co.sb.admin.to.staticauthorisations.AuditorTO;
import za.co.sb.admin.to.staticauthorisations.AuthoriserListTO;
import za.co.sb.admin.to.staticauthorisations.AuthoriserTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventCRUDTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventFunctionListTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventFunctionTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventListCRUDTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventListTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventTypeListTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventTypeTO;
import za.co.sb.core.common.to.IssueTO;
import za.co.sb.core.common.to.ResultTO;

/**
 * An event waiting for authorisation (W) may be authorised, by a user with the event view right who did not
 * capture it, or declined (D) by any user with that right; an authorised event waits for audit (U), by a user
 * with the right who did not authorise it, and is then complete (C). The screens know W as ACA (a create or
 * repair) or PCA and U as ACI.
 */
class AuthorisationHandlers {
    private static final String TABLE = "authorisationevents";
    private static final String DOMAIN = "za.co.sb.channel.domain.";
    private static final String RIGHT = "SelfAdminAuthorisationEventView";

    static void register(final AdminServer server) {
        Handler list = new Handler() {
            public Object handle(Object request, Store store) {
                StaticAuthorisationEventListQueryTO query = (StaticAuthorisationEventListQueryTO) request;
                StaticAuthorisationEventListTO result = new StaticAuthorisationEventListTO();
                for (Map<String, String> row : events(server, store)) {
                    if (listed(server, query, row)) {
                        result.addAuthorisation(event(server, store, row));
                    }
                }
                return result;
            }
        };
        server.register("Authorisation", "AuthorisationList", list);
        server.register("Authorisation", "MultipleAuthorisationList", list);
        server.register("Authorisation", "MultipleAuditList", list);
        server.register("Authorisation", "AuthorisationEventEntityList", new Handler() {
            public Object handle(Object request, Store store) {
                Set<String> types = new LinkedHashSet<String>();
                for (Map<String, String> row : events(server, store)) {
                    types.add(DOMAIN + row.get("entity"));
                }
                StaticAuthorisationEventTypeListTO result = new StaticAuthorisationEventTypeListTO();
                for (String type : types) {
                    StaticAuthorisationEventTypeTO to = new StaticAuthorisationEventTypeTO();
                    to.setEntityType(type);
                    result.getAuthorisationEventTypeList().add(to);
                }
                return result;
            }
        });
        server.register("Authorisation", "AuthorisationEventFunctionList", new Handler() {
            public Object handle(Object request, Store store) {
                StaticAuthorisationEventFunctionListTO result = new StaticAuthorisationEventFunctionListTO();
                for (Map<String, String> row : store.rows("eventfunctions")) {
                    StaticAuthorisationEventFunctionTO to = new StaticAuthorisationEventFunctionTO();
                    to.setActionCode(row.get("code"));
                    to.setActionDescription(row.get("name"));
                    result.getAuthorisationEventFunctionList().add(to);
                }
                return result;
            }
        });
        server.register("Authorisation", "AuthorisationEventDetails", new Handler() {
            public Object handle(Object request, Store store) {
                Map<String, String> row = byKey(server, store, ((StaticAuthorisationEventListQueryTO) request).getEntityKey());
                return row == null ? null : event(server, store, row);
            }
        });
        server.register("Authorisation", "AuthorisationDetail", new Handler() {
            public Object handle(Object request, Store store) {
                long eventKey = ((StaticAuthorisationEventListQueryTO) request).getAuditEventId();
                Map<String, String> event = byKey(server, store, eventKey);
                AuditRecordListTO result = new AuditRecordListTO();
                for (Map<String, String> line : store.rows("authorisationeventdetails")) {
                    if (event != null && line.get("eventKey").equals(String.valueOf(eventKey))) {
                        AuditRecordTO record = new AuditRecordTO();
                        record.setEntityType(event.get("entity"));
                        record.setMessageDomain("Authorisation");
                        record.setMessageCategory(line.get("messageKey"));
                        record.setTokens(Arrays.copyOf(line.get("tokens").split(";", -1), 10));
                        record.setText(line.get("tokens"));
                        result.getAuditRecordList().add(record);
                    }
                }
                return result;
            }
        });
        server.register("Authorisation", "AuthoriserList", new Handler() {
            public Object handle(Object request, Store store) {
                Map<String, String> event = byKey(server, store, ((StaticAuthorisationEventListQueryTO) request).getEntityKey());
                AuthoriserListTO result = new AuthoriserListTO();
                for (Map<String, String> user : deciders(server, store, event == null ? null : event.get("capturedBy"))) {
                    AuthoriserTO to = new AuthoriserTO();
                    to.setUserId(user.get("personId"));
                    to.setPersonName(user.get("firstName") + " " + user.get("surname"));
                    to.setCustomerName(AuthenticationHandlers.customer(store, user.get("customerKey")).get("name"));
                    to.setUserAccount(event.get("userAccount"));
                    to.setMobileNumber(contact(store, user).get("mobile"));
                    to.setEmailAddress(contact(store, user).get("emailAddress"));
                    result.getAuthoriserList().add(to);
                }
                return result;
            }
        });
        server.register("Authorisation", "AuditorList", new Handler() {
            public Object handle(Object request, Store store) {
                Map<String, String> event = byKey(server, store, ((StaticAuthorisationEventListQueryTO) request).getEntityKey());
                AuditorListTO result = new AuditorListTO();
                for (Map<String, String> user : deciders(server, store, event == null ? null : event.get("decidedBy"))) {
                    AuditorTO to = new AuditorTO();
                    to.setUserId(user.get("personId"));
                    to.setPersonName(user.get("firstName") + " " + user.get("surname"));
                    to.setCustomerName(AuthenticationHandlers.customer(store, user.get("customerKey")).get("name"));
                    to.setUserAccount(event.get("userAccount"));
                    to.setMobileNumber(contact(store, user).get("mobile"));
                    to.setEmailAddress(contact(store, user).get("emailAddress"));
                    result.getAuditorList().add(to);
                }
                return result;
            }
        });
        registerDecision(server, "Authorise", "authorise");
        registerDecision(server, "Decline", "decline");
        registerDecision(server, "Audit", "audit");
        server.register("Authorisation", "CanAuthorise", new Handler() {
            public Object handle(Object request, Store store) {
                StaticAuthorisationEventListQueryTO query = (StaticAuthorisationEventListQueryTO) request;
                Map<String, String> row = byEntity(server, store, query.getEntityType(), query.getEntityKey());
                return row == null ? null : event(server, store, row);
            }
        });
        registerBatch(server, "MultipleAuthorise", "authorise");
        registerBatch(server, "MultipleDecline", "decline");
        registerBatch(server, "MultipleAudit", "audit");
    }

    /**
     * Function (the event by its key) and function + "Entity" (the event waiting on an entity, by the
     * entity's type and key): the decision, or an issue saying why it is refused.
     */
    private static void registerDecision(final AdminServer server, String function, final String decision) {
        server.register("Authorisation", function, new Handler() {
            public Object handle(Object request, Store store) {
                StaticAuthorisationEventCRUDTO crud = (StaticAuthorisationEventCRUDTO) request;
                return result(decide(server, store, byKey(server, store, crud.getEntityKey()), decision, crud.getDeclineReason()));
            }
        });
        server.register("Authorisation", function + "Entity", new Handler() {
            public Object handle(Object request, Store store) {
                StaticAuthorisationEventCRUDTO crud = (StaticAuthorisationEventCRUDTO) request;
                return result(decide(server, store, byEntity(server, store, crud.getEntityType(), crud.getEntityKey()),
                        decision, crud.getDeclineReason()));
            }
        });
    }

    /** Decides each event of the list; the reply lists those refused, with an issue, where any is. */
    private static void registerBatch(final AdminServer server, String function, final String decision) {
        server.register("Authorisation", function, new Handler() {
            public Object handle(Object request, Store store) {
                StaticAuthorisationEventListCRUDTO failed = new StaticAuthorisationEventListCRUDTO();
                ResultTO result = new ResultTO(failed);
                for (StaticAuthorisationEventCRUDTO crud : ((StaticAuthorisationEventListCRUDTO) request).getAuthorisationListCRUD()) {
                    String refusal = decide(server, store, byKey(server, store, crud.getEntityKey()), decision,
                            crud.getDeclineReason());
                    if (refusal != null) {
                        crud.setAction(refusal);
                        failed.getAuthorisationListCRUD().add(crud);
                    }
                }
                if (!failed.getAuthorisationListCRUD().isEmpty()) {
                    result.getIssues().add(issue("ERRbatchPartlyRefused"));
                }
                return result;
            }
        });
    }

    private static ResultTO result(String refusal) {
        ResultTO result = new ResultTO();
        if (refusal != null) {
            result.getIssues().add(issue(refusal));
        }
        return result;
    }

    private static IssueTO issue(String messageKey) {
        IssueTO issue = new IssueTO();
        issue.setDomain("Authorisation");
        issue.setConstraint(messageKey);
        issue.setMessage(messageKey);
        issue.setIssueType("ERROR");
        return issue;
    }

    /** Changes the event's status as the decision says; the key of the message why not where it may not. */
    private static String decide(AdminServer server, Store store, Map<String, String> row, String decision, String reason) {
        String me = server.getSignedInUser().get("personId");
        if (row == null) {
            return "ERReventNotFound";
        }
        if (!permitted(server)) {
            return "gERRNoDataAccessPermission";
        }
        if ("audit".equals(decision)) {
            if (!"U".equals(row.get("status"))) {
                return "ERReventNotAwaitingAudit";
            }
            if (me.equals(row.get("decidedBy"))) {
                return "ERRauditOwnAuthorisation";
            }
            row.put("status", "C");
        } else {
            if (!"W".equals(row.get("status"))) {
                return "ERReventNotAwaitingAuthorisation";
            }
            if ("authorise".equals(decision) && me.equals(row.get("capturedBy"))) {
                return "gMSGauthoriseDisableForInitiator";
            }
            row.put("status", "authorise".equals(decision) ? "U" : "D");
            row.put("decidedBy", me);
            row.put("declineReason", reason == null ? "" : reason);
        }
        server.audit(row.get("entity"), decision, row.get("entityName"));
        return null;
    }

    private static boolean listed(AdminServer server, StaticAuthorisationEventListQueryTO query, Map<String, String> row) {
        String status = row.get("status");
        String me = server.getSignedInUser().get("personId");
        boolean wanted;
        if ("AUDIT".equals(query.getInitiatorUser())) {
            wanted = "U".equals(status);
        } else if ("AUTHORISE".equals(query.getInitiatorUser())) {
            wanted = "W".equals(status);
        } else if ("ME".equals(query.getInitiatorUser())) {
            wanted = "W".equals(status) && me.equals(row.get("capturedBy"));
        } else {
            wanted = "W".equals(status) || "U".equals(status);
        }
        if (!wanted) {
            return false;
        }
        java.util.Date date = Store.date(row.get("capturedDate"));
        if ((query.getFromDate() != null && date.before(query.getFromDate()))
                || (query.getToDate() != null && date.after(query.getToDate()))) {
            return false;
        }
        boolean[] matches = { contains(row.get("entityName"), query.getEntityName()),
                contains(row.get("userAccount"), query.getUserName()),
                query.getEntityType() == null || (DOMAIN + row.get("entity")).equalsIgnoreCase(query.getEntityType())
                        || (!query.isAdvancedSearch() && contains(row.get("entity"), query.getEntityType())),
                query.getEventFunction() == null || query.getEventFunction().equals(row.get("action")),
                query.getInitiatorUserId() == null || query.getInitiatorUserId().equalsIgnoreCase(row.get("capturedBy")) };
        boolean all = true;
        boolean any = false;
        for (boolean match : matches) {
            all &= match;
        }
        // a simple search puts its one text in every field that is not null and lists an event matching any
        any |= query.getEntityName() != null && matches[0];
        any |= query.getUserName() != null && matches[1];
        any |= query.getEntityType() != null && matches[2];
        any |= query.getEventFunction() != null && matches[3];
        any |= query.getInitiatorUserId() != null && matches[4];
        return query.isAdvancedSearch() || query.getEntityName() == null ? all : any;
    }

    private static boolean contains(String value, String wanted) {
        return wanted == null || value.toUpperCase().contains(wanted.toUpperCase());
    }

    private static StaticAuthorisationEventTO event(AdminServer server, Store store, Map<String, String> row) {
        String me = server.getSignedInUser().get("personId");
        StaticAuthorisationEventTO to = new StaticAuthorisationEventTO();
        to.setEntityKey(Long.valueOf(row.get("eventKey")));
        to.setAuditEventId(Long.parseLong(row.get("eventKey")));
        to.setEntityType(DOMAIN + row.get("entity"));
        to.setSimpleEntityType(row.get("entity"));
        to.setEntityName(row.get("entityName"));
        to.setTargetEntityKey(Long.valueOf(row.get("targetKey")));
        to.setAction(row.get("action"));
        String action = row.get("action");
        to.setAuthoriseStatus("U".equals(row.get("status")) ? "ACI" : "D".equals(row.get("status")) ? "ACR"
                : "C".equals(row.get("status")) ? "ACT" : "C".equals(action) || "R".equals(action) ? "ACA" : "PCA");
        to.setDate(Store.date(row.get("capturedDate")));
        to.setUserName(row.get("userAccount"));
        to.setPersonId(row.get("capturedBy"));
        to.setCustomerName(AuthenticationHandlers.customer(store, row.get("customerKey")).get("name"));
        to.setInitiator(me.equals(row.get("capturedBy")));
        to.setCanAuthorise(permitted(server) && !("U".equals(row.get("status")) && me.equals(row.get("decidedBy"))));
        to.setDeclineReason(row.get("declineReason"));
        return to;
    }

    private static boolean permitted(AdminServer server) {
        return Arrays.asList(server.getSignedInUser().get("permissions").split(",")).contains(RIGHT);
    }

    /** The customer's events. */
    private static List<Map<String, String>> events(AdminServer server, Store store) {
        List<Map<String, String>> found = new ArrayList<Map<String, String>>();
        for (Map<String, String> row : store.rows(TABLE)) {
            if (row.get("customerKey").equals(server.getSignedInUser().get("customerKey"))) {
                found.add(row);
            }
        }
        return found;
    }

    private static Map<String, String> byKey(AdminServer server, Store store, Long eventKey) {
        for (Map<String, String> row : events(server, store)) {
            if (row.get("eventKey").equals(String.valueOf(eventKey))) {
                return row;
            }
        }
        return null;
    }

    /** The event waiting for authorisation or audit on the entity of the type (domain class name) and key. */
    private static Map<String, String> byEntity(AdminServer server, Store store, String entityType, Long targetKey) {
        for (Map<String, String> row : events(server, store)) {
            if ((DOMAIN + row.get("entity")).equals(entityType) && row.get("targetKey").equals(String.valueOf(targetKey))
                    && ("W".equals(row.get("status")) || "U".equals(row.get("status")))) {
                return row;
            }
        }
        return null;
    }

    /** The customer's users with the event view right, but the one named. */
    private static List<Map<String, String>> deciders(AdminServer server, Store store, String notPersonId) {
        List<Map<String, String>> found = new ArrayList<Map<String, String>>();
        for (Map<String, String> user : store.rows("users")) {
            if (user.get("customerKey").equals(server.getSignedInUser().get("customerKey"))
                    && Arrays.asList(user.get("permissions").split(",")).contains(RIGHT)
                    && !user.get("personId").equals(notPersonId)) {
                found.add(user);
            }
        }
        return found;
    }

    private static Map<String, String> contact(Store store, Map<String, String> user) {
        for (Map<String, String> row : store.rows("personcontacts")) {
            if (row.get("personKey").equals(user.get("personKey"))) {
                return row;
            }
        }
        return new java.util.HashMap<String, String>();
    }
}
