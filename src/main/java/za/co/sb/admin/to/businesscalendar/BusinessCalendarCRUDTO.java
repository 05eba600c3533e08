/*
 * Names one business calendar by key and name, on top of the common CRUD transfer object.
 */
package za.co.sb.admin.to.businesscalendar;

import za.co.sb.core.to.AbstractCRUDTO;

/**
 * The business calendar that an audit log entry (view, print) names.
 */
public class BusinessCalendarCRUDTO extends AbstractCRUDTO {
    private static final long serialVersionUID = 1L;
    /**
     * Key and name travel together, but nothing here checks that they refer to the same calendar.
     * The boxed key reads null until set.
     */
    private Long entityKey;
    private String businessCalendarName;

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
}
