/*
 * Carries one authorisation profile to a screen together with the rules it applies and the
 * authorisation classes its customer has, so a screen can show both from one object. The status
 * fields and the rules report are plain strings set one by one, with nothing here deriving one
 * from another.
 */
package za.co.sb.admin.authorizationprofile.cva.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * An authorisation profile with its rules, its status and the authorisation classes of its customer.
 */
public class AuthorizationProfileTO implements TransferObject {
    private static final long serialVersionUID = 1L;

    private Long authProfileKey;
    private Long customerKey;
    /**
     * Primitive, so a profile whose version was never set reads 0 rather than null.
     */
    private long version;
    private String authProfileName;
    private String authProfileDescription;
    private String authProfileCurrencyCode;
    private String authProfileStatus;
    /**
     * Holds a status code, while authoriseStatusFullName holds the text shown for it. The two are
     * set apart, so nothing here keeps them in step.
     */
    private String authoriseStatus;
    private String authoriseStatusFullName;
    /**
     * One string for the rules as a report shows them; it is set on its own and is not built from
     * authRules here.
     */
    private String authRulesReport;
    private boolean authoriseIAT;
    /**
     * Primitive flag, false until set.
     */
    private boolean endorsePending;
    /**
     * Both lists start empty, but setAuthRules and setAuthClasses store the list they are given in
     * place of the old one. A caller that passes null leaves null for later getters, and the
     * caller and this object then share the same list.
     */
    private List<AuthorizationRuleTO> authRules = new ArrayList<AuthorizationRuleTO>();
    private List<AuthorizationClassTO> authClasses = new ArrayList<AuthorizationClassTO>();

    public Long getAuthProfileKey() { return authProfileKey; }
    public void setAuthProfileKey(Long authProfileKey) { this.authProfileKey = authProfileKey; }
    public Long getCustomerKey() { return customerKey; }
    public void setCustomerKey(Long customerKey) { this.customerKey = customerKey; }
    public long getVersion() { return version; }
    public void setVersion(long version) { this.version = version; }
    public String getAuthProfileName() { return authProfileName; }
    public void setAuthProfileName(String authProfileName) { this.authProfileName = authProfileName; }
    public String getAuthProfileDescription() { return authProfileDescription; }
    public void setAuthProfileDescription(String d) { this.authProfileDescription = d; }
    public String getAuthProfileCurrencyCode() { return authProfileCurrencyCode; }
    public void setAuthProfileCurrencyCode(String c) { this.authProfileCurrencyCode = c; }
    public String getAuthProfileStatus() { return authProfileStatus; }
    public void setAuthProfileStatus(String authProfileStatus) { this.authProfileStatus = authProfileStatus; }
    public String getAuthoriseStatus() { return authoriseStatus; }
    public void setAuthoriseStatus(String authoriseStatus) { this.authoriseStatus = authoriseStatus; }
    public String getAuthoriseStatusFullName() { return authoriseStatusFullName; }
    public void setAuthoriseStatusFullName(String s) { this.authoriseStatusFullName = s; }
    public String getAuthRulesReport() { return authRulesReport; }
    public void setAuthRulesReport(String authRulesReport) { this.authRulesReport = authRulesReport; }
    public boolean isAuthoriseIAT() { return authoriseIAT; }
    public void setAuthoriseIAT(boolean authoriseIAT) { this.authoriseIAT = authoriseIAT; }
    public boolean isEndorsePending() { return endorsePending; }
    public void setEndorsePending(boolean endorsePending) { this.endorsePending = endorsePending; }
    public List<AuthorizationRuleTO> getAuthRules() { return authRules; }
    public void setAuthRules(List<AuthorizationRuleTO> authRules) { this.authRules = authRules; }
    public List<AuthorizationClassTO> getAuthClasses() { return authClasses; }
    public void setAuthClasses(List<AuthorizationClassTO> authClasses) { this.authClasses = authClasses; }
}
