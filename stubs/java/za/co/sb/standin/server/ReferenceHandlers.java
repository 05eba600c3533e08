// Admin server stand-in: the reference data many screens load, the countries (standin/countries.txt) and a customer's SWIFT BIC (standin/customerbics.txt).
package za.co.sb.standin.server;

import java.util.Map;

import za.co.sb.admin.to.custdetails.BICCodeQueryTO;
import za.co.sb.core.reference.to.BICCodeTO;
import za.co.sb.core.reference.to.CountryListTO;
import za.co.sb.core.reference.to.CountryTO;

class ReferenceHandlers {

    static void register(final AdminServer server) {
        // Every country; a request object, where a screen sends one, does not narrow the list.
        server.register("Reference", "LoadCountries", new Handler() {
            public Object handle(Object request, Store store) {
                return countries(store);
            }
        });
        server.register("Reference", "SWIFTBIC", new Handler() {
            public Object handle(Object request, Store store) {
                String customerKey = String.valueOf(((BICCodeQueryTO) request).getCustomerKey());
                for (Map<String, String> row : store.rows("customerbics")) {
                    if (row.get("customerKey").equals(customerKey)) {
                        BICCodeTO bic = new BICCodeTO();
                        bic.setBicCode(row.get("bicCode"));
                        return bic;
                    }
                }
                return null;
            }
        });
    }

    /** Every country of standin/countries.txt. */
    static CountryListTO countries(Store store) {
        CountryListTO result = new CountryListTO();
        for (Map<String, String> row : store.rows("countries")) {
            CountryTO country = new CountryTO();
            country.setCountryCode(row.get("countryCode"));
            country.setCountryName(row.get("countryName"));
            country.setCountryISDCode(row.get("isdCode"));
            result.getCountries().add(country);
        }
        return result;
    }
}
