package za.co.sb.admin.authorizationprofile.cva.to;

import za.co.sb.core.to.TransferObject;

/**
 * Names an authorisation profile that a screen works on.
 */
public class AuthorizationProfileQueryTO implements TransferObject {
    private static final long serialVersionUID = 1L;
}
