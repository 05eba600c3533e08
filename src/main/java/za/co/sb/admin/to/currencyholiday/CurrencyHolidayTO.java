/*
 * Pairs one holiday date with its description text.
 */
package za.co.sb.admin.to.currencyholiday;

import za.co.sb.core.to.TransferObject;

/**
 * One holiday of a currency: its date (milliseconds) and description.
 */
public class CurrencyHolidayTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Boxed, so a holiday with no date reads as null; converting it to a Date requires a null
     * check first.
     */
    private Long holidayDate;
    private String description;

    public Long getHolidayDate() {
        return holidayDate;
    }

    public void setHolidayDate(Long holidayDate) {
        this.holidayDate = holidayDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
