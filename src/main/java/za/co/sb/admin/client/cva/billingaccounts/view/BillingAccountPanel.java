/*
 * Provides the panel for choosing a billing account: Select and Remove buttons above a scrollable
 * table whose columns are defined in a classpath resource. A caller supplies rows through
 * setSelectedAccountData, then calls populateAccountTable to show them. Showing rows disables
 * Select and enables Remove, and Remove empties the table and switches them back. The button
 * fields are created lazily, so the enable and disable methods depend on getBtnPanel having
 * already run.
 */
package za.co.sb.admin.client.cva.billingaccounts.view;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;

import za.co.sb.core.client.components.border.SBI18NMandatoryTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.datamodel.Data;

public class BillingAccountPanel extends SBPanel {

  private SBPanel                  postingOptionsPanel       = null;
  private SBPanel                  accountSelectionPanel     = null;
  private SBNavButton              selectAccBtn;
  private SBI18NButton             removeAccBtn;
  private SBScrollableTable3       tblselectAccounts         = null;

  /**
   * Rows to display, set by a caller and read only by populateAccountTable.
   */
  private List<Data> selectedAccountData;

  public BillingAccountPanel() {
    initializeScreen();
  }

  @Override
  public void initializeScreen() {
    super.initializeScreen();
    
  }

  /**
   * Builds the outer titled panel once and returns the same instance on later calls; this panel's
   * own layout is switched to GridLayout only on that first call.
   */
  public SBPanel setupMainPanel() {
    if (postingOptionsPanel == null) {
      setLayout(new GridLayout());
      postingOptionsPanel = new SBPanel();
      postingOptionsPanel.setLayout(new GridBagLayout());
      postingOptionsPanel.setBorder(new SBI18NMandatoryTitledBorder(BorderFactory.createEtchedBorder(), "PAY_INIselectNomAcc"));

      // A gridwidth and gridheight of 0 equal GridBagConstraints.REMAINDER, so the selection panel
      // takes the rest of its row and column.
      GridBagConstraints gbcAuditReportRequiredLB = new GridBagConstraints(0, 0, 0, 0, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 14, 0, 0), 0, 0);
      postingOptionsPanel.add(getSelectAccountsPanel(), gbcAuditReportRequiredLB);

    }
    return postingOptionsPanel;
  }

  public SBPanel getSelectAccountsPanel() {
    if (accountSelectionPanel == null) {

      accountSelectionPanel = new SBPanel();

      accountSelectionPanel.setLayout(new GridBagLayout());
      GridBagConstraints gbcBtnPanel = new GridBagConstraints(0, 0, 0, 0, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 10, 10), 0, 0);
      accountSelectionPanel.add(getBtnPanel(), gbcBtnPanel);

      // The table shares cell 0,0 with the button panel; its 40-pixel top inset pushes it below
      // the buttons. The internal padding of 800 by 250 adds to its minimum size.
      GridBagConstraints gbcSelctAccsTable = new GridBagConstraints(0, 0, 0, 0, 0.5, 0.5, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(40, 5, 10, 10), 800, 250);
      accountSelectionPanel.add(getSelctAccsTable(), gbcSelctAccsTable);
    }
    return accountSelectionPanel;
  }

  /**
   * A new panel is made on every call, but it holds the same cached buttons.
   * enableAccountPanelButtons runs only after both buttons are added, because it uses the fields
   * directly and they are null before their getters run.
   */
  private SBPanel getBtnPanel() {

    SBPanel btnPnl = new SBPanel();

    FluentGridBagHelper helper = new FluentGridBagHelper(btnPnl);

    helper.x(0).y(0).weightX(0.05f).weightY(0.0f).insets(5, 5, 5, 5).anchorNW().add(getSelectAccButton());
    helper.x(1).y(0).weightX(0.05f).weightY(0.0f).insets(5, 0, 5, 5).anchorNW().add(getRemoveAccButton());

    enableAccountPanelButtons();
    return btnPnl;
  }

  private SBNavButton getSelectAccButton() {
    if (selectAccBtn == null) {
      selectAccBtn = new SBNavButton("SelectAccount", "INIselectAccount");
    }
    return selectAccBtn;
  }

  private SBI18NButton getRemoveAccButton() {
    if (removeAccBtn == null) {
      removeAccBtn = new SBI18NButton("INIremoveAccount");
      removeAccBtn.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent evemt) {
          // Clearing the table returns the buttons to their starting state: Select on, Remove off.
          getSelctAccsTable().resetTable();
          enableAccountPanelButtons();
        }
      });
    }
    return removeAccBtn;
  }

  private SBScrollableTable3 getSelctAccsTable() {
    if (tblselectAccounts == null) {
      // The table is built from "accountDetailsTable.xml", loaded through the current thread's
      // context class loader.
      tblselectAccounts = new SBScrollableTable3(new SBTable3(Thread.currentThread().getContextClassLoader().getResourceAsStream("accountDetailsTable.xml")));
    }
    return tblselectAccounts;
  }

  /**
   * Both buttons must already exist, meaning getBtnPanel has run; otherwise this throws
   * NullPointerException.
   */
  public void diableAccountPanelButtons() {
    selectAccBtn.setEnabled(false);
    removeAccBtn.setEnabled(false);
    repaintButtons();
  }

  /**
   * This is the starting state, used when the table is empty; it has the same precondition as the
   * method above.
   */
  public void enableAccountPanelButtons() {
    selectAccBtn.setEnabled(true);
    removeAccBtn.setEnabled(false);
    repaintButtons();
  }

  private void repaintButtons() {
    selectAccBtn.repaint();
    removeAccBtn.repaint();
  }
  
  /**
   * Replaces every table row with selectedAccountData and then disables Select and enables Remove.
   * If the data or the table model is null, nothing changes. The method always returns null.
   */
  public Object populateAccountTable(){
    if(getSelectedAccountData() != null && getSelctAccsTable().getSBAbstractTable3() != null) {
      getSelctAccsTable().getSBAbstractTable3().removeAllRows();
      getSelctAccsTable().getSBAbstractTable3().insertData(getSelectedAccountData());
      selectAccBtn.setEnabled(false);
      removeAccBtn.setEnabled(true);
    }
    return null;
  }


  public List<Data> getSelectedAccountData() {
    return selectedAccountData;
  }

  public void setSelectedAccountData(List<Data> selectedAccountData) {
    this.selectedAccountData = selectedAccountData;
  }
}
