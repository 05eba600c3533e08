/*
 * Search panel for SelectFromAccountsPopup. It lays out an account number field and an account
 * name field, each with a label, above a row holding Search and Reset buttons. Search passes the
 * text of both fields to the parent popup's filterList. Reset asks the user to confirm, then
 * clears both fields and runs the same search again. Components are built lazily by their getters,
 * and nothing is laid out until initialize is called after construction. The service agreement
 * labels are only stored and returned through accessors; this panel never creates them or adds
 * them to itself.
 */
package za.co.sb.admin.client.cva.billingaccounts.view;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.textfield.SBTextField;

public class SelectFromAccountsPopupSearchPanel extends JPanel {

	/**
	 * Preferred width in pixels, shared by both text fields so the two columns start at the same
	 * size.
	 */
	private static final int FIELD_WIDTH = 200;

	private SBI18NLabel serviceAgreementLabel;

	private SBLabel serviceAgreementValueLabel;

	private SBI18NLabel accountNumberLabel;
	private SBI18NLabel accountNameLabel;

	private SBTextField accountNumberField;
	private SBTextField accountNameField;

	private SBI18NButton searchBtn;
	private SBI18NButton resetBtn;

	/**
	 * Popup that receives the search criteria through filterList; it is fixed at construction.
	 */
	private final SelectFromAccountsPopup parent;
	private SBI18NTitledBorder accountlistBorder = new SBI18NTitledBorder(
			"INIsearchAccounts");

	/**
	 * Only stores the parent; initialize must be called before the panel shows anything.
	 */
	public SelectFromAccountsPopupSearchPanel(final SelectFromAccountsPopup parent) {
		this.parent = parent;
	}

	/**
	 * Method for initializing all visible components, panels etc.
	 */
	public void initialize() {
		super.setLayout(new GridBagLayout());

		setBorder(BorderFactory.createCompoundBorder(BorderFactory
				.createEtchedBorder(EtchedBorder.LOWERED), BorderFactory
				.createEmptyBorder(5, 5, 5, 5)));
		setBorder(accountlistBorder);

		// Row 0 holds the labels and row 1 the fields, with column 0 for the account number and
		// column 1 for the name; weightx 0.8 against 0.1 gives most spare width to column 0.
		final GridBagConstraints accountNumberLabelConst = new GridBagConstraints();
		accountNumberLabelConst.gridx = 0;
		accountNumberLabelConst.gridy = 0;
		accountNumberLabelConst.gridheight = 1;
		accountNumberLabelConst.gridwidth = 1;
		accountNumberLabelConst.weightx = 0.8d;
		accountNumberLabelConst.anchor = GridBagConstraints.NORTHWEST;
		add(getAccountNumberLabel(), accountNumberLabelConst);

		final GridBagConstraints accountNumberFieldConst = new GridBagConstraints();
		accountNumberFieldConst.gridx = 0;
		accountNumberFieldConst.gridy = 1;
		accountNumberFieldConst.gridheight = 1;
		accountNumberFieldConst.gridwidth = 1;
		accountNumberFieldConst.weightx = 0.8d;
		accountNumberFieldConst.anchor = GridBagConstraints.NORTHWEST;
		add(getAccountNumberField(), accountNumberFieldConst);

		final GridBagConstraints accountNameLabelConst = new GridBagConstraints();
		accountNameLabelConst.gridx = 1;
		accountNameLabelConst.gridy = 0;
		accountNameLabelConst.gridheight = 1;
		accountNameLabelConst.gridwidth = 1;
		accountNameLabelConst.weightx = 0.1;
		accountNameLabelConst.anchor = GridBagConstraints.NORTHWEST;
		// A left inset of 10 pixels separates the name column from the number column, and the
		// bottom inset of 3 adds space under the label.
		accountNameLabelConst.insets = new Insets(0, 10, 3, 0);
		add(getAccountNameLabel(), accountNameLabelConst);

		final GridBagConstraints accountNameFieldConst = new GridBagConstraints();
		accountNameFieldConst.gridx = 1;
		accountNameFieldConst.gridy = 1;
		accountNameFieldConst.gridheight = 1;
		accountNameFieldConst.gridwidth = 1;
		accountNameFieldConst.anchor = GridBagConstraints.NORTHWEST;
		accountNameFieldConst.insets = new Insets(0, 10, 3, 0);
		accountNameFieldConst.weightx = 0.1d;
		add(getAccountNameField(), accountNameFieldConst);

		final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttonPanel.add(getSearchButton());
		buttonPanel.add(getResetButton());

		// Buttons go in row 3 and span three columns, stretched horizontally; row 2 holds no
		// component, so GridBagLayout gives it no height.
		final GridBagConstraints bpConst = new GridBagConstraints();
		bpConst.gridx = 0;
		bpConst.gridy = 3;
		bpConst.gridheight = 1;
		bpConst.gridwidth = 3;
		bpConst.fill = GridBagConstraints.HORIZONTAL;
		add(buttonPanel, bpConst);
	}

