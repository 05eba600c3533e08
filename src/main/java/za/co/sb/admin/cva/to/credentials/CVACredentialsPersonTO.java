/*
 * Declares only a serialization version and no fields.
 */
package za.co.sb.admin.cva.to.credentials;

import za.co.sb.core.to.TransferObject;

/**
 * A credential's person.
 */
public class CVACredentialsPersonTO implements TransferObject {
    private static final long serialVersionUID = 1L;
}
