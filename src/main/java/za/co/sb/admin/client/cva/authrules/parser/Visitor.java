/*
 * Double-dispatch callbacks, one per node type. Each node's accept calls the method that matches
 * its class, so a visitor handles each type of node separately.
 */
package za.co.sb.admin.client.cva.authrules.parser;

public interface Visitor
  {
    public void visitSeq(SeqNode seq);
    public void visitSeqRest(SeqRestNode rest);
    public void visitRule(RuleNode rule);
    public void visitRuleRest(RuleRestNode rest);
    public void visitConjunctive(ConjunctiveNode conj);
    public void visitConjunctiveRest(ConjunctiveRestNode rest);
    public void visitAtom(AtomNode atom);
    public void visitToken(Token tok);
  }
