// Stand-in for the bank framework's entity type reference entry.
package za.co.sb.core.reference.to;

import za.co.sb.core.to.TransferObject;

public class EntityTypeTO implements TransferObject {
    private static final long serialVersionUID = 1L;
}
