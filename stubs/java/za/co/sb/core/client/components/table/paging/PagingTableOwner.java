// Stand-in for the bank framework's owner of a table that fetches its rows a page at a time.
package za.co.sb.core.client.components.table.paging;

import java.util.List;

import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.ListQueryTransferObject;

public interface PagingTableOwner {

    /** The query of the rows; the table sets the page on it. */
    ListQueryTransferObject getListTransfertObjectForPagingTable();

    /** The flow's model name of the list. */
    String getModelKeyForPagingTable();

    /** Sees each page's rows before the table shows them. */
    List<Data> preParseDataForPagingTable(List<Data> dataList);
}
