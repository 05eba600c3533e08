/*
 * Holds one error code with its description, status, last-modified date and a row style.
 */
package za.co.sb.admin.to.errorcode;

import java.util.Date;

import za.co.sb.core.to.TransferObject;

/**
 * One error code as the server holds it; style marks a row of the printed report.
 */
public class ErrorCodeTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String errorCode;
    private String description;
    private String status;
    /**
     * The getter returns this same mutable Date, so a caller that changes it changes this object
     * as well.
     */
    private Date lastModifiedDate;
    /**
     * Free text that is never derived from status or any other field here.
     */
    private String style;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
