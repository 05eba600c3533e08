package za.co.sb.admin.client.cva.authrules.parser;

import java.util.EnumSet;
import java.util.Set;

/**
 * Marks expressions that mix operators at one bracket level. "a and b or c" is marked, but "(a and
 * b) or c" is not. The errors are written into the tree, where ErrorCollectingVisitor can gather
 * them.
 */
public class ParenEnforcingVisitor extends InorderVisitor {
	
	static final String ERROR_MESSAGE_CODE = "ERRauthRuleInvalidSelectionForDifferentClassOperands";

	private static class SearchingVisitor extends InorderVisitor {
		
		private boolean found = false;
		private final Set<Token.Type> types;
		
		SearchingVisitor(Set<Token.Type> type) {
			this.types = EnumSet.copyOf(type);
		}
		
		@Override
		public void visitAtom(AtomNode atom) {
			// never visit an AtomNode, since we do not want to traverse the 
			// strictly bracketed sub-nodes under them
			// we are only interested in AND and OR operators in our search
		}
		
		@Override
		public void visitToken(Token tok) {
			if (types.contains(tok.type())) {
				found = true;
			}
		}
		
		/**
		 * Searches only outside parentheses, because visitAtom is empty and so no atom, bracketed
		 * or not, is descended into.
		 */
		public static boolean searchFor(Token.Type type, Node root) {
			SearchingVisitor searchingVisitor = new SearchingVisitor(EnumSet.of(type));
			root.accept(searchingVisitor);
			return searchingVisitor.found;
		}

		public static boolean searchFor(Set<Token.Type> types, Node root) {
			SearchingVisitor searchingVisitor = new SearchingVisitor(types);
			root.accept(searchingVisitor);
			return searchingVisitor.found;
		}
	}
	
	private static class FirstTokenVisitor extends InorderVisitor {
		// we will search for the start token until we
		// find one to return
		public Token token = null;

		@Override
		public void visitToken(Token visitorToken) {
			// found a token (since we're an inorder traverser, this
			// will be the first we encounter)
			if (token == null) token = visitorToken;
		}
	};
	
	private static class LastTokenVisitor extends InorderVisitor {
		// we will search for the end token by keeping
		// the last one we find
		public Token token = null;

		@Override
		public void visitToken(Token visitorToken) {
			// found a token. since we're an inorder traverser, just keep
			// processing tokens as we find them and when we reach
			// the end, we will just return the last token we find
			token = visitorToken;
		}
	};
	
	// If the rule expression is not strictly bracketed, that is if the
	// outermost frame of the rule expression has an OR and also
	// an AND operator, then we mark the rule as an error
	@Override
	public void visitRule(RuleNode rule) {
		// orToken is non-null only when the rule has at least one top-level OR.
		if (rule.rest() != null && rule.rest().orToken() != null) {
			if (SearchingVisitor.searchFor(Token.Type.AND, rule)) {
				Token start = findStartToken(rule);
				Token end = findEndToken(rule);
				// The error spans from the first to the last token of the whole rule, including
				// any tokens inside parentheses.
				ParseError error = new ParseError(start, end, ERROR_MESSAGE_CODE);
				rule.makeErrorNode(error);
			}
		}
		// Children are still traversed after marking, so rules nested in parentheses get their own
		// check.
		super.visitRule(rule);
	}
	
	// if we are enforcing parenthesisation, then we will mark any 
	// SEQ containing a THEN that also contains an OR or AND operator
	@Override
	public void visitSeq(SeqNode seq) {
		if (seq.rest() != null && seq.rest().thenToken() != null) {
			// A THEN with an AND or OR outside parentheses is marked. "a then b or c" fails, while
			// "a then (b or c)" passes.
			if (SearchingVisitor.searchFor(EnumSet.of(Token.Type.AND, Token.Type.OR), seq)) {
				Token start = findStartToken(seq);
				Token end = findEndToken(seq);
				ParseError error = new ParseError(start, end, ERROR_MESSAGE_CODE);
				seq.makeError(error);
			}
		}
		super.visitSeq(seq);
	}
	
	private Token findStartToken(Node node) {
		FirstTokenVisitor firstTokenVisitor = new FirstTokenVisitor();
		node.accept(firstTokenVisitor);
		return firstTokenVisitor.token;
	}

	private Token findEndToken(Node node) {
		LastTokenVisitor lastTokenVisitor = new LastTokenVisitor();
		node.accept(lastTokenVisitor);
		return lastTokenVisitor.token;
	}
	
	/**
	 * Changes the tree in place and returns nothing. Callers read the node errors afterwards.
	 */
	public static void enforceParens(SeqNode tree) {
		ParenEnforcingVisitor parenEnforcingVisitor = new ParenEnforcingVisitor();
		tree.accept(parenEnforcingVisitor);
	}
}
