/*
 * Provides the search area of the add-account popup: an account number field and an account name
 * field, with Search and Reset buttons beneath them. Pressing Search hands the current text of
 * both fields to the owning popup's filterList. Pressing Reset first asks for confirmation, then
 * clears both fields and searches again. The constructor only stores the popup, so initialize must
 * run before the panel is shown; the lazy getters make the layout and later searches use the same
 * component instances.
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

public class AddAccountPopupSearchPanel extends JPanel {

  /**
   * Preferred width in pixels shared by both text fields, each paired with a height of 22.
   */
  private static final int   FIELD_WIDTH =200 ;

  private SBI18NLabel       serviceAgreementLabel;
  private SBLabel           serviceAgreementValueLabel;

  private SBI18NLabel       accountNumberLabel;
  private SBI18NLabel       accountNameLabel;

  private SBTextField       accountNumberField;
  private SBTextField       accountNameField;

  private SBI18NButton      searchBtn;
  private SBI18NButton      resetBtn;

  /**
   * Popup that receives the search values through filterList; it is set once in the constructor
   * and never replaced.
   */
  private final AddAccountPopup    parent;

  private SBI18NTitledBorder accountlistBorder = new SBI18NTitledBorder("INIsearchAccounts");

  /**
   * No components are built here, so initialize must follow construction.
   */
  public AddAccountPopupSearchPanel(AddAccountPopup parent) {
    this.parent = parent;

  }

  public void initialize() {
    setLayout(new GridBagLayout());
    setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), BorderFactory.createEmptyBorder(5, 5, 5, 5)));
    setBorder(accountlistBorder);

    GridBagConstraints accountNumberLabelConst = new GridBagConstraints();
    // label
    accountNumberLabelConst.gridx = 0;
    accountNumberLabelConst.gridy = 0;
    accountNumberLabelConst.gridheight = 1;
    accountNumberLabelConst.gridwidth = 1;
    // The name column below has weight 0.1, so spare width is split 8 to 1: with 90 extra pixels,
    // this column gets 80 and the name column gets 10.
    accountNumberLabelConst.weightx = 0.8;
    accountNumberLabelConst.anchor = GridBagConstraints.NORTHWEST;
    add(getAccountNumberLabel(), accountNumberLabelConst);
    
    GridBagConstraints accountNumberFieldConst = new GridBagConstraints();
    // field
    accountNumberFieldConst.gridx = 0;
    accountNumberFieldConst.gridy = 1;
    accountNumberFieldConst.gridheight = 1;
    accountNumberFieldConst.gridwidth = 1;
    accountNumberFieldConst.weightx = 0.8;
    accountNumberFieldConst.anchor = GridBagConstraints.NORTHWEST;
    add(getAccountNumberField(), accountNumberFieldConst);

    GridBagConstraints accountNameLabelConst = new GridBagConstraints();
    // label
    accountNameLabelConst.gridx = 1;
    accountNameLabelConst.gridy = 0;
    accountNameLabelConst.gridheight = 1;
    accountNameLabelConst.gridwidth = 1;
    accountNameLabelConst.weightx = 0.1;
    accountNameLabelConst.anchor = GridBagConstraints.NORTHWEST;
    // The 10-pixel left inset separates the name column from the number column, and the 3-pixel
    // bottom inset adds a small gap under the row.
    accountNameLabelConst.insets = new Insets(0, 10, 3, 0);
    add(getAccountNameLabel(), accountNameLabelConst);

    GridBagConstraints accountNameFieldConst = new GridBagConstraints();
    // field
    accountNameFieldConst.gridx = 1;
    accountNameFieldConst.gridy = 1;
    accountNameFieldConst.gridheight = 1;
    accountNameFieldConst.gridwidth = 1;
    accountNameFieldConst.anchor = GridBagConstraints.NORTHWEST;
    accountNameFieldConst.insets = new Insets(0, 10, 3, 0);
    accountNameFieldConst.weightx = 0.1;
    add(getAccountNameField(), accountNameFieldConst);

    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    buttonPanel.add(getSearchButton());
    buttonPanel.add(getResetButton());

    GridBagConstraints bpConst = new GridBagConstraints();
    // button panel
    bpConst.gridx = 0;
    // Row 2 holds no component, so it has no height and the buttons sit directly under the fields;
    // a width of 3 spans both field columns.
    bpConst.gridy = 3;
    bpConst.gridheight = 1;
    bpConst.gridwidth = 3;
    bpConst.fill = GridBagConstraints.HORIZONTAL;
    add(buttonPanel, bpConst);
  }

  /**
   * Passes both texts exactly as typed, so empty fields reach filterList as empty strings.
   */
  private void doSearch() {
    parent.filterList(getAccountNumberField().getText(), getAccountNameField().getText());
  }

  /**
   * Each getter creates its component on first use and returns that same instance afterwards.
   */
  private SBI18NLabel getAccountNumberLabel() {
    if (accountNumberLabel==null){
      accountNumberLabel = new SBI18NLabel("INIaccountNumber");
    }
    return accountNumberLabel;
  }

  private SBI18NLabel getAccountNameLabel() {
    if (accountNameLabel==null){
      accountNameLabel = new SBI18NLabel("INIaccountName");
    }
    return accountNameLabel;
  }    
    
    

  private SBTextField getAccountNumberField() {
    if (accountNumberField==null){
      accountNumberField = new SBTextField("txtAccountNumber");
      // Typed input is capped at 34 characters, and the name field below is capped at 35.
      accountNumberField.setMaxLength(34);
      accountNumberField.setPreferredSize(new Dimension(FIELD_WIDTH, 22));
    }
    return accountNumberField;
  }

  private SBTextField getAccountNameField() {
    if (accountNameField==null){
      accountNameField = new SBTextField();
      accountNameField.setMaxLength(35);
      accountNameField.setPreferredSize(new Dimension(FIELD_WIDTH, 22));
    }
    return accountNameField;
  }

  private SBI18NButton getSearchButton() {
    if (searchBtn==null){
      searchBtn = new SBI18NButton("INIsearch");
      searchBtn.addActionListener(new ActionListener() {

        @Override
        public void actionPerformed(ActionEvent event) {
          doSearch();
        }

      });
    }
    return searchBtn;
  }

  private SBI18NButton getResetButton	() {
    if (resetBtn==null){
      resetBtn = new SBI18NButton("INIreset");
      resetBtn.addActionListener(new ActionListener() {

        @Override
        public void actionPerformed(ActionEvent event) {
          // Fields are cleared before doSearch runs, so the follow-up search sends two empty
          // strings; if the user cancels, the fields and the list stay as they were.
          if (resetWarning()==true){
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
   * Returns true only when the dialog returns index 0, the first option "INIreset"; any other
   * return value counts as cancel.
   */
  private boolean resetWarning(){
    String[] options = { "INIreset", "INIcancel" };
    int returnValue = SBI18NDisplayDialog.showI18NOptionsDialog("gWRNreset", "INIwarning", 0, JOptionPane.WARNING_MESSAGE, options);
    if (returnValue == 0) {
      return true;
    }
    else{
      return false;
    }
  }


  
  /**
   * The service agreement label fields are never created or added to the layout in this class;
   * they stay null until a caller sets them.
   */
  public SBLabel getServiceAgreementValueLabel() {
    return serviceAgreementValueLabel;
  }

  public void setServiceAgreementValueLabel(SBLabel serviceAgreementValueLabel) {
    this.serviceAgreementValueLabel = serviceAgreementValueLabel;
  }

  public SBI18NLabel getServiceAgreementLabel() {
    return serviceAgreementLabel;
  }

  public void setServiceAgreementLabel(SBI18NLabel serviceAgreementLabel) {
    this.serviceAgreementLabel = serviceAgreementLabel;
  }
}
