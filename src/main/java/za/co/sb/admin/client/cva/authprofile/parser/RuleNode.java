/*
 * Parse-tree node for an OR-joined rule: a conjunctive part followed by a RuleRestNode tail, or an
 * error node built from a ParseError with no children.
 */
package za.co.sb.admin.client.cva.authprofile.parser;

public class RuleNode extends Node {
    private ConjunctiveNode conj;
    private RuleRestNode restNode;

    public RuleNode(ConjunctiveNode conj, RuleRestNode rest) {
        this.conj = conj;
        restNode = rest;
    }

    public RuleNode(ParseError error) {
        super(error);
    }

    public ConjunctiveNode conjunctive() {
        return conj;
    }

    public RuleRestNode rest() {
        return restNode;
    }

    @Override
    public String stringForm() {
        return String.format("^(RULE %s %s)", conj.toString(), restNode.toString());
    }

    @Override
    public void accept(Visitor visitor) {
        visitor.visitRule(this);
    }

    /**
     * Turns an already built node into an error node by setting the inherited error field; the
     * child fields are left as they were.
     */
    void makeErrorNode(ParseError error) {
        this.error = error;
    }
}
