/*
 * Carries one optional credential string as the input of that lookup.
 */
package za.co.sb.admin.to.credentials;

import za.co.sb.core.to.TransferObject;

/**
 * The credentials and states a history search offers.
 */
public class CredentialAndStateListQueryTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Null until set, and no checks are made on the value.
     */
    private String credential;

    public String getCredential() {
        return credential;
    }

    public void setCredential(String credential) {
        this.credential = credential;
    }
}
