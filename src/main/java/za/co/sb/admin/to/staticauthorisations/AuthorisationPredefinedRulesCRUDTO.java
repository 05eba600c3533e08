/*
 * Carries one predefined rule in a save request: key, version, customer key, action code, name,
 * description and rule expression. It extends AbstractCRUDTO and adds only plain accessors, with
 * no logic of its own.
 */
package za.co.sb.admin.to.staticauthorisations;

import za.co.sb.core.to.AbstractCRUDTO;

/**
 * A predefined rule as a save sends it; the action says what is done with it (C creates it or, with
 * the key of a stored rule, updates that rule; U keeps it).
 */
public class AuthorisationPredefinedRulesCRUDTO extends AbstractCRUDTO {
    private static final long serialVersionUID = 1L;
    /**
     * Boxed, so null can mark a rule that has no stored key yet, whereas version and customerKey
     * are primitives.
     */
    private Long entityKey;
    /**
     * A primitive long, so an unset version reads 0 rather than null, and a version of zero cannot
     * be told apart from a missing one.
     */
    private long version;
    private long customerKey;
    /**
     * A free-form action code; nothing here rejects values other than those the class comment
     * describes.
     */
    private String action;
    private String authorisationStaticRuleName;
    private String authoriseStaticRuleDescription;
    private String authExpression;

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

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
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
}
