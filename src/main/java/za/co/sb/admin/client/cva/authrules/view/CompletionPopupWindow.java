/*
 * Shows a popup list of completion options for a rule editor, computed once, when the window is
 * built, from the parse tree, the editor's caret position and the known class names. Double-click
 * or Enter inserts the chosen option at the caret and hides the popup; Escape or losing focus only
 * hides it. Callers can check hasNoCompletions to avoid showing an empty popup.
 */
package za.co.sb.admin.client.cva.authrules.view;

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

import za.co.sb.admin.client.cva.authrules.completion.CodeCompletionOptionFinder;
import za.co.sb.admin.client.cva.authrules.parser.SeqNode;

public class CompletionPopupWindow extends JWindow {
	private class CompletionPanel extends JPanel {
		private JList list;
		private boolean empty;

		public CompletionPanel() {
			// Options come from the caret position at construction; later caret moves do not
			// refresh them.
			Collection<String> optionCollection = CodeCompletionOptionFinder.givePossibleCompletions(parseTree, editor.getCaret().getDot(), authClassNames);
			empty = optionCollection.isEmpty();
			String[] options = optionCollection.toArray(new String[0]);
			list = new JList(options);
			setLayout(new BorderLayout());
			add(list, BorderLayout.CENTER);
			list.setBorder(BorderFactory.createLineBorder(Color.BLACK));

			list.addFocusListener(new FocusAdapter() {
				@Override
				public void focusLost(FocusEvent focusEvent) {
					CompletionPopupWindow.this.setVisible(false);
				}
			});
			list.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent mouseEvent) {
					if (mouseEvent.getClickCount() == 2) {
						try {
							String val = (String) list.getSelectedValue();
							// Inserts at the caret without removing any partly typed text before
							// it.
							editor.getDocument().insertString(editor.getCaretPosition(), val, null);
						}
						catch (BadLocationException ble) {
							// A failed insert is raised as an AssertionError rather than ignored.
							throw new AssertionError("It should never be the case that you cannot insert text after the caret");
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
							editor.getDocument().insertString(editor.getCaretPosition(), val, null);
						}
						catch (BadLocationException ble) {
							throw new AssertionError("It should never be the case that you cannot insert text after the caret");
						}
						CompletionPopupWindow.this.setVisible(false);
					}
					else if (keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE) {
						CompletionPopupWindow.this.setVisible(false);
					}

				}
			});

			// Preselects the first option so Enter works without a click first.
			list.setSelectedIndex(0);
			CompletionPopupWindow.this.pack();
		}
	}

	private final JEditorPane editor;
	private final SeqNode parseTree;
	private final Collection<String> authClassNames;
	private CompletionPanel panel;

	public CompletionPopupWindow(Window parent, JEditorPane field, SeqNode tree, Collection<String> authClasses) {
		super(parent);
		editor = field;
		parseTree = tree;
		authClassNames = authClasses;
		setLayout(new BorderLayout());
		// The panel's constructor reads editor, parseTree and authClassNames, so they must be
		// assigned before this line.
		panel = new CompletionPanel();
		add(panel, BorderLayout.CENTER);
		// Packs again once the panel is in the window; the pack inside the panel's constructor
		// runs before the panel is added.
		pack();
	}

	/**
	 * Reflects the options computed at construction, not the current caret.
	 */
	public boolean hasNoCompletions() {
		return panel.empty;
	}
}
