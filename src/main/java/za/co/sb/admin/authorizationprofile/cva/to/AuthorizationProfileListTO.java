/*
 * Returns a profile search result: the profiles in the order they are added, plus a BIC code used
 * when the list is printed.
 */
package za.co.sb.admin.authorizationprofile.cva.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * The profiles a search found, with the customer's BIC code for the printed list.
 */
public class AuthorizationProfileListTO implements TransferObject {
    private static final long serialVersionUID = 1L;

    /**
     * Never replaced, as there is no setter. Callers fill it through the list the getter returns,
     * and it is empty rather than null when nothing was added.
     */
    private List<AuthorizationProfileTO> authProfileTOList = new ArrayList<AuthorizationProfileTO>();
    private String bicCodeforPrint;

    public List<AuthorizationProfileTO> getAuthProfileTOList() { return authProfileTOList; }
    public String getBicCodeforPrint() { return bicCodeforPrint; }
    public void setBicCodeforPrint(String bicCodeforPrint) { this.bicCodeforPrint = bicCodeforPrint; }
}
