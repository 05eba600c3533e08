/*
 * Builds an authorization-rule expression by clicking, from three columns: a single-selection list
 * of available class names, a column of Add Class, Then, And, Or, bracket, Undo and Clear All
 * buttons, and a list of chosen tokens. Each click goes through appendObjectTOSelectedList, which
 * adds the token to the end of the right-hand list and to the end of the expression text owned by
 * the AddRulesScreen passed to setReference, so the two stay in step. Undo removes the last token
 * and replays the rest through the same append helpers. Clear All resets the lists, the text and
 * the buttons after the user confirms.
 */
package za.co.sb.admin.client.cva.authrules.view;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import za.co.sb.admin.authorizationprofile.cva.to.AuthorizationClassTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.list.SBList;
import za.co.sb.core.client.components.list.SBListModel;
import za.co.sb.core.client.components.list.SBScrollableList;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.logging.factory.LoggerFactory;

public class AuthRuleSelectionPanel extends SBPanel {

	private SBI18NLabel availableClassesLbl = null;

	private SBScrollableList selectedAuthClassList = null;

	private SBI18NLabel authClassesSelectedLbl = null;

	private SBScrollableList authClassesAvailable = null;

	private SBLabel filler = null;

	private SBPanel operandsPanel = null;

	private SBPanel operatorPanel = null;

	private SBI18NButton andButton = null;

	private SBI18NButton addClassButton = null;

	private SBI18NButton orButton = null;

	private SBI18NButton thenButton = null;

	private SBI18NButton openBracketButton = null;

	private SBI18NButton closeBracketButton = null;

	private SBI18NButton undoButton = null;

	private SBI18NButton clearAllButton = null;

	private SBI18NTitledBorder borderFilter = new SBI18NTitledBorder("INIempty");

	private AddRulesScreen addRulesScreen = null;

	/**
	 * Button-state snapshots recorded by setButtonStatus, keyed by the token count at recording
	 * time written as a string, such as "3"; created at the end of initialize.
	 */
	private Map<String, ButtonStatus> actionMap = null;

	private static final String EMPTY = "";

	private Logger log = LoggerFactory.getLoggerComponent().getLogger(this.getClass().getName());

	/**
	 * Remaining tokens held by undoButtonAction while the selected list is emptied and rebuilt;
	 * replaced by a new empty list on every undo.
	 */
	private List authRule = null;

	public AuthRuleSelectionPanel() {
		initialize();

	}

	/**
	 * Must be called before any button adds a token or Clear All runs, because the expression text
	 * is reached only through this reference; with none set those paths throw a
	 * NullPointerException.
	 */
	public void setReference(AddRulesScreen reference) {
		addRulesScreen = reference;
	}

	private AddRulesScreen getReference() {
		return addRulesScreen;
	}

	/**
	 * Turns off all eight action buttons; Add Class comes back on through the selection listener
	 * on the available list, and Undo and Clear All when a token is added.
	 */
	void disableButtons() {
		getAddClassButton().setEnabled(false);
		getAndButton().setEnabled(false);
		getThenButton().setEnabled(false);
		getOrButton().setEnabled(false);
		getOpenBracketButton().setEnabled(false);
		getClosingBracketButton().setEnabled(false);
		getUndoButton().setEnabled(false);
		getClearAllButton().setEnabled(false);
	}

