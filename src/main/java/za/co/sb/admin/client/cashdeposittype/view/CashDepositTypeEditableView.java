/*
 * Builds the editor for one cash deposit type from four tab panels and moves data both ways.
 * setInitializationDataOnScreen fills the tabs, first from an AgreementResultTO with the
 * agreements to choose from and then from a CashDepositTypeDetailsTO. getCRUDTO reads the tabs
 * back into a CashDepositTypeCRUDTO. validateScreenElements marks missing mandatory input and
 * resetErrors clears those marks. The agreements must arrive before a type, since showing a type
 * picks its agreement from that list.
 */
package za.co.sb.admin.client.cashdeposittype.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;

import za.co.sb.admin.to.account.AccountInfoTO;
import za.co.sb.admin.to.agreement.AgreementResultTO;
import za.co.sb.admin.to.cashdeposit.CashDepositTypeCRUDTO;
import za.co.sb.admin.to.cashdeposit.CashDepositTypeDetailsTO;
import za.co.sb.admin.to.cashdeposit.CashStoreCRUDTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.SBTitledMessages;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;

/**
 * The form of a cash deposit type in four tabs: its details, its accounts, its stores and its
 * host-to-host settings, with Save (enabled by the screen) and Cancel.
 */
public class CashDepositTypeEditableView extends SBPanel {
    private static final long serialVersionUID = 1L;

    /** The details tab: name, description and whether deposits are credited the same day. */
    public static class DetailsPanel extends SBPanel {
        private static final long serialVersionUID = 1L;
        private final SBTextField txtName = new SBTextField();
        private final SBTextField txtDescription = new SBTextField();
        /**
         * Starts checked, so a new type is same-day unless the user clears the box.
         */
        private final JCheckBox cbxSameDay = new JCheckBox(Internationalizer.getInstance().retrieveValue("INIsameDay"), true);

        /**
         * Labels go in column 0 and fields in column 1, on rows 0 and 1.
         */
        DetailsPanel() {
            super(new GridBagLayout());
            txtName.setName("CDTName");
            txtDescription.setName("Description");
            cbxSameDay.setName("SameDay");
            txtName.setColumns(30);
            txtDescription.setColumns(40);
            add(new SBI18NLabel("INIcashDepositTypeName", true, 0), constraints(0, 0, 0.0));
            add(txtName, constraints(1, 0, 1.0));
            add(new SBI18NLabel("INIdescription", true, 0), constraints(0, 1, 0.0));
            add(txtDescription, constraints(1, 1, 1.0));
            // Spans both columns with weighty 1.0 and a north-west anchor, so it takes the spare
            // height and keeps the rows above pressed to the top.
            add(cbxSameDay, new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));
        }

        /**
         * Gives weight 0 to labels and 1 to fields, so any extra width goes to the fields; the
         * right inset of 10 spaces a label from its field.
         */
        private static GridBagConstraints constraints(int x, int y, double weightX) {
            return new GridBagConstraints(x, y, 1, 1, weightX, 0.0, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, new Insets(5, 5, 0, 10), 0, 0);
        }

