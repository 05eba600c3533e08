// Admin server stand-in: a customer's authorisation profiles (standin/authprofiles.txt) with their rules (authprofilerules.txt) and the authorisation classes the rules may name (authclasses.txt).
package za.co.sb.standin.server;

import java.util.Map;

import za.co.sb.admin.authorizationprofile.cva.to.AuthorizationClassTO;
import za.co.sb.admin.authorizationprofile.cva.to.AuthorizationProfileListTO;
import za.co.sb.admin.authorizationprofile.cva.to.AuthorizationProfileQueryTO;
import za.co.sb.admin.authorizationprofile.cva.to.AuthorizationProfileTO;
import za.co.sb.admin.authorizationprofile.cva.to.AuthorizationRuleTO;
import za.co.sb.core.client.coreexceptions.TanzaniteRuntimeException;

/**
 * A search filters on the customer, a name part and the status (Active: status N, Inactive: any other).
 */
class AuthorisationProfileHandlers {
    static final String PROFILES = "authprofiles";
    static final String RULES = "authprofilerules";

    static void register(final AdminServer server) {
        server.register("AuthorisationProfile", "AuthorisationProfileServiceList", new Handler() {
            public Object handle(Object request, Store store) {
                AuthorizationProfileQueryTO query = (AuthorizationProfileQueryTO) request;
                AuthorizationProfileListTO result = new AuthorizationProfileListTO();
                for (Map<String, String> row : store.rows(PROFILES)) {
                    if (query.getCustomerKey() != null && !String.valueOf(query.getCustomerKey()).equals(row.get("customerKey"))) {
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
                    if ((query.getCustomerKey() == null || String.valueOf(query.getCustomerKey()).equals(row.get("customerKey")))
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
