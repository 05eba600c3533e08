/*
 * Swing panel for building an authorization rule expression one token at a time. Class names come
 * from a single-selection available list, and operator tokens (then, and, or, brackets) come from
 * buttons. Every token is appended both to the selected list and to the rule expression text field
 * of the AddRulesScreen passed to setReference, so setReference must be called before any token is
 * added. Undo drops the last token and rebuilds the list and the text by replaying the rest, and
 * clear-all empties both after a confirmation dialog. populateScreen fills the available list with
 * class names from transfer objects.
 */
package za.co.sb.admin.client.cva.authprofile.view;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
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

@SuppressWarnings("all")
public class AuthRuleSelectionPanel extends SBPanel {

    private static final long serialVersionUID = -9085291626732733050L;

    /** avaliable classes list label. */
    private SBI18NLabel availableClassesLbl = null;

    /**
     * Ordered tokens of the expression being built: quoted class names as well as operator and
     * bracket tokens, in the order they were added.
     */
    private SBScrollableList selectedAuthClassList = null;

    private SBI18NLabel authClassesSelectedLbl = null;

    /**
     * Class names offered for selection, filled by populateScreen; selecting one is what enables
     * the add-class button.
     */
    private SBScrollableList authClassesAvailable = null;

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

    /**
     * Titled border placed around the operator panel; its title text comes from the key it is
     * built with.
     */
    private SBI18NTitledBorder borderFilter = new SBI18NTitledBorder("INIempty");

    /**
     * Screen that owns the expression text field; null until setReference is called, and
     * getReference does not check for that.
     */
    private AddRulesScreen addRulesScreen = null;

    private Logger log = LoggerFactory.getLoggerComponent().getLogger(this.getClass().getName());

	/**
	 * Tokens left after the last undo removed one; reassigned on every undoButtonAction call and
	 * read only there.
	 */
	private List authRule = null;
	
	/**
     * This is the default constructor.
     */
	public AuthRuleSelectionPanel() {
		super();
		initialize();
	}

    public void setReference(AddRulesScreen aThis) {
        addRulesScreen = aThis;
    }

    private AddRulesScreen getReference() {
        return addRulesScreen;
    }

    /**
     * Turns off all eight buttons; add-class is turned back on by a selection in the available
     * list, and undo and clear-all by adding or replaying a token.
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
	 * Fixed 300x242 column stacked top to bottom: add-class button, operator panel, undo,
	 * clear-all, all in rows 0 to 3 and filling their cells.
	 */
	private SBPanel getOperandsPanel() {
		if (operandsPanel == null) {
			operandsPanel = new SBPanel();
			operandsPanel.setLayout(new GridBagLayout());
			operandsPanel.setMinimumSize(new Dimension(300, 242));
			operandsPanel.setPreferredSize(new Dimension(300, 242));
			operandsPanel.setMaximumSize(new Dimension(300, 242));
			operandsPanel.setSize(new Dimension(300, 242));

			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.insets = new Insets(2, 2, 1, 2);

			operandsPanel.add(getAddClassButton(), gridBagConstraints);

			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 1;

			operandsPanel.add(getOperatorPanel(), gridBagConstraints);

			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 2;

			operandsPanel.add(getUndoButton(), gridBagConstraints);

			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 3;

			operandsPanel.add(getClearAllButton(), gridBagConstraints);

		}
		return operandsPanel;
	}

	/**
	 * Operator buttons in rows 0 to 4 in the order then, and, or, open bracket, close bracket,
	 * sharing one constraints object and framed by borderFilter.
	 */
	private SBPanel getOperatorPanel() {
		if (operatorPanel == null) {
			operatorPanel = new SBPanel();
			operatorPanel.setLayout(new GridBagLayout());
			operatorPanel.setMinimumSize(new Dimension(150, 132));
			operatorPanel.setPreferredSize(new Dimension(300, 132));
			operatorPanel.setMaximumSize(new Dimension(150, 132));
			operatorPanel.setSize(new Dimension(150, 132));

			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.insets = new Insets(2, 3, 2, 3);
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			operatorPanel.add(getThenButton(), gridBagConstraints);

			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.insets = new Insets(2, 3, 2, 3);
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			operatorPanel.add(getAndButton(), gridBagConstraints);

			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 2;
			operatorPanel.add(getOrButton(), gridBagConstraints);

			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 3;
			operatorPanel.add(getOpenBracketButton(), gridBagConstraints);

			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 4;
			operatorPanel.add(getClosingBracketButton(), gridBagConstraints);

			operatorPanel.setBorder(borderFilter);
		}
		return operatorPanel;
	}

