// Admin server stand-in: the business calendars (standin/businesscalendars.txt), their dates (standin/businesscalendardates.txt) and the audit records of their view and print.
package za.co.sb.standin.server;

import java.util.Map;

import za.co.sb.admin.to.businesscalendar.BusinessCalendarCRUDTO;
import za.co.sb.admin.to.businesscalendar.BusinessCalendarDetailTO;
import za.co.sb.admin.to.businesscalendar.BusinessCalendarListTO;
import za.co.sb.admin.to.businesscalendar.BusinessCalendarTO;

class BusinessCalendarHandlers {

    static void register(final AdminServer server) {
        server.register("BusinessCalendar", "BusinessCalendarList", new Handler() {
            public Object handle(Object request, Store store) {
                BusinessCalendarListTO result = new BusinessCalendarListTO();
                for (Map<String, String> row : store.rows("businesscalendars")) {
                    BusinessCalendarTO calendar = new BusinessCalendarTO();
                    calendar.setEntityKey(Long.valueOf(row.get("calendarKey")));
                    calendar.setBusinessCalendarName(row.get("name"));
                    calendar.setLastUpdatedDateAndTime(CalendarDates.millis(row.get("lastUpdated")));
                    for (Map<String, String> date : store.rows("businesscalendardates")) {
                        if (date.get("calendarKey").equals(row.get("calendarKey"))) {
                            BusinessCalendarDetailTO detail = new BusinessCalendarDetailTO();
                            detail.setEntityKey(Long.valueOf(date.get("dateKey")));
                            detail.setVersion(Long.parseLong(date.get("version")));
                            detail.setDate(CalendarDates.millis(date.get("date")));
                            detail.setDescription(date.get("description"));
                            detail.setHoliday(Boolean.parseBoolean(date.get("holiday")));
                            calendar.getBusinessCalendarDetail().add(detail);
                        }
                    }
                    result.getBusinessCalendarTO().add(calendar);
                }
                return result;
            }
        });
        server.register("BusinessCalendar", "BusinessCalendarAuditLog", new Handler() {
            public Object handle(Object request, Store store) {
                server.audit("BusinessCalendar", "View", ((BusinessCalendarCRUDTO) request).getBusinessCalendarName());
                return null;
            }
        });
        server.register("BusinessCalendar", "BusinessCalendarPrintAuditLog", new Handler() {
            public Object handle(Object request, Store store) {
                server.audit("BusinessCalendar", "Print", ((BusinessCalendarCRUDTO) request).getBusinessCalendarName());
                return null;
            }
        });
    }
}
