/*
 * Carries one decision on an authorisation event to the server: the action taken, the keys that
 * select the event, and, for a decline, the reason. No field says which of the two addressing
 * modes is in use; the only difference is which fields are filled.
 */
package za.co.sb.admin.to.staticauthorisations;

import za.co.sb.core.to.AbstractCRUDTO;

/**
 * An authorise, audit or decline of one authorisation event (entityKey the event's key and
 * targetEntityKey the entity's), or of the event waiting on an entity (entityType and entityKey the entity's).
 */
public class StaticAuthorisationEventCRUDTO extends AbstractCRUDTO {
    private static final long serialVersionUID = 1L;
    /**
     * The action is a free String, and nothing here restricts it to authorise, audit or decline.
     */
    private String action;
    private String entityName;
    private String simpleEntityType;
    private String entityType;
    /**
     * This nullable Long means either the event's key or the entity's key, so code reading it has
     * to know which addressing mode is in use.
     */
    private Long entityKey;
    private Long targetEntityKey;
    /**
     * The decline reason stays null unless set, since nothing fills it by default.
     */
    private String declineReason;
    /**
     * This is held as a String, not a boolean, so null, empty and any other text are all possible
     * values.
     */
    private String authoriseOwn;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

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

    public Long getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(Long entityKey) {
        this.entityKey = entityKey;
    }

    public Long getTargetEntityKey() {
        return targetEntityKey;
    }

    public void setTargetEntityKey(Long targetEntityKey) {
        this.targetEntityKey = targetEntityKey;
    }

    public String getDeclineReason() {
        return declineReason;
    }

    public void setDeclineReason(String declineReason) {
        this.declineReason = declineReason;
    }

    public String getAuthoriseOwn() {
        return authoriseOwn;
    }

    public void setAuthoriseOwn(String authoriseOwn) {
        this.authoriseOwn = authoriseOwn;
    }
}
