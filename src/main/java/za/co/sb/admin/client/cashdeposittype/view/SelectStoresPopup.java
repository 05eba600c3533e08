/*
 * Popup for picking those cash stores of the logged-in customer that are not on the cash deposit
 * type yet. fetchInitializationData queries CashStoreList with the customer key from
 * UserSingleton. setInitializationDataOnScreen shows every store whose entity key is not in the
 * list given through setAlreadySelectedStores, so that list must be set first to have any effect.
 * After AddSelected, getSelectedStoreData hands the chosen rows, built by
 * CashDepositTypeEditableView.storeRow, to the screen below.
 */
package za.co.sb.admin.client.cashdeposittype.view;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;

import za.co.sb.admin.to.cashdeposit.CashStoreCRUDTO;
import za.co.sb.admin.to.cashdeposit.CashStoreListTO;
import za.co.sb.admin.to.cashdeposit.CashStoreRequestListQueryTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.datamodel.Data;

/**
 * Popup listing the customer's cash stores that are not chosen yet; AddSelected hands the
 * selected rows to the screen below it.
 */
public class SelectStoresPopup extends SBPanel implements ScreenComponent {
    private static final long serialVersionUID = 1L;

    private SBTable3 table;
    /**
     * Entity keys of the stores already chosen. The empty default shows every store, and the
     * setter keeps the caller's own list, not a copy.
     */
    private List<Long> alreadySelectedStores = new ArrayList<Long>();

    public void initializeAndLayoutComponents() {
        setLayout(new BorderLayout());
        table = new SBTable3(Thread.currentThread().getContextClassLoader()
                .getResourceAsStream("ch_cashDepositTypeStoresTable.xml"));
        add(new JScrollPane(table), BorderLayout.CENTER);
        SBPanel buttons = new SBPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(new SBNavButton("AddSelected", "INIaddSelected"));
        buttons.add(new SBNavButton("Close", "INIcancel"));
        add(buttons, BorderLayout.SOUTH);
    }

    public Object fetchInitializationData() {
        CashStoreRequestListQueryTO query = new CashStoreRequestListQueryTO();
        // The customer comes from the logged-in user, unlike the list panels, which get the
        // customer key from their caller.
        query.setCustomerKey(UserSingleton.getCustomerKey());
        return FlowFactory.getInstance().getFlowController().getTO("CashStoreList", query);
    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
        List<Data> rows = new ArrayList<Data>();
        for (CashStoreCRUDTO store : ((CashStoreListTO) dataFromFetch).getList()) {
            if (!alreadySelectedStores.contains(store.getEntityKey())) {
                rows.add(CashDepositTypeEditableView.storeRow(store));
            }
        }
        table.setData(rows);
    }

    public void notifyAction(String actionKey) {
    }

    /**
     * Collects the Data of every selected row in the order getSelectedRows returns them. With no
     * row selected, the list is empty.
     */
    public List<Data> getSelectedStoreData() {
        List<Data> selected = new ArrayList<Data>();
        for (int row : table.getSelectedRows()) {
            selected.add(table.getDataForRow(row));
        }
        return selected;
    }

    public String getScreenName() {
        return "SelectStoresPopup";
    }

    public void setAlreadySelectedStores(List<Long> alreadySelectedStores) {
        this.alreadySelectedStores = alreadySelectedStores;
    }
}
