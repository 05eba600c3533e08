/*
 * Holds an error-code filter and an error-status filter for an error-code search.
 */
package za.co.sb.admin.to.errorcode;

import za.co.sb.core.to.TransferObject;

/**
 * Filters of the error code list; a null field does not restrict the list.
 */
public class ErrorCodeListQueryTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Both filters are independent strings that are passed on unchanged.
     */
    private String errorCode;
    private String errorStatus;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorStatus() {
        return errorStatus;
    }

    public void setErrorStatus(String errorStatus) {
        this.errorStatus = errorStatus;
    }
}
