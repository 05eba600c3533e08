/*
 * Works out which strings may be typed at a caret offset in an auth-rule text, from the parse tree
 * of that text. It merges two sources. First, PreviousTokenFindingVisitor finds the token ending
 * nearest before the caret, and its type and ancestors choose expected and excluded options.
 * Second, the parse error starting nearest at or after the caret adds the token types it expected.
 * The second source is used only when no token starts between the caret and that error. Auth class
 * names are offered in double quotes, and the result is a sorted set with duplicates merged.
 */
package za.co.sb.admin.client.cva.authrules.completion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import za.co.sb.admin.client.cva.authrules.parser.ConjunctiveNode;
import za.co.sb.admin.client.cva.authrules.parser.ConjunctiveRestNode;
import za.co.sb.admin.client.cva.authrules.parser.ErrorCollectingVisitor;
import za.co.sb.admin.client.cva.authrules.parser.Node;
import za.co.sb.admin.client.cva.authrules.parser.ParseError;
import za.co.sb.admin.client.cva.authrules.parser.RuleNode;
import za.co.sb.admin.client.cva.authrules.parser.RuleRestNode;
import za.co.sb.admin.client.cva.authrules.parser.SeqNode;
import za.co.sb.admin.client.cva.authrules.parser.SeqRestNode;
import za.co.sb.admin.client.cva.authrules.parser.Token;

public class CodeCompletionOptionFinder {
    private CodeCompletionOptionFinder() {
		// prevent instantiation
	}

	/**
	 * @param tree
	 *            The parse tree
	 * @param caretPos
	 *            The caret position
	 * @param authClasses
	 *            The auth class identifiers
	 * @return A sequence of strings that describe the possible completion
	 *         options that could be inserted at the caret
	 */
	public static Collection<String> givePossibleCompletions(SeqNode tree,
			int caretPos, Collection<String> authClasses) {
		authClasses = withQuotes(authClasses);
		List<ParseError> errors = ErrorCollectingVisitor
				.visitAndReturnErrors(tree);
		// Starting at MAX_VALUE lets the first error at or after the caret win. Example: caret 10
		// with errors at 8, 12 and 15. The error at 8 gives -2 and is skipped, 12 gives 2 and is
		// taken, and 15 gives 5, which is not below 2. On equal starts the first one is kept.
		int nearestPos = Integer.MAX_VALUE;
		ParseError nearestError = null;
		for (ParseError err : errors) {
			int nDiff = err.start().startIndex() - caretPos;
			int cDiff = nearestPos - caretPos;
			if (nDiff >= 0 && nDiff < cDiff) {
				nearestError = err;
				nearestPos = err.start().startIndex();
			}
		}

		List<Node> closestPath = PreviousTokenFindingVisitor
				.getClosestPathFor(tree, caretPos);
		Token nearestTok = null;
		if (closestPath != null) {
			// The visitor pushes a token before copying the path, so the last node of the path is
			// the token itself.
			nearestTok = (Token) closestPath.get(closestPath.size() - 1);
		}
		SortedSet<String> expecteds = new TreeSet<String>();
		SortedSet<String> exclusions = new TreeSet<String>();
		Node previousTokenNode = null;
		if (nearestTok != null) {
			switch (nearestTok.type()) {
			case LPAREN:
			case AND:
			case OR:
			case THEN: {
				exclusions.add(")");
				expecteds.addAll(authClasses);
				expecteds.add("(");
				break;
			}
			case AUTH_CLASS:
			case RPAREN: {
				// Fixed offsets back from the token choose an ancestor, so this step needs at
				// least five nodes on the path. If the node five levels up is a SeqRestNode, only
				// THEN is offered, and AND and OR are excluded.
				previousTokenNode = closestPath.get(closestPath.size() - 5);
				if (previousTokenNode instanceof SeqRestNode) {
					expecteds.add(Token.Type.THEN.completionOption());
					exclusions.add(Token.Type.OR.completionOption());
					exclusions.add(Token.Type.AND.completionOption());
					break;
				}
				// Otherwise the node four levels up decides. A RuleNode allows AND, OR and THEN. A
				// RuleRestNode allows only OR. Either conjunctive node allows only AND.
				previousTokenNode = closestPath.get(closestPath.size() - 4);
				if (previousTokenNode instanceof RuleNode) {
					expecteds.add(Token.Type.AND.completionOption());
					expecteds.add(Token.Type.OR.completionOption());
					expecteds.add(Token.Type.THEN.completionOption());
					break;
				} else if (previousTokenNode instanceof RuleRestNode) {
					expecteds.add(Token.Type.OR.completionOption());
					exclusions.add(Token.Type.AND.completionOption());
					exclusions.add(Token.Type.THEN.completionOption());
					break;
				} else if (previousTokenNode instanceof ConjunctiveNode
						|| previousTokenNode instanceof ConjunctiveRestNode) {
					expecteds.add(Token.Type.AND.completionOption());
					exclusions.add(Token.Type.OR.completionOption());
					exclusions.add(Token.Type.THEN.completionOption());
					break;
				}
				// Any other ancestor adds nothing here, so only error-derived options can appear.
				break;
			}
			}
		}
		// The error's expectations count only when it lies directly at the caret, with no token
		// starting in between.
		if (nearestError != null
				&& noInterveningToken(caretPos, nearestError, tree)) {
			for (Token.Type type : nearestError.expectedTypes()) {
				// AUTH_CLASS expands to every quoted class name; other types without a completion
				// string are skipped.
				if (type == Token.Type.AUTH_CLASS) {
					expecteds.addAll(authClasses);
				} else if (type.completionOption() != null) {
					expecteds.add(type.completionOption());
				}
			}
		}
		// Exclusions are applied last, so they also remove error-derived options; for example,
		// after "(" a ")" expected by the error is dropped.
		expecteds.removeAll(exclusions);
		return expecteds;
	}

	/**
	 * The reversed scan stops at the first token that starts before pos, so closest is the
	 * lowest-starting token at or after pos, given tokens in increasing start order. Example:
	 * starts 0, 4 and 9 with pos 5 give closest 9. An error starting at 7 then returns true.
	 */
	private static boolean noInterveningToken(int pos, ParseError error,
			Node root) {
		List<Token> tokenList = new ArrayList<Token>(
				TokenListVisitor.getTokensFrom(root));
		Collections.reverse(tokenList);
		Token closest = null;
		for (Token t : tokenList) {
			if (t.startIndex() < pos) {
				break;
			} else {
				closest = t;
			}
		}
		if (closest == null) {
			// no token starts at or after pos
			return true;
		} else {
			// the error must start before the first token at or after pos
			return error.start().startIndex() < closest.startIndex();
		}
	}

	/**
	 * Builds a new list, so the caller's collection is not modified.
	 */
	private static Collection<String> withQuotes(Collection<String> orig) {
		List<String> result = new ArrayList<String>();
		for (String data : orig) {
			String value = "\"" + data + "\"";
			result.add(value);
		}
		return result;
	}
}
