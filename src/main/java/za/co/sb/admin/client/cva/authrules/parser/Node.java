package za.co.sb.admin.client.cva.authrules.parser;

/**
 * Base of all parse tree nodes. A node is either good or an error. Error nodes may have null
 * children, so traversals check for errors, empties or nulls before descending.
 */
public abstract class Node {
	// if this is not null, then this is an error node!
	// if this is null, then it is not an error node
	// and hence errorInfo() returns null
	protected ParseError error;

	// this constructor will be used by this class
	// to represent a "good" parse result
	public Node() {
		error = null;
	}

	// this constructor will be used by its subclasses
	// to represent an "error" parse result
	public Node(ParseError error) {
		this.error = error;
	}

	/**
	 * Returns true if this Node instance is representing a parser error.
	 * 
	 * @return whether this Node instance is representing a parser error
	 */
	public boolean isError() {
		return error != null;
	}

	/**
	 * Returns the parse error details of this node. If this is not an
	 * error node, then null will be returned.
	 * 
	 * @return the parse error or null for a non-error node
	 */
	public ParseError errorInfo() {
		return error;
	}

	/**
	 * This method will return this Node serialized in an ANTLR style
	 * parse tree form. The convention is to produce a string in the
	 * following form:
	 * 
	 *   ^(SEQ <rule> <rest>)
	 *   
	 * Where this form describes the sequence rule (see the BNF for a full description)
	 * with <rule> and <rest> being the serialiazation representations of the child 
	 * nodes.
	 * 
	 * @return string representation in ANTLR style parse tree serialization
	 */
	protected abstract String stringForm();
	
	@Override
	public String toString() {
		// An error node prints only its ParseError, so stringForm may assume a good node with its
		// children set.
		if (isError()) return error.toString();
		return stringForm();
	}
	
	public abstract void accept(Visitor visitor);
}
