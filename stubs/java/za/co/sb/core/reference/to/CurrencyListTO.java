// Stand-in for the bank framework's reference list of currencies.
package za.co.sb.core.reference.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

public class CurrencyListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private final List<CurrencyTO> currencies = new ArrayList<CurrencyTO>();

    public List<CurrencyTO> getCurrencies() {
        return currencies;
    }
}
