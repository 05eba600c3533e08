// Stand-in for the bank framework's date helpers: shifting dates, comparing them with now, and the time between two dates.
package za.co.sb.core.client.utils.timezone;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.Date;

public class DateUtilities {

    /** The units a difference is given in. */
    public enum TIME_FIELD {
        DAYS(24L * 60 * 60 * 1000), HOURS(60L * 60 * 1000), MINUTES(60L * 1000);

        private final long millis;

        TIME_FIELD(long millis) {
            this.millis = millis;
        }
    }

    /** The date moved by the amount of the Calendar field (e.g. Calendar.DATE). */
    public static Date shiftDate(Date date, int calendarField, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(calendarField, amount);
        return calendar.getTime();
    }

    public static Date getCurrentDate() {
        return new Date();
    }

    public static boolean isDateInThePast(Date date) {
        return date.getTime() < System.currentTimeMillis();
    }

    public static boolean isDateInTheFuture(Date date) {
        return date.getTime() > System.currentTimeMillis();
    }

    /** (later - earlier) in the unit, to the scale, rounded as asked. */
    public static BigDecimal difference(Date later, Date earlier, TIME_FIELD unit, int scale, RoundingMode rounding) {
        return BigDecimal.valueOf(later.getTime() - earlier.getTime()).divide(BigDecimal.valueOf(unit.millis), scale,
                rounding);
    }
}
