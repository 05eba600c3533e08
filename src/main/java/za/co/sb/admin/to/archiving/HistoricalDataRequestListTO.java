/*
 * Carries the matched historical data requests as one list. The list starts empty, and setList
 * replaces it whole.
 */
package za.co.sb.admin.to.archiving;

import java.util.ArrayList;
import java.util.List;
import za.co.sb.core.to.TransferObject;

/**
 * The historical data requests that match a query.
 */
public class HistoricalDataRequestListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Only null if setList is given null, so an empty result needs no null check.
     */
    private List<HistoricalDataRequestTO> list = new ArrayList<HistoricalDataRequestTO>();

    public List<HistoricalDataRequestTO> getList() {
        return list;
    }

    public void setList(List<HistoricalDataRequestTO> list) {
        this.list = list;
    }
}
