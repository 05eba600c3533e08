/*
 * Node for one rule: a conjunctive followed by its chain of "or" alternatives. The error
 * constructor leaves both children null.
 */
package za.co.sb.admin.client.cva.authrules.parser;

public class RuleNode extends Node
  {
    private ConjunctiveNode conj;
    private RuleRestNode restNode;

    public RuleNode(final ConjunctiveNode conj, final RuleRestNode rest)
      {
       this.conj = conj;
       this.restNode = rest;
      }

    public RuleNode(final ParseError error)
      {
       super(error);
      }

    public ConjunctiveNode conjunctive()
      {
        return conj;
      }

    public RuleRestNode rest()
      {
        return restNode;
      }


    @Override
    public String stringForm()
      {
       return String.format("^(RULE %s %s)", conj.toString(), restNode.toString());
      }

    @Override
    public void accept(final Visitor visitor)
      {
       visitor.visitRule(this);
      }

    /*package*/ void makeErrorNode(final ParseError error)
      {
       this.error = error;
      }
  }
