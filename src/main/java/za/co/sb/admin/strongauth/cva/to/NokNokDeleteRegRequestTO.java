/*
 * Pairs the user name and device handle that pick the registration to remove with the history
 * entry to record for it. The history object is held by reference, so later changes to it show up
 * in the request. All three fields are null until set.
 */
package za.co.sb.admin.strongauth.cva.to;

import za.co.sb.core.to.TransferObject;

/**
 * A request to remove a strong-auth device registration of a user: the device's handle and the change it records.
 */
public class NokNokDeleteRegRequestTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String userName;
    private String handle;
    private CredentialHistoryTO credentialHistory;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHandle() {
        return handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public CredentialHistoryTO getCredentialHistory() {
        return credentialHistory;
    }

    public void setCredentialHistory(CredentialHistoryTO credentialHistory) {
        this.credentialHistory = credentialHistory;
    }
}
