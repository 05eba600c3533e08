// Stand-in for the bank framework's date text field: a date typed as yyyy-MM-dd, with its check and error mark.
package za.co.sb.core.client.components.calendar;

import java.awt.Color;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.UIManager;

import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.utils.timezone.SBTimeZones;

public class SBDateFormattedField extends SBTextField {
    private static final long serialVersionUID = 1L;
    private static final String PATTERN = "yyyy-MM-dd";

    /** Which end of a range a date is. */
    public enum DateType {
        FROM_DATE, TO_DATE
    }

    private final SimpleDateFormat format = new SimpleDateFormat(PATTERN);

    public SBDateFormattedField(SBTimeZones zone) {
        super();
        format.setTimeZone(zone.getTimeZone());
        format.setLenient(false);
    }

    public String getPattern() {
        return PATTERN;
    }

    /** The start of the day typed, or null when the field is empty or holds no date. */
    public Date getDate() {
        try {
            return getText().trim().isEmpty() ? null : format.parse(getText().trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public void setDate(Date date) {
        setText(date == null ? "" : format.format(date));
    }

    /** An error message when the text is no date in the pattern; null when it is one or the field is empty. */
    public SBMessage validateDate() {
        if (getText().trim().isEmpty() || getDate() != null) {
            return null;
        }
        return new SBMessage(SBMessage.ERROR, "ERRinvalidDateFormate", new Object[] { getText(), PATTERN });
    }

    /** Marks the field in error: a red border, and the message as its tool tip. */
    public void setInError(String messageKey, Object[] params) {
        setBorder(BorderFactory.createLineBorder(Color.RED));
        setToolTipText(Internationalizer.getInstance().retrieveValue(messageKey, params));
    }

    public void resetError() {
        setBorder(UIManager.getBorder("TextField.border"));
        setToolTipText(null);
    }

    /** Whether no date is typed. */
    public boolean checkIfNull() {
        return getText() == null || getText().trim().isEmpty();
    }
}
