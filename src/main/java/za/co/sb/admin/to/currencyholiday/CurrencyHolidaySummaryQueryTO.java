/*
 * Holds the single currency-code filter for a holiday summary search, with no logic.
 */
package za.co.sb.admin.to.currencyholiday;

import za.co.sb.core.to.TransferObject;

/**
 * Filter of the currency holiday summaries; a null currency code does not restrict the list.
 */
public class CurrencyHolidaySummaryQueryTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String currencyCode;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
}
