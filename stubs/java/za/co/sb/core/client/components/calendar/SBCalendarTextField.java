// Stand-in for the bank framework's calendar field: a date text field whose date stands for the start or end of its day.
package za.co.sb.core.client.components.calendar;

import java.awt.BorderLayout;
import java.util.Date;

import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;

public class SBCalendarTextField extends SBPanel {
    private static final long serialVersionUID = 1L;
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final SBDateFormattedField txtDate = new SBDateFormattedField();

    public SBCalendarTextField() {
        super(new BorderLayout());
        add(txtDate, BorderLayout.CENTER);
    }

    public SBDateFormattedField getTxtDate() {
        return txtDate;
    }

    /** The date typed (null when blank): its first moment for FROM_DATE, its last for TO_DATE. */
    public Date getSelectedDate(SBDateFormattedField.DateType type) throws TanzaniteBusinessException {
        Date date = txtDate.getDate();
        if (date == null || type == SBDateFormattedField.DateType.FROM_DATE) {
            return date;
        }
        return new Date(date.getTime() + DAY - 1);
    }

    public void setSelectedDate(Date date) {
        txtDate.setDate(date);
    }
}
