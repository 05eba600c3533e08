/*
 * Wraps one nullable entity key and bases equality and hashing on that key alone, so keys behave
 * as values in lists and hash-based collections.
 */
package za.co.sb.admin.to.role;

import za.co.sb.core.to.TransferObject;

/**
 * The key of one entity that a role's data access names.
 */
public class DomainKeyTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private Long entityKey;

    public Long getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(Long entityKey) {
        this.entityKey = entityKey;
    }

    /** Equal when the entity keys are, so a key list holds each key once. */
    @Override
    public boolean equals(Object other) {
        return other instanceof DomainKeyTO && java.util.Objects.equals(entityKey, ((DomainKeyTO) other).entityKey);
    }

    @Override
    public int hashCode() {
        // Hashes the key only, which matches equals; two instances with null keys are equal, and
        // both hash to zero.
        return java.util.Objects.hashCode(entityKey);
    }
}
