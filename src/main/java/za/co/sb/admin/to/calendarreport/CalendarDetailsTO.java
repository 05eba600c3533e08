/*
 * Holds one row of a calendar report as three preformatted strings. Nothing here converts or
 * checks them, unlike the Long date of BusinessCalendarDetailTO.
 */
package za.co.sb.admin.to.calendarreport;

import za.co.sb.core.to.TransferObject;

/**
 * One date of a calendar report, as text.
 */
public class CalendarDetailsTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String date;
    /**
     * Stored as given, since this class does not derive it from date.
     */
    private String dayOfTheWeek;
    private String description;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDayOfTheWeek() {
        return dayOfTheWeek;
    }

    public void setDayOfTheWeek(String dayOfTheWeek) {
        this.dayOfTheWeek = dayOfTheWeek;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
