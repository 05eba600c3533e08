// Stand-in for the bank framework's date conversions between the user's and the server's time zones.
package za.co.sb.core.client.utils.timezone;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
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
        if (dateFormat == SBDateFormats.SHORT && format instanceof SimpleDateFormat) {
            // The bank's short date is day first, dd/MM/yyyy, in every locale.
            String localeShort = ((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT,
                    UserSingleton.getLocale())).toPattern();
            ((SimpleDateFormat) format).applyPattern(((SimpleDateFormat) format).toPattern().replace(localeShort, "dd/MM/yyyy"));
        }
        format.setTimeZone(zone.getTimeZone());
        return format.format(date);
    }

    public static Calendar getCalendar(SBTimeZones zone) {
        return Calendar.getInstance(zone.getTimeZone(), UserSingleton.getLocale());
    }
}
