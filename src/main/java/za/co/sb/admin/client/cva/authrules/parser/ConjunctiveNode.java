package za.co.sb.admin.client.cva.authrules.parser;

/**
 * CONJ is a non-terminal alternative of the conjunction (AND) of atoms.
 * It has the BNF representation of:
 *   CONJ ::= ATOM CONJ'
 * Where "ATOM" is a non-terminal case class as defined in the AtomNode. This class
 * augments the recursive definition of CONJ' and forms the conjunction of operands
 * of the AND operator expression.
 *   
 */
public class ConjunctiveNode extends Node {

	/**
	 * Both stay null on an error node. stringForm reads them directly, so the good constructor
	 * needs both non-null.
	 */
	private AtomNode atomNode;
	private ConjunctiveRestNode restNode;
	
	// this constructor is used to represent an error result
	public ConjunctiveNode(ParseError err) {
		super(err);
	}

	// this constructor is used to represents a good result
	public ConjunctiveNode(AtomNode atm, ConjunctiveRestNode rst) {
		atomNode = atm;
		restNode = rst;
	}
	
	public AtomNode atom() {
		return atomNode;
	}
	
	public ConjunctiveRestNode rest() {
		return restNode;
	}

	@Override
	public String stringForm() {
		return String.format("^(CONJ %s %s)", atomNode.toString(), restNode.toString());
	}

	@Override
	public void accept(Visitor visitor) {
		visitor.visitConjunctive(this);
	}
}
