// Admin server stand-in: the currency calendars (standin/currencycalendars.txt), their holidays (standin/currencyholidays.txt) and the audit records of their view, export and print.
package za.co.sb.standin.server;

import java.util.Map;

import za.co.sb.admin.to.currencycalendar.CurrencyCalendarCRUDTO;
import za.co.sb.admin.to.currencyholiday.CurrencyHolidayListQueryTO;
import za.co.sb.admin.to.currencyholiday.CurrencyHolidayListTO;
import za.co.sb.admin.to.currencyholiday.CurrencyHolidaySummaryListTO;
import za.co.sb.admin.to.currencyholiday.CurrencyHolidaySummaryQueryTO;
import za.co.sb.admin.to.currencyholiday.CurrencyHolidaySummaryTO;
import za.co.sb.admin.to.currencyholiday.CurrencyHolidayTO;

class CurrencyCalendarHandlers {

    static void register(final AdminServer server) {
        server.register("CurrencyCalendar", "CurrencyHolidaySummary", new Handler() {
            public Object handle(Object request, Store store) {
                String code = ((CurrencyHolidaySummaryQueryTO) request).getCurrencyCode();
                CurrencyHolidaySummaryListTO result = new CurrencyHolidaySummaryListTO();
                for (Map<String, String> row : store.rows("currencycalendars")) {
                    if (code == null || row.get("currencyCode").toUpperCase().startsWith(code.toUpperCase())) {
                        CurrencyHolidaySummaryTO summary = new CurrencyHolidaySummaryTO();
                        summary.setCurrencyCode(row.get("currencyCode"));
                        summary.setLastUpdatedDateAndTime(CalendarDates.millis(row.get("lastUpdated")));
                        result.getCurrencyHolidaySummary().add(summary);
                    }
                }
                return result;
            }
        });
        server.register("CurrencyCalendar", "CurrencyHolidayList", new Handler() {
            public Object handle(Object request, Store store) {
                String code = ((CurrencyHolidayListQueryTO) request).getCurrencyCode();
                CurrencyHolidayListTO result = new CurrencyHolidayListTO();
                for (Map<String, String> row : store.rows("currencyholidays")) {
                    if (row.get("currencyCode").equals(code)) {
                        CurrencyHolidayTO holiday = new CurrencyHolidayTO();
                        holiday.setHolidayDate(CalendarDates.millis(row.get("holidayDate")));
                        holiday.setDescription(row.get("description"));
                        result.getCurrencyHolidays().add(holiday);
                    }
                }
                return result;
            }
        });
        auditHandler(server, "CurrencyCalendarAuditLog", "View");
        auditHandler(server, "CurrencyCalendarExportAuditLog", "Export");
        auditHandler(server, "CurrencyCalendarPrintAuditLog", "Print");
    }

    private static void auditHandler(final AdminServer server, String function, final String action) {
        server.register("CurrencyCalendar", function, new Handler() {
            public Object handle(Object request, Store store) {
                server.audit("CurrencyCalendar", action, ((CurrencyCalendarCRUDTO) request).getCurrencyCalendarName());
                return null;
            }
        });
    }
}
