/*
 * Describes one authorisation event: who made which change to which entity and when, its status,
 * the canAuthorise and initiator flags, its audit records, and two report texts. No field is
 * derived from another; each is a plain value set by a caller. The Date, the AuditRecordListTO and
 * the StringBuffer are stored and returned by reference, so changes made to them elsewhere show in
 * this event.
 */
package za.co.sb.admin.to.staticauthorisations;

import java.util.Date;
import za.co.sb.admin.to.auditlog.AuditRecordListTO;
import za.co.sb.core.to.TransferObject;

/**
 * An authorisation event: a change (action C, U, D, ...) to an entity that waits for authorisation
 * (authoriseStatus ACA or PCA) or for audit (ACI); entityKey is the event's key, targetEntityKey the entity's.
 */
public class StaticAuthorisationEventTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Both keys are nullable Longs, so unboxing either into a long throws NullPointerException
     * when it is unset.
     */
    private Long entityKey;
    /**
     * entityType and simpleEntityType are two independent strings. Nothing here derives one from
     * the other, so setting one leaves the other null.
     */
    private String entityType;
    private String simpleEntityType;
    private String entityName;
    private Long targetEntityKey;
    private String action;
    /**
     * The status is a free String. Codes such as ACA, PCA and ACI are not checked here, so an
     * unknown value is stored as is.
     */
    private String authoriseStatus;
    /**
     * The Date object is kept by reference, so changing it after setDate, or after getDate, also
     * changes this event's date.
     */
    private Date date;
    private String userName;
    private String personId;
    private String customerName;
    /**
     * This is a primitive long, 0 until set, unlike entityKey, which is null until set. A value of
     * 0 cannot be told apart from an id never filled in.
     */
    private long auditEventId;
    /**
     * Both flags default to false, so an event whose flags are never filled in reads as neither
     * authorisable nor initiator.
     */
    private boolean canAuthorise;
    private boolean initiator;
    /**
     * This is null unless a decline reason has been set, and nothing ties it to authoriseStatus.
     */
    private String declineReason;
    /**
     * The audit record list is held by reference and is null by default, so code reading its
     * records must check for null first.
     */
    private AuditRecordListTO auditRecordListTO;
    /**
     * This mutable StringBuffer is returned by reference, so appending to the result of
     * getSupportTextReport changes this object's report. It is null until set.
     */
    private StringBuffer supportTextReport;
    /**
     * This is a plain String, unlike supportTextReport, so it cannot be appended to in place.
     */
    private String actionReport;

    public Long getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(Long entityKey) {
        this.entityKey = entityKey;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public String getSimpleEntityType() {
        return simpleEntityType;
    }

    public void setSimpleEntityType(String simpleEntityType) {
        this.simpleEntityType = simpleEntityType;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public Long getTargetEntityKey() {
        return targetEntityKey;
    }

    public void setTargetEntityKey(Long targetEntityKey) {
        this.targetEntityKey = targetEntityKey;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAuthoriseStatus() {
        return authoriseStatus;
    }

    public void setAuthoriseStatus(String authoriseStatus) {
        this.authoriseStatus = authoriseStatus;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public long getAuditEventId() {
        return auditEventId;
    }

    public void setAuditEventId(long auditEventId) {
        this.auditEventId = auditEventId;
    }

    public boolean isCanAuthorise() {
        return canAuthorise;
    }

    public void setCanAuthorise(boolean canAuthorise) {
        this.canAuthorise = canAuthorise;
    }

    public boolean isInitiator() {
        return initiator;
    }

    public void setInitiator(boolean initiator) {
        this.initiator = initiator;
    }

    public String getDeclineReason() {
        return declineReason;
    }

    public void setDeclineReason(String declineReason) {
        this.declineReason = declineReason;
    }

    public AuditRecordListTO getAuditRecordListTO() {
        return auditRecordListTO;
    }

    public void setAuditRecordListTO(AuditRecordListTO auditRecordListTO) {
        this.auditRecordListTO = auditRecordListTO;
    }

    public StringBuffer getSupportTextReport() {
        return supportTextReport;
    }

    public void setSupportTextReport(StringBuffer supportTextReport) {
        this.supportTextReport = supportTextReport;
    }

    public String getActionReport() {
        return actionReport;
    }

    public void setActionReport(String actionReport) {
        this.actionReport = actionReport;
    }
}
