// Admin server stand-in: a customer's authorisation profiles (standin/authprofiles.txt) with their rules (authprofilerules.txt), the authorisation classes the rules may name (authclasses.txt), their create, update, repair and delete and the authorisation events (authorisationevents) these wait on.
package za.co.sb.standin.server;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import za.co.sb.admin.authorizationprofile.cva.to.AuthorizationClassTO;
import za.co.sb.admin.authorizationprofile.cva.to.AuthorizationProfileCRUDTO;
import za.co.sb.admin.authorizationprofile.cva.to.AuthorizationProfileListTO;
import za.co.sb.admin.authorizationprofile.cva.to.AuthorizationProfileQueryTO;
import za.co.sb.admin.authorizationprofile.cva.to.AuthorizationProfileTO;
import za.co.sb.admin.authorizationprofile.cva.to.AuthorizationRuleTO;
import za.co.sb.admin.cva.to.staticauthorisations.StaticAuthorisationEventListQueryTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventCRUDTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventListTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventTO;
import za.co.sb.core.client.coreexceptions.TanzaniteRuntimeException;
import za.co.sb.core.common.to.IssueTO;
import za.co.sb.core.common.to.ResultTO;

/**
 * A search filters on the customer (the query's, else the signed-in user's), a name part and the status (Active: status N, Inactive: any other).
 * A create, update, repair or delete is saved at once and waits, with an authorisation event, for
 * another user's authorisation: authorise makes the profile active and awaiting audit (or removes a
 * deleted one), decline sends a create back for repair and puts an updated or deleted profile back as
 * it was; audit completes it.
 */
class AuthorisationProfileHandlers {
    static final String PROFILES = "authprofiles";
    static final String RULES = "authprofilerules";
    private static final String EVENTS = "authorisationevents";
    private static final String ENTITY = "AuthorisationProfile";

