/*
 * Walks a parse tree and gathers the ParseError of every node marked as an error. Each visit
 * method records the node's own error first and then descends into its children from left to
 * right. Errors therefore come out parent before child, in source order. Empty tail nodes are not
 * descended into, and null children of error nodes are skipped.
 */
package za.co.sb.admin.client.cva.authprofile.parser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ErrorCollectingVisitor implements Visitor {
    private final List<ParseError> errors = new ArrayList<ParseError>();


    public void visitSeq(SeqNode seq) {
        doVisit(seq);

        if (seq.rule() != null) {
            seq.rule().accept(this);
        }
        if (seq.rest() != null) {
            seq.rest().accept(this);
        }

    }

    public void visitSeqRest(SeqRestNode rest) {
        doVisit(rest);

        if (!rest.isEmpty()) {
            rest.thenToken().accept(this);
            rest.rule().accept(this);
            rest.rest().accept(this);

        }
    }

 
    public void visitAtom(AtomNode atom) {
        doVisit(atom);


        // For sub-rule atoms only the inner sequence is walked, not the bracket tokens around it;
        // an error atom has no type and contributes only its own error.
        if (atom.type() == AtomNode.Type.AUTH_CLASS) {
            atom.authClassToken().accept(this);
        }
        else if (atom.type() == AtomNode.Type.SUBRULE) {
            atom.subRule().accept(this);

        }
    }


    public void visitConjunctive(ConjunctiveNode conj) {
        doVisit(conj);
        if (conj.atom() != null) {
            conj.atom().accept(this);
        }

        if (conj.rest() != null) {
            conj.rest().accept(this);
        }

    }


    public void visitConjunctiveRest(ConjunctiveRestNode rest) {
        doVisit(rest);
        if (!rest.isEmpty()) {
            rest.andToken().accept(this);
            rest.atom().accept(this);
            rest.rest().accept(this);

        }
    }


    public void visitRule(RuleNode rule) {
        doVisit(rule);

        if (rule.conjunctive() != null) {
            rule.conjunctive().accept(this);
        }
        if (rule.rest() != null) {
            rule.rest().accept(this);
        }

    }


    public void visitRuleRest(RuleRestNode rest) {
        doVisit(rest);
        if (!rest.isEmpty()) {
            rest.orToken().accept(this);
            rest.conjunctive().accept(this);
            rest.rest().accept(this);
        }
    }


    public void visitToken(Token tok) {
        doVisit(tok);
    }

    private void doVisit(Node node) {
        if (node.isError()) {
            errors.add(node.errorInfo());
        }
    }


    /**
     * Returns a read-only view over the internal list, so it also shows errors added by later
     * visits with this same instance.
     */
    public List<ParseError> getErrors() {
        return Collections.unmodifiableList(errors);
    }


    /**
     * Uses a fresh visitor on each call, so errors from earlier trees never mix into the result.
     */
    public static List<ParseError> visitAndReturnErrors(SeqNode node) {
        ErrorCollectingVisitor visitor = new ErrorCollectingVisitor();
        node.accept(visitor);

        return visitor.getErrors();
    }
}
