/*
 * Carries one rule link as a save request, with the same ten fields as
 * LinkedAuthorisableStaticRuleTO. Neither class shown converts to the other, so moving a link
 * between them means copying each field. Keys are wrapper Longs that may be null, while the three
 * version counters are primitive longs that start at 0.
 */
package za.co.sb.admin.to.staticauthorisations;

import za.co.sb.core.to.AbstractCRUDTO;

/**
 * A link of an entity-action to a rule, named by the rule's name, as a save sends it.
 */
public class LinkedAuthorisableStaticRuleCRUDTO extends AbstractCRUDTO {
    private static final long serialVersionUID = 1L;
    /**
     * The action is a free String, and no code here limits it to a set of codes.
     */
    private String action;
    /**
     * This flag is a String, not a boolean, so callers must compare on its text value, and null is
     * a third possible state.
     */
    private String auditRequired;
    /**
     * This is a wrapper Long and may be null. Unboxing a null value into a long throws
     * NullPointerException.
     */
    private Long authorisableKey;
    private String entityFunctionName;
    /**
     * The same null rule as authorisableKey applies here, since every entity key in this class is
     * nullable.
     */
    private Long authorisableStaticRuleEntityKey;
    /**
     * The three version counters are primitive, so they are 0 until set. A version of 0 looks the
     * same as one never filled in.
     */
    private long authorisableStaticRuleVersion;
    private long authorisableVersion;
    /**
     * This field names the linked rule by key, while authorisationStaticRuleName names it by text.
     * Nothing here keeps the two in step.
     */
    private Long authorisationStaticRuleEntityKey;
    private String authorisationStaticRuleName;
    private long authorisationStaticRuleVersion;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAuditRequired() {
        return auditRequired;
    }

    public void setAuditRequired(String auditRequired) {
        this.auditRequired = auditRequired;
    }

    public Long getAuthorisableKey() {
        return authorisableKey;
    }

    public void setAuthorisableKey(Long authorisableKey) {
        this.authorisableKey = authorisableKey;
    }

    public String getEntityFunctionName() {
        return entityFunctionName;
    }

    public void setEntityFunctionName(String entityFunctionName) {
        this.entityFunctionName = entityFunctionName;
    }

    public Long getAuthorisableStaticRuleEntityKey() {
        return authorisableStaticRuleEntityKey;
    }

    public void setAuthorisableStaticRuleEntityKey(Long authorisableStaticRuleEntityKey) {
        this.authorisableStaticRuleEntityKey = authorisableStaticRuleEntityKey;
    }

    public long getAuthorisableStaticRuleVersion() {
        return authorisableStaticRuleVersion;
    }

    public void setAuthorisableStaticRuleVersion(long authorisableStaticRuleVersion) {
        this.authorisableStaticRuleVersion = authorisableStaticRuleVersion;
    }

    public long getAuthorisableVersion() {
        return authorisableVersion;
    }

    public void setAuthorisableVersion(long authorisableVersion) {
        this.authorisableVersion = authorisableVersion;
    }

    public Long getAuthorisationStaticRuleEntityKey() {
        return authorisationStaticRuleEntityKey;
    }

    public void setAuthorisationStaticRuleEntityKey(Long authorisationStaticRuleEntityKey) {
        this.authorisationStaticRuleEntityKey = authorisationStaticRuleEntityKey;
    }

    public String getAuthorisationStaticRuleName() {
        return authorisationStaticRuleName;
    }

    public void setAuthorisationStaticRuleName(String authorisationStaticRuleName) {
        this.authorisationStaticRuleName = authorisationStaticRuleName;
    }

    public long getAuthorisationStaticRuleVersion() {
        return authorisationStaticRuleVersion;
    }

    public void setAuthorisationStaticRuleVersion(long authorisationStaticRuleVersion) {
        this.authorisationStaticRuleVersion = authorisationStaticRuleVersion;
    }
}
