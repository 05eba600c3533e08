/*
 * Pairs a cash centre's key with its name as a mutable bean.
 */
package za.co.sb.admin.to.cashdeposit;

import za.co.sb.core.to.TransferObject;

/** A cash centre that a store can be served by. */
public class CashCentreTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * The same key that CashStoreCRUDTO carries in its cashCentreKey field to tie a store to its
     * centre.
     */
    private Long cashCentreKey;
    private String name;

    public Long getCashCentreKey() {
        return cashCentreKey;
    }

    public void setCashCentreKey(Long cashCentreKey) {
        this.cashCentreKey = cashCentreKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
