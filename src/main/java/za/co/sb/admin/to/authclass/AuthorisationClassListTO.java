/*
 * Carries a customer's authorisation classes as one list of AuthorisationClassTO. The list starts
 * empty, and the setter replaces it whole.
 */
package za.co.sb.admin.to.authclass;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * The authorisation classes of a customer.
 */
public class AuthorisationClassListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Only null if the setter is given null, so a customer with no classes reads as an empty list.
     */
    private List<AuthorisationClassTO> authorisationClasses = new ArrayList<AuthorisationClassTO>();

    public List<AuthorisationClassTO> getAuthorisationClasses() {
        return authorisationClasses;
    }

    public void setAuthorisationClasses(List<AuthorisationClassTO> authorisationClasses) {
        this.authorisationClasses = authorisationClasses;
    }
}
