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
            // The bank's short date is day first, dd/MM/yyyy, in every locale, and a space sets the time after it.
            String localeShort = ((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT,
                    UserSingleton.getLocale())).toPattern();
            ((SimpleDateFormat) format).applyPattern(((SimpleDateFormat) format).toPattern()
                    .replace(localeShort + ", ", localeShort + " ").replace(localeShort, "dd/MM/yyyy"));
        }
        format.setTimeZone(zone.getTimeZone());
        return format.format(date);
    }

    public static Calendar getCalendar(SBTimeZones zone) {
        return Calendar.getInstance(zone.getTimeZone(), UserSingleton.getLocale());
    }

    /** The start of the date's day in the zone. */
    public static Date minimizeTime(Date date, SBTimeZones zone) {
        Calendar calendar = getCalendar(zone);
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** The day of the date at the hour and minute of the time, in the zone; null without a date. */
    public static Date combineDateAndTime(Date date, Date time, SBTimeZones zone) {
        if (date == null) {
            return null;
        }
        Calendar day = getCalendar(zone);
        day.setTime(date);
        if (time != null) {
            Calendar clock = getCalendar(zone);
            clock.setTime(time);
            day.set(Calendar.HOUR_OF_DAY, clock.get(Calendar.HOUR_OF_DAY));
            day.set(Calendar.MINUTE, clock.get(Calendar.MINUTE));
        }
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTime();
    }

    /** The earliest date a search can use. */
    public static Date getUsabilityMinimumDate() {
        return new Date(0);
    }

    /** The latest date a search can use. */
    public static Date getUsabilityMaximumDate() {
        Calendar calendar = getCalendar(SBTimeZones.USER);
        calendar.set(9999, Calendar.DECEMBER, 31, 23, 59, 59);
        return calendar.getTime();
    }
}
