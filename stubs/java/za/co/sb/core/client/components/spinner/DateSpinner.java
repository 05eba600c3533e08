// Stand-in for the bank framework's time spinner: a date spinner that shows the time in a style and a time zone.
package za.co.sb.core.client.components.spinner;

import java.awt.Color;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.UIManager;

import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.utils.timezone.SBDateFormats;
import za.co.sb.core.client.utils.timezone.SBTimeZones;

public class DateSpinner extends JSpinner {
    private static final long serialVersionUID = 1L;

    /** SHORT shows hours and minutes, any other style seconds too. */
    public DateSpinner(SBDateFormats format, Date value, SBTimeZones zone) {
        super(new SpinnerDateModel(value, null, null, Calendar.MINUTE));
        DateEditor editor = new DateEditor(this, format == SBDateFormats.SHORT ? "HH:mm" : "HH:mm:ss");
        editor.getFormat().setTimeZone(zone.getTimeZone());
        setEditor(editor);
    }

    /** Marks the spinner in error: a red border, and the message as its tool tip. */
    public void setInError(String messageKey, Object[] params) {
        setBorder(BorderFactory.createLineBorder(Color.RED));
        setToolTipText(Internationalizer.getInstance().retrieveValue(messageKey, params));
    }

    public void resetError() {
        setBorder(UIManager.getBorder("Spinner.border"));
        setToolTipText(null);
    }
}
