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
}
