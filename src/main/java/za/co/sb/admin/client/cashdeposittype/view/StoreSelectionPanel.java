/*
 * Holds the cash stores chosen for a cash deposit type in a table and tells registered listeners
 * whenever that table's model changes. The SelectStores nav button leaves adding stores to the
 * flow, while Remove works directly on the table through AccountSelectionPanel.removeSelectedRows.
 * Any change to the table model, whoever makes it, reaches every listener. getSelectedStoresIds
 * reads the StoreKey column through AccountSelectionPanel.keys and returns the List<Long> that
 * SelectStoresPopup.setAlreadySelectedStores accepts.
 */
package za.co.sb.admin.client.cashdeposittype.view;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;

import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.table.SBTable3;

/**
 * The stores tab of a cash deposit type: the cash stores that may deposit with it. Select stores
 * fires SelectStores; Remove takes the selected rows out. Listeners hear of every change.
 */
public class StoreSelectionPanel extends SBPanel {
    private static final long serialVersionUID = 1L;

    /** Told when the stores of the panel change. */
    public interface StoreChangedListener {
        void storesChanged(StoreSelectionPanel panel);
    }

    private final List<StoreChangedListener> listeners = new ArrayList<StoreChangedListener>();
    private final SBTable3 storeTable;

    public StoreSelectionPanel() {
        super(new BorderLayout());
        storeTable = new SBTable3(Thread.currentThread().getContextClassLoader()
                .getResourceAsStream("ch_cashDepositTypeStoresTable.xml"));
        // A single model listener passes each change on to all StoreChangedListeners, so listeners
        // added later still hear of changes. Listeners are never removed.
        storeTable.getTableModel().addTableModelListener(e -> {
            for (StoreChangedListener listener : listeners) {
                listener.storesChanged(this);
            }
        });
        add(new JScrollPane(storeTable), BorderLayout.CENTER);
        SBPanel buttons = new SBPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(new SBNavButton("SelectStores", "INIselectStores"));
        SBI18NButton remove = new SBI18NButton("INIremove");
        remove.setName("RemoveStores");
        // Remove is a plain button, not a nav button, so it changes the table without firing a
        // flow action.
        remove.addActionListener(e -> AccountSelectionPanel.removeSelectedRows(storeTable));
        buttons.add(remove);
        add(buttons, BorderLayout.SOUTH);
    }

    public void addStoreChangedListener(StoreChangedListener listener) {
        listeners.add(listener);
    }

    public SBTable3 getStoreTable() {
        return storeTable;
    }

    public List<Long> getSelectedStoresIds() {
        return AccountSelectionPanel.keys(storeTable, "StoreKey");
    }
}
