/*
 * Holds one audit record as plain fields. These cover the event id; the acting user's name, id,
 * role and type; the customer name and BIC; the entity type and name and the function performed;
 * the date; and the parts of the message. Raw values sit beside display values: the date as epoch
 * milliseconds next to dateValue as printed text, and the message parts next to reportDetails and
 * details. Nothing here derives one from the other, so changing a raw value does not update its
 * display form.
 */
package za.co.sb.admin.to.auditlog;

import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * One audit record: who did what to which entity and when, with the message (domain, category,
 * sub-category and ten tokens) that describes it. The date is in milliseconds since the epoch.
 */
public class AuditRecordTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Boxed, so a record built without an event id reads null.
     */
    private Long auditEventID;
    private String entityType;
    private String entityName;
    private String function;
    /**
     * Epoch milliseconds as a Long; for example, 1000 is one second after the epoch. new
     * Date(date) turns it into a Date for comparison with the query's bounds. An unset date is
     * null, and unboxing it would throw NullPointerException.
     */
    private Long date;
    private String userName;
    private String userId;
    private String userRole;
    private String userType;
    private String customerName;
    /**
     * The BIC for this one record. AuditRecordListTO also holds a single BIC for a whole list.
     */
    private String bic;
    private String text;
    /**
     * Domain, category and sub-category, together with tokens, form the message the class comment
     * describes, each set separately.
     */
    private String messageDomain;
    private String messageCategory;
    private String messageSubCategory;
    /**
     * Stored and returned by reference, so a caller that edits the array after setTokens changes
     * this record. Its length is whatever the caller passed.
     */
    private String[] tokens;
    /**
     * Null until set, unlike the lists in the list transfer objects here, which start empty.
     */
    private List<String> details;
    /**
     * Set apart from date, so it can disagree with date if only one of them is updated.
     */
    private String dateValue;
    private String reportDetails;

    public Long getAuditEventID() {
        return auditEventID;
    }

    public void setAuditEventID(Long auditEventID) {
        this.auditEventID = auditEventID;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getBic() {
        return bic;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }

    /** The changed values of the entity, as "{name=value, ...}". */
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMessageDomain() {
        return messageDomain;
    }

    public void setMessageDomain(String messageDomain) {
        this.messageDomain = messageDomain;
    }

    public String getMessageCategory() {
        return messageCategory;
    }

    public void setMessageCategory(String messageCategory) {
        this.messageCategory = messageCategory;
    }

    public String getMessageSubCategory() {
        return messageSubCategory;
    }

    public void setMessageSubCategory(String messageSubCategory) {
        this.messageSubCategory = messageSubCategory;
    }

    /** The ten parameters of the record's message; unused ones are null. */
    public String[] getTokens() {
        return tokens;
    }

    public void setTokens(String[] tokens) {
        this.tokens = tokens;
    }

    /** The detail values that a details export writes. */
    public List<String> getDetails() {
        return details;
    }

    public void setDetails(List<String> details) {
        this.details = details;
    }

    /** The date as a printed report shows it. */
    public String getDateValue() {
        return dateValue;
    }

    public void setDateValue(String dateValue) {
        this.dateValue = dateValue;
    }

    /** The record's message lines, as the detailed report shows them. */
    public String getReportDetails() {
        return reportDetails;
    }

    public void setReportDetails(String reportDetails) {
        this.reportDetails = reportDetails;
    }
}
