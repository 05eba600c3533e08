// Admin server stand-in: the calendars' dates of the starting data, read in the bank server's time zone.
package za.co.sb.standin.server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

class CalendarDates {

    /** "yyyy-MM-dd" or "yyyy-MM-dd HH:mm" in the server's zone, as milliseconds. */
    static Long millis(String text) {
        SimpleDateFormat format = new SimpleDateFormat(text.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd");
        format.setTimeZone(TimeZone.getTimeZone("Africa/Johannesburg"));
        try {
            return format.parse(text).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a date: " + text, e);
        }
    }
}