	/**
     * This method initializes this.
     */
	private void initialize() {

        // The second fill assignment overwrites the first, so this filler stretches only
        // vertically; with both weights at 1 and a width of two columns in row 2 it takes up spare
        // space below the lists.
        GridBagConstraints c2 = new GridBagConstraints();
        c2.anchor = GridBagConstraints.NORTHWEST;
        c2.gridx = 0;
        c2.gridy = 2;
        c2.fill = GridBagConstraints.HORIZONTAL;
        c2.weightx = 1;
        c2.fill = GridBagConstraints.VERTICAL;
        c2.weighty = 1;
        c2.gridwidth = 2;

        // Available-classes label at column 0, row 0, with a top inset of 10.
        GridBagConstraints c3 = new GridBagConstraints(0, 0, 1, 1, 0.3, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0);

		this.setLayout(new GridBagLayout());
		this.setSize(new Dimension(700, 400));

        this.add(getAvailableClassLbl(), c3);
        c3 = new GridBagConstraints(2, 0, 1, 1, 0.3, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
                10, 5, 0, 0), 0, 0);
        this.add(getSelectedAuthClassLbl(), c3);

        // The operands column sits in column 1 and spans rows 0 and 1, between the two lists.
        c3 = new GridBagConstraints(1, 0, 1, 2, 0.2, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(
                10, 5, 0, 10), 0, 0);
		this.add(getOperandsPanel(), c3);

        // Must run after getOperandsPanel above, because the listener setup dereferences the
        // button fields that the operands and operator panels create.
        initializeListers();

        getUndoButton().setEnabled(false);
        getClearAllButton().setEnabled(false);

        // Disables all buttons, including undo and clear-all, so the panel starts with nothing
        // clickable until a class is selected.
        disableButtons();

        // Available list under its label at column 0, row 1, kept at its own fixed size because
        // fill is NONE.
        GridBagConstraints tempConstraints = new GridBagConstraints();
        tempConstraints.fill = GridBagConstraints.NONE;
        tempConstraints.gridx = 0;
        tempConstraints.gridy = 1;
        tempConstraints.weightx = 0.30;
        tempConstraints.weighty = 0;
        tempConstraints.anchor = GridBagConstraints.NORTHWEST;
        tempConstraints.insets = new Insets(0, 0, 0, 0);
        this.add(getAvailableAuthClassList(), tempConstraints);

