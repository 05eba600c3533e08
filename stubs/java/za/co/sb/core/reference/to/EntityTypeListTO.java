// Stand-in for the bank framework's reference list of entity types, as the audit log filters load it.
package za.co.sb.core.reference.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

public class EntityTypeListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private final List<EntityTypeTO> entities = new ArrayList<EntityTypeTO>();

    public List<EntityTypeTO> getEntities() {
        return entities;
    }
}
