/*
 * Returns the FTS branches as FTSBranchCRUDTO entries in a list created with the object, plus a
 * country code that is set on its own.
 */
package za.co.sb.admin.to.ftsbranch;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * The FTS branches, and the country the list opens on.
 */
public class FTSBranchListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Final and never replaced: callers fill it through the getter, which hands back this same
     * live list rather than a copy.
     */
    private final List<FTSBranchCRUDTO> ftsBranchCodes = new ArrayList<FTSBranchCRUDTO>();
    private String countryCode;

    public List<FTSBranchCRUDTO> getFtsBranchCodes() {
        return ftsBranchCodes;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
