/*
 * Turns a character stream into tokens for the auth-rule parser: quoted auth-class names,
 * brackets, the keywords AND, OR and THEN in any letter case, whitespace, and single unknown
 * characters. readNextToken reads straight from the Reader with no pushback, so every character it
 * inspects is consumed. peek and next add a one-token lookahead that skips whitespace, and they
 * are what the Parser uses. Each token records the zero-based index of its first character.
 */
package za.co.sb.admin.client.cva.authprofile.parser;

import java.io.IOException;
import java.io.Reader;

public class Lexer {
    private final Reader input;
    /**
     * Starts at -1 because readChar increments before reading, so the first character gets index
     * 0.
     */
    private int position=-1;
    private Token lookahead;

    public Lexer(Reader input)
    {
        this.input = input;
    }

    private int readChar()
    {
        try {
            position++;
            // Reader.read returns -1 at end of input, and the char cast turns that into 65535,
            // which is why callers also test for 65535.
            return(char) this.input.read();
        } catch (IOException ioe) {
            throw new RuntimeException("Couldn't read input", ioe);
        }
    }

    /**
     * Consumes one character whatever it is; on a mismatch the exception carries that character so
     * the caller can append it to an UNKNOWN token.
     */
    private char match(char... possibilities)
    {
        char character = (char) readChar();
        for (char x : possibilities) {
            if (character == x) {
                return character;
            }
        }
        throw new LexerMatchException(character, possibilities);
    }

    /**
     * Called after the opening quote has been read; the buffer gets both quotes around the
     * content, and false means input ended before a closing quote.
     */
    private boolean matchQuotedString(StringBuilder buf)
    {
        buf.append('"');
        char character;
        while ((character = (char)readChar()) != '"' && character != -1 &&
                character != (char)65535) {
            buf.append(character);
        }

        if (character == '"') {
            buf.append('"');
            return true;
        }
        else {
            return false;
        }
    }

    private Token readNextToken()
    {
        int value = readChar();
        int startIndex = position;
        StringBuilder buf = new StringBuilder();

        // Once input is exhausted every further call returns another EOF token, so the parser can
        // peek EOF repeatedly.
        if (value == -1 || value == 65535) {
            return new Token(Token.Type.EOF, "", startIndex);
        }

        char character = (char) value;
        Token tokenObj = null;

        boolean terminated;
        switch (character) {
        case '"':
            terminated = matchQuotedString(buf);
            if (terminated) {
                tokenObj =new Token(Token.Type.AUTH_CLASS, buf.toString(),
                        startIndex);
            }
            else {
                tokenObj = new Token(Token.Type.UNTERMINATED_QUOTED_STRING, buf
                        .toString(), startIndex);
            }
            break;
        case '(':
            tokenObj =new Token(Token.Type.LPAREN, "(", startIndex);
            break;
        case ')':
            tokenObj =new Token(Token.Type.RPAREN, ")", startIndex);
            break;
        // Keywords match letter by letter in either case, so "aNd" gives AND. If a letter does not
        // fit, as in "ax", the token becomes UNKNOWN "ax" and the mismatched character is not
        // re-read.
        case 'A':
        case 'a':
            try {
                buf.append(character);
                character = match('n', 'N');
                buf.append(character);
                character = match('d', 'D');
                buf.append(character);
                tokenObj = new Token(Token.Type.AND, buf.toString(), startIndex);
            }
            catch (LexerMatchException me) {
                buf.append(me.actualCharacter());
                tokenObj = new Token(Token.Type.UNKNOWN, buf.toString(),
                        startIndex);
            }
            break;
        case 'O':
        case 'o':
            try {
                buf.append(character);
                character = match('r', 'R');
                buf.append(character);
                tokenObj = new Token(Token.Type.OR, buf.toString(), startIndex);
            }
            catch (LexerMatchException me) {
                buf.append(me.actualCharacter());
                tokenObj = new Token(Token.Type.UNKNOWN, buf.toString(),
                        startIndex);
            }
            break;
        case 'T':
        case 't':
            try {
                buf.append(character);
                character = match('h', 'H');
                buf.append(character);
                character = match('e', 'E');
                buf.append(character);
                character = match('n', 'N');
                buf.append(character);
                tokenObj = new Token(Token.Type.THEN, buf.toString(),
                        startIndex);
            }
            catch (LexerMatchException me) {
                buf.append(me.actualCharacter());
                tokenObj = new Token(Token.Type.UNKNOWN, buf.toString(),
                        startIndex);
            }
            break;

        case ' ':
        case '\n':
        case '\r':
        case '\t':
            tokenObj =new Token(Token.Type.WHITESPACE, String.valueOf(character),
                    startIndex);
            break;

        default:
            tokenObj =new Token(Token.Type.UNKNOWN, String.valueOf(character),
                    startIndex);
        }

        return tokenObj;
    }

    public Token peek()
    {
        // Whitespace tokens are dropped here so the parser never sees them; the token stays cached
        // until next clears it, so repeated peeks read no input.
        if (lookahead == null) {
            do {
                lookahead = readNextToken();
            } while (lookahead.type() == Token.Type.WHITESPACE);
        }

        return lookahead;
    }

    public Token next()
    {
        Token token = peek();
        lookahead = null;
        return token;
    }
}
