// Stand-in for the bank framework's reference currency: ISO code and name.
package za.co.sb.core.reference.to;

import za.co.sb.core.to.TransferObject;

public class CurrencyTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String currencyCode;
    private String currencyName;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }
}
