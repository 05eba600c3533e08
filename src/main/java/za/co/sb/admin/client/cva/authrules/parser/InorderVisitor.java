/*
 * Traverses the rule tree left to right, reaching tokens in the order they appear in the source
 * text, and does nothing at each token by default. Subclasses override visitToken or single node
 * methods. ParenEnforcingVisitor relies on this order to find the first and last token of a
 * subtree and to search for operators.
 */
package za.co.sb.admin.client.cva.authrules.parser;

public class InorderVisitor implements Visitor {

	@Override
	public void visitAtom(AtomNode atom) {
		// A null type, as on an error atom, matches neither branch, so nothing below it is
		// visited.
		if (atom.type() == AtomNode.Type.AUTH_CLASS) {
			if (atom.authClassToken() != null) atom.authClassToken().accept(this);
		}
		else if (atom.type() == AtomNode.Type.SUBRULE) {
			if (atom.lParenToken() != null) atom.lParenToken().accept(this);
			if (atom.subRule() != null) atom.subRule().accept(this);
			if (atom.rParenToken() != null) atom.rParenToken().accept(this);
		}
	}

	@Override
	public void visitConjunctive(ConjunctiveNode conj) {
		if (conj.atom() != null) conj.atom().accept(this);
		if (conj.rest() != null) conj.rest().accept(this);
	}

	@Override
	public void visitConjunctiveRest(ConjunctiveRestNode rest) {
		// Every child is null-checked, so both empty rest nodes, whose fields are all null, and
		// error nodes are walked without failing.
		if (rest.andToken() != null) rest.andToken().accept(this);
		if (rest.atom() != null) rest.atom().accept(this);
		if (rest.rest() != null) rest.rest().accept(this);
	}

	@Override
	public void visitRule(RuleNode rule) {
		if (rule.conjunctive() != null) rule.conjunctive().accept(this);
		if (rule.rest() != null) rule.rest().accept(this);
	}

	@Override
	public void visitRuleRest(RuleRestNode rest) {
		if (rest.orToken() != null) rest.orToken().accept(this);
		if (rest.conjunctive() != null) rest.conjunctive().accept(this);
		if (rest.rest() != null) rest.rest().accept(this);
	}

	// tokens are the leaves of the tree, so there is nothing further to visit
	@Override
	public void visitToken(Token tok) {}
	
	@Override
	public void visitSeq(SeqNode seq) {
		if (seq.rule() != null)	seq.rule().accept(this);
		if (seq.rest() != null)	seq.rest().accept(this);
	}

	@Override
	public void visitSeqRest(SeqRestNode rest) {
		if (rest.thenToken() != null) rest.thenToken().accept(this);
		if (rest.rule() != null) rest.rule().accept(this);
		if (rest.rest() != null) rest.rest().accept(this);
	}
}
