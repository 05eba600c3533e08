// Stand-in for the bank framework's lazily loaded table: it fetches the owner's list a page at a time, the next page when the view is scrolled to the end.
package za.co.sb.core.client.components.table.lazyloading;

import java.awt.BorderLayout;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BoundedRangeModel;
import javax.swing.JPanel;
import javax.swing.SwingWorker;

import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.table.paging.PagingTableOwner;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.ListQueryTransferObject;
import za.co.sb.core.to.ListTransferObject;
import za.co.sb.core.to.TransferObject;
import za.co.sb.core.to.TransferObjectUtil;

public class SBScrollableLazyTable extends JPanel {
    private static final long serialVersionUID = 1L;
    public static final int PAGE_SIZE = 25;
    private final SBTable3 table;
    private final SBScrollableTable3 scrollPane;
    private final PagingTableOwner owner;
    private final List<Data> rows = new ArrayList<Data>();
    private int pagesLoaded;
    private boolean lastPageLoaded = true;
    private boolean loading;

    public SBScrollableLazyTable(InputStream tableDefinition, PagingTableOwner owner) {
        super(new BorderLayout());
        this.owner = owner;
        table = new SBTable3(tableDefinition);
        scrollPane = new SBScrollableTable3(table);
        add(scrollPane, BorderLayout.CENTER);
        scrollPane.getVerticalScrollBar().getModel().addChangeListener(e -> loadNextPageAtEnd());
    }

    public SBTable3 getSBTable3() {
        return table;
    }

    /** Fetches the first page of the owner's query; may run off the Swing thread. */
    public List<Data> loadInitialData() {
        return fetchPage(1);
    }

    /** Shows the first page's rows in place of what the table showed. */
    public void setInitialDataOnTable(List<Data> firstPage) {
        rows.clear();
        rows.addAll(firstPage);
        pagesLoaded = 1;
        lastPageLoaded = firstPage.size() < PAGE_SIZE;
        table.setData(rows);
    }

    /** Empties the table and its sort. */
    public void resetTable() {
        rows.clear();
        pagesLoaded = 0;
        lastPageLoaded = true;
        table.setData(rows);
        table.resetSort();
    }

    private List<Data> fetchPage(int page) {
        ListQueryTransferObject query = owner.getListTransfertObjectForPagingTable();
        query.setPageNumber(page);
        query.setPageSize(PAGE_SIZE);
        ListTransferObject result = FlowFactory.getInstance().getFlowController()
                .getTO(owner.getModelKeyForPagingTable(), query);
        List<Data> data = new ArrayList<Data>();
        if (result != null) {
            for (TransferObject row : result.getList()) {
                data.add(TransferObjectUtil.returnAsData(row));
            }
        }
        return owner.preParseDataForPagingTable(data);
    }

    private void loadNextPageAtEnd() {
        BoundedRangeModel bar = scrollPane.getVerticalScrollBar().getModel();
        if (loading || lastPageLoaded || bar.getValue() + bar.getExtent() < bar.getMaximum()) {
            return;
        }
        loading = true;
        final int page = pagesLoaded + 1;
        new SwingWorker<List<Data>, Void>() {
            protected List<Data> doInBackground() {
                return fetchPage(page);
            }

            protected void done() {
                try {
                    List<Data> next = get();
                    rows.addAll(next);
                    pagesLoaded = page;
                    lastPageLoaded = next.size() < PAGE_SIZE;
                    table.setData(rows);
                } catch (Exception e) {
                    Logger.getLogger(SBScrollableLazyTable.class.getName()).log(Level.SEVERE, "Cannot load page " + page, e);
                } finally {
                    loading = false;
                }
            }
        }.execute();
    }
}
