/*
 * Wraps the CashDepositTypeDetailsTO items of a list answer in one mutable bean.
 */
package za.co.sb.admin.to.cashdeposit;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/** The cash deposit types that a query found. */
public class CashDepositTypeListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Starts empty rather than null, and the getter returns this same list for callers to fill.
     */
    private List<CashDepositTypeDetailsTO> list = new ArrayList<CashDepositTypeDetailsTO>();

    public List<CashDepositTypeDetailsTO> getList() {
        return list;
    }

    public void setList(List<CashDepositTypeDetailsTO> list) {
        this.list = list;
    }
}
