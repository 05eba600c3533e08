/*
 * Declares only a serialization version and no fields, so it carries no data.
 */
package za.co.sb.admin.cva.to.credentials;

import za.co.sb.core.to.TransferObject;

/**
 * The customers a credential's person belongs to.
 */
public class CVACredentialsCustomerListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
}