        // Selected list at column 2, row 1, with a right inset of 50 separating it from the panel
        // edge.
        c3 = new GridBagConstraints(2, 1, 1, 1, 0.3, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,
                5, 0, 50), 0, 0);
        this.add(getSelectedAuthClassList(), c3);
        SBLabel filler = new SBLabel("");
        this.add(filler, c2);
	}

	public SBI18NLabel getAvailableClassLbl() {
        if (availableClassesLbl == null) {
            availableClassesLbl = new SBI18NLabel("INIavailableClasses");
        }
		return availableClassesLbl;
	}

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

    /**
     * Single selection, so getSelectedValue in onAddClassButtonClicked yields at most one class
     * name. The listener enables add-class only while the selected index is 0 or more; clearing
     * the selection, as most operator buttons do, turns add-class off again.
     */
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
            authClassesAvailable.getList().addListSelectionListener(new ListSelectionListener() {
                @Override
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
     * Starts disabled and is enabled only by the available list's selection listener.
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
	 * Resets the panel to its starting state. The selected tokens are removed, and the available
	 * list gets a fresh model built from a copy of its current names, so the names stay while any
	 * selection is dropped. Setting the index to -1 also makes the selection listener disable
	 * add-class; the buttons are then disabled and the expression text is cleared.
	 */
	public void clearSelectedClassList() {
        ((SBListModel)getSelectedAuthClassList().getList().getModel()).removeAllElements();
        Object[] objects = ((SBListModel)getAvailableAuthClassList().getList().getModel()).getElementsList().toArray();
        Object[] obj = objects.clone();
        ((SBListModel)getAvailableAuthClassList().getList().getModel()).removeAllElements();
        getAvailableAuthClassList().getList().setModel(new SBListModel(obj));
        getAvailableAuthClassList().getList().setSelectedIndex(-1);
        disableButtons();
        clearExpressionField();
        getUndoButton().setEnabled(false);
        getClearAllButton().setEnabled(false);
    }

    /**
     * Clears the whole text field rather than editing its document, so it must stay in step with
     * the selected list being emptied.
     */
    private void clearExpressionField() {
        getReference().getTxtRulexp().setText(null);
	}

    private void initializeListers() {
		  // Asks for confirmation with two options. Only a result equal to JOptionPane.OK_OPTION
		  // (0, the same value as YES_OPTION) clears the rule; choosing the second option or
		  // closing the dialog leaves it unchanged.
		  clearAllButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
                SBMessage message = new SBMessage(SBMessage.WARNING, "WRNclearAuthRule");
                String[] options = new String[] { "INIremoveRule", "INIcancel" };
                int returnValue = SBI18NDisplayDialog.showI18NOptionsDialog(message, "INIwarning",
                        JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, options);
                if (returnValue == JOptionPane.OK_OPTION) {
                    clearSelectedClassList();
                }

            }

        });

		// Appends the token, then clears the available selection so add-class is disabled until a
		// class is picked again. Unlike onAndButtonClick, it leaves the undo and clear-all buttons
		// as they are.
		andButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				appendObjectTOSelectedList("and");
				authClassesAvailable.getList().getSelectionModel().clearSelection();

			}

		});

		thenButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				appendObjectTOSelectedList("then");
				authClassesAvailable.getList().getSelectionModel().clearSelection();

			}

		});

		addClassButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				onAddClassButtonClicked();
			}

		});

		orButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
				appendObjectTOSelectedList("or");
				authClassesAvailable.getList().getSelectionModel().clearSelection();

			}

		});

		// Leaves the available selection alone, so a class that is still selected can be added
		// straight after the opening bracket.
		openBracketButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				appendObjectTOSelectedList("(");

			}

		});

		closeBracketButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				appendObjectTOSelectedList(")");
				authClassesAvailable.getList().getSelectionModel().clearSelection();

			}

		});

		undoButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				undoButtonAction();
				authClassesAvailable.getList().getSelectionModel().clearSelection();

			}

		});

	}

	/**
	 * Wraps the selected name in double quotes, so CLASS_A becomes "CLASS_A" in both the list and
	 * the text. Undo and clear-all are enabled even when nothing was selected and nothing was
	 * appended.
	 */
	private void onAddClassButtonClicked() {
        Object object = getAvailableAuthClassList().getList().getSelectedValue();
        if (object != null) {
            StringBuilder buffer = new StringBuilder("\"");
            buffer.append(object);
            buffer.append("\"");
            appendObjectTOSelectedList(buffer.toString());
        }
        getUndoButton().setEnabled(true);
        getClearAllButton().setEnabled(true);
    }

	/**
	 * Rebuilds the expression without its last token instead of editing the text. With tokens "A",
	 * and, "B" (size 3), the last is removed, the list and text are emptied, and "A" then and are
	 * replayed, giving the text "A"and. Tokens that match an operator go through the matching
	 * on-click helper; anything else is treated as an already quoted class name and appended as it
	 * is.
	 */
	public void undoButtonAction() {
        int size = ((SBListModel)getSelectedAuthClassList().getList().getModel()).size();
        // Reset first so that, when the list was already empty, authRule is empty for the check at
        // the end of the method.
        authRule = new ArrayList();
		if (size > 0) {
            ((SBListModel)getSelectedAuthClassList().getList().getModel()).removeElementAt(size - 1);
            authRule = ((SBListModel)getSelectedAuthClassList().getList().getModel()).getElementsList();
            ((SBListModel)getSelectedAuthClassList().getList().getModel()).removeAllElements();
            getReference().getTxtRulexp().setText("");
            String element = null;
            for (int i = 0; i < authRule.size(); i++) {
                // The cast holds for tokens added by this panel, since every path that appends
                // passes a String.
                element = (String) authRule.get(i);
                if ("and".equals(element)) {
                    onAndButtonClick();
                } else if ("or".equals(element)) {
                    onOrButtonClicked();
                } else if ("then".equals(element)) {
                    onThenButtonClick();
                } else if (")".equals(element)) {
                    onCloseBracketButtonClicked();
                } else if ("(".equals(element)) {
                    onOpenBracketButtonClicked();
                } else {
                    appendObjectTOSelectedList(element);
                    getUndoButton().setEnabled(true);
                    getClearAllButton().setEnabled(true);
                }
            }
		}
        // Removing the only token leaves nothing, so the full reset also disables the buttons and
        // clears the available selection.
        if (size == 1) {
            clearSelectedClassList();
        }
        // authRule was just reset to an empty list, so this only fires when there was nothing to
        // undo.
        if (size <= 0 && authRule.isEmpty()) {
            getUndoButton().setEnabled(false);
        }

	}

	/**
	 * Replay helper for undo; like the and button it clears the available selection, but it also
	 * re-enables undo and clear-all.
	 */
	private void onAndButtonClick() {
		appendObjectTOSelectedList("and");
        getUndoButton().setEnabled(true);
        getClearAllButton().setEnabled(true);
        authClassesAvailable.getList().getSelectionModel().clearSelection();
    }

    /**
     * Replay helper that, unlike the and and or helpers, keeps the available selection.
     */
    private void onThenButtonClick() {
        appendObjectTOSelectedList("then");
        getUndoButton().setEnabled(true);
        getClearAllButton().setEnabled(true);
    }

    /**
     * Replay helper for or; it clears the available selection, which disables add-class through
     * the list listener.
     */
    private void onOrButtonClicked() {
        appendObjectTOSelectedList("or");
        getUndoButton().setEnabled(true);
        getClearAllButton().setEnabled(true);
        authClassesAvailable.getList().getSelectionModel().clearSelection();

	}

    /**
     * Replay helper for an opening bracket; it enables undo and clear-all and leaves the selection
     * alone.
     */
    private void onOpenBracketButtonClicked() {
        appendObjectTOSelectedList("(");
        getUndoButton().setEnabled(true);
        getClearAllButton().setEnabled(true);
    }

    /**
     * Replay helper for a closing bracket; unlike the close-bracket button listener, it does not
     * clear the available selection.
     */
    private void onCloseBracketButtonClicked() {
        appendObjectTOSelectedList(")");
        getUndoButton().setEnabled(true);
        getClearAllButton().setEnabled(true);
    }

    /**
     * Replaces the available names with each transfer object's class name, keeping input order and
     * any duplicates. An empty list leaves the available list empty, and the selected tokens are
     * not touched.
     */
    public void populateScreen(List<AuthorizationClassTO> authClassTOs) {
        List<String> profileNames = new ArrayList<String>();
        for (Iterator<AuthorizationClassTO> iterator = authClassTOs.iterator(); iterator.hasNext();) {
            AuthorizationClassTO authClassTO = iterator.next();
            profileNames.add(authClassTO.getAuthClassName());
        }
        ((SBListModel) getAvailableAuthClassList().getList().getModel()).setElements(profileNames.toArray());
    }

    /**
     * Inserting at the current element count appends at the end, so the list order matches the
     * order of the text appended to the expression field.
     */
    private void appendObjectTOSelectedList(Object object) {
        int size = getSelectedAuthClassList().getListElements().size();
        ((SBListModel) getSelectedAuthClassList().getList().getModel()).insertElementAt(object, size);
        appendStringToExpressionField(String.valueOf(object));
    }

    /**
     * Tokens are joined with no separator, so the text reads like "A"and"B". If the insert fails,
     * the exception is only logged and the token stays in the list anyway.
     */
    private void appendStringToExpressionField(String str) {
        Document doc = getReference().getTxtRulexp().getDocument();
        int len = doc.getLength();
        try {
            doc.insertString(len, str, null);
        } catch (BadLocationException ble) {
            log.warning("javax.swing.text.BadLocationException thrown : " + ble);
        }
    }

}
