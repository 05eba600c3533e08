/*
 * Marks places where operators of different strength are mixed at one bracket level without
 * brackets. At a rule with an OR, any AND at that level is an error; at a sequence with a THEN,
 * any AND or OR at that level is an error. Operators inside brackets do not count, because the
 * search skips atoms, but the inherited walk then enters each bracketed sub-rule and checks it the
 * same way. The error spans the first to the last token of the offending node.
 */
package za.co.sb.admin.client.cva.authprofile.parser;

import java.util.EnumSet;
import java.util.Set;

public class ParenEnforcingVisitor extends InorderVisitor {
    final static String ERROR_MESSAGE_CODE =
            "ERRauthRuleInvalidSelectionForDifferentClassOperands";

    private static class SearchingVisitor extends InorderVisitor {
        private boolean found = false;
        private final Set<Token.Type> types;

        SearchingVisitor(Set<Token.Type> type)
        {
            this.types = EnumSet.copyOf(type);
        }

        /**
         * Skipping atoms confines the search to the current level: in ("a" and "b") or "c" the AND
         * sits inside an atom and is not found.
         */
        public void visitAtom(AtomNode atom)
        {
            // nop
        }

        public void visitToken(Token tok)
        {
            if (this.types.contains(tok.type())) {
                found = true;
            }

        }

        public static boolean searchFor(Token.Type type, Node root)
        {
            SearchingVisitor searchingVisitor =
                    new SearchingVisitor(EnumSet.of(type));
            root.accept(searchingVisitor);
            return searchingVisitor.found;
        }

        public static boolean searchFor(Set<Token.Type> types, Node root)
        {
            SearchingVisitor searchingVisitor = new SearchingVisitor(types);
            root.accept(searchingVisitor);
            return searchingVisitor.found;
        }
    }

    private static class FirstTokenVisitor extends InorderVisitor {
        private Token token = null;

        public void visitToken(Token visitToken)
        {
            if (token == null) {
                token = visitToken;
            }
        }
    }

    private static class LastTokenVisitor extends InorderVisitor {
        protected Token token = null;

        public void visitToken(Token visitToken)
        {
            token = visitToken;
        }
    }

    public void visitRule(RuleNode rule)
    {
        // Applies only when the rule has an OR tail; for "a" and "b" or "c" the AND is found and
        // the error runs from "a" to "c".
        if (!(rule.rest() == null || rule.rest().orToken() == null)) {
            if (SearchingVisitor.searchFor(Token.Type.AND, rule)) {
                Token start = findStartToken(rule);
                Token end = findEndToken(rule);
                ParseError error =
                        new ParseError(start, end, ERROR_MESSAGE_CODE);
                rule.makeErrorNode(error);
            }
        }

        // Runs whether or not an error was recorded, so nested sub-rules are checked too.
        super.visitRule(rule);
    }

    public void visitSeq(SeqNode seq)
    {
        if (!(seq.rest() == null || seq.rest().thenToken() == null)) {
            if (SearchingVisitor.searchFor(EnumSet
                    .of(Token.Type.AND, Token.Type.OR), seq)) {
                Token start = findStartToken(seq);
                Token end = findEndToken(seq);
                ParseError error =
                        new ParseError(start, end, ERROR_MESSAGE_CODE);
                seq.makeError(error);
            }
        }

        super.visitSeq(seq);
    }

    private Token findStartToken(Node node)
    {
        FirstTokenVisitor firstTokenVisitor = new FirstTokenVisitor();
        node.accept(firstTokenVisitor);
        return firstTokenVisitor.token;
    }

    private Token findEndToken(Node node)
    {
        LastTokenVisitor lastTokenVisitor = new LastTokenVisitor();
        node.accept(lastTokenVisitor);
        return lastTokenVisitor.token;
    }


    /**
     * Records any errors on the given tree itself; nothing is returned.
     */
    public static void enforceParens(SeqNode tree) {
        ParenEnforcingVisitor parenEnforcingVisitor =
                new ParenEnforcingVisitor();
        tree.accept(parenEnforcingVisitor);
    }
}
