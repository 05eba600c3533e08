/*
 * Returns a set of events plus an overflow flag. addAuthorisation appends to the held list, and
 * getList and getAuthorisationList both return that same live list.
 */
package za.co.sb.admin.to.staticauthorisations;

import java.util.ArrayList;
import java.util.List;
import za.co.sb.core.to.ListTransferObject;

/**
 * The authorisation events a query found; limitExceeded when there were more than the server lists.
 */
public class StaticAuthorisationEventListTO implements ListTransferObject {
    private static final long serialVersionUID = 1L;
    private List<StaticAuthorisationEventTO> authorisationList = new ArrayList<StaticAuthorisationEventTO>();
    /**
     * The flag is false by default, so an object whose flag is never set reads as complete.
     */
    private boolean limitExceeded;

    public List<StaticAuthorisationEventTO> getAuthorisationList() {
        return authorisationList;
    }

    public void setAuthorisationList(List<StaticAuthorisationEventTO> authorisationList) {
        this.authorisationList = authorisationList;
    }

    public boolean isLimitExceeded() {
        return limitExceeded;
    }

    public void setLimitExceeded(boolean limitExceeded) {
        this.limitExceeded = limitExceeded;
    }

    /**
     * Appends to whichever list is current: after setAuthorisationList with another list, the
     * element goes there. After setAuthorisationList(null), this throws NullPointerException.
     */
    public void addAuthorisation(StaticAuthorisationEventTO authorisation) {
        authorisationList.add(authorisation);
    }

    /**
     * Returns the same list object as getAuthorisationList, not a copy, so changes made through
     * either are seen by both.
     */
    public List<StaticAuthorisationEventTO> getList() {
        return authorisationList;
    }
}
