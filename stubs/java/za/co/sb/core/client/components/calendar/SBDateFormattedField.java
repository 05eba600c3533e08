// Stand-in for the bank framework's date text field: a date typed as yyyy-MM-dd, checked against that pattern.
package za.co.sb.core.client.components.calendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;

public class SBDateFormattedField extends SBTextField {
    private static final long serialVersionUID = 1L;
    private static final String PATTERN = "yyyy-MM-dd";

    /** Which end of a day a date stands for: its first or its last moment. */
    public enum DateType {
        FROM_DATE, TO_DATE
    }

    public String getPattern() {
        return PATTERN;
    }

    /** The date typed, or null when the field is blank. */
    public Date getDate() throws TanzaniteBusinessException {
        String text = getText().trim();
        if (text.isEmpty()) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(PATTERN);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            throw new TanzaniteBusinessException("ERRinvalidDateFormate");
        }
    }

    public void setDate(Date date) {
        setText(date == null ? "" : new SimpleDateFormat(PATTERN).format(date));
    }

    /** The message of a text that is not a date of the pattern, or null. */
    public SBMessage validateDate() {
        try {
            getDate();
            return null;
        } catch (TanzaniteBusinessException e) {
            return new SBMessage(SBMessage.ERROR, "ERRinvalidDateFormate", new String[] { "", PATTERN });
        }
    }
}
