// Admin server stand-in: the endorsement events of the signed-in user's customer (standin/endorsements.txt), their lines, endorsers, endorse and decline.
package za.co.sb.standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import za.co.sb.admin.cva.to.auditlog.AuditDetailsListTO;
import za.co.sb.admin.cva.to.auditlog.AuditDetailsTO;
import za.co.sb.admin.cva.to.endorsements.EndorsementCRUDTO;
import za.co.sb.admin.cva.to.endorsements.EndorsementListTO;
import za.co.sb.admin.cva.to.endorsements.EndorsementQueryTO;
import za.co.sb.admin.cva.to.endorsements.EndorsementTO;
import za.co.sb.admin.cva.to.endorsements.EndorserListQueryTO;
import za.co.sb.admin.cva.to.endorsements.EndorserListTO;
import za.co.sb.admin.cva.to.endorsements.EndorserTO;
import za.co.sb.core.client.coreexceptions.TanzaniteRuntimeException;
import za.co.sb.core.common.to.ValueDisplayTextTO;
import za.co.sb.core.translator.DataTranslator;

/**
 * Only pending events (status P) are listed. The signed-in user may endorse a pending event of a type
 * they endorse that someone else initiated; they may decline it then too, or when they initiated it.
 */
class EndorsementHandlers {
    private static final String PENDING = "P";

    static void register(final AdminServer server) {
        server.register("Endorsement", "EndorsmentList", new Handler() {
            public Object handle(Object request, Store store) {
                EndorsementQueryTO query = (EndorsementQueryTO) request;
                EndorsementListTO result = new EndorsementListTO();
                Map<String, String> types = new LinkedHashMap<String, String>();
                for (Map<String, String> row : events(server, store)) {
                    types.put(row.get("eventEntityType"), row.get("simpleEntityType"));
                    EndorsementTO event = event(server, store, row);
                    if (PENDING.equals(row.get("status")) && matches(query, event, me(server))) {
                        result.getEndorsementList().add(event);
                    }
                }
                for (Map.Entry<String, String> type : types.entrySet()) {
                    result.getEventEntityTypeList().add(new ValueDisplayTextTO(type.getKey(), type.getValue()));
                }
                for (Map<String, String> function : store.rows("eventfunctions")) {
                    result.getEventFunctionList().add(new ValueDisplayTextTO(function.get("code"), function.get("name")));
                }
                return DataTranslator.populateDataWith(result);
            }
        });
        server.register("Endorsement", "EndorsmentDetails", new Handler() {
            public Object handle(Object request, Store store) {
                Map<String, String> row = find(server, store, ((EndorsementQueryTO) request).getEntityKey());
                EndorsementTO event = event(server, store, row);
                AuditDetailsListTO lines = new AuditDetailsListTO();
                for (Map<String, String> line : store.rows("endorsementdetails")) {
                    if (line.get("endorsementKey").equals(row.get("endorsementKey"))) {
                        AuditDetailsTO detail = new AuditDetailsTO();
                        detail.setSequenceNumber(Integer.parseInt(line.get("sequenceNumber")));
                        detail.setMessageDomain("Endorsement");
                        detail.setMessageKey(line.get("messageKey"));
                        detail.setParameters(line.get("parameters").split(";", -1));
                        lines.getAuditDetailsList().add(detail);
                    }
                }
                lines.getAuditDetailsList().sort((a, b) -> a.getSequenceNumber() - b.getSequenceNumber());
                event.setEndorsementDetails(lines);
                return DataTranslator.populateDataWith(event);
            }
        });
        server.register("Endorsement", "EndorsementUserList", new Handler() {
            public Object handle(Object request, Store store) {
                EndorserListQueryTO query = (EndorserListQueryTO) request;
                EndorserListTO result = new EndorserListTO();
                String customerKey = server.getSignedInUser().get("customerKey");
                for (Map<String, String> endorser : store.rows("endorsers")) {
                    Map<String, String> user = user(store, endorser.get("personId"));
                    if (endorser.get("eventEntityType").equals(query.getEntityType()) && user != null
                            && user.get("customerKey").equals(customerKey)
                            && !endorser.get("personId").equalsIgnoreCase(query.getPersonId())) {
                        EndorserTO to = new EndorserTO();
                        to.setUserId(user.get("personId"));
                        to.setPersonName(user.get("firstName") + " " + user.get("surname"));
                        to.setCustomerName(AuthenticationHandlers.customer(store, customerKey).get("name"));
                        to.setUserAccountName(endorser.get("userAccountName"));
                        to.setPhoneNumber(endorser.get("phoneNumber"));
                        to.setMobileNumber(endorser.get("mobileNumber"));
                        to.setEmailAddress(endorser.get("emailAddress"));
                        result.getEndorserList().add(to);
                    }
                }
                return result;
            }
        });
        Handler decide = new Handler() {
            public Object handle(Object request, Store store) {
                EndorsementCRUDTO crud = (EndorsementCRUDTO) request;
                Map<String, String> row = find(server, store, crud.getEndorsementEventKey());
                EndorsementTO event = event(server, store, row);
                if ("endorse".equals(crud.getAction()) && event.getCanBeEndorsed()) {
                    row.put("status", "E");
                } else if ("decline".equals(crud.getAction()) && event.getCanBeDeclined()) {
                    row.put("status", "D");
                    row.put("declineReason", crud.getDeclineReason());
                } else {
                    throw new TanzaniteRuntimeException("ERRendorsementNotAllowed");
                }
                row.put("decidedBy", me(server));
                server.audit("Endorsement", crud.getAction(), row.get("simpleEntityType") + " " + row.get("entityName"));
                return null;
            }
        };
        server.register("Endorsement", "SaveEndorsment", decide);
        server.register("Endorsement", "DeclineEndorsement", decide);
    }

