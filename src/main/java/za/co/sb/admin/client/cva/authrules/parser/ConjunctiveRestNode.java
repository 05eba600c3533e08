package za.co.sb.admin.client.cva.authrules.parser;

/**
 * CONJ' ::= AND ATOM CONJ' | epsilon. A chain ends in an empty instance rather than null.
 */
public class ConjunctiveRestNode extends Node {

	/**
	 * The error form keeps empty true, so traversals that test isEmpty never touch its null
	 * children.
	 */
	ConjunctiveRestNode(ParseError err) {
		super(err);
	}

	/**
	 * Defaults to true, so both the epsilon and the error instances report isEmpty.
	 */
	private boolean empty = true;
	
	private Token andTokn;
	private AtomNode atomNode;
	private ConjunctiveRestNode restNode;
	
	// only code inside this package should be allowed to construct
	// instances of this class representing an epsilon production
	ConjunctiveRestNode() {
	}

	// only code inside this package should be allowed to construct
	// instances of this class representing something other than an epsilon production
	ConjunctiveRestNode(Token andToken, AtomNode atom, ConjunctiveRestNode rest) {
		empty = false;
		andTokn = andToken;
		atomNode = atom;
		restNode = rest;
	}
	
	public Token andToken() {
		return andTokn;
	}

	public AtomNode atom() {
		return atomNode;
	}
	
	public ConjunctiveRestNode rest() {
		return restNode;
	}
	
	/**
	 * A non-epsilon CONJ' can be distinguished from an epsilon production
	 * using this method, which will return true if this instance represents
	 * epsilon, and otherwise return false.
	 * 
	 * @return whether this instance represents an epsilon production
	 */
	public boolean isEmpty() {
		return empty;
	}
	
	@Override
	public String stringForm() {
		if (empty) return "^(CONJ')";
		return String.format("^(CONJ' %s %s %s)",
				andTokn.toString(),
				atomNode.toString(),
				restNode.toString());
	}

	@Override
	public void accept(Visitor visitor) {
		visitor.visitConjunctiveRest(this);
	}
}
