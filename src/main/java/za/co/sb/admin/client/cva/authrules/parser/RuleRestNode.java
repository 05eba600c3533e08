/*
 * Linked chain of "or conjunctive" links, one node per alternative. Each link holds the next link
 * in restNode, and an empty node ends the chain, so "a or b or c" becomes a rest node for b, one
 * for c, and an empty node.
 */
package za.co.sb.admin.client.cva.authrules.parser;

public class RuleRestNode extends Node
  {
    /**
     * This is true only for the no-argument constructor. The error constructor leaves it false
     * with every child null, so callers should check the error as well as isEmpty.
     */
    private boolean empty;
    private Token orTokn;
    private ConjunctiveNode conj;
    private RuleRestNode restNode;

    /* package */ RuleRestNode()
      {
       this.empty = true;
      }

    /* package */ RuleRestNode(final ParseError error)
      {
       super(error);
      }

    /* package */ RuleRestNode(final Token orToken, final ConjunctiveNode conj, final RuleRestNode rest)
      {
       this.orTokn = orToken;
       this.conj = conj;
       this.restNode = rest;
      }

    public Token orToken()
      {
       return orTokn;
      }

    public ConjunctiveNode conjunctive()
      {
       return conj;
      }

    public RuleRestNode rest()
      {
       return restNode;
      }

    public boolean isEmpty()
      {
       return empty;
      }

    @Override
    public String stringForm()
      {
       if (empty)
         {
          return "^(RULE')";
         }
       return String.format("^(RULE' %s %s %s)", orTokn.toString(), conj.toString(), restNode.toString());
      }

    @Override
    public void accept(final Visitor visitor)
      {
       visitor.visitRuleRest(this);
      }

  }
