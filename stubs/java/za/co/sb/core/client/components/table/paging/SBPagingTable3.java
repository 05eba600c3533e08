// Stand-in for the bank framework's paging table: it fetches its owner's list query a page at a time through the flow's model.
package za.co.sb.core.client.components.table.paging;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.to.ListQueryTransferObject;
import za.co.sb.core.to.ListTransferObject;
import za.co.sb.core.to.TransferObject;

public class SBPagingTable3 extends SBTable3 {
    private static final long serialVersionUID = 1L;
    public static final int PAGE_SIZE = 25;
    private final PagingTableOwner owner;
    private PageResult result = new PageResult(new ArrayList<TransferObject>());

    /** The list reply of the page shown: the transfer objects in the order of the table's model rows. */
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

    public SBPagingTable3(InputStream tableDefinition, PagingTableOwner owner) {
        super(tableDefinition);
        this.owner = owner;
    }

    /** Fetches the first page of the owner's query (may run off the Swing thread); setPageData shows it. */
    public List<Data> getFirstPage() {
        ListQueryTransferObject query = owner.getListTransfertObjectForPagingTable();
        query.setPageNumber(1);
        query.setPageSize(PAGE_SIZE);
        ListTransferObject reply = FlowFactory.getInstance().getFlowController()
                .getTO(owner.getModelKeyForPagingTable(), query);
        List<TransferObject> list = new ArrayList<TransferObject>();
        if (reply != null && reply.getList() != null) {
            list.addAll(reply.getList());
        }
        result = new PageResult(list);
        List<Data> rows = new ArrayList<Data>();
        for (TransferObject row : list) {
            rows.add(asRow(row));
        }
        return owner.preParseDataForPagingTable(rows);
    }

    /** Shows a page's rows in place of those shown. */
    public void setPageData(List<Data> rows) {
        setData(rows);
    }

    public PageResult getResultTransferObject() {
        return result;
    }

    /** A row of the transfer object's properties as they are (a date as its milliseconds): getXxx() gives key Xxx. */
    private static Data asRow(TransferObject transferObject) {
        Data data = new DataImpl();
        for (Method getter : transferObject.getClass().getMethods()) {
            String name = getter.getName();
            if (name.startsWith("get") && name.length() > 3 && getter.getParameterCount() == 0
                    && getter.getDeclaringClass() != Object.class) {
                try {
                    Object value = getter.invoke(transferObject);
                    data.addValue(name.substring(3), value instanceof Date ? Long.valueOf(((Date) value).getTime()) : value);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot read " + name, e);
                }
            }
        }
        return data;
    }
}
