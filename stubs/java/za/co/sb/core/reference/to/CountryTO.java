// Stand-in for the bank framework's reference country: code, name and telephone dialling code.
package za.co.sb.core.reference.to;

import za.co.sb.core.to.TransferObject;

public class CountryTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String countryCode;
    private String countryName;
    private String countryISDCode;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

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

    /** A combo box of countries shows their names. */
    public String toString() {
        return countryName;
    }
}
