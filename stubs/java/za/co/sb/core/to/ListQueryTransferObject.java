// Stand-in for the bank framework's base of list queries: the page of rows asked for and the sort.
package za.co.sb.core.to;

public abstract class ListQueryTransferObject implements TransferObject {
    private static final long serialVersionUID = 1L;
    private int pageSize;
    private int pageNumber = 1;
    private String sortable;

    /** Rows a page; 0 asks for no limit where the model says so, -1 for all rows. */
    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /** The page asked for, from 1. */
    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    /** The column the rows are sorted on, or null. */
    public String getSortable() {
        return sortable;
    }

    public void setSortable(String sortable) {
        this.sortable = sortable;
    }
}
