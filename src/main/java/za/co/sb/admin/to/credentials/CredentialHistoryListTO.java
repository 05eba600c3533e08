/*
 * Wraps the CredentialHistoryTO items of a history answer in one bean.
 */
package za.co.sb.admin.to.credentials;

import java.util.List;
import za.co.sb.core.to.TransferObject;

/**
 * The changes a credential history query found.
 */
public class CredentialHistoryListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Not initialised, so getCredentialList returns null until the setter is called. The list may
     * also hold CredentialHistoryFullTO items, since they extend CredentialHistoryTO.
     */
    private List<CredentialHistoryTO> credentialList;

    public List<CredentialHistoryTO> getCredentialList() {
        return credentialList;
    }

    public void setCredentialList(List<CredentialHistoryTO> credentialList) {
        this.credentialList = credentialList;
    }
}
