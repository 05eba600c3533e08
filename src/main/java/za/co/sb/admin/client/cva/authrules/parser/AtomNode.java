/*
 * Represents one operand of a rule: either a single quoted authorisation class token or a
 * parenthesised sub-sequence. The variant is recorded in a type tag that stringForm and the
 * visitors switch on. Package-local factory methods build good nodes, while the constructors
 * taking a ParseError build error nodes.
 */
package za.co.sb.admin.client.cva.authrules.parser;

public class AtomNode extends Node {
	public static enum Type {
		AUTH_CLASS,
		SUBRULE
	}
	
	private final Type typeOfNode;
	private Token lParen;
	private SeqNode subRuleNode;
	private Token rParen;
	private Token authClass;

	AtomNode(ParseError err) {
		super(err);
		// An error node built here has no type, so visitors that branch on type() visit none of
		// its children.
		typeOfNode = null;
	}

	AtomNode(ParseError err, Token lPar, SeqNode subrule, Token rPar) {
		super(err);
		typeOfNode = Type.SUBRULE;
		lParen = lPar;
		rParen = rPar;
		subRuleNode = subrule;
	}
	
	/**
	 * Used only by the two factories below, so a node built this way carries no error.
	 */
	private AtomNode(Type type) {
		typeOfNode = type;
	}

	public Type type() {
		return typeOfNode;
	}
	
	public Token authClassToken() {
		return authClass;
	}
	
	public SeqNode subRule() {
		return subRuleNode;
	}
	
	public Token lParenToken() {
		return lParen;
	}
	
	public Token rParenToken() {
		return rParen;
	}
	
	static AtomNode forAuthClass(Token tok) {
		AtomNode node = new AtomNode(AtomNode.Type.AUTH_CLASS);
		node.authClass = tok;
		return node;
	}
	
	static AtomNode forSubRule(Token lParen, SeqNode subRule, Token rParen) {
		AtomNode node = new AtomNode(AtomNode.Type.SUBRULE);
		node.lParen = lParen;
		node.subRuleNode = subRule;
		node.rParen = rParen;
		return node;
	}

	@Override
	public String stringForm() {
		if (typeOfNode == AtomNode.Type.AUTH_CLASS)
			return String.format("^(ATOM %s)", authClass.toString());
		return String.format("^(ATOM %s %s %s)",
				lParen.toString(),
				subRuleNode.toString(),
				rParen.toString());
	}

	@Override
	public void accept(Visitor visitor) {
		visitor.visitAtom(this);
	}
}
