/*
 * Groups a calendar's name and update time with its BusinessCalendarDetailTO entries, and each
 * instance owns a detail list that starts empty.
 */
package za.co.sb.admin.to.businesscalendar;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * A business calendar: its name, when it was last updated (milliseconds) and its dates.
 */
public class BusinessCalendarTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Boxed, so it stays null until a value is set.
     */
    private Long entityKey;
    private String businessCalendarName;
    /**
     * Kept as a Long, while CalendarReportTO shows the same value as text.
     */
    private Long lastUpdatedDateAndTime;
    /**
     * Begins as an empty list, and getBusinessCalendarDetail returns this reference, so a caller's
     * additions land here. Passing null to the setter makes the getter return null.
     */
    private List<BusinessCalendarDetailTO> businessCalendarDetail = new ArrayList<BusinessCalendarDetailTO>();

    public Long getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(Long entityKey) {
        this.entityKey = entityKey;
    }

    public String getBusinessCalendarName() {
        return businessCalendarName;
    }

    public void setBusinessCalendarName(String businessCalendarName) {
        this.businessCalendarName = businessCalendarName;
    }

    public Long getLastUpdatedDateAndTime() {
        return lastUpdatedDateAndTime;
    }

    public void setLastUpdatedDateAndTime(Long lastUpdatedDateAndTime) {
        this.lastUpdatedDateAndTime = lastUpdatedDateAndTime;
    }

    public List<BusinessCalendarDetailTO> getBusinessCalendarDetail() {
        return businessCalendarDetail;
    }

    public void setBusinessCalendarDetail(List<BusinessCalendarDetailTO> businessCalendarDetail) {
        this.businessCalendarDetail = businessCalendarDetail;
    }
}
