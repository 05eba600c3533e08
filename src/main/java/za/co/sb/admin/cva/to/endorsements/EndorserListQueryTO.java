/*
 * Identifies an endorsement event by the same fields an EndorsementTO row carries: both forms of
 * the entity type, the changed entity's key and the event's key, plus a person id. The keys are
 * Long and the texts are String, so any of them may be null when not set.
 */
package za.co.sb.admin.cva.to.endorsements;

import za.co.sb.core.to.TransferObject;

/**
 * The endorsement event whose possible endorsers are asked for.
 */
public class EndorserListQueryTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String simpleEntityType;
    private String entityType;
    /**
     * A String id, unlike the long person keys of the customer classes.
     */
    private String personId;
    private Long targetEntityKey;
    private Long eventEntityKey;

    public String getSimpleEntityType() {
        return simpleEntityType;
    }

    public void setSimpleEntityType(String simpleEntityType) {
        this.simpleEntityType = simpleEntityType;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public Long getTargetEntityKey() {
        return targetEntityKey;
    }

    public void setTargetEntityKey(Long targetEntityKey) {
        this.targetEntityKey = targetEntityKey;
    }

    public Long getEventEntityKey() {
        return eventEntityKey;
    }

    public void setEventEntityKey(Long eventEntityKey) {
        this.eventEntityKey = eventEntityKey;
    }
}
