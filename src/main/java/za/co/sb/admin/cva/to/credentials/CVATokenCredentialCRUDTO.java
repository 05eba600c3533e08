/*
 * Adds no fields or behaviour to TokenCredentialCRUDTO and only fixes its own serialization
 * version.
 */
package za.co.sb.admin.cva.to.credentials;

import za.co.sb.admin.to.credentials.TokenCredentialCRUDTO;

/**
 * A change of a token credential's state, or a decision on one.
 */
public class CVATokenCredentialCRUDTO extends TokenCredentialCRUDTO {
    private static final long serialVersionUID = 1L;
}
