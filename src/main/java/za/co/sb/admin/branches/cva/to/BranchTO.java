/*
 * Carries one bank branch from the branch service to the branch code list as six strings. Each
 * string is set through its own setter, with no checking or formatting.
 */
package za.co.sb.admin.branches.cva.to;

import za.co.sb.core.to.TransferObject;

/**
 * One bank branch of the branch code list, as the branch service returns it.
 */
public class BranchTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Each field stays null until its setter runs. A branch sent without a city, say, therefore
     * reaches the list with a null city.
     */
    private String bankName;
    private String branchName;
    private String branchCode;
    /**
     * Holds the country's name, while the query's branch code type holds a country code.
     */
    private String countryName;
    private String cityName;
    /**
     * One free-text address string, not split into parts.
     */
    private String physicalAddress;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getPhysicalAddress() {
        return physicalAddress;
    }

    public void setPhysicalAddress(String physicalAddress) {
        this.physicalAddress = physicalAddress;
    }
}
