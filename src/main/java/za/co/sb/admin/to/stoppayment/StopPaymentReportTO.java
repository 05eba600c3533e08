/*
 * Bundles the rows of a stop payment list with the query that produced them, so the export has the
 * filters alongside the rows. stopPayments starts as an empty list, while query stays null until
 * set.
 */
package za.co.sb.admin.to.stoppayment;

import java.util.ArrayList;
import java.util.List;
import za.co.sb.core.to.TransferObject;

/**
 * The listed stop payments and the filters they were listed with, for an export.
 */
public class StopPaymentReportTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private List<StopPaymentPlusCancelTO> stopPayments = new ArrayList<StopPaymentPlusCancelTO>();
    private StopPaymentQueryTO query;

    public List<StopPaymentPlusCancelTO> getStopPayments() {
        return stopPayments;
    }

    public void setStopPayments(List<StopPaymentPlusCancelTO> stopPayments) {
        this.stopPayments = stopPayments;
    }

    public StopPaymentQueryTO getQuery() {
        return query;
    }

    public void setQuery(StopPaymentQueryTO query) {
        this.query = query;
    }
}
