/*
 * A base panel for notification lists: subclasses supply fetchList, toRow and optionally a search
 * panel, and this class builds the table, shows the fetched list and maps selections back to
 * items. The flow calls fetchInitializationData then setInitializationDataOnScreen when the screen
 * opens, and fetchNotifyReturnData then setNotifyReturnDataOnScreen when a screen it opened
 * returns; both pairs end in show. items stays in table model order, which getSelected and
 * getSelectedItems rely on.
 */
package za.co.sb.admin.client.notification;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.datamodel.Data;
import za.co.sb.platform.to.notification.NotificationListTO;

/**
 * A list of notification records: its table, fetched from the server when the screen opens and again
 * when a screen it opened returns, and its buttons. A double click fires the open action.
 */
public abstract class NotificationListPanel<T extends Serializable> extends SBPanel implements ScreenComponent {
    private static final long serialVersionUID = 1L;
    private final String titleKey;
    private final String tableDefinition;
    private final String openAction;
    private final String[] actions;
    protected SBTable3 table;
    private List<T> items = new ArrayList<T>();
    /**
     * Becomes true once the first list has been shown and stays true.
     */
    private boolean screenInitilized;

    protected NotificationListPanel(String titleKey, String tableDefinition, String openAction, String... actions) {
        this.titleKey = titleKey;
        this.tableDefinition = tableDefinition;
        this.openAction = openAction;
        this.actions = actions;
    }

    public void initializeAndLayoutComponents() {
        setLayout(new BorderLayout());
        setBorder(new SBI18NTitledBorder(titleKey));
        table = NotificationPanels.table(tableDefinition);
        table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // A double click on a selected row fires openAction through the flow controller,
                // the same action validateScreen checks for a selection.
                if (e.getClickCount() == 2 && table.getSelectedRow() >= 0) {
                    FlowFactory.getInstance().getFlowController().fireAction(openAction);
                }
            }
        });
        // Subclasses that keep the default createSearchPanel leave the top area empty.
        JComponent search = createSearchPanel();
        if (search != null) {
            add(search, BorderLayout.NORTH);
        }
        add(new SBScrollableTable3(table), BorderLayout.CENTER);
        add(NotificationPanels.buttons(actions), BorderLayout.SOUTH);
    }

    /** The fields above the table, or null. */
    protected JComponent createSearchPanel() {
        return null;
    }

    /** Asks the server for the list; runs off the Swing thread. */
    protected abstract NotificationListTO<T> fetchList();

    protected abstract Data toRow(T item);

    public Object fetchInitializationData() {
        return fetchList();
    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
        show(dataFromFetch);
        screenInitilized = true;
    }

    public Object fetchNotifyReturnData(String originalActionKey) {
        return fetchList();
    }

    public void setNotifyReturnDataOnScreen(String originalActionKey, Object dataFromFetch) {
        show(dataFromFetch);
    }

    public boolean isScreenInitilized() {
        return screenInitilized;
    }

    public void notifyAction(String actionKey) {
    }

    /** The open action needs a selected row. */
    public boolean validateScreen(String action) {
        if (openAction.equals(action) && getSelected() == null) {
            setMessage(new SBMessage(SBMessage.ERROR, "ERRselectRow"));
            return false;
        }
        return true;
    }

    /** Fetches the list again and shows it. */
    public void performSearch() {
        show(fetchList());
    }

    @SuppressWarnings("unchecked")
    private void show(Object list) {
        // The fetched object must be a NotificationListTO of T; items is replaced so row indexes
        // match the new table data.
        items = ((NotificationListTO<T>) list).getList();
        List<Data> rows = new ArrayList<Data>();
        for (T item : items) {
            rows.add(toRow(item));
        }
        table.setData(rows);
        // The message is reset after the table is filled, then set again only when there are no
        // rows.
        resetMessage();
        if (rows.isEmpty()) {
            setMessage(new SBMessage(SBMessage.INFORMATION, "MSGnoMatchingResults"));
        }
    }

    protected T getSelected() {
        int row = table.getSelectedRow();
        // Maps the selected view row to its model index, so sorting does not change which item is
        // returned.
        return row < 0 ? null : items.get(table.convertRowIndexToModel(row));
    }

    protected List<T> getSelectedItems() {
        List<T> selected = new ArrayList<T>();
        // Each selected view row is mapped on its own; in a sorted table, view rows 0 and 1 may be
        // model rows 4 and 2.
        for (int row : table.getSelectedRows()) {
            selected.add(items.get(table.convertRowIndexToModel(row)));
        }
        return selected;
    }
}
