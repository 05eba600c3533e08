/*
 * Swing styled document for auth rules that reparses its whole text after every insert or removal.
 * It colours parse errors and unknown auth-class names red, stores the parse tree and a
 * position-sorted error list, and then notifies listeners. Subclasses supply the known class names
 * through authClassList.
 */
package za.co.sb.admin.client.cva.authprofile.view;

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

import za.co.sb.admin.client.cva.authprofile.parser.ErrorCollectingVisitor;
import za.co.sb.admin.client.cva.authprofile.parser.ParenEnforcingVisitor;
import za.co.sb.admin.client.cva.authprofile.parser.ParseError;
import za.co.sb.admin.client.cva.authprofile.parser.Parser;
import za.co.sb.admin.client.cva.authprofile.parser.SeqNode;
import za.co.sb.admin.client.cva.authprofile.parser.Token;
import za.co.sb.admin.client.cva.authprofile.parser.UnknownAuthClassVisitor;
import za.co.sb.core.client.components.navigation.SBMessage;

public abstract class AuthRuleDocument extends DefaultStyledDocument {
    private static final long serialVersionUID = -4258519524331401850L;

    private static final AttributeSet NORMAL;
    static {
        MutableAttributeSet normal = new SimpleAttributeSet();
        StyleConstants.setForeground(normal, Color.BLACK);
        NORMAL = normal;
    }
    private static final AttributeSet ERROR;
    static {
        MutableAttributeSet error = new SimpleAttributeSet();
        StyleConstants.setForeground(error, Color.RED);
        ERROR = error;
    }

    private SeqNode currentParseTree;
    private List<ParseError> currentErrors;

    /**
     * Copy-on-write, so listeners can be added or removed while a notification is iterating over
     * the list.
     */
    private final List<ErrorInfoListener> listeners = new CopyOnWriteArrayList<ErrorInfoListener>();

	@Override
    public synchronized void insertString(int offs, String str, AttributeSet attributeSet) throws BadLocationException {
	    // A null insert is ignored and triggers no reparse.
	    if (str == null) return;
		super.insertString(offs, str, attributeSet);
		// Every edit reparses the full text rather than only the changed region.
		reparseAndFormat();
	}
	
    @Override
    public synchronized void remove(int offs, int len) throws BadLocationException {
        super.remove(offs, len);
        reparseAndFormat();
    }
    
    public void reparseAndFormat() {
        synchronized(this) {
            int len = getLength();
            // All text is reset to black first, so red spans from the previous parse do not linger
            // after the text is corrected.
            setCharacterAttributes(0, len, NORMAL, true);
            String text = "";
            try {
                text = getText(0, len);
            } catch (BadLocationException ble) {
                throw new AssertionError("Getting the entire body of text should never cause a BadLocationException");
            }
            SeqNode node = Parser.parseString(text);
            ParenEnforcingVisitor.enforceParens(node);
            // Copied into a modifiable list so unknown-class errors can be appended below.
            List<ParseError> errors = new ArrayList<ParseError>(ErrorCollectingVisitor.visitAndReturnErrors(node));
        
            for (ParseError err : errors) {
                int startIndex = err.start().startIndex();
                int endIndex = err.end().endIndex();
                // The span runs from the start of the first token to the exclusive end of the
                // last: tokens at 3 and ending at 10 colour 7 characters.
                setCharacterAttributes(startIndex, endIndex - startIndex, ERROR, true);
            }

            List<Token> unknowns = UnknownAuthClassVisitor.findUnknownClasses(node, authClassList());
            for (Token t : unknowns) {
                int startIndex = t.startIndex();
                int endIndex = t.endIndex();
                setCharacterAttributes(startIndex, endIndex - startIndex, ERROR, true);

                // Together with the substring below, this strips the first and last characters,
                // matching the name lookup in UnknownAuthClassVisitor.
                int acEnd = t.text().length() - 1;
                String authClassName = t.text().substring(1, acEnd);
                
                SBMessage msg = new SBMessage(SBMessage.ERROR, "ERRunknownAuthClass", new String[] {authClassName});
                // Start and end are the same token, so the reported span is exactly the class-name
                // token.
                ParseError err = new ParseError(t, t, msg, Token.Type.AUTH_CLASS);
                errors.add(err);
            }
            
            // Sorting by start offset interleaves the parse errors and the unknown-class errors in
            // text order.
            Collections.sort(errors, new Comparator<ParseError>() {
                public int compare(ParseError o1, ParseError o2) {
                    return o1.start().startIndex() - o2.start().startIndex();
                }
            });
            // The tree and errors are replaced together while the lock is held, so the
            // synchronized getters see a matching pair.
            currentParseTree = node;
            currentErrors = errors;
        }    
        // Called after the synchronized block; when reached from insertString or remove, the
        // monitor is still held by those synchronized methods.
        notifyErrorInfoListeners();
    }
    
    /**
     * Known auth-class names used to flag unknown ones; it is called on every reparse.
     */
    protected abstract Collection<String> authClassList();
   
    /**
     * Null until the first insert or remove triggers a parse.
     */
    public synchronized SeqNode getParseTree() {
        return currentParseTree;
    }

    public synchronized List<ParseError> getErrors() {
        // Returns the stored list itself; each reparse assigns a new list rather than changing the
        // old one.
        return currentErrors;
    }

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

    /**
     * Callback fired after each reparse, once the tree and errors have been updated.
     */
    public static interface ErrorInfoListener {
        void errorInfoChanged(AuthRuleDocument doc);
    }
}
