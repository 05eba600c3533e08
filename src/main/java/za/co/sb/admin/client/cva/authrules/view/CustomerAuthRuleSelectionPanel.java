package za.co.sb.admin.client.cva.authrules.view;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import za.co.sb.admin.to.authclass.AuthorisationClassTO;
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

/**
 * Builds an authorisation rule as a sequence of tokens: quoted class names, "and", "or", "then",
 * "(" and ")". Every token is appended both to the selected list and to the rule expression field
 * of the AddRulesScreen, so the two stay in step.
 */
public class CustomerAuthRuleSelectionPanel extends SBPanel
{
	private SBI18NLabel availableClassesLbl = null;

	private SBScrollableList selectedAuthClassList = null;

	private SBI18NLabel authClassesSelectedLbl = null;

	private SBScrollableList authClassesAvailable = null;

	private SBLabel filler = null;

	private SBPanel operandsPanel = null;

	private SBPanel operatorPanel = null;

	private SBI18NButton andButton = null;

	private SBI18NButton thenButton = null;

	/**
	 * Holds the tokens left after the last undo, while they are replayed into the emptied list.
	 */
	private List authRule = null;

	private SBI18NButton addClassButton = null;

	private SBI18NButton orButton = null;

	private SBI18NButton openBracketButton = null;

	private SBI18NButton closeBracketButton = null;

	private SBI18NButton undoButton = null;

	private SBI18NButton clearAllButton = null;

	private SBI18NTitledBorder borderFilter = new SBI18NTitledBorder("INIempty");

	/**
	 * Supplies the expression text field. setReference must be called before any token is added,
	 * undone or cleared.
	 */
	private AddRulesScreen bVAAddRulesScreen = null;

	private Logger log = LoggerFactory.getLoggerComponent().getLogger(this.getClass().getName());

	/**
	 * Default constructor.
	 */
	public CustomerAuthRuleSelectionPanel()
	{
		super();
		initialize();
	}

	/**
	 * This method stores the screen reference.
	 * 
	 * @param reference
	 *            the reference to the AddRulescreen.
	 */
	public void setReference(AddRulesScreen reference)
	{
		this.bVAAddRulesScreen = reference;
	}

	/**
	 * This method returns the screen reference.
	 * @return AddRulesScreen the reference to the AddRulescreen.
	 */
	private AddRulesScreen getReference()
	{
		return bVAAddRulesScreen;
	}

	/**
	 * This method disables the buttons.
	 */
	void disableButtons()
	{
		getOpenBracketButton().setEnabled(false);
		getClosingBracketButton().setEnabled(false);
		getAddClassButton().setEnabled(false);
		getAndButton().setEnabled(false);
		getOrButton().setEnabled(false);
		getThenButton().setEnabled(false);
		getUndoButton().setEnabled(false);
		getClearAllButton().setEnabled(false);
	}

	/**
	 * This method returns the operands panel containing the add AuthorisationClass button and the operator panel.
	 * 
	 * @return SBPanel The Operand Panel.
	 */
	private SBPanel getOperandsPanel()
	{
		if (operandsPanel == null)
		{
			operandsPanel = new SBPanel();
			operandsPanel.setLayout(new GridBagLayout());
			operandsPanel.setMinimumSize(new Dimension(300, 242));
			operandsPanel.setPreferredSize(new Dimension(300, 242));
			operandsPanel.setMaximumSize(new Dimension(300, 242));
			operandsPanel.setSize(new Dimension(300, 242));

			GridBagConstraints constraints = new GridBagConstraints();

			constraints.gridx = 0;
			constraints.gridy = 0;
			constraints.fill = GridBagConstraints.BOTH;
			constraints.insets = new Insets(2, 2, 1, 2);
			operandsPanel.add(getAddClassButton(), constraints);
			constraints.gridx = 0;
			constraints.gridy = 1;
			operandsPanel.add(getOperatorPanel(), constraints);
			constraints.gridx = 0;
			constraints.gridy = 2;
			operandsPanel.add(getUndoButton(), constraints);
			constraints.gridx = 0;
			constraints.gridy = 3;
			operandsPanel.add(getClearAllButton(), constraints);

		}
		return operandsPanel;
	}

