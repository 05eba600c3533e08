/*
 * Holds just the credential's name as a String; no other data about the credential travels with
 * it.
 */
package za.co.sb.admin.to.person;

import za.co.sb.core.to.TransferObject;

/**
 * A credential (PASSWORD, VASCOGO3) that a customer lets its persons use.
 */
public class PersonCredentialTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String credentialName;

    public String getCredentialName() {
        return credentialName;
    }

    public void setCredentialName(String credentialName) {
        this.credentialName = credentialName;
    }
}
