// Stand-in for the bank framework's panel of a from and a to date (yyyy-MM-dd in the given time zone), with its checks.
package za.co.sb.core.client.components.containers;

import java.awt.FlowLayout;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;

import za.co.sb.core.client.components.calendar.SBCalendarTextField;
import za.co.sb.core.client.components.calendar.SBDateFormattedField;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.utils.timezone.SBTimeZones;

public class SBDateRangePanel extends SBPanel {
    private static final long serialVersionUID = 1L;
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final SBDateFormattedField fromField;
    private final SBDateFormattedField toField;
    private final SBCalendarTextField fromCalendarTextField;
    private final SBCalendarTextField toCalendarTextField;
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private final Date initialFrom;
    private final Date initialTo;
    private boolean allowFutureToDate = true;
    private boolean allowFutureFromDate = true;

    public SBDateRangePanel(String titleKey, Date from, Date to, SBTimeZones zone) {
        setLayout(new FlowLayout(FlowLayout.LEFT));
        setBorder(BorderFactory.createTitledBorder(Internationalizer.getInstance().retrieveValue(titleKey)));
        format.setTimeZone(zone.getTimeZone());
        format.setLenient(false);
        fromField = new SBDateFormattedField(zone);
        fromField.setName("fromDate");
        toField = new SBDateFormattedField(zone);
        toField.setName("toDate");
        fromCalendarTextField = new SBCalendarTextField(fromField);
        toCalendarTextField = new SBCalendarTextField(toField);
        fromField.setColumns(8);
        toField.setColumns(8);
        add(new SBI18NLabel("INIfrom"));
        add(fromCalendarTextField);
        add(new SBI18NLabel("INIto"));
        add(toCalendarTextField);
        initialFrom = from;
        initialTo = to;
        reset();
    }

    /** The start of the from day, or null when none is entered. */
    public Date getFromDate() throws TanzaniteBusinessException {
        return parse(fromField.getText());
    }

    /** The end of the to day, or null when none is entered. */
    public Date getToDate() throws TanzaniteBusinessException {
        Date to = parse(toField.getText());
        return to == null ? null : new Date(to.getTime() + DAY - 1);
    }

    public void setFromDate(Date from) {
        fromField.setText(from == null ? "" : format.format(from));
    }

    public void setToDate(Date to) {
        toField.setText(to == null ? "" : format.format(to));
    }

    public void setAllowFutureToDate(boolean allowFutureToDate) {
        this.allowFutureToDate = allowFutureToDate;
    }

    /** Back to the dates the panel was made with. */
    public void reset() {
        setFromDate(initialFrom);
        setToDate(initialTo);
    }

    /** The messages of what is wrong with the range: a date that is not one, from after to, a to date in the future. */
    public List<SBMessage> validateFieldValues() throws TanzaniteBusinessException {
        List<SBMessage> messages = new ArrayList<SBMessage>();
        Date from;
        Date to;
        try {
            from = getFromDate();
            to = getToDate();
        } catch (TanzaniteBusinessException e) {
            messages.add(new SBMessage(SBMessage.ERROR, e.getMessage()));
            return messages;
        }
        if (from != null && to != null && from.after(to)) {
            messages.add(new SBMessage(SBMessage.ERROR, "ERRfromDateAfterToDate"));
        }
        if (mandatory && (from == null || to == null)) {
            messages.add(new SBMessage(SBMessage.ERROR, "ERRmandatoryField", (Object[]) null));
        }
        if (!allowFutureFromDate && from != null && from.getTime() > System.currentTimeMillis()) {
            messages.add(new SBMessage(SBMessage.ERROR, "ERRfutureFromDate"));
        }
        if (!allowFutureToDate && to != null && to.getTime() - DAY + 1 > System.currentTimeMillis()) {
            messages.add(new SBMessage(SBMessage.ERROR, "ERRfutureToDate"));
        }
        return messages;
    }

    private Date parse(String text) throws TanzaniteBusinessException {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return format.parse(text.trim());
        } catch (ParseException e) {
            throw new TanzaniteBusinessException("ERRinvalidDate");
        }
    }

    /** With mandatory, both dates must be entered. */
    public SBDateRangePanel(String titleKey, Date from, Date to, boolean mandatory, SBTimeZones zone) {
        this(titleKey, from, to, zone);
        this.mandatory = mandatory;
    }

    private boolean mandatory;

    public void setAllowFutureFromDate(boolean allowFutureFromDate) {
        this.allowFutureFromDate = allowFutureFromDate;
    }

    /** The calendar field of the from date, as the panel shows it. */
    public SBCalendarTextField getFromCalendarTextField() {
        return fromCalendarTextField;
    }

    /** The calendar field of the to date, as the panel shows it. */
    public SBCalendarTextField getToCalendarTextField() {
        return toCalendarTextField;
    }

    /** Takes the error marks off both dates. */
    public void resetError() {
        fromCalendarTextField.resetError();
        toCalendarTextField.resetError();
    }
}