	/**
	 * This method returns the operator panel.
	 * 
	 * @return SBPanel The operator panel.
	 */
	private SBPanel getOperatorPanel()
	{
		if (operatorPanel == null)
		{
			operatorPanel = new SBPanel();
			operatorPanel.setLayout(new GridBagLayout());
			operatorPanel.setMinimumSize(new Dimension(150, 132));
			operatorPanel.setPreferredSize(new Dimension(300, 132));
			operatorPanel.setMaximumSize(new Dimension(150, 132));
			operatorPanel.setSize(new Dimension(150, 132));
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.gridx = 0;
			constraints.gridy = 0;
			constraints.insets = new Insets(1, 3, 1, 3);
			constraints.fill = GridBagConstraints.BOTH;
			operatorPanel.add(getThenButton(), constraints);

			constraints.gridx = 0;
			constraints.gridy = 1;
			constraints.insets = new Insets(2, 3, 2, 3);
			constraints.fill = GridBagConstraints.BOTH;

			operatorPanel.add(getAndButton(), constraints);
			constraints.gridx = 0;
			constraints.gridy = 2;
			operatorPanel.add(getOrButton(), constraints);
			constraints.gridx = 0;
			constraints.gridy = 3;
			operatorPanel.add(getOpenBracketButton(), constraints);
			constraints.gridx = 0;
			constraints.gridy = 4;
			operatorPanel.add(getClosingBracketButton(), constraints);
			operatorPanel.setBorder(borderFilter);

		}
		return operatorPanel;
	}

