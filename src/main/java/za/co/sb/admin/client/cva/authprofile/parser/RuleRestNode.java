/*
 * Right-recursive tail of a rule, so that "a or b or c" becomes a chain of tails, each holding an
 * OR token, a conjunctive and the next tail, ending in an empty tail.
 */
package za.co.sb.admin.client.cva.authprofile.parser;

public class RuleRestNode extends Node {
    private boolean empty;
    private Token orTokn;
    private ConjunctiveNode conj;
    private RuleRestNode restNode;

    /**
     * The end-of-chain marker; all of its child fields stay null.
     */
    RuleRestNode() {
        empty = true;
    }

    /**
     * Error form: empty keeps its default false and all children are null.
     */
    RuleRestNode(ParseError error) {
        super(error);
    }

    /**
     * Non-empty tail; empty keeps its default false, which is what separates it from the end
     * marker.
     */
    RuleRestNode(Token orToken, ConjunctiveNode conj, RuleRestNode rest) {
        this.orTokn = orToken;
        this.conj = conj;
        restNode = rest;
    }

    public Token orToken() {
        return orTokn;
    }

    public ConjunctiveNode conjunctive() {
        return conj;
    }

    public RuleRestNode rest() {
        return restNode;
    }

    public boolean isEmpty() {
        return empty;
    }

    @Override
    public String stringForm() {
        if (empty)
            return "^(RULE')";
        return String.format("^(RULE' %s %s %s)", orTokn.toString(), conj.toString(), restNode.toString());
    }

    @Override
    public void accept(Visitor visitor) {
        visitor.visitRuleRest(this);
    }
}
