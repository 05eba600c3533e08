/*
 * Holds no field beyond the serialization id, so every instance asks for the same list.
 */
package za.co.sb.admin.to.businesscalendar;

import za.co.sb.core.to.TransferObject;

/**
 * The query of the business calendar list; it has no filters, so the list holds every calendar.
 */
public class BusinessCalendarListQueryTO implements TransferObject {
    private static final long serialVersionUID = 1L;

}
