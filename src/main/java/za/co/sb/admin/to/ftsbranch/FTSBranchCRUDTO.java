/*
 * Holds one FTS branch's code, name, address and country as plain get/set pairs.
 */
package za.co.sb.admin.to.ftsbranch;

import za.co.sb.core.to.AbstractCRUDTO;

/**
 * One FTS branch; sent empty, it asks for the audit record of an FTS branch search.
 */
public class FTSBranchCRUDTO extends AbstractCRUDTO {
    private static final long serialVersionUID = 1L;
    /**
     * The accessors are named getFTSBranchCode and getFTSBranchName. Bean introspection leaves a
     * name that starts with two capitals as it is, so the properties are FTSBranchCode and
     * FTSBranchName, not the field names ftsBranchCode and ftsBranchName.
     */
    private String ftsBranchCode;
    private String ftsBranchName;
    private String address;
    private String country;

    public String getFTSBranchCode() {
        return ftsBranchCode;
    }

    public void setFTSBranchCode(String ftsBranchCode) {
        this.ftsBranchCode = ftsBranchCode;
    }

    public String getFTSBranchName() {
        return ftsBranchName;
    }

    public void setFTSBranchName(String ftsBranchName) {
        this.ftsBranchName = ftsBranchName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
