/*
 * Holds one entity type name together with an entity key and a module string, all of them null
 * until set.
 */
package za.co.sb.admin.to.staticauthorisations;

import za.co.sb.core.to.TransferObject;

/**
 * An entity type (domain class name) that authorisation events change.
 */
public class StaticAuthorisationEventTypeTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String entityType;

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    /**
     * These two fields sit after the entityType accessors but belong to the same object. The key
     * is a nullable Long, and nothing here checks module against entityType.
     */
    private Long entityKey;
    private String module;

    public Long getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(Long entityKey) {
        this.entityKey = entityKey;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }
}
