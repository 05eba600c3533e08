/*
 * Signals that the lexer read a character outside the allowed alternatives; Lexer catches it and
 * uses actualCharacter to build an UNKNOWN token.
 */
package za.co.sb.admin.client.cva.authprofile.parser;

public class LexerMatchException extends RuntimeException {
    private static final long serialVersionUID =
            -1476288763791613687L;
    private final char actual;
    private final char[] expected;

    public LexerMatchException(char actual, char... expected)
    {
        this.actual = actual;
        this.expected = expected;
    }

    public char actualCharacter()
    {
        return actual;
    }

    public char[] getExpected()
    {
        return expected;
    }
}