        public JCheckBox getSameDayCheckBox() {
            return cbxSameDay;
        }
    }

    private final DetailsPanel detailsPanel = new DetailsPanel();
    private final AccountSelectionPanel accountsTab = new AccountSelectionPanel();
    private final StoreSelectionPanel storesTab = new StoreSelectionPanel();
    private final CashDepositTypeHostToHostDetails hostToHostTab = new CashDepositTypeHostToHostDetails();
    private final SBNavButton btnSave = new SBNavButton("Save", "INIsave");

    public CashDepositTypeEditableView() {
        super(new BorderLayout());
        setBorder(new SBI18NTitledBorder("INIcashDepositType"));
        JTabbedPane tabs = new JTabbedPane();
        Internationalizer i18n = Internationalizer.getInstance();
        tabs.addTab(i18n.retrieveValue("INIdetails"), detailsPanel);
        tabs.addTab(i18n.retrieveValue("INIaccounts"), accountsTab);
        tabs.addTab(i18n.retrieveValue("INIstores"), storesTab);
        tabs.addTab(i18n.retrieveValue("INIhostToHost"), hostToHostTab);
        add(tabs, BorderLayout.CENTER);
        SBPanel buttons = new SBPanel(new FlowLayout(FlowLayout.LEFT));
        // Disabled at first; nothing in this class turns it on, so the screen must enable it.
        btnSave.setEnabled(false);
        buttons.add(btnSave);
        buttons.add(new SBNavButton("Cancel", "INIcancel"));
        add(buttons, BorderLayout.SOUTH);
    }

    /** Takes the agreements to choose from, or a cash deposit type to show. */
    public void setInitializationDataOnScreen(Object data) {
        // Any other kind of data is ignored.
        if (data instanceof AgreementResultTO) {
            accountsTab.setAgreements(((AgreementResultTO) data).getAgreements());
        } else if (data instanceof CashDepositTypeDetailsTO) {
            CashDepositTypeDetailsTO type = (CashDepositTypeDetailsTO) data;
            detailsPanel.txtName.setText(type.getCashDepositTypeName());
            detailsPanel.txtDescription.setText(type.getDescription());
            hostToHostTab.getReferenceField().setText(type.getHostToHostReference());
            hostToHostTab.getBackDatedValueCbx().setSelected(type.isBackDated());
            detailsPanel.cbxSameDay.setSelected(type.isSameDay());
            // Needs the agreements from an earlier AgreementResultTO call; without them, no
            // agreement is chosen here.
            accountsTab.selectAgreement(type.getAgreementKey());
            // Each account becomes a row keyed AccountKey, which getSelectedAccountsIds later
            // reads back for the save.
            List<Data> accounts = new ArrayList<Data>();
            for (AccountInfoTO account : type.getAccounts()) {
                accounts.add(accountRow(account));
            }
            // setData replaces whatever rows the table already had, so showing a type twice does
            // not double the accounts.
            accountsTab.getAccountTable().setData(accounts);
            List<Data> stores = new ArrayList<Data>();
            for (CashStoreCRUDTO store : type.getStores()) {
                stores.add(storeRow(store));
            }
            storesTab.getStoreTable().setData(stores);
        }
    }

    /**
     * Builds one account table row. The AccountKey name must match the one AccountSelectionPanel
     * reads back into the key list; renaming it alone would break getCRUDTO.
     */
    public static Data accountRow(AccountInfoTO account) {
        Data row = new DataImpl();
        row.addValue("AccountKey", account.getAccountKey());
        row.addValue("AccountNumber", account.getAccountNumber());
        row.addValue("AccountName", account.getAccountName());
        return row;
    }

    public static Data storeRow(CashStoreCRUDTO store) {
        Data row = new DataImpl();
        // Stores are keyed by their entity key under StoreKey.
        row.addValue("StoreKey", store.getEntityKey());
        row.addValue("StoreNumber", store.getNumber());
        row.addValue("StoreName", store.getName());
        return row;
    }

    /**
     * Builds a new transfer on each call from what the tabs show now. Texts are trimmed, so " Cash
     * " is saved as "Cash".
     */
    public CashDepositTypeCRUDTO getCRUDTO() {
        CashDepositTypeCRUDTO crudTO = new CashDepositTypeCRUDTO();
        crudTO.setCashDepositTypeName(detailsPanel.txtName.getText().trim());
        crudTO.setDescription(detailsPanel.txtDescription.getText().trim());
        crudTO.setSameDay(detailsPanel.cbxSameDay.isSelected());
        crudTO.setBackDated(hostToHostTab.getBackDatedValueCbx().isSelected());
        crudTO.setHostToHostReference(hostToHostTab.getReferenceField().getText().trim());
        // With no agreement chosen, the agreement key is not set at all, and the transfer keeps
        // its own default.
        if (accountsTab.getCurrentlySelectedAgreement() != null) {
            crudTO.setAgreementKey(accountsTab.getCurrentlySelectedAgreement().getAgreementKey());
        }
        // Every account and store row in the tables is sent, not only the highlighted rows.
        crudTO.setAccountKeys(accountsTab.getSelectedAccountsIds());
        crudTO.setStoreKeys(storesTab.getSelectedStoresIds());
        return crudTO;
    }

    /**
     * Restores the look-and-feel text field border and removes the tooltip on name and
     * description, the only fields inError marks. Calling it before validating again keeps old
     * marks from staying.
     */
    public void resetErrors() {
        for (JComponent field : new JComponent[] { detailsPanel.txtName, detailsPanel.txtDescription }) {
            field.setBorder(UIManager.getBorder("TextField.border"));
            field.setToolTipText(null);
        }
    }

    /** A name, a description and an agreement are needed. */
    public List<SBTitledMessages> validateScreenElements() {
        // All messages gather under the details title, even the one about the agreement, which is
        // chosen on the accounts tab.
        SBTitledMessages messages = new SBTitledMessages("INIdetails");
        // Trimmed first, so a name of only spaces counts as empty.
        if (detailsPanel.txtName.getText().trim().isEmpty()) {
            inError(messages, detailsPanel.txtName, "INIcashDepositTypeName");
        }
        if (detailsPanel.txtDescription.getText().trim().isEmpty()) {
            inError(messages, detailsPanel.txtDescription, "INIdescription");
        }
        if (accountsTab.getCurrentlySelectedAgreement() == null) {
            // No field is passed, so the agreement combo box is not marked red; only a message is
            // added.
            inError(messages, null, "INIagreement");
        }
        // Returns an empty list when every check passes, or else one entry holding all the
        // messages. For example, an empty name and no agreement give one entry with two messages.
        List<SBTitledMessages> errors = new ArrayList<SBTitledMessages>();
        if (!messages.getMessages().isEmpty()) {
            errors.add(messages);
        }
        return errors;
    }

    private static void inError(SBTitledMessages messages, JComponent field, String labelKey) {
        // The translated field label is passed as the parameter of the gERRmandatoryField text,
        // both for the tooltip and for the message.
        String[] params = { Internationalizer.getInstance().retrieveValue(labelKey) };
        if (field != null) {
            // A red line border and a tooltip mark the field until resetErrors restores it.
            field.setBorder(BorderFactory.createLineBorder(Color.RED));
            field.setToolTipText(Internationalizer.getInstance().retrieveValue("gERRmandatoryField", params));
        }
        messages.getMessages().add(new SBMessage(SBMessage.ERROR, "gERRmandatoryField", params));
    }

    public DetailsPanel getDetailsPanel() {
        return detailsPanel;
    }

    public AccountSelectionPanel getAccountsTab() {
        return accountsTab;
    }

    public StoreSelectionPanel getStoresTab() {
        return storesTab;
    }

    public CashDepositTypeHostToHostDetails getHostToHostTab() {
        return hostToHostTab;
    }

    public SBNavButton getBtnSave() {
        return btnSave;
    }
}
