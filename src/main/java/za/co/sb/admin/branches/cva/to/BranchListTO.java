/*
 * Returns the branches that a branch code list query found, as a ListTransferObject.
 */
package za.co.sb.admin.branches.cva.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.ListTransferObject;

/**
 * The branches found by a branch code list query, one page of them where the query asks for a page.
 */
public class BranchListTO implements ListTransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Final and empty at first. Callers fill it through getList, which returns this same list, so
     * it is never null.
     */
    private final List<BranchTO> list = new ArrayList<BranchTO>();

    public List<BranchTO> getList() {
        return list;
    }
}
