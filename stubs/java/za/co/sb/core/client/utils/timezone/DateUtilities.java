// Stand-in for the bank framework's date arithmetic.
package za.co.sb.core.client.utils.timezone;

import java.util.Calendar;
import java.util.Date;

public class DateUtilities {

    /** The date moved by the amount of a Calendar field, e.g. (date, Calendar.DAY_OF_MONTH, -1) is a day earlier. */
    public static Date shiftDate(Date date, int field, int amount) {
        Calendar calendar = DateConverter2.getCalendar(SBTimeZones.USER);
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }

    /** The units a difference is given in. */
    public enum TIME_FIELD {
        DAYS(24L * 60 * 60 * 1000), HOURS(60L * 60 * 1000), MINUTES(60L * 1000);

        private final long millis;

        TIME_FIELD(long millis) {
            this.millis = millis;
        }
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
    public static java.math.BigDecimal difference(Date later, Date earlier, TIME_FIELD unit, int scale,
            java.math.RoundingMode rounding) {
        return java.math.BigDecimal.valueOf(later.getTime() - earlier.getTime())
                .divide(java.math.BigDecimal.valueOf(unit.millis), scale, rounding);
    }
}
