/*
 * Holds the holidays found for one currency, as a list of CurrencyHolidayTO.
 */
package za.co.sb.admin.to.currencyholiday;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * The holidays of one currency.
 */
public class CurrencyHolidayListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Starts as an empty list, so the getter returns null only after setCurrencyHolidays(null); it
     * returns the live list, not a copy.
     */
    private List<CurrencyHolidayTO> currencyHolidays = new ArrayList<CurrencyHolidayTO>();

    public List<CurrencyHolidayTO> getCurrencyHolidays() {
        return currencyHolidays;
    }

    public void setCurrencyHolidays(List<CurrencyHolidayTO> currencyHolidays) {
        this.currencyHolidays = currencyHolidays;
    }
}
