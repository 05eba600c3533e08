/*
 * Root node of a parse: the first rule plus a chain of "then" rules. Parser.start builds it
 * through the error constructor when recovery happens at the top level, and then both children are
 * null.
 */
package za.co.sb.admin.client.cva.authrules.parser;

public class SeqNode extends Node
  {
    private RuleNode rule;
    private SeqRestNode rest;

    public SeqNode(final RuleNode rule, final SeqRestNode rest)
      {
       this.rule = rule;
       this.rest = rest;
      }

    public SeqNode(final ParseError error)
      {
       super(error);
      }

    @Override
    public String stringForm()
      {
       return String.format("^(SEQ %s %s)", rule.toString(), rest.toString());
      }

    @Override
    public void accept(final Visitor visitor)
      {
       visitor.visitSeq(this);
      }

    public RuleNode rule()
      {
        return rule;
      }

    public SeqRestNode rest()
      {
        return rest;
      }

    /**
     * Unlike RuleNode's package-private setter, this one is public, so code outside the package
     * can mark a parsed sequence as erroneous.
     */
    public void makeError(final ParseError parseError)
      {
       error = parseError;
      }
  }
