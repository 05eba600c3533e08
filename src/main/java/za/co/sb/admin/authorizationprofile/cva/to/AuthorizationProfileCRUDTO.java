/*
 * Carries what a save of an authorisation profile needs as one serializable transfer object: its
 * key, version, name, description, currency, flags, action and rules. The rules are kept in the
 * order they are added.
 */
package za.co.sb.admin.authorizationprofile.cva.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.AbstractCRUDTO;

/**
 * A profile as a save sends it: created when it has no key, else updated (action "R" repairs it).
 */
public class AuthorizationProfileCRUDTO extends AbstractCRUDTO {
    private static final long serialVersionUID = 1L;

    /**
     * Boxed so that null can mean the profile has no key yet.
     */
    private Long authorisationProfileKey;
    /**
     * Primitive, so it reads 0 until set.
     */
    private long versionNumber;
    private String authorisationProfileName;
    private String description;
    private String currencyCode;
    private boolean authoriseOwnPayments;
    private String bankGroupId;
    private String action;
    /**
     * Created once and never replaced, as there is no setter. Callers add rules through
     * addAuthRule or through the list getAuthRules hands out, which is this same list. The list is
     * empty, not null, when no rule was added.
     */
    private final List<AuthorizationRuleTO> authRules = new ArrayList<AuthorizationRuleTO>();

    public Long getAuthorisationProfileKey() { return authorisationProfileKey; }
    public void setAuthorisationProfileKey(Long key) { this.authorisationProfileKey = key; }
    public long getVersionNumber() { return versionNumber; }
    public void setVersionNumber(long versionNumber) { this.versionNumber = versionNumber; }
    public String getAuthorisationProfileName() { return authorisationProfileName; }
    public void setAuthorisationProfileName(String name) { this.authorisationProfileName = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getCurrencyCode() { return currencyCode; }
    public void setCurrencyCode(String currencyCode) { this.currencyCode = currencyCode; }
    public boolean isAuthoriseOwnPayments() { return authoriseOwnPayments; }
    public void setAuthoriseOwnPayments(boolean own) { this.authoriseOwnPayments = own; }
    public String getBankGroupId() { return bankGroupId; }
    public void setBankGroupId(String bankGroupId) { this.bankGroupId = bankGroupId; }
    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }
    public List<AuthorizationRuleTO> getAuthRules() { return authRules; }
    public void addAuthRule(AuthorizationRuleTO rule) { authRules.add(rule); }
}
