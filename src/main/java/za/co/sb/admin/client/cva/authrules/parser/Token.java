/*
 * Lexical token that is also a leaf Node, so visitors reach tokens the same way as the other
 * nodes. It records its type, its text and the offset where it starts. endIndex is exclusive:
 * "and" starting at 4 has length 3 and ends at 7.
 */
package za.co.sb.admin.client.cva.authrules.parser;

public class Token extends Node
  {
    /**
     * completionOption is the fixed literal for the bracket and keyword types. It is null for the
     * types whose text varies, such as auth classes, or that carry no fixed text.
     */
    public enum Type
      {
       LPAREN("("),
       RPAREN(")"),
       AND("and"),
       OR("or"),
       THEN("then"),
       AUTH_CLASS(null),
       EOF(null),
       UNKNOWN(null),
       WHITESPACE(null),
       UNTERMINATED_QUOTED_STRING(null);


       private final String completeOption;

       private Type(final String completionOption)
        {
         this.completeOption = completionOption;
        }

       public String completionOption()
        {
         return completeOption;
        }
      }

    private final Type typeOfToken; //no setter
    private final String textOfToken; //no setter
    private final int startIndexOfToken; //no setter


    public Token(final Type type, final String text, final int startIndex)
      {
       this.typeOfToken = type;
       this.textOfToken = text;
       this.startIndexOfToken = startIndex;
      }

    public Type type()
      {
        return typeOfToken;
      }
    public String text()
      {
        return textOfToken;
      }
    public int startIndex()
      {
        return startIndexOfToken;
      }

    public int length()
      {
        return textOfToken.length();
      }

    public int endIndex()
      {
        return startIndexOfToken + this.length();
      }

    @Override
    public String stringForm()
      {
       return String.format("^(TOK %s)", typeOfToken.toString());
      }

    @Override
    public void accept(final Visitor visitor)
      {
       visitor.visitToken(this);
      }
  }
