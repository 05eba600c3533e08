/*
 * Carries one calendar entry between layers as a mutable bean that BusinessCalendarTO holds in a
 * list, and nothing here validates or links the values.
 */
package za.co.sb.admin.to.businesscalendar;

import za.co.sb.core.to.TransferObject;

/**
 * One date of a business calendar (milliseconds), its description and whether it is a public holiday.
 */
public class BusinessCalendarDetailTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Boxed, so it can be null, while version below is a primitive that reads 0 on a new instance
     * until it is set.
     */
    private Long entityKey;
    private long version;
    /**
     * Kept as a Long, so null is possible, while CalendarDetailsTO carries the same kind of date
     * as text.
     */
    private Long date;
    private String description;
    private boolean holiday;

    public Long getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(Long entityKey) {
        this.entityKey = entityKey;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isHoliday() {
        return holiday;
    }

    public void setHoliday(boolean holiday) {
        this.holiday = holiday;
    }
}
