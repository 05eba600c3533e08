/*
 * Describes one syntax error as the span from a start token to an end token, together with a
 * message and, optionally, the token types that would have been accepted. Nodes hold one of these
 * to mark themselves as errors.
 */
package za.co.sb.admin.client.cva.authrules.parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public class ParseError {
	
	private final MessageStub sbmessage;

	private final Token startToken;
	private final Token endToken;
	private Set<Token.Type> expected;

	public ParseError(Token start, Token end, String messageCode, Token.Type... expected) {
		this.startToken = start;
		this.endToken = end;
		MessageStub message = new MessageStub(messageCode, null);
		this.sbmessage = message;
		// EnumSet.copyOf on a plain collection throws for an empty one, so when no types are given
		// nothing is copied and expected stays null, which hasExpectedTokens reports as false.
		if (expected == null || expected.length == 0) {
			this.expected = null;
		}
		else {
			this.expected = EnumSet.copyOf(Arrays.asList(expected));
		}
	}

	public ParseError(Token start, Token end, MessageStub message, Token.Type... expected) {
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

	public boolean hasExpectedTokens() {
		return expected != null;
	}
	
	public Set<Token.Type> expectedTypes() {
		if (expected == null) return null;
		return Collections.unmodifiableSet(expected);
	}
	
	public MessageStub getEntireMessage() {
		return sbmessage;
	}
	
	/**
	 * Return the token which begins the location of the error.
	 * 
	 * @return starting token of syntax error
	 */
	public Token start() {
		return startToken;
	}
	
	/**
	 * Return the token which ends the location of the error.
	 * 
	 * @return ending token of syntax error
	 */
	public Token end() {
		return endToken;
	}
	
	@Override
	public String toString() {
		// The span runs from the start token's start index to the end token's end index, so both
		// tokens must be non-null here.
		return String.format("[ERROR msg='%s' startIdx=%d endIdx=%d]", 
									sbmessage.getMessageCode(),
									startToken.startIndex(),
									endToken.endIndex());
	}

}
