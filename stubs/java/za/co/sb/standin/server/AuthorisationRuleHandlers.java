// Admin server stand-in: a customer's authorisation rules (standin/authrules.txt), the links of its authorisable entity-actions to them (authrulelinks.txt, authentities.txt) and its authorisation classes (authclasses.txt).
package za.co.sb.standin.server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import za.co.sb.admin.to.authclass.AuthorisationClassListQueryTO;
import za.co.sb.admin.to.authclass.AuthorisationClassListTO;
import za.co.sb.admin.to.authclass.AuthorisationClassTO;
import za.co.sb.admin.to.staticauthorisations.AuthorisationPredefinedRulesCRUDTO;
import za.co.sb.admin.to.staticauthorisations.AuthorisationPredefinedRulesTO;
import za.co.sb.admin.to.staticauthorisations.AuthorisationStaticRuleCRUDTO;
import za.co.sb.admin.to.staticauthorisations.AuthorisationStaticRuleTO;
import za.co.sb.admin.to.staticauthorisations.AuthorisationStaticRulesListQueryTO;
import za.co.sb.admin.to.staticauthorisations.LinkedAuthorisableStaticRuleCRUDTO;
import za.co.sb.admin.to.staticauthorisations.LinkedAuthorisableStaticRuleTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventTypeListTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventTypeTO;
import za.co.sb.core.client.coreexceptions.TanzaniteRuntimeException;
import za.co.sb.core.common.to.IssueTO;
import za.co.sb.core.common.to.ResultTO;

/**
 * A save carries every rule the customer keeps: a rule with the key of a stored one updates it, one
 * without a key is created unless the customer has a rule of that name, and stored rules it leaves out
 * are deleted. Each entity-action's link is then pointed at the rule of the name it gives.
 */
class AuthorisationRuleHandlers {
    static final String RULES = "authrules";
    static final String LINKS = "authrulelinks";

