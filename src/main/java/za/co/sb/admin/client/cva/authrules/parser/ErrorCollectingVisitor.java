/*
 * Walks a parsed rule tree depth first and gathers the ParseError of every visited node that
 * reports one. Errors are gathered in the order the nodes are reached, parent before children. The
 * static visitAndReturnErrors runs a fresh visitor over a SeqNode and returns its list, so each
 * call starts empty.
 */
package za.co.sb.admin.client.cva.authrules.parser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A Visitor implementation which collects all errors encountered during
 * a traversal.
 * 
 */
public class ErrorCollectingVisitor implements Visitor {

	private final List<ParseError> errors = new ArrayList<>();

	@Override
	public void visitSeq(SeqNode seq) {
		doVisit(seq);
		// Children are null-checked because a node built from a ParseError alone has no children.
		if (seq.rule() != null) seq.rule().accept(this);
		if (seq.rest() != null) seq.rest().accept(this);
	}

	@Override
	public void visitSeqRest(SeqRestNode rest) {
		doVisit(rest);
		// An empty rest node holds no tokens or children, so they are only dereferenced when it is
		// not empty.
		if (!rest.isEmpty()) {
			rest.thenToken().accept(this);
			rest.rule().accept(this);
			rest.rest().accept(this);
		}
	}

	@Override
	public void visitAtom(AtomNode atom) {
		doVisit(atom);
		// Only the inner sequence of a sub-rule is visited here, not its parenthesis tokens.
		if (atom.type() == AtomNode.Type.AUTH_CLASS) {
			atom.authClassToken().accept(this);
		}
		else if (atom.type() == AtomNode.Type.SUBRULE) {
			atom.subRule().accept(this);
		}
	}

	@Override
	public void visitConjunctive(ConjunctiveNode conj) {
		doVisit(conj);
		if (conj.atom() != null) conj.atom().accept(this);
		if (conj.rest() != null) conj.rest().accept(this);
	}

	@Override
	public void visitConjunctiveRest(ConjunctiveRestNode rest) {
		doVisit(rest);
		if (!rest.isEmpty()) {
			rest.andToken().accept(this);
			rest.atom().accept(this);
			rest.rest().accept(this);
		}
	}

	@Override
	public void visitRule(RuleNode rule) {
		doVisit(rule);
		if (rule.conjunctive() != null) rule.conjunctive().accept(this);
		if (rule.rest() != null) rule.rest().accept(this);
	}

	@Override
	public void visitRuleRest(RuleRestNode rest) {
		doVisit(rest);
		if (!rest.isEmpty()) {
			rest.orToken().accept(this);
			rest.conjunctive().accept(this);
			rest.rest().accept(this);
		}
	}

	@Override
	public void visitToken(Token tok) {
		doVisit(tok);
	}
	
	private void doVisit(Node node) {
		if (node.isError()) {
			errors.add(node.errorInfo());
		}
	}
	
	public List<ParseError> getErrors() {
		// Callers get a read-only view that still reflects later additions made by this visitor.
		return Collections.unmodifiableList(errors);
	}
	
	public static List<ParseError> visitAndReturnErrors(SeqNode node) {
		ErrorCollectingVisitor visitor = new ErrorCollectingVisitor();
		node.accept(visitor);
		return visitor.getErrors();
	}
}
