/*
 * Carries one query of authorisation events, for either a filtered list or a single event. It
 * extends ListQueryTransferObject and adds only fields and their accessors. Which fields matter
 * depends on the query: the list screens fill the filters, while a single-event lookup fills a
 * key, auditEventId, or the target type and key.
 */
package za.co.sb.admin.cva.to.staticauthorisations;

import java.util.Date;
import za.co.sb.core.to.ListQueryTransferObject;
import za.co.sb.core.to.TransferObject;

/**
 * A query of authorisation events: the filters of the list screens (initiatorUser ALL, AUDIT, AUTHORISE or ME;
 * in a simple search one text is put in several fields and an event matching any of them is listed), or one
 * event by its key, audit event id, or the type and key of the entity it changes.
 */
public class StaticAuthorisationEventListQueryTO extends ListQueryTransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * This is a primitive char, so an unset status is the char with code 0, not null and not a
     * space.
     */
    private char status;
    /**
     * entityType and entityKey form one pair, and targetEntityType and targetEntityKey another.
     * The pairs are set independently, so a query may fill one pair, both or neither.
     */
    private String entityType;
    private Long entityKey;
    private String entityName;
    private String initiatorUserId;
    /**
     * This is a primitive long, so an unset id reads as 0. A reader cannot tell 0 apart from "not
     * given", since null is impossible here.
     */
    private long auditEventId;
    private Long targetEntityKey;
    private String targetEntityType;
    /**
     * This is a Long, so leaving it null expresses no customer restriction without using a
     * sentinel key.
     */
    private Long entityCustomerKey;
    /**
     * These three filters are primitive or plain text. advancedSearch and awaitingAuthorisation
     * default to false when the form does not set them.
     */
    private boolean advancedSearch;
    private String userName;
    private String eventFunction;
    private String initiatorUser;
    private boolean awaitingAuthorisation;
    /**
     * Unlike the other query classes here, these dates are java.util.Date. Date is mutable and the
     * setter stores the caller's object itself, so changing that object after setting it changes
     * the query.
     */
    private Date fromDate;
    private Date toDate;

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        this.status = status;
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

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getInitiatorUserId() {
        return initiatorUserId;
    }

    public void setInitiatorUserId(String initiatorUserId) {
        this.initiatorUserId = initiatorUserId;
    }

    public long getAuditEventId() {
        return auditEventId;
    }

    public void setAuditEventId(long auditEventId) {
        this.auditEventId = auditEventId;
    }

    public Long getTargetEntityKey() {
        return targetEntityKey;
    }

    public void setTargetEntityKey(Long targetEntityKey) {
        this.targetEntityKey = targetEntityKey;
    }

    public String getTargetEntityType() {
        return targetEntityType;
    }

    public void setTargetEntityType(String targetEntityType) {
        this.targetEntityType = targetEntityType;
    }

    public Long getEntityCustomerKey() {
        return entityCustomerKey;
    }

    public void setEntityCustomerKey(Long entityCustomerKey) {
        this.entityCustomerKey = entityCustomerKey;
    }

    public boolean isAdvancedSearch() {
        return advancedSearch;
    }

    public void setAdvancedSearch(boolean advancedSearch) {
        this.advancedSearch = advancedSearch;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEventFunction() {
        return eventFunction;
    }

    public void setEventFunction(String eventFunction) {
        this.eventFunction = eventFunction;
    }

    public String getInitiatorUser() {
        return initiatorUser;
    }

    public void setInitiatorUser(String initiatorUser) {
        this.initiatorUser = initiatorUser;
    }

    public boolean isAwaitingAuthorisation() {
        return awaitingAuthorisation;
    }

    public void setAwaitingAuthorisation(boolean awaitingAuthorisation) {
        this.awaitingAuthorisation = awaitingAuthorisation;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public Date getToDate() {
        return toDate;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }
}
