// Stand-in for the bank framework's country with its international dialling code.
package za.co.sb.core.reference.to;

import za.co.sb.core.to.TransferObject;

public class CountryCodeTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String countryName;
    private String countryISDCode;

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryISDCode() {
        return countryISDCode;
    }

    public void setCountryISDCode(String countryISDCode) {
        this.countryISDCode = countryISDCode;
    }
}
