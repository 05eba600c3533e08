/*
 * Right-recursive tail of a sequence: each non-empty tail holds a THEN token, the rule after it
 * and the next tail, and the chain ends in an empty tail.
 */
package za.co.sb.admin.client.cva.authprofile.parser;

public class SeqRestNode extends Node {
    private boolean empty;
    private Token thenTokn;
    private RuleNode ruleNode;
    private SeqRestNode restNode;

    /**
     * The end-of-chain marker; token and children stay null.
     */
    public SeqRestNode() {
        empty = true;
    }

    public SeqRestNode(Token then, RuleNode rule, SeqRestNode rest) {
        empty = false;
        thenTokn = then;
        ruleNode = rule;
        restNode = rest;
    }

    /**
     * Error form: empty stays false and every child is null, so isEmpty alone does not identify a
     * usable tail.
     */
    public SeqRestNode(ParseError error) {
        super(error);
    }

    public boolean isEmpty() {
        return empty;
    }

    @Override
    public String stringForm() {
        if (empty)
            return "^(SEQ')";
        return String.format("^(SEQ' %s %s %s)", thenTokn.toString(), ruleNode.toString(), restNode.toString());
    }

    @Override
    public void accept(Visitor visitor) {
        visitor.visitSeqRest(this);
    }

    public Token thenToken() {
        return thenTokn;
    }

    public RuleNode rule() {
        return ruleNode;
    }

    public SeqRestNode rest() {
        return restNode;
    }
}
