/*
 * Gathers a calendar's name, its last update and its CalendarDetailsTO rows into one report bean,
 * with every value held as preformatted text.
 */
package za.co.sb.admin.to.calendarreport;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * The report of a calendar that Export and Print write: its name, last update and dates as text.
 */
public class CalendarReportTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String calendarName;
    /**
     * A String here, whereas BusinessCalendarTO keeps the same field as a Long.
     */
    private String lastUpdatedDateAndTime;
    /**
     * Starts empty, so a report with no dates still returns a list. The getter exposes this same
     * list for callers to fill.
     */
    private List<CalendarDetailsTO> calendarDetails = new ArrayList<CalendarDetailsTO>();

    public String getCalendarName() {
        return calendarName;
    }

    public void setCalendarName(String calendarName) {
        this.calendarName = calendarName;
    }

    public String getLastUpdatedDateAndTime() {
        return lastUpdatedDateAndTime;
    }

    public void setLastUpdatedDateAndTime(String lastUpdatedDateAndTime) {
        this.lastUpdatedDateAndTime = lastUpdatedDateAndTime;
    }

    public List<CalendarDetailsTO> getCalendarDetails() {
        return calendarDetails;
    }

    public void setCalendarDetails(List<CalendarDetailsTO> calendarDetails) {
        this.calendarDetails = calendarDetails;
    }
}
