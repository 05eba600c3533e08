// Stand-in for the bank framework's calendar field: a date field that starts on a given date and goes back to it on reset.
package za.co.sb.core.client.components.calendar;

import java.awt.BorderLayout;
import java.util.Date;

import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;
import za.co.sb.core.client.utils.timezone.SBTimeZones;

public class SBCalendarTextField extends SBPanel {
    private static final long serialVersionUID = 1L;
    private final SBDateFormattedField txtDate;
    private final Date initialDate;

    public SBCalendarTextField(Date date, SBTimeZones zone) {
        super(new BorderLayout());
        txtDate = new SBDateFormattedField(zone);
        initialDate = date;
        add(txtDate, BorderLayout.CENTER);
        reset();
    }

    public SBDateFormattedField getTxtDate() {
        return txtDate;
    }

    /** The start of the day in the field, or null when none is entered; either end of a range gets the day itself. */
    public Date getSelectedDate(SBDateFormattedField.DateType dateType) throws TanzaniteBusinessException {
        return txtDate.getDate();
    }

    public void reset() {
        txtDate.setDate(initialDate);
    }

    public SBCalendarTextField() {
        this(null, SBTimeZones.USER);
    }

    public void setSelectedDate(Date date) {
        txtDate.setDate(date);
    }

    /** A calendar field around a date field made elsewhere, starting empty. */
    public SBCalendarTextField(SBDateFormattedField txtDate) {
        super(new BorderLayout());
        this.txtDate = txtDate;
        initialDate = null;
        add(txtDate, BorderLayout.CENTER);
    }

    /** Marks the date in error, with the message as its tool tip. */
    public void setInError(String messageKey, Object[] params) {
        txtDate.setInError(messageKey, params);
    }

    public void resetError() {
        txtDate.resetError();
    }
}
