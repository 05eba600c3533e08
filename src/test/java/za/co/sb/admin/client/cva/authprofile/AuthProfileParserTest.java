/*
 * Unit-tests the authorisation rule language without the GUI: the lexer's tokens and offsets,
 * parse errors as message codes, the ban on mixing operators at one bracket level, the search for
 * unknown classes and completion at a caret. Every rule is parsed with Parser.parseString into a
 * SeqNode tree that the visitors then walk. Only A and B count as known classes.
 */
package za.co.sb.admin.client.cva.authprofile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.jupiter.api.Test;

import za.co.sb.admin.client.cva.authprofile.completion.CodeCompletionOptionFinder;
import za.co.sb.admin.client.cva.authprofile.parser.ErrorCollectingVisitor;
import za.co.sb.admin.client.cva.authprofile.parser.Lexer;
import za.co.sb.admin.client.cva.authprofile.parser.ParenEnforcingVisitor;
import za.co.sb.admin.client.cva.authprofile.parser.ParseError;
import za.co.sb.admin.client.cva.authprofile.parser.Parser;
import za.co.sb.admin.client.cva.authprofile.parser.SeqNode;
import za.co.sb.admin.client.cva.authprofile.parser.Token;
import za.co.sb.admin.client.cva.authprofile.parser.UnknownAuthClassVisitor;

class AuthProfileParserTest {
    private static final List<String> CLASSES = Arrays.asList("A", "B");

    /** The message codes of the rule's errors, paren errors included, in tree order. */
    private static List<String> errors(String rule) {
        SeqNode tree = Parser.parseString(rule);
        // Runs before the errors are collected, so that bracket errors are among the codes
        // returned.
        ParenEnforcingVisitor.enforceParens(tree);
        List<String> codes = new ArrayList<String>();
        for (ParseError error : ErrorCollectingVisitor.visitAndReturnErrors(tree)) {
            codes.add(error.getEntireMessage().getMessageCode());
        }
        return codes;
    }

    @Test
    void theLexerReadsQuotedClassesAndKeywordsAndMarksTheRest() {
        // Tokens are collected until EOF as "type text offset". The quoted class with a space is
        // one token at 0. The bracket is the third token at offset 10: the 5-character quoted
        // class, a space, a three-letter word and a space come before it.
        Lexer lexer = new Lexer(new StringReader("\"A b\" AnD (Orx) \"c"));
        List<String> tokens = new ArrayList<String>();
        for (Token token = lexer.next(); token.type() != Token.Type.EOF; token = lexer.next()) {
            tokens.add(token.type() + " " + token.text() + " " + token.startIndex());
        }
        assertEquals("AUTH_CLASS \"A b\" 0", tokens.get(0));
        assertEquals("LPAREN ( 10", tokens.get(2));
        assertTrue(tokens.get(tokens.size() - 1).startsWith("UNTERMINATED_QUOTED_STRING"), tokens.toString());
    }

    @Test
    void validRulesParseWithoutErrorsAndBrokenOnesGiveWhatIsMissing() {
        // Valid rules give an empty list. Each broken rule gives exactly one code naming what the
        // parser expected next.
        assertEquals(Arrays.asList(), errors("( \"A\" and \"B\" ) or \"A\" "));
        assertEquals(Arrays.asList(), errors("\"A\" then (\"B\" or \"A\")"));
        assertEquals(Arrays.asList("ERRexpectedAuthClassOrBracket"), errors("\"A\" and"));
        assertEquals(Arrays.asList("ERRexpectedCloseBracket"), errors("(\"A\" or \"B\""));
        assertEquals(Arrays.asList("ERRexpectedBracket"), errors("\"A\")"));
        assertEquals(Arrays.asList("ERRexpectedAndOrOrEOF"), errors("\"A\" \"B\""));
        assertEquals(Arrays.asList("ERRexpectedEndQuote"), errors("\"A\" or \"B"));
    }

    @Test
    void operatorsMixedAtOneBracketLevelAreMarked() {
        // Mixing and with or at one bracket level is an error, also inside brackets that are
        // followed by then.
        assertEquals(Arrays.asList("ERRauthRuleInvalidSelectionForDifferentClassOperands"),
                errors("\"A\" and \"B\" or \"A\""));
        assertEquals(Arrays.asList("ERRauthRuleInvalidSelectionForDifferentClassOperands"),
                errors("(\"A\" and \"B\" or \"A\") then \"B\""));
    }

    @Test
    void unknownClassesAreFoundAtEveryLevel() {
        List<String> found = new ArrayList<String>();
        for (Token token : UnknownAuthClassVisitor.findUnknownClasses(
                Parser.parseString("\"X\" and (\"A\" or \"X\") then \"b\""), CLASSES)) {
            found.add(token.text() + " " + token.startIndex());
        }
        // The unknown X is found at offset 0 and inside the brackets at 16, and b at 26. The
        // lowercase b is not A or B, so matching is case-sensitive.
        assertEquals(Arrays.asList("\"X\" 0", "\"X\" 16", "\"b\" 26"), found);
    }

    @Test
    void completionOffersWhatMayFollowTheCaretOnValidAndBrokenRules() {
        // At the start or after and, a class or a bracket may follow. After a class, any operator
        // may follow. Once or is used at a level, only or is offered. Inside an open bracket the
        // closing bracket comes first.
        assertEquals(Arrays.asList("\"A\"", "\"B\"", "("), complete("", 0));
        assertEquals(Arrays.asList("and", "or", "then"), complete("\"A\" ", 4));
        assertEquals(Arrays.asList("\"A\"", "\"B\"", "("), complete("\"A\" and ", 8));
        assertEquals(Arrays.asList("or"), complete("\"A\" or \"B\" ", 11));
        assertEquals(Arrays.asList(")", "and", "or", "then"), complete("(\"A\" ", 5));
    }

    private static List<String> complete(String rule, int caret) {
        Collection<String> options =
                CodeCompletionOptionFinder.givePossibleCompletions(Parser.parseString(rule), caret, CLASSES);
        // Copied into a list so that both the order and the contents of the options are compared.
        return new ArrayList<String>(options);
    }
}
