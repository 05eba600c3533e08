// Stand-in for the bank framework's paging table: it fetches the owner's list a page at a time, and the Previous and Next buttons under it move a page back or on.
package za.co.sb.core.client.components.table.paging;

import java.awt.FlowLayout;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingWorker;

import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.to.ListQueryTransferObject;
import za.co.sb.core.to.ListTransferObject;
import za.co.sb.core.to.TransferObject;
import za.co.sb.core.to.TransferObjectUtil;

public class SBPagingTable3 extends SBTable3 {
    private static final long serialVersionUID = 1L;
    public static final int PAGE_SIZE = 10;
    private final PagingTableOwner owner;
    private final JPanel pagingBar = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    private final SBI18NButton previous = new SBI18NButton("INIpreviousPage");
    private final SBI18NButton next = new SBI18NButton("INInextPage");
    private final SBLabel pageLabel = new SBLabel();
    private ListQueryTransferObject query;
    private int fetchedPage;
    private int shownPage;

    public SBPagingTable3(InputStream tableDefinition, PagingTableOwner owner) {
        super(tableDefinition);
        this.owner = owner;
        previous.setName("PreviousPage");
        next.setName("NextPage");
        previous.addActionListener(e -> move(shownPage - 1));
        next.addActionListener(e -> move(shownPage + 1));
        pagingBar.add(previous);
        pagingBar.add(pageLabel);
        pagingBar.add(next);
        showPage(0, false);
    }

    /** Fetches the first page of the owner's query, asked anew; may run off the Swing thread. */
    public synchronized List<Data> getFirstPage() {
        query = owner.getListTransfertObjectForPagingTable();
        return fetch(1);
    }

    /** Shows a fetched page in place of the rows shown; Next is open while the pages are full. */
    public void setPageDataOnTable(List<Data> page) {
        setData(page);
        showPage(fetchedPage, page != null && page.size() == PAGE_SIZE);
    }

    /** The Previous and Next buttons with the number of the page shown. */
    public JComponent getPagingBar() {
        return pagingBar;
    }

    private synchronized List<Data> fetch(int page) {
        query.setPageNumber(page);
        query.setPageSize(PAGE_SIZE);
        ListTransferObject result = FlowFactory.getInstance().getFlowController()
                .getTO(owner.getModelKeyForPagingTable(), query);
        List<Data> data = new ArrayList<Data>();
        List<TransferObject> list = new ArrayList<TransferObject>();
        if (result != null && result.getList() != null) {
            list.addAll(result.getList());
        }
        for (TransferObject row : list) {
            data.add(asRow(row));
        }
        pageResult = new PageResult(list);
        fetchedPage = page;
        return owner.preParseDataForPagingTable(data);
    }

    private void showPage(int page, boolean more) {
        shownPage = page;
        previous.setEnabled(page > 1);
        next.setEnabled(more);
        pageLabel.setText(page == 0 ? "" : Internationalizer.getInstance().retrieveValue("INIpageNumber", new Object[] { page }));
    }

    private void move(final int page) {
        previous.setEnabled(false);
        next.setEnabled(false);
        new SwingWorker<List<Data>, Void>() {
            protected List<Data> doInBackground() {
                return fetch(page);
            }

            protected void done() {
                try {
                    setPageDataOnTable(get());
                } catch (Exception e) {
                    Logger.getLogger(SBPagingTable3.class.getName()).log(Level.SEVERE, "Cannot load page " + page, e);
                    showPage(shownPage, true);
                }
            }
        }.execute();
    }

    private PageResult pageResult = new PageResult(new ArrayList<TransferObject>());

    /** The list reply of the page fetched last: the transfer objects in the order of the table's model rows. */
    public static class PageResult implements ListTransferObject {
        private static final long serialVersionUID = 1L;
        private final List<TransferObject> list;

        PageResult(List<TransferObject> list) {
            this.list = list;
        }

        @SuppressWarnings("rawtypes")
        public List getList() {
            return list;
        }
    }

    /** Shows a page's rows in place of those shown. */
    public void setPageData(List<Data> rows) {
        setPageDataOnTable(rows);
    }

    public PageResult getResultTransferObject() {
        return pageResult;
    }

    /** A row of the transfer object's values (a date as its milliseconds): getXxx() gives key Xxx. */
    private static Data asRow(TransferObject transferObject) {
        Data data = TransferObjectUtil.returnAsData(transferObject);
        for (String key : data.getValueKeyList()) {
            Object value = data instanceof DataImpl ? ((DataImpl) data).getObject(key) : null;
            if (value instanceof java.util.Date) {
                data.addValue(key, Long.valueOf(((java.util.Date) value).getTime()));
            }
        }
        return data;
    }
}
