/*
 * Carries the filters of the branch code list to the server: bank name, city, branch code and
 * branch code type, on top of what its ListQueryTransferObject base holds.
 */
package za.co.sb.admin.branches.cva.to;

import za.co.sb.core.to.ListQueryTransferObject;

/**
 * Filters of the branch code list; a null filter is left out. The branch code type is the country code.
 */
public class BranchListQueryTO extends ListQueryTransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * All four start null, so a fresh query sets no filter. Each setter stores the value exactly
     * as given, with no trimming or case change.
     */
    private String bankName;
    private String cityName;
    private String branchCode;
    private String branchCodeType;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getBranchCodeType() {
        return branchCodeType;
    }

    public void setBranchCodeType(String branchCodeType) {
        this.branchCodeType = branchCodeType;
    }
}
