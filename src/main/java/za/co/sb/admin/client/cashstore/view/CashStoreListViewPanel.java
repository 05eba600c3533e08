/*
 * Lists the cash stores of a customer and maps the selected table row back to its store TO.
 * fetchInitializationData asks the flow controller for the CashStoreList TO with the given
 * customer key. setInitializationDataOnScreen keeps that TO's list in stores and builds one row
 * per store in the same order. getSelectedCashStore relies on that order, so a caller gets the
 * full TO of the selected store and not only the texts shown in the table.
 */
package za.co.sb.admin.client.cashstore.view;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import za.co.sb.admin.to.cashdeposit.CashStoreCRUDTO;
import za.co.sb.admin.to.cashdeposit.CashStoreListTO;
import za.co.sb.admin.to.cashdeposit.CashStoreRequestListQueryTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;

/**
 * The cash stores of a customer in a table. A double click on a store fires CashStoreClick; the
 * Create button fires CreateCashStore.
 */
public class CashStoreListViewPanel extends SBPanel {
    private static final long serialVersionUID = 1L;

    private final SBScrollableTable3 storeTable;
    /**
     * Kept in the same order as the table model rows: model row i shows stores.get(i). Empty until
     * the first call to setInitializationDataOnScreen.
     */
    private List<CashStoreCRUDTO> stores = new ArrayList<CashStoreCRUDTO>();

    public CashStoreListViewPanel() {
        super(new BorderLayout());
        setBorder(new SBI18NTitledBorder("INIcashStores"));
        storeTable = new SBScrollableTable3(new SBTable3(Thread.currentThread().getContextClassLoader()
                .getResourceAsStream("ch_cashStoreListTable.xml")));
        storeTable.getSBTable3().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // Goes through getSelectedCashStore, so a double click with no row selected fires
                // nothing.
                if (e.getClickCount() == 2 && getSelectedCashStore() != null) {
                    FlowFactory.getInstance().getFlowController().fireAction("CashStoreClick");
                }
            }
        });
        add(storeTable, BorderLayout.CENTER);
        SBPanel buttons = new SBPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(new SBNavButton("CreateCashStore", "INIcreate"));
        add(buttons, BorderLayout.SOUTH);
    }

    public Object fetchInitializationData(Long customerKey) {
        CashStoreRequestListQueryTO query = new CashStoreRequestListQueryTO();
        query.setCustomerKey(customerKey);
        return FlowFactory.getInstance().getFlowController().getTO("CashStoreList", query);
    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
        // Replaces the kept list and the table rows together so the two stay aligned.
        stores = ((CashStoreListTO) dataFromFetch).getList();
        List<Data> rows = new ArrayList<Data>();
        for (CashStoreCRUDTO store : stores) {
            Data row = new DataImpl();
            row.addValue("Number", store.getNumber());
            row.addValue("Name", store.getName());
            row.addValue("CashCentre", store.getCashCentreName());
            row.addValue("Status", Internationalizer.getInstance().retrieveValue("INIauthStatus" + store.getAuthoriseStatus()));
            rows.add(row);
        }
        storeTable.getSBTable3().setData(rows);
    }

    /** The store of the selected row, or null when no row is selected. */
    public CashStoreCRUDTO getSelectedCashStore() {
        SBTable3 table = storeTable.getSBTable3();
        int row = table.getSelectedRow();
        // getSelectedRow gives a view index, and converting it to a model index keeps the right
        // store when the table is sorted. For example, if view row 0 shows model row 3, the method
        // returns stores.get(3).
        return row < 0 ? null : stores.get(table.convertRowIndexToModel(row));
    }
}
