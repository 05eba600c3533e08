/*
 * Holds what a branch code report needs: the four search terms as entered (country, bank, city,
 * branch code), the matching BranchTO rows and the customer's BIC. Each search term mirrors a
 * BranchTO field, but this class does not filter branches by them. The list holds whatever is set.
 */
package za.co.sb.admin.to.branch;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * The branch code report: the search it was made with, the branches found and the customer's BIC.
 */
public class BranchReportTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Each search term is null until set, so a report can show which terms were left empty.
     */
    private String countryNameSearch;
    private String bankNameSearch;
    private String cityNameSearch;
    private String branchCodeSearch;
    /**
     * Starts empty, so a search with no hits reads as an empty list rather than null. The setter
     * keeps the caller's list without copying it.
     */
    private List<BranchTO> branches = new ArrayList<BranchTO>();
    /**
     * One value for the whole report, not one per branch, like the BIC held on AuditRecordListTO.
     */
    private String bic;

    public String getCountryNameSearch() {
        return countryNameSearch;
    }

    public void setCountryNameSearch(String countryNameSearch) {
        this.countryNameSearch = countryNameSearch;
    }

    public String getBankNameSearch() {
        return bankNameSearch;
    }

    public void setBankNameSearch(String bankNameSearch) {
        this.bankNameSearch = bankNameSearch;
    }

    public String getCityNameSearch() {
        return cityNameSearch;
    }

    public void setCityNameSearch(String cityNameSearch) {
        this.cityNameSearch = cityNameSearch;
    }

    public String getBranchCodeSearch() {
        return branchCodeSearch;
    }

    public void setBranchCodeSearch(String branchCodeSearch) {
        this.branchCodeSearch = branchCodeSearch;
    }

    public List<BranchTO> getBranches() {
        return branches;
    }

    public void setBranches(List<BranchTO> branches) {
        this.branches = branches;
    }

    public String getBic() {
        return bic;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }
}