    static void register(final AdminServer server) {
        server.register("AuthorisationProfile", "AuthorisationProfileServiceList", new Handler() {
            public Object handle(Object request, Store store) {
                AuthorizationProfileQueryTO query = (AuthorizationProfileQueryTO) request;
                AuthorizationProfileListTO result = new AuthorizationProfileListTO();
                for (Map<String, String> row : store.rows(PROFILES)) {
                    if (!customerOf(server, query).equals(row.get("customerKey"))) {
                        continue;
                    }
                    if (query.getAuthProfileName() != null
                            && !row.get("name").toLowerCase().contains(query.getAuthProfileName().toLowerCase())) {
                        continue;
                    }
                    if (query.getAuthProfileEndorseStatus() != null
                            && "Active".equals(query.getAuthProfileEndorseStatus()) != "N".equals(row.get("status"))) {
                        continue;
                    }
                    result.getAuthProfileTOList().add(profile(row, store));
                }
                return result;
            }
        });
        server.register("AuthorisationProfile", "AuthProfileDetail", new Handler() {
            public Object handle(Object request, Store store) {
                AuthorizationProfileQueryTO query = (AuthorizationProfileQueryTO) request;
                for (Map<String, String> row : store.rows(PROFILES)) {
                    if (row.get("profileKey").equals(String.valueOf(query.getEntityKey()))) {
                        return profile(row, store);
                    }
                }
                throw new TanzaniteRuntimeException("ERRnotFound");
            }
        });
        server.register("AuthorisationProfile", "showAuthClass", new Handler() {
            public Object handle(Object request, Store store) {
                AuthorizationProfileQueryTO query = (AuthorizationProfileQueryTO) request;
                AuthorizationProfileTO result = new AuthorizationProfileTO();
                for (Map<String, String> row : store.rows("authclasses")) {
                    if (customerOf(server, query).equals(row.get("customerKey"))
                            && (query.getAuthProfileEndorseStatus() == null
                                || query.getAuthProfileEndorseStatus().equals(row.get("status")))) {
                        AuthorizationClassTO authClass = new AuthorizationClassTO();
                        authClass.setAuthClassName(row.get("name"));
                        result.getAuthClasses().add(authClass);
                    }
                }
                return result;
            }
        });
        server.register("AuthorisationProfile", "createAuthProfile", new Handler() {
            public Object handle(Object request, Store store) {
                AuthorizationProfileCRUDTO crud = (AuthorizationProfileCRUDTO) request;
                String customerKey = server.getSignedInUser().get("customerKey");
                for (Map<String, String> row : store.rows(PROFILES)) {
                    if (row.get("customerKey").equals(customerKey) && row.get("name").equalsIgnoreCase(crud.getAuthorisationProfileName())) {
                        return refusal("400011");
                    }
                }
                Map<String, String> row = new LinkedHashMap<String, String>();
                row.put("profileKey", String.valueOf(store.nextKey(PROFILES, "profileKey")));
                row.put("customerKey", customerKey);
                row.put("version", "0");
                store.insert(PROFILES, row);
                write(store, row, crud);
                capture(server, store, row, "C");
                return null;
            }
        });
        // An update, or the repair (action R) of a declined create.
        server.register("AuthorisationProfile", "updateAuthProfile", new Handler() {
            public Object handle(Object request, Store store) {
                AuthorizationProfileCRUDTO crud = (AuthorizationProfileCRUDTO) request;
                Map<String, String> row = find(store, crud.getAuthorisationProfileKey());
                if ("R".equals(crud.getAction())) {
                    write(store, row, crud);
                    capture(server, store, row, "R");
                } else {
                    row.put("before", snapshot(store, row));
                    write(store, row, crud);
                    capture(server, store, row, "U");
                }
                return null;
            }
        });
        server.register("AuthorisationProfile", "deleteAuthProfile", new Handler() {
            public Object handle(Object request, Store store) {
                capture(server, store, find(store, ((AuthorizationProfileCRUDTO) request).getAuthorisationProfileKey()), "D");
                return null;
            }
        });
        for (final String decision : new String[] { "authorise", "decline", "audit" }) {
            server.register("AuthorisationProfile", decision + "AuthProfile", new Handler() {
                public Object handle(Object request, Store store) {
                    Map<String, String> row = find(store, ((StaticAuthorisationEventCRUDTO) request).getEntityKey());
                    return decide(server, store, row, decision);
                }
            });
        }
        // The profile's authorisation events, the latest first, for the audit report.
        server.register("AuthorisationProfile", "AuditReportDetails", new Handler() {
            public Object handle(Object request, Store store) {
                StaticAuthorisationEventListQueryTO query = (StaticAuthorisationEventListQueryTO) request;
                StaticAuthorisationEventListTO result = new StaticAuthorisationEventListTO();
                List<Map<String, String>> events = store.rows(EVENTS);
                for (int i = events.size() - 1; i >= 0; i--) {
                    Map<String, String> event = events.get(i);
                    if (ENTITY.equals(event.get("entity")) && event.get("targetKey").equals(String.valueOf(query.getTargetEntityKey()))) {
                        StaticAuthorisationEventTO to = new StaticAuthorisationEventTO();
                        to.setEntityType(query.getTargetEntityType());
                        to.setEntityKey(Long.valueOf(event.get("eventKey")));
                        to.setTargetEntityKey(query.getTargetEntityKey());
                        to.setEntityName(event.get("entityName"));
                        to.setAction(event.get("action"));
                        to.setUserName(event.get("userAccount"));
                        to.setDate(Store.date(event.get("capturedDate")));
                        result.addAuthorisation(to);
                    }
                }
                return result;
            }
        });
    }

    /** The query's customer, else the signed-in user's. */
    private static String customerOf(AdminServer server, AuthorizationProfileQueryTO query) {
        return query.getCustomerKey() != null ? String.valueOf(query.getCustomerKey())
                : server.getSignedInUser().get("customerKey");
    }

