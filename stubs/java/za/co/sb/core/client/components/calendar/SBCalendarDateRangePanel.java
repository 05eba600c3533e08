// Stand-in for the bank framework's from-to pair of calendar fields, with the checks of a search's date range.
package za.co.sb.core.client.components.calendar;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;

public class SBCalendarDateRangePanel extends SBPanel {
    private static final long serialVersionUID = 1L;
    private final SBCalendarTextField fromField = new SBCalendarTextField();
    private final SBCalendarTextField toField = new SBCalendarTextField();
    private boolean allowFutureFromDate = true;
    private boolean allowFutureToDate = true;

    public SBCalendarDateRangePanel() {
        setLayout(new FlowLayout(FlowLayout.LEFT));
        fromField.getTxtDate().setColumns(8);
        toField.getTxtDate().setColumns(8);
        add(new SBI18NLabel("INIfrom"));
        add(fromField);
        add(new SBI18NLabel("INIto"));
        add(toField);
    }

    public SBCalendarTextField getFromCalendarTextField() {
        return fromField;
    }

    public SBCalendarTextField getToCalendarTextField() {
        return toField;
    }

    public Date getFromDate() throws TanzaniteBusinessException {
        return fromField.getSelectedDate(SBDateFormattedField.DateType.FROM_DATE);
    }

    public Date getToDate() throws TanzaniteBusinessException {
        return toField.getSelectedDate(SBDateFormattedField.DateType.TO_DATE);
    }

    public void setFromDate(Date date) {
        fromField.setSelectedDate(date);
    }

    public void setToDate(Date date) {
        toField.setSelectedDate(date);
    }

    public void setAllowFutureFromDate(boolean allowFutureFromDate) {
        this.allowFutureFromDate = allowFutureFromDate;
    }

    public void setAllowFutureToDate(boolean allowFutureToDate) {
        this.allowFutureToDate = allowFutureToDate;
    }

    /** Empties both dates and takes their error marks off. */
    public void reset() {
        fromField.getTxtDate().setText("");
        toField.getTxtDate().setText("");
        fromField.getTxtDate().removeError();
        toField.getTxtDate().removeError();
    }

    /** Messages (by code) of a date not of the pattern, a date in the future where none is allowed, and from after to. */
    public List<SBMessage> validateFieldValues() throws TanzaniteBusinessException {
        List<SBMessage> messages = new ArrayList<SBMessage>();
        Date from = null;
        Date to = null;
        try {
            from = getFromDate();
        } catch (TanzaniteBusinessException e) {
            messages.add(new SBMessage(SBMessage.ERROR, "MSGinvalidFromDateFormat"));
        }
        try {
            to = getToDate();
        } catch (TanzaniteBusinessException e) {
            messages.add(new SBMessage(SBMessage.ERROR, "MSGinvalidToDateFormat"));
        }
        long now = System.currentTimeMillis();
        if (!allowFutureFromDate && from != null && from.getTime() > now) {
            messages.add(new SBMessage(SBMessage.ERROR, "gMSGfromDateEnteredisFutureDate"));
        }
        if (!allowFutureToDate && to != null
                && to.getTime() - 24L * 60 * 60 * 1000 + 1 > now) {
            messages.add(new SBMessage(SBMessage.ERROR, "gMSGtoDateEnteredisFutureDate"));
        }
        if (from != null && to != null && from.after(to)) {
            messages.add(new SBMessage(SBMessage.ERROR, "MSGinvalidDateRangeOwnTransfer"));
        }
        return messages;
    }
}
