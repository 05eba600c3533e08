/*
 * Parses an auth-rule expression by recursive descent over a single Lexer, using one token of
 * lookahead. A seq is rules joined by "then", a rule is conjunctives joined by "or", a conjunctive
 * is atoms joined by "and", and an atom is an auth class or a bracketed seq. Each *Rest method
 * recurses while the peeked token is its keyword and otherwise returns an empty node without
 * consuming anything. A failed match throws ParserMatchException; atom and start catch it, skip
 * tokens with panic, and return error nodes, so parsing yields a tree instead of throwing.
 */
package za.co.sb.admin.client.cva.authrules.parser;

import java.io.Reader;
import java.io.StringReader;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

public class Parser
  {
    private final Lexer input;


    public Parser(final Lexer lex)
      {
       input = lex;
      }

    /**
     * Consumes the token only when its type matches. On a mismatch nothing is consumed and the
     * exception carries the peeked token and the expected type, so the recovery code can read the
     * same offending token again with peek.
     */
    private Token match(final Token.Type type)
      {
       Token tok;

       tok = input.peek();
       if (tok.type() == type)
         {
          input.next(); //Consume the token that we matched
          return tok;
         }

       throw new ParserMatchException(tok, type);
      }

    private AtomNode atom()
      {
        AtomNode node;
        // The branch is chosen from the peeked type. Only the bracket branch can throw, because
        // the other two branches match a type they have just seen.
        if (input.peek().type() == Token.Type.AUTH_CLASS) //Handle common case first
          {
           final Token tok;
           tok = match(Token.Type.AUTH_CLASS);
           node = AtomNode.forAuthClass(tok);
          }
        else if (input.peek().type() == Token.Type.UNTERMINATED_QUOTED_STRING)
          {
           final Token start;
           final Token end;
           start = match(Token.Type.UNTERMINATED_QUOTED_STRING);
           end = panic(Token.Type.EOF); //An unterminated quote runs to the end of input
           ParseError error;
           final String message = "ERRexpectedEndQuote";
           error = new ParseError(start, end, message, Token.Type.AUTH_CLASS);
           node = new AtomNode(error);
          }
        else
          {
           SeqNode subrule;
           Token lParen;
           Token rParen;
           lParen = null;
           rParen = null;
           subrule = null;
           try
             {
              lParen = match(Token.Type.LPAREN);
              subrule = seq();
              rParen = match(Token.Type.RPAREN);

              node = AtomNode.forSubRule(lParen, subrule, rParen);
             }
           catch (final ParserMatchException pme)
             {
              final Token startToken;
              final Token endToken;
              // Because match did not consume the token that failed, peek still returns it, and it
              // becomes the start of the error range.
              startToken = input.peek(); //If fails, must not consume
              // These are the tokens that can follow an atom. Stopping before them, without
              // consuming them, lets the enclosing and/or/then chain, or an outer bracket, carry
              // on parsing.
              endToken = panic(Token.Type.RPAREN, Token.Type.OR, Token.Type.AND, Token.Type.THEN, Token.Type.EOF); //syncs
              // Nested atoms catch their own failures, so this catch only sees a failed LPAREN or
              // RPAREN match, and lParen tells the two apart.
              if (lParen == null) //failed on LParen
                {
                 ParseError error;
                 final String message = "ERRexpectedAuthClassOrBracket";
                 error = new ParseError(startToken, endToken, message, Token.Type.LPAREN, Token.Type.AUTH_CLASS);
                 node = new AtomNode(error);
                }
              else //LParen was matched, the failure came later
                {
                 //Produce error node with what we managed to parse
                 ParseError error;
                 final String message = "ERRexpectedCloseBracket";
                 error = new ParseError(startToken, endToken, message, Token.Type.RPAREN);
                 // The bracket and the subrule that were parsed are kept for later use, and rParen
                 // is still null here.
                 node = new AtomNode(error, lParen, subrule, rParen);
                }
             }
          }
        return node;
      }

    private ConjunctiveRestNode conjunctiveRest()
      {
       ConjunctiveRestNode node;

       // When the next token is not AND, the chain ends with an empty node. The recursion depth
       // grows by one for each "and".
       if (input.peek().type() == Token.Type.AND) //Handle common case first
         {
          Token tok;
          AtomNode atom;
          ConjunctiveRestNode rest;

          tok = match(Token.Type.AND);
          atom = atom();
          rest = conjunctiveRest();
          node = new ConjunctiveRestNode(tok, atom, rest);
         }
       else
         {
          node = new ConjunctiveRestNode();
         }
       return node;
      }

    private ConjunctiveNode conjunctive()
      {
       AtomNode atom;
       ConjunctiveRestNode rest;
       atom = atom();
       rest = conjunctiveRest();
       ConjunctiveNode node;
       node = new ConjunctiveNode(atom, rest);
       return node;
      }

    private RuleRestNode ruleRest()
      {
       RuleRestNode node;
       if (input.peek().type() == Token.Type.OR) //Handle common case first
         {
          Token tok;
          ConjunctiveNode conj;
          RuleRestNode rest;

          tok = match(Token.Type.OR);
          conj = conjunctive();
          rest = ruleRest();
          node = new RuleRestNode(tok, conj, rest);
         }
       else
         {
          node = new RuleRestNode();
         }
       return node;
      }

    private RuleNode rule()
      {
       ConjunctiveNode conj;
       RuleRestNode rest;
       conj = conjunctive();
       rest = ruleRest();
       RuleNode node;
       node = new RuleNode(conj, rest);
       return node;
      }

    private SeqRestNode seqRest()
      {
       SeqRestNode node;
       if (input.peek().type() == Token.Type.THEN) //Handle common case first
         {
          Token tok;
          RuleNode rule;
          SeqRestNode rest;

          tok = match(Token.Type.THEN);
          rule = rule();
          rest = seqRest();
          node = new SeqRestNode(tok, rule, rest);
         }
       else
         {
          node = new SeqRestNode();
         }
       return node;
      }

    private SeqNode seq()
      {
       RuleNode rule;
       SeqRestNode rest;
       rule = rule();
       rest = seqRest();
       SeqNode node;
       node = new SeqNode(rule, rest);
       return node;
      }

    /**
     * Top level: after the whole seq, only EOF may remain. Any leftover token, for example a stray
     * ")" after a complete rule, lands in the catch.
     */
    private SeqNode start()
      {
       SeqNode node;
       try
         {
          final SeqNode seq;
          seq = seq();
          match(Token.Type.EOF);
          node = seq;
         }
       catch (final ParserMatchException pme)
         {
          final Token start;
          final Token end;
          start = input.peek();
          end = panic(Token.Type.EOF); //Sync on EOF
          //Only a stray close bracket gets a specific error
          ParseError error;
          error = null;
          // An error range that starts and ends on ")" while EOF was expected is reported as a
          // bracket problem. Every other leftover gets the generic message.
          if (")".equals(start.text()) && ")".equals(end.text()) && Token.Type.EOF.equals(pme.expectedType()))
            {
             final String message = "ERRexpectedBracket";
             error = new ParseError(start, end, message, Token.Type.AND, Token.Type.OR);
            }
          else
            {
             final String message = "ERRexpectedAndOrOrEOF";
             error = new ParseError(start, end, message, Token.Type.AND, Token.Type.OR);
            }
          node = new SeqNode(error);
         }
       return node;
      }


    /**
     * parse the input of this parser.
     *
     * @return the root node of the parse tree.
     */
    public SeqNode parse()
      {
       return start();
      }

    /* Static Helper functions*/
    /**
     *
     * @param input the string to parse
     * @return a parser for string input
     */
    public static Parser forString(final String input)
      {
       final Reader reader;
       reader = new StringReader(input);
       final Lexer lexer;
       lexer = new Lexer(reader);
       return new Parser(lexer);
      }

    /**
     *
     * @param input the raw string to parse
     * @return the parsed tree for this string.
     */
    public static SeqNode parseString(final String input)
      {
       return forString(input).parse();
      }

    /**
     * The varargs are copied into an EnumSet, which needs at least one type, and every call here
     * passes one. The loop calls next until the peeked type is in the set, so the sync token stays
     * unconsumed. The method returns the first peeked token if the lexer is already at a sync
     * token, and otherwise the last value next returned.
     */
    private Token panic(final Token.Type... sync)
      {
       final Set<Token.Type> syncSet;
       syncSet = EnumSet.copyOf(Arrays.asList(sync));
       Token tok;
       tok = input.peek();
       while (!syncSet.contains(input.peek().type()))
         {
          tok = input.next();
         }
       return tok;
      }
  }
