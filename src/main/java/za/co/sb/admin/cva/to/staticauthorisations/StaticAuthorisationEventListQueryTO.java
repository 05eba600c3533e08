package za.co.sb.admin.cva.to.staticauthorisations;

import za.co.sb.core.to.TransferObject;

/**
 * Asks for the authorisable entity types.
 */
public class StaticAuthorisationEventListQueryTO implements TransferObject {
    private static final long serialVersionUID = 1L;
}
