// Stand-in for the bank framework's list of a person's credentials.
package za.co.sb.core.authentication.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

public class CredentialListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private final List<CredentialTO> credentialTOList = new ArrayList<CredentialTO>();

    public List<CredentialTO> getCredentialTOList() {
        return credentialTOList;
    }
}
