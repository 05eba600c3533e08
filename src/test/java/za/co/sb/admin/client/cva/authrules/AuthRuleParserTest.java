/*
 * Exercises the auth-rule language without a GUI: the lexer's tokens and offsets, parsing and
 * printing back, the error visitors, the unknown-class finder and caret completion. Each test
 * parses a rule string with Parser.parseString and hands the resulting SeqNode to one visitor or
 * finder. The errors helper runs ParenEnforcingVisitor before ErrorCollectingVisitor, so that
 * bracket-rule errors are collected alongside syntax errors.
 */
package za.co.sb.admin.client.cva.authrules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import za.co.sb.admin.client.cva.authrules.completion.CodeCompletionOptionFinder;
import za.co.sb.admin.client.cva.authrules.parser.ErrorCollectingVisitor;
import za.co.sb.admin.client.cva.authrules.parser.Lexer;
import za.co.sb.admin.client.cva.authrules.parser.ParenEnforcingVisitor;
import za.co.sb.admin.client.cva.authrules.parser.ParseError;
import za.co.sb.admin.client.cva.authrules.parser.Parser;
import za.co.sb.admin.client.cva.authrules.parser.SeqNode;
import za.co.sb.admin.client.cva.authrules.parser.StringProducingVisitor;
import za.co.sb.admin.client.cva.authrules.parser.Token;
import za.co.sb.admin.client.cva.authrules.parser.UnknownAuthClassVisitor;

class AuthRuleParserTest {
    /**
     * The known classes for the finder and for completion. Matching is case-sensitive, so "b" in a
     * rule counts as unknown.
     */
    private static final List<String> CLASSES = Arrays.asList("A", "B");

    /** The message codes of the rule's errors, paren errors included, in tree order. */
    private static List<String> errors(String rule) {
        SeqNode tree = Parser.parseString(rule);
        // Runs before collecting so that the mixed-operator errors asserted below appear in the
        // list.
        ParenEnforcingVisitor.enforceParens(tree);
        List<String> codes = new ArrayList<String>();
        for (ParseError error : ErrorCollectingVisitor.visitAndReturnErrors(tree)) {
            codes.add(error.getEntireMessage().getMessageCode());
        }
        return codes;
    }

    @Test
    void theLexerReadsQuotedClassesAndKeywordsInAnyCaseAndMarksTheRest() {
        Lexer lexer = new Lexer(new StringReader("\"A b\" AnD (Orx) \"c"));
        List<String> tokens = new ArrayList<String>();
        // Keywords match by prefix with no word boundary. In "(Orx)" the lexer takes "Or" at
        // offset 11 as OR and leaves "x" at 13 as UNKNOWN. The quote at 16 never closes, so "\"c"
        // becomes one UNTERMINATED_QUOTED_STRING token. Offsets count characters from 0, and the
        // quoted "A b" spans 0 to 4.
        for (Token token = lexer.next(); token.type() != Token.Type.EOF; token = lexer.next()) {
            tokens.add(token.type() + " " + token.text() + " " + token.startIndex());
        }
        assertEquals(Arrays.asList("AUTH_CLASS \"A b\" 0", "AND AnD 6", "LPAREN ( 10", "OR Or 11", "UNKNOWN x 13",
                "RPAREN ) 14", "UNTERMINATED_QUOTED_STRING \"c 16"), tokens);
    }

    @Test
    void aValidRuleParsesWithoutErrorsAndPrintsBackWithoutItsSpaces() {
        SeqNode tree = Parser.parseString("( \"A\" and \"B\" ) or \"A\" ");
        assertEquals("(\"A\"and\"B\")or\"A\"", StringProducingVisitor.produceStringFor(tree));
        assertEquals(Arrays.asList(), errors("( \"A\" and \"B\" ) or \"A\" "));
        assertEquals(Arrays.asList(), errors("\"A\" then (\"B\" or \"A\")"));
    }

    @Test
    void brokenRulesGiveTheErrorOfWhatIsMissing() {
        // Each broken rule gives exactly one code, named for what the parser wanted next: an
        // operand after "and", a ")" to close, no stray ")", an operator or the end between two
        // classes, and a closing quote.
        assertEquals(Arrays.asList("ERRexpectedAuthClassOrBracket"), errors("\"A\" and"));
        assertEquals(Arrays.asList("ERRexpectedCloseBracket"), errors("(\"A\" or \"B\""));
        assertEquals(Arrays.asList("ERRexpectedBracket"), errors("\"A\")"));
        assertEquals(Arrays.asList("ERRexpectedAndOrOrEOF"), errors("\"A\" \"B\""));
        assertEquals(Arrays.asList("ERRexpectedEndQuote"), errors("\"A\" or \"B"));
    }

    @Test
    void operatorsMixedAtOneBracketLevelAreMarked() {
        // The same operators are accepted once each kind sits in its own bracket level, as the
        // valid rules above show. "then" counts as a kind of its own.
        assertEquals(Arrays.asList("ERRauthRuleInvalidSelectionForDifferentClassOperands"),
                errors("\"A\" and \"B\" or \"A\""));
        assertEquals(Arrays.asList("ERRauthRuleInvalidSelectionForDifferentClassOperands"),
                errors("\"A\" then \"B\" or \"A\""));
        assertEquals(Arrays.asList("ERRauthRuleInvalidSelectionForDifferentClassOperands"),
                errors("(\"A\" and \"B\" or \"A\") then \"B\""));
    }

    @Test
    void unknownClassesAreFoundAtEveryLevelEachTimeTheyOccur() {
        List<Token> unknown = UnknownAuthClassVisitor.findUnknownClasses(
                Parser.parseString("\"X\" and (\"A\" or \"X\") then \"b\""), CLASSES);
        List<String> found = new ArrayList<String>();
        for (Token token : unknown) {
            // Every occurrence is reported with its own offset. That includes the one nested in
            // brackets at 16, and "b" at 26, which differs from the known "B" only in case.
            found.add(token.text() + " " + token.startIndex());
        }
        assertEquals(Arrays.asList("\"X\" 0", "\"X\" 16", "\"b\" 26"), found);
    }

    @Test
    void completionOffersWhatMayFollowTheCaret() {
        // The second argument is the caret offset. At the start an operand is wanted, so the
        // classes in CLASSES order are offered, then "(".
        assertEquals(Arrays.asList("\"A\"", "\"B\"", "("), new ArrayList<String>(complete("", 0)));
        assertEquals(Arrays.asList("and", "or", "then"), new ArrayList<String>(complete("\"A\" ", 4)));
        assertEquals(Arrays.asList("\"A\"", "\"B\"", "("), new ArrayList<String>(complete("\"A\" and ", 8)));
        // Once "or" joins this level, only "or" may continue it. Inside a fresh bracket ")" joins
        // all three operators, since nothing has fixed that level's operator yet.
        assertEquals(Arrays.asList("or"), new ArrayList<String>(complete("\"A\" or \"B\" ", 11)));
        assertEquals(Arrays.asList(")", "and", "or", "then"), new ArrayList<String>(complete("(\"A\" ", 5)));
        // Checks only that "then" is offered after a pair joined by "then", not the full list.
        assertTrue(complete("\"A\" then \"B\" ", 13).contains("then"));
    }

    private static java.util.Collection<String> complete(String rule, int caret) {
        return CodeCompletionOptionFinder.givePossibleCompletions(Parser.parseString(rule), caret, CLASSES);
    }
}
