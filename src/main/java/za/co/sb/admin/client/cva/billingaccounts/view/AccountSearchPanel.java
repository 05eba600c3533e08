/*
 * A Swing panel where the user types an account number and an account name and asks the owning
 * popup to filter its account list by them. The constructor only stores the owning popup, and
 * `initialize` must then be called once to build the grid of labels, fields and buttons. Search
 * passes the raw text of both fields to the popup's `filterList`. Reset first asks for
 * confirmation in a warning dialog, then clears both fields and searches again with the blank
 * values. Each component is created lazily by its getter and reused afterwards.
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

public class AccountSearchPanel extends JPanel {

    /**
     * Preferred pixel width shared by both text fields; their height is fixed at 22 in the
     * getters.
     */
    private static final int FIELD_WIDTH = 200;
    /**
     * The service agreement labels are only held for callers through the getters and setters at
     * the end; `initialize` never places them on the panel.
     */
    private SBI18NLabel serviceAgreementLabel;
    private SBLabel serviceAgreementValueLabel;
    
        private SBI18NLabel accountNumberLabel;
        private SBI18NLabel accountNameLabel;
        private SBTextField accountNumberField;
        private SBTextField accountNameField;
        private SBI18NButton searchBtn;
        private SBI18NButton resetBtn;
        /**
         * Popup that receives every search request; it is fixed at construction and must not be
         * null, because `doSearch` calls it directly.
         */
        private final BillingSelectAccountsPopup parent;
        /**
         * Titled border with a localized heading; `initialize` installs it as the panel's border.
         */
        private SBI18NTitledBorder accountlistBorder = new SBI18NTitledBorder("PAY_INIsearchAccountList");
    
    public AccountSearchPanel(BillingSelectAccountsPopup parent) {
            this.parent = parent;
        }

        /**
         * Builds a two-column grid. Column 0 holds the account number label above its field,
         * column 1 holds the account name label above its field, and the button row sits below
         * both.
         */
        public void initialize() {
            // Initialize the components
            setLayout(new GridBagLayout());
                       
        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
        BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        setBorder(accountlistBorder);

            GridBagConstraints accountNumberLabelConst = new GridBagConstraints();
            accountNumberLabelConst.gridx = 0;
            accountNumberLabelConst.gridy = 0;
            accountNumberLabelConst.gridheight = 1;
            accountNumberLabelConst.gridwidth = 1;
            // GridBagLayout gives each column the largest weightx of its cells, so column 0 gets
            // 0.8 and column 1 gets 0.1; of 90 spare pixels, 80 go to column 0 and 10 to column 1.
            accountNumberLabelConst.weightx = 0.8;
            accountNumberLabelConst.anchor = GridBagConstraints.WEST;

            add(getAccountNumberLabel(), accountNumberLabelConst);
            
            GridBagConstraints accountNumberFieldConst = new GridBagConstraints();
            accountNumberFieldConst.gridx = 0;
            accountNumberFieldConst.gridy = 1;
            accountNumberFieldConst.gridheight = 1;
            accountNumberFieldConst.gridwidth = 1;
            accountNumberFieldConst.weightx = 0.8;
            accountNumberFieldConst.anchor = GridBagConstraints.WEST;

            add(getAccountNumberField(), accountNumberFieldConst);
 
            // Add account name label
            GridBagConstraints accountNameLabelConst = new GridBagConstraints();
            accountNameLabelConst.gridx = 1;
            accountNameLabelConst.gridy = 0;
            accountNameLabelConst.gridheight = 1;
            accountNameLabelConst.gridwidth = 1;
            accountNameLabelConst.weightx = 0.1;
            accountNameLabelConst.anchor = GridBagConstraints.WEST;
            // A 10-pixel left gap separates the name column from the number column, and a 3-pixel
            // bottom gap sits under each cell.
            accountNameLabelConst.insets = new Insets(0, 10, 3, 0);

            add(getAccountNameLabel(), accountNameLabelConst);

   // Add account name field
            GridBagConstraints accountNameFieldConst = new GridBagConstraints();
            accountNameFieldConst.gridx = 1;
            accountNameFieldConst.gridy = 1;
            accountNameFieldConst.gridheight = 1;
            accountNameFieldConst.gridwidth = 1;
            accountNameFieldConst.anchor = GridBagConstraints.WEST;
            accountNameFieldConst.insets = new Insets(0, 10, 3, 0);
            accountNameFieldConst.weightx = 0.1;

            add(getAccountNameField(), accountNameFieldConst);

            // Add buttons
            JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            buttonPanel.add(getSearchButton());
            buttonPanel.add(getResetButton());
            GridBagConstraints bpConst = new GridBagConstraints();
            bpConst.gridx = 0;
            // Row 2 has no cells, so GridBagLayout gives it no height and the buttons sit directly
            // under the fields; a width of 3 lets the row span past both columns.
            bpConst.gridy = 3;
            bpConst.gridheight = 1;
            bpConst.gridwidth = 3;
            bpConst.fill = GridBagConstraints.HORIZONTAL;
            add(buttonPanel, bpConst);
        }

    /**
     * Both the Search button and a confirmed Reset end here. The field text is passed exactly as
     * typed, untrimmed, and is empty when a field is blank.
     */
    private void doSearch() {
        parent.filterList(getAccountNumberField().getText(), getAccountNameField().getText());
    }

    /**
     * Each getter below creates its component on the first call and returns the same instance
     * afterwards, so `initialize` and the listeners always work on one shared set of components.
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
            accountNumberField = new SBTextField("txtAccountNumber");
            // The field accepts at most 34 characters; the name field below allows 35.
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
            // The listener is attached only inside the null check, so the button gets exactly one
            // listener however often the getter is called.
            searchBtn.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent event) {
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

                @Override
                public void actionPerformed(ActionEvent event) {
                    // Fields are only cleared after the user confirms; the follow-up search sends
                    // two empty strings, so the popup filters with no criteria.
                    if (resetWarning()) {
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
     * Shows a warning dialog whose two buttons carry localized labels for reset and cancel, and
     * returns whether the user chose to reset.
     */
    private boolean resetWarning() {
        String[] options = {"INIreset", "INIcancel"};

        int returnValue = SBI18NDisplayDialog.showI18NOptionsDialog(
                "gWRNreset", "INIwarning",
                JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
                options);

        // JOptionPane.YES_OPTION is 0, the position of the reset option in `options`; any other
        // return value leaves the fields untouched.
        return returnValue == JOptionPane.YES_OPTION;
    }

    /** getters and setters */
    public SBI18NLabel getServiceAgreementLabel() {
        return serviceAgreementLabel;
    }

    public void setServiceAgreementLabel(SBI18NLabel serviceAgreementLabel) {
        this.serviceAgreementLabel = serviceAgreementLabel;
    }

    public SBLabel getServiceAgreementValueLabel() {
        return serviceAgreementValueLabel;
    }

    public void setServiceAgreementValueLabel(SBLabel serviceAgreementValueLabel) {
        this.serviceAgreementValueLabel = serviceAgreementValueLabel;
    }

}
