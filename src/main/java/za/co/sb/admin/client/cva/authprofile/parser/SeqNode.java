/*
 * Root node of a parsed sequence: a first rule plus a SeqRestNode tail holding the THEN-joined
 * rules that follow it, or an error node when parsing fails.
 */
package za.co.sb.admin.client.cva.authprofile.parser;

public class SeqNode extends Node {
    private RuleNode ruleNode;
    private SeqRestNode restNode;

    public SeqNode(RuleNode rule, SeqRestNode rest) {
        ruleNode = rule;
        restNode = rest;
    }

    public SeqNode(ParseError error) {
        super(error);
    }

    @Override
    public String stringForm() {
        return String.format("^(SEQ %s %s)", ruleNode.toString(), restNode.toString());
    }

    @Override
    public void accept(Visitor visitor) {
        visitor.visitSeq(this);
    }

    public RuleNode rule() {
        return ruleNode;
    }

    public SeqRestNode rest() {
        return restNode;
    }

    /**
     * Marks an already built node as an error after construction, keeping its children.
     */
    public void makeError(ParseError parseError) {
        error = parseError;
    }
}
