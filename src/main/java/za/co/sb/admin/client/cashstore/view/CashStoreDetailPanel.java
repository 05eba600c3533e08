/*
 * Shows a cash store's number, name, cash centre, authorise status and reason in a titled
 * sub-panel at the top of a grid bag layout. The constructor only keeps the store. Components are
 * laid out when initializeAndLayoutComponents runs, and that method also displays the store if one
 * was given. setInitializationDataOnScreen can be called again later with another store, and
 * getCashStoreTO returns whichever store was shown last.
 */
package za.co.sb.admin.client.cashstore.view;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import za.co.sb.admin.to.cashdeposit.CashStoreCRUDTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * The details of a cash store, read only, in grid rows 0 to 2 of a grid bag layout so that
 * extensions can add rows below.
 */
public class CashStoreDetailPanel extends SBPanel {
    private static final long serialVersionUID = 1L;

    /**
     * Outer insets of the details sub-panel. They are read when initializeAndLayoutComponents
     * runs, so a subclass that changes them before then changes the layout.
     */
    protected Insets panelInsets = new Insets(5, 5, 5, 5);

    private CashStoreCRUDTO cashStoreTO;
    private final SBLabel lblNumber = new SBLabel("");
    private final SBLabel lblName = new SBLabel("");
    private final SBLabel lblCashCentre = new SBLabel("");
    private final SBLabel lblStatus = new SBLabel("");
    private final SBLabel lblReason = new SBLabel("");

    public CashStoreDetailPanel(CashStoreCRUDTO cashStoreTO) {
        super(new GridBagLayout());
        this.cashStoreTO = cashStoreTO;
    }

    public void initializeAndLayoutComponents() {
        SBPanel details = new SBPanel(new GridBagLayout());
        details.setBorder(new SBI18NTitledBorder("INIcashStoreDetails"));
        String[] keys = { "INIstoreNumber", "INIstoreName", "INIcashCentre", "INIauthoriseStatus", "INIreason" };
        SBLabel[] values = { lblNumber, lblName, lblCashCentre, lblStatus, lblReason };
        for (int row = 0; row < keys.length; row++) {
            details.add(new SBI18NLabel(keys[row]), new GridBagConstraints(0, row, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 10), 0, 0));
            values[row].setName(keys[row]);
            details.add(values[row], new GridBagConstraints(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, new Insets(5, 0, 0, 5), 0, 0));
        }
        // The sub-panel sits in column 0, spans grid height 3 and has weighty 0. It does not
        // stretch vertically, and grid rows from 3 on stay free for extensions.
        add(details, new GridBagConstraints(0, 0, 1, 3, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, panelInsets, 0, 0));
        if (cashStoreTO != null) {
            setInitializationDataOnScreen(cashStoreTO);
        }
    }

    public void setInitializationDataOnScreen(CashStoreCRUDTO store) {
        cashStoreTO = store;
        lblNumber.setText(String.valueOf(store.getNumber()));
        lblName.setText(store.getName());
        lblCashCentre.setText(store.getCashCentreName());
        // The status key is INIauthStatus plus the status, so a status of 1 is looked up as
        // INIauthStatus1.
        lblStatus.setText(Internationalizer.getInstance().retrieveValue("INIauthStatus" + store.getAuthoriseStatus()));
        lblReason.setText(store.getActionReason());
    }

    public CashStoreCRUDTO getCashStoreTO() {
        return cashStoreTO;
    }
}
