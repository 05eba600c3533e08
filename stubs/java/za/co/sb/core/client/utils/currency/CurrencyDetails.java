// Stand-in for the bank framework's client-side cache of the currency reference list, loaded once through the Currency model.
package za.co.sb.core.client.utils.currency;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.reference.to.CurrencyListTO;
import za.co.sb.core.reference.to.CurrencyTO;

public class CurrencyDetails {
    private static final CurrencyDetails INSTANCE = new CurrencyDetails();
    private List<String> currencyCodes;

    public static CurrencyDetails getInstance() {
        return INSTANCE;
    }

    /** The ISO codes of the currencies, in the server's order; a copy the caller may sort. */
    public synchronized List<String> getCurrencyCodeList() {
        if (currencyCodes == null) {
            currencyCodes = new ArrayList<String>();
            CurrencyListTO list = FlowFactory.getInstance().getFlowController().getTO("Currency");
            for (CurrencyTO currency : list.getCurrencies()) {
                currencyCodes.add(currency.getCurrencyCode());
            }
        }
        return new ArrayList<String>(currencyCodes);
    }
}
