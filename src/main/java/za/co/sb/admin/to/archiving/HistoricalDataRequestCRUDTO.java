/*
 * Wraps one HistoricalDataRequestTO in the common CRUD transfer object and adds nothing beyond
 * that reference.
 */
package za.co.sb.admin.to.archiving;

import za.co.sb.core.to.AbstractCRUDTO;

/**
 * A save of a new historical data request.
 */
public class HistoricalDataRequestCRUDTO extends AbstractCRUDTO {
    private static final long serialVersionUID = 1L;
    /**
     * Null until set. The setter keeps the given object, so later edits to it reach this wrapper
     * too.
     */
    private HistoricalDataRequestTO request;

    public HistoricalDataRequestTO getRequest() {
        return request;
    }

    public void setRequest(HistoricalDataRequestTO request) {
        this.request = request;
    }
}
