/*
 * Wraps the CashCentreTO items that a search found in one mutable bean.
 */
package za.co.sb.admin.to.cashdeposit;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/** The cash centres that a query found. */
public class CashCentreListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Starts empty, so an answer with no centres gives an empty list, and the getter returns this
     * same list.
     */
    private List<CashCentreTO> list = new ArrayList<CashCentreTO>();

    public List<CashCentreTO> getList() {
        return list;
    }

    public void setList(List<CashCentreTO> list) {
        this.list = list;
    }
}
