/*
 * Lexical token with its type, raw text and start offset in the input. It extends Node, so it can
 * sit in the parse tree as a leaf and be dispatched through a Visitor like any other node.
 */
package za.co.sb.admin.client.cva.authprofile.parser;

public class Token extends Node {
    private final Type typeOfToken;
    private final String textOfToken;
    private final int startIndexOfToken;

    /**
     * Token kinds; completionOption gives the fixed text for keywords and parentheses and is null
     * for kinds whose text varies or that have no literal form.
     */
    public static enum Type {
        LPAREN("("),
        RPAREN(")"),
        AND("and"),
        OR("or"),
        THEN("then"),
        AUTH_CLASS(null),
        EOF(null),
        UNKNOWN(null),
        WHITESPACE(null),
        UNTERMINATED_QUOTED_STRING(null);

        private final String completeOption;

        private Type(String completionOption) {
            completeOption = completionOption;
        }

        public String completionOption() {
            return completeOption;
        }
    }

    public Token(Type type, String text, int startIndex) {
        this.typeOfToken = type;
        this.textOfToken = text;
        this.startIndexOfToken = startIndex;
    }

    public Type type() {
        return typeOfToken;
    }

    public String text() {
        return textOfToken;
    }

    public int startIndex() {
        return startIndexOfToken;
    }

    /**
     * Length and end offset are derived from the stored text, so they require a non-null text.
     */
    public int length() {
        return textOfToken.length();
    }

    /**
     * Exclusive end offset: "and" starting at 4 gives 4 + 3 = 7.
     */
    public int endIndex() {
        return startIndexOfToken + length();
    }

    @Override
    public String stringForm() {
        // Prints only the type, not the text, so different class names print identically.
        return String.format("^(TOK %s)",typeOfToken.toString());
    }

    @Override
    public void accept(Visitor visitor) {
        visitor.visitToken(this);
    }
}
