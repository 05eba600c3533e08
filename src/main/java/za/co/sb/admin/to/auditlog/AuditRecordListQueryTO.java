/*
 * Collects the filters for an audit log listing, on top of whatever ListQueryTransferObject
 * carries. The user, entity and function fields match the fields of the same name in
 * AuditRecordTO, and the date range bounds the record's date. The three exclude flags are
 * primitive booleans, so unlike the other fields they can't be null. They start false, which means
 * no records are left out unless a caller sets one.
 */
package za.co.sb.admin.to.auditlog;

import java.util.Date;

import za.co.sb.core.to.ListQueryTransferObject;

/**
 * Filters of the audit log; a null field does not restrict the list. The exclude flags leave out
 * the records of search, view and export functions.
 */
public class AuditRecordListQueryTO extends ListQueryTransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * User type, name, id and role each narrow the list by one property of the acting user, and
     * any mix of them can be set together.
     */
    private String userType;
    private String userName;
    private String userId;
    private String userRole;
    /**
     * Entity type and name narrow the list by what the recorded action touched.
     */
    private String entityType;
    private String entityName;
    /**
     * Names a single function. The exclude flags below act on whole groups of functions instead.
     */
    private String function;
    /**
     * A new query has all three flags false, so search, view and export records stay in until a
     * setter turns a flag on.
     */
    private boolean excludeSearchFunctions;
    private boolean excludeViewFunctions;
    private boolean excludeExportFunctions;
    /**
     * These are Date objects, while AuditRecordTO stores its date as epoch milliseconds, so any
     * comparison must convert one side. Either bound may be null to leave that side open.
     */
    private Date fromDate;
    private Date toDate;

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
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

    public boolean isExcludeSearchFunctions() {
        return excludeSearchFunctions;
    }

    public void setExcludeSearchFunctions(boolean excludeSearchFunctions) {
        this.excludeSearchFunctions = excludeSearchFunctions;
    }

    public boolean isExcludeViewFunctions() {
        return excludeViewFunctions;
    }

    public void setExcludeViewFunctions(boolean excludeViewFunctions) {
        this.excludeViewFunctions = excludeViewFunctions;
    }

    public boolean isExcludeExportFunctions() {
        return excludeExportFunctions;
    }

    public void setExcludeExportFunctions(boolean excludeExportFunctions) {
        this.excludeExportFunctions = excludeExportFunctions;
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
