/*
 * Holds the currency code for a holiday lookup; the value is passed on unchecked.
 */
package za.co.sb.admin.to.currencyholiday;

import za.co.sb.core.to.TransferObject;

/**
 * The currency whose holidays are asked for.
 */
public class CurrencyHolidayListQueryTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String currencyCode;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
}