    static void register(final AdminServer server) {
        server.register("AuthorisationRules", "FetchAuthorisableEntities", new Handler() {
            public Object handle(Object request, Store store) {
                StaticAuthorisationEventTypeListTO result = new StaticAuthorisationEventTypeListTO();
                for (Map<String, String> row : store.rows("authentities")) {
                    StaticAuthorisationEventTypeTO entity = new StaticAuthorisationEventTypeTO();
                    entity.setEntityKey(Long.valueOf(row.get("entityKey")));
                    entity.setEntityType(row.get("entityType"));
                    entity.setModule(row.get("module"));
                    result.getAuthorisationEventTypeList().add(entity);
                }
                return result;
            }
        });
        server.register("AuthorisationRules", "FetchAuthRules", new Handler() {
            public Object handle(Object request, Store store) {
                String customerKey = String.valueOf(((AuthorisationStaticRulesListQueryTO) request).getCustomerKey());
                AuthorisationStaticRuleTO result = new AuthorisationStaticRuleTO();
                for (Map<String, String> row : of(store, RULES, customerKey)) {
                    AuthorisationPredefinedRulesTO rule = new AuthorisationPredefinedRulesTO();
                    rule.setEntityKey(Long.valueOf(row.get("ruleKey")));
                    rule.setCustomerKey(Long.parseLong(customerKey));
                    rule.setVersion(Long.parseLong(row.get("version")));
                    rule.setAuthorisationStaticRuleName(row.get("name"));
                    rule.setAuthoriseStaticRuleDescription(row.get("description"));
                    rule.setAuthExpression(row.get("expression").isEmpty() ? null : row.get("expression"));
                    result.getListOfAuthorisationPredefinedRulesTO().add(rule);
                }
                for (Map<String, String> row : of(store, LINKS, customerKey)) {
                    Map<String, String> rule = find(store, RULES, "ruleKey", row.get("ruleKey"));
                    LinkedAuthorisableStaticRuleTO link = new LinkedAuthorisableStaticRuleTO();
                    link.setAuthorisableStaticRuleEntityKey(Long.valueOf(row.get("linkKey")));
                    link.setAuthorisableStaticRuleVersion(Long.parseLong(row.get("version")));
                    link.setAuthorisableKey(Long.valueOf(row.get("entityKey")));
                    link.setEntityFunctionName(find(store, "authentities", "entityKey", row.get("entityKey")).get("entityType"));
                    link.setAction(row.get("action"));
                    link.setAuditRequired(row.get("auditRequired"));
                    link.setAuthorisationStaticRuleEntityKey(Long.valueOf(rule.get("ruleKey")));
                    link.setAuthorisationStaticRuleName(rule.get("name"));
                    link.setAuthorisationStaticRuleVersion(Long.parseLong(rule.get("version")));
                    result.getListOfLinkedAuthorisationStaticRuleTO().add(link);
                }
                return result;
            }
        });
        server.register("AuthorisationRules", "FetchAuthClassesForAuthRules", new Handler() {
            public Object handle(Object request, Store store) {
                String customerKey = String.valueOf(((AuthorisationClassListQueryTO) request).getCustomerKey());
                AuthorisationClassListTO result = new AuthorisationClassListTO();
                for (Map<String, String> row : of(store, "authclasses", customerKey)) {
                    AuthorisationClassTO authClass = new AuthorisationClassTO();
                    authClass.setAuthorisationClassName(row.get("name"));
                    authClass.setStatus(row.get("status"));
                    authClass.setAuthoriseStatus(row.get("authoriseStatus"));
                    result.getAuthorisationClasses().add(authClass);
                }
                return result;
            }
        });
        server.register("AuthorisationRules", "SaveAuthRules", new Handler() {
            public Object handle(Object request, Store store) {
                AuthorisationStaticRuleCRUDTO crud = (AuthorisationStaticRuleCRUDTO) request;
                String customerKey = String.valueOf(crud.getCustomerKey());
                List<Map<String, String>> stored = of(store, RULES, customerKey);
                Set<String> names = new HashSet<String>();
                for (AuthorisationPredefinedRulesCRUDTO rule : crud.getListOfAuthorisationPredefinedRulesCRUDTO()) {
                    if (rule.getEntityKey() == null && (named(stored, rule.getAuthorisationStaticRuleName()) != null
                            || names.contains(rule.getAuthorisationStaticRuleName().toUpperCase()))) {
                        return duplicate();
                    }
                    names.add(rule.getAuthorisationStaticRuleName().toUpperCase());
                }
                for (LinkedAuthorisableStaticRuleCRUDTO link : crud.getListOfLinkedAuthorisationStaticRuleCRUDTO()) {
                    if (!names.contains(link.getAuthorisationStaticRuleName().toUpperCase())) {
                        throw new TanzaniteRuntimeException("ERRauthRuleNotFound");
                    }
                }
                List<Map<String, String>> kept = new ArrayList<Map<String, String>>();
                for (AuthorisationPredefinedRulesCRUDTO rule : crud.getListOfAuthorisationPredefinedRulesCRUDTO()) {
                    Map<String, String> row = rule.getEntityKey() == null ? null
                            : find(store, RULES, "ruleKey", String.valueOf(rule.getEntityKey()));
                    String expression = rule.getAuthExpression() == null ? "" : rule.getAuthExpression();
                    String description = rule.getAuthoriseStaticRuleDescription() == null ? ""
                            : rule.getAuthoriseStaticRuleDescription();
                    if (row == null) {
                        row = new LinkedHashMap<String, String>();
                        row.put("ruleKey", String.valueOf(store.nextKey(RULES, "ruleKey")));
                        row.put("customerKey", customerKey);
                        row.put("name", rule.getAuthorisationStaticRuleName());
                        row.put("description", description);
                        row.put("expression", expression);
                        row.put("version", "1");
                        store.insert(RULES, row);
                    } else if (!row.get("name").equals(rule.getAuthorisationStaticRuleName())
                            || !row.get("description").equals(description) || !row.get("expression").equals(expression)) {
                        row.put("name", rule.getAuthorisationStaticRuleName());
                        row.put("description", description);
                        row.put("expression", expression);
                        row.put("version", String.valueOf(Long.parseLong(row.get("version")) + 1));
                    }
                    kept.add(row);
                }
                store.rows(RULES).removeIf(row -> customerKey.equals(row.get("customerKey")) && !kept.contains(row));
                for (LinkedAuthorisableStaticRuleCRUDTO link : crud.getListOfLinkedAuthorisationStaticRuleCRUDTO()) {
                    String ruleKey = named(kept, link.getAuthorisationStaticRuleName()).get("ruleKey");
                    String audit = "T".equals(link.getAuditRequired()) ? "T" : "F";
                    Map<String, String> row = null;
                    for (Map<String, String> candidate : of(store, LINKS, customerKey)) {
                        if (candidate.get("entityKey").equals(String.valueOf(link.getAuthorisableKey()))
                                && candidate.get("action").equals(link.getAction())) {
                            row = candidate;
                        }
                    }
                    if (row == null) {
                        row = new LinkedHashMap<String, String>();
                        row.put("linkKey", String.valueOf(store.nextKey(LINKS, "linkKey")));
                        row.put("customerKey", customerKey);
                        row.put("entityKey", String.valueOf(link.getAuthorisableKey()));
                        row.put("action", link.getAction());
                        row.put("ruleKey", ruleKey);
                        row.put("auditRequired", audit);
                        row.put("version", "1");
                        store.insert(LINKS, row);
                    } else if (!row.get("ruleKey").equals(ruleKey) || !row.get("auditRequired").equals(audit)) {
                        row.put("ruleKey", ruleKey);
                        row.put("auditRequired", audit);
                        row.put("version", String.valueOf(Long.parseLong(row.get("version")) + 1));
                    }
                }
                server.audit("AuthorisationRules", "Save", kept.size() + " rules, "
                        + crud.getListOfLinkedAuthorisationStaticRuleCRUDTO().size() + " entity-actions");
                return null;
            }
        });
    }

    /** The refusal of a new rule whose name the customer already has. */
    private static ResultTO duplicate() {
        IssueTO issue = new IssueTO();
        issue.setDomain("EntityValidation");
        issue.setConstraint("400011");
        issue.setMessage("ERRduplicateAuthRuleName");
        issue.setIssueType("ERROR");
        ResultTO result = new ResultTO();
        result.getIssues().add(issue);
        return result;
    }

    private static List<Map<String, String>> of(Store store, String table, String customerKey) {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (Map<String, String> row : store.rows(table)) {
            if (customerKey.equals(row.get("customerKey"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The rule of the name, in any case, or null. */
    private static Map<String, String> named(List<Map<String, String>> rules, String name) {
        for (Map<String, String> rule : rules) {
            if (rule.get("name").equalsIgnoreCase(name)) {
                return rule;
            }
        }
        return null;
    }

    private static Map<String, String> find(Store store, String table, String column, String value) {
        for (Map<String, String> row : store.rows(table)) {
            if (row.get(column).equals(value)) {
                return row;
            }
        }
        throw new TanzaniteRuntimeException("ERRnotFound");
    }
}
