/*
 * Parse-tree node for a run of atoms joined by AND: the first atom plus a ConjunctiveRestNode
 * chain holding the remaining AND atoms.
 */
package za.co.sb.admin.client.cva.authprofile.parser;

public class ConjunctiveNode extends Node {
    private AtomNode atomNode;
    private ConjunctiveRestNode restNode;


    /**
     * An error node leaves both children null, which every visitor checks before descending.
     */
    public ConjunctiveNode(ParseError error)
    {
        super(error);
    }


    public ConjunctiveNode(AtomNode atm, ConjunctiveRestNode rst)
    {
        this.atomNode = atm;
        this.restNode = rst;
    }

    public AtomNode atom()
    {
        return atomNode;
    }

    public ConjunctiveRestNode rest()
    {
        return restNode;
    }

    @Override
    public String stringForm()
    {
        return String.format("^(CONJ %s %s)", atomNode.toString(),
                restNode.toString());
    }

    @Override
    public void accept(Visitor visitor)
    {
        visitor.visitConjunctive(this);
    }
}
