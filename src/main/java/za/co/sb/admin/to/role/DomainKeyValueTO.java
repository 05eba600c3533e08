/*
 * Holds a selectable entity as a key, a parent key, a display name and a three-state sibling flag.
 * Equality compares every field except the name, and toString returns the name for display.
 */
package za.co.sb.admin.to.role;

import za.co.sb.core.to.TransferObject;

/**
 * An entity a role's data access can name: its key, its parent's key and its display name; a sibling entry stands for every entity of its parent.
 */
public class DomainKeyValueTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private Long entityKey;
    private Long parentEntityKey;
    private String displayName;
    /**
     * Boxed, so it can be null; equals and hashCode treat null the same as false through
     * Boolean.TRUE.equals.
     */
    private Boolean sibling;

    public Long getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(Long entityKey) {
        this.entityKey = entityKey;
    }

    public Long getParentEntityKey() {
        return parentEntityKey;
    }

    public void setParentEntityKey(Long parentEntityKey) {
        this.parentEntityKey = parentEntityKey;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Boolean getSibling() {
        return sibling;
    }

    public void setSibling(Boolean sibling) {
        this.sibling = sibling;
    }

    /** Equal when key, parent key and sibling flag are; the display name, which screens change, is left out. */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DomainKeyValueTO)) {
            return false;
        }
        DomainKeyValueTO that = (DomainKeyValueTO) other;
        // For example, key 5, parent 2, sibling null equals key 5, parent 2, sibling FALSE, but
        // not key 5, parent 2, sibling TRUE. Null keys compare equal to each other.
        return java.util.Objects.equals(entityKey, that.entityKey) && java.util.Objects.equals(parentEntityKey, that.parentEntityKey)
                && Boolean.TRUE.equals(sibling) == Boolean.TRUE.equals(that.sibling);
    }

    @Override
    public int hashCode() {
        // Hashes the same normalised flag that equals compares, so equal entries always share a
        // hash code.
        return java.util.Objects.hash(entityKey, parentEntityKey, Boolean.TRUE.equals(sibling));
    }

    /** Lists and combo boxes show the display name. */
    @Override
    public String toString() {
        return displayName;
    }
}
