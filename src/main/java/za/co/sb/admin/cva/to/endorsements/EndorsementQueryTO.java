/*
 * Carries the endorsement list's filter form to the query, and also serves as the request for one
 * endorsement's details through entityKey. The booleans are primitive and default to false. The
 * dates and entityKey are Long and stay null when not given, which lets a reader tell a missing
 * filter from a zero.
 */
package za.co.sb.admin.cva.to.endorsements;

import za.co.sb.core.to.TransferObject;

/**
 * The filters of the endorsement list, and the key of one endorsement for its details.
 */
public class EndorsementQueryTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * This is a primitive, so a query that never sets it carries false.
     */
    private boolean advancedSearch;
    private String eventEntityType;
    private String eventFunction;
    private String entityName;
    private String role;
    private String userName;
    /**
     * The dates are Long numbers, not Date objects as in StaticAuthorisationEventListQueryTO.
     * Nothing in this class fixes their unit or whether the range ends are included.
     */
    private Long fromDate;
    private Long toDate;
    /**
     * This is free text and not a flag. The field of the same name in
     * StaticAuthorisationEventListQueryTO is documented with the values ALL, AUDIT, AUTHORISE or
     * ME, but nothing here restricts this one.
     */
    private String initiatorUser;
    /**
     * This is a primitive, so an unset filter reads as false.
     */
    private boolean awaitingEndorsement;
    /**
     * Holds the key of the one endorsement whose details are wanted. It stays null in a plain list
     * query.
     */
    private Long entityKey;

    public boolean isAdvancedSearch() {
        return advancedSearch;
    }

    public void setAdvancedSearch(boolean advancedSearch) {
        this.advancedSearch = advancedSearch;
    }

    public String getEventEntityType() {
        return eventEntityType;
    }

    public void setEventEntityType(String eventEntityType) {
        this.eventEntityType = eventEntityType;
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

    public Long getFromDate() {
        return fromDate;
    }

    public void setFromDate(Long fromDate) {
        this.fromDate = fromDate;
    }

    public Long getToDate() {
        return toDate;
    }

    public void setToDate(Long toDate) {
        this.toDate = toDate;
    }

    public String getInitiatorUser() {
        return initiatorUser;
    }

    public void setInitiatorUser(String initiatorUser) {
        this.initiatorUser = initiatorUser;
    }

    public boolean isAwaitingEndorsement() {
        return awaitingEndorsement;
    }

    public void setAwaitingEndorsement(boolean awaitingEndorsement) {
        this.awaitingEndorsement = awaitingEndorsement;
    }

    public Long getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(Long entityKey) {
        this.entityKey = entityKey;
    }
}
