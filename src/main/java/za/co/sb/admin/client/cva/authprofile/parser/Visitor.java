/*
 * Double-dispatch callbacks: each node's accept calls the one method here that matches its own
 * class, with one method for each node class, including Token.
 */
package za.co.sb.admin.client.cva.authprofile.parser;

public interface Visitor {
    public void visitSeq(SeqNode seq);
    public void visitSeqRest(SeqRestNode seqRest);
    public void visitRule(RuleNode rule);
    public void visitRuleRest(RuleRestNode ruleRest);
    public void visitConjunctive(ConjunctiveNode conjunctive);
    public void visitConjunctiveRest(ConjunctiveRestNode conjunctiveRest);
    public void visitAtom(AtomNode atom);
    public void visitToken(Token token);
}
