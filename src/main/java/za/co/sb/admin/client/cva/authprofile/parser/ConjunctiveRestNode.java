/*
 * Right-recursive tail of an AND chain: each non-empty node holds one AND token, the atom after it
 * and the next tail, and an empty node ends the chain. For "a" and "b" and "c" the tail is AND
 * "b", then AND "c", then an empty node.
 */
package za.co.sb.admin.client.cva.authprofile.parser;

public class ConjunctiveRestNode extends Node{
    ConjunctiveRestNode(ParseError error) {
        super(error);
    }
    /**
     * Starts true, so both the no-argument and the error constructors yield nodes that visitors
     * treat as having no children.
     */
    private boolean empty = true;
    private Token andTokn;
    private AtomNode atomNode;
    private ConjunctiveRestNode restNode;

    ConjunctiveRestNode() {

    }

    ConjunctiveRestNode(Token andToken, AtomNode atom,
            ConjunctiveRestNode rest)
    {
        empty=false;
        this.andTokn = andToken;
        this.atomNode = atom;
        this.restNode = rest;
    }

    public Token andToken()
    {
        return andTokn;
    }

    public AtomNode atom()
    {
        return atomNode;
    }

    public ConjunctiveRestNode rest()
    {
        return restNode;
    }

    public boolean isEmpty()
    {
        return empty;
    }


    @Override
    public String stringForm()
    {
        if (this.empty) {
            return "^(CONJ')";
        }
        return String.format("^(CONJ' %s %s %s)", andTokn.toString(),
                atomNode.toString(), restNode.toString());
    }


    @Override
    public void accept(Visitor visitor)
    {
        visitor.visitConjunctiveRest(this);
    }
}
