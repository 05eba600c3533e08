/*
 * Parse-tree node for the smallest unit of a rule: either one quoted auth-class token or a
 * bracketed sub-sequence. The parser builds valid atoms through the two static factories, which
 * set the kind. It uses the package constructors for atoms that carry a ParseError. Visitors
 * branch on type() and then read only the accessors that fit that kind.
 */
package za.co.sb.admin.client.cva.authprofile.parser;

public class AtomNode extends Node {
    public static enum Type {
        AUTH_CLASS, SUBRULE
    }



    private final Type typeOfToken;
    private Token lParen;
    private SeqNode subRuleNode;
    private Token rParen;
    private Token authClass;

    AtomNode(ParseError error)
    {
        super(error);
        // An error-only atom has no kind, so visitors that branch on type() descend into nothing.
        typeOfToken = null;
    }

    /**
     * Used when a close bracket is missing: the atom keeps the open bracket and the sub-sequence
     * already parsed, and rPar may be null.
     */
    AtomNode(ParseError err, Token lPar, SeqNode subrule, Token rPar)
    {

        super(err);
        typeOfToken=Type.SUBRULE;
        this.lParen = lPar;
        this.rParen = rPar;
        this.subRuleNode = subrule;
    }

    private AtomNode(Type type)
    {
        typeOfToken = type;
    }

    public Type type()
    {
        return typeOfToken;
    }

    public Token authClassToken()
    {
        return authClass;
    }

    public SeqNode subRule()
    {
        return subRuleNode;
    }

    public Token lParenToken()
    {
        return lParen;
    }

    public Token rParenToken()
    {
        return rParen;
    }

    static AtomNode forAuthClass(Token tok)
    {
        AtomNode node = new AtomNode(Type.AUTH_CLASS);
        node.authClass = tok;
        return node;
    }

    static AtomNode forSubRule(Token lParen, SeqNode subRule,
            Token rParen)
    {
        AtomNode node = new AtomNode(Type.SUBRULE);
        node.lParen = lParen;
        node.subRuleNode = subRule;
        node.rParen = rParen;
        return node;
    }

    @Override
    public String stringForm()
    {
        // Only reached for atoms without an error, because Node.toString prints the error instead,
        // so a null rParen on an error atom is never formatted here.
        if(typeOfToken == Type.AUTH_CLASS) {
            return String.format("^(ATOM %s)", authClass.toString());
        }
        else {
            return String.format("^(ATOM %s %s %s)", lParen.toString(),
                    subRuleNode.toString(), rParen.toString());
        }
    }

    @Override
    public void accept(Visitor visitor)
    {
        visitor.visitAtom(this);
    }
}