	/**
	 * Filters the parent's account list by the entered account number and name.
	 */
	private void doSearch() {
		// Raw field text is passed, empty strings included; how blanks match is decided by the
		// parent's filterList.
		parent.filterList(getAccountNumberField().getText(),
				getAccountNameField().getText());
	}

	/**
	 * Each lazy getter creates its component on the first call and returns that same instance
	 * afterwards, so initialize, doSearch and the listeners all work on one set of components.
	 */
	private SBI18NLabel getAccountNumberLabel() {
		if (accountNumberLabel == null) {
			accountNumberLabel = new SBI18NLabel("INIaccountNumber");
		}
		return accountNumberLabel;
	}

	private SBI18NLabel getAccountNameLabel() {
		if (accountNameLabel == null) {
			accountNameLabel = new SBI18NLabel("INIaccountName");
		}
		return accountNameLabel;
	}

	private SBTextField getAccountNumberField() {
		if (accountNumberField == null) {
			accountNumberField = new SBTextField(
					"txtAccountNumber");
			// Input is capped at 34 characters here and at 35 for the name field.
			accountNumberField.setMaxLength(34);
			accountNumberField.setPreferredSize(new Dimension(FIELD_WIDTH, 22));
		}
		return accountNumberField;
	}

	private SBTextField getAccountNameField() {
		if (accountNameField == null) {
			accountNameField = new SBTextField();
			accountNameField.setMaxLength(35);
			accountNameField.setPreferredSize(new Dimension(FIELD_WIDTH, 22));
		}
		return accountNameField;
	}

	private SBI18NButton getSearchButton() {
		if (searchBtn == null) {
			searchBtn = new SBI18NButton("INIsearch");
			// The listener is attached only once, because the button is created only once.
			searchBtn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(final java.awt.event.ActionEvent event) {
					doSearch();
				}
			});
		}
		return searchBtn;
	}

	private SBI18NButton getResetButton() {
		if (resetBtn == null) {
			resetBtn = new SBI18NButton("INIreset");
			resetBtn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent actionEvent) {
					String[] options = { "INIreset",
							"INIcancel" };

					int returnValue = SBI18NDisplayDialog.showI18NOptionsDialog(
							"gWRNreset",
							"INIwarning",
							0,
							2, options);
					// Only OK_OPTION clears the fields; any other return value leaves them as they
					// are. After clearing, doSearch re-filters with two empty strings.
					if (returnValue == JOptionPane.OK_OPTION) {
						getAccountNumberField().setText("");
						getAccountNameField().setText("");
						doSearch();
					}
				}
			});
		}
		return resetBtn;
	}

	/**
	 * @return the serviceAgreementValueLabel
	 */
	public SBLabel getServiceAgreementValueLabel() {
		return serviceAgreementValueLabel;
	}

	/**
	 * @param serviceAgreementValueLabel the serviceAgreementValueLabel to set
	 */
	public void setServiceAgreementValueLabel(
			SBLabel serviceAgreementValueLabel) {
		this.serviceAgreementValueLabel = serviceAgreementValueLabel;
	}

	/**
	 * @return the serviceAgreementLabel
	 */
	public SBI18NLabel getServiceAgreementLabel() {
		return serviceAgreementLabel;
	}

	/**
	 * @param serviceAgreementLabel the serviceAgreementLabel to set
	 */
	public void setServiceAgreementLabel(SBI18NLabel serviceAgreementLabel) {
		this.serviceAgreementLabel = serviceAgreementLabel;
	}

}