	/**
	 * Stacks Add Class, the bordered operator group, Undo and Clear All in one column, rows 0 to
	 * 3, in a fixed 300 by 242 area. Building this panel also creates those button fields, which
	 * initializeListers then uses directly.
	 */
	private SBPanel getOperandsPanel() {
		if (operandsPanel == null) {
			operandsPanel = new SBPanel();
			operandsPanel.setLayout(new GridBagLayout());
			operandsPanel.setMinimumSize(new Dimension(300, 242));
			operandsPanel.setPreferredSize(new Dimension(300, 242));
			operandsPanel.setMaximumSize(new Dimension(300, 242));
			operandsPanel.setSize(new Dimension(300, 242));
			GridBagConstraints gbc = new GridBagConstraints();

			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.fill = GridBagConstraints.BOTH;
			gbc.insets = new Insets(2, 2, 1, 2);

			operandsPanel.add(getAddClassButton(), gbc);

			gbc.gridx = 0;
			gbc.gridy = 1;
			operandsPanel.add(getOperatorPanel(), gbc);

			gbc.gridx = 0;
			gbc.gridy = 2;
			operandsPanel.add(getUndoButton(), gbc);

			gbc.gridx = 0;
			gbc.gridy = 3;
			operandsPanel.add(getClearAllButton(), gbc);
		}
		return operandsPanel;
	}

	/**
	 * Operator group in one column: Then, And, Or, open bracket and close bracket in rows 0 to 4,
	 * framed by borderFilter.
	 */
	private SBPanel getOperatorPanel() {
		if (operatorPanel == null) {
			operatorPanel = new SBPanel();
			operatorPanel.setLayout(new GridBagLayout());
			operatorPanel.setMinimumSize(new Dimension(150, 132));
			operatorPanel.setPreferredSize(new Dimension(300, 132));
			operatorPanel.setMaximumSize(new Dimension(150, 132));
			operatorPanel.setSize(new Dimension(150, 132));

			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.insets = new Insets(2, 3, 2, 3);
			gbc.fill = GridBagConstraints.BOTH;
			operatorPanel.add(getThenButton(), gbc);

			gbc.gridx = 0;
			gbc.gridy = 1;
			gbc.insets = new Insets(2, 3, 2, 3);
			gbc.fill = GridBagConstraints.BOTH;
			operatorPanel.add(getAndButton(), gbc);

			gbc.gridx = 0;
			gbc.gridy = 2;
			operatorPanel.add(getOrButton(), gbc);

			gbc.gridx = 0;
			gbc.gridy = 3;
			operatorPanel.add(getOpenBracketButton(), gbc);

			gbc.gridx = 0;
			gbc.gridy = 4;
			operatorPanel.add(getClosingBracketButton(), gbc);

			operatorPanel.setBorder(borderFilter);
		}
		return operatorPanel;
	}

	private void initialize() {
		// The filler sits in row 2 under the first two columns with weighty 1.0, so it takes any
		// spare height and keeps the labels and lists pinned to the top.
		GridBagConstraints fillerConstraints = new GridBagConstraints();
		fillerConstraints.anchor = GridBagConstraints.NORTHWEST;
		fillerConstraints.gridx = 0;
		fillerConstraints.gridy = 2;
		fillerConstraints.fill = GridBagConstraints.HORIZONTAL;
		fillerConstraints.weightx = 1.0;
		fillerConstraints.fill = GridBagConstraints.VERTICAL;
		fillerConstraints.weighty = 1.0;
		fillerConstraints.gridwidth = 2;

		// Grid plan: column 0 holds the available label and list, column 1 the operands panel
		// spanning rows 0 and 1, column 2 the selected label and list.
		GridBagConstraints availableLabelConstraints = new GridBagConstraints(0, 0, 1, 1, 0.3, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0);
		setLayout(new GridBagLayout());
		setSize(new Dimension(700, 400));
		add(getAvailableClassLbl(), availableLabelConstraints);

		GridBagConstraints selectedLabelConstraints = new GridBagConstraints(2, 0, 1, 1, 0.3, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0);
		add(getSelectedAuthClassLbl(), selectedLabelConstraints);

		GridBagConstraints operandsConstraints = new GridBagConstraints(1, 0, 1, 2, 0.2, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 5, 0, 10), 0, 0);
		add(getOperandsPanel(), operandsConstraints);

		// Must follow getOperandsPanel, which creates the button fields this method reads
		// directly; in the other order those fields would still be null.
		initializeListers();

