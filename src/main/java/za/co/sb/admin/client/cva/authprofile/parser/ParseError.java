/*
 * Describes one parse failure: the token span it covers, an SBMessage built from a message code or
 * passed in, and optionally the token types that would have been accepted. Parser and
 * ParenEnforcingVisitor create these. toString prints the message with the start index of the
 * first token and the end index of the last.
 */
package za.co.sb.admin.client.cva.authprofile.parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import za.co.sb.core.client.components.navigation.SBMessage;

public class ParseError {
    private final SBMessage sbmessage;
    private final Token startToken;
    private final Token endToken;
    private Set<Token.Type> expected;

    public ParseError(Token start, Token end, String messageCode,
            Token.Type... expected)
    {
        this.startToken = start;
        this.endToken = end;
        SBMessage message = new SBMessage(SBMessage.ERROR, messageCode);
        this.sbmessage = message;
        // EnumSet.copyOf rejects an empty collection, so "no expected types" is stored as null and
        // reported by hasExpectedTokens as false.
        if (expected == null || expected.length == 0) {
            this.expected = null;
        }
        else {
            this.expected = EnumSet.copyOf(Arrays.asList(expected));
        }
    }


    public ParseError(Token start, Token end, SBMessage message,
            Token.Type... expected)
    {
        this.startToken = start;
        this.endToken = end;
        this.sbmessage = message;
        if (expected == null || expected.length == 0) {
            this.expected = null;
        }
        else {
            this.expected = EnumSet.copyOf(Arrays.asList(expected));
        }
    }

    public boolean hasExpectedTokens()
    {
        return this.expected != null;
    }

    public Set<Token.Type> expectedTypes()
    {
        // Callers get null rather than an empty set when no expected types were given.
        if (expected == null) {
            return null;
        }
        else {
            return Collections.unmodifiableSet(this.expected);
        }
    }

    public String message()
    {
        return sbmessage.getMessage();
    }
    
    
    public SBMessage getEntireMessage() {
    	return sbmessage;
    }

    public Token start()
    {
        return startToken;
    }

    public Token end()
    {
        return endToken;
    }

    public String toString()
    {
        return String.format(
                "[ERROR msg='%s' startIdx=%d endIdx=%d]", sbmessage.getMessage(),
                startToken.startIndex(), endToken.endIndex());
    }
}
