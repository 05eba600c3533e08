/*
 * Turns a character stream into tokens for the parser, one token at a time on demand.
 * readNextToken classifies each token by its first character, reading further characters for
 * quoted strings and for the keywords OR, AND and THEN. peek caches the next non-whitespace token,
 * and next hands it over and clears the cache, so tokens are consumed strictly in order. A shared
 * position counter gives each token the index of its first character.
 */
package za.co.sb.admin.client.cva.authrules.parser;

import java.io.IOException;
import java.io.Reader;

public class Lexer {

	private final Reader input;
	/**
	 * Starts at -1 so that the first character read gets index 0.
	 */
	private int position = -1;
	private Token lookahead;
	
	public Lexer(Reader input) {
		this.input = input;
	}
	
	private int readChar() {
		try {
			position++;
			// The result is cast to char, so end of input (-1) comes back as 0xFFFF, which is the
			// value callers test for.
			return (char)input.read();
		}
		catch(IOException ioe) {
			throw new RuntimeException("Couldn't read input", ioe);
		}
	}
	
	/**
	 * Consumes one character even when it matches none of the choices; the thrown exception
	 * carries that character so the caller can add it to an UNKNOWN token's text.
	 */
	private char match(char... possibilities) {
		char character = (char)readChar();
		for(char x : possibilities) {
			if (character == x) {
				return character;
			}
		}
		throw new LexerMatchException(character, possibilities);
	}
	
	/**
	 * Tries to match a quoted string.
	 * 
	 * @param buf
	 * @return true, if match succeeded, else false
	 */
	private boolean matchQuotedString(StringBuilder buf) {
		// The opening quote was already consumed by readNextToken and is re-added, so the token
		// text keeps both quotes; without a closing quote the text runs to the end of input.
		buf.append('"');
		char character;
		while((character = (char)readChar()) != '"') {
			if (character == -1 || character == 0xFFFF) break;
			buf.append(character);
		}
		if (character == '"') {
			buf.append('"');
			return true;
		}
		return false;
	}
	
	/**
	 * Reads the next token from the input source.
	 * 
	 * @return the next token
	 */
	private Token readNextToken() {
		int value = readChar();
		int startIndex = position;
		StringBuilder buf = new StringBuilder();
		if (value == -1 || value == 0xFFFF) {
			return new Token(Token.Type.EOF, "", startIndex);
		}
		char character = (char)value;
		Token tokenObj = null;
		switch(character) {
			case ' ':
			case '\t':
			case '\r':
			case '\n':
			{
				tokenObj = new Token(Token.Type.WHITESPACE, String.valueOf(character), startIndex);
				break;
			}
			case '"':
			{
				boolean terminated = matchQuotedString(buf);
				if (terminated) {
					tokenObj = new Token(Token.Type.AUTH_CLASS, buf.toString(), startIndex);
				}
				else {
					tokenObj = new Token(Token.Type.UNTERMINATED_QUOTED_STRING, buf.toString(), startIndex);
				}
				break;
			}
			case 'O':
			case 'o':
			{
				try {
					buf.append(character);
					character = match('r', 'R');
					buf.append(character);
					tokenObj = new Token(Token.Type.OR, buf.toString(), startIndex);
				}
				catch(LexerMatchException me) {
					// For example "ox" yields an UNKNOWN token with text "ox", and the failed
					// character is not reread.
					buf.append(me.actualCharacter());
					tokenObj = new Token(Token.Type.UNKNOWN, buf.toString(), startIndex);
				}
				break;
			}
			case 'A':
			case 'a':
			{
				// Letters are matched case-insensitively one by one, so "aNd" is AND; nothing is
				// checked after the last letter, so "andx" gives AND followed by UNKNOWN "x".
				try {
					buf.append(character);
					character = match('n', 'N');
					buf.append(character);
					character = match('d', 'D');
					buf.append(character);
					tokenObj = new Token(Token.Type.AND, buf.toString(), startIndex);
				}
				catch(LexerMatchException me) {
					buf.append(me.actualCharacter());
					tokenObj = new Token(Token.Type.UNKNOWN, buf.toString(), startIndex);
				}
				break;
			}
			case 'T':
			case 't':
			{
				try {
					buf.append(character);
					character = match('h', 'H');
					buf.append(character);
					character = match('e', 'E');
					buf.append(character);
					character = match('n', 'N');
					buf.append(character);
					tokenObj = new Token(Token.Type.THEN, buf.toString(), startIndex);
				}
				catch(LexerMatchException me) {
					buf.append(me.actualCharacter());
					tokenObj = new Token(Token.Type.UNKNOWN, buf.toString(), startIndex);
				}
				break;
			}
			case '(':
			{
				tokenObj = new Token(Token.Type.LPAREN, "(", startIndex);
				break;
			}
			case ')':
			{
				tokenObj = new Token(Token.Type.RPAREN, ")", startIndex);
				break;
			}
			default:
			{
				tokenObj = new Token(Token.Type.UNKNOWN, String.valueOf(character), startIndex);
				break;
			}
		}
		return tokenObj;
	}
	
	/**
	 * Returns token which would be the lookahead for a parser, skipping
	 * whitespace. If there is no next token, a Token.Type.EOF token will
	 * be returned.
	 * 
	 * @return lookahead token
	 */
	public Token peek() {
		// Whitespace tokens are skipped here, so the parser never sees them.
		if (lookahead == null) {
			do {
				lookahead = readNextToken();
			}
			while(lookahead.type() == Token.Type.WHITESPACE);
		}
		return lookahead;
	}
	
	/**
	 * Returns the current token and clears the lookahead, so that the
	 * next call reads a new token.
	 * 
	 * @return the current token
	 */
	public Token next() {
		Token token = peek();
		lookahead = null;
		return token;
	}
}
