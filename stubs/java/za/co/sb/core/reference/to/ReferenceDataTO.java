// Stand-in for the bank framework's reference data that the client loads from the server.
package za.co.sb.core.reference.to;

import za.co.sb.core.to.TransferObject;

public class ReferenceDataTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private CountryCodeListTO countryCodeList = new CountryCodeListTO();

    public CountryCodeListTO getCountryCodeList() {
        return countryCodeList;
    }

    public void setCountryCodeList(CountryCodeListTO countryCodeList) {
        this.countryCodeList = countryCodeList;
    }

    private CountryListTO countryList = new CountryListTO();

    public CountryListTO getCountryList() {
        return countryList;
    }

    public void setCountryList(CountryListTO countryList) {
        this.countryList = countryList;
    }
}
