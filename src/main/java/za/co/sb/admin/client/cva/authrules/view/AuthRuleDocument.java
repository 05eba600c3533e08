/*
 * A styled text document that re-parses its whole text after every insert or removal, resets all
 * text to black, and paints red the spans of syntax errors, missing enclosing parentheses and
 * auth-class names absent from the collection a subclass returns from authClassList. Each pass
 * stores its parse tree and its position-sorted error list together under the document's lock.
 * Registered listeners are told afterwards, outside that lock. The getters take the same lock, so
 * a caller gets a tree and an error list from the same pass.
 */
package za.co.sb.admin.client.cva.authrules.view;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import za.co.sb.admin.client.cva.authrules.parser.ErrorCollectingVisitor;
import za.co.sb.admin.client.cva.authrules.parser.MessageStub;
import za.co.sb.admin.client.cva.authrules.parser.ParenEnforcingVisitor;
import za.co.sb.admin.client.cva.authrules.parser.ParseError;
import za.co.sb.admin.client.cva.authrules.parser.Parser;
import za.co.sb.admin.client.cva.authrules.parser.SeqNode;
import za.co.sb.admin.client.cva.authrules.parser.Token;
import za.co.sb.admin.client.cva.authrules.parser.UnknownAuthClassVisitor;

public abstract class AuthRuleDocument extends DefaultStyledDocument {
	
	private static final long serialVersionUID = 6409300032299944357L;

	private static final AttributeSet NORMAL;
	private static final AttributeSet ERROR;
	
	static {
		MutableAttributeSet s = new SimpleAttributeSet();
		StyleConstants.setForeground(s, Color.RED);
		ERROR = s;
		
		s = new SimpleAttributeSet();
		StyleConstants.setForeground(s, Color.BLACK);
		NORMAL = s;
	}
	
	private SeqNode currentParseTree;
	private List<ParseError> currentErrors;
	
	@Override
	public synchronized void insertString(int offs, String str,
			AttributeSet a) throws BadLocationException
	{
		// A null insert is dropped before any edit, so no re-parse or listener call follows.
		if (str == null) return;
		
		super.insertString(offs, str, a);
		reparseAndFormat();
	}
	
	@Override
	public synchronized void remove(int offs, int len)
			throws BadLocationException
	{
		super.remove(offs, len);
		reparseAndFormat();
	}
	
	//Re-parse the ruleset and recalculate formatting based on the results
	public void reparseAndFormat() {
		synchronized(this) {
			int len = getLength();
			// Replacing rather than merging attributes clears the red left by the last pass before
			// the new errors are painted.
			setCharacterAttributes(0, len, NORMAL, true);
			
			String text = "";
			try {
				// The range 0 to getLength always lies inside the document, so the checked
				// exception is turned into an AssertionError.
				text = getText(0, len);
			} catch (BadLocationException ble) {
				throw new AssertionError("Getting the entire body of text should never cause a BadLocationException");
			}
	
			SeqNode node = Parser.parseString(text);
			
			//Mark missing enclosing parens as errors
			ParenEnforcingVisitor.enforceParens(node);
			
			//Highlight syntax and parenthesis errors
			List<ParseError> errors = new ArrayList<>(ErrorCollectingVisitor.visitAndReturnErrors(node));
			for (ParseError err : errors) {
				int startIndex = err.start().startIndex();
				int endIndex = err.end().endIndex();
				// An error covers the start of its first token to the end of its last, so a start
				// of 4 and an end of 9 colours 5 characters.
				setCharacterAttributes(startIndex, endIndex - startIndex, ERROR, true);
			}
			
			List<Token> unknowns = UnknownAuthClassVisitor.findUnknownClasses(node, authClassList());
			for (Token token : unknowns) {
				int startIndex = token.startIndex();
				int endIndex = token.endIndex();
				
				setCharacterAttributes(startIndex, endIndex - startIndex, ERROR, true);
		
				// Drops the first and last character of the token text, so a 5-character token
				// gives the 3 characters at indexes 1 to 3 as the class name.
				int acEnd = token.text().length()-1;
				String authClassName = token.text().substring(1, acEnd);
				
				MessageStub msg = new MessageStub("ERRunknownAuthClass", new String[] {authClassName});
				ParseError err = new ParseError(token, token, msg, Token.Type.AUTH_CLASS);
				
				errors.add(err);
			}
			//Sort the list of errors by position in source text
			Collections.sort(errors, new Comparator<ParseError>() {
				@Override
				public int compare(ParseError parseError1, ParseError parseError2) {
					// Orders errors by ascending start offset, and because Collections.sort is
					// stable, errors with the same start keep the order in which they were added.
					return parseError1.start().startIndex() - parseError2.start().startIndex();
				}
	
			});
			
			//Atomic update of our fields and notify listeners
			currentParseTree = node;
			currentErrors = errors;
		}
		
		// Runs after the lock is released, so listeners are called without holding the document
		// lock.
		notifyErrorInfoListeners();
	}
	
	/**
	 * Called once on each re-parse; tokens whose name is not in it are marked unknown.
	 */
	protected abstract Collection<String> authClassList();
	
	/**
	 * Null until the first re-parse.
	 */
	public synchronized SeqNode getParseTree() {
		return currentParseTree;
	}
	
	public synchronized List<ParseError> getErrors() {
		return currentErrors;
	}
	
	public static interface ErrorInfoListener {
		void errorInfoChanged(AuthRuleDocument doc);
	}
	
	/**
	 * Copy-on-write lets a listener add or remove listeners while a notification is in progress.
	 */
	private final List<ErrorInfoListener> listeners = new CopyOnWriteArrayList<>();
	
	public void addListener(ErrorInfoListener listener) {
		listeners.add(listener);
	}
	
	public void removeListener(ErrorInfoListener listener) {
		listeners.remove(listener);
	}
	
	private void notifyErrorInfoListeners() {
		for (ErrorInfoListener l : listeners) {
			l.errorInfoChanged(this);
		}
	}
}
