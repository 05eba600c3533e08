// Stand-in for the bank framework's date and time styles; NONE leaves that part out.
package za.co.sb.core.client.utils.timezone;

import java.text.DateFormat;

public enum SBDateFormats {
    NONE(-1), SHORT(DateFormat.SHORT), MEDIUM(DateFormat.MEDIUM), LONG(DateFormat.LONG);

    private final int style;

    SBDateFormats(int style) {
        this.style = style;
    }

    public int getStyle() {
        return style;
    }
}
