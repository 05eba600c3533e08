// Stand-in for the bank framework's time zones: the user's, and the bank server's.
package za.co.sb.core.client.utils.timezone;

import java.util.TimeZone;

public enum SBTimeZones {
    USER(TimeZone.getDefault()), SERVER(TimeZone.getTimeZone("Africa/Johannesburg"));

    private final TimeZone timeZone;

    SBTimeZones(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }
}
