/*
 * Carries the rates of one currency group as a list inside a single transfer object.
 */
package za.co.sb.admin.currencyrates.cva.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * The rates of one currency group.
 */
public class CurrencyRatesListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Starts empty rather than null; the setter may replace it, null included.
     */
    private List<CurrencyRatesTO> currencyRatesList = new ArrayList<CurrencyRatesTO>();

    public List<CurrencyRatesTO> getCurrencyRatesList() {
        return currencyRatesList;
    }

    public void setCurrencyRatesList(List<CurrencyRatesTO> currencyRatesList) {
        this.currencyRatesList = currencyRatesList;
    }
}
