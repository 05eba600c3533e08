// Stand-in for the bank framework's reference entity type: the code of a kind of record that is audited.
package za.co.sb.core.reference.to;

import za.co.sb.core.to.TransferObject;

public class EntityTypeTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String entity;

    public String getEntity() {
        return entity;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }
}
