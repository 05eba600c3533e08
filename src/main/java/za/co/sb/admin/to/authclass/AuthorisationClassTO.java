/*
 * Holds one authorisation class by name, with two separate status strings, status and
 * authoriseStatus. Each is free text that is set and read as given.
 */
package za.co.sb.admin.to.authclass;

import za.co.sb.core.to.TransferObject;

/**
 * An authorisation class of a customer, with its status and authorisation status.
 */
public class AuthorisationClassTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String authorisationClassName;
    /**
     * A String rather than an enum, so any value, including null, passes through unchecked.
     */
    private String status;
    /**
     * Kept apart from status, so a class can show one value for itself and another for its
     * authorisation. This class does not relate the two.
     */
    private String authoriseStatus;

    public String getAuthorisationClassName() {
        return authorisationClassName;
    }

    public void setAuthorisationClassName(String authorisationClassName) {
        this.authorisationClassName = authorisationClassName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAuthoriseStatus() {
        return authoriseStatus;
    }

    public void setAuthoriseStatus(String authoriseStatus) {
        this.authoriseStatus = authoriseStatus;
    }
}
