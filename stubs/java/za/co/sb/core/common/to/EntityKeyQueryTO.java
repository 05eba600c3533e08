// Stand-in for the bank framework's query for one record by its entity key.
package za.co.sb.core.common.to;

import za.co.sb.core.to.TransferObject;

public class EntityKeyQueryTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private Long entityKey;

    public Long getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(Long entityKey) {
        this.entityKey = entityKey;
    }
}
