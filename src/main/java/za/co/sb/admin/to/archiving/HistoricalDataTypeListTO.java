/*
 * Carries the kinds of historical data as one list of HistoricalDataTypeTO. The list starts empty,
 * and setList replaces it whole.
 */
package za.co.sb.admin.to.archiving;

import java.util.ArrayList;
import java.util.List;
import za.co.sb.core.to.TransferObject;

/**
 * The kinds of historical data that can be requested.
 */
public class HistoricalDataTypeListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Only null if setList is given null, so a caller can loop over it without a null check.
     */
    private List<HistoricalDataTypeTO> list = new ArrayList<HistoricalDataTypeTO>();

    public List<HistoricalDataTypeTO> getList() {
        return list;
    }

    public void setList(List<HistoricalDataTypeTO> list) {
        this.list = list;
    }
}
