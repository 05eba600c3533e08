/*
 * Collects every token of a parse tree in the order InorderVisitor reaches them. getTokensFrom
 * uses a fresh visitor on each call, so lists from separate calls never share tokens.
 */
package za.co.sb.admin.client.cva.authrules.completion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import za.co.sb.admin.client.cva.authrules.parser.InorderVisitor;
import za.co.sb.admin.client.cva.authrules.parser.Node;
import za.co.sb.admin.client.cva.authrules.parser.Token;

public class TokenListVisitor extends InorderVisitor {
	private List<Token> tokens = new ArrayList<Token>();

	@Override
	public void visitToken(Token tok) {
		tokens.add(tok);
	}

	/**
	 * Returns a read-only view of the live list, so tokens from any later visit on this instance
	 * show through it.
	 */
	public List<Token> getTokens() {
		return Collections.unmodifiableList(tokens);
	}

	public static List<Token> getTokensFrom(Node node) {
		TokenListVisitor tokenListVisitor = new TokenListVisitor();
		node.accept(tokenListVisitor);
		return tokenListVisitor.getTokens();
	}
}
