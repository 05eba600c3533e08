/*
 * Returns stop payment rows, each a stop payment with its cancellation request if it has one. The
 * list starts empty and is returned live, not copied.
 */
package za.co.sb.admin.to.stoppayment;

import java.util.ArrayList;
import java.util.List;
import za.co.sb.core.to.TransferObject;

/**
 * The stop payments that match a query.
 */
public class StopPaymentListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private List<StopPaymentPlusCancelTO> list = new ArrayList<StopPaymentPlusCancelTO>();

    public List<StopPaymentPlusCancelTO> getList() {
        return list;
    }

    public void setList(List<StopPaymentPlusCancelTO> list) {
        this.list = list;
    }
}
