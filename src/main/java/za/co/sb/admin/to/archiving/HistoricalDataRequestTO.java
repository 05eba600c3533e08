/*
 * Describes one historical data request across its life. It records what was asked for (type key
 * and name, report type, criteria, from and to dates) and who asked (person id and user). It also
 * records what came of the request: status, creation and expiration dates, and file name. Each
 * field is set and read on its own, with no checks between them.
 */
package za.co.sb.admin.to.archiving;

import java.util.Date;
import za.co.sb.core.to.TransferObject;

/**
 * A request for historical data: the data type, report type, criteria and date range asked for. Status S is submitted, R ready to download, E expired.
 */
public class HistoricalDataRequestTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * The same id that HistoricalDataFileTO and the list query use to pick out one request.
     */
    private Long requestId;
    /**
     * The data type travels both as its key, which matches HistoricalDataTypeTO.key, and as a
     * display name in dataTypeName. Nothing here keeps the two in step.
     */
    private Long historicalDataTypeKey;
    private String dataTypeName;
    /**
     * Meant to match one of the reportTypes of the chosen HistoricalDataTypeTO, although this
     * class does not check it.
     */
    private String reportType;
    private String criteria;
    /**
     * From and to bound the period of data asked for. The created and expiration dates, by
     * contrast, describe the request itself.
     */
    private Date fromDate;
    private Date toDate;
    /**
     * Boxed so it can be null. The status letters named in the class comment are stored here.
     */
    private Character status;
    private String personId;
    private String user;
    private Date createdDate;
    private Date expirationDate;
    /**
     * The same name that HistoricalDataFileTO carries, here without the bytes, which only that
     * class holds.
     */
    private String fileName;

    public Long getRequestId() {
        return requestId;
    }

    public void setRequestId(Long requestId) {
        this.requestId = requestId;
    }

    public Long getHistoricalDataTypeKey() {
        return historicalDataTypeKey;
    }

    public void setHistoricalDataTypeKey(Long historicalDataTypeKey) {
        this.historicalDataTypeKey = historicalDataTypeKey;
    }

    public String getDataTypeName() {
        return dataTypeName;
    }

    public void setDataTypeName(String dataTypeName) {
        this.dataTypeName = dataTypeName;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getCriteria() {
        return criteria;
    }

    public void setCriteria(String criteria) {
        this.criteria = criteria;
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

    public Character getStatus() {
        return status;
    }

    public void setStatus(Character status) {
        this.status = status;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
