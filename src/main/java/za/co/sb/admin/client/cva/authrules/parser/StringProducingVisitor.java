/*
 * Rebuilds text from a parse tree by appending each token's text in the order the in-order
 * traversal reaches the tokens. Output holds only the tokens the tree keeps.
 */
package za.co.sb.admin.client.cva.authrules.parser;

public class StringProducingVisitor extends InorderVisitor
  {
    private final StringBuilder buf;

    public StringProducingVisitor()
      {
       buf = new StringBuilder();
      }

    @Override
    public void visitToken(final Token tok)
      {
       buf.append(tok.text());
      }

    @Override
    public String toString()
      {
       return buf.toString();
      }

    /*Static helper*/
    public static String produceStringFor(final Node node)
      {
       // A new visitor is made for each call, so text from earlier trees never builds up in the
       // buffer.
       final StringProducingVisitor stringProducingVisitor;
       stringProducingVisitor = new StringProducingVisitor();
       node.accept(stringProducingVisitor);
       return stringProducingVisitor.toString();
      }
  }
