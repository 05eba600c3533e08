/*
 * Carries one rule of an authorisation profile as a serializable transfer object; a profile holds
 * several in a list.
 */
package za.co.sb.admin.authorizationprofile.cva.to;

import za.co.sb.core.to.TransferObject;

/**
 * One rule of an authorisation profile: the amount it covers up to and its expression.
 */
public class AuthorizationRuleTO implements TransferObject {
    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so it can be null when no limit was set.
     */
    private Long upperLimit;
    private String authExpression;

    public Long getUpperLimit() { return upperLimit; }
    public void setUpperLimit(Long upperLimit) { this.upperLimit = upperLimit; }
    public String getAuthExpression() { return authExpression; }
    public void setAuthExpression(String authExpression) { this.authExpression = authExpression; }
}
