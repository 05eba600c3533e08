// Stand-in for the bank framework's reference list of countries.
package za.co.sb.core.reference.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

public class CountryListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private final List<CountryTO> countries = new ArrayList<CountryTO>();

    public List<CountryTO> getCountries() {
        return countries;
    }
}
