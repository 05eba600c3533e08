/*
 * Wraps a list of CurrencyHolidaySummaryTO items returned for a summary query.
 */
package za.co.sb.admin.to.currencyholiday;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * The currency holiday summaries that match a CurrencyHolidaySummaryQueryTO.
 */
public class CurrencyHolidaySummaryListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Initialised empty, so callers may add to or iterate the returned list directly. The getter
     * exposes this same list, and a setter call replaces it wholesale, null included.
     */
    private List<CurrencyHolidaySummaryTO> currencyHolidaySummary = new ArrayList<CurrencyHolidaySummaryTO>();

    public List<CurrencyHolidaySummaryTO> getCurrencyHolidaySummary() {
        return currencyHolidaySummary;
    }

    public void setCurrencyHolidaySummary(List<CurrencyHolidaySummaryTO> currencyHolidaySummary) {
        this.currencyHolidaySummary = currencyHolidaySummary;
    }
}