    private static ResultTO refusal(String constraint) {
        return refusal("EntityValidation", constraint);
    }

    private static ResultTO refusal(String domain, String constraint) {
        IssueTO issue = new IssueTO();
        issue.setDomain(domain);
        issue.setConstraint(constraint);
        issue.setMessage(constraint);
        issue.setIssueType("ERROR");
        ResultTO result = new ResultTO();
        result.getIssues().add(issue);
        return result;
    }

    /** The saved values and rules of the profile. */
    private static void write(Store store, Map<String, String> row, AuthorizationProfileCRUDTO crud) {
        row.put("name", crud.getAuthorisationProfileName());
        row.put("description", crud.getDescription());
        row.put("currency", crud.getCurrencyCode());
        row.put("authoriseOwn", crud.isAuthoriseOwnPayments() ? "Y" : "N");
        row.put("version", String.valueOf(Long.parseLong(row.get("version")) + 1));
        List<Map<String, String>> rules = store.rows(RULES);
        rules.removeIf(rule -> rule.get("profileKey").equals(row.get("profileKey")));
        for (AuthorizationRuleTO rule : crud.getAuthRules()) {
            Map<String, String> ruleRow = new LinkedHashMap<String, String>();
            ruleRow.put("profileKey", row.get("profileKey"));
            ruleRow.put("upperLimit", String.valueOf(rule.getUpperLimit()));
            ruleRow.put("expression", rule.getAuthExpression());
            store.insert(RULES, ruleRow);
        }
    }

    /** The profile's values and rules before a change, for a decline to put back. */
    private static String snapshot(Store store, Map<String, String> row) {
        StringBuilder text = new StringBuilder();
        text.append(row.get("name")).append('\n').append(row.get("description")).append('\n')
                .append(row.get("currency")).append('\n').append(row.get("authoriseOwn"));
        for (Map<String, String> rule : store.rows(RULES)) {
            if (rule.get("profileKey").equals(row.get("profileKey"))) {
                text.append('\n').append(rule.get("upperLimit")).append('\t').append(rule.get("expression"));
            }
        }
        return text.toString();
    }

    private static void restore(Store store, Map<String, String> row) {
        String[] lines = row.remove("before").split("\n");
        AuthorizationProfileCRUDTO crud = new AuthorizationProfileCRUDTO();
        crud.setAuthorisationProfileName(lines[0]);
        crud.setDescription(lines[1]);
        crud.setCurrencyCode(lines[2]);
        crud.setAuthoriseOwnPayments("Y".equals(lines[3]));
        for (int i = 4; i < lines.length; i++) {
            AuthorizationRuleTO rule = new AuthorizationRuleTO();
            rule.setUpperLimit(Long.valueOf(lines[i].split("\t")[0]));
            rule.setAuthExpression(lines[i].split("\t", 2)[1]);
            crud.addAuthRule(rule);
        }
        write(store, row, crud);
    }

    /** The change (C, U, R or D) waits for authorisation, with an event captured by the signed-in user. */
    private static void capture(AdminServer server, Store store, Map<String, String> row, String action) {
        row.put("status", "R".equals(action) ? "C" : action);
        row.put("authoriseStatus", "C".equals(action) || "R".equals(action) ? "ACA" : "PCA");
        Map<String, String> event = new LinkedHashMap<String, String>();
        event.put("eventKey", String.valueOf(store.nextKey(EVENTS, "eventKey")));
        event.put("customerKey", row.get("customerKey"));
        event.put("entity", ENTITY);
        event.put("action", action);
        event.put("status", "W");
        event.put("capturedBy", server.getSignedInUser().get("personId"));
        event.put("capturedDate", Store.text(new Date()));
        event.put("entityName", row.get("name"));
        event.put("targetKey", row.get("profileKey"));
        event.put("userAccount", server.getSignedInUser().get("personId"));
        event.put("decidedBy", "");
        event.put("declineReason", "");
        store.insert(EVENTS, event);
        server.audit(ENTITY, action, row.get("name"));
    }

