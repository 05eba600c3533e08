/*
 * Thrown by the lexer when a keyword letter does not match, carrying the character read and the
 * allowed choices.
 */
package za.co.sb.admin.client.cva.authrules.parser;

public class LexerMatchException extends RuntimeException {
	private final char actual;
	private final char[] expected;

	public LexerMatchException(char actual, char... expected) {
		this.actual = actual;
		this.expected = expected;
	}
	
	public char actualCharacter() {
		return actual;
	}
	
	public char[] getExpected() {
		return expected;
	}
}
