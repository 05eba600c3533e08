/*
 * Carries a single optional name as the only filter of a cash centre search.
 */
package za.co.sb.admin.to.cashdeposit;

import za.co.sb.core.to.TransferObject;

/** Query of the cash centres; an empty one finds them all. */
public class CashCentreRequestListQueryTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Null until set, and no trimming or checking is done here.
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
