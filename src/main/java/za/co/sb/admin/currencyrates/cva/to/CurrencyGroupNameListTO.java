/*
 * Carries the list of currency groups as one transfer object, wrapping the list in a type of its
 * own.
 */
package za.co.sb.admin.currencyrates.cva.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * The currency groups whose rates can be viewed.
 */
public class CurrencyGroupNameListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Starts empty, so a new object reports no groups instead of null; the getter hands out this
     * same list.
     */
    private List<CurrencyGroupNameTO> currencyGroupNameList = new ArrayList<CurrencyGroupNameTO>();

    public List<CurrencyGroupNameTO> getCurrencyGroupNameList() {
        return currencyGroupNameList;
    }

    public void setCurrencyGroupNameList(List<CurrencyGroupNameTO> currencyGroupNameList) {
        this.currencyGroupNameList = currencyGroupNameList;
    }
}
