// Stand-in for the bank framework's date conversions between the user's and the server's time zones.
package za.co.sb.core.client.utils.timezone;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import za.co.sb.core.client.authentication.UserSingleton;

public class DateConverter2 {

    /** The date in the zone, in the user's locale, with the given date and time styles. */
    public static String renderDateAsString(Date date, SBDateFormats dateFormat, SBDateFormats timeFormat,
            SBTimeZones zone) {
        DateFormat format;
        if (timeFormat == SBDateFormats.NONE) {
            format = DateFormat.getDateInstance(dateFormat.getStyle(), UserSingleton.getLocale());
        } else if (dateFormat == SBDateFormats.NONE) {
            format = DateFormat.getTimeInstance(timeFormat.getStyle(), UserSingleton.getLocale());
        } else {
            format = DateFormat.getDateTimeInstance(dateFormat.getStyle(), timeFormat.getStyle(),
                    UserSingleton.getLocale());
        }
        format.setTimeZone(zone.getTimeZone());
        return format.format(date);
    }

    public static Calendar getCalendar(SBTimeZones zone) {
        return Calendar.getInstance(zone.getTimeZone(), UserSingleton.getLocale());
    }
}
