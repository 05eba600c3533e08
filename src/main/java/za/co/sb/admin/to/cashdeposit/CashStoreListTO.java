/*
 * Wraps the CashStoreCRUDTO rows of a list answer in one mutable bean.
 */
package za.co.sb.admin.to.cashdeposit;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/** The cash stores that a list query found. */
public class CashStoreListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Starts empty, and the getter returns this same list, so a caller can add rows to it
     * directly.
     */
    private List<CashStoreCRUDTO> list = new ArrayList<CashStoreCRUDTO>();

    public List<CashStoreCRUDTO> getList() {
        return list;
    }

    public void setList(List<CashStoreCRUDTO> list) {
        this.list = list;
    }
}
