/*
 * Carries the agreements that one query matched as a single list of AgreementLightTO. The list
 * starts empty, and the setter replaces it whole.
 */
package za.co.sb.admin.to.agreement;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/** The agreements that a query found. */
public class AgreementResultTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Starts empty, so a query with no matches reads as an empty list, not null.
     */
    private List<AgreementLightTO> agreements = new ArrayList<AgreementLightTO>();

    public List<AgreementLightTO> getAgreements() {
        return agreements;
    }

    /**
     * Keeps the caller's list itself rather than a copy. Passing null makes getAgreements return
     * null.
     */
    public void setAgreements(List<AgreementLightTO> agreements) {
        this.agreements = agreements;
    }
}
