/*
 * Shows a borderless window, owned by a parent window, that lists completion options for the caret
 * position of an editor and inserts the chosen one into the editor's document. The options come
 * from CodeCompletionOptionFinder.givePossibleCompletions, called with the parse tree, the caret
 * dot and the auth class names. The inner panel is built in the outer constructor and reads the
 * outer fields, so those must be assigned first. A double-click or Enter inserts the selected
 * value at the caret and hides the window; Escape or loss of focus on the list only hides it.
 */
package za.co.sb.admin.client.cva.authprofile.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.text.BadLocationException;

import za.co.sb.admin.client.cva.authprofile.completion.CodeCompletionOptionFinder;
import za.co.sb.admin.client.cva.authprofile.parser.SeqNode;

public class CompletionPopupWindow extends JWindow {
	private final JEditorPane editor;
	private final SeqNode parseTree;
	private final Collection<String> authClassNames;

	private class CompletionPanel extends JPanel {
		private JList list;
		private boolean empty;

		public CompletionPanel() {
			Collection<String> optionCollection = CodeCompletionOptionFinder
					.givePossibleCompletions(parseTree, editor.getCaret()
							.getDot(), authClassNames);
			// Recorded before the list is built so hasNoCompletions can tell the caller not to
			// show an empty window.
			empty = optionCollection.isEmpty();
			String[] options = optionCollection.toArray(new String[0]);
			list = new JList(options);
			setLayout(new BorderLayout());
			add(list, BorderLayout.CENTER);
			list.setBorder(BorderFactory.createLineBorder(Color.BLACK));
			// Clicking back into the editor or elsewhere takes focus from the list, which
			// dismisses the popup without inserting anything.
			list.addFocusListener(new FocusAdapter() {
				@Override
				public void focusLost(FocusEvent focusEvent) {
					CompletionPopupWindow.this.setVisible(false);
				}
			});

			list.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent mouseEvent) {
					// A single click only moves the selection; two clicks are needed to accept an
					// option.
					if (mouseEvent.getClickCount() == 2) {
						try {
							String val = (String) list.getSelectedValue();
							// Inserts at the caret position current at click time, with no
							// attributes, and replaces no text.
							editor.getDocument().insertString(
									editor.getCaretPosition(), val, null);
						} catch (BadLocationException ble) {
							// A BadLocationException is turned into an AssertionError, so it is
							// not passed on as a checked exception.
							throw new AssertionError(
									"It should never be the case that you cannot insert text after the caret");
						}
						CompletionPopupWindow.this.setVisible(false);
					}
				}
			});

			list.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent keyEvent) {
					if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
						try {
							String val = (String) list.getSelectedValue();
							editor.getDocument().insertString(
									editor.getCaretPosition(), val, null);
						} catch (BadLocationException ble) {
							throw new AssertionError(
									"It should never be the case that you cannot insert text after the caret");
						}
						CompletionPopupWindow.this.setVisible(false);
					} else if (keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE) {
						CompletionPopupWindow.this.setVisible(false);
					}
				}
			});

			// Preselects the first option so Enter accepts it at once; on an empty list JList
			// ignores this index.
			list.setSelectedIndex(0);

			// Resizes the enclosing window to fit the list now that it is filled.
			CompletionPopupWindow.this.pack();
		}
	}

	private CompletionPanel panel;

	public CompletionPopupWindow(Window parent, JEditorPane field,
			SeqNode tree, Collection<String> authClasses) {
		super(parent);
		this.editor = field;
		this.parseTree = tree;
		this.authClassNames = authClasses;
		setLayout(new BorderLayout());
		// Must come after the three fields are set, because the panel constructor reads them to
		// compute the options.
		panel = new CompletionPanel();
		add(panel, BorderLayout.CENTER);
		pack();
	}

	/**
	 * True when the finder returned no options when the panel was built; the value is not
	 * recomputed later.
	 */
	public boolean hasNoCompletions() {
		return panel.empty;
	}
}
