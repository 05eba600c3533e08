/*
 * Linked chain of "then rule" links for a sequence. Each node holds the "then" token, the rule
 * after it and the next link, and an empty node built by the no-argument constructor ends the
 * chain.
 */
package za.co.sb.admin.client.cva.authrules.parser;

public class SeqRestNode extends Node
  {
    /**
     * Set true only by the no-argument constructor. The error constructor leaves it false with
     * null children, so stringForm on such a node dereferences null.
     */
    private boolean empty;
    private Token thenTokn;
    private RuleNode ruleNode;
    private SeqRestNode restNode;

    public SeqRestNode()
      {
       this.empty = true;
      }

    public SeqRestNode(final Token then, final RuleNode rule, final SeqRestNode rest)
      {
       empty = false;
       thenTokn = then;
       ruleNode = rule;
       restNode = rest;
      }

    public SeqRestNode(final ParseError error)
      {
       super(error);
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
          return "^(SEQ')";
         }

       return String.format("^(SEQ' %s %s %s)", thenTokn.toString(), ruleNode.toString(), restNode.toString());
      }

    @Override
    public void accept(final Visitor visitor)
      {
       visitor.visitSeqRest(this);
      }

    public Token thenToken()
      {
        return thenTokn;
      }

    public RuleNode rule()
      {
        return ruleNode;
      }

    public SeqRestNode rest()
      {
        return restNode;
      }
  }
