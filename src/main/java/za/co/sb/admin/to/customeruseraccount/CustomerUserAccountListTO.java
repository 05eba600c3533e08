/*
 * Holds the user accounts returned for a search.
 */
package za.co.sb.admin.to.customeruseraccount;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * The customer's user accounts that match a CustomerUserAccountListQueryTO.
 */
public class CustomerUserAccountListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * No setter exists, so the list is filled only through the reference getList returns, which is
     * never null.
     */
    private List<CustomerUserAccountTO> list = new ArrayList<CustomerUserAccountTO>();

    public List<CustomerUserAccountTO> getList() {
        return list;
    }
}
