// Stand-in for the bank framework's client-side cache of the country reference list, loaded once through the LoadCountries model.
package za.co.sb.core.client.utils.country;

import java.util.List;
import java.util.Collection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.reference.to.CountryListTO;
import za.co.sb.core.reference.to.CountryTO;

public class CountryDetails {
    private static final CountryDetails INSTANCE = new CountryDetails();
    private Map<String, CountryTO> countries;

    public static CountryDetails getInstance() {
        return INSTANCE;
    }

    /** The country of the ISO code, or null. */
    public synchronized CountryTO getCountry(String countryCode) {
        if (countries == null) {
            countries = new HashMap<String, CountryTO>();
            CountryListTO list = FlowFactory.getInstance().getFlowController().getTO("LoadCountries");
            for (CountryTO country : list.getCountries()) {
                countries.put(country.getCountryCode(), country);
            }
        }
        return countries.get(countryCode);
    }

    /** Every country of the reference list, by name. */
    public synchronized Collection<CountryTO> getCountryList() {
        getCountry(null);
        List<CountryTO> list = new ArrayList<CountryTO>(countries.values());
        list.sort((one, other) -> one.getCountryName().compareTo(other.getCountryName()));
        return list;
    }
}
