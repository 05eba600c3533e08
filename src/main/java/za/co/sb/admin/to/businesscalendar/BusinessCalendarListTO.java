/*
 * Wraps the business calendars of a list answer in a single mutable bean.
 */
package za.co.sb.admin.to.businesscalendar;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * The business calendars of the list.
 */
public class BusinessCalendarListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Starts empty rather than null. The getter hands out this same list, so callers may add to
     * it, and the setter replaces it without copying.
     */
    private List<BusinessCalendarTO> businessCalendarTO = new ArrayList<BusinessCalendarTO>();

    public List<BusinessCalendarTO> getBusinessCalendarTO() {
        return businessCalendarTO;
    }

    public void setBusinessCalendarTO(List<BusinessCalendarTO> businessCalendarTO) {
        this.businessCalendarTO = businessCalendarTO;
    }
}
