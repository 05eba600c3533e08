/*
 * Holds a stored predefined rule for reading: keys, version, name, description, expression, and a
 * display name that toString returns. It has the same rule fields as
 * AuthorisationPredefinedRulesCRUDTO, but no action code, and it adds a bank department key and a
 * display name.
 */
package za.co.sb.admin.to.staticauthorisations;

import za.co.sb.core.to.TransferObject;

/**
 * A predefined authorisation rule of a customer: its name, description and rule expression; the
 * no-authorisation rule has no expression.
 */
public class AuthorisationPredefinedRulesTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private Long entityKey;
    /**
     * version and customerKey are primitives and read 0 when unset, whereas entityKey and
     * bankDepartmentKey are boxed and read null.
     */
    private long version;
    private long customerKey;
    private Long bankDepartmentKey;
    private String authorisationStaticRuleName;
    private String authoriseStaticRuleDescription;
    /**
     * Code that reads the expression must handle it being absent.
     */
    private String authExpression;
    private String displayName;

    public Long getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(Long entityKey) {
        this.entityKey = entityKey;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public long getCustomerKey() {
        return customerKey;
    }

    public void setCustomerKey(long customerKey) {
        this.customerKey = customerKey;
    }

    public Long getBankDepartmentKey() {
        return bankDepartmentKey;
    }

    public void setBankDepartmentKey(Long bankDepartmentKey) {
        this.bankDepartmentKey = bankDepartmentKey;
    }

    public String getAuthorisationStaticRuleName() {
        return authorisationStaticRuleName;
    }

    public void setAuthorisationStaticRuleName(String authorisationStaticRuleName) {
        this.authorisationStaticRuleName = authorisationStaticRuleName;
    }

    public String getAuthoriseStaticRuleDescription() {
        return authoriseStaticRuleDescription;
    }

    public void setAuthoriseStaticRuleDescription(String authoriseStaticRuleDescription) {
        this.authoriseStaticRuleDescription = authoriseStaticRuleDescription;
    }

    public String getAuthExpression() {
        return authExpression;
    }

    public void setAuthExpression(String authExpression) {
        this.authExpression = authExpression;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /** Lists show the display name. */
    @Override
    public String toString() {
        // Returns null while no display name has been set.
        return displayName;
    }
}
