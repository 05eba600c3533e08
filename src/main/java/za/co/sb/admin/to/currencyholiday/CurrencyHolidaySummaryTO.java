/*
 * Pairs a currency code with the time its holidays were last updated.
 */
package za.co.sb.admin.to.currencyholiday;

import za.co.sb.core.to.TransferObject;

/**
 * The holiday calendar of one currency: its code and when it was last updated (milliseconds).
 */
public class CurrencyHolidaySummaryTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String currencyCode;
    /**
     * A boxed Long of milliseconds, so it can be null when no update time is known; unboxing it
     * unchecked throws NullPointerException.
     */
    private Long lastUpdatedDateAndTime;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public Long getLastUpdatedDateAndTime() {
        return lastUpdatedDateAndTime;
    }

    public void setLastUpdatedDateAndTime(Long lastUpdatedDateAndTime) {
        this.lastUpdatedDateAndTime = lastUpdatedDateAndTime;
    }
}
