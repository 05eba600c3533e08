/*
 * Unchecked exception thrown by Parser.match when the peeked token's type differs from the one
 * expected. Parser's catch blocks use the expected type to pick their error message.
 */
package za.co.sb.admin.client.cva.authrules.parser;

public class ParserMatchException extends RuntimeException
  {
    private final Token.Type expected;
    private final Token actual;


    public ParserMatchException(final Token actual, final Token.Type expected)
      {
       this.expected = expected;
       this.actual = actual;
      }

    public Token actualToken()
     {
      return actual;
     }

    public Token.Type expectedType()
     {
      return expected;
     }
  }
