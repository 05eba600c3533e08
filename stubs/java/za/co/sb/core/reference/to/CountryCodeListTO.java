// Stand-in for the bank framework's list of countries with their dialling codes.
package za.co.sb.core.reference.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

public class CountryCodeListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private final List<CountryCodeTO> countryCodes = new ArrayList<CountryCodeTO>();

    public List<CountryCodeTO> getCountryCodes() {
        return countryCodes;
    }
}
