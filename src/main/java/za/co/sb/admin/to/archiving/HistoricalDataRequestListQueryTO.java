/*
 * A serializable carrier of search filters with one getter and one setter per field and no checks.
 * HistoricalView.getFilters fills it, and HistoricalView sends it unchanged to the flow controller
 * for both the data type fetch and the request list fetch.
 */
package za.co.sb.admin.to.archiving;

import java.util.Date;
import za.co.sb.core.to.TransferObject;

/**
 * The filters of the historical data request list; a null field does not filter. The user type says whose requests are listed.
 */
public class HistoricalDataRequestListQueryTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * A boxed Long, so null can stand for no chosen data type; HistoricalView takes it from the
     * key of the chosen type.
     */
    private Long historicalDataTypeKey;
    private String reportType;
    /**
     * A Character, so null can stand for every status; HistoricalView sets 'S', 'R' or 'E'.
     */
    private Character status;
    /**
     * HistoricalView parses it from the request id text and leaves it null when that text is
     * blank.
     */
    private Long requestId;
    private String personId;
    private String customerId;
    private String criteria;
    /**
     * The setters store the Date object they are given, so a later change to that object changes
     * the query too.
     */
    private Date fromCreationDate;
    private Date toCreationDate;
    private Date fromExpirationDate;
    private Date toExpirationDate;
    /**
     * HistoricalView never sets it, so its queries carry null here.
     */
    private String userType;

    public Long getHistoricalDataTypeKey() {
        return historicalDataTypeKey;
    }

    public void setHistoricalDataTypeKey(Long historicalDataTypeKey) {
        this.historicalDataTypeKey = historicalDataTypeKey;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public Character getStatus() {
        return status;
    }

    public void setStatus(Character status) {
        this.status = status;
    }

    public Long getRequestId() {
        return requestId;
    }

    public void setRequestId(Long requestId) {
        this.requestId = requestId;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCriteria() {
        return criteria;
    }

    public void setCriteria(String criteria) {
        this.criteria = criteria;
    }

    public Date getFromCreationDate() {
        return fromCreationDate;
    }

    public void setFromCreationDate(Date fromCreationDate) {
        this.fromCreationDate = fromCreationDate;
    }

    public Date getToCreationDate() {
        return toCreationDate;
    }

    public void setToCreationDate(Date toCreationDate) {
        this.toCreationDate = toCreationDate;
    }

    public Date getFromExpirationDate() {
        return fromExpirationDate;
    }

    public void setFromExpirationDate(Date fromExpirationDate) {
        this.fromExpirationDate = fromExpirationDate;
    }

    public Date getToExpirationDate() {
        return toExpirationDate;
    }

    public void setToExpirationDate(Date toExpirationDate) {
        this.toExpirationDate = toExpirationDate;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
