/*
 * Holds one authorisation class name as a serializable transfer object; an AuthorizationProfileTO
 * lists these for its customer, and the name is the only state it carries.
 */
package za.co.sb.admin.authorizationprofile.cva.to;

import za.co.sb.core.to.TransferObject;

/**
 * An authorisation class as an authorisation profile's rules name it.
 */
public class AuthorizationClassTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String authClassName;

    public String getAuthClassName() {
        return authClassName;
    }

    public void setAuthClassName(String authClassName) {
        this.authClassName = authClassName;
    }
}