    private static String me(AdminServer server) {
        return server.getSignedInUser().get("personId");
    }

    /** The events of the signed-in user's customer. */
    private static List<Map<String, String>> events(AdminServer server, Store store) {
        List<Map<String, String>> events = new ArrayList<Map<String, String>>();
        for (Map<String, String> row : store.rows("endorsements")) {
            if (row.get("customerKey").equals(server.getSignedInUser().get("customerKey"))) {
                events.add(row);
            }
        }
        return events;
    }

    private static Map<String, String> find(AdminServer server, Store store, Long key) {
        for (Map<String, String> row : events(server, store)) {
            if (row.get("endorsementKey").equals(String.valueOf(key))) {
                return row;
            }
        }
        throw new TanzaniteRuntimeException("ERRendorsementNotFound");
    }

    private static Map<String, String> user(Store store, String personId) {
        for (Map<String, String> user : store.rows("users")) {
            if (user.get("personId").equalsIgnoreCase(personId)) {
                return user;
            }
        }
        return null;
    }

    private static EndorsementTO event(AdminServer server, Store store, Map<String, String> row) {
        String me = me(server);
        boolean pending = PENDING.equals(row.get("status"));
        boolean initiator = row.get("initiator").equalsIgnoreCase(me);
        boolean endorser = false;
        for (Map<String, String> right : store.rows("endorsers")) {
            endorser |= right.get("personId").equalsIgnoreCase(me)
                    && right.get("eventEntityType").equals(row.get("eventEntityType"));
        }
        EndorsementTO event = new EndorsementTO();
        event.setEndorsementKey(Long.valueOf(row.get("endorsementKey")));
        event.setEventEntityType(row.get("eventEntityType"));
        event.setSimpleEntityType(row.get("simpleEntityType"));
        event.setEventFunction(row.get("eventFunction"));
        event.setEntityName(row.get("entityName"));
        event.setRole(row.get("role"));
        event.setUserName(row.get("initiator"));
        event.setDateTime(Store.date(row.get("dateTime")).getTime());
        event.setTargetEntityKey(Long.valueOf(row.get("targetEntityKey")));
        event.setInitiator(initiator);
        event.setCanBeEndorsed(pending && endorser && !initiator);
        event.setCanBeDeclined(pending && (endorser || initiator));
        return event;
    }

    /**
     * An advanced search matches every filter it sets; a simple one matches its text in the name, type,
     * role or initiator, or its function. "me" keeps the user's own events, "others" everyone else's;
     * awaiting endorsement keeps those the user initiated or may endorse.
     */
    private static boolean matches(EndorsementQueryTO query, EndorsementTO event, String me) {
        boolean match;
        if (query.isAdvancedSearch()) {
            match = (query.getEventEntityType() == null || query.getEventEntityType().equals(event.getEventEntityType()))
                    && (query.getEventFunction() == null || query.getEventFunction().equals(event.getEventFunction()))
                    && contains(event.getEntityName(), query.getEntityName())
                    && contains(event.getRole(), query.getRole())
                    && contains(event.getUserName(), query.getUserName())
                    && (query.getFromDate() == null || event.getDateTime() >= query.getFromDate())
                    && (query.getToDate() == null || event.getDateTime() <= query.getToDate());
        } else {
            match = query.getEntityName() == null
                    || contains(event.getEntityName(), query.getEntityName())
                    || contains(event.getSimpleEntityType(), query.getEventEntityType())
                    || contains(event.getRole(), query.getRole())
                    || contains(event.getUserName(), query.getUserName())
                    || event.getEventFunction().equals(query.getEventFunction());
        }
        if ("me".equals(query.getInitiatorUser())) {
            match &= event.isInitiator();
        } else if ("others".equals(query.getInitiatorUser())) {
            match &= !event.isInitiator();
        }
        if (query.isAwaitingEndorsement()) {
            match &= event.isInitiator() || event.getCanBeEndorsed();
        }
        return match;
    }

    private static boolean contains(String value, String text) {
        return text == null || (value != null && value.toLowerCase().contains(text.toLowerCase()));
    }
}
