/*
 * Unchecked exception raised when token matching fails, carrying the token that was actually found
 * and the token type that was expected.
 */
package za.co.sb.admin.client.cva.authprofile.parser;

public class ParserMatchException extends RuntimeException {
    private final Token.Type expected;
    private final Token actual;

    public ParserMatchException(Token actual, Token.Type expected) {
        this.expected = expected;
        this.actual = actual;
    }

    public Token actualToken() {
        return actual;
    }

    public Token.Type expectedType() {
        return expected;
    }
}