    /**
     * Authorise (by a user other than the capturer) and decline take the event waiting for authorisation,
     * audit (by a user other than the authoriser) the one waiting for audit; the reply's issue says why not.
     */
    private static ResultTO decide(AdminServer server, Store store, Map<String, String> row, String decision) {
        String me = server.getSignedInUser().get("personId");
        Map<String, String> event = null;
        for (Map<String, String> candidate : store.rows(EVENTS)) {
            if (ENTITY.equals(candidate.get("entity")) && candidate.get("targetKey").equals(row.get("profileKey"))
                    && candidate.get("status").equals("audit".equals(decision) ? "U" : "W")) {
                event = candidate;
            }
        }
        if (event == null) {
            return refusal(ENTITY, "audit".equals(decision) ? "ERReventNotAwaitingAudit" : "ERReventNotAwaitingAuthorisation");
        }
        if ("authorise".equals(decision) && me.equals(event.get("capturedBy"))) {
            return refusal(ENTITY, "gMSGauthoriseDisableForInitiator");
        }
        if ("audit".equals(decision) && me.equals(event.get("decidedBy"))) {
            return refusal(ENTITY, "ERRauditOwnAuthorisation");
        }
        if ("audit".equals(decision)) {
            event.put("status", "C");
            row.put("authoriseStatus", "ACT");
        } else if ("authorise".equals(decision)) {
            event.put("status", "U");
            event.put("decidedBy", me);
            if ("D".equals(row.get("status"))) {
                store.rows(PROFILES).remove(row);
                store.rows(RULES).removeIf(rule -> rule.get("profileKey").equals(row.get("profileKey")));
            }
            row.remove("before");
            row.put("status", "N");
            row.put("authoriseStatus", "ACI");
        } else {
            event.put("status", "D");
            event.put("decidedBy", me);
            if ("C".equals(row.get("status"))) {
                row.put("authoriseStatus", "ACR");
            } else {
                if (row.containsKey("before")) {
                    restore(store, row);
                }
                row.put("status", "N");
                row.put("authoriseStatus", "ACT");
            }
        }
        server.audit(ENTITY, decision, row.get("name"));
        return null;
    }

    private static Map<String, String> find(Store store, Long profileKey) {
        for (Map<String, String> row : store.rows(PROFILES)) {
            if (row.get("profileKey").equals(String.valueOf(profileKey))) {
                return row;
            }
        }
        throw new TanzaniteRuntimeException("ERRnotFound");
    }

    private static AuthorizationProfileTO profile(Map<String, String> row, Store store) {
        AuthorizationProfileTO profile = new AuthorizationProfileTO();
        profile.setAuthProfileKey(Long.valueOf(row.get("profileKey")));
        profile.setCustomerKey(Long.valueOf(row.get("customerKey")));
        profile.setVersion(Long.parseLong(row.get("version")));
        profile.setAuthProfileName(row.get("name"));
        profile.setAuthProfileDescription(row.get("description"));
        profile.setAuthProfileCurrencyCode(row.get("currency"));
        profile.setAuthProfileStatus(row.get("status"));
        profile.setAuthoriseStatus(row.get("authoriseStatus"));
        profile.setAuthoriseIAT("Y".equals(row.get("authoriseOwn")));
        profile.setEndorsePending(!"N".equals(row.get("status")));
        for (Map<String, String> ruleRow : store.rows(RULES)) {
            if (ruleRow.get("profileKey").equals(row.get("profileKey"))) {
                AuthorizationRuleTO rule = new AuthorizationRuleTO();
                rule.setUpperLimit(Long.valueOf(ruleRow.get("upperLimit")));
                rule.setAuthExpression(ruleRow.get("expression"));
                profile.getAuthRules().add(rule);
            }
        }
        return profile;
    }
}
