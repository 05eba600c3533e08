/*
 * Recursive-descent parser for auth rules, reading tokens through the Lexer's one-token lookahead.
 * The grammar, loosest to tightest, is seq := rule (THEN rule)*, rule := conjunctive (OR
 * conjunctive)*, conjunctive := atom (AND atom)*, atom := AUTH_CLASS or a bracketed seq. Each
 * repeated part becomes a right-recursive tail node ending in an empty node. Errors do not stop
 * the parse: atom and start catch failed matches, skip tokens in panic mode and put a ParseError
 * node into the tree.
 */
package za.co.sb.admin.client.cva.authprofile.parser;

import java.io.Reader;
import java.io.StringReader;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

public class Parser {
    private final Lexer input;

    public Parser(Lexer lex)
    {
        this.input = lex;
    }

    /**
     * Consumes the token only on success; on failure it stays as the lookahead, so error handlers
     * can peek it as the error's start.
     */
    private Token match(Token.Type type)
    {
        Token tok = input.peek();
        if (tok.type() == type) {
            input.next();
            return tok;
        }
        else {
            throw new ParserMatchException(tok, type);
        }
    }

    private AtomNode atom()
    {
        AtomNode node = null;
        // AtomNode may start with AUTH_CLASS or LPAREN
        // if it starts with the first, match and return
        if (input.peek().type() == Token.Type.AUTH_CLASS) {
            Token tok = match(Token.Type.AUTH_CLASS);
            node = AtomNode.forAuthClass(tok);
        }
        else if (input.peek().type() == Token.Type.UNTERMINATED_QUOTED_STRING) {
            // The lexer already read an unterminated string to the end of input, so the panic only
            // has EOF left to reach.
            Token start = match(Token.Type.UNTERMINATED_QUOTED_STRING);
            // Panic mode. Skip to the end of the input.
            Token end = panic(Token.Type.EOF);
            ParseError error =
                    new ParseError(start, end, "ERRexpectedEndQuote",
                            Token.Type.AUTH_CLASS);
            node = new AtomNode(error);
        }
        else {
            SeqNode subrule = null;
            Token lParen = null;
            Token rParen = null;
            try {
                lParen = match(Token.Type.LPAREN);
                subrule = seq();
                rParen = match(Token.Type.RPAREN);
                node = AtomNode.forSubRule(lParen, subrule, rParen);
            }
            catch (ParserMatchException pme) {
                // Panic mode. Skip until one of RPAREN, OR, AND, THEN, EOF
                Token startToken = input.peek();
                Token endToken =
                        panic(Token.Type.RPAREN, Token.Type.OR, Token.Type.AND,
                                Token.Type.THEN, Token.Type.EOF);

                // Without an open bracket the atom had neither an auth class nor a bracket;
                // otherwise the sub-rule parsed and only the close bracket was missing, as in ("a"
                // "b".
                if (lParen == null) {
                    String message = "ERRexpectedAuthClassOrBracket";
                    ParseError error =
                            new ParseError(startToken, endToken, message,
                                    Token.Type.LPAREN, Token.Type.AUTH_CLASS);
                    node = new AtomNode(error);
                }
                else {
                    String message = "ERRexpectedCloseBracket";
                    ParseError error =
                            new ParseError(startToken, endToken, message,
                                    Token.Type.RPAREN);
                    node = new AtomNode(error, lParen, subrule, rParen);
                }
            }
        }

        return node;
    }

    private ConjunctiveRestNode conjunctiveRest()
    {
        ConjunctiveRestNode node = null;
        // The lookahead alone picks the branch; any other token ends the chain with an empty node
        // and is left for the caller.
        if (input.peek().type() == Token.Type.AND) {
            Token tok = match(Token.Type.AND);
            AtomNode atom = atom();
            ConjunctiveRestNode rest = conjunctiveRest();
            node = new ConjunctiveRestNode(tok, atom, rest);
        }
        else {
            node = new ConjunctiveRestNode();
        }

        return node;
    }

    private ConjunctiveNode conjunctive()
    {
        AtomNode atom = atom();
        ConjunctiveRestNode rest = conjunctiveRest();

        return new ConjunctiveNode(atom, rest);
    }

    private RuleRestNode ruleRest()
    {
        RuleRestNode node = null;
        if (input.peek().type() == Token.Type.OR) {
            Token tok = match(Token.Type.OR);
            ConjunctiveNode conj = conjunctive();
            RuleRestNode rest = ruleRest();
            node = new RuleRestNode(tok, conj, rest);
        }
        else {
            node = new RuleRestNode();
        }

        return node;
    }

    private RuleNode rule()
    {
        ConjunctiveNode conj = conjunctive();
        RuleRestNode rest = ruleRest();
        return new RuleNode(conj, rest);
    }

    private SeqRestNode seqRest()
    {
        SeqRestNode node = null;

        if (input.peek().type() == Token.Type.THEN) {
            Token tok = match(Token.Type.THEN);
            RuleNode rule = rule();
            SeqRestNode rest = seqRest();
            node = new SeqRestNode(tok, rule, rest);
        }
        else {
            node = new SeqRestNode();
        }

        return node;
    }

    private SeqNode seq()
    {
        RuleNode rule = rule();
        SeqRestNode rest = seqRest();

        return new SeqNode(rule, rest);
    }

    private SeqNode start()
    {
        SeqNode node;
        try {
            SeqNode seq = seq();
            // Atom handles its own match failures and the other matches are guarded by a peek, so
            // only this EOF match can fail here: the sequence ended before the input did.
            match(Token.Type.EOF);
            node = seq;
        }
        catch (ParserMatchException pme) {
            Token start = input.peek();
            Token end = panic(Token.Type.EOF);
            ParseError error = null;
            // A stray close bracket that is also the last token, as in "a"), gets the bracket
            // message; any other leftover, as in "a" "b", gets the general one.
            if (")".equals(start.text()) && ")".equals(end.text()) &&
                    Token.Type.EOF.equals(pme.expectedType())) {
                error =
                        new ParseError(start, end, "ERRexpectedBracket",
                                Token.Type.AND, Token.Type.OR);
            }
            else {
                error =
                        new ParseError(start, end, "ERRexpectedAndOrOrEOF",
                                Token.Type.AND, Token.Type.OR);
            }
            node = new SeqNode(error);
        }

        return node;
    }

    public SeqNode parse()
    {
        return start();
    }

    public static Parser forString(String input)
    {
        Reader reader = new StringReader(input);
        Lexer lexer = new Lexer(reader);
        return new Parser(lexer);
    }

    public static SeqNode parseString(String input)
    {
        return forString(input).parse();
    }

    /**
     * Skips tokens until the lookahead is in the sync set, leaving that token unconsumed. Returns
     * the last skipped token, or the current lookahead if nothing was skipped.
     */
    private Token panic(Token.Type... sync)
    {
        Set<Token.Type> syncSet = EnumSet.copyOf(Arrays.asList(sync));
        Token tok = input.peek();
        while (!syncSet.contains(input.peek().type())) {
            tok = input.next();
        }
        return tok;
    }
}
