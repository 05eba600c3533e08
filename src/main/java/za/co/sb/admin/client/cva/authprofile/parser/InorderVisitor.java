/*
 * Base visitor that walks a parse tree in source order, reaching every token from left to right,
 * including the brackets around sub-rules, and doing nothing at each token. Subclasses override
 * visitToken or single visit methods to act on the walk while inheriting the descent through the
 * rest. Every child is null-checked, so trees containing error nodes with missing parts can be
 * walked.
 */
package za.co.sb.admin.client.cva.authprofile.parser;

public class InorderVisitor implements Visitor {
    public void visitAtom(AtomNode atom)
    {
        // An error-only atom has a null type, so neither branch runs and nothing inside it is
        // walked.
        if (atom.type() == AtomNode.Type.AUTH_CLASS) {
            if (atom.authClassToken() != null) {
                atom.authClassToken().accept(this);
            }
        }
        else if (atom.type() == AtomNode.Type.SUBRULE) {
            if (atom.lParenToken() != null) {
                atom.lParenToken().accept(this);
            }
            // Accepting the inner SeqNode calls back into this visitor's visitSeq, so a subclass's
            // overrides also apply at every bracket nesting level.
            if (atom.subRule() != null) {
                atom.subRule().accept(this);
            }
            if (atom.rParenToken() != null) {
                atom.rParenToken().accept(this);
            }

        }
    }

    public void visitConjunctive(ConjunctiveNode conj)
    {
        if (conj.atom() != null) {
            conj.atom().accept(this);
        }

        if (conj.rest() != null) {
            conj.rest().accept(this);
        }

    }

    public void visitConjunctiveRest(ConjunctiveRestNode rest)
    {
        if (rest.andToken() != null) {
            rest.andToken().accept(this);
        }
        if (rest.atom() != null) {
            rest.atom().accept(this);
        }
        if (rest.rest() != null) {
            rest.rest().accept(this);
        }

    }

    public void visitRule(RuleNode rule)
    {
        if (rule.conjunctive() != null) {
            rule.conjunctive().accept(this);
        }
        if (rule.rest() != null) {
            rule.rest().accept(this);
        }

    }

    public void visitRuleRest(RuleRestNode rest)
    {
        if (rest.orToken() != null) {
            rest.orToken().accept(this);
        }
        if (rest.conjunctive() != null) {
            rest.conjunctive().accept(this);
        }
        if (rest.rest() != null) {
            rest.rest().accept(this);
        }

    }

    /**
     * No action at leaves; the token-finding and searching subclasses in ParenEnforcingVisitor
     * override this.
     */
    public void visitToken(Token tok)
    {
    }


    public void visitSeq(SeqNode seq) {
        if (seq.rule() != null) {
            seq.rule().accept(this);
        }

        if (seq.rest() != null) {
            seq.rest().accept(this);
        }
    }


    public void visitSeqRest(SeqRestNode rest) {
        if (rest.thenToken() != null) {
            rest.thenToken().accept(this);
        }
        if (rest.rule() != null) {
            rest.rule().accept(this);
        }
        if (rest.rest() != null) {
            rest.rest().accept(this);
        }

    }
}