		getUndoButton().setEnabled(false);
		getClearAllButton().setEnabled(false);
		// Every button starts disabled, the operator buttons included, until a selection or a
		// token turns some of them on.
		disableButtons();

		GridBagConstraints authClassListConstraints = new GridBagConstraints();
		authClassListConstraints.fill = GridBagConstraints.NONE;
		authClassListConstraints.gridx = 0;
		authClassListConstraints.gridy = 1;
		authClassListConstraints.weightx = 0.3;
		authClassListConstraints.weighty = 0.0;
		authClassListConstraints.anchor = GridBagConstraints.NORTHWEST;
		authClassListConstraints.insets = new Insets(0, 0, 0, 0);

		add(getAvailableAuthClassList(), authClassListConstraints);

		GridBagConstraints selectedListConstraints = new GridBagConstraints(2, 1, 1, 1, 0.3, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 50), 0, 0);
		add(getSelectedAuthClassList(), selectedListConstraints);

		filler = new SBLabel(EMPTY);
		add(filler, fillerConstraints);

		// Created last, so setButtonStatus works only on a fully constructed panel.
		actionMap = new HashMap<String, ButtonStatus>();

	}

	public SBI18NLabel getAvailableClassLbl() {
		if (availableClassesLbl == null) {
			availableClassesLbl = new SBI18NLabel("INIavailableClasses");

		}
		return availableClassesLbl;
	}

	/**
	 * Right-hand list of chosen tokens, fixed at 200 by 220 and left in the list's default
	 * selection mode.
	 */
	public SBScrollableList getSelectedAuthClassList() {
		if (selectedAuthClassList == null) {
			selectedAuthClassList = new SBScrollableList(new SBList(new SBListModel()));

			selectedAuthClassList.getList().setEnabled(true);

			selectedAuthClassList.setMinimumSize(new Dimension(200, 220));
			selectedAuthClassList.setPreferredSize(new Dimension(200, 220));
			selectedAuthClassList.setMaximumSize(new Dimension(200, 220));

			selectedAuthClassList.setSize(new Dimension(200, 220));

		}
		return selectedAuthClassList;
	}

	public SBScrollableList getAvailableAuthClassList() {
		if (authClassesAvailable == null) {
			authClassesAvailable = new SBScrollableList(new SBList(new SBListModel()));

			authClassesAvailable.getList().setEnabled(true);
			authClassesAvailable.getList().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			authClassesAvailable.setMinimumSize(new Dimension(200, 220));
			authClassesAvailable.setPreferredSize(new Dimension(200, 220));
			authClassesAvailable.setMaximumSize(new Dimension(200, 220));

			authClassesAvailable.setSize(new Dimension(200, 220));
			authClassesAvailable.setVisible(true);
			// Enables Add Class exactly while a class is selected. Operator buttons clear this
			// selection, which fires this listener with index -1 and turns Add Class off again.
			authClassesAvailable.getList().addListSelectionListener(new ListSelectionListener() {

				public void valueChanged(ListSelectionEvent listSelectionEvent) {
					if (listSelectionEvent.getSource() instanceof SBList) {
						SBList sbList = (SBList) listSelectionEvent.getSource();
						boolean isSelected = sbList.getSelectedIndex() >= 0;
						getAddClassButton().setEnabled(isSelected);
					}
				}
			});
		}
		return authClassesAvailable;
	}

	public SBI18NLabel getSelectedAuthClassLbl() {
		if (authClassesSelectedLbl == null) {
			authClassesSelectedLbl = new SBI18NLabel("INIselectedClasses");
			authClassesSelectedLbl.setVisible(true);
		}
		return authClassesSelectedLbl;
	}

	SBI18NButton getAndButton() {
		if (andButton == null) {
			andButton = new SBI18NButton("INIand");
		}
		return andButton;
	}

	/**
	 * Starts disabled on its own as well, since it should only be usable while a class is
	 * selected.
	 */
	SBI18NButton getAddClassButton() {
		if (addClassButton == null) {
			addClassButton = new SBI18NButton("INIaddClass");
			addClassButton.setEnabled(false);
		}
		return addClassButton;
	}

	SBI18NButton getThenButton() {
		if (thenButton == null) {
			thenButton = new SBI18NButton("INIthen");
		}
		return thenButton;
	}

	SBI18NButton getOrButton() {
		if (orButton == null) {
			orButton = new SBI18NButton("INIor");
			orButton.setSize(9, 6);
		}
		return orButton;
	}

	SBI18NButton getOpenBracketButton() {
		if (openBracketButton == null) {
			openBracketButton = new SBI18NButton("INIopenBracket");
			openBracketButton.setSize(9, 6);
		}
		return openBracketButton;
	}

	SBI18NButton getClosingBracketButton() {
		if (closeBracketButton == null) {
			closeBracketButton = new SBI18NButton("INIcloseBracket");
			closeBracketButton.setSize(9, 6);
		}
		return closeBracketButton;
	}

	SBI18NButton getUndoButton() {
		if (undoButton == null) {
			undoButton = new SBI18NButton("INIundo");
			undoButton.setSize(9, 6);
		}
		return undoButton;
	}

	SBI18NButton getClearAllButton() {
		if (clearAllButton == null) {
			clearAllButton = new SBI18NButton("INIclearAll");
			clearAllButton.setSize(9, 6);
		}
		return clearAllButton;

	}

	/**
	 * Resets the panel: no tokens, an empty expression, no class selected, and every button
	 * disabled.
	 */
	public void clearSelectedClassList() {
		((SBListModel) getSelectedAuthClassList().getList().getModel()).removeAllElements();

		// Copies the available names out, empties the old model and installs a new model built
		// from the copy, leaving the same names with nothing selected. The selection listener is
		// attached to the list, not its model, so it keeps working after the swap.
		Object objects[] = ((SBListModel) getAvailableAuthClassList().getList().getModel()).getElementsList().toArray();
		Object obj[] = objects.clone();
		((SBListModel) getAvailableAuthClassList().getList().getModel()).removeAllElements();
		getAvailableAuthClassList().getList().setModel(new SBListModel(obj));
		// Index -1 clears any selection, so the listener reports no class chosen.
		getAvailableAuthClassList().getList().setSelectedIndex(-1);
		disableButtons();
		// Reaches the expression field through the AddRulesScreen reference, so setReference must
		// already have been called.
		clearExpressionField();
		getUndoButton().setEnabled(false);
		getClearAllButton().setEnabled(false);
	}

	private void clearExpressionField() {
		getReference().getTxtRulexp().setText(null);
	}

	private void initializeListers() {
		clearAllButton.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent actionEvent) {
				final SBMessage message = new SBMessage(JOptionPane.WARNING_MESSAGE, "WRNclearAuthRule");
				final String[] options = new String[] { "INIremoveRule", "INIcancel" };
				final int returnValue = SBI18NDisplayDialog.showI18NOptionsDialog(message, "INIwarning", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, options);
				// 0 is the first option, INIremoveRule; any other result, including cancel, leaves
				// the rule untouched.
				if (returnValue == 0) {
					clearSelectedClassList();
				}
			}
		});

		andButton.addActionListener(new ActionListener() {

			public void actionPerformed(final ActionEvent actionEvent) {

				appendObjectTOSelectedList("and");
				// Clearing the class selection after an operator makes the listener disable Add
				// Class until a class is picked again.
				authClassesAvailable.getList().getSelectionModel().clearSelection();
			}
		});
		thenButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent actionEvent) {

				appendObjectTOSelectedList("then");
				authClassesAvailable.getList().getSelectionModel().clearSelection();
			}
		});

		addClassButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent actionEvent) {

				onAddClassButtonClicked();

			}

		});

		orButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {

				appendObjectTOSelectedList("or");
				authClassesAvailable.getList().getSelectionModel().clearSelection();
			}
		});

		openBracketButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent actionEvent) {
				// Unlike the other operators, the open bracket keeps the current class selection,
				// so Add Class stays enabled if a class was selected.
				appendObjectTOSelectedList("(");
			}
		});
		closeBracketButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				appendObjectTOSelectedList(")");
				authClassesAvailable.getList().getSelectionModel().clearSelection();
			}
		});

		undoButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent actionEvent) {

				undoButtonAction();
				authClassesAvailable.getList().getSelectionModel().clearSelection();

			}
		});
	}

	/**
	 * Wraps the selected name in double quotes, so a class Managers becomes the token "Managers",
	 * quotes included, in both the list and the expression. The selection is kept, so the same
	 * class can be added again. Undo and Clear All are enabled even when nothing was selected.
	 */
	private void onAddClassButtonClicked() {
		Object object = getAvailableAuthClassList().getList().getSelectedValue();
		if (object != null) {
			StringBuffer buffer = new StringBuffer("\"");
			buffer.append(object);
			buffer.append("\"");
			appendObjectTOSelectedList(buffer.toString());
		}
		getUndoButton().setEnabled(true);
		getClearAllButton().setEnabled(true);
	}

	/**
	 * Removes the last token and rebuilds the list and the expression field from the remaining ones.
	 */
	public void undoButtonAction() {

		// Token count before removal; it also decides the full reset at 1 and the Undo shutdown at
		// 0 below.
		int size = ((SBListModel) getSelectedAuthClassList().getList().getModel()).size();
		authRule = new ArrayList();

		if (size > 0) {
			((SBListModel) getSelectedAuthClassList().getList().getModel()).removeElementAt(size - 1);
			// The replay below relies on authRule still holding the remaining tokens after the
			// model is emptied on the next line.
			authRule = ((SBListModel) getSelectedAuthClassList().getList().getModel()).getElementsList();
			((SBListModel) getSelectedAuthClassList().getList().getModel()).removeAllElements();
			getReference().getTxtRulexp().setText("");
			String element = null;
			// Operators replay through their click helpers, and anything else, such as a quoted
			// class token, is appended unchanged, so quotes are not doubled. The String cast holds
			// for every token this class appends. Example: tokens (, "A", and, "B" lose "B" and
			// the text is rebuilt as ("A"and, with no spaces because appends add no separator.
			for (int i = 0; i < authRule.size(); i++) {
				element = (String) authRule.get(i);
				if ("and".equals(element)) {
					onAndButtonClick();
				}

				else if ("or".equals(element)) {
					onOrButtonClicked();
				}
				else if ("then".equals(element)) {
					onThenButtonClick();
				}
				else if (")".equals(element)) {
					onCloseBracketButtonClicked();
				}
				else if ("(".equals(element)) {
					onOpenBracketButtonClicked();
				}
				else {
					appendObjectTOSelectedList(element);
					getUndoButton().setEnabled(true);
					getClearAllButton().setEnabled(true);
				}
			}
		}

		// One token before undo means the list is now empty, so the whole panel is reset, which
		// disables Undo and Clear All and rebuilds the available list model.
		if (size == 1) {
			clearSelectedClassList();
		}
		// Undo on an empty list has nothing to remove and just turns itself off.
		if (size <= 0 && authRule.isEmpty()) {
			getUndoButton().setEnabled(false);
		}
	}

	/**
	 * Replay helpers for undoButtonAction: each re-appends its token and re-enables Undo and Clear
	 * All; only the And and Or helpers also clear the class selection.
	 */
	private void onAndButtonClick() {
		appendObjectTOSelectedList("and");
		getUndoButton().setEnabled(true);
		getClearAllButton().setEnabled(true);
		authClassesAvailable.getList().getSelectionModel().clearSelection();
	}

	private void onThenButtonClick() {
		appendObjectTOSelectedList("then");
		getUndoButton().setEnabled(true);
		getClearAllButton().setEnabled(true);
	}

	private void onOrButtonClicked() {
		appendObjectTOSelectedList("or");
		getUndoButton().setEnabled(true);
		getClearAllButton().setEnabled(true);
		authClassesAvailable.getList().getSelectionModel().clearSelection();
	}

	private void onOpenBracketButtonClicked() {
		appendObjectTOSelectedList("(");
		getUndoButton().setEnabled(true);
		getClearAllButton().setEnabled(true);
	}

	private void onCloseBracketButtonClicked() {
		appendObjectTOSelectedList(")");
		getUndoButton().setEnabled(true);
		getClearAllButton().setEnabled(true);
	}

	/**
	 * Stores the six flags under the current token count and changes no button itself; a later
	 * call at the same count replaces the earlier entry. Example: with three tokens listed, the
	 * entry goes under key "3".
	 */
	public void setButtonStatus(boolean isOREnabled, boolean isANDEnabled, boolean isAddClassEnabled, boolean isOpenBracketEnabled, boolean isClosedBracketEnabled, boolean isClearAllEnabled) {
		int size = getSelectedAuthClassList().getListElements().size();
		ButtonStatus buttonStatus = new ButtonStatus(isOREnabled, isANDEnabled, isAddClassEnabled, isOpenBracketEnabled, isClosedBracketEnabled, isClearAllEnabled);
		actionMap.put(size + "", buttonStatus);
	}

	/**
	 * Shows the class names in the order given; an empty input leaves nothing to choose. Tokens
	 * already selected are left as they are.
	 */
	public void populateScreen(List<AuthorizationClassTO> authClassTOs) {
		List<String> profileNames = new ArrayList<String>();
		for (AuthorizationClassTO authClassTO : authClassTOs) {
			profileNames.add(authClassTO.getAuthClassName());
		}

		((SBListModel) getAvailableAuthClassList().getList().getModel()).setElements(profileNames.toArray());
	}

	/**
	 * Inserting at index size puts the token at the end, matching the end-of-document insert in
	 * appendStringToExpressionField, so list order and expression text stay aligned.
	 */
	private void appendObjectTOSelectedList(Object object) {
		int size = getSelectedAuthClassList().getListElements().size();
		((SBListModel) getSelectedAuthClassList().getList().getModel()).insertElementAt(object, size);
		appendStringToExpressionField(String.valueOf(object));
	}

	/**
	 * One snapshot of six enabled flags; there is no flag for Then or Undo.
	 */
	private class ButtonStatus {
		boolean isOREnabled;

		boolean isANDEnabled;

		boolean isAddClassEnabled;

		boolean isOpenBracketEnabled;

		boolean isClosedBracketEnabled;

		boolean isClearAllEnabled;

		public ButtonStatus(boolean isOREnabled, boolean isANDEnabled, boolean isAddClassEnabled, boolean isOpenBracketEnabled, boolean isClosedBracketEnabled, boolean isClearAllEnabled) {
			this.isOREnabled = isOREnabled;
			this.isANDEnabled = isANDEnabled;
			this.isAddClassEnabled = isAddClassEnabled;
			this.isOpenBracketEnabled = isOpenBracketEnabled;
			this.isClosedBracketEnabled = isClosedBracketEnabled;
			this.isClearAllEnabled = isClearAllEnabled;
		}

	}

	/**
	 * Appends at the document's current length, so the text grows at its end with no separator. A
	 * BadLocationException is only logged, so the token would then appear in the list but not in
	 * the text.
	 */
	private void appendStringToExpressionField(String str) {
		Document doc = getReference().getTxtRulexp().getDocument();
		int len = doc.getLength();
		try {
			doc.insertString(len, str, null);
		}
		catch (BadLocationException ble) {
			log.warning("javax.swing.text.BadLocationException thrown : " + ble);
		}
	}
}
