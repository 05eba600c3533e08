/*
 * Reads two text fields as strict yyyy-MM-dd dates and widens the to date so it covers the whole
 * day. Both getters share parse, which returns null for blank text and throws a
 * TanzaniteBusinessException with ERRdateNotValid for text it cannot read; clear blanks both
 * fields.
 */
package za.co.sb.admin.client.historicaldata.view;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import za.co.sb.admin.client.user.view.UserUtilities;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;

/**
 * A from and a to date typed as yyyy-MM-dd; a blank date is no date.
 */
public class DateRangePanel extends SBPanel {

    private static final long serialVersionUID = 1L;
    public static final String FORMAT = "yyyy-MM-dd";
    /**
     * Milliseconds in 24 hours: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long A_DAY = 24L * 60 * 60 * 1000;

    private final SBTextField txtFrom = new SBTextField();
    private final SBTextField txtTo = new SBTextField();

    public DateRangePanel(String titleKey) {
        setLayout(new GridBagLayout());
        setBorder(new SBI18NTitledBorder(titleKey));
        UserUtilities.setSBComponetsDimension(txtFrom, 120);
        UserUtilities.setSBComponetsDimension(txtTo, 120);
        // Field names are built from the title key, so panels with different keys get distinct
        // field names.
        txtFrom.setName(titleKey + "From");
        txtTo.setName(titleKey + "To");
        add(new SBI18NLabel("INIfromDate"), new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 5, 0, 10), 0, 0));
        add(new SBI18NLabel("INItoDate"), new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 5, 0, 10), 0, 0));
        add(txtFrom, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(2, 5, 5, 10), 0, 0));
        add(txtTo, new GridBagConstraints(1, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(2, 5, 5, 10), 0, 0));
    }

    /** The start of the from day. */
    public Date getFromDate() throws TanzaniteBusinessException {
        return parse(txtFrom.getText());
    }

    /** The last moment of the to day. */
    public Date getToDate() throws TanzaniteBusinessException {
        Date to = parse(txtTo.getText());
        // Adds one day less one millisecond to midnight: a to day that starts at t ms becomes t +
        // 86,399,999, the last millisecond before the next day when the day is 24 hours long.
        return to == null ? null : new Date(to.getTime() + A_DAY - 1);
    }

    public void clear() {
        txtFrom.setText("");
        txtTo.setText("");
    }

    private static Date parse(String text) throws TanzaniteBusinessException {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        // A new formatter on each call, since a SimpleDateFormat keeps state while it parses and
        // cannot be shared between threads.
        SimpleDateFormat format = new SimpleDateFormat(FORMAT);
        // Non-lenient, so a month 13 or a day 32 is refused instead of rolling over into the next
        // month or year.
        format.setLenient(false);
        try {
            return format.parse(text.trim());
        } catch (ParseException e) {
            throw new TanzaniteBusinessException("ERRdateNotValid");
        }
    }
}
