/*
 * Walks a parse tree in order while currentPath holds the chain of nodes from the root to the node
 * being visited. At each token it measures how far the token's end lies before the caret, and it
 * keeps a copy of the path to the closest one. Each visit method pushes its node, delegates to
 * InorderVisitor and then pops, so the path always matches the current depth. closestPos and
 * closestPath are never reset, so one instance serves one walk, as getClosestPathFor creates.
 */
package za.co.sb.admin.client.cva.authrules.completion;

import java.util.LinkedList;
import java.util.List;

import za.co.sb.admin.client.cva.authrules.parser.AtomNode;
import za.co.sb.admin.client.cva.authrules.parser.ConjunctiveNode;
import za.co.sb.admin.client.cva.authrules.parser.ConjunctiveRestNode;
import za.co.sb.admin.client.cva.authrules.parser.InorderVisitor;
import za.co.sb.admin.client.cva.authrules.parser.Node;
import za.co.sb.admin.client.cva.authrules.parser.RuleNode;
import za.co.sb.admin.client.cva.authrules.parser.RuleRestNode;
import za.co.sb.admin.client.cva.authrules.parser.SeqNode;
import za.co.sb.admin.client.cva.authrules.parser.SeqRestNode;
import za.co.sb.admin.client.cva.authrules.parser.Token;

public class PreviousTokenFindingVisitor extends InorderVisitor {
	private List<Node> currentPath;
	private final int caretPos;
	/**
	 * Starting at 0 makes the first limit equal to caretPos. Example: caret 7 with tokens ending
	 * at 3, 6 and 9. The token ending at 3 gives 4 < 7 and is taken, 6 gives 1 < 4 and is taken,
	 * and 9 gives -2 and is skipped. A token ending at 0 is never chosen, and on equal distances
	 * the earlier token wins.
	 */
	private int closestPos = 0;
	private List<Node> closestPath;

	public PreviousTokenFindingVisitor(int caretPos) {
		this.caretPos = caretPos;
		this.currentPath = new LinkedList<Node>();
	}

	@Override
	public void visitAtom(AtomNode atom) {
		push(atom);
		super.visitAtom(atom);
		pop();
	}

	@Override
	public void visitConjunctive(ConjunctiveNode conj) {
		push(conj);
		super.visitConjunctive(conj);
		pop();
	}

	@Override
	public void visitConjunctiveRest(ConjunctiveRestNode rest) {
		push(rest);
		super.visitConjunctiveRest(rest);
		pop();
	}

	@Override
	public void visitRule(RuleNode rule) {
		push(rule);
		super.visitRule(rule);
		pop();
	}

	@Override
	public void visitRuleRest(RuleRestNode rest) {
		push(rest);
		super.visitRuleRest(rest);
		pop();
	}

	@Override
	public void visitToken(Token tok) {
		push(tok);
		int endPos = tok.endIndex();
		int nDiff = caretPos - endPos;
		int cDiff = caretPos - closestPos;
		if (nDiff >= 0 && nDiff < cDiff) {
			closestPos = endPos;
			// Copied, because currentPath keeps changing as the walk continues.
			closestPath = new LinkedList<Node>(currentPath);
		}
		pop();
	}

	@Override
	public void visitSeq(SeqNode seq) {
		push(seq);
		super.visitSeq(seq);
		pop();
	}

	@Override
	public void visitSeqRest(SeqRestNode rest) {
		push(rest);
		super.visitSeqRest(rest);
		pop();
	}

	private void push(Node node) {
		currentPath.add(node);
	}

	/**
	 * Removes the most recent push; every visit method pairs one push with one pop.
	 */
	private void pop() {
		int len = currentPath.size();
		currentPath.remove(len - 1);
	}

	/**
	 * Null when no token ends after offset 0 and at or before the caret.
	 */
	public List<Node> getClosestPath() {
		return closestPath;
	}

	public static List<Node> getClosestPathFor(Node node, int caretPos) {
		PreviousTokenFindingVisitor previousTokenFindingVisitor = new PreviousTokenFindingVisitor(
				caretPos);
		node.accept(previousTokenFindingVisitor);
		return previousTokenFindingVisitor.getClosestPath();
	}
}
