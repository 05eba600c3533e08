/*
 * Describes one endorsement row as the list and details screens show it: the entity and function
 * the event concerns, who initiated it and when, and three flags for the signed-in user. The flags
 * are only carried here and never computed. The audit details stay null until set.
 */
package za.co.sb.admin.cva.to.endorsements;

import za.co.sb.admin.cva.to.auditlog.AuditDetailsListTO;
import za.co.sb.core.to.TransferObject;

/**
 * One event awaiting endorsement: what it changes, who initiated it when, and what the signed-in user may do with it.
 */
public class EndorsementTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private Long endorsementKey;
    /**
     * Both the full and the simple form of the entity type are kept. EndorserListQueryTO asks for
     * the same pair as entityType and simpleEntityType, so a row can be copied into that query
     * directly.
     */
    private String eventEntityType;
    private String simpleEntityType;
    private String eventFunction;
    private String entityName;
    private String role;
    private String userName;
    /**
     * Held as a Long rather than a Date, like the date filters of EndorsementQueryTO.
     */
    private Long dateTime;
    /**
     * Holds the key of the entity the event changes, which is separate from endorsementKey.
     * EndorserListQueryTO has a field of the same name and type.
     */
    private Long targetEntityKey;
    /**
     * The two permission flags are plain booleans, so a row that never sets them allows neither
     * endorsing nor declining.
     */
    private boolean canBeEndorsed;
    private boolean canBeDeclined;
    /**
     * Set on its own, apart from the two permission flags, so nothing here stops an initiator row
     * from also being endorsable.
     */
    private boolean initiator;
    /**
     * Holds the full audit details of the change and stays null until set.
     */
    private AuditDetailsListTO endorsementDetails;

    public Long getEndorsementKey() {
        return endorsementKey;
    }

    public void setEndorsementKey(Long endorsementKey) {
        this.endorsementKey = endorsementKey;
    }

    public String getEventEntityType() {
        return eventEntityType;
    }

    public void setEventEntityType(String eventEntityType) {
        this.eventEntityType = eventEntityType;
    }

    public String getSimpleEntityType() {
        return simpleEntityType;
    }

    public void setSimpleEntityType(String simpleEntityType) {
        this.simpleEntityType = simpleEntityType;
    }

    public String getEventFunction() {
        return eventFunction;
    }

    public void setEventFunction(String eventFunction) {
        this.eventFunction = eventFunction;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Long getDateTime() {
        return dateTime;
    }

    public void setDateTime(Long dateTime) {
        this.dateTime = dateTime;
    }

    public Long getTargetEntityKey() {
        return targetEntityKey;
    }

    public void setTargetEntityKey(Long targetEntityKey) {
        this.targetEntityKey = targetEntityKey;
    }

    /**
     * This get-prefixed accessor returns a primitive boolean. JavaBeans introspection accepts it
     * and names the property canBeEndorsed, and the same holds for getCanBeDeclined.
     */
    public boolean getCanBeEndorsed() {
        return canBeEndorsed;
    }

    public void setCanBeEndorsed(boolean canBeEndorsed) {
        this.canBeEndorsed = canBeEndorsed;
    }

    public boolean getCanBeDeclined() {
        return canBeDeclined;
    }

    public void setCanBeDeclined(boolean canBeDeclined) {
        this.canBeDeclined = canBeDeclined;
    }

    public boolean isInitiator() {
        return initiator;
    }

    public void setInitiator(boolean initiator) {
        this.initiator = initiator;
    }

    public AuditDetailsListTO getEndorsementDetails() {
        return endorsementDetails;
    }

    public void setEndorsementDetails(AuditDetailsListTO endorsementDetails) {
        this.endorsementDetails = endorsementDetails;
    }
}