	/**
	 * A method that initializes the widget.
	 */
	private void initialize()
	{
		// The filler sits in row 2 with weighty 1.0, so it takes all spare height and keeps the
		// labels and lists in rows 0 and 1 at the top. The second fill assignment replaces the
		// first.
		GridBagConstraints gridBagConstraints = null;

		GridBagConstraints fillerConstraints = new GridBagConstraints();
		fillerConstraints.anchor = GridBagConstraints.NORTHWEST;
		fillerConstraints.gridx = 0;
		fillerConstraints.gridy = 2;
		fillerConstraints.fill = GridBagConstraints.HORIZONTAL;
		fillerConstraints.weightx = 1.0;
		fillerConstraints.fill = GridBagConstraints.VERTICAL;
		fillerConstraints.weighty = 1.0;
		fillerConstraints.gridwidth = 2;
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 0.3;
		this.setLayout(new GridBagLayout());
		this.setSize(new Dimension(700, 400));

		this.add(getAvailableClassLbl(), gridBagConstraints);
		gridBagConstraints = new GridBagConstraints(2, 0, 1, 1, 0.3, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(10, 5, 0, 0), 0, 0);
		this.add(getSelectedAuthClassLbl(), gridBagConstraints);

		// The operands panel sits in the middle column and spans two rows (gridheight 2),
		// alongside both the label row and the list row.
		gridBagConstraints = new GridBagConstraints(1, 0, 1, 2, 0.2, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 5, 0,
				10), 0, 0);
		this.add(getOperandsPanel(), gridBagConstraints);
		// Must run after getOperandsPanel, because the listeners are attached through the button
		// fields. Those fields are only created by the lazy getters that the operands and operator
		// panels call.
		initializeListers();
		disableButtons();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 0.3;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);

		this.add(getAvailableAuthClassList(), gridBagConstraints);
		gridBagConstraints = new GridBagConstraints(2, 1, 1, 1, 0.3, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 0,
				50), 0, 0);
		this.add(getSelectedAuthClassList(), gridBagConstraints);

		filler = new SBLabel("");
		this.add(filler, fillerConstraints);
		// Must run after getAvailableAuthClassList has created authClassesAvailable, because the
		// listener is registered on that field directly.
		addListListener();
	}

	/**
	 * Adds a selection listener to the available classes list that enables the add class button.
	 */
	private void addListListener()
	{
		authClassesAvailable.getList().getSelectionModel().addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent listSelectionEvent)
			{
				if (!authClassesAvailable.getList().getSelectionModel().isSelectionEmpty())
				{
					getAddClassButton().setEnabled(true);
				}

			}
		});
	}

	/**
	 * This method returns the available classes label.
	 * 
	 * @return SBI18NLabel The available classes label.
	 */
	public SBI18NLabel getAvailableClassLbl()
	{

		if (availableClassesLbl == null)
		{
			availableClassesLbl = new SBI18NLabel("INIavailableClasses");
		}
		return availableClassesLbl;
	}

	/**
	 * This method returns the scrollable list of selected authorisation classes.
	 * 
	 * @return SBScrollableList The scrollable list of selected authorisation classes.
	 */
	public SBScrollableList getSelectedAuthClassList()
	{
		if (selectedAuthClassList == null)
		{
			SBList profilesList = new SBList(new SBListModel());
			selectedAuthClassList = new SBScrollableList(profilesList);
			selectedAuthClassList.getList().setEnabled(true);
			selectedAuthClassList.setMinimumSize(new Dimension(200, 220));
			selectedAuthClassList.setPreferredSize(new Dimension(200, 220));
			selectedAuthClassList.setMaximumSize(new Dimension(200, 220));
			selectedAuthClassList.setSize(new Dimension(200, 220));

		}
		return selectedAuthClassList;
	}

	/**
	 * This method returns the scrollable list of available authorisation classes.
	 * 
	 * @return SBScrollableList The scrollable list of available authorisation classes.
	 */
	public SBScrollableList getAvailableAuthClassList()
	{
		if (authClassesAvailable == null)
		{
			SBList list = new SBList(new SBListModel());
			authClassesAvailable = new SBScrollableList(list);
			authClassesAvailable.getList().setEnabled(true);
			authClassesAvailable.getList().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			authClassesAvailable.setMinimumSize(new Dimension(200, 220));
			authClassesAvailable.setPreferredSize(new Dimension(200, 220));
			authClassesAvailable.setMaximumSize(new Dimension(200, 220));
			authClassesAvailable.setSize(new Dimension(200, 220));
			authClassesAvailable.setVisible(true);
		}
		return authClassesAvailable;
	}

	/**
	 * This method returns the label displaying selected authorisation classes.
	 * 
	 * @return SBI18NLabel The label of selected authorisation classes.
	 */
	public SBI18NLabel getSelectedAuthClassLbl()
	{

		if (authClassesSelectedLbl == null)
		{
			authClassesSelectedLbl = new SBI18NLabel("INIselectedClasses");
			authClassesSelectedLbl.setVisible(true);
		}
		return authClassesSelectedLbl;
	}

	/**
	 * This method returns the and button.
	 * 
	 * @return SBI18NButton The and button.
	 */
	SBI18NButton getAndButton()
	{
		if (andButton == null)
		{
			andButton = new SBI18NButton("INIand");

		}
		return andButton;
	}

	/**
	 * This method returns the then button.
	 * 
	 * @return SBI18NButton The then button.
	 */
	SBI18NButton getThenButton()
	{
		if (thenButton == null)
		{
			thenButton = new SBI18NButton("INIthen");

		}
		return thenButton;
	}

	/**
	 * This method returns the add class button.
	 * 
	 * @return SBI18NButton The add class button.
	 */
	SBI18NButton getAddClassButton()
	{
		if (addClassButton == null)
		{
			addClassButton = new SBI18NButton("INIaddClass");

		}
		return addClassButton;
	}

	/**
	 * This method returns the or button.
	 * 
	 * @return SBI18NButton The or button.
	 */
	SBI18NButton getOrButton()
	{
		if (orButton == null)
		{
			orButton = new SBI18NButton("INIor");
			orButton.setSize(9, 6);
		}
		return orButton;
	}

	/**
	 * This method returns the opening bracket button.
	 * 
	 * @return SBI18NButton The opening bracket button.
	 */
	SBI18NButton getOpenBracketButton()
	{
		if (openBracketButton == null)
		{
			openBracketButton = new SBI18NButton("INIopenBracket");
			openBracketButton.setSize(9, 6);
		}
		return openBracketButton;
	}

	/**
	 * This method returns the closing bracket button.
	 * 
	 * @return SBI18NButton The closing bracket button.
	 */

	SBI18NButton getClosingBracketButton()
	{
		if (closeBracketButton == null)
		{
			closeBracketButton = new SBI18NButton("INIcloseBracket");
			closeBracketButton.setSize(9, 6);
		}
		return closeBracketButton;
	}

	/**
	 * This method returns the undo button.
	 * 
	 * @return SBI18NButton The undo button.
	 */
	protected SBI18NButton getUndoButton()
	{
		if (undoButton == null)
		{
			undoButton = new SBI18NButton("INIundo");
			undoButton.setSize(9, 6);
		}
		return undoButton;
	}

	/**
	 * This method returns the Clear button.
	 * 
	 * @return SBI18NButton The clear button.
	 */
	SBI18NButton getClearAllButton()
	{
		if (clearAllButton == null)
		{
			clearAllButton = new SBI18NButton("INIclearAll");
			clearAllButton.setSize(9, 6);
		}
		return clearAllButton;

	}

	/**
	 * Method to clear the selected authorisations list.
	 */
	public void clearSelectedClassList()
	{
		((SBListModel) getSelectedAuthClassList().getList().getModel()).removeAllElements();
		// After the list is emptied, disableButtons turns Add class off even if the selection
		// listener had enabled it.
		authClassesAvailable.getList().getSelectionModel().clearSelection();
		disableButtons();
		clearExpressionField();
	}

	/**
	 * this method is used to initialize and add listners to the various buttons.
	 */
	private void initializeListers()
	{
		clearAllButton.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent actionEvent)
			{
				// Shows a warning with Remove rule and Cancel choices. Only the first choice
				// clears the rule. Cancel, or closing the dialog, leaves the rule unchanged.
				SBMessage sbMessage = new SBMessage(SBMessage.WARNING, "WRNclearAuthRule");
				String localisationKeys[] =
				{ "INIremoveRule", "INIcancel" };
				int returnValue = SBI18NDisplayDialog.showI18NOptionsDialog(sbMessage, "INIwarning", JOptionPane.YES_NO_OPTION,
						JOptionPane.WARNING_MESSAGE, localisationKeys);
				if (returnValue == JOptionPane.YES_OPTION)
				{
					clearSelectedClassList();

				}

			}

		});

		andButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent actionEvent)
			{
				onAndButtonClick();

			}
		});
		addClassButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent actionEvent)
			{
				onAddClassButtonClicked();

			}
		});

		thenButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent actionEvent)
			{
				onThenButtonClick();

			}
		});
		orButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent actionEvent)
			{
				onOrButtonClicked();

			}
		});

		openBracketButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent actionEvent)
			{
				onOpenBracketButtonClicked();

			}
		});
		closeBracketButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent actionEvent)
			{
				onCloseBracketButtonClicked();
			}
		});
		getUndoButton().addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent actionEvent)
			{
				onClickUndoButton();
				// Undo also drops any pending class selection, so the user has to reselect before
				// adding a class.
				authClassesAvailable.getList().getSelectionModel().clearSelection();
			}
		});
	}

	/**
	 * This method populates the available authorisations list.
	 *
	 * @param authClassTOs
	 *            The authorisation classes.
	 */
	public void populateScreen(List<AuthorisationClassTO> authClassTOs)
	{
		// A class is listed when its authorise status is "ACT", or when its status is "U" or "D".
		// getStatus is only read when the authorise status is not "ACT". Names keep the input
		// order.
		List<String> profileNames = new ArrayList<String>();
		for (AuthorisationClassTO authClassTO : authClassTOs)
		{
			if (((authClassTO.getAuthoriseStatus() != null) && (authClassTO.getAuthoriseStatus().equals("ACT")))
					|| (authClassTO.getStatus().equals("U")) || (authClassTO.getStatus().equals("D")))
			{
				profileNames.add(authClassTO.getAuthorisationClassName());
			}
		}
		((SBListModel) getAvailableAuthClassList().getList().getModel()).setElements(profileNames.toArray());
	}

	/**
	 * This method appends the on screen selected authorisations.
	 * 
	 * @param object
	 *            The selected authorisations.
	 */
	private void appendObjectTOSelectedList(Object object)
	{
		// Inserting at index size appends at the end. The same text is then appended to the
		// expression field with no separator. For example, the tokens "\"A\"", "and", "\"B\"" give
		// the text "A"and"B" (with the quotes).
		int size = getSelectedAuthClassList().getListElements().size();
		((SBListModel) getSelectedAuthClassList().getList().getModel()).insertElementAt(object, size);

		appendStringToExpressionField(String.valueOf(object));

	}

	/**
	 * This method clears the expression text field.
	 */
	private void clearExpressionField()
	{
		getReference().getTxtRulexp().setText(null);
	}

	/**
	 * This method appends the authorisations to the expression text field.
	 * 
	 * @param text
	 *            The authorisations.
	 */
	private void appendStringToExpressionField(String text)
	{
		// Inserting at the document length appends. If the insert fails, the exception is only
		// logged, and the token stays in the list without appearing in the field.
		Document doc = getReference().getTxtRulexp().getDocument();
		int len = doc.getLength();
		try
		{
			doc.insertString(len, text, null);

		}
		catch (BadLocationException ble)
		{
			log.warning("javax.swing.text.BadLocationException thrown : " + ble);
		}
	}

	/**
	 * Method to add and action when the and button is pressed.
	 */
	private void onAndButtonClick()
	{
		// Each operator clears the class selection and disables Add class, so a class has to be
		// selected again before the next one can be added.
		appendObjectTOSelectedList("and");
		getUndoButton().setEnabled(true);
		getClearAllButton().setEnabled(true);
		authClassesAvailable.getList().getSelectionModel().clearSelection();
		getAddClassButton().setEnabled(false);

	}

	/**
	 * Method to add and action when the then button is pressed.
	 */
	private void onThenButtonClick()
	{
		appendObjectTOSelectedList("then");
		getUndoButton().setEnabled(true);
		getClearAllButton().setEnabled(true);
		authClassesAvailable.getList().getSelectionModel().clearSelection();
		getAddClassButton().setEnabled(false);
	}

	/**
	 * Method to add and action when a AuthorisationClass is added to the selected authorisations list.
	 */
	private void onAddClassButtonClicked()
	{
		Object object = getAvailableAuthClassList().getList().getSelectedValue();
		if (object != null)
		{
			// Class names are wrapped in double quotes, e.g. Payments becomes "Payments". This
			// keeps them apart from the bare operator tokens. If nothing is selected, nothing is
			// appended, but the buttons are still updated.
			StringBuffer buffer = new StringBuffer("\"");
			buffer.append(object);
			buffer.append("\"");
			appendObjectTOSelectedList(buffer.toString());
		}
		getUndoButton().setEnabled(true);
		getClearAllButton().setEnabled(true);
		authClassesAvailable.getList().getSelectionModel().clearSelection();
		getAddClassButton().setEnabled(false);
	}

	/**
	 * Method to add and action when the or button is pressed.
	 */
	private void onOrButtonClicked()
	{
		appendObjectTOSelectedList("or");
		getUndoButton().setEnabled(true);
		getClearAllButton().setEnabled(true);
		authClassesAvailable.getList().getSelectionModel().clearSelection();
		getAddClassButton().setEnabled(false);
	}

	/**
	 * Method to add and action when the opening bracket button is pressed.
	 */

	private void onOpenBracketButtonClicked()
	{
		// Brackets leave the class selection and the Add class button unchanged, unlike the other
		// operators.
		appendObjectTOSelectedList("(");
		getUndoButton().setEnabled(true);
		getClearAllButton().setEnabled(true);
	}

	/**
	 * Method to add and action when the closing bracket button is pressed.
	 */
	private void onCloseBracketButtonClicked()
	{
		appendObjectTOSelectedList(")");
		getUndoButton().setEnabled(true);
		getClearAllButton().setEnabled(true);
	}

	/**
	 * Method to add and action when the undo button is pressed.
	 */
	private void onClickUndoButton()
	{
		int size = ((SBListModel) getSelectedAuthClassList().getList().getModel()).size();
		authRule = new ArrayList();
		if (size > 0)
		{
			((SBListModel) getSelectedAuthClassList().getList().getModel()).removeElementAt(size - 1);
			// The remaining tokens are read before the model is emptied. The replay below relies
			// on authRule still holding them after removeAllElements.
			authRule = ((SBListModel) getSelectedAuthClassList().getList().getModel()).getElementsList();
			((SBListModel) getSelectedAuthClassList().getList().getModel()).removeAllElements();
			getReference().getTxtRulexp().setText("");
			String element = null;

			// Rebuild the list and the expression from the remaining elements
			for (int i = 0; i < authRule.size(); i++)
			{
				// Every token is a String, because tokens are only ever added by the handlers of
				// this class.
				element = (String) authRule.get(i);

				if ("and".equals(element))
				{
					onAndButtonClick();
				}
				else if ("or".equals(element))
				{
					onOrButtonClicked();
				}
				else if ("then".equals(element))
				{
					onThenButtonClick();

				}
				else if (")".equals(element))
				{
					onCloseBracketButtonClicked();

				}
				else if ("(".equals(element))
				{
					onOpenBracketButtonClicked();
				}
				else
				{
					appendObjectTOSelectedList(element);
					getUndoButton().setEnabled(true);
					getClearAllButton().setEnabled(true);
				}

			}

		}
		// Undoing the only token leaves an empty rule. clearSelectedClassList then disables all
		// buttons and clears the field.
		if (size == 1)
		{
			clearSelectedClassList();
		}
		// Reached only when the list was already empty, since authRule was reset to a new empty
		// list above.
		if ((size <= 0) && authRule.isEmpty())
		{
			getUndoButton().setEnabled(false);
		}

	}
}
