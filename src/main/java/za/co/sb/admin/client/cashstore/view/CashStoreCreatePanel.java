/*
 * Edits one cash store of a customer: its number, name and cash centre.
 * setInitializationDataOnScreen must run first with the cash centre list and the store TO to fill,
 * because it sets both the combo's items and the TO that setupCashStoreCRUDTO later writes into.
 * validateScreenElements marks bad fields with a red border and a tooltip, and resetErrors undoes
 * that marking. setupCashStoreCRUDTO copies the form and the action into the TO that getCRUDTO
 * returns. The combo holds only centre names, and the cashCentres list maps a selected index back
 * to its key.
 */
package za.co.sb.admin.client.cashstore.view;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.UIManager;

import za.co.sb.admin.to.cashdeposit.CashCentreListTO;
import za.co.sb.admin.to.cashdeposit.CashCentreTO;
import za.co.sb.admin.to.cashdeposit.CashStoreCRUDTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.SBTitledMessages;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * The form of a cash store: its number, name and cash centre, with Save and Cancel. It fills a
 * store's CRUD TO for a create or an update of the customer's stores.
 */
public class CashStoreCreatePanel extends SBPanel {
    private static final long serialVersionUID = 1L;

    private final Long customerKey;
    private final SBTextField txtNumber = new SBTextField();
    private final SBTextField txtName = new SBTextField();
    private final SBJComboBox cbxCashCentre = new SBJComboBox();
    /**
     * Item i of cbxCashCentre is built from element i of this list, so a selected index maps
     * straight to a centre.
     */
    private List<CashCentreTO> cashCentres = new ArrayList<CashCentreTO>();
    /**
     * The store TO being edited. It is null until setInitializationDataOnScreen runs, so
     * setupCashStoreCRUDTO must not be called before that.
     */
    private CashStoreCRUDTO cashStoreTO;

    public CashStoreCreatePanel(Long customerKey) {
        super(new GridBagLayout());
        this.customerKey = customerKey;
        setBorder(new SBI18NTitledBorder("INIcashStoreDetails"));
        txtNumber.setName("StoreNumber");
        txtName.setName("StoreName");
        txtNumber.setColumns(10);
        txtName.setColumns(30);
        addRow(0, "INIstoreNumber", txtNumber);
        addRow(1, "INIstoreName", txtName);
        addRow(2, "INIcashCentre", cbxCashCentre);
        SBPanel buttons = new SBPanel();
        buttons.add(new SBNavButton("Save", "INIsave"));
        buttons.add(new SBNavButton("Cancel", "INIcancel"));
        add(buttons, new GridBagConstraints(0, 3, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(10, 5, 5, 5), 0, 0));
    }

    private void addRow(int row, String labelKey, JComponent field) {
        add(new SBI18NLabel(labelKey, true, 0), new GridBagConstraints(0, row, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 10), 0, 0));
        add(field, new GridBagConstraints(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(5, 0, 0, 5), 0, 0));
    }

    /** Offers the cash centres and shows the store: a blank one to create, or the one to update. */
    public void setInitializationDataOnScreen(CashCentreListTO cashCentreList, CashStoreCRUDTO store) {
        cashStoreTO = store;
        cashCentres = cashCentreList.getList();
        cbxCashCentre.removeAllItems();
        for (CashCentreTO centre : cashCentres) {
            cbxCashCentre.addItem(centre.getName());
        }
        // Clears the selection so no centre is preselected for a new store. The loop below then
        // selects the store's own centre.
        cbxCashCentre.setSelectedIndex(-1);
        if (store.getNumber() != null) {
            txtNumber.setText(String.valueOf(store.getNumber()));
        }
        txtName.setText(store.getName());
        // The loop does not stop at a match, so if two centres had the same key the later one
        // would end up selected. A store whose key matches no centre keeps the empty selection.
        for (int i = 0; i < cashCentres.size(); i++) {
            if (cashCentres.get(i).getCashCentreKey().equals(store.getCashCentreKey())) {
                cbxCashCentre.setSelectedIndex(i);
            }
        }
    }

    /** Copies the form into the store's CRUD TO, with the action the save is for. */
    public void setupCashStoreCRUDTO(String action) {
        cashStoreTO.setAction(action);
        cashStoreTO.setCustomerKey(customerKey);
        // isNumber guards the parse, and nine digits always fit in a Long. So " 042 " becomes 42,
        // while a non-number or a ten-digit "1234567890" becomes null instead of throwing.
        cashStoreTO.setNumber(isNumber(txtNumber.getText()) ? Long.valueOf(txtNumber.getText().trim()) : null);
        cashStoreTO.setName(txtName.getText().trim());
        // Index -1 means no centre was chosen, which gives a null key and name instead of reading
        // cashCentres at -1.
        int centre = cbxCashCentre.getSelectedIndex();
        cashStoreTO.setCashCentreKey(centre < 0 ? null : cashCentres.get(centre).getCashCentreKey());
        cashStoreTO.setCashCentreName(centre < 0 ? null : cashCentres.get(centre).getName());
    }

    public CashStoreCRUDTO getCRUDTO() {
        return cashStoreTO;
    }

    /**
     * Restores the look-and-feel border that fits each field's kind and clears the tooltip,
     * undoing what inError sets.
     */
    public void resetErrors() {
        for (JComponent field : new JComponent[] { txtNumber, txtName, cbxCashCentre }) {
            field.setBorder(UIManager.getBorder(field instanceof SBJComboBox ? "ComboBox.border" : "TextField.border"));
            field.setToolTipText(null);
        }
    }

    /** A number, a name and a cash centre are needed; the number is digits only. */
    public List<SBTitledMessages> validateScreenElements() {
        SBTitledMessages messages = new SBTitledMessages("INIcashStoreDetails");
        // The number check uses else-if, so an empty number reports only the mandatory error and
        // not a numeric one as well.
        if (txtNumber.getText().trim().isEmpty()) {
            inError(messages, txtNumber, "gERRmandatoryField", "INIstoreNumber");
        } else if (!isNumber(txtNumber.getText())) {
            inError(messages, txtNumber, "gERRnumericField", "INIstoreNumber");
        }
        if (txtName.getText().trim().isEmpty()) {
            inError(messages, txtName, "gERRmandatoryField", "INIstoreName");
        }
        if (cbxCashCentre.getSelectedIndex() < 0) {
            inError(messages, cbxCashCentre, "gERRmandatoryField", "INIcashCentre");
        }
        // Returns an empty list when every field is valid, otherwise one titled group holding all
        // the errors found.
        List<SBTitledMessages> errors = new ArrayList<SBTitledMessages>();
        if (!messages.getMessages().isEmpty()) {
            errors.add(messages);
        }
        return errors;
    }

    private static void inError(SBTitledMessages messages, JComponent field, String key, String labelKey) {
        // The label's translated text is the only message parameter, and it is used both for the
        // tooltip and for the SBMessage.
        String[] params = { Internationalizer.getInstance().retrieveValue(labelKey) };
        field.setBorder(BorderFactory.createLineBorder(Color.RED));
        field.setToolTipText(Internationalizer.getInstance().retrieveValue(key, params));
        messages.getMessages().add(new SBMessage(SBMessage.ERROR, key, params));
    }

    private static boolean isNumber(String text) {
        // Matches trimmed text of one to nine digits. Leading zeros pass, but signs and decimal
        // points do not.
        return text.trim().matches("\\d{1,9}");
    }
}
