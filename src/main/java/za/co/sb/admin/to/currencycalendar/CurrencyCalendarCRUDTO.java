/*
 * Names a currency calendar for an audit entry; a single nullable string with no logic.
 */
package za.co.sb.admin.to.currencycalendar;

import za.co.sb.core.to.AbstractCRUDTO;

/**
 * The currency calendar that an audit log entry (view, export, print) names.
 */
public class CurrencyCalendarCRUDTO extends AbstractCRUDTO {
    private static final long serialVersionUID = 1L;
    private String currencyCalendarName;

    public String getCurrencyCalendarName() {
        return currencyCalendarName;
    }

    public void setCurrencyCalendarName(String currencyCalendarName) {
        this.currencyCalendarName = currencyCalendarName;
    }
}
